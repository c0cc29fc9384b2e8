package no.nordicsemi.android.mesh.provisionerstates;

import java.util.UUID;

import no.nordicsemi.android.mesh.utils.AuthenticationOOBMethods;

/**
 * Stand-in for the mesh library's UnprovisionedMeshNode: the device being provisioned, what it reported and
 * what the run gives it (name, unicast address, device key).
 */
public class UnprovisionedMeshNode {
    private final UUID deviceUuid;
    private String nodeName = "My Node";
    private int unicastAddress;
    private int attentionTimer;
    private ProvisioningCapabilities provisioningCapabilities;
    private byte[] provisioneePublicKeyXY;
    private byte[] deviceKey;
    private AuthenticationOOBMethods authMethod = AuthenticationOOBMethods.NO_OOB_AUTHENTICATION;
    private int authAction;
    private byte[] authenticationValue;
    private boolean provisioned;

    public UnprovisionedMeshNode(final UUID deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public UUID getDeviceUuid() { return deviceUuid; }

    public String getNodeName() { return nodeName; }

    public void setNodeName(final String nodeName) { this.nodeName = nodeName; }

    public int getUnicastAddress() { return unicastAddress; }

    public void setUnicastAddress(final int unicastAddress) { this.unicastAddress = unicastAddress; }

    public int getAttentionTimer() { return attentionTimer; }

    public void setAttentionTimer(final int attentionTimer) { this.attentionTimer = attentionTimer; }

    public ProvisioningCapabilities getProvisioningCapabilities() { return provisioningCapabilities; }

    public void setProvisioningCapabilities(final ProvisioningCapabilities capabilities) { this.provisioningCapabilities = capabilities; }

    /** The device's public key read out of band; when set, the device is not asked for it. */
    public byte[] getProvisioneePublicKeyXY() { return provisioneePublicKeyXY; }

    public void setProvisioneePublicKeyXY(final byte[] publicKeyXY) { this.provisioneePublicKeyXY = publicKeyXY; }

    public byte[] getDeviceKey() { return deviceKey; }

    public void setDeviceKey(final byte[] deviceKey) { this.deviceKey = deviceKey; }

    public AuthenticationOOBMethods getAuthMethodUsed() { return authMethod; }

    public void setAuthMethodUsed(final AuthenticationOOBMethods authMethod) { this.authMethod = authMethod; }

    public int getAuthActionUsed() { return authAction; }

    public void setAuthActionUsed(final int authAction) { this.authAction = authAction; }

    public byte[] getAuthenticationValue() { return authenticationValue; }

    public void setAuthenticationValue(final byte[] value) { this.authenticationValue = value; }

    public boolean isProvisioned() { return provisioned; }

    public void setProvisioned(final boolean provisioned) { this.provisioned = provisioned; }
}
