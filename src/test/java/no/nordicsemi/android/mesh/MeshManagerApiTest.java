/*
 * Drives a MeshManagerApi end to end against a StandInMesh under Robolectric: provisioning,
 * configuration, a vendor message, a reload, a failed static OOB run, and export then import. The
 * nested Link implements the library's three callback interfaces. It hands every outgoing
 * provisioning or proxy PDU to the mesh's onWrite and feeds each returned notification straight
 * back through handleNotifications. Because that loop runs inside the send call, a request's
 * replies and callbacks have landed before the call returns. The tests therefore read Link's
 * fields and lists immediately after each call.
 */
package no.nordicsemi.android.mesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyAdd;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyStatus;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataGet;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlGet;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlStatus;
import no.nordicsemi.android.mesh.transport.ConfigModelAppBind;
import no.nordicsemi.android.mesh.transport.ConfigModelAppStatus;
import no.nordicsemi.android.mesh.transport.ControlMessage;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import standin.mesh.RecordingBehaviour;
import standin.mesh.StandInMesh;

/** Runs on a plain Application: the library needs only a Context. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeshManagerApiTest {

    /** Joins a MeshManagerApi to a StandInMesh as the app's BLE layer would (MTU 23, so long PDUs go in SAR parts). */
    static class Link implements MeshManagerCallbacks, MeshProvisioningStatusCallbacks, MeshStatusCallbacks {
        final MeshManagerApi api;
        final StandInMesh mesh;
        /**
         * Decoded replies in arrival order. The tests index into it, so each request is expected
         * to add exactly one entry.
         */
        final List<MeshMessage> received = new ArrayList<>();
        /**
         * Access payloads the library could not map to a known message, in arrival order.
         */
        final List<byte[]> unknown = new ArrayList<>();
        /**
         * Null until provisioning reaches the capabilities state during identifyNode. provision
         * then reads it to size the address and start provisioning.
         */
        UnprovisionedMeshNode capabilitiesOf;
        ProvisionedMeshNode provisioned;
        /**
         * Holds the data passed with the last provisioning failure, or null if none occurred.
         */
        byte[] failure;
        MeshNetwork imported;

        Link(final Context context, final StandInMesh mesh) {
            this.mesh = mesh;
            api = new MeshManagerApi(context);
            // All three callback sets are registered before loadMeshNetwork, so any callback it
            // fires already reaches this object.
            api.setMeshManagerCallbacks(this);
            api.setProvisioningStatusCallbacks(this);
            api.setMeshStatusCallbacks(this);
            api.loadMeshNetwork();
        }

        @Override public void sendProvisioningPdu(UnprovisionedMeshNode n, byte[] pdu) {
            // Writes to the provisioning data-in characteristic. Each notification the mesh
            // returns is fed back with MTU 23 before this method returns.
            for (byte[] out : mesh.onWrite(StandInMesh.MESH_PROVISIONING_DATA_IN, pdu)) api.handleNotifications(23, out);
        }
        /**
         * Mesh PDUs go through the proxy data-in characteristic instead. Replies are looped back
         * the same way.
         */
        @Override public void onMeshPduCreated(byte[] pdu) {
            for (byte[] out : mesh.onWrite(StandInMesh.MESH_PROXY_DATA_IN, pdu)) api.handleNotifications(23, out);
        }
        /**
         * Must agree with the 23 passed to handleNotifications above.
         */
        @Override public int getMtu() { return 23; }
        @Override public void onProvisioningStateChanged(UnprovisionedMeshNode n, ProvisioningState.States s, byte[] d) {
            // Only the capabilities state is kept. Other state changes are ignored.
            if (s == ProvisioningState.States.PROVISIONING_CAPABILITIES) capabilitiesOf = n;
        }
        @Override public void onProvisioningFailed(UnprovisionedMeshNode n, ProvisioningState.States s, byte[] d) { failure = d; }
        @Override public void onProvisioningCompleted(ProvisionedMeshNode n, ProvisioningState.States s, byte[] d) { provisioned = n; }
        @Override public void onMeshMessageReceived(int src, MeshMessage m) { received.add(m); }
        @Override public void onUnknownPduReceived(int src, byte[] accessPayload) { unknown.add(accessPayload); }
        /**
         * Load and update events are not needed. The tests read the network through
         * getMeshNetwork.
         */
        @Override public void onNetworkLoaded(MeshNetwork n) { }
        @Override public void onNetworkUpdated(MeshNetwork n) { }
        @Override public void onNetworkLoadFailed(String e) { }
        @Override public void onNetworkImported(MeshNetwork n) { imported = n; }
        @Override public void onNetworkImportFailed(String e) { }
        @Override public void onTransactionFailed(int dst, boolean expired) { }
        @Override public void onBlockAcknowledgementProcessed(int dst, ControlMessage m) { }
        @Override public void onBlockAcknowledgementReceived(int src, ControlMessage m) { }
        @Override public void onMeshMessageProcessed(int dst, MeshMessage m) { }
        @Override public void onMessageDecryptionFailed(String layer, String error) { }
        @Override public void onHeartbeatMessageReceived(int src, ControlMessage m) { }

        /** Scan result to provisioned node, the way ScannerActivity_All drives it (no OOB). */
        ProvisionedMeshNode provision(final StandInMesh.Node device, final String name) {
            // The device must be connected before its service data is used or any PDU is written.
            mesh.connect(device.getAddress());
            final UUID uuid = api.getDeviceUuid(device.getServiceData());
            // Because replies loop back synchronously, capabilitiesOf is set by the time this
            // returns.
            api.identifyNode(uuid, 5);
            final MeshNetwork network = api.getMeshNetwork();
            // Reserves a range sized by the device's element count. With the provisioner at 0x0001
            // and one element, this gives 0x0002, as the first test expects.
            final int unicast = network.nextAvailableUnicastAddress(capabilitiesOf.getProvisioningCapabilities().getNumberOfElements(), network.getSelectedProvisioner());
            assertTrue(network.assignUnicastAddress(unicast));
            capabilitiesOf.setNodeName(name);
            api.startProvisioning(capabilitiesOf);
            // Null if the completion callback did not fire during startProvisioning.
            return provisioned;
        }
    }

    @Test
    public void provisionsConfiguresAndCarriesVendorMessageToStandInNode() {
        final StandInMesh mesh = new StandInMesh();
        final RecordingBehaviour behaviour = new RecordingBehaviour();
        final StandInMesh.Node device = mesh.addNode("VM40-0001", behaviour);
        final Link link = new Link(RuntimeEnvironment.getApplication(), mesh);

        final ProvisionedMeshNode node = link.provision(device, "VM40");
        assertNotNull(node);
        // The first address after the provisioner's own is the one expected.
        assertEquals(0x0002, node.getUnicastAddress()); // 0x0001 is the provisioner's
        // After provisioning, the device advertises the proxy service rather than the provisioning
        // service.
        assertEquals(StandInMesh.MESH_PROXY_SERVICE, device.getServiceUuid());
        // Checks the node identity the device now advertises against the provisioned node's data.
        assertTrue(link.api.nodeIdentityMatches(node, device.getServiceData()));

        // Reconnects by address so later PDUs reach the device over the proxy service.
        mesh.connect(device.getAddress());
        final MeshNetwork network = link.api.getMeshNetwork();
        // The four requests run in this order. Indices 0 to 3 of received rely on each producing
        // one reply before the next is sent.
        link.api.createMeshPdu(node.getUnicastAddress(), new ConfigCompositionDataGet());
        link.api.createMeshPdu(node.getUnicastAddress(), new ConfigDefaultTtlGet());
        link.api.createMeshPdu(node.getUnicastAddress(), new ConfigAppKeyAdd(network.getNetKeys().get(0), network.getAppKey(0)));
        link.api.createMeshPdu(MeshManagerApi.Unicastaddress, new ConfigModelAppBind(MeshManagerApi.Unicastaddress, MeshManagerApi.SigmodelID, 0));
        assertTrue(link.received.get(0) instanceof ConfigCompositionDataStatus);
        assertEquals(5, ((ConfigDefaultTtlStatus) link.received.get(1)).getTtl());
        assertTrue(((ConfigAppKeyStatus) link.received.get(2)).isSuccessful());
        assertTrue(((ConfigModelAppStatus) link.received.get(3)).isSuccessful());
        assertEquals(0x1000, MeshManagerApi.SigmodelID);
        // Checks the device-side record that app key index 0 is bound to model 0x1000 at the
        // node's address.
        assertTrue(device.getBoundAppKeys(node.getUnicastAddress(), 0x1000).contains(0));
        // Checks that the library's own copy of the node records the added app key.
        assertEquals(0, network.getNode(node.getUnicastAddress()).getAddedAppKeys().get(0).getIndex());

        // Sends vendor parameters 0x2A 0x01 with app key 0.
        link.api.createMeshPdu(node.getUnicastAddress(), new UserAddCustomData2(network.getAppKey(0), new byte[]{0x2A, 0x01}, 1));
        // The device behaviour records the opcode and parameters it was given.
        assertEquals(0x8202, behaviour.last().opcode);
        assertArrayEquals(new byte[]{0x2A, 0x01}, behaviour.last().params);
        // The device's reply is not decoded into a message. It arrives as a raw access payload:
        // opcode bytes 0x82 0x04 followed by the same parameters.
        assertArrayEquals(new byte[]{(byte) 0x82, 0x04, 0x2A, 0x01}, link.unknown.get(0));
    }

    @Test
    public void networkReloadedFromRoomHoldsNodeItsNameAndConfiguration() {
        final Context context = RuntimeEnvironment.getApplication();
        final StandInMesh mesh = new StandInMesh();
        final StandInMesh.Node device = mesh.addNode("BM-0001", null);
        final Link link = new Link(context, mesh);
        final ProvisionedMeshNode node = link.provision(device, "BooMax");
        // Composition data is fetched so the node's elements and models are stored before the
        // reload; the check on model 0x1000 below depends on it.
        link.api.createMeshPdu(node.getUnicastAddress(), new ConfigCompositionDataGet());
        assertTrue(link.api.getMeshNetwork().updateNodeName(node, "Stage left"));
        final MeshNetwork before = link.api.getMeshNetwork();
        // The group is created under the selected provisioner and must be added to persist.
        assertTrue(before.addGroup(before.createGroup(before.getSelectedProvisioner(), "Stage")));

        // A second Link on the same Context builds a fresh MeshManagerApi whose loadMeshNetwork
        // reads back what the first one stored.
        final Link reloaded = new Link(context, mesh);
        final MeshNetwork network = reloaded.api.getMeshNetwork();
        // The same mesh UUID shows the stored network was loaded, not a new one created.
        assertEquals(link.api.getMeshNetwork().getMeshUUID(), network.getMeshUUID());
        final ProvisionedMeshNode stored = network.getNode(node.getUnicastAddress());
        assertEquals("Stage left", stored.getNodeName());
        assertTrue(stored.getElements().get(node.getUnicastAddress()).getMeshModels().containsKey(0x1000));
        assertArrayEquals(before.getAppKey(0).getKey(), network.getAppKey(0).getKey());
        // The group is expected at 0xC000 after the reload.
        assertEquals("Stage", network.getGroup(0xC000).getName());
        assertEquals(1, network.getNetKeys().size());
        // The next free single-element address is one past the node's. For a node at 0x0002 that
        // is 0x0003, so the node's range was kept.
        assertEquals(node.getUnicastAddress() + 1, network.nextAvailableUnicastAddress(1, network.getSelectedProvisioner()));
    }

    @Test
    public void wrongStaticOobValueFailsProvisioningWithConfirmationFailed() {
        final StandInMesh mesh = new StandInMesh();
        // A 16-byte static OOB value that is all zero except its last byte, 0x42.
        final byte[] oob = new byte[16];
        oob[15] = 0x42;
        final StandInMesh.Node device = mesh.addNode("SD100-0001", null).setStaticOob(oob);
        final Link link = new Link(RuntimeEnvironment.getApplication(), mesh);
        mesh.connect(device.getAddress());
        // Identifies only; provisioning starts with static OOB below instead of through provision.
        link.api.identifyNode(link.api.getDeviceUuid(device.getServiceData()), 5);
        assertTrue(link.capabilitiesOf.getProvisioningCapabilities().getAvailableOOBTypes()
                .contains(no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods.STATIC_OOB_AUTHENTICATION));
        link.api.startProvisioningWithStaticOOB(link.capabilitiesOf);
        // This hex string ends in 41 while the device holds 42. The two values differ only in the
        // last byte, so confirmation cannot match.
        link.api.setProvisioningAuthentication("00000000000000000000000000000041");
        // Checks the exact failure data recorded by onProvisioningFailed.
        assertArrayEquals(new byte[]{0x09, 0x04}, link.failure);
        // The device still advertises the provisioning service, so it stayed unprovisioned.
        assertEquals(StandInMesh.MESH_PROVISIONING_SERVICE, device.getServiceUuid());
    }

    @Test
    public void exportedNetworkImportsWithItsNodesAndKeys() {
        final StandInMesh mesh = new StandInMesh();
        final StandInMesh.Node device = mesh.addNode("R5-0001", null);
        final Link link = new Link(RuntimeEnvironment.getApplication(), mesh);
        final ProvisionedMeshNode node = link.provision(device, "WM500 RX");
        // Composition data is fetched first so the export carries the node's elements and models.
        link.api.createMeshPdu(node.getUnicastAddress(), new ConfigCompositionDataGet());
        final String json = link.api.exportMeshNetwork();

        // A separate Link on an empty mesh, so the import's result can only come from the JSON.
        final Link other = new Link(RuntimeEnvironment.getApplication(), new StandInMesh());
        // The import result arrives through onNetworkImported, which sets imported before this
        // call returns.
        other.api.importMeshNetworkJson(json);
        final ProvisionedMeshNode copy = other.imported.getNode(node.getUnicastAddress());
        assertEquals("WM500 RX", copy.getNodeName());
        // The device key must survive the JSON round trip, or the copy could not configure the
        // node.
        assertArrayEquals(node.getDeviceKey(), copy.getDeviceKey());
        assertTrue(copy.getElements().get(node.getUnicastAddress()).getMeshModels().containsKey(0x1000));
        assertArrayEquals(link.api.getMeshNetwork().getNetKeys().get(0).getKey(), other.imported.getNetKeys().get(0).getKey());
        // The imported network keeps the provisioner at 0x0001.
        assertEquals(0x0001, (int) other.imported.getSelectedProvisioner().getProvisionerAddress());
    }
}
