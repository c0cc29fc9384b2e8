/*
 * Drives a whole session in Robolectric against a StandInMesh node reached through BleAttach:
 * scan, connect, invite, provision, automatic configuration, app-key binding, a vendor message and
 * a reload of the stored network. Each step only starts work that finishes later, so the test
 * advances it with idle or idleUntil before asserting. The steps must stay in this order, because
 * each one relies on state that the previous step left in MeshConnectionManager and the
 * MeshNetwork.
 */
package unnamed;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.MeshManagerCallbacks;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ConfigModelAppBind;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import standin.BleAttach;
import standin.mesh.RecordingBehaviour;
import standin.mesh.StandInMesh;

/** Adding a device and talking to it, through MeshConnectionManager, BleCommand and the scanner, against a stand-in node. */
@RunWith(RobolectricTestRunner.class)
public class MeshConnectionManagerTest {

    /**
     * Calls idle(100) until done is true or maxMillis has passed, so 3000 gives at most 30 rounds.
     * It never fails by itself, so callers assert the condition afterwards.
     */
    private static void idleUntil(final java.util.function.BooleanSupplier done, final long maxMillis) {
        for (long t = 0; t < maxMillis && !done.getAsBoolean(); t += 100) idle(100);
    }

    @Test
    public void addsNodeConfiguresItAndDecodesItsVendorReply() {
        final Application app = RuntimeEnvironment.getApplication();
        final StandInMesh mesh = new StandInMesh();
        final RecordingBehaviour behaviour = new RecordingBehaviour();
        // The behaviour records the messages the node handles, and behaviour.last() reads them
        // back near the end.
        final StandInMesh.Node standInNode = mesh.addNode("VM40-0001", behaviour);
        final BleAttach attach = new BleAttach(app, mesh);
        attach.advertise();

        // The casts need Robolectric to run the app's own BaseApplication, so the test drives the
        // same manager and scanner instances that the app uses.
        final MeshConnectionManager manager = ((BaseApplication) app).getMeshConnectionManager();
        final ScannerRepository scanner = ((BaseApplication) app).getScannerRepository();
        idle(100);

        // scan finds the unprovisioned device
        scanner.startScan(BleCommand.PROVISIONING_SERVICE);
        idle(500);
        final List<?> devices = scanner.getScannerResults().getDevices();
        assertEquals(1, devices.size());
        final ExtendedBluetoothDevice device = (ExtendedBluetoothDevice) devices.get(0);
        assertEquals("VM40-0001", device.getName());

        // connect, invite, provision with the next free address (as the scanner screen does)
        manager.connect(app, device, false);
        // The invite can only go out once the BLE link reports ready, and up to 3 s is allowed for
        // that.
        idleUntil(() -> manager.getBleConnection().isDeviceReady(), 3000);
        assertTrue(manager.getBleConnection().isDeviceReady());
        // The node's answer to the invite comes back as an UnprovisionedMeshNode, published
        // through getUnprovisionedNode.
        manager.identifyNode(device);
        idle(500);
        final UnprovisionedMeshNode unprovisioned = manager.getUnprovisionedNode().getValue();
        assertNotNull(unprovisioned);
        final MeshNetwork network = manager.getMeshManager().getMeshNetwork();
        // The address block is sized to the element count the node reported and is taken from the
        // selected provisioner's range.
        final int unicast = network.nextAvailableUnicastAddress(unprovisioned.getProvisioningCapabilities().getNumberOfElements(),
                network.getSelectedProvisioner());
        // The address must be reserved before startProvisioning, which gives it to the node.
        assertTrue(network.assignUnicastAddress(unicast));
        // The name comes from the network manager, and the reload at the end expects it to be
        // "VM40".
        unprovisioned.setNodeName(manager.getNetworkManager().getNodeName());
        manager.getMeshManager().startProvisioning(unprovisioned);
        idleUntil(manager::isProvisioning, 1000);
        assertTrue(manager.isProvisioning());
        assertTrue(standInNode.isProvisioned());

        // the node now advertises its identity as a proxy: the manager finds it, reconnects and configures it
        attach.advertise();
        // The app key is the last configuration step, so the test waits up to 20 s for it and then
        // checks the earlier flags as well.
        idleUntil(() -> manager.isAppKeyAdded(), 20000);
        assertTrue(manager.isCompositionDataReceived());
        assertTrue(manager.isTtlReceived());
        assertTrue(manager.isTransmitSet());
        assertTrue(manager.isAppKeyAdded());
        assertEquals(ProvisioningEvent.APP_KEY_STATUS_RECEIVED, manager.getStateMachine().getProvisioningState().getState());
        final ProvisionedMeshNode node = network.getNode(unicast);
        assertTrue(node.isConfigured());
        assertEquals(standInNode.getDefaultTtl(), (int) node.getTtl());

        // bind the app key to the node's model (as the scanner screen does after configuration)
        manager.getMeshManager().createMeshPdu(unicast, new ConfigModelAppBind(MeshManagerApi.Unicastaddress, MeshManagerApi.SigmodelID, 0));
        idle(500);
        assertTrue(standInNode.getBoundAppKeys(MeshManagerApi.Unicastaddress, MeshManagerApi.SigmodelID).contains(0));
        assertTrue(node.getElements().get(MeshManagerApi.Unicastaddress).getMeshModels().get(MeshManagerApi.SigmodelID)
                .getBoundAppKeyIndexes().contains(0));

        // a vendor set reaches the node; its 0x8204 reply (tag 0A) lands on the bus key its handler writes
        manager.getMeshManager().createMeshPdu(unicast, new UserAddCustomData(new byte[]{0x0A, 0x10}, 1));
        idle(500);
        // The behaviour's last recorded message has opcode 0x8202.
        assertEquals(0x8202, behaviour.last().opcode);
        // The key ends with the node's unicast address, so each node has its own Tx1Clear value.
        assertEquals(10, (int) PlayTimer.getInstance().getPlayState("Tx1Clear" + unicast, Integer.class, false).getValue());

        // the network reloaded from Room still holds the node and its name
        final MeshManagerApi reloaded = new MeshManagerApi(app);
        final AtomicReference<MeshNetwork> loaded = new AtomicReference<>();
        // Only onNetworkLoaded is used; the other callbacks stay empty because this instance sends
        // nothing.
        reloaded.setMeshManagerCallbacks(new MeshManagerCallbacks() {
            @Override
            public void onNetworkLoaded(MeshNetwork meshNetwork) {
                loaded.set(meshNetwork);
            }

            @Override
            public void onNetworkUpdated(MeshNetwork meshNetwork) {
            }

            @Override
            public void onNetworkLoadFailed(String error) {
            }

            @Override
            public void onNetworkImported(MeshNetwork meshNetwork) {
            }

            @Override
            public void onNetworkImportFailed(String error) {
            }

            @Override
            public void sendProvisioningPdu(UnprovisionedMeshNode meshNode, byte[] pdu) {
            }

            @Override
            public void onMeshPduCreated(byte[] pdu) {
            }

            @Override
            public int getMtu() {
                // 23 is the default BLE ATT MTU.
                return 23;
            }
        });
        // The next line reads loaded.get() without idling, so onNetworkLoaded must have run by the
        // time loadMeshNetwork returns.
        reloaded.loadMeshNetwork();
        assertEquals("VM40", loaded.get().getNode(unicast).getNodeName());
    }
}
