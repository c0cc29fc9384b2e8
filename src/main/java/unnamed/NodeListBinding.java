/*
 * Binds fragment_node_list, a LinearLayout root holding a record button, a toggle icon and a
 * RecyclerView. It implements ViewBinding, so it can be passed where the AndroidX interface is
 * expected. inflate routes to bind, which checks the three children in order and throws
 * NullPointerException naming the first missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

/** View binding of R.layout.fragment_node_list. */
public final class NodeListBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, the one method ViewBinding requires.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView recordButton;
    @NonNull
    public final ImageView toggleIcon;
    @NonNull
    public final RecyclerView recyclerView;

    private NodeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView recordButton, @NonNull ImageView toggleIcon, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recordButton = recordButton;
        this.toggleIcon = toggleIcon;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NodeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_node_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NodeListBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return and lands on the throw, with id still holding the failed
        // lookup. For example, if toggle_icon is absent, id is R.id.toggle_icon and the message
        // names it even though record_button was found.
        missingId: {
            id = R.id.record_button;
            ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }
            id = R.id.toggle_icon;
            ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
            if (toggleIcon == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here, after all lookups
            // pass.
            return new NodeListBinding((LinearLayout) rootView, recordButton, toggleIcon, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
