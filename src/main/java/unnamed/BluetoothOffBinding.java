/*
 * Looks up the banner's one required child, the action button, and fails at once with a
 * NullPointerException naming its id when the layout lacks it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * Binding for layout_scanner_bluetooth_off, a banner included in the scanner screen.
 */
public final class BluetoothOffBinding {
    public final LinearLayout rootView;
    public final Button actionButton;

    private BluetoothOffBinding(LinearLayout rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BluetoothOffBinding bind(View rootView) {
        Button actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: action_button");
        }
        // The root must itself be the LinearLayout; any other view type fails this cast.
        return new BluetoothOffBinding((LinearLayout) rootView, actionButton);
    }
}
