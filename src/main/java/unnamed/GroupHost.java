package unnamed;

import java.util.UUID;

import no.nordicsemi.android.mesh.Group;

/**
 * What the group dialogs ask of the screen that hosts them (GroupsFragment): make a group and add it
 * to the mesh network, and look one up.
 */
public interface GroupHost {

    Group createGroup();

    Group createGroup(String name);

    Group createGroup(UUID uuid, String name);

    boolean onGroupAdded(Group group);

    boolean onGroupAdded(String name, int address);

    default Group getSelectedGroup() {
        return null;
    }

    default Group findGroupByName(String name) {
        return null;
    }
}
