/*
 * Wraps an already inflated permission banner: bind finds the action and settings buttons by id
 * under the given root and keeps them together with the root.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * Binding for layout_scanner_no_bluetooth_permissions, a banner included in the scanner screen.
 */
public final class NoBluetoothPermissionsBinding {
    public final LinearLayout rootView;
    public final Button actionButton;
    public final Button settingsButton;

    private NoBluetoothPermissionsBinding(LinearLayout rootView, Button actionButton, Button settingsButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.settingsButton = settingsButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static NoBluetoothPermissionsBinding bind(View rootView) {
        Button actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        Button settingsButton = ViewBindings.findChildViewById(rootView, R.id.settings_button);
        // Both buttons are required; if either id is absent under the root, bind throws
        // NullPointerException naming the layout instead of returning a partial binding.
        if (actionButton == null || settingsButton == null) {
            throw new NullPointerException("Missing required view in layout_scanner_no_bluetooth_permissions");
        }
        // The root view must itself be a LinearLayout, or this cast throws ClassCastException.
        return new NoBluetoothPermissionsBinding((LinearLayout) rootView, actionButton, settingsButton);
    }
}
