/*
 * Inflates node_item and keeps its icon and three text views, found with findViewById in the
 * constructor. There is no bind method, so inflate is the only way to build one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.node_item, the node row of the group-member lists (NodeListAdapter4, GroupNodeListAdapter). */
public final class NodeItemBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    public final ImageView iconImage;
    public final TextView aliasText;
    public final TextView nameText;
    public final TextView addressText;

    private NodeItemBinding(FrameLayout root) {
        this.root = root;
        // container is the same FrameLayout object as root, not a separate child.
        this.container = root;
        this.iconImage = root.findViewById(R.id.icon_image);
        this.aliasText = root.findViewById(R.id.alias_text);
        this.nameText = root.findViewById(R.id.name_text);
        this.addressText = root.findViewById(R.id.address_text);
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static NodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand when asked. A true attachToParent with a
        // null parent throws NullPointerException at addView, and missing child IDs leave their
        // fields null.
        View view = inflater.inflate(R.layout.node_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new NodeItemBinding((FrameLayout) view);
    }
}
