/*
 * Gives Room database access to the CompositePkEntity table, whose rows are keyed by the pair
 * code1 and code2. The constructor builds one insert, one delete and one update statement adapter
 * against the shared RoomDatabase. insert, delete and update each run their adapter inside a
 * transaction on that database. findByPKs binds both key values into a pooled query and maps at
 * most one row back into an entity, returning null when no row matches.
 */
package garribex;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CompositePkDao_Impl extends CompositePkDao {
  // Shared database; every adapter and query in this class runs against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompositePkEntity> __insertionAdapterOfCompositePkEntity;

  private final EntityDeletionOrUpdateAdapter<CompositePkEntity> __deletionAdapterOfCompositePkEntity;

  private final EntityDeletionOrUpdateAdapter<CompositePkEntity> __updateAdapterOfCompositePkEntity;

  public CompositePkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes inserting a (code1, code2) pair that already exists fail with a constraint
    // error instead of replacing the row; parameters are bound by 1-based position in the
    // statement's column order.
    this.__insertionAdapterOfCompositePkEntity = new EntityInsertionAdapter<CompositePkEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `CompositePkEntity` (`code1`,`code2`,`name`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CompositePkEntity value) {
        statement.bindLong(1, value.getCode1());
        statement.bindLong(2, value.getCode2());
        // name is the only nullable column, so a null name is bound as SQL NULL rather than passed
        // to bindString.
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
    // Rows are matched on both key columns only, so the name held in the entity has no effect on
    // which row is deleted.
    this.__deletionAdapterOfCompositePkEntity = new EntityDeletionOrUpdateAdapter<CompositePkEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `CompositePkEntity` WHERE `code1` = ? AND `code2` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CompositePkEntity value) {
        statement.bindLong(1, value.getCode1());
        statement.bindLong(2, value.getCode2());
      }
    };
    this.__updateAdapterOfCompositePkEntity = new EntityDeletionOrUpdateAdapter<CompositePkEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `CompositePkEntity` SET `code1` = ?,`code2` = ?,`name` = ? WHERE `code1` = ? AND `code2` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CompositePkEntity value) {
        statement.bindLong(1, value.getCode1());
        statement.bindLong(2, value.getCode2());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        // The WHERE clause reuses the entity's own key, so the row is found by its current code1
        // and code2 and the SET part writes those same values back: an entity (3, 7, "x") becomes
        // SET code1=3, code2=7, name='x' WHERE code1=3 AND code2=7, and a key with no row changes
        // nothing.
        statement.bindLong(4, value.getCode1());
        statement.bindLong(5, value.getCode2());
      }
    };
  }

  @Override
  public void insert(final CompositePkEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the insert back; delete and update below follow the same order.
      __insertionAdapterOfCompositePkEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CompositePkEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCompositePkEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CompositePkEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCompositePkEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CompositePkEntity findByPKs(final long code1, final long code2) {
    final String _sql = "\n"
            + "        SELECT CompositePkEntity.* \n"
            + "          FROM CompositePkEntity\n"
            + "         WHERE CompositePkEntity.code1 = ? AND CompositePkEntity.code2 = ? \n"
            + "    ";
    // The query object comes from a shared pool sized for two arguments and must be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, code1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, code2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, and a missing column
      // throws.
      final int _cursorIndexOfCode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code1");
      final int _cursorIndexOfCode2 = CursorUtil.getColumnIndexOrThrow(_cursor, "code2");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final CompositePkEntity _result;
      // The composite key allows at most one matching row, so only the first is read; an empty
      // cursor yields null.
      if(_cursor.moveToFirst()) {
        _result = new CompositePkEntity();
        final long _tmpCode1;
        _tmpCode1 = _cursor.getLong(_cursorIndexOfCode1);
        _result.setCode1(_tmpCode1);
        final long _tmpCode2;
        _tmpCode2 = _cursor.getLong(_cursorIndexOfCode2);
        _result.setCode2(_tmpCode2);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, so the database's converter map gets an empty list for this
  // DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
