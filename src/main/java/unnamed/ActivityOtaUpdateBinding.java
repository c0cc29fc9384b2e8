/*
 * Wraps the inflated OTA update screen so callers get typed references to its close and refresh
 * controls, refresh icon, repair text and list instead of looking each one up. Callers either call
 * inflate, which builds the layout and then hands it to bind, or call bind on a view they already
 * have. bind checks every required child in a fixed order and fails fast with the resource name of
 * the first one absent, so a returned binding never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * View binding for layout activity_ota_update.
 */
public final class ActivityOtaUpdateBinding {
    /**
     * The layout's top view, cast from whatever bind receives; a root of another type makes bind
     * throw ClassCastException once all children are found.
     */
    public final ConstraintLayout rootView;
    public final LinearLayout closeButton;
    public final LinearLayout refreshButton;
    public final ImageView refreshIcon;
    public final TextView repairButton;
    public final RecyclerView recyclerView;

    private ActivityOtaUpdateBinding(ConstraintLayout rootView, LinearLayout closeButton, LinearLayout refreshButton, ImageView refreshIcon, TextView repairButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.refreshButton = refreshButton;
        this.refreshIcon = refreshIcon;
        this.repairButton = repairButton;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree: with no parent there are no container layout params, and placing the
     * root is left to the caller.
     */
    public static ActivityOtaUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOtaUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed with attach false so the inflater derives layout params from it while
        // the adding happens below; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_ota_update, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityOtaUpdateBinding bind(View rootView) {
        // id always holds the lookup in progress, so after a break it names the missing view; e.g.
        // if back and refresh exist but refresh_icon does not, the message ends with
        // refresh_icon's full resource name.
        int id = 0;
        missingId:
        {
            // The id back fills the field closeButton and the id repair fills repairButton, so
            // field names and ids do not match one to one.
            id = R.id.back;
            LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            id = R.id.refresh;
            LinearLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) break missingId;
            id = R.id.refresh_icon;
            ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
            if (refreshIcon == null) break missingId;
            id = R.id.repair;
            TextView repairButton = ViewBindings.findChildViewById(rootView, id);
            if (repairButton == null) break missingId;
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            return new ActivityOtaUpdateBinding((ConstraintLayout) rootView, closeButton, refreshButton, refreshIcon, repairButton, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
