package standin.mesh;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's mesh devices (VM40, BooMax, ITC, SD100, WM500/WM400 RX and TX …): a set of nodes
 * behind one GATT proxy. It speaks the plain PDUs of the mesh library stand-in (see
 * no.nordicsemi.android.mesh.MeshManagerApi: no mesh security, no segmentation, no provisioning crypto).
 *
 * <p>API for the BLE side (the test attachment through Robolectric's Bluetooth shadows):
 * <ul>
 * <li>{@link #addNode(String, VendorBehaviour)} adds a node advertising under a name (the app picks the
 * family by it: "VM40-…", "BM-…", "ITC1-…", "SD100-…", "R5-…", "T5-…" …);</li>
 * <li>{@link #getNodes()}: each {@link Node} gives its BLE address, advertised name, service UUID
 * ({@link #MESH_PROVISIONING_SERVICE} 0x1827 while unprovisioned, {@link #MESH_PROXY_SERVICE} 0x1828 after)
 * and service data (device UUID + 2 bytes OOB info; once provisioned: 0x01, 6 zero bytes, unicast address
 * big-endian, 8 random bytes = node identity);</li>
 * <li>{@link #connect(String)} tells which node the GATT link is with (by BLE address);</li>
 * <li>{@link #onWrite(UUID, byte[])} takes a write to the provisioning (0x2ADB) or proxy (0x2ADD) data-in
 * characteristic and returns the notifications to send on the matching data-out characteristic
 * (0x2ADC / 0x2ADE), in order;</li>
 * <li>{@link #reports()} gives the network PDUs the nodes send on their own (to the app's last address), for the
 * proxy data-out characteristic.</li>
 * </ul>
 * Through the proxy, a message reaches the node(s) at its destination (unicast, group or all-nodes);
 * Config messages are answered by the node from its state, everything else goes to its family's
 * {@link VendorBehaviour}.
 */
public class StandInMesh {
    public static final UUID MESH_PROVISIONING_SERVICE = uuid16(0x1827);
    public static final UUID MESH_PROVISIONING_DATA_IN = uuid16(0x2ADB);
    public static final UUID MESH_PROVISIONING_DATA_OUT = uuid16(0x2ADC);
    public static final UUID MESH_PROXY_SERVICE = uuid16(0x1828);
    public static final UUID MESH_PROXY_DATA_IN = uuid16(0x2ADD);
    public static final UUID MESH_PROXY_DATA_OUT = uuid16(0x2ADE);

    private static final SecureRandom RANDOM = new SecureRandom();
    private final List<Node> nodes = new ArrayList<>();
    private Node connected;
    private byte[] sarBuffer;
    private int appAddress; // the last sender of a network PDU: where the nodes' own reports go

    private static UUID uuid16(final int id) {
        return UUID.fromString(String.format(Locale.US, "0000%04X-0000-1000-8000-00805F9B34FB", id));
    }

    /** Adds an unprovisioned node with one element (Config Server, Generic OnOff Server). */
    public synchronized Node addNode(final String name, final VendorBehaviour behaviour) {
        final Node node = new Node(name, String.format(Locale.US, "C0:FF:EE:00:%02X:%02X", nodes.size() >> 8, nodes.size() & 0xFF),
                behaviour == null ? new RecordingBehaviour() : behaviour);
        nodes.add(node);
        return node;
    }

    public synchronized List<Node> getNodes() {
        return new ArrayList<>(nodes);
    }

    public synchronized Node getNode(final String bleAddress) {
        for (Node n : nodes) if (n.bleAddress.equalsIgnoreCase(bleAddress)) return n;
        return null;
    }

    /** The node whose GATT server the phone is connected to. */
    public synchronized void connect(final String bleAddress) {
        connected = getNode(bleAddress);
        sarBuffer = null;
    }

    /** A write on a data-in characteristic; the notifications for the matching data-out characteristic. */
    public synchronized List<byte[]> onWrite(final UUID characteristic, final byte[] value) {
        if (value == null || value.length == 0) return Collections.emptyList();
        final int sar = (value[0] & 0xFF) >> 6;
        final byte[] pdu;
        if (sar == 0) {
            pdu = value;
        } else {
            final byte[] body = Arrays.copyOfRange(value, 1, value.length);
            sarBuffer = sar == 1 ? concat(new byte[]{(byte) (value[0] & 0x3F)}, body) : sarBuffer == null ? null : concat(sarBuffer, body);
            if (sar != 3 || sarBuffer == null) return Collections.emptyList();
            pdu = sarBuffer;
            sarBuffer = null;
        }
        final Node link = connected != null ? connected : firstNode(MESH_PROVISIONING_DATA_IN.equals(characteristic));
        if (link == null) return Collections.emptyList();
        final int type = pdu[0] & 0x3F;
        if (MESH_PROVISIONING_DATA_IN.equals(characteristic) && type == 0x03 && !link.provisioned)
            return link.onProvisioningPdu(Arrays.copyOfRange(pdu, 1, pdu.length));
        if (MESH_PROXY_DATA_IN.equals(characteristic) && link.provisioned && pdu.length >= 6) {
            if (type == 0x02) return link.onProxyConfiguration(pdu);
            if (type == 0x00) return route(pdu);
        }
        return Collections.emptyList();
    }

    private Node firstNode(final boolean unprovisioned) {
        for (Node n : nodes) if (n.provisioned != unprovisioned) return n;
        return null;
    }

    /** Delivers a network PDU to each provisioned node at its destination; their answers in order. */
    private List<byte[]> route(final byte[] pdu) {
        final int src = ((pdu[1] & 0xFF) << 8) | (pdu[2] & 0xFF);
        final int dst = ((pdu[3] & 0xFF) << 8) | (pdu[4] & 0xFF);
        final byte[] access = Arrays.copyOfRange(pdu, 5, pdu.length);
        appAddress = src;
        final List<byte[]> out = new ArrayList<>();
        for (Node n : new ArrayList<>(nodes))
            if (n.provisioned && n.isAddressedBy(dst))
                for (byte[] reply : n.onAccessMessage(src, dst, access))
                    out.add(ByteBuffer.allocate(5 + reply.length).put((byte) 0x00).putShort((short) n.unicastAddress)
                            .putShort((short) src).put(reply).array());
        return out;
    }

    /** The network PDUs of what the provisioned nodes send on their own now ({@link VendorBehaviour#report()}). */
    public synchronized List<byte[]> reports() {
        final List<byte[]> out = new ArrayList<>();
        for (Node n : nodes) {
            final List<byte[]> reports = n.provisioned && appAddress != 0 ? n.behaviour.report() : null;
            if (reports != null)
                for (byte[] r : reports)
                    out.add(ByteBuffer.allocate(5 + r.length).put((byte) 0x00).putShort((short) n.unicastAddress)
                            .putShort((short) appAddress).put(r).array());
        }
        return out;
    }

    private static byte[] concat(final byte[] a, final byte[] b) {
        final byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] provisioning(final byte... body) {
        return concat(new byte[]{0x03}, body);
    }

    /** One stand-in node and the state the app sets in it. */
    public static class Node {
        final String name;
        final String bleAddress;
        final UUID deviceUuid = UUID.randomUUID();
        final VendorBehaviour behaviour;
        // what it reports
        int elementCount = 1;
        int companyId = 0x0059;
        int productId = 0x0001;
        int versionId = 0x0001;
        byte[] staticOob;
        int outputOobActions;
        int inputOobActions;
        // provisioning run
        int authMethod;
        int authAction;
        byte[] authValue;
        String outputOobValue;
        // state once provisioned
        boolean provisioned;
        int unicastAddress;
        int netKeyIndex;
        byte[] netKey;
        byte[] deviceKey;
        int ivIndex;
        int defaultTtl = 5;
        int networkTransmit = 0x00;
        int relay = 0x01;
        int relayRetransmit = 0x00;
        int gattProxy = 0x01;
        final Map<Integer, byte[]> appKeys = new LinkedHashMap<>();
        final Map<String, Set<Integer>> bindings = new HashMap<>();
        final Set<Integer> subscriptions = new HashSet<>();
        private final byte[] identityRandom = new byte[8];

        Node(final String name, final String bleAddress, final VendorBehaviour behaviour) {
            this.name = name;
            this.bleAddress = bleAddress;
            this.behaviour = behaviour;
            RANDOM.nextBytes(identityRandom);
        }

        public String getName() { return name; }

        public String getAddress() { return bleAddress; }

        public UUID getDeviceUuid() { return deviceUuid; }

        public VendorBehaviour getBehaviour() { return behaviour; }

        public boolean isProvisioned() { return provisioned; }

        public int getUnicastAddress() { return unicastAddress; }

        public int getDefaultTtl() { return defaultTtl; }

        public Map<Integer, byte[]> getAppKeys() { return appKeys; }

        /** App key indexes bound to the model on the element. */
        public Set<Integer> getBoundAppKeys(final int elementAddress, final int modelId) {
            final Set<Integer> s = bindings.get(elementAddress + "/" + modelId);
            return s == null ? Collections.emptySet() : s;
        }

        /** The number this node shows for output OOB authentication during a run. */
        public String getOutputOobValue() { return outputOobValue; }

        /** Offers static OOB authentication with this 16-byte value. */
        public Node setStaticOob(final byte[] value) {
            staticOob = value;
            return this;
        }

        /** Offers output / input OOB with these action bit masks (e.g. 0x0008 output numeric). */
        public Node setOobActions(final int outputActions, final int inputActions) {
            outputOobActions = outputActions;
            inputOobActions = inputActions;
            return this;
        }

        public Node setElementCount(final int elementCount) {
            this.elementCount = elementCount;
            return this;
        }

        public UUID getServiceUuid() {
            return provisioned ? MESH_PROXY_SERVICE : MESH_PROVISIONING_SERVICE;
        }

        public byte[] getServiceData() {
            if (!provisioned)
                return ByteBuffer.allocate(18).putLong(deviceUuid.getMostSignificantBits()).putLong(deviceUuid.getLeastSignificantBits())
                        .putShort((short) 0).array();
            return ByteBuffer.allocate(17).put((byte) 0x01).put(new byte[6]).putShort((short) unicastAddress).put(identityRandom).array();
        }

        boolean isAddressedBy(final int dst) {
            if (dst >= unicastAddress && dst < unicastAddress + elementCount) return true;
            return dst == 0xFFFF || (dst == 0xFFFC && gattProxy == 1) || (dst == 0xFFFE && relay == 1) || subscriptions.contains(dst);
        }

        // ------------------------------------------------------------ provisioning

        List<byte[]> onProvisioningPdu(final byte[] p) {
            switch (p[0]) {
                case 0x00: // Invite
                    return Collections.singletonList(provisioning((byte) 0x01, (byte) elementCount, (byte) 0x00, (byte) 0x01, (byte) 0x00,
                            (byte) (staticOob != null ? 1 : 0), (byte) (outputOobActions != 0 ? 4 : 0),
                            (byte) (outputOobActions >> 8), (byte) outputOobActions, (byte) (inputOobActions != 0 ? 4 : 0),
                            (byte) (inputOobActions >> 8), (byte) inputOobActions));
                case 0x02: // Start: algorithm, public key, method, action, size
                    authMethod = p[3];
                    authAction = p[4];
                    authValue = authValueFor(authMethod, p[5]);
                    return Collections.emptyList();
                case 0x03: { // the provisioner's public key
                    final List<byte[]> out = new ArrayList<>();
                    final byte[] key = new byte[64];
                    RANDOM.nextBytes(key);
                    out.add(provisioning(concat(new byte[]{0x03}, key)));
                    if (authMethod == 3) out.add(provisioning((byte) 0x04)); // input OOB: the user has typed the value
                    return out;
                }
                case 0x05: { // Confirmation: the provisioner's authentication value
                    final byte[] theirs = Arrays.copyOfRange(p, 1, p.length);
                    if (authMethod == 3) authValue = theirs; // what the phone showed is what the user typed
                    if (!Arrays.equals(theirs, authValue)) return Collections.singletonList(provisioning((byte) 0x09, (byte) 0x04));
                    return Collections.singletonList(provisioning(concat(new byte[]{0x05}, authValue)));
                }
                case 0x06: { // Random
                    final byte[] random = new byte[17];
                    RANDOM.nextBytes(random);
                    random[0] = 0x06;
                    return Collections.singletonList(provisioning(random));
                }
                case 0x07: { // Data: net key, key index, flags, IV index, unicast address, device key
                    if (p.length < 42) return Collections.singletonList(provisioning((byte) 0x09, (byte) 0x02));
                    final ByteBuffer b = ByteBuffer.wrap(p, 1, p.length - 1);
                    netKey = new byte[16];
                    b.get(netKey);
                    netKeyIndex = b.getShort() & 0xFFFF;
                    b.get();
                    ivIndex = b.getInt();
                    unicastAddress = b.getShort() & 0xFFFF;
                    deviceKey = new byte[16];
                    b.get(deviceKey);
                    provisioned = true;
                    return Collections.singletonList(provisioning((byte) 0x08));
                }
                default:
                    return Collections.singletonList(provisioning((byte) 0x09, (byte) 0x03));
            }
        }

        private byte[] authValueFor(final int method, final int size) {
            final byte[] value = new byte[16];
            if (method == 1 && staticOob != null) return staticOob.clone();
            if (method == 2) { // output OOB: the node shows a number of `size` digits
                final StringBuilder sb = new StringBuilder();
                for (int i = 0; i < Math.max(1, size); i++) sb.append(i == 0 ? 1 + RANDOM.nextInt(9) : RANDOM.nextInt(10));
                outputOobValue = sb.toString();
                final byte[] num = new java.math.BigInteger(outputOobValue).toByteArray();
                final int n = Math.min(16, num.length);
                System.arraycopy(num, num.length - n, value, 16 - n, n);
            }
            return value;
        }

        // ------------------------------------------------------------ proxy

        List<byte[]> onProxyConfiguration(final byte[] pdu) {
            final int src = ((pdu[1] & 0xFF) << 8) | (pdu[2] & 0xFF);
            final int opcode = pdu[5] & 0xFF;
            if (opcode > 0x02) return Collections.emptyList();
            final int filterType = opcode == 0x00 && pdu.length > 6 ? pdu[6] : 0x01;
            return Collections.singletonList(ByteBuffer.allocate(9).put((byte) 0x02).putShort((short) unicastAddress)
                    .putShort((short) src).put((byte) 0x03).put((byte) filterType).putShort((short) 0).array());
        }

        // ------------------------------------------------------------ access messages

        List<byte[]> onAccessMessage(final int src, final int dst, final byte[] access) {
            final int n = (access[0] & 0xFF) < 0x80 ? 1 : (access[0] & 0xFF) < 0xC0 ? 2 : 3;
            if (access.length < n) return Collections.emptyList();
            int opcode = 0;
            for (int i = 0; i < n; i++) opcode = (opcode << 8) | (access[i] & 0xFF);
            final byte[] p = Arrays.copyOfRange(access, n, access.length);
            final byte[] config = onConfigMessage(opcode, p);
            if (config != null) {
                if (opcode == 0x8049) reset();
                return Collections.singletonList(config);
            }
            if (isConfigOpcode(opcode)) return Collections.emptyList();
            final List<byte[]> replies = behaviour.onVendorMessage(src, opcode, p);
            return replies == null ? Collections.emptyList() : replies;
        }

        private static boolean isConfigOpcode(final int opcode) {
            return opcode <= 0x06 || (opcode >= 0x8000 && opcode <= 0x807F);
        }

        /** The Config answer from this node's state, or null when the opcode is not one it answers. */
        private byte[] onConfigMessage(final int opcode, final byte[] p) {
            switch (opcode) {
                case 0x8008: return composition();
                case 0x800C: return new byte[]{(byte) 0x80, 0x0E, (byte) defaultTtl};
                case 0x800D:
                    if (p.length < 1) return null;
                    defaultTtl = p[0] & 0xFF;
                    return new byte[]{(byte) 0x80, 0x0E, (byte) defaultTtl};
                case 0x8012: return new byte[]{(byte) 0x80, 0x14, (byte) gattProxy};
                case 0x8013:
                    if (p.length < 1) return null;
                    gattProxy = p[0] & 0xFF;
                    return new byte[]{(byte) 0x80, 0x14, (byte) gattProxy};
                case 0x8023: return new byte[]{(byte) 0x80, 0x25, (byte) networkTransmit};
                case 0x8024:
                    if (p.length < 1) return null;
                    networkTransmit = p[0] & 0xFF;
                    return new byte[]{(byte) 0x80, 0x25, (byte) networkTransmit};
                case 0x8026: return new byte[]{(byte) 0x80, 0x28, (byte) relay, (byte) relayRetransmit};
                case 0x8027:
                    if (p.length < 2) return null;
                    relay = p[0] & 0xFF;
                    relayRetransmit = p[1] & 0xFF;
                    return new byte[]{(byte) 0x80, 0x28, (byte) relay, (byte) relayRetransmit};
                case 0x00: { // AppKey Add: packed indexes (3), key (16)
                    if (p.length < 19) return null;
                    final int packed = (p[0] & 0xFF) | ((p[1] & 0xFF) << 8) | ((p[2] & 0xFF) << 16);
                    final int status;
                    if ((packed & 0xFFF) != netKeyIndex) status = 0x04; // invalid net key index
                    else if (appKeys.containsKey(packed >> 12) && !Arrays.equals(appKeys.get(packed >> 12), Arrays.copyOfRange(p, 3, 19))) status = 0x06; // key index already stored
                    else {
                        appKeys.put(packed >> 12, Arrays.copyOfRange(p, 3, 19));
                        status = 0x00;
                    }
                    return new byte[]{(byte) 0x80, 0x03, (byte) status, p[0], p[1], p[2]};
                }
                case 0x803D: // Model App Bind
                case 0x803F: { // Model App Unbind
                    if (p.length < 6) return null;
                    final int element = (p[0] & 0xFF) | ((p[1] & 0xFF) << 8);
                    final int keyIndex = ((p[2] & 0xFF) | ((p[3] & 0xFF) << 8)) & 0xFFF;
                    final int model = modelId(p, 4);
                    final int status;
                    if (element < unicastAddress || element >= unicastAddress + elementCount) status = 0x01;
                    else if (!hasModel(element, model)) status = 0x02;
                    else if (!appKeys.containsKey(keyIndex)) status = 0x03;
                    else {
                        final String k = element + "/" + model;
                        if (!bindings.containsKey(k)) bindings.put(k, new HashSet<>());
                        if (opcode == 0x803D) bindings.get(k).add(keyIndex);
                        else bindings.get(k).remove(keyIndex);
                        status = 0x00;
                    }
                    return concat(new byte[]{(byte) 0x80, 0x3E, (byte) status}, Arrays.copyOf(p, p.length));
                }
                case 0x804B: { // SIG Model App Get: element, model
                    if (p.length < 4) return null;
                    final int element = (p[0] & 0xFF) | ((p[1] & 0xFF) << 8);
                    final int model = (p[2] & 0xFF) | ((p[3] & 0xFF) << 8);
                    final int status = hasModel(element, model) ? 0x00 : 0x02;
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(0x80);
                    out.write(0x4C);
                    out.write(status);
                    out.write(p, 0, 4);
                    final List<Integer> keys = new ArrayList<>(getBoundAppKeys(element, model));
                    for (int i = 0; i < keys.size(); i += 2) {
                        final int a = keys.get(i);
                        if (i + 1 < keys.size()) {
                            final int v = a | (keys.get(i + 1) << 12);
                            out.write(v);
                            out.write(v >> 8);
                            out.write(v >> 16);
                        } else {
                            out.write(a);
                            out.write(a >> 8);
                        }
                    }
                    return out.toByteArray();
                }
                case 0x8049: return new byte[]{(byte) 0x80, 0x4A};
                default: return null;
            }
        }

        private static int modelId(final byte[] p, final int off) {
            final int sig = (p[off] & 0xFF) | ((p[off + 1] & 0xFF) << 8);
            if (p.length - off < 4) return sig;
            return (sig << 16) | ((p[off + 2] & 0xFF) | ((p[off + 3] & 0xFF) << 8));
        }

        /** Every element has the Generic OnOff Server (0x1000); the first one also the Config Server (0x0000). */
        private boolean hasModel(final int element, final int model) {
            return model == 0x1000 || (model == 0x0000 && element == unicastAddress);
        }

        /** Composition data page 0: ids, CRPL, features (relay, proxy), then the elements. */
        private byte[] composition() {
            final ByteBuffer b = ByteBuffer.allocate(2 + 10 + elementCount * 8 + 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put((byte) 0x02).put((byte) 0x00);
            b.putShort((short) companyId).putShort((short) productId).putShort((short) versionId)
                    .putShort((short) 0x0020).putShort((short) 0x0003);
            for (int i = 0; i < elementCount; i++) {
                b.putShort((short) 0).put((byte) (i == 0 ? 2 : 1)).put((byte) 0);
                if (i == 0) b.putShort((short) 0x0000);
                b.putShort((short) 0x1000);
            }
            return Arrays.copyOf(b.array(), b.position());
        }

        /** After Node Reset the node forgets the network and advertises as unprovisioned again. */
        private void reset() {
            provisioned = false;
            unicastAddress = 0;
            netKey = null;
            deviceKey = null;
            appKeys.clear();
            bindings.clear();
            subscriptions.clear();
            defaultTtl = 5;
        }
    }
}
