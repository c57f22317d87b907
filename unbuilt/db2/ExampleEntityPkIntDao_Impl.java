/*
 * Inserts and looks up ExampleEntityPkInt rows, keyed by the pk column, through a RoomDatabase.
 * Both insert methods go through the one insertion adapter built in the constructor, each inside
 * its own transaction. findByPk maps at most one row back into an object.
 */
package db2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExampleEntityPkIntDao_Impl extends ExampleEntityPkIntDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ExampleEntityPkInt> __insertionAdapterOfExampleEntityPkInt;

  public ExampleEntityPkIntDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfExampleEntityPkInt = new EntityInsertionAdapter<ExampleEntityPkInt>(db) {
      @Override
      protected String createQuery() {
        // nullif stores a pk of 0 as NULL, and a nonzero pk is inserted as given. Under OR ABORT,
        // a constraint violation throws.
        return "INSERT OR ABORT INTO `ExampleEntityPkInt` (`pk`,`str`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ExampleEntityPkInt value) {
        stmt.bindLong(1, value.getPk());
        if (value.getStr() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStr());
        }
      }
    };
  }

  @Override
  public long insertAndReturnId(final ExampleEntityPkInt entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long rowId = __insertionAdapterOfExampleEntityPkInt.insertAndReturnId(entity);
      db.setTransactionSuccessful();
      return rowId;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListAndReturnIds(final List<ExampleEntityPkInt> entityList) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All entities go in under one transaction, so if any insert throws, endTransaction also
      // rolls back the ones before it. The ids come back in list order.
      List<Long> _result = __insertionAdapterOfExampleEntityPkInt.insertAndReturnIdsList(entityList);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public ExampleEntityPkInt findByPk(final int pk) {
    final String _sql = "SELECT * FROM ExampleEntityPkInt WHERE pk = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pk);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
      final int _cursorIndexOfStr = CursorUtil.getColumnIndexOrThrow(_cursor, "str");
      final ExampleEntityPkInt _result;
      // Only the first row is read. When no row has the requested pk, for example pk = 3 in an
      // empty table, the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpPk;
        _tmpPk = _cursor.getInt(_cursorIndexOfPk);
        final String _tmpStr;
        if (_cursor.isNull(_cursorIndexOfStr)) {
          _tmpStr = null;
        } else {
          _tmpStr = _cursor.getString(_cursorIndexOfStr);
        }
        _result = new ExampleEntityPkInt(_tmpPk,_tmpStr);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
