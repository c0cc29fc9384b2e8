package no.nordicsemi.android.mesh;

import android.content.Context;
import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.mesh.data.MeshNetworkDb;
import no.nordicsemi.android.mesh.models.ConfigurationClientModel;
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState.States;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.AccessMessages;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyStatus;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlStatus;
import no.nordicsemi.android.mesh.transport.ConfigGattProxyStatus;
import no.nordicsemi.android.mesh.transport.ConfigModelAppStatus;
import no.nordicsemi.android.mesh.transport.ConfigNetworkTransmitStatus;
import no.nordicsemi.android.mesh.transport.ConfigNodeResetStatus;
import no.nordicsemi.android.mesh.transport.ConfigRelayStatus;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ProxyConfigFilterStatus;
import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods;
import no.nordicsemi.android.mesh.utils.InputOOBAction;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.mesh.utils.NetworkTransmitSettings;
import no.nordicsemi.android.mesh.utils.OutputOOBAction;
import no.nordicsemi.android.mesh.utils.RelaySettings;
import no.nordicsemi.android.mesh.utils.SecureUtils;

/**
 * Stand-in for the mesh library's MeshManagerApi (the library is not served here; this is a plain
 * replacement written from the app's calls). Mesh security is NOT rebuilt: no network/application
 * encryption, no lower-transport segmentation and no provisioning crypto (ECDH, confirmation hashes).
 * The PDUs carry plain access payloads, so a node (see stubs/standin/mesh/StandInMesh) reads them as is.
 *
 * Proxy PDU = header byte (bits 6-7 SAR: 0 complete, 1 first, 2 continuation, 3 last; bits 0-5 type) + body:
 * <ul>
 * <li>type 0x00 network PDU and 0x02 proxy configuration: src (2 bytes, big-endian), dst (2, BE), then the
 * access payload (opcode 1-3 bytes, then parameters);</li>
 * <li>type 0x03 provisioning PDU: the provisioning PDU type (0x00 Invite .. 0x09 Failed) and its parameters.
 * Plain exchange: Invite [attention], Capabilities [11 bytes], Start [algorithm, public key, method, action,
 * size], Public Key [64 bytes, random here], Input Complete, Confirmation [the 16-byte authentication value
 * in clear, which each side checks against its own], Random [16], Data [net key 16, key index 2, flags 1,
 * IV index 4, unicast address 2, then the device key 16 the provisioner chose], Complete, Failed [reason].</li>
 * </ul>
 * A PDU longer than the MTU from {@link MeshManagerCallbacks#getMtu()} minus 3 is sent in SAR parts; parts
 * received are joined. A proxy node advertising its identity puts 0x01, 6 zero bytes, its unicast address
 * (2, BE) and 8 random bytes in its 0x1828 service data (the plain form of the node identity hash).
 * The network is kept in the Room database of mesh/data (first commit's DAOs) and loaded synchronously.
 */
