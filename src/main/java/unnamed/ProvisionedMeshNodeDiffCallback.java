/*
 * Tells DiffUtil how to compare mesh nodes in a list. Both checks use equals, so a node either
 * matches unchanged or counts as a different item, never as one item with new content.
 */
package unnamed;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

public class ProvisionedMeshNodeDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Raw item types: an element that is not a ProvisionedMeshNode throws ClassCastException
        // here.
        return hasSameContent((ProvisionedMeshNode) oldItem, (ProvisionedMeshNode) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameNode((ProvisionedMeshNode) oldItem, (ProvisionedMeshNode) newItem);
    }

    public boolean hasSameContent(ProvisionedMeshNode oldItem, ProvisionedMeshNode newItem) {
        return oldItem.equals(newItem);
    }

    public boolean isSameNode(ProvisionedMeshNode oldItem, ProvisionedMeshNode newItem) {
        return oldItem.equals(newItem);
    }
}
