package no.nordicsemi.android.mesh.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Part of the mesh library stand-in: what Room would generate for MeshNetworkDb, written by hand so that the
 * DAO getters return the first commit's implementations. Tables follow the columns of their SQL.
 */
public final class MeshNetworkDb_Impl extends MeshNetworkDb {
    private static final String[] TABLES = {"mesh_network", "network_key", "application_key", "nodes"};
    private volatile ProvisionedMeshNodesDao nodesDao;
    private volatile ProvisionedMeshNodeDao nodeDao;
    private volatile NetworkKeysDao networkKeysDao;
    private volatile ApplicationKeysDao applicationKeysDao;
    private volatile ApplicationKeyDao applicationKeyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `mesh_network` (`mesh_uuid` TEXT NOT NULL, `mesh_name` TEXT, `timestamp` INTEGER NOT NULL, `iv_index` INTEGER NOT NULL, `provisioners` TEXT, `groups` TEXT, `scenes` TEXT, PRIMARY KEY(`mesh_uuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `network_key` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mesh_uuid` TEXT, `index` INTEGER NOT NULL, `name` TEXT, `key` BLOB, `old_key` BLOB, `phase` INTEGER NOT NULL, `security` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, UNIQUE(`mesh_uuid`, `index`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `application_key` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mesh_uuid` TEXT, `index` INTEGER NOT NULL, `name` TEXT, `key` BLOB, `old_key` BLOB, `bound_key_index` INTEGER NOT NULL, UNIQUE(`mesh_uuid`, `index`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `nodes` (`uuid` TEXT NOT NULL, `mesh_uuid` TEXT, `timestamp` INTEGER NOT NULL, `name` TEXT, `scene` INTEGER, `ttl` INTEGER, `secureNetworkBeacon` INTEGER, `security` INTEGER NOT NULL, `unicast_address` INTEGER NOT NULL, `configured` INTEGER NOT NULL, `device_key` BLOB, `seq_number` INTEGER NOT NULL, `cid` INTEGER, `pid` INTEGER, `vid` INTEGER, `crpl` INTEGER, `netKeys` TEXT, `appKeys` TEXT, `elements` TEXT, `excluded` INTEGER NOT NULL, `networkTransmitCount` INTEGER, `networkIntervalSteps` INTEGER, `relayTransmitCount` INTEGER, `relayIntervalSteps` INTEGER, `friend` INTEGER, `lowPower` INTEGER, `proxy` INTEGER, `relay` INTEGER, PRIMARY KEY(`uuid`))");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                for (String t : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + t + "`");
            }

            // Room's generated delegate runs each RoomDatabase.Callback added through the builder
            // here and in onOpen; this one runs none.
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // Both identity hashes are one fixed string, where Room passes a hash of the schema.
        final SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new RoomOpenHelper(config, delegate, "mesh-network-1", "mesh-network-1"))
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    /**
     * Room's generated version checks for the main thread, deletes inside a transaction, then
     * checkpoints and vacuums; this runs bare deletes.
     */
    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        for (String t : TABLES) db.execSQL("DELETE FROM `" + t + "`");
    }

    /**
     * Room's generated getters build the DAO under a lock; these check the volatile field without
     * one.
     */
    @Override
    public ProvisionedMeshNodesDao nodesDao() {
        if (nodesDao == null) nodesDao = new ProvisionedMeshNodesDao_Impl(this);
        return nodesDao;
    }

    @Override
    public ProvisionedMeshNodeDao nodeDao() {
        if (nodeDao == null) nodeDao = new ProvisionedMeshNodeDao_Impl(this);
        return nodeDao;
    }

    @Override
    public NetworkKeysDao networkKeysDao() {
        if (networkKeysDao == null) networkKeysDao = new NetworkKeysDao_Impl(this);
        return networkKeysDao;
    }

    @Override
    public ApplicationKeysDao applicationKeysDao() {
        if (applicationKeysDao == null) applicationKeysDao = new ApplicationKeysDao_Impl(this);
        return applicationKeysDao;
    }

    @Override
    public ApplicationKeyDao applicationKeyDao() {
        if (applicationKeyDao == null) applicationKeyDao = new ApplicationKeyDao_Impl(this);
        return applicationKeyDao;
    }
}
