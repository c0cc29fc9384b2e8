package no.nordicsemi.android.nrfmesh.node;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ConfigModelAppBind;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import standin.BleAttach;
import standin.mesh.RecordingBehaviour;
import standin.mesh.StandInMesh;
import standin.mesh.VendorBehaviour;
import unnamed.BaseApplication;
import unnamed.BleCommand;
import unnamed.MeshConnectionManager;
import unnamed.ScannerRepository;

/**
 * Test support: one stand-in node (ITC host or SD100) added to the app's network the way the app
 * adds a device (scan, provision, configure, bind), left connected as the proxy and selected, so a
 * node screen can be started the way the list starts it.
 */
final class StandInNode {
    final Application app = RuntimeEnvironment.getApplication();
    final MeshConnectionManager manager = ((BaseApplication) app).getMeshConnectionManager();
    final ProvisionedMeshNode node;

    /** Whether the node received, at or after index from, a message with this opcode and these parameters. */
    static boolean received(RecordingBehaviour node, int from, int opcode, byte[] params) {
        List<RecordingBehaviour.Received> all = node.getReceived();
        for (int i = from; i < all.size(); i++) {
            if (all.get(i).opcode == opcode && Arrays.equals(all.get(i).params, params)) return true;
        }
        return false;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    StandInNode(String advertisedName, VendorBehaviour behaviour) {
        StandInMesh mesh = new StandInMesh();
        mesh.addNode(advertisedName, behaviour);
        BleAttach attach = new BleAttach(app, mesh);
        attach.advertise();
        ScannerRepository scanner = ((BaseApplication) app).getScannerRepository();
        idle(100);
        scanner.startScan(BleCommand.PROVISIONING_SERVICE);
        idle(500);
        ExtendedBluetoothDevice device = (ExtendedBluetoothDevice) scanner.getScannerResults().getDevices().get(0);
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
        idle(200);
        attach.advertise();
        idle(20000);
        manager.getMeshManager().createMeshPdu(unicast, new ConfigModelAppBind(MeshManagerApi.Unicastaddress, MeshManagerApi.SigmodelID, 0));
        idle(500);
        node = network.getNode(unicast);
        assertTrue(node.isConfigured());
        manager.setCurrentNode(node);
        idle(100);
    }
}
