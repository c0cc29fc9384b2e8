package no.nordicsemi.android.mesh;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mesh library's Provisioner: a provisioner of the network with its own unicast address
 * and the unicast, group and scene ranges allocated to it.
 */
public class Provisioner {
    private String meshUuid;
    private final String provisionerUuid;
    /**
     * The name starts as null in this stub, while the library's provisioner starts with a default
     * name.
     */
    private String provisionerName;
    private Integer provisionerAddress;
    private int globalTtl = 5;
    private boolean lastSelected;
    private final List<AllocatedUnicastRange> allocatedUnicastRanges = new ArrayList<>();
    private final List<AllocatedGroupRange> allocatedGroupRanges = new ArrayList<>();
    private final List<AllocatedSceneRange> allocatedSceneRanges = new ArrayList<>();

    public Provisioner(final String provisionerUuid, final List<AllocatedUnicastRange> unicastRanges,
                       final List<AllocatedGroupRange> groupRanges, final List<AllocatedSceneRange> sceneRanges,
                       final String meshUuid) {
        this.provisionerUuid = provisionerUuid;
        this.meshUuid = meshUuid;
        allocatedUnicastRanges.addAll(unicastRanges);
        allocatedGroupRanges.addAll(groupRanges);
        allocatedSceneRanges.addAll(sceneRanges);
    }

    public String getMeshUuid() { return meshUuid; }

    public String getProvisionerUuid() { return provisionerUuid; }

    public String getProvisionerName() { return provisionerName; }

    public void setProvisionerName(final String provisionerName) { this.provisionerName = provisionerName; }

    public Integer getProvisionerAddress() { return provisionerAddress; }

    public void setProvisionerAddress(final Integer provisionerAddress) { this.provisionerAddress = provisionerAddress; }

    public int getGlobalTtl() { return globalTtl; }

    public void setGlobalTtl(final int globalTtl) { this.globalTtl = globalTtl; }

    public boolean isLastSelected() { return lastSelected; }

    public void setLastSelected(final boolean lastSelected) { this.lastSelected = lastSelected; }

    public List<AllocatedUnicastRange> getAllocatedUnicastRanges() { return allocatedUnicastRanges; }

    public List<AllocatedGroupRange> getAllocatedGroupRanges() { return allocatedGroupRanges; }

    public List<AllocatedSceneRange> getAllocatedSceneRanges() { return allocatedSceneRanges; }
}
