package no.nordicsemi.android.mesh;

/** Stand-in for the mesh library's Range: an inclusive range of addresses or scene numbers. */
public abstract class Range {
    protected int lowerBound;
    protected int upperBound;

    Range(final int lowerBound, final int upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public int getLowerBound() { return lowerBound; }

    public int getUpperBound() { return upperBound; }

    public boolean contains(final int value) {
        return value >= lowerBound && value <= upperBound;
    }

    /** True when the two ranges share at least one value. */
    public boolean overlaps(final Range other) {
        return lowerBound <= other.upperBound && other.lowerBound <= upperBound;
    }
}
