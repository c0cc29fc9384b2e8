/*
 * Stores, replaces and deletes single ApplicationKey rows in the application_key table of a Room
 * database. The constructor builds three statement adapters, each pairing a fixed SQL string with
 * a bind method that copies the key's fields into positional parameters. delete, insert and update
 * then each run one adapter inside their own transaction. Null strings and null byte arrays are
 * bound as SQL NULL rather than passed through.
 */
package no.nordicsemi.android.mesh.data;

import java.util.Collections;
import java.util.List;

import no.nordicsemi.android.mesh.ApplicationKey;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationKeyDao_Impl implements ApplicationKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfApplicationKey;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfApplicationKey;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfApplicationKey;

  public ApplicationKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds seven parameters in column order; the id goes through nullif, so an id of 0 is written
    // as NULL while any other id, say 5, is written as 5.
    this.__insertionAdapterOfApplicationKey = new EntityInsertionAdapter(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (ApplicationKey) value);
      }

      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key constraint is removed and
        // this row is written in its place.
        return "INSERT OR REPLACE INTO `application_key` (`bound_key_index`,`id`,`mesh_uuid`,`index`,`name`,`key`,`old_key`) VALUES (?,nullif(?, 0),?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, ApplicationKey value) {
        stmt.bindLong(1, value.getBoundNetKeyIndex());
        stmt.bindLong(2, value.getId());
        if (value.getMeshUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeshUuid());
        }
        stmt.bindLong(4, value.getKeyIndex());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getKey());
        }
        if (value.getOldKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getOldKey());
        }
      }
    };
    this.__deletionAdapterOfApplicationKey = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (ApplicationKey) value);
      }

      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed key do not affect which
        // row is removed.
        return "DELETE FROM `application_key` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, ApplicationKey value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfApplicationKey = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (ApplicationKey) value);
      }

      @Override
      public String createQuery() {
        // Parameters 1 to 7 set the new values and parameter 8, bound again from getId, selects
        // the row; OR REPLACE settles constraint clashes by deleting the clashing row.
        return "UPDATE OR REPLACE `application_key` SET `bound_key_index` = ?,`id` = ?,`mesh_uuid` = ?,`index` = ?,`name` = ?,`key` = ?,`old_key` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, ApplicationKey value) {
        stmt.bindLong(1, value.getBoundNetKeyIndex());
        stmt.bindLong(2, value.getId());
        if (value.getMeshUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeshUuid());
        }
        stmt.bindLong(4, value.getKeyIndex());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.getKey());
        }
        if (value.getOldKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getOldKey());
        }
        stmt.bindLong(8, value.getId());
      }
    };
  }

  // No type converters are needed because every column maps to a long, a String or a byte array.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(ApplicationKey applicationKey) {
    // Begin, mark successful, end in finally: if handle throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the delete back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfApplicationKey.handle(applicationKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(ApplicationKey applicationKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; the value is read before
      // setTransactionSuccessful and returned once endTransaction in finally has run.
      long _result = __insertionAdapterOfApplicationKey.insertAndReturnId(applicationKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ApplicationKey applicationKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as delete; if no row has the key's id, nothing changes and no
      // error is raised.
      __updateAdapterOfApplicationKey.handle(applicationKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
