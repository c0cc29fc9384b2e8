/*
 * Wraps an already inflated section whose LinearLayout root holds two receive rows, each a
 * RelativeLayout with a TextView. The constructor is private, so bind is the only way to build
 * one; it either returns all four views or throws, never a partial binding.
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
public final class ReceiveSettingsBinding {
    public final LinearLayout rootView;
    public final RelativeLayout receive1Layout;
    public final TextView setReceive1;
    public final RelativeLayout receive2Layout;
    public final TextView setReceive2;

    private ReceiveSettingsBinding(LinearLayout rootView, RelativeLayout receive1Layout, TextView setReceive1, RelativeLayout receive2Layout, TextView setReceive2) {
        this.rootView = rootView;
        this.receive1Layout = receive1Layout;
        this.setReceive1 = setReceive1;
        this.receive2Layout = receive2Layout;
        this.setReceive2 = setReceive2;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReceiveSettingsBinding bind(View rootView) {
        // id always holds the ID being looked up, so after a break it names the first missing view
        // in the order receive1_rl, set_receive1, receive2_rl, set_receive2.
        int id = 0;
        missingId:
        {
            id = R.id.receive1_rl;
            RelativeLayout receive1Layout = ViewBindings.findChildViewById(rootView, id);
            if (receive1Layout == null) break missingId;
            id = R.id.set_receive1;
            TextView setReceive1 = ViewBindings.findChildViewById(rootView, id);
            if (setReceive1 == null) break missingId;
            id = R.id.receive2_rl;
            RelativeLayout receive2Layout = ViewBindings.findChildViewById(rootView, id);
            if (receive2Layout == null) break missingId;
            id = R.id.set_receive2;
            TextView setReceive2 = ViewBindings.findChildViewById(rootView, id);
            if (setReceive2 == null) break missingId;
            // The passed view must itself be the LinearLayout root of the section, or this cast
            // fails.
            return new ReceiveSettingsBinding((LinearLayout) rootView, receive1Layout, setReceive1, receive2Layout, setReceive2);
        }
        // A missing view ends in an exception carrying the view's resource name, so a layout
        // change that drops one of these IDs shows up at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
