package no.nordicsemi.android.mesh;

/** Stand-in for the mesh library's AllocatedSceneRange: scene numbers a provisioner may use. */
public class AllocatedSceneRange extends Range {

    public AllocatedSceneRange(final int firstScene, final int lastScene) {
        super(firstScene, lastScene);
    }

    public int getFirstScene() { return lowerBound; }

    public int getLastScene() { return upperBound; }
}
