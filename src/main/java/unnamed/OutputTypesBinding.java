/*
 * Binds a section with two output rows, each a RelativeLayout paired with the text showing that
 * output's type. It offers only bind: the section's view is created by an enclosing layout and
 * passed in, as NodeSetWm500RxBodyBinding does. bind looks up the four children in order and
 * returns the binding only when all exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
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
public final class OutputTypesBinding {
    public final LinearLayout rootView;
    public final RelativeLayout output1Layout;
    public final TextView setOutput1Type;
    public final RelativeLayout output2Layout;
    public final TextView setOutput2Type;

    private OutputTypesBinding(LinearLayout rootView, RelativeLayout output1Layout, TextView setOutput1Type, RelativeLayout output2Layout, TextView setOutput2Type) {
        this.rootView = rootView;
        this.output1Layout = output1Layout;
        this.setOutput1Type = setOutput1Type;
        this.output2Layout = output2Layout;
        this.setOutput2Type = setOutput2Type;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OutputTypesBinding bind(View rootView) {
        // Updated before each lookup so the exception can name the view that failed.
        int id = 0;
        missingId:
        {
            id = R.id.output1_type_rl;
            RelativeLayout output1Layout = ViewBindings.findChildViewById(rootView, id);
            if (output1Layout == null) break missingId;
            id = R.id.set_output1_type;
            TextView setOutput1Type = ViewBindings.findChildViewById(rootView, id);
            if (setOutput1Type == null) break missingId;
            id = R.id.output2_type_rl;
            RelativeLayout output2Layout = ViewBindings.findChildViewById(rootView, id);
            if (output2Layout == null) break missingId;
            id = R.id.set_output2_type;
            TextView setOutput2Type = ViewBindings.findChildViewById(rootView, id);
            if (setOutput2Type == null) break missingId;
            // The section's own view must be a LinearLayout; another type throws
            // ClassCastException.
            return new OutputTypesBinding((LinearLayout) rootView, output1Layout, setOutput1Type, output2Layout, setOutput2Type);
        }
        // For example, if set_output2_type is missing, the first three lookups succeed and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
