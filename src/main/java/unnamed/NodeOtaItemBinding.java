/*
 * Gives typed access to the views of one row that shows a node's name, unicast address, current
 * and latest version and an update control. inflate builds the row from node_ota_item and hands it
 * to bind, which looks up each of the seven children by id in a fixed order. The binding is built
 * only when every child is found. The first missing child ends the lookups with a
 * NullPointerException naming its resource, so a layout edit that drops or renames an id fails at
 * inflation instead of at first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * View binding for layout node_ota_item.
 */
public final class NodeOtaItemBinding {
    /**
     * The row's top-level view; getRoot returns it so the caller can place the row in a list or
     * container.
     */
    public final LinearLayout rootView;
    public final TextView nodeNameText;
    public final TextView addressText;
    public final TextView currentVersionText;
    public final TextView latestVersionText;
    public final LinearLayout updateLayout;
    public final ImageView updateIcon;
    public final TextView updateLabel;

    private NodeOtaItemBinding(LinearLayout rootView, TextView nodeNameText, TextView addressText, TextView currentVersionText, TextView latestVersionText, LinearLayout updateLayout, ImageView updateIcon, TextView updateLabel) {
        this.rootView = rootView;
        this.nodeNameText = nodeNameText;
        this.addressText = addressText;
        this.currentVersionText = currentVersionText;
        this.latestVersionText = latestVersionText;
        this.updateLayout = updateLayout;
        this.updateIcon = updateIcon;
        this.updateLabel = updateLabel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's layout parameters are not
     * resolved against a container.
     */
    public static NodeOtaItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NodeOtaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while the parent still supplies
        // layout parameters; the next line attaches it when asked, and then the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.node_ota_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NodeOtaItemBinding bind(View rootView) {
        // Set before each lookup so the throw below can name the view that was not found.
        int id = 0;
        missingId:
        {
            id = R.id.node_name;
            TextView nodeNameText = ViewBindings.findChildViewById(rootView, id);
            if (nodeNameText == null) break missingId;
            id = R.id.unicast_address;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) break missingId;
            id = R.id.current_version;
            TextView currentVersionText = ViewBindings.findChildViewById(rootView, id);
            if (currentVersionText == null) break missingId;
            id = R.id.latest_version;
            TextView latestVersionText = ViewBindings.findChildViewById(rootView, id);
            if (latestVersionText == null) break missingId;
            id = R.id.update_layout;
            LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
            if (updateLayout == null) break missingId;
            id = R.id.update_icon;
            ImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
            if (updateIcon == null) break missingId;
            id = R.id.update_label;
            TextView updateLabel = ViewBindings.findChildViewById(rootView, id);
            if (updateLabel == null) break missingId;
            // The cast requires the layout's top-level view to be a LinearLayout; any other type
            // throws ClassCastException.
            return new NodeOtaItemBinding((LinearLayout) rootView, nodeNameText, addressText, currentVersionText, latestVersionText, updateLayout, updateIcon, updateLabel);
        }
        // Reached only through a break. For example, if update_icon is absent, the first five
        // lookups succeed and the message names the update_icon resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
