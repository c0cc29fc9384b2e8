/*
 * Stores provisioned mesh nodes in the `nodes` table and reads them back, with each field of a
 * node mapped to one or more columns. The constructor prepares three reusable statements on the
 * one database: an insert-or-replace, an update keyed by `uuid`, and a delete of every row.
 * insert, update and deleteAll each run one of these statements inside their own transaction. The
 * two query methods select one mesh's rows and rebuild each node column by column, so the binding
 * order in the adapters and the column names read back must stay in step with the table. Key lists
 * and elements are stored as JSON text through MeshTypeConverters, and booleans are stored as 1 or
 * 0.
 */
package no.nordicsemi.android.mesh.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.Features;
import no.nordicsemi.android.mesh.MeshTypeConverters;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.NetworkTransmitSettings;
import no.nordicsemi.android.mesh.utils.RelaySettings;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Implements the node DAO against a RoomDatabase. Every method runs its statement or query on the
 * calling thread and returns only when it has finished.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvisionedMeshNodesDao_Impl implements ProvisionedMeshNodesDao {
  // The database that every statement and query runs on. It also supplies the begin, success and
  // end calls that wrap each write.
  private final RoomDatabase __db;

  // Binds one node to the 28 placeholders of the insert statement. Only insert uses it; the
  // adapter applies the same binding to each node in the list.
  private final EntityInsertionAdapter<ProvisionedMeshNode> __insertionAdapterOfProvisionedMeshNode;

  // Binds one node to the 29 placeholders of the update statement: 28 SET values plus the uuid
  // key. Only update uses it.
  private final EntityDeletionOrUpdateAdapter<ProvisionedMeshNode> __updateAdapterOfProvisionedMeshNode;

  // Delete statement reused across deleteAll calls. It must be acquired before each use and
  // released afterwards so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // An instance is kept because fromJsonToElements is called on an object, while the key-list
  // converters used here are static.
  private final MeshTypeConverters __meshTypeConverters = new MeshTypeConverters();

  // Creates the two adapters and the delete statement once, all tied to __db, so every write call
  // reuses them instead of building new SQL.
  public ProvisionedMeshNodesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvisionedMeshNode = new EntityInsertionAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a uniqueness constraint
        // replace that row instead of failing the insert. The column order here fixes the
        // placeholder numbers 1 to 28 that bind() fills; for example placeholder 9 is
        // `unicast_address`. A new column must therefore be added here and in bind at the same
        // position.
        return "INSERT OR REPLACE INTO `nodes` (`timestamp`,`name`,`scene`,`ttl`,`secureNetworkBeacon`,`mesh_uuid`,`uuid`,`security`,`unicast_address`,`configured`,`device_key`,`seq_number`,`cid`,`pid`,`vid`,`crpl`,`netKeys`,`appKeys`,`elements`,`excluded`,`networkTransmitCount`,`networkIntervalSteps`,`relayTransmitCount`,`relayIntervalSteps`,`friend`,`lowPower`,`proxy`,`relay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvisionedMeshNode value) {
        // The timestamp is read straight from the field and is a primitive, so it needs no null
        // check.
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
        // The nullable Boolean is stored in three states: true becomes 1, false becomes 0 and null
        // becomes NULL. The readers reverse this, so "unknown" stays distinct from false.
        final Integer _tmp;
        if (value.isSecureNetworkBeaconSupported() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSecureNetworkBeaconSupported() ? 1 : 0;
        }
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
        // Security and unicast address are bound with no null check, so their getters are used
        // here as primitive values.
        stmt.bindLong(8, value.getSecurity());
        stmt.bindLong(9, value.getUnicastAddress());
        final int _tmp_1;
        // `configured` is a plain boolean, so this column always gets 1 or 0 and never NULL.
        _tmp_1 = value.isConfigured() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getDeviceKey() == null) {
          stmt.bindNull(11);
        } else {
          // The device key is stored as a blob holding the bytes the getter returns.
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
        // The net-key list is turned into JSON text. If the converter returns null, the column
        // gets NULL, and on reading that null is handed back to fromJsonToNodeKeys.
        final String _tmp_2 = MeshTypeConverters.nodeKeysToJson(value.getAddedNetKeys());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3 = MeshTypeConverters.nodeKeysToJson(value.getAddedAppKeys());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        // Elements are turned into JSON text under the same null rule as the key lists.
        final String _tmp_4 = MeshTypeConverters.elementsToJson(value.getElements());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isExcluded() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        // Network transmit settings span columns 21 and 22, which are written together: both
        // values when the settings exist, both NULL when they don't. The readers test exactly this
        // pair to decide whether to rebuild the object, so the two columns must not be split.
        final NetworkTransmitSettings _tmpNetworkTransmitSettings = value.getNetworkTransmitSettings();
        if (_tmpNetworkTransmitSettings != null) {
          stmt.bindLong(21, _tmpNetworkTransmitSettings.getNetworkTransmitCount());
          stmt.bindLong(22, _tmpNetworkTransmitSettings.getNetworkIntervalSteps());
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Relay settings follow the same pair rule on columns 23 and 24.
        final RelaySettings _tmpRelaySettings = value.getRelaySettings();
        if (_tmpRelaySettings != null) {
          stmt.bindLong(23, _tmpRelaySettings.getRelayTransmitCount());
          stmt.bindLong(24, _tmpRelaySettings.getRelayIntervalSteps());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // Features spread over four columns, 25 to 28, under the same rule: four values when
        // present, four NULLs when absent.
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
      }
    };
    this.__updateAdapterOfProvisionedMeshNode = new EntityDeletionOrUpdateAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // Sets the same 28 columns in the same order as the insert, with a 29th placeholder for
        // the WHERE clause. Rows are matched by uuid. A null uuid gives `uuid = NULL`, which is
        // never true in SQL, so no row is updated. OR REPLACE lets a new value that clashes with
        // another row on a uniqueness constraint replace that row.
        return "UPDATE OR REPLACE `nodes` SET `timestamp` = ?,`name` = ?,`scene` = ?,`ttl` = ?,`secureNetworkBeacon` = ?,`mesh_uuid` = ?,`uuid` = ?,`security` = ?,`unicast_address` = ?,`configured` = ?,`device_key` = ?,`seq_number` = ?,`cid` = ?,`pid` = ?,`vid` = ?,`crpl` = ?,`netKeys` = ?,`appKeys` = ?,`elements` = ?,`excluded` = ?,`networkTransmitCount` = ?,`networkIntervalSteps` = ?,`relayTransmitCount` = ?,`relayIntervalSteps` = ?,`friend` = ?,`lowPower` = ?,`proxy` = ?,`relay` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvisionedMeshNode value) {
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
        if (value.isSecureNetworkBeaconSupported() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSecureNetworkBeaconSupported() ? 1 : 0;
        }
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
        final String _tmp_2 = MeshTypeConverters.nodeKeysToJson(value.getAddedNetKeys());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3 = MeshTypeConverters.nodeKeysToJson(value.getAddedAppKeys());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4 = MeshTypeConverters.elementsToJson(value.getElements());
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
        // The uuid is bound a second time for the WHERE clause. Both bindings read the same
        // getter, so the matched row's uuid column is rewritten with the value it already has.
        if (value.getUuid() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in the table, whatever mesh it belongs to.
        final String _query = "DELETE from nodes";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ProvisionedMeshNode> nodes) {
    // Room precondition that must pass before a blocking transaction is opened on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProvisionedMeshNode.insert(nodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<ProvisionedMeshNode> nodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProvisionedMeshNode.handleMultiple(nodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally, even when
    // the delete throws, so the next call can take it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ProvisionedMeshNode> getNodes(final String meshUuid) {
    final String _sql = "SELECT * from nodes WHERE mesh_uuid IS ?";
    // Pooled query with one argument slot. It is released in finally so the pool can hand it out
    // again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meshUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUuid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a cursor. It is closed in finally on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. Each row is then read by
      // index, so the loop does not depend on the table's physical column order.
      final int _cursorIndexOfTimeStampInMillis = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNodeScene = CursorUtil.getColumnIndex(_cursor, "scene");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndex(_cursor, "ttl");
      final int _cursorIndexOfSecureNetworkBeaconSupported = CursorUtil.getColumnIndex(_cursor, "secureNetworkBeacon");
      final int _cursorIndexOfMeshUuid = CursorUtil.getColumnIndex(_cursor, "mesh_uuid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndex(_cursor, "security");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndex(_cursor, "unicast_address");
      final int _cursorIndexOfIsConfigured = CursorUtil.getColumnIndex(_cursor, "configured");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndex(_cursor, "device_key");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndex(_cursor, "seq_number");
      final int _cursorIndexOfCompanyIdentifier = CursorUtil.getColumnIndex(_cursor, "cid");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndex(_cursor, "pid");
      final int _cursorIndexOfVersionIdentifier = CursorUtil.getColumnIndex(_cursor, "vid");
      final int _cursorIndexOfCrpl = CursorUtil.getColumnIndex(_cursor, "crpl");
      final int _cursorIndexOfAddedNetKeys = CursorUtil.getColumnIndex(_cursor, "netKeys");
      final int _cursorIndexOfAddedAppKeys = CursorUtil.getColumnIndex(_cursor, "appKeys");
      final int _cursorIndexOfElements = CursorUtil.getColumnIndex(_cursor, "elements");
      final int _cursorIndexOfExcluded = CursorUtil.getColumnIndex(_cursor, "excluded");
      final int _cursorIndexOfNetworkTransmitCount = CursorUtil.getColumnIndex(_cursor, "networkTransmitCount");
      final int _cursorIndexOfNetworkIntervalSteps = CursorUtil.getColumnIndex(_cursor, "networkIntervalSteps");
      final int _cursorIndexOfRelayTransmitCount = CursorUtil.getColumnIndex(_cursor, "relayTransmitCount");
      final int _cursorIndexOfRelayIntervalSteps = CursorUtil.getColumnIndex(_cursor, "relayIntervalSteps");
      final int _cursorIndexOfFriendFeature = CursorUtil.getColumnIndex(_cursor, "friend");
      final int _cursorIndexOfLowPowerFeature = CursorUtil.getColumnIndex(_cursor, "lowPower");
      final int _cursorIndexOfProxyFeature = CursorUtil.getColumnIndex(_cursor, "proxy");
      final int _cursorIndexOfRelayFeature = CursorUtil.getColumnIndex(_cursor, "relay");
      // The list is sized to the row count; an empty cursor gives an empty list.
      final List<ProvisionedMeshNode> _result = new ArrayList<ProvisionedMeshNode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProvisionedMeshNode _item;
        final NetworkTransmitSettings _tmpNetworkTransmitSettings;
        // The settings are rebuilt only when at least one of the two columns holds a value. Both
        // NULL means the node was saved without settings, so null is restored. Because bind writes
        // both columns or neither, rows written by this class are either both set or both NULL.
        if (! (_cursor.isNull(_cursorIndexOfNetworkTransmitCount) && _cursor.isNull(_cursorIndexOfNetworkIntervalSteps))) {
          final int _tmpNetworkTransmitCount;
          _tmpNetworkTransmitCount = _cursor.getInt(_cursorIndexOfNetworkTransmitCount);
          final int _tmpNetworkIntervalSteps;
          _tmpNetworkIntervalSteps = _cursor.getInt(_cursorIndexOfNetworkIntervalSteps);
          _tmpNetworkTransmitSettings = new NetworkTransmitSettings(_tmpNetworkTransmitCount,_tmpNetworkIntervalSteps);
        }  else  {
          _tmpNetworkTransmitSettings = null;
        }
        final RelaySettings _tmpRelaySettings;
        // Same pair rule for relay settings; both NULL restores null.
        if (! (_cursor.isNull(_cursorIndexOfRelayTransmitCount) && _cursor.isNull(_cursorIndexOfRelayIntervalSteps))) {
          final int _tmpRelayTransmitCount;
          _tmpRelayTransmitCount = _cursor.getInt(_cursorIndexOfRelayTransmitCount);
          final int _tmpRelayIntervalSteps;
          _tmpRelayIntervalSteps = _cursor.getInt(_cursorIndexOfRelayIntervalSteps);
          _tmpRelaySettings = new RelaySettings(_tmpRelayTransmitCount,_tmpRelayIntervalSteps);
        }  else  {
          _tmpRelaySettings = null;
        }
        final Features _tmpNodeFeatures;
        // Same rule across four columns: all four NULL gives null features, otherwise a Features
        // object is built from the four integers in friend, low-power, proxy, relay order.
        if (! (_cursor.isNull(_cursorIndexOfFriendFeature) && _cursor.isNull(_cursorIndexOfLowPowerFeature) && _cursor.isNull(_cursorIndexOfProxyFeature) && _cursor.isNull(_cursorIndexOfRelayFeature))) {
          final int _tmpFriendFeature;
          _tmpFriendFeature = _cursor.getInt(_cursorIndexOfFriendFeature);
          final int _tmpLowPowerFeature;
          _tmpLowPowerFeature = _cursor.getInt(_cursorIndexOfLowPowerFeature);
          final int _tmpProxyFeature;
          _tmpProxyFeature = _cursor.getInt(_cursorIndexOfProxyFeature);
          final int _tmpRelayFeature;
          _tmpRelayFeature = _cursor.getInt(_cursorIndexOfRelayFeature);
          _tmpNodeFeatures = new Features(_tmpFriendFeature,_tmpLowPowerFeature,_tmpProxyFeature,_tmpRelayFeature);
        }  else  {
          _tmpNodeFeatures = null;
        }
        // The node is built empty and filled through setters. The three composite values computed
        // above are attached at the end.
        _item = new ProvisionedMeshNode();
        // The timestamp is written straight to the field, mirroring the direct read in bind.
        _item.mTimeStampInMillis = _cursor.getLong(_cursorIndexOfTimeStampInMillis);
        final String _tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          _tmpNodeName = null;
        } else {
          _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        _item.setNodeName(_tmpNodeName);
        final Integer _tmpNodeScene;
        if (_cursor.isNull(_cursorIndexOfNodeScene)) {
          _tmpNodeScene = null;
        } else {
          _tmpNodeScene = _cursor.getInt(_cursorIndexOfNodeScene);
        }
        _item.setNodeScene(_tmpNodeScene);
        final Integer _tmpTtl;
        if (_cursor.isNull(_cursorIndexOfTtl)) {
          _tmpTtl = null;
        } else {
          _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
        }
        _item.setTtl(_tmpTtl);
        final Integer _tmpSecureNetworkBeaconSupported;
        if (_cursor.isNull(_cursorIndexOfSecureNetworkBeaconSupported)) {
          _tmpSecureNetworkBeaconSupported = null;
        } else {
          _tmpSecureNetworkBeaconSupported = _cursor.getInt(_cursorIndexOfSecureNetworkBeaconSupported);
        }
        // Reverses the three-state encoding: NULL gives null, 0 gives false and any other integer
        // gives true. For example, a stored 1 gives true.
        _item.setSecureNetworkBeaconSupported(_tmpSecureNetworkBeaconSupported == null ? null : _tmpSecureNetworkBeaconSupported != 0);
        final String _tmpMeshUuid;
        if (_cursor.isNull(_cursorIndexOfMeshUuid)) {
          _tmpMeshUuid = null;
        } else {
          _tmpMeshUuid = _cursor.getString(_cursorIndexOfMeshUuid);
        }
        _item.setMeshUuid(_tmpMeshUuid);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final int _tmpSecurity;
        // Read with no null check, matching the unconditional binding on write.
        _tmpSecurity = _cursor.getInt(_cursorIndexOfSecurity);
        _item.setSecurity(_tmpSecurity);
        final int _tmpUnicastAddress;
        _tmpUnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.setUnicastAddress(_tmpUnicastAddress);
        final boolean _tmpConfigured;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsConfigured);
        // A stored 1 becomes true and 0 becomes false; any non-zero integer counts as true.
        _tmpConfigured = _tmp != 0;
        _item.setConfigured(_tmpConfigured);
        final byte[] _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getBlob(_cursorIndexOfDeviceKey);
        }
        // A NULL device-key column restores a null key; otherwise the stored bytes are passed to
        // the setter.
        _item.setDeviceKey(_tmpDeviceKey);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        _item.setSequenceNumber(_tmpSequenceNumber);
        final Integer _tmpCompanyIdentifier;
        if (_cursor.isNull(_cursorIndexOfCompanyIdentifier)) {
          _tmpCompanyIdentifier = null;
        } else {
          _tmpCompanyIdentifier = _cursor.getInt(_cursorIndexOfCompanyIdentifier);
        }
        _item.setCompanyIdentifier(_tmpCompanyIdentifier);
        final Integer _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getInt(_cursorIndexOfProductIdentifier);
        }
        _item.setProductIdentifier(_tmpProductIdentifier);
        final Integer _tmpVersionIdentifier;
        if (_cursor.isNull(_cursorIndexOfVersionIdentifier)) {
          _tmpVersionIdentifier = null;
        } else {
          _tmpVersionIdentifier = _cursor.getInt(_cursorIndexOfVersionIdentifier);
        }
        _item.setVersionIdentifier(_tmpVersionIdentifier);
        final Integer _tmpCrpl;
        if (_cursor.isNull(_cursorIndexOfCrpl)) {
          _tmpCrpl = null;
        } else {
          _tmpCrpl = _cursor.getInt(_cursorIndexOfCrpl);
        }
        _item.setCrpl(_tmpCrpl);
        final List<Integer> _tmpAddedNetKeys;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAddedNetKeys)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAddedNetKeys);
        }
        // Turns the JSON text, or null, back into a list of key indexes through the static
        // converter.
        _tmpAddedNetKeys = MeshTypeConverters.fromJsonToNodeKeys(_tmp_1);
        _item.setAddedNetKeys(_tmpAddedNetKeys);
        final List<Integer> _tmpAddedAppKeys;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddedAppKeys)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddedAppKeys);
        }
        _tmpAddedAppKeys = MeshTypeConverters.fromJsonToNodeKeys(_tmp_2);
        _item.setAddedAppKeys(_tmpAddedAppKeys);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfElements)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfElements);
        }
        // Elements are decoded through the instance converter held in __meshTypeConverters.
        _item.setElements(__meshTypeConverters.fromJsonToElements(_tmp_3));
        final boolean _tmpExcluded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExcluded);
        _tmpExcluded = _tmp_4 != 0;
        // Only the composite settings are left to set; they were decoded before the node was
        // created.
        _item.setExcluded(_tmpExcluded);
        _item.setNetworkTransmitSettings(_tmpNetworkTransmitSettings);
        _item.setRelaySettings(_tmpRelaySettings);
        _item.setNodeFeatures(_tmpNodeFeatures);
        _result.add(_item);
      }
      // Returns the rows in the order the cursor gave them; the query has no ORDER BY.
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit, including an exception while a
      // row is being mapped.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProvisionedMeshNode> loadMeshNodes(final String meshUuid) {
    final String _sql = "SELECT * from nodes WHERE mesh_uuid == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meshUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUuid);
    }
    __db.assertNotSuspendingTransaction();
    // Same query and cursor handling as getNodes; only the WHERE comparison differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimeStampInMillis = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNodeScene = CursorUtil.getColumnIndex(_cursor, "scene");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndex(_cursor, "ttl");
      final int _cursorIndexOfSecureNetworkBeaconSupported = CursorUtil.getColumnIndex(_cursor, "secureNetworkBeacon");
      final int _cursorIndexOfMeshUuid = CursorUtil.getColumnIndex(_cursor, "mesh_uuid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(_cursor, "uuid");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndex(_cursor, "security");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndex(_cursor, "unicast_address");
      final int _cursorIndexOfIsConfigured = CursorUtil.getColumnIndex(_cursor, "configured");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndex(_cursor, "device_key");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndex(_cursor, "seq_number");
      final int _cursorIndexOfCompanyIdentifier = CursorUtil.getColumnIndex(_cursor, "cid");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndex(_cursor, "pid");
      final int _cursorIndexOfVersionIdentifier = CursorUtil.getColumnIndex(_cursor, "vid");
      final int _cursorIndexOfCrpl = CursorUtil.getColumnIndex(_cursor, "crpl");
      final int _cursorIndexOfAddedNetKeys = CursorUtil.getColumnIndex(_cursor, "netKeys");
      final int _cursorIndexOfAddedAppKeys = CursorUtil.getColumnIndex(_cursor, "appKeys");
      final int _cursorIndexOfElements = CursorUtil.getColumnIndex(_cursor, "elements");
      final int _cursorIndexOfExcluded = CursorUtil.getColumnIndex(_cursor, "excluded");
      final int _cursorIndexOfNetworkTransmitCount = CursorUtil.getColumnIndex(_cursor, "networkTransmitCount");
      final int _cursorIndexOfNetworkIntervalSteps = CursorUtil.getColumnIndex(_cursor, "networkIntervalSteps");
      final int _cursorIndexOfRelayTransmitCount = CursorUtil.getColumnIndex(_cursor, "relayTransmitCount");
      final int _cursorIndexOfRelayIntervalSteps = CursorUtil.getColumnIndex(_cursor, "relayIntervalSteps");
      final int _cursorIndexOfFriendFeature = CursorUtil.getColumnIndex(_cursor, "friend");
      final int _cursorIndexOfLowPowerFeature = CursorUtil.getColumnIndex(_cursor, "lowPower");
      final int _cursorIndexOfProxyFeature = CursorUtil.getColumnIndex(_cursor, "proxy");
      final int _cursorIndexOfRelayFeature = CursorUtil.getColumnIndex(_cursor, "relay");
      final List<ProvisionedMeshNode> _result = new ArrayList<ProvisionedMeshNode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProvisionedMeshNode _item;
        final NetworkTransmitSettings _tmpNetworkTransmitSettings;
        // Same both-NULL test as in getNodes, so the two readers restore absent settings
        // identically.
        if (! (_cursor.isNull(_cursorIndexOfNetworkTransmitCount) && _cursor.isNull(_cursorIndexOfNetworkIntervalSteps))) {
          final int _tmpNetworkTransmitCount;
          _tmpNetworkTransmitCount = _cursor.getInt(_cursorIndexOfNetworkTransmitCount);
          final int _tmpNetworkIntervalSteps;
          _tmpNetworkIntervalSteps = _cursor.getInt(_cursorIndexOfNetworkIntervalSteps);
          _tmpNetworkTransmitSettings = new NetworkTransmitSettings(_tmpNetworkTransmitCount,_tmpNetworkIntervalSteps);
        }  else  {
          _tmpNetworkTransmitSettings = null;
        }
        final RelaySettings _tmpRelaySettings;
        if (! (_cursor.isNull(_cursorIndexOfRelayTransmitCount) && _cursor.isNull(_cursorIndexOfRelayIntervalSteps))) {
          final int _tmpRelayTransmitCount;
          _tmpRelayTransmitCount = _cursor.getInt(_cursorIndexOfRelayTransmitCount);
          final int _tmpRelayIntervalSteps;
          _tmpRelayIntervalSteps = _cursor.getInt(_cursorIndexOfRelayIntervalSteps);
          _tmpRelaySettings = new RelaySettings(_tmpRelayTransmitCount,_tmpRelayIntervalSteps);
        }  else  {
          _tmpRelaySettings = null;
        }
        final Features _tmpNodeFeatures;
        if (! (_cursor.isNull(_cursorIndexOfFriendFeature) && _cursor.isNull(_cursorIndexOfLowPowerFeature) && _cursor.isNull(_cursorIndexOfProxyFeature) && _cursor.isNull(_cursorIndexOfRelayFeature))) {
          final int _tmpFriendFeature;
          _tmpFriendFeature = _cursor.getInt(_cursorIndexOfFriendFeature);
          final int _tmpLowPowerFeature;
          _tmpLowPowerFeature = _cursor.getInt(_cursorIndexOfLowPowerFeature);
          final int _tmpProxyFeature;
          _tmpProxyFeature = _cursor.getInt(_cursorIndexOfProxyFeature);
          final int _tmpRelayFeature;
          _tmpRelayFeature = _cursor.getInt(_cursorIndexOfRelayFeature);
          _tmpNodeFeatures = new Features(_tmpFriendFeature,_tmpLowPowerFeature,_tmpProxyFeature,_tmpRelayFeature);
        }  else  {
          _tmpNodeFeatures = null;
        }
        _item = new ProvisionedMeshNode();
        _item.mTimeStampInMillis = _cursor.getLong(_cursorIndexOfTimeStampInMillis);
        final String _tmpNodeName;
        if (_cursor.isNull(_cursorIndexOfNodeName)) {
          _tmpNodeName = null;
        } else {
          _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        }
        _item.setNodeName(_tmpNodeName);
        final Integer _tmpNodeScene;
        if (_cursor.isNull(_cursorIndexOfNodeScene)) {
          _tmpNodeScene = null;
        } else {
          _tmpNodeScene = _cursor.getInt(_cursorIndexOfNodeScene);
        }
        _item.setNodeScene(_tmpNodeScene);
        final Integer _tmpTtl;
        if (_cursor.isNull(_cursorIndexOfTtl)) {
          _tmpTtl = null;
        } else {
          _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
        }
        _item.setTtl(_tmpTtl);
        final Integer _tmpSecureNetworkBeaconSupported;
        if (_cursor.isNull(_cursorIndexOfSecureNetworkBeaconSupported)) {
          _tmpSecureNetworkBeaconSupported = null;
        } else {
          _tmpSecureNetworkBeaconSupported = _cursor.getInt(_cursorIndexOfSecureNetworkBeaconSupported);
        }
        // Same three-state decoding of the beacon flag as in getNodes.
        _item.setSecureNetworkBeaconSupported(_tmpSecureNetworkBeaconSupported == null ? null : _tmpSecureNetworkBeaconSupported != 0);
        final String _tmpMeshUuid;
        if (_cursor.isNull(_cursorIndexOfMeshUuid)) {
          _tmpMeshUuid = null;
        } else {
          _tmpMeshUuid = _cursor.getString(_cursorIndexOfMeshUuid);
        }
        _item.setMeshUuid(_tmpMeshUuid);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final int _tmpSecurity;
        _tmpSecurity = _cursor.getInt(_cursorIndexOfSecurity);
        _item.setSecurity(_tmpSecurity);
        final int _tmpUnicastAddress;
        _tmpUnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.setUnicastAddress(_tmpUnicastAddress);
        final boolean _tmpConfigured;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsConfigured);
        _tmpConfigured = _tmp != 0;
        _item.setConfigured(_tmpConfigured);
        final byte[] _tmpDeviceKey;
        if (_cursor.isNull(_cursorIndexOfDeviceKey)) {
          _tmpDeviceKey = null;
        } else {
          _tmpDeviceKey = _cursor.getBlob(_cursorIndexOfDeviceKey);
        }
        _item.setDeviceKey(_tmpDeviceKey);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        _item.setSequenceNumber(_tmpSequenceNumber);
        final Integer _tmpCompanyIdentifier;
        if (_cursor.isNull(_cursorIndexOfCompanyIdentifier)) {
          _tmpCompanyIdentifier = null;
        } else {
          _tmpCompanyIdentifier = _cursor.getInt(_cursorIndexOfCompanyIdentifier);
        }
        _item.setCompanyIdentifier(_tmpCompanyIdentifier);
        final Integer _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getInt(_cursorIndexOfProductIdentifier);
        }
        _item.setProductIdentifier(_tmpProductIdentifier);
        final Integer _tmpVersionIdentifier;
        if (_cursor.isNull(_cursorIndexOfVersionIdentifier)) {
          _tmpVersionIdentifier = null;
        } else {
          _tmpVersionIdentifier = _cursor.getInt(_cursorIndexOfVersionIdentifier);
        }
        _item.setVersionIdentifier(_tmpVersionIdentifier);
        final Integer _tmpCrpl;
        if (_cursor.isNull(_cursorIndexOfCrpl)) {
          _tmpCrpl = null;
        } else {
          _tmpCrpl = _cursor.getInt(_cursorIndexOfCrpl);
        }
        _item.setCrpl(_tmpCrpl);
        final List<Integer> _tmpAddedNetKeys;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAddedNetKeys)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAddedNetKeys);
        }
        _tmpAddedNetKeys = MeshTypeConverters.fromJsonToNodeKeys(_tmp_1);
        _item.setAddedNetKeys(_tmpAddedNetKeys);
        final List<Integer> _tmpAddedAppKeys;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAddedAppKeys)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAddedAppKeys);
        }
        _tmpAddedAppKeys = MeshTypeConverters.fromJsonToNodeKeys(_tmp_2);
        _item.setAddedAppKeys(_tmpAddedAppKeys);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfElements)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfElements);
        }
        // Elements again use the instance converter; the key lists above use the static ones.
        _item.setElements(__meshTypeConverters.fromJsonToElements(_tmp_3));
        final boolean _tmpExcluded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExcluded);
        _tmpExcluded = _tmp_4 != 0;
        _item.setExcluded(_tmpExcluded);
        _item.setNetworkTransmitSettings(_tmpNetworkTransmitSettings);
        _item.setRelaySettings(_tmpRelaySettings);
        _item.setNodeFeatures(_tmpNodeFeatures);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup in finally, as in getNodes, so a failed mapping still closes the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: no converter instance has to be supplied from outside, because this
  // class creates its own MeshTypeConverters and calls the static converters directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
