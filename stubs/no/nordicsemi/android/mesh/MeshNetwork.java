package no.nordicsemi.android.mesh;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * Stand-in for the mesh library's MeshNetwork: keys, provisioners with their allocated ranges, nodes, groups
 * and scenes of one network. Every change is handed to MeshManagerApi, which stores it (mesh/data) and
 * reports it through MeshManagerCallbacks.onNetworkUpdated.
 */
public class MeshNetwork {
    final String meshUUID;
    String meshName = "Mesh Network";
    long timestamp = System.currentTimeMillis();
    int ivIndex;
    final List<NetworkKey> netKeys = new ArrayList<>();
    final List<ApplicationKey> appKeys = new ArrayList<>();
    final List<Provisioner> provisioners = new ArrayList<>();
    final List<ProvisionedMeshNode> nodes = new ArrayList<>();
    final List<Group> groups = new ArrayList<>();
    final List<Scene> scenes = new ArrayList<>();
    Integer unicastAddress;
    Object proxyFilter;
    Listener listener;

    interface Listener {
        void onNetworkChanged(MeshNetwork network);

        void onNodeChanged(ProvisionedMeshNode node);

        void onNodeDeleted(ProvisionedMeshNode node);
    }

    public MeshNetwork(final String meshUUID) {
        this.meshUUID = meshUUID;
    }

    public String getMeshUUID() { return meshUUID; }

    public String getMeshName() { return meshName; }

    public void setMeshName(final String meshName) {
        this.meshName = meshName;
        changed();
    }

    public int getIvIndex() { return ivIndex; }

    public List<NetworkKey> getNetKeys() { return netKeys; }

    public List<ApplicationKey> getAppKeys() { return appKeys; }

    /** The application key with this key index, or null. */
    public ApplicationKey getAppKey(final int keyIndex) {
        for (ApplicationKey key : appKeys) if (key.getKeyIndex() == keyIndex) return key;
        return null;
    }

    public List<Provisioner> getProvisioners() { return provisioners; }

    public boolean isProvisionerSelected() {
        for (Provisioner p : provisioners) if (p.isLastSelected()) return true;
        return false;
    }

    /** The provisioner marked last selected, else the first one. */
    public Provisioner getSelectedProvisioner() {
        for (Provisioner p : provisioners) if (p.isLastSelected()) return p;
        return provisioners.isEmpty() ? null : provisioners.get(0);
    }

    public void selectProvisioner(final Provisioner provisioner) {
        for (Provisioner p : provisioners) p.setLastSelected(p == provisioner);
        provisioner.setLastSelected(true);
        changed();
    }

    /**
     * The lowest block of rangeSize unicast addresses (0x0001 to 0x7FFF) that no provisioner's unicast range
     * overlaps; IllegalArgumentException when there is none.
     */
    public AllocatedUnicastRange nextAvailableUnicastAddressRange(final int rangeSize) {
        int low = 0x0001;
        while (low + rangeSize - 1 <= 0x7FFF) {
            final AllocatedUnicastRange range = new AllocatedUnicastRange(low, low + rangeSize - 1);
            int clash = -1;
            for (Provisioner p : provisioners)
                for (AllocatedUnicastRange r : p.getAllocatedUnicastRanges())
                    if (r.overlaps(range)) clash = Math.max(clash, r.getHighAddress());
            if (clash < 0) return range;
            low = clash + 1;
        }
        throw new IllegalArgumentException("No free unicast range of " + rangeSize + " addresses");
    }

    /** Adds the provisioner to the network, which is then stored like any other change. */
    public void addProvisioner(final Provisioner provisioner) {
        provisioners.add(provisioner);
        changed();
    }

    public List<ProvisionedMeshNode> getNodes() { return nodes; }

    /** The node owning this address (its unicast address or any of its elements'), or null. */
    public ProvisionedMeshNode getNode(final int address) {
        for (ProvisionedMeshNode node : nodes)
            if (address >= node.getUnicastAddress() && address <= node.getLastUnicastAddress()) return node;
        return null;
    }

    public ProvisionedMeshNode getNode(final String uuid) {
        for (ProvisionedMeshNode node : nodes) if (node.getUuid().equalsIgnoreCase(uuid)) return node;
        return null;
    }

    public boolean deleteNode(final ProvisionedMeshNode node) {
        final ProvisionedMeshNode stored = node == null ? null : getNode(node.getUuid());
        if (stored == null) return false;
        nodes.remove(stored);
        if (listener != null) listener.onNodeDeleted(stored);
        changed();
        return true;
    }

    public boolean updateNodeName(final ProvisionedMeshNode node, final String name) {
        final ProvisionedMeshNode stored = getNode(node.getUuid());
        if (stored == null) return false;
        stored.setNodeName(name);
        node.setNodeName(name);
        nodeChanged(stored);
        return true;
    }

