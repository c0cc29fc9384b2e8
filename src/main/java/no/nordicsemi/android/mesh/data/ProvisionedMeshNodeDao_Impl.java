/*
 * Stores ProvisionedMeshNode objects in the nodes table, one row per node, with updates and
 * deletes matched on the node's uuid. Each insert, update or delete call runs in its own
 * transaction. Nested data is flattened before it is stored. The added net keys, app keys and
 * elements are turned into JSON text through MeshTypeConverters. The network transmit, relay and
 * feature objects are spread over their own columns and written as NULL when the object is absent.
 * The insert and update adapters bind the same 28 columns in the same order, and update adds the
 * uuid as a 29th parameter for its WHERE clause, so any column change has to be made in both.
 */
package no.nordicsemi.android.mesh.data;

import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.Features;
import no.nordicsemi.android.mesh.MeshTypeConverters;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.NetworkTransmitSettings;
import no.nordicsemi.android.mesh.utils.RelaySettings;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProvisionedMeshNodeDao_Impl implements ProvisionedMeshNodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProvisionedMeshNode;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProvisionedMeshNode;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProvisionedMeshNode;

  public ProvisionedMeshNodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvisionedMeshNode = new EntityInsertionAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a node that clashes with an existing row on a unique or primary key
        // replaces that row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `nodes` (`timestamp`,`name`,`scene`,`ttl`,`secureNetworkBeacon`,`mesh_uuid`,`uuid`,`security`,`unicast_address`,`configured`,`device_key`,`seq_number`,`cid`,`pid`,`vid`,`crpl`,`netKeys`,`appKeys`,`elements`,`excluded`,`networkTransmitCount`,`networkIntervalSteps`,`relayTransmitCount`,`relayIntervalSteps`,`friend`,`lowPower`,`proxy`,`relay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvisionedMeshNode value) {
        // The timestamp is read directly from the mTimeStampInMillis field rather than through a
        // getter.
        stmt.bindLong(1, value.mTimeStampInMillis);
        if (value.getNodeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNodeName());
        }
        // Boxed values such as scene, ttl and the identifiers are written as NULL when absent;
        // otherwise they are widened to long.
        if (value.getNodeScene() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getNodeScene());
        }
        if (value.getTtl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTtl());
        }
        final Integer _tmp;
        // Keeps three states: null is stored as NULL, true as 1, false as 0. For example, a node
        // whose beacon support was never read stores NULL, not 0.
        _tmp = value.isSecureNetworkBeaconSupported() == null ? null : (value.isSecureNetworkBeaconSupported() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getMeshUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMeshUuid());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        // Security and unicast address are primitives, so they are always bound and never NULL.
        stmt.bindLong(8, value.getSecurity());
        stmt.bindLong(9, value.getUnicastAddress());
        final int _tmp_1;
        // Configured is stored as 1 or 0.
        _tmp_1 = value.isConfigured() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getDeviceKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getDeviceKey());
        }
        stmt.bindLong(12, value.getSequenceNumber());
        if (value.getCompanyIdentifier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCompanyIdentifier());
        }
        if (value.getProductIdentifier() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getProductIdentifier());
        }
        if (value.getVersionIdentifier() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getVersionIdentifier());
        }
        if (value.getCrpl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getCrpl());
        }
        final String _tmp_2;
        // Each key list is serialized to a JSON string; if the converter returns null, the column
        // is stored as NULL.
        _tmp_2 = MeshTypeConverters.nodeKeysToJson(value.getAddedNetKeys());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = MeshTypeConverters.nodeKeysToJson(value.getAddedAppKeys());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4;
        // Elements are stored as JSON text in the same way as the key lists.
        _tmp_4 = MeshTypeConverters.elementsToJson(value.getElements());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isExcluded() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        final NetworkTransmitSettings _tmpNetworkTransmitSettings = value.getNetworkTransmitSettings();
        // Both transmit columns come from one settings object; if that object is null, both
        // columns are NULL, never just one of them.
        if (_tmpNetworkTransmitSettings != null) {
          stmt.bindLong(21, _tmpNetworkTransmitSettings.getNetworkTransmitCount());
          stmt.bindLong(22, _tmpNetworkTransmitSettings.getNetworkIntervalSteps());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final RelaySettings _tmpRelaySettings = value.getRelaySettings();
        // For example, a node with no relay settings stores NULL in both relayTransmitCount and
        // relayIntervalSteps.
        if (_tmpRelaySettings != null) {
          stmt.bindLong(23, _tmpRelaySettings.getRelayTransmitCount());
          stmt.bindLong(24, _tmpRelaySettings.getRelayIntervalSteps());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final Features _tmpNodeFeatures = value.getNodeFeatures();
        // Each of the four feature values goes to its own column; a node with no Features object
        // gets NULL in all four.
        if (_tmpNodeFeatures != null) {
          stmt.bindLong(25, _tmpNodeFeatures.getFriend());
          stmt.bindLong(26, _tmpNodeFeatures.getLowPower());
          stmt.bindLong(27, _tmpNodeFeatures.getProxy());
          stmt.bindLong(28, _tmpNodeFeatures.getRelay());
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    this.__deletionAdapterOfProvisionedMeshNode = new EntityDeletionOrUpdateAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // Deletes by uuid only; a node with a null uuid binds NULL, which matches no row, so
        // nothing is deleted.
        return "DELETE FROM `nodes` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvisionedMeshNode value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfProvisionedMeshNode = new EntityDeletionOrUpdateAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // The uuid appears both in SET and in the WHERE clause; it is filled from the same getter
        // in both places, so the stored uuid never changes through this statement.
        return "UPDATE OR REPLACE `nodes` SET `timestamp` = ?,`name` = ?,`scene` = ?,`ttl` = ?,`secureNetworkBeacon` = ?,`mesh_uuid` = ?,`uuid` = ?,`security` = ?,`unicast_address` = ?,`configured` = ?,`device_key` = ?,`seq_number` = ?,`cid` = ?,`pid` = ?,`vid` = ?,`crpl` = ?,`netKeys` = ?,`appKeys` = ?,`elements` = ?,`excluded` = ?,`networkTransmitCount` = ?,`networkIntervalSteps` = ?,`relayTransmitCount` = ?,`relayIntervalSteps` = ?,`friend` = ?,`lowPower` = ?,`proxy` = ?,`relay` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvisionedMeshNode value) {
        // The binding from parameter 1 to 28 must stay identical to the insertion adapter, or the
        // two writes would put values in different columns.
        stmt.bindLong(1, value.mTimeStampInMillis);
        if (value.getNodeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNodeName());
        }
        if (value.getNodeScene() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getNodeScene());
        }
        if (value.getTtl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTtl());
        }
        final Integer _tmp;
        _tmp = value.isSecureNetworkBeaconSupported() == null ? null : (value.isSecureNetworkBeaconSupported() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getMeshUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMeshUuid());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        stmt.bindLong(8, value.getSecurity());
        stmt.bindLong(9, value.getUnicastAddress());
        final int _tmp_1;
        _tmp_1 = value.isConfigured() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getDeviceKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getDeviceKey());
        }
        stmt.bindLong(12, value.getSequenceNumber());
        if (value.getCompanyIdentifier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCompanyIdentifier());
        }
        if (value.getProductIdentifier() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getProductIdentifier());
        }
        if (value.getVersionIdentifier() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getVersionIdentifier());
        }
        if (value.getCrpl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getCrpl());
        }
        final String _tmp_2;
        _tmp_2 = MeshTypeConverters.nodeKeysToJson(value.getAddedNetKeys());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = MeshTypeConverters.nodeKeysToJson(value.getAddedAppKeys());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = MeshTypeConverters.elementsToJson(value.getElements());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isExcluded() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        final NetworkTransmitSettings _tmpNetworkTransmitSettings = value.getNetworkTransmitSettings();
        if (_tmpNetworkTransmitSettings != null) {
          stmt.bindLong(21, _tmpNetworkTransmitSettings.getNetworkTransmitCount());
          stmt.bindLong(22, _tmpNetworkTransmitSettings.getNetworkIntervalSteps());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final RelaySettings _tmpRelaySettings = value.getRelaySettings();
        if (_tmpRelaySettings != null) {
          stmt.bindLong(23, _tmpRelaySettings.getRelayTransmitCount());
          stmt.bindLong(24, _tmpRelaySettings.getRelayIntervalSteps());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final Features _tmpNodeFeatures = value.getNodeFeatures();
        if (_tmpNodeFeatures != null) {
          stmt.bindLong(25, _tmpNodeFeatures.getFriend());
          stmt.bindLong(26, _tmpNodeFeatures.getLowPower());
          stmt.bindLong(27, _tmpNodeFeatures.getProxy());
          stmt.bindLong(28, _tmpNodeFeatures.getRelay());
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Parameter 29 fills the WHERE clause; a node whose uuid is not in the table, or is null,
        // updates no row.
        if (value.getUuid() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUuid());
        }
      }
    };
  }

  /**
   * The JSON conversions call MeshTypeConverters directly, so no converter classes are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ProvisionedMeshNode nodes) {
    // Fails fast if called inside a Room suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts a single node despite the parameter name; a clash with an existing row replaces
      // it.
      __insertionAdapterOfProvisionedMeshNode.insert(nodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProvisionedMeshNode node) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once for this node, keyed on its uuid.
      __deletionAdapterOfProvisionedMeshNode.handle(node);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProvisionedMeshNode nodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once, rewriting every column of the row with the matching uuid.
      __updateAdapterOfProvisionedMeshNode.handle(nodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
