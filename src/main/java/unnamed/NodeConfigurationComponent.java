package unnamed;

import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_TX;

/**
 * The component InjectingBaseActivity hands its activity to. The app wires its view models by
 * hand, so injecting leaves the activity as it is.
 */
public interface NodeConfigurationComponent {
    void inject(NodeConfigurationActivity_WM500_TX activity);
}
