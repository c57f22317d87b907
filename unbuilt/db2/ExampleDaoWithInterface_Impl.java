/*
 * Stores and reads ExampleEntity2 rows through a RoomDatabase. insertOne passes an object to the
 * insertion adapter built in the constructor and returns its row id. anotherQuery reads rows back
 * and rebuilds each object by reversing the adapter's field mapping: a nullable column becomes
 * null, and the boolean travels as 0 or 1. Each write runs in its own transaction, and the query
 * frees its cursor and pooled statement when it is done.
 */
package db2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExampleDaoWithInterface_Impl extends ExampleDaoWithInterface {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ExampleEntity2> __insertionAdapterOfExampleEntity2;

  public ExampleDaoWithInterface_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfExampleEntity2 = new EntityInsertionAdapter<ExampleEntity2>(db) {
      @Override
      protected String createQuery() {
        // nullif binds a uid of 0 as NULL, so that column gets NULL, while any other uid is stored
        // as given.
        return "INSERT OR ABORT INTO `ExampleEntity2` (`uid`,`name`,`someNumber`,`checked`,`rewardsCardNumber`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ExampleEntity2 value) {
        stmt.bindLong(1, value.getUid());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getSomeNumber());
        final int _tmp;
        // SQLite has no boolean type, so checked is stored as 1 for true and 0 for false, and
        // anotherQuery reads any nonzero value back as true.
        _tmp = value.getChecked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getRewardsCardNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRewardsCardNumber());
        }
      }
    };
  }

  @Override
  public long insertOne(final ExampleEntity2 entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the row id SQLite assigned. Because the statement uses OR ABORT, a constraint
      // violation throws instead of returning, and endTransaction then rolls the insert back.
      long rowId = __insertionAdapterOfExampleEntity2.insertAndReturnId(entity);
      db.setTransactionSuccessful();
      return rowId;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ExampleEntity2> anotherQuery(final int min) {
    final String _sql = "SELECT * FROM ExampleEntity2 WHERE uid > ?";
    // Borrows a statement with room for one argument from Room's pool, and the finally block
    // returns it with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, min);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // rather than reading a wrong index.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSomeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "someNumber");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      final int _cursorIndexOfRewardsCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsCardNumber");
      final List<ExampleEntity2> _result = new ArrayList<ExampleEntity2>(_cursor.getCount());
      // Every row whose uid is greater than min becomes one item, in cursor order. With min = 5,
      // rows with uid 3 and 7 give a list holding only the uid 7 row, and no match gives an empty
      // list.
      while (_cursor.moveToNext()) {
        final ExampleEntity2 _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSomeNumber;
        _tmpSomeNumber = _cursor.getLong(_cursorIndexOfSomeNumber);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        final Integer _tmpRewardsCardNumber;
        if (_cursor.isNull(_cursorIndexOfRewardsCardNumber)) {
          _tmpRewardsCardNumber = null;
        } else {
          _tmpRewardsCardNumber = _cursor.getInt(_cursorIndexOfRewardsCardNumber);
        }
        _item = new ExampleEntity2(_tmpUid,_tmpName,_tmpSomeNumber,_tmpChecked,_tmpRewardsCardNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
