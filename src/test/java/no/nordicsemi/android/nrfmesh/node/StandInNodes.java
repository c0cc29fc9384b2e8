package no.nordicsemi.android.nrfmesh.node;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        return addSelectedNodes(new String[]{name}, behaviour).get(0);
    }

    /** Adds nodes advertising as names, one after the other; the last stays connected and selected. */
    public static List<ProvisionedMeshNode> addSelectedNodes(String[] names, VendorBehaviour... behaviours) {
        Application app = RuntimeEnvironment.getApplication();
        PlayTimer.getInstance().playStates.clear(); // the bus is a process singleton: no channel of an earlier test
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null); // holds the first test's application
        StandInMesh mesh = new StandInMesh();
        BleAttach attach = new BleAttach(app, mesh);
        MeshConnectionManager manager = ((BaseApplication) app).getMeshConnectionManager();
        ScannerRepository scanner = ((BaseApplication) app).getScannerRepository();
        List<ProvisionedMeshNode> added = new ArrayList<>();
        for (int n = 0; n < names.length; n++) mesh.addNode(names[n], behaviours[n]);
        for (StandInMesh.Node standIn : mesh.getNodes()) {
            attach.advertise();
            idle(100);
            scanner.startScan(BleCommand.PROVISIONING_SERVICE);
            idle(500);
            ExtendedBluetoothDevice device = null;
            for (Object d : scanner.getScannerResults().getDevices())
                if (((ExtendedBluetoothDevice) d).getAddress().equals(standIn.getAddress())) device = (ExtendedBluetoothDevice) d;
            if (!added.isEmpty()) { // off the proxy first, as adding a device from the scanner does
                manager.disconnectAll();
                idle(500);
            }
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
            added.add(node);
        }
        idle(100);
        MeshUtils.lastClickTime = Long.MIN_VALUE / 2;
        return added;
    }
}
