/*
 * Stores NetworkKey objects in the network_key table of a Room database and reads them back for
 * one mesh network at a time. Writes use three statements: an insertion adapter (INSERT OR
 * REPLACE), an update adapter matched on id, and a shared DELETE statement. Each write runs in its
 * own transaction, which commits only if the statement finishes without throwing. A read binds the
 * mesh UUID and walks the cursor, building each key from its index and key bytes and then filling
 * the other columns through setters. The column order in each SQL string must match the positions
 * used in that adapter's bind method.
 */
package no.nordicsemi.android.mesh.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.NetworkKey;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NetworkKeysDao_Impl implements NetworkKeysDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNetworkKey;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNetworkKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NetworkKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkKey = new EntityInsertionAdapter<NetworkKey>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so a key whose id is still 0 never writes a
        // literal 0 into the id column. OR REPLACE means a row that clashes on a unique or primary
        // key is replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `network_key` (`phase`,`security`,`timestamp`,`id`,`mesh_uuid`,`index`,`name`,`key`,`old_key`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkKey value) {
        stmt.bindLong(1, value.getPhase());
        final int _tmp;
        // The boolean is stored as 1 or 0, and the read path turns any non-zero value back into
        // true.
        _tmp = value.isMinSecurity() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getTimestamp());
        // Position 4 is the id passed through nullif in the SQL, so an id of 0 ends up as NULL.
        stmt.bindLong(4, value.getId());
        if (value.getMeshUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMeshUuid());
        }
        stmt.bindLong(6, value.getKeyIndex());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getKey());
        }
        if (value.getOldKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getOldKey());
        }
      }
    };
    this.__updateAdapterOfNetworkKey = new EntityDeletionOrUpdateAdapter<NetworkKey>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats every column in insert order, and the id is bound a second time as
        // parameter 10 for the WHERE clause.
        return "UPDATE OR REPLACE `network_key` SET `phase` = ?,`security` = ?,`timestamp` = ?,`id` = ?,`mesh_uuid` = ?,`index` = ?,`name` = ?,`key` = ?,`old_key` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkKey value) {
        stmt.bindLong(1, value.getPhase());
        final int _tmp;
        _tmp = value.isMinSecurity() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getId());
        if (value.getMeshUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMeshUuid());
        }
        stmt.bindLong(6, value.getKeyIndex());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getKey());
        }
        if (value.getOldKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getOldKey());
        }
        // A key whose id matches no row changes nothing, because the WHERE clause filters on this
        // value.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every network key for every mesh, with no mesh_uuid filter.
        final String _query = "DELETE FROM network_key";
        return _query;
      }
    };
  }

  /**
   * No custom type converters are needed, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final NetworkKey... networkKey) {
    // Fails fast if called inside a Room suspending transaction, before a blocking transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All keys passed are written in one transaction, so an exception on any of them rolls back
      // the whole batch.
      __insertionAdapterOfNetworkKey.insert(networkKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<NetworkKey> networkKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetworkKey.insert(networkKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<NetworkKey> networkKeys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once for each element; keys whose id matches no row are
      // skipped without error.
      __updateAdapterOfNetworkKey.handleMultiple(networkKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it can be reused by later calls.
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
  public List<NetworkKey> loadNetworkKeys(final String meshUuid) {
    final String _sql = "SELECT * from network_key WHERE mesh_uuid = ?";
    // A pooled query with one argument slot, returned to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null meshUuid binds NULL, and in SQL "mesh_uuid = NULL" is never true, so the result is an
    // empty list.
    if (meshUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "phase");
      final int _cursorIndexOfMinSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMeshUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_uuid");
      final int _cursorIndexOfKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfOldKey = CursorUtil.getColumnIndexOrThrow(_cursor, "old_key");
      // The list is sized up front to the cursor's row count.
      final List<NetworkKey> _result = new ArrayList<NetworkKey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NetworkKey _item;
        final int _tmpKeyIndex;
        _tmpKeyIndex = _cursor.getInt(_cursorIndexOfKeyIndex);
        final byte[] _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getBlob(_cursorIndexOfKey);
        }
        // Only the key index and key bytes go through the constructor; every other column is
        // applied through setters afterwards.
        _item = new NetworkKey(_tmpKeyIndex,_tmpKey);
        final int _tmpPhase;
        _tmpPhase = _cursor.getInt(_cursorIndexOfPhase);
        _item.setPhase(_tmpPhase);
        final boolean _tmpMinSecurity;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMinSecurity);
        // Any non-zero stored value, not just 1, reads back as true.
        _tmpMinSecurity = _tmp != 0;
        _item.setMinSecurity(_tmpMinSecurity);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMeshUuid;
        if (_cursor.isNull(_cursorIndexOfMeshUuid)) {
          _tmpMeshUuid = null;
        } else {
          _tmpMeshUuid = _cursor.getString(_cursorIndexOfMeshUuid);
        }
        _item.setMeshUuid(_tmpMeshUuid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final byte[] _tmpOldKey;
        if (_cursor.isNull(_cursorIndexOfOldKey)) {
          _tmpOldKey = null;
        } else {
          _tmpOldKey = _cursor.getBlob(_cursorIndexOfOldKey);
        }
        _item.setOldKey(_tmpOldKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