    public boolean updateNodeScene(final ProvisionedMeshNode node, final int scene) {
        final ProvisionedMeshNode stored = getNode(node.getUuid());
        if (stored == null) return false;
        stored.setNodeScene(scene);
        node.setNodeScene(scene);
        nodeChanged(stored);
        return true;
    }

    public boolean updateElementName(final int elementAddress, final String name) {
        final ProvisionedMeshNode node = getNode(elementAddress);
        if (node == null || !node.getElements().containsKey(elementAddress)) return false;
        node.getElements().get(elementAddress).setName(name);
        nodeChanged(node);
        return true;
    }

    /**
     * The lowest address in the provisioner's unicast ranges where elementCount consecutive addresses are
     * free of nodes and of provisioners' own addresses; IllegalArgumentException when there is none.
     */
    public int nextAvailableUnicastAddress(final int elementCount, final Provisioner provisioner) {
        for (AllocatedUnicastRange range : provisioner.getAllocatedUnicastRanges()) {
            int address = range.getLowAddress();
            while (address + elementCount - 1 <= range.getHighAddress()) {
                final int clash = clashEnd(address, address + elementCount - 1);
                if (clash < 0) return address;
                address = clash + 1;
            }
        }
        throw new IllegalArgumentException("No allocated unicast range is available for " + elementCount + " elements");
    }

    /** The highest address in use inside [low, high], or -1 when the block is free. */
    private int clashEnd(final int low, final int high) {
        int end = -1;
        for (ProvisionedMeshNode n : nodes)
            if (n.getUnicastAddress() <= high && n.getLastUnicastAddress() >= low) end = Math.max(end, n.getLastUnicastAddress());
        for (Provisioner p : provisioners) {
            final Integer a = p.getProvisionerAddress();
            if (a != null && a >= low && a <= high) end = Math.max(end, a);
        }
        return end;
    }

    /** Reserves the address for the next node provisioned; false when a node already uses it. */
    public boolean assignUnicastAddress(final int address) {
        if (getNode(address) != null) return false;
        unicastAddress = address;
        return true;
    }

    public Integer getUnicastAddress() { return unicastAddress; }

    public List<Group> getGroups() { return groups; }

    public Group getGroup(final int address) {
        for (Group g : groups) if (g.getAddress() == address) return g;
        return null;
    }

    /** A new group at the next free address of the provisioner's group ranges (not yet added). */
    public Group createGroup(final Provisioner provisioner, final String name) {
        for (AllocatedGroupRange range : provisioner.getAllocatedGroupRanges())
            for (int a = range.getLowAddress(); a <= range.getHighAddress(); a++)
                if (getGroup(a) == null) return new Group(a, null, name, meshUUID);
        throw new IllegalArgumentException("No free group address");
    }

    /**
     * The provisioner argument is ignored here, and the address is not checked to be a valid group
     * address, which the library's MeshNetwork rejects with IllegalArgumentException.
     */
    public Group createGroup(final Provisioner provisioner, final int address, final String name) {
        if (getGroup(address) != null) throw new IllegalArgumentException("Group address already in use");
        return new Group(address, null, name, meshUUID);
    }

    /** A virtual-address group for the label UUID. */
    public Group createGroup(final UUID uuid, final Group parentGroup, final String name) {
        final Group group = new Group(no.nordicsemi.android.mesh.utils.MeshAddress.generateVirtualAddress(uuid), uuid, name, meshUUID);
        if (parentGroup != null) group.setParentAddress(parentGroup.getAddress());
        return group;
    }

    public boolean addGroup(final Group group) {
        if (group == null || getGroup(group.getAddress()) != null) return false;
        groups.add(group);
        changed();
        return true;
    }

    public boolean updateGroup(final Group group) {
        changed();
        return getGroup(group.getAddress()) != null;
    }

    public boolean removeGroup(final Group group) {
        final Group stored = group == null ? null : getGroup(group.getAddress());
        if (stored == null) return false;
        groups.remove(stored);
        changed();
        return true;
    }

    /** The models subscribed to the group's address. */
    public List<MeshModel> getModels(final Group group) {
        final List<MeshModel> models = new ArrayList<>();
        for (ProvisionedMeshNode node : nodes)
            for (Element e : node.getElements().values())
                for (MeshModel m : e.getMeshModels().values())
                    if (m.getSubscribedAddresses().contains(group.getAddress())) models.add(m);
        return models;
    }

    public List<Scene> getScenes() { return scenes; }

    /**
     * The filter is typed as Object in this stub, while the library's MeshNetwork holds a
     * ProxyFilter.
     */
    public Object getProxyFilter() { return proxyFilter; }

    public void setProxyFilter(final Object proxyFilter) { this.proxyFilter = proxyFilter; }

    void changed() {
        timestamp = System.currentTimeMillis();
        if (listener != null) listener.onNetworkChanged(this);
    }

    void nodeChanged(final ProvisionedMeshNode node) {
        if (listener != null) listener.onNodeChanged(node);
    }
}
