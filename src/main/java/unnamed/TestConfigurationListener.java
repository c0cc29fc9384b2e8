/*
 * Callback receiving a NodeConfigurationActivity_Test once its configuration is ready.
 */
package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_Test;

public interface TestConfigurationListener {
    public void onTestConfigurationReady(NodeConfigurationActivity_Test activity);
}
