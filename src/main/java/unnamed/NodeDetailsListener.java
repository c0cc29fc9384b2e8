package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeDetailsActivity;

/**
 * Receives the {@link NodeDetailsActivity} it works with.
 */
public interface NodeDetailsListener {
    /**
     * @param activity the node details activity.
     */
    void onNodeDetailsReady(final NodeDetailsActivity activity);
}
