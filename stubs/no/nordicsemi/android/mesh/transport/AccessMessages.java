package no.nordicsemi.android.mesh.transport;

import java.util.Arrays;

/**
 * Part of the mesh library stand-in: turns a received access message (opcode then parameters) into the
 * status class for its opcode. Opcodes it does not know give null; MeshManagerApi hands those to
 * MeshStatusCallbacks.onUnknownPduReceived with the whole access payload.
 */
public final class AccessMessages {

    public static MeshMessage parse(final int src, final int dst, final byte[] access, final ProvisionedMeshNode sender) {
        if (access == null || access.length == 0) return null;
        final int n = MeshMessage.opCodeLength(access[0]);
        if (access.length < n) return null;
        int opCode = 0;
        for (int i = 0; i < n; i++) opCode = (opCode << 8) | (access[i] & 0xFF);
        final byte[] p = Arrays.copyOfRange(access, n, access.length);
        switch (opCode) {
            case ConfigCompositionDataStatus.OP_CODE: return p.length >= 11 ? new ConfigCompositionDataStatus(src, dst, p) : null;
            case ConfigDefaultTtlStatus.OP_CODE: return p.length >= 1 ? new ConfigDefaultTtlStatus(src, dst, p) : null;
            case ConfigGattProxyStatus.OP_CODE: return p.length >= 1 ? new ConfigGattProxyStatus(src, dst, p) : null;
            case ConfigNetworkTransmitStatus.OP_CODE: return p.length >= 1 ? new ConfigNetworkTransmitStatus(src, dst, p) : null;
            case ConfigRelayStatus.OP_CODE: return p.length >= 2 ? new ConfigRelayStatus(src, dst, p) : null;
            case ConfigNodeResetStatus.OP_CODE: return new ConfigNodeResetStatus(src, dst, p);
            case ConfigAppKeyStatus.OP_CODE: return p.length >= 4 ? new ConfigAppKeyStatus(src, dst, p) : null;
            case ConfigModelAppStatus.OP_CODE: return p.length >= 7 ? new ConfigModelAppStatus(src, dst, p) : null;
            case ConfigSigModelAppList.OP_CODE: return p.length >= 5 ? new ConfigSigModelAppList(src, dst, p) : null;
            case ConfigModelPublicationStatus.OP_CODE: return p.length >= 12 ? new ConfigModelPublicationStatus(src, dst, p) : null;
            case ConfigModelSubscriptionStatus.OP_CODE: return p.length >= 7 ? new ConfigModelSubscriptionStatus(src, dst, p) : null;
            case GenericLevelStatus.OP_CODE: return p.length >= 2 ? new GenericLevelStatus(src, dst, p) : null;
            case SceneStatus.OP_CODE: return p.length >= 3 ? new SceneStatus(src, dst, p) : null;
            case SceneRegisterStatus.OP_CODE: return p.length >= 3 ? new SceneRegisterStatus(src, dst, p) : null;
            default:
                if (n == 3) return new VendorModelMessageStatus(src, dst, opCode, p, access, vendorModelOf(sender, opCode & 0xFFFF));
                return null;
        }
    }

    /** Sets the addresses a message travels between (MeshManagerApi does this when it sends one). */
    public static void address(final MeshMessage message, final int src, final int dst) {
        message.mSrc = src;
        message.mDst = dst;
    }

    /** The id of the sender's vendor model whose company id matches the opcode's (LE in the opcode), or 0. */
    private static int vendorModelOf(final ProvisionedMeshNode node, final int companyLe) {
        final int company = ((companyLe & 0xFF) << 8) | (companyLe >> 8);
        if (node != null)
            for (Element e : node.getElements().values())
                for (Integer id : e.getMeshModels().keySet())
                    if (id > 0xFFFF && (id >>> 16) == company) return id;
        return 0;
    }

    private AccessMessages() {
    }
}