public class MeshManagerApi {
    public static final UUID MESH_PROVISIONING_UUID = UUID.fromString("00001827-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROVISIONING_DATA_IN = UUID.fromString("00002ADB-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROVISIONING_DATA_OUT = UUID.fromString("00002ADC-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROXY_UUID = UUID.fromString("00001828-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROXY_DATA_IN = UUID.fromString("00002ADD-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROXY_DATA_OUT = UUID.fromString("00002ADE-0000-1000-8000-00805F9B34FB");
    public static final byte PDU_TYPE_NETWORK = 0x00;
    public static final byte PDU_TYPE_MESH_BEACON = 0x01;
    public static final byte PDU_TYPE_PROXY_CONFIGURATION = 0x02;
    public static final byte PDU_TYPE_PROVISIONING = 0x03;

    /** Fork: element address and SIG model id the app binds its application key to, set from the composition data. */
    public static int Unicastaddress;
    public static int SigmodelID;

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Context context;
    private final MeshNetworkDb db;
    private MeshNetwork network;
    private MeshManagerCallbacks managerCallbacks;
    private MeshProvisioningStatusCallbacks provisioningCallbacks;
    private MeshStatusCallbacks statusCallbacks;
    private UnprovisionedMeshNode provisioningNode;
    private byte[] sarBuffer;

    public MeshManagerApi(final Context context) {
        this.context = context.getApplicationContext();
        db = MeshNetworkDb.open(context);
    }

    public void setMeshManagerCallbacks(final MeshManagerCallbacks callbacks) { managerCallbacks = callbacks; }

    public void setProvisioningStatusCallbacks(final MeshProvisioningStatusCallbacks callbacks) { provisioningCallbacks = callbacks; }

    public void setMeshStatusCallbacks(final MeshStatusCallbacks callbacks) { statusCallbacks = callbacks; }

    public MeshNetwork getMeshNetwork() { return network; }

    // ---------------------------------------------------------------- network storage

    /** Loads the stored network, or makes and stores a new one, then reports it with onNetworkLoaded. */
    public void loadMeshNetwork() {
        // The network is read, or made and stored, on the caller's thread, so onNetworkLoaded or
        // onNetworkLoadFailed runs before this method returns; the library does this database work
        // on a background thread and reports back later.
        try {
            network = readNetwork();
            if (network == null) {
                network = newNetwork();
                network.listener = listener;
                saveAll();
            }
            network.listener = listener;
            if (managerCallbacks != null) managerCallbacks.onNetworkLoaded(network);
        } catch (RuntimeException e) {
            if (managerCallbacks != null) managerCallbacks.onNetworkLoadFailed(e.getMessage());
        }
    }

    private MeshNetwork readNetwork() {
        final MeshNetwork n;
        try (Cursor c = db.queryNetwork()) {
            if (!c.moveToFirst()) return null;
            n = new MeshNetwork(c.getString(0));
            n.meshName = c.getString(1);
            n.timestamp = c.getLong(2);
            n.ivIndex = c.getInt(3);
            n.provisioners.addAll(MeshTypeConverters.listFromJson(c.getString(4), Provisioner.class));
            n.groups.addAll(MeshTypeConverters.listFromJson(c.getString(5), Group.class));
            n.scenes.addAll(MeshTypeConverters.listFromJson(c.getString(6), Scene.class));
        }
        n.netKeys.addAll(db.networkKeysDao().loadNetworkKeys(n.meshUUID));
        n.appKeys.addAll(db.applicationKeysDao().loadApplicationKeys(n.meshUUID));
        n.nodes.addAll(db.nodesDao().loadMeshNodes(n.meshUUID));
        return n;
    }

    /** A network with key 0 of each kind and one provisioner (address 1) owning the lower ranges, and its own node. */
    private MeshNetwork newNetwork() {
        final String meshUuid = UUID.randomUUID().toString().toUpperCase();
        final MeshNetwork n = new MeshNetwork(meshUuid);
        final NetworkKey netKey = new NetworkKey(0, SecureUtils.generateRandomNetworkKey());
        netKey.setMeshUuid(meshUuid);
        n.netKeys.add(netKey);
        final ApplicationKey appKey = new ApplicationKey(0, SecureUtils.generateRandomApplicationKey());
        appKey.setMeshUuid(meshUuid);
        n.appKeys.add(appKey);
        final Provisioner p = new Provisioner(UUID.randomUUID().toString().toUpperCase(),
                Collections.singletonList(new AllocatedUnicastRange(0x0001, 0x199A)),
                Collections.singletonList(new AllocatedGroupRange(0xC000, 0xCC9A)),
                Collections.singletonList(new AllocatedSceneRange(0x0001, 0x3333)), meshUuid);
        p.setProvisionerName("Mesh Provisioner");
        p.setProvisionerAddress(0x0001);
        p.setLastSelected(true);
        n.provisioners.add(p);
        final ProvisionedMeshNode self = new ProvisionedMeshNode();
        self.mTimeStampInMillis = System.currentTimeMillis();
        self.setMeshUuid(meshUuid);
        self.setUuid(p.getProvisionerUuid());
        self.setNodeName(p.getProvisionerName());
        self.setUnicastAddress(0x0001);
        self.setConfigured(true);
        self.setAddedNetKeys(Collections.singletonList(0));
        self.addAppKey(0);
        final Element element = new Element(0x0001, 0, null);
        element.getMeshModels().put(0x0001, new ConfigurationClientModel());
        self.getElements().put(0x0001, element);
        n.nodes.add(self);
        return n;
    }

    private void saveAll() {
        saveNetworkRow();
        db.networkKeysDao().insert(network.netKeys);
        db.applicationKeysDao().insert(network.appKeys);
        db.nodesDao().insert(network.nodes);
    }

    private void saveNetworkRow() {
        db.saveNetwork(network.meshUUID, network.meshName, network.timestamp, network.ivIndex,
                MeshTypeConverters.toJson(network.provisioners), MeshTypeConverters.toJson(network.groups),
                MeshTypeConverters.toJson(network.scenes));
    }

    private final MeshNetwork.Listener listener = new MeshNetwork.Listener() {
        @Override
        public void onNetworkChanged(final MeshNetwork n) {
            saveNetworkRow();
            if (managerCallbacks != null) managerCallbacks.onNetworkUpdated(n);
        }

        @Override
        public void onNodeChanged(final ProvisionedMeshNode node) {
            db.nodeDao().update(node);
            if (managerCallbacks != null) managerCallbacks.onNetworkUpdated(network);
        }

        @Override
        public void onNodeDeleted(final ProvisionedMeshNode node) {
            db.nodeDao().delete(node);
        }
    };

    /** The whole network as JSON (keys, provisioners, nodes with device keys, groups, scenes). */
    public String exportMeshNetwork() {
        return MeshTypeConverters.networkToJson(network);
    }

    /** Reads a network exported by exportMeshNetwork; it replaces the current one (onNetworkImported). */
    public void importMeshNetwork(final android.net.Uri uri) {
        // The file is read whole into memory, parsed and stored on the caller's thread before any
        // import callback runs; the library's import works on a background thread.
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            importMeshNetworkJson(out.toString("UTF-8"));
        } catch (Exception e) {
            if (managerCallbacks != null) managerCallbacks.onNetworkImportFailed("Failed to read the network file: " + e.getMessage());
        }
    }

    public void importMeshNetworkJson(final String json) {
        final MeshNetwork imported;
        try {
            imported = MeshTypeConverters.networkFromJson(json);
        } catch (RuntimeException e) {
            if (managerCallbacks != null) managerCallbacks.onNetworkImportFailed("Invalid network file: " + e.getMessage());
            return;
        }
        imported.timestamp = System.currentTimeMillis();
        network = imported;
        network.listener = listener;
        saveAll();
        if (managerCallbacks != null) managerCallbacks.onNetworkImported(network);
    }

    // ---------------------------------------------------------------- access messages

    /** Addresses the message from the selected provisioner to dst and hands its proxy PDU to onMeshPduCreated. */
    public void createMeshPdu(final int dst, final MeshMessage meshMessage) {
        if (network == null) throw new IllegalStateException("Mesh network not loaded");
        final Integer src = network.getSelectedProvisioner().getProvisionerAddress();
        if (src == null) throw new IllegalArgumentException("Provisioner address not set");
        if (dst == 0) throw new IllegalArgumentException("Invalid destination address");
        AccessMessages.address(meshMessage, src, dst);
        final byte[] access = meshMessage.getAccessPayload();
        // Unlike a real mesh network PDU, which the library builds with IVI, NID, CTL, TTL, a
        // 24-bit sequence number and a NetMIC, this body is only source, destination and the
        // access payload, so it has no TTL and no sequence number.
        final byte[] pdu = ByteBuffer.allocate(5 + access.length).put(PDU_TYPE_NETWORK)
                .putShort((short) (int) src).putShort((short) dst).put(access).array();
        if (statusCallbacks != null) statusCallbacks.onMeshMessageProcessed(dst, meshMessage);
        for (byte[] part : sar(pdu)) managerCallbacks.onMeshPduCreated(part);
    }

    /** A PDU (or SAR part) the node notified on a data-out characteristic. */
    public void handleNotifications(final int mtu, final byte[] pdu) {
        if (pdu == null || pdu.length < 1) return;
        final int sar = (pdu[0] & 0xFF) >> 6;
        final byte[] whole;
        if (sar == 0) {
            whole = pdu;
        } else {
            final byte[] body = Arrays.copyOfRange(pdu, 1, pdu.length);
            if (sar == 1) sarBuffer = concat(new byte[]{(byte) (pdu[0] & 0x3F)}, body);
            else if (sarBuffer != null) sarBuffer = concat(sarBuffer, body);
            if (sar != 3 || sarBuffer == null) return;
            whole = sarBuffer;
            sarBuffer = null;
        }
        switch (whole[0] & 0x3F) {
            case PDU_TYPE_PROVISIONING:
                handleProvisioningPdu(Arrays.copyOfRange(whole, 1, whole.length));
                break;
            case PDU_TYPE_NETWORK:
            case PDU_TYPE_PROXY_CONFIGURATION:
                if (whole.length >= 6) handleNetworkPdu(whole);
                break;
            // Mesh beacons (type 0x01) end up here and are dropped, so nothing here changes the IV
            // index; the library parses secure network beacons in this method and takes IV index
            // updates from them.
            default:
                break;
        }
    }

    /** A PDU the app finished writing. Nothing is waiting on writes here (no segmentation to continue). */
    public void handleWriteCallbacks(final int mtu, final byte[] pdu) {
    }

    private void handleNetworkPdu(final byte[] pdu) {
        final int src = ((pdu[1] & 0xFF) << 8) | (pdu[2] & 0xFF);
        final int dst = ((pdu[3] & 0xFF) << 8) | (pdu[4] & 0xFF);
        final byte[] access = Arrays.copyOfRange(pdu, 5, pdu.length);
        // Proxy configuration PDUs are read here as plain source, destination and a one-byte
        // opcode; under the Mesh Profile they are network-encrypted like other network PDUs, and
        // the library decrypts them before it reads the Filter Status.
        if ((pdu[0] & 0x3F) == PDU_TYPE_PROXY_CONFIGURATION) {
            if (access[0] == ProxyConfigFilterStatus.OP_CODE && access.length >= 4 && statusCallbacks != null)
                statusCallbacks.onMeshMessageReceived(src, new ProxyConfigFilterStatus(src, dst, Arrays.copyOfRange(access, 1, access.length)));
            return;
        }
        final ProvisionedMeshNode node = network == null ? null : network.getNode(src);
        final MeshMessage message = AccessMessages.parse(src, dst, access, node);
        if (message == null) {
            if (statusCallbacks != null) statusCallbacks.onUnknownPduReceived(src, access);
            return;
        }
        if (node != null) apply(node, message);
        if (statusCallbacks != null) statusCallbacks.onMeshMessageReceived(src, message);
        if (node != null && message instanceof ConfigNodeResetStatus) network.deleteNode(node);
    }

    /** What a status tells about its node, kept in the node and stored. */
    private void apply(final ProvisionedMeshNode node, final MeshMessage message) {
        if (message instanceof ConfigCompositionDataStatus) {
            final ConfigCompositionDataStatus s = (ConfigCompositionDataStatus) message;
            node.setCompanyIdentifier(s.getCompanyIdentifier());
            node.setProductIdentifier(s.getProductIdentifier());
            node.setVersionIdentifier(s.getVersionIdentifier());
            node.setCrpl(s.getCrpl());
            node.setNodeFeatures(Features.fromBits(s.getFeatures()));
            node.setElements(s.getElements());
            node.setConfigured(true);
            pickBindTarget(node);
        } else if (message instanceof ConfigDefaultTtlStatus) {
            node.setTtl(((ConfigDefaultTtlStatus) message).getTtl());
        } else if (message instanceof ConfigNetworkTransmitStatus) {
            final ConfigNetworkTransmitStatus s = (ConfigNetworkTransmitStatus) message;
            node.setNetworkTransmitSettings(new NetworkTransmitSettings(s.getNetworkTransmitCount(), s.getNetworkTransmitIntervalSteps()));
        } else if (message instanceof ConfigRelayStatus) {
            final ConfigRelayStatus s = (ConfigRelayStatus) message;
            node.setRelaySettings(new RelaySettings(s.getRelayRetransmitCount(), s.getRelayRetransmitIntervalSteps()));
        } else if (message instanceof ConfigAppKeyStatus) {
            final ConfigAppKeyStatus s = (ConfigAppKeyStatus) message;
            if (s.isSuccessful()) node.addAppKey(s.getAppKeyIndex());
        } else if (message instanceof ConfigModelAppStatus) {
            final ConfigModelAppStatus s = (ConfigModelAppStatus) message;
            final Element e = node.getElements().get(s.getElementAddress());
            final MeshModel m = e == null ? null : e.getMeshModels().get(s.getModelIdentifier());
            if (s.isSuccessful() && m != null && !m.getBoundAppKeyIndexes().contains(s.getAppKeyIndex()))
                m.getBoundAppKeyIndexes().add(s.getAppKeyIndex());
        } else if (message instanceof ConfigGattProxyStatus) {
            final Features f = node.getNodeFeatures();
            if (f != null) node.setNodeFeatures(new Features(f.getFriend(), f.getLowPower(),
                    ((ConfigGattProxyStatus) message).getGattProxyState(), f.getRelay()));
        } else {
            return;
        }
        db.nodeDao().update(node);
    }

    /** Fork: the first element holding a SIG model other than the foundation models (0x0000-0x0003). */
    private static void pickBindTarget(final ProvisionedMeshNode node) {
        for (Element e : node.getElements().values())
            for (Integer id : e.getMeshModels().keySet())
                if (id > 0x0003 && id <= 0xFFFF) {
                    Unicastaddress = e.getElementAddress();
                    SigmodelID = id;
                    return;
                }
    }

    // ---------------------------------------------------------------- advertising

    /** The device UUID at the start of the 0x1827 service data. */
    public UUID getDeviceUuid(final byte[] serviceData) {
        final ByteBuffer b = ByteBuffer.wrap(serviceData);
        return new UUID(b.getLong(), b.getLong());
    }

    /** 0x1828 service data of type 0x01 (node identity): 1 + 8 + 8 bytes. */
    public boolean isAdvertisedWithNodeIdentity(final byte[] serviceData) {
        return serviceData != null && serviceData.length == 17 && serviceData[0] == 0x01;
    }

    public boolean nodeIdentityMatches(final ProvisionedMeshNode node, final byte[] serviceData) {
        if (node == null || !isAdvertisedWithNodeIdentity(serviceData)) return false;
        // Only the six zero bytes and the plain address are checked here; under the Mesh Profile
        // the node identity hash is the low 64 bits of AES under the node's identity key over six
        // zero bytes, the 8-byte random and the address, and the library recomputes that hash to
        // match a node.
        for (int i = 1; i < 7; i++) if (serviceData[i] != 0) return false;
        return (((serviceData[7] & 0xFF) << 8) | (serviceData[8] & 0xFF)) == node.getUnicastAddress();
    }

    // ---------------------------------------------------------------- provisioning

    /** Invites the device with this UUID; its capabilities come back as PROVISIONING_CAPABILITIES. */
    public void identifyNode(final UUID deviceUuid, final int attentionTimer) {
        provisioningNode = new UnprovisionedMeshNode(deviceUuid);
        provisioningNode.setAttentionTimer(attentionTimer);
        sendProvisioningPdu(new byte[]{0x00, (byte) attentionTimer}, States.PROVISIONING_INVITE);
    }

    public void startProvisioning(final UnprovisionedMeshNode node) {
        start(node, AuthenticationOOBMethods.NO_OOB_AUTHENTICATION, 0, 0);
    }

    public void startProvisioningWithStaticOOB(final UnprovisionedMeshNode node) {
        start(node, AuthenticationOOBMethods.STATIC_OOB_AUTHENTICATION, 0, 0);
    }

    public void startProvisioningWithOutputOOB(final UnprovisionedMeshNode node, final OutputOOBAction action) {
        start(node, AuthenticationOOBMethods.OUTPUT_OOB_AUTHENTICATION, bitIndex(action.getOutputOOBAction()),
                node.getProvisioningCapabilities().getOutputOOBSize());
    }

    /** The value the user enters on the device is made here and given as the data of INPUT_OOB_WAITING. */
    public void startProvisioningWithInputOOB(final UnprovisionedMeshNode node, final InputOOBAction action) {
        final int size = Math.max(1, node.getProvisioningCapabilities().getInputOOBSize());
        final boolean alpha = action == InputOOBAction.INPUT_ALPHA_NUMERIC;
        final StringBuilder value = new StringBuilder();
        final String chars = alpha ? "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ" : "0123456789";
        for (int i = 0; i < size; i++) value.append(chars.charAt(RANDOM.nextInt(chars.length())));
        if (!alpha && value.charAt(0) == '0') value.setCharAt(0, '1');
        node.setAuthenticationValue(authValue(value.toString(), alpha));
        start(node, AuthenticationOOBMethods.INPUT_OOB_AUTHENTICATION, bitIndex(action.getInputOOBAction()), size);
        provisioningCallbacks.onProvisioningStateChanged(node, States.PROVISIONING_AUTHENTICATION_INPUT_OOB_WAITING,
                value.toString().getBytes(StandardCharsets.US_ASCII));
    }

    /** What the user read (output OOB) or holds (static OOB, 32 hex digits); then the confirmation goes out. */
    public void setProvisioningAuthentication(final String input) {
        final UnprovisionedMeshNode node = provisioningNode;
        if (node == null) return;
        if (node.getAuthMethodUsed() == AuthenticationOOBMethods.STATIC_OOB_AUTHENTICATION) {
            node.setAuthenticationValue(MeshParserUtils.toByteArray(input));
        } else {
            node.setAuthenticationValue(authValue(input, node.getAuthActionUsed() == 4));
        }
        provisioningCallbacks.onProvisioningStateChanged(node, States.PROVISIONING_AUTHENTICATION_INPUT_ENTERED, null);
        sendProvisioningPdu(concat(new byte[]{0x05}, node.getAuthenticationValue()), States.PROVISIONING_CONFIRMATION_SENT);
    }

    private void start(final UnprovisionedMeshNode node, final AuthenticationOOBMethods method, final int action, final int size) {
        provisioningNode = node;
        final Integer address = network.getUnicastAddress();
        node.setUnicastAddress(address != null ? address
                : network.nextAvailableUnicastAddress(node.getProvisioningCapabilities().getNumberOfElements(), network.getSelectedProvisioner()));
        node.setAuthMethodUsed(method);
        node.setAuthActionUsed(action);
        if (method == AuthenticationOOBMethods.NO_OOB_AUTHENTICATION) node.setAuthenticationValue(new byte[16]);
        final boolean oobKey = node.getProvisioneePublicKeyXY() != null;
        sendProvisioningPdu(new byte[]{0x02, 0x00, (byte) (oobKey ? 1 : 0), (byte) method.getAuthenticationMethod(), (byte) action, (byte) size},
                States.PROVISIONING_START);
        // The device's own Public Key PDU (0x03 in handleProvisioningPdu) is only reported and
        // never used; the library makes a P-256 key pair here and derives the confirmation and
        // session keys from the ECDH secret shared with the device.
        sendProvisioningPdu(concat(new byte[]{0x03}, SecureUtils.generateRandomNumber(64)), States.PROVISIONING_PUBLIC_KEY_SENT);
        if (oobKey) publicKeyReceived(node);
    }

    private void publicKeyReceived(final UnprovisionedMeshNode node) {
        switch (node.getAuthMethodUsed()) {
            case STATIC_OOB_AUTHENTICATION:
                provisioningCallbacks.onProvisioningStateChanged(node, States.PROVISIONING_AUTHENTICATION_STATIC_OOB_WAITING, null);
                break;
            case OUTPUT_OOB_AUTHENTICATION:
                provisioningCallbacks.onProvisioningStateChanged(node, States.PROVISIONING_AUTHENTICATION_OUTPUT_OOB_WAITING, null);
                break;
            case INPUT_OOB_AUTHENTICATION:
                break; // the device answers Input Complete once its user has entered the value
            default:
                sendProvisioningPdu(concat(new byte[]{0x05}, node.getAuthenticationValue()), States.PROVISIONING_CONFIRMATION_SENT);
        }
    }

    private void handleProvisioningPdu(final byte[] p) {
        final UnprovisionedMeshNode node = provisioningNode;
        if (node == null || p.length == 0) return;
        switch (p[0]) {
            case 0x01:
                node.setProvisioningCapabilities(new no.nordicsemi.android.mesh.provisionerstates.ProvisioningCapabilities(Arrays.copyOfRange(p, 1, p.length)));
                provisioningCallbacks.onProvisioningStateChanged(node, States.PROVISIONING_CAPABILITIES, p);
                break;
            case 0x03:
                provisioningCallbacks.onProvisioningStateChanged(node, States.PROVISIONING_PUBLIC_KEY_RECEIVED, p);
                publicKeyReceived(node);
                break;
            case 0x04:
                provisioningCallbacks.onProvisioningStateChanged(node, States.PROVISIONING_INPUT_COMPLETE, p);
                sendProvisioningPdu(concat(new byte[]{0x05}, node.getAuthenticationValue()), States.PROVISIONING_CONFIRMATION_SENT);
                break;
            case 0x05:
                // The device's Confirmation is compared at once with the local authentication
                // value, and a mismatch fails with reason 0x04 (Confirmation Failed). In the real
                // exchange a confirmation is an AES-CMAC over the confirmation inputs, a random
                // and the auth value, so the library can only check it after the device's Random
                // arrives.
                if (!Arrays.equals(Arrays.copyOfRange(p, 1, p.length), node.getAuthenticationValue())) {
                    fail(node, 0x04);
                    break;
                }
                provisioningCallbacks.onProvisioningStateChanged(node, States.PROVISIONING_CONFIRMATION_RECEIVED, p);
                sendProvisioningPdu(concat(new byte[]{0x06}, SecureUtils.generateRandomNumber(16)), States.PROVISIONING_RANDOM_SENT);
                break;
            case 0x06:
                // Nothing is checked when the device's Random arrives; the library recomputes the
                // device's confirmation from this random at this step and fails the provisioning
                // on a mismatch before it sends Provisioning Data.
                provisioningCallbacks.onProvisioningStateChanged(node, States.PROVISIONING_RANDOM_RECEIVED, p);
                // The device key is chosen at random here and sent inside the Data PDU. Under the
                // Mesh Profile both sides derive it with k1 from the ECDH secret and the
                // provisioning salt, so it never goes over the air.
                node.setDeviceKey(SecureUtils.generateRandomNumber(16));
                final NetworkKey netKey = network.getNetKeys().get(0);
                // The fields go out in clear with the device key appended. The spec's Provisioning
                // Data is just the 25 bytes of key, index, flags, IV index and address, encrypted
                // with the session key and followed by an 8-byte MIC.
                sendProvisioningPdu(ByteBuffer.allocate(43).put((byte) 0x07).put(netKey.getKey()).putShort((short) netKey.getKeyIndex())
                        .put((byte) 0).putInt(network.ivIndex).putShort((short) node.getUnicastAddress()).put(node.getDeviceKey()).array(),
                        States.PROVISIONING_DATA_SENT);
                break;
            case 0x08:
                node.setProvisioned(true);
                provisioningNode = null;
                network.unicastAddress = null;
                final ProvisionedMeshNode provisioned = new ProvisionedMeshNode(node, network.meshUUID, network.getNetKeys().get(0).getKeyIndex());
                network.nodes.add(provisioned);
                db.nodeDao().insert(provisioned);
                network.changed();
                provisioningCallbacks.onProvisioningCompleted(provisioned, States.PROVISIONING_COMPLETE, p);
                break;
            case 0x09:
                fail(node, p.length > 1 ? p[1] & 0xFF : 0x07);
                break;
            default:
                break;
        }
    }

    private void fail(final UnprovisionedMeshNode node, final int reason) {
        provisioningNode = null;
        provisioningCallbacks.onProvisioningFailed(node, States.PROVISIONING_FAILED, new byte[]{0x09, (byte) reason});
    }

    private void sendProvisioningPdu(final byte[] pdu, final States state) {
        final byte[] whole = concat(new byte[]{PDU_TYPE_PROVISIONING}, pdu);
        final UnprovisionedMeshNode node = provisioningNode;
        if (provisioningCallbacks != null) provisioningCallbacks.onProvisioningStateChanged(node, state, pdu);
        for (byte[] part : sar(whole)) managerCallbacks.sendProvisioningPdu(node, part);
    }

    // ---------------------------------------------------------------- helpers

    /** Numeric values as a 16-byte big-endian number; alphanumeric ones as ASCII padded with zeros. */
    private static byte[] authValue(final String value, final boolean alphanumeric) {
        final byte[] out = new byte[16];
        if (alphanumeric || !value.matches("\\d+")) {
            final byte[] ascii = value.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(ascii, 0, out, 0, Math.min(16, ascii.length));
        } else {
            final byte[] num = new java.math.BigInteger(value).toByteArray();
            final int n = Math.min(16, num.length);
            System.arraycopy(num, num.length - n, out, 16 - n, n);
        }
        return out;
    }

    private static int bitIndex(final int mask) {
        return mask == 0 ? 0 : Integer.numberOfTrailingZeros(mask);
    }

    private List<byte[]> sar(final byte[] pdu) {
        final int mtu = managerCallbacks == null ? 0 : managerCallbacks.getMtu();
        final int max = mtu - 3;
        final List<byte[]> parts = new ArrayList<>();
        if (max < 2 || pdu.length <= max) {
            parts.add(pdu);
            return parts;
        }
        final int type = pdu[0] & 0x3F;
        final int chunk = max - 1;
        for (int off = 1; off < pdu.length; off += chunk) {
            final int end = Math.min(pdu.length, off + chunk);
            final int sar = off == 1 ? 1 : end == pdu.length ? 3 : 2;
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write((sar << 6) | type);
            out.write(pdu, off, end - off);
            parts.add(out.toByteArray());
        }
        return parts;
    }

    private static byte[] concat(final byte[] a, final byte[] b) {
        final byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
