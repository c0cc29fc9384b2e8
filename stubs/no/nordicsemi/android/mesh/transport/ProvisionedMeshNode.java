/*
 * Holds a node's stored fields behind plain getters and setters. The provisioning constructor
 * stamps the time and copies the name, address and device key. It records the single network key
 * index and adds placeholder elements at consecutive addresses.
 */
package no.nordicsemi.android.mesh.transport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.Features;
import no.nordicsemi.android.mesh.NodeKey;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.utils.NetworkTransmitSettings;
import no.nordicsemi.android.mesh.utils.RelaySettings;

/**
 * Stand-in for the mesh library's ProvisionedMeshNode: a node of the network as stored in the nodes table
 * (see mesh/data/ProvisionedMeshNodesDao_Impl). Its elements are keyed by element address; until the
 * composition data arrives they are placeholders, one per element the node reported while provisioning.
 */
public class ProvisionedMeshNode {
    public long mTimeStampInMillis;
    private String nodeName = "My Node";
    private Integer nodeScene = 0; // 0: in no group (the screens compare it with ==)
    private Integer ttl = 5;
    private Boolean secureNetworkBeaconSupported;
    private String meshUuid;
    private String uuid;
    private int security;
    private int unicastAddress;
    private boolean configured;
    private byte[] deviceKey;
    private int sequenceNumber;
    private Integer companyIdentifier;
    private Integer productIdentifier;
    private Integer versionIdentifier;
    private Integer crpl;
    private List<NodeKey> addedNetKeys = new ArrayList<>();
    private List<NodeKey> addedAppKeys = new ArrayList<>();
    private Map<Integer, Element> elements = new LinkedHashMap<>();
    private boolean excluded;
    private NetworkTransmitSettings networkTransmitSettings;
    private RelaySettings relaySettings;
    private Features nodeFeatures;

    public ProvisionedMeshNode() {
    }

    /** The node a finished provisioning run made, with the keys it was given. */
    public ProvisionedMeshNode(final UnprovisionedMeshNode node, final String meshUuid, final int netKeyIndex) {
        mTimeStampInMillis = System.currentTimeMillis();
        this.meshUuid = meshUuid;
        uuid = node.getDeviceUuid().toString().toUpperCase();
        nodeName = node.getNodeName();
        unicastAddress = node.getUnicastAddress();
        deviceKey = node.getDeviceKey();
        addedNetKeys.add(new NodeKey(netKeyIndex));
        // At least one placeholder is made, so a node that reports zero elements still gets its
        // unicast address; three elements at 0x0005 give the keys 0x0005 to 0x0007.
        final int count = Math.max(1, node.getProvisioningCapabilities().getNumberOfElements());
        for (int i = 0; i < count; i++)
            elements.put(unicastAddress + i, new Element(unicastAddress + i, 0, null));
    }

    public long getTimeStamp() { return mTimeStampInMillis; }

    public String getNodeName() { return nodeName; }

    public void setNodeName(final String nodeName) { this.nodeName = nodeName; }

    public Integer getNodeScene() { return nodeScene; }

    public void setNodeScene(final Integer nodeScene) { this.nodeScene = nodeScene; }

    public Integer getTtl() { return ttl; }

    public void setTtl(final Integer ttl) { this.ttl = ttl; }

    public Boolean isSecureNetworkBeaconSupported() { return secureNetworkBeaconSupported; }

    public void setSecureNetworkBeaconSupported(final Boolean supported) { this.secureNetworkBeaconSupported = supported; }

    public String getMeshUuid() { return meshUuid; }

    public void setMeshUuid(final String meshUuid) { this.meshUuid = meshUuid; }

    public String getUuid() { return uuid; }

    public void setUuid(final String uuid) { this.uuid = uuid; }

    public int getSecurity() { return security; }

    public void setSecurity(final int security) { this.security = security; }

    public int getUnicastAddress() { return unicastAddress; }

    public void setUnicastAddress(final int unicastAddress) { this.unicastAddress = unicastAddress; }

    /** The address of the node's last element. */
    public int getLastUnicastAddress() {
        // Uses the element count, not the highest key, and counts an empty map as one element:
        // address 0x0010 with no elements gives 0x0010.
        return unicastAddress + Math.max(1, elements.size()) - 1;
    }

    public boolean isConfigured() { return configured; }

    public void setConfigured(final boolean configured) { this.configured = configured; }

    public byte[] getDeviceKey() { return deviceKey; }

    public void setDeviceKey(final byte[] deviceKey) { this.deviceKey = deviceKey; }

    public int getSequenceNumber() { return sequenceNumber; }

    public void setSequenceNumber(final int sequenceNumber) { this.sequenceNumber = sequenceNumber; }

    public Integer getCompanyIdentifier() { return companyIdentifier; }

    public void setCompanyIdentifier(final Integer companyIdentifier) { this.companyIdentifier = companyIdentifier; }

    public Integer getProductIdentifier() { return productIdentifier; }

    public void setProductIdentifier(final Integer productIdentifier) { this.productIdentifier = productIdentifier; }

    public Integer getVersionIdentifier() { return versionIdentifier; }

    public void setVersionIdentifier(final Integer versionIdentifier) { this.versionIdentifier = versionIdentifier; }

    public Integer getCrpl() { return crpl; }

    public void setCrpl(final Integer crpl) { this.crpl = crpl; }

    public List<NodeKey> getAddedNetKeys() { return addedNetKeys; }

    /** Key indexes as the nodes table keeps them. */
    public void setAddedNetKeys(final List<Integer> keyIndexes) { addedNetKeys = toNodeKeys(keyIndexes); }

    public List<NodeKey> getAddedAppKeys() { return addedAppKeys; }

    public void setAddedAppKeys(final List<Integer> keyIndexes) { addedAppKeys = toNodeKeys(keyIndexes); }

    /** Records an application key the node accepted; false when it had it already. */
    public boolean addAppKey(final int keyIndex) {
        // A linear scan finds duplicates by index, so adding index 3 twice leaves one entry.
        for (NodeKey k : addedAppKeys) if (k.getIndex() == keyIndex) return false;
        return addedAppKeys.add(new NodeKey(keyIndex));
    }

    private static List<NodeKey> toNodeKeys(final List<Integer> keyIndexes) {
        final List<NodeKey> keys = new ArrayList<>();
        if (keyIndexes != null) for (Integer i : keyIndexes) keys.add(new NodeKey(i));
        return keys;
    }

    public Map<Integer, Element> getElements() { return elements; }

    public void setElements(final Map<Integer, Element> elements) { this.elements = elements == null ? new LinkedHashMap<>() : elements; }

    public boolean isExcluded() { return excluded; }

    public void setExcluded(final boolean excluded) { this.excluded = excluded; }

    public NetworkTransmitSettings getNetworkTransmitSettings() { return networkTransmitSettings; }

    public void setNetworkTransmitSettings(final NetworkTransmitSettings settings) { this.networkTransmitSettings = settings; }

    public RelaySettings getRelaySettings() { return relaySettings; }

    public void setRelaySettings(final RelaySettings relaySettings) { this.relaySettings = relaySettings; }

    public Features getNodeFeatures() { return nodeFeatures; }

    public void setNodeFeatures(final Features nodeFeatures) { this.nodeFeatures = nodeFeatures; }
}
