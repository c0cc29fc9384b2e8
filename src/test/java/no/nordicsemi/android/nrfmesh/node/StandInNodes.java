package no.nordicsemi.android.nrfmesh.node;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ConfigModelAppBind;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import standin.BleAttach;
import standin.mesh.StandInMesh;
import standin.mesh.VendorBehaviour;
import unnamed.BaseApplication;
import unnamed.BleCommand;
import unnamed.MeshConnectionManager;
import unnamed.MeshUtils;
import unnamed.PlayTimer;
import unnamed.ScannerRepository;

/**
 * Test set-up: one stand-in node added the way the app adds a device (scan, provision, configure,
 * bind the app key), left connected as the proxy and selected, as the node list does before a
 * node's screen opens.
 */
public final class StandInNodes {
    private StandInNodes() {
    }

    /** Lets the main looper and the BLE library's own timer thread run for about this long. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Adds and selects a node advertising as name; returns it from the app's network. */
    static ProvisionedMeshNode addSelectedNode(String name, VendorBehaviour behaviour) {
        return addNodes(new String[]{name}, new VendorBehaviour[]{behaviour})[0];
    }

    /** Adds the nodes one after the other behind one proxy; the last one stays selected. */
    public static ProvisionedMeshNode[] addNodes(String[] names, VendorBehaviour[] behaviours) {
        return addNodes(names, behaviours, 1);
    }

    /** As addNodes, each node with that many elements. */
    public static ProvisionedMeshNode[] addNodes(String[] names, VendorBehaviour[] behaviours, int elements) {
        Application app = RuntimeEnvironment.getApplication();
        PlayTimer.getInstance().playStates.clear(); // the bus is a process singleton: no channel of an earlier test
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null); // holds the first test's application
        StandInMesh mesh = new StandInMesh();
        StandInMesh.Node[] standIns = new StandInMesh.Node[names.length];
        for (int n = 0; n < names.length; n++) standIns[n] = mesh.addNode(names[n], behaviours[n]).setElementCount(elements);
        BleAttach attach = new BleAttach(app, mesh);
        MeshConnectionManager manager = ((BaseApplication) app).getMeshConnectionManager();
        ScannerRepository scanner = ((BaseApplication) app).getScannerRepository();
        ProvisionedMeshNode[] nodes = new ProvisionedMeshNode[names.length];
        for (int n = 0; n < names.length; n++) {
            nodes[n] = provision(app, attach, manager, scanner, standIns[n]);
        }
        return nodes;
    }

    private static ProvisionedMeshNode provision(Application app, BleAttach attach, MeshConnectionManager manager,
                                                 ScannerRepository scanner, StandInMesh.Node standIn) {
        if (manager.getBleConnection().isConnected()) {
            manager.disconnectAll();
            idle(1000);
        }
        attach.advertise();
        idle(100);
        scanner.startScan(BleCommand.PROVISIONING_SERVICE);
        idle(500);
        ExtendedBluetoothDevice device = null;
        for (Object d : scanner.getScannerResults().getDevices())
            if (((ExtendedBluetoothDevice) d).getAddress().equals(standIn.getAddress())) device = (ExtendedBluetoothDevice) d;
        manager.connect(app, device, false);
        idle(3000);
        manager.identifyNode(device);
        idle(500);
        UnprovisionedMeshNode unprovisioned = manager.getUnprovisionedNode().getValue();
        MeshNetwork network = manager.getMeshManager().getMeshNetwork();
        int unicast = network.nextAvailableUnicastAddress(unprovisioned.getProvisioningCapabilities().getNumberOfElements(),
                network.getSelectedProvisioner());
        network.assignUnicastAddress(unicast);
        unprovisioned.setNodeName(manager.getNetworkManager().getNodeName());
        manager.getMeshManager().startProvisioning(unprovisioned);
        for (int i = 0; i < 40 && !standIn.isProvisioned(); i++) idle(5);
        attach.advertise();
        for (int i = 0; i < 40 && !manager.isAppKeyAdded(); i++) idle(500);
        manager.getMeshManager().createMeshPdu(unicast, new ConfigModelAppBind(MeshManagerApi.Unicastaddress, MeshManagerApi.SigmodelID, 0));
        idle(500);
        ProvisionedMeshNode node = network.getNode(unicast);
        assertTrue(node.isConfigured());
        manager.setCurrentNode(node);
        idle(100);
        MeshUtils.lastClickTime = Long.MIN_VALUE / 2;
        return node;
    }
}
