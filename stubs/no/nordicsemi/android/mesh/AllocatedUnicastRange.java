package no.nordicsemi.android.mesh;

/** Stand-in for the mesh library's AllocatedUnicastRange: unicast addresses a provisioner may hand out. */
public class AllocatedUnicastRange extends Range {

    public AllocatedUnicastRange(final int lowAddress, final int highAddress) {
        super(lowAddress, highAddress);
    }

    public int getLowAddress() { return lowerBound; }

    public int getHighAddress() { return upperBound; }
}
