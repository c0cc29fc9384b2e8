package unnamed;

import no.nordicsemi.android.mesh.Group;

/**
 * Group callback
 */
public interface GroupCallback {
    /**
     * Called with the selected group
     *
     * @param group {@link Group}
     */
    void onGroupSelected(final Group group);

    /**
     * Called with the new index when it changes.
     */
    void onIndexChanged(final int index);
}
