/*
 * Binds a status layout whose root must be a ConstraintLayout. bind looks up six required children
 * by id in a fixed order: two RelativeLayouts, then four TextViews. It returns a holder of final
 * references only when every lookup finds a view. A local id variable tracks the lookup in
 * progress, so the first missing child is named in the NullPointerException message. The root is
 * cast once and stored twice, as rootView and as containerView.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;

public final class BluetoothStatusBinding {
    public final RelativeLayout btAddressLayout;
    public final RelativeLayout btStatusLayout;
    public final ConstraintLayout containerView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView setBtAddressText;
    public final TextView setBtStatusText;
    public final ConstraintLayout rootView;

    public BluetoothStatusBinding(ConstraintLayout rootView, RelativeLayout btAddressLayout, RelativeLayout btStatusLayout, ConstraintLayout containerView, TextView firstText, TextView secondText, TextView setBtAddressText, TextView setBtStatusText) {
        this.rootView = rootView;
        this.btAddressLayout = btAddressLayout;
        this.btStatusLayout = btStatusLayout;
        this.containerView = containerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.setBtAddressText = setBtAddressText;
        this.setBtStatusText = setBtStatusText;
    }

    /**
     * Takes an already inflated root; a returned binding therefore has non-null references for all
     * six children, and any absent id throws instead.
     */
    public static BluetoothStatusBinding bind(View rootView) {
        int id = R.id.bt_address_rl;
        RelativeLayout btAddressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bt_address_rl);
        if (btAddressLayout != null) {
            id = R.id.bt_status_rl;
            RelativeLayout btStatusLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bt_status_rl);
            if (btStatusLayout != null) {
                // The root is cast only after both RelativeLayout lookups succeed, so a root that
                // is not a ConstraintLayout but also lacks bt_address_rl fails with the
                // NullPointerException, not a ClassCastException.
                ConstraintLayout containerView = (ConstraintLayout) rootView;
                id = R.id.d1;
                TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.d1);
                if (firstText != null) {
                    id = R.id.d2;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.d2);
                    if (secondText != null) {
                        id = R.id.set_bt_address;
                        TextView setBtAddressText = (TextView) ViewBindings.findChildViewById(rootView, R.id.set_bt_address);
                        if (setBtAddressText != null) {
                            id = R.id.set_bt_status;
                            TextView setBtStatusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.set_bt_status);
                            if (setBtStatusText != null) {
                                return new BluetoothStatusBinding(containerView, btAddressLayout, btStatusLayout, containerView, firstText, secondText, setBtAddressText, setBtStatusText);
                            }
                        }
                    }
                }
            }
        }
        // Example: with both RelativeLayouts and d1 present but d2 absent, id was last set to
        // R.id.d2, so getResourceName gives d2's full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
