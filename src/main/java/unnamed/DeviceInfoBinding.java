/*
 * Gives typed access to the serial number and version rows of a view tree that the caller has
 * already inflated. bind searches the tree for four children by ID and stops at the first one that
 * is absent. Otherwise it wraps them, together with the root, in a binding whose fields are final.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * View binding for an included section.
 */
public final class DeviceInfoBinding {
    public final LinearLayout rootView;
    public final RelativeLayout serialNumberLayout;
    public final TextView setSerialNumber;
    public final RelativeLayout versionLayout;
    public final TextView setVersion;

    private DeviceInfoBinding(LinearLayout rootView, RelativeLayout serialNumberLayout, TextView setSerialNumber, RelativeLayout versionLayout, TextView setVersion) {
        this.rootView = rootView;
        this.serialNumberLayout = serialNumberLayout;
        this.setSerialNumber = setSerialNumber;
        this.versionLayout = versionLayout;
        this.setVersion = setVersion;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is serial_number_rl, set_serial_number, version_rl, set_version. A view that is
     * not found ends the search at that point.
     */
    public static DeviceInfoBinding bind(View rootView) {
        int id = 0;
        missingId:
        {
            // id is updated before every lookup, so the throw below reports exactly the view that
            // failed.
            id = R.id.serial_number_rl;
            RelativeLayout serialNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (serialNumberLayout == null) break missingId;
            id = R.id.set_serial_number;
            TextView setSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (setSerialNumber == null) break missingId;
            id = R.id.version_rl;
            RelativeLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
            if (versionLayout == null) break missingId;
            id = R.id.set_version;
            TextView setVersion = ViewBindings.findChildViewById(rootView, id);
            if (setVersion == null) break missingId;
            // Casts the root to LinearLayout. Any other root type throws ClassCastException.
            return new DeviceInfoBinding((LinearLayout) rootView, serialNumberLayout, setSerialNumber, versionLayout, setVersion);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
