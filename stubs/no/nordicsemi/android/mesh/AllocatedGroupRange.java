package no.nordicsemi.android.mesh;

/** Stand-in for the mesh library's AllocatedGroupRange: group addresses a provisioner may hand out. */
public class AllocatedGroupRange extends Range {

    public AllocatedGroupRange(final int lowAddress, final int highAddress) {
        super(lowAddress, highAddress);
    }

    public int getLowAddress() { return lowerBound; }

    public int getHighAddress() { return upperBound; }
}
