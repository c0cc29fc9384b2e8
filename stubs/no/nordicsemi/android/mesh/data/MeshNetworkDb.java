package no.nordicsemi.android.mesh.data;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Part of the mesh library stand-in: the Room database the first commit's DAO implementations run on.
 * It carries no @Database annotation, so Room's processor generates nothing for it; Room.databaseBuilder
 * finds the hand-written MeshNetworkDb_Impl, which creates the tables the DAOs' SQL names and returns the
 * first commit's *Dao_Impl classes. The network row itself (name, IV index, provisioners, groups, scenes as
 * JSON) has no first-commit DAO and is read and written here with bound parameters.
 */
public abstract class MeshNetworkDb extends RoomDatabase {
    public static final String NAME = "mesh_network_database";

    public abstract ProvisionedMeshNodesDao nodesDao();

    public abstract ProvisionedMeshNodeDao nodeDao();

    public abstract NetworkKeysDao networkKeysDao();

    public abstract ApplicationKeysDao applicationKeysDao();

    public abstract ApplicationKeyDao applicationKeyDao();

    public static MeshNetworkDb open(final Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), MeshNetworkDb.class, NAME)
                .allowMainThreadQueries()
                .build();
    }

    /** Columns mesh_uuid, mesh_name, timestamp, iv_index, provisioners, groups, scenes of the last stored network. */
    public Cursor queryNetwork() {
        return query("SELECT mesh_uuid, mesh_name, timestamp, iv_index, provisioners, groups, scenes FROM mesh_network ORDER BY timestamp DESC LIMIT 1", null);
    }

    public void saveNetwork(final String meshUuid, final String meshName, final long timestamp, final int ivIndex,
                            final String provisioners, final String groups, final String scenes) {
        getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO mesh_network (mesh_uuid, mesh_name, timestamp, iv_index, provisioners, groups, scenes) VALUES (?,?,?,?,?,?,?)",
                new Object[]{meshUuid, meshName, timestamp, ivIndex, provisioners, groups, scenes});
    }
}
