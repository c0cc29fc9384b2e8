/*
 * Callback receiving a NodeConfigurationActivity_BooMax once its configuration is ready.
 */
package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_BooMax;

public interface BooMaxConfigurationListener {
    public void onBooMaxConfigurationReady(NodeConfigurationActivity_BooMax activity);
}
