package no.nordicsemi.android.mesh;

/** Stand-in for the mesh library's NodeKey: the index of a key added to a node. */
public class NodeKey {
    private final int index;

    public NodeKey(final int index) {
        this.index = index;
    }

    public int getIndex() { return index; }
}
