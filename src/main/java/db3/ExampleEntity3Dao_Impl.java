/*
 * Backs each ExampleEntity3Dao method with SQL run on the RoomDatabase passed to the constructor.
 * Writes go through one insertion adapter or one of two shared prepared statements, all built once
 * per instance, and each write runs inside its own transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind the key or bound, run it through DBUtil.query and map each row with the
 * private cursor converter. Suspend methods hand a Callable and the Continuation to
 * CoroutinesRoom. Reads release their statement once the cursor closes, except the Flow query,
 * which keeps its statement for every rerun.
 */
package db3;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for ExampleEntity3 rows, and the OutgoingReplication rows that announce them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExampleEntity3Dao_Impl extends ExampleEntity3Dao {
  // Every statement here runs against this database, and its transactions wrap each write.
  private final RoomDatabase __db;

  // Inserts a whole entity and reports the new rowid; insert and insertAsync both use it.
  private final EntityInsertionAdapter<ExampleEntity3> __insertionAdapterOfExampleEntity3;

  // Shared compiled statement for insertDifferently; each acquire must be paired with a release so
  // the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfInsertDifferently;

  // The same reuse scheme for the OutgoingReplication insert, whose table id column is a literal
  // in the SQL.
  private final SharedSQLiteStatement __preparedStmtOfInsertOutgoingReplication;

  public ExampleEntity3Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExampleEntity3 = new EntityInsertionAdapter<ExampleEntity3>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an eeUid of 0 into NULL, so SQLite picks the key of an unsaved entity.
        return "INSERT OR ABORT INTO `ExampleEntity3` (`eeUid`,`cardNumber`,`name`,`lastUpdatedTime`,`nullableNumber`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      // Binds in the column order of the INSERT above, with indices starting at 1.
      @Override
      protected void bind(SupportSQLiteStatement stmt, ExampleEntity3 value) {
        // A non-zero eeUid such as 7 is stored as given, and under OR ABORT an existing row keyed
        // 7 makes the insert throw.
        stmt.bindLong(1, value.getEeUid());
        stmt.bindLong(2, value.getCardNumber());
        // A null name is stored as SQL NULL rather than as text.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getLastUpdatedTime());
        // nullableNumber is boxed, so null becomes SQL NULL and any value is unboxed and bound as
        // a long.
        if (value.getNullableNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNullableNumber());
        }
      }
    };
    // Only three columns are named, so SQLite assigns eeUid and nullableNumber takes the column
    // default.
    this.__preparedStmtOfInsertDifferently = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO ExampleEntity3(cardNumber, name, lastUpdatedTime) VALUES(?, ?, ?)";
      }
    };
    // Only destination and entity key are bound, in that order, and the table id stays fixed in
    // the SQL.
    this.__preparedStmtOfInsertOutgoingReplication = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "INSERT INTO OutgoingReplication(destNodeId, orTableId, orPk1) VALUES(?, 542, ?)";
      }
    };
  }

  // The true flag tells CoroutinesRoom this is a transactional write; the caller resumes with the
  // new rowid.
  @Override
  public Object insertAsync(final ExampleEntity3 exampleEntity3,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert is committed only if setTransactionSuccessful is reached; an exception skips
        // it, and endTransaction rolls back.
        __db.beginTransaction();
        try {
          // Boxes the rowid SQLite reports for the new row.
          Long _result = __insertionAdapterOfExampleEntity3.insertAndReturnId(exampleEntity3);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking variant: the same adapter and transaction, run on the calling thread.
  @Override
  public long insert(final ExampleEntity3 exampleEntity3) {
    // Throws when a suspending transaction is open, so blocking and coroutine transactions are not
    // mixed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfExampleEntity3.insertAndReturnId(exampleEntity3);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertDifferently(final int cardNumber, final String name, final long time,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Binding happens before the transaction opens, and the outer finally still returns the
        // statement if binding is followed by a failing insert.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertDifferently.acquire();
        _stmt.bindLong(1, cardNumber);
        // name is non-null in the Kotlin signature, so no null branch is needed here.
        _stmt.bindString(2, name);
        _stmt.bindLong(3, time);
        // Two nested finally blocks: the inner one ends the transaction and the outer one releases
        // the statement, so both run on failure too.
        try {
          __db.beginTransaction();
          try {
            // The rowid from executeInsert is dropped; this method only returns Unit.
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfInsertDifferently.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertOutgoingReplication(final long entityUid, final long destination,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertOutgoingReplication.acquire();
        // Index 1 is destNodeId and index 2 is orPk1, matching the VALUES order, so the arguments
        // bind in the reverse of the method's parameter order.
        _stmt.bindLong(1, destination);
        _stmt.bindLong(2, entityUid);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfInsertOutgoingReplication.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns at most one entity; an unknown uid leaves moveToFirst false and gives null.
  @Override
  public Object findByUid(final long uid, Continuation<? super ExampleEntity3> continuation) {
    final String _sql = "SELECT * FROM ExampleEntity3 WHERE eeUid = ?";
    // A pooled query with one argument slot; the release in the finally returns it to the pool, so
    // it is not touched afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, uid);
    // Lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this as a plain read, outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ExampleEntity3>() {
      @Override
      public ExampleEntity3 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_db3ExampleEntity3(_cursor) : null;
        } finally {
          _cursor.close();
          // Release comes after close, so the pooled query is not reused while its cursor is still
          // open.
          _statement.release();
        }
      }
    }, continuation);
  }

  // The uid is bound once here and reused for every emission of the flow.
  @Override
  public Flow<ExampleEntity3> findByUidAsFlow(final long uid) {
    final String _sql = "SELECT * FROM ExampleEntity3 WHERE eeUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, uid);
    // The flow runs the query again each time the ExampleEntity3 table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ExampleEntity3"}, new Callable<ExampleEntity3>() {
      @Override
      public ExampleEntity3 call() throws Exception {
        // Each rerun opens a fresh cursor on the same bound statement and emits null while no row
        // has that uid.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter_db3ExampleEntity3(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The statement has to outlive every rerun, so it goes back to the pool only when this
      // Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findAllWithCardNumAbove(final int minCardNum,
      Continuation<? super List<ExampleEntity3>> continuation) {
    // Strictly greater: a row whose cardNumber equals minCardNum is left out.
    final String _sql = "SELECT * FROM ExampleEntity3 WHERE cardNumber > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Rows come back in no stated order, because the SQL has no ORDER BY.
    _statement.bindLong(1, minCardNum);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExampleEntity3>>() {
      @Override
      public List<ExampleEntity3> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from getCount; no match yields an empty list, never null.
          final List<ExampleEntity3> _result = new ArrayList<ExampleEntity3>(_cursor.getCount());
          // The cursor starts before the first row, so the loop visits each row exactly once.
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_db3ExampleEntity3(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Maps the cursor's current row to an entity by column name, so the column order of SELECT *
  // does not matter; a missing column makes getColumnIndexOrThrow throw.
  private ExampleEntity3 __entityCursorConverter_db3ExampleEntity3(Cursor _cursor) {
    final int _cursorIndexOfEeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "eeUid");
    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfLastUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTime");
    final int _cursorIndexOfNullableNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nullableNumber");
    final String _tmpName;
    if (_cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    final Integer _tmpNullableNumber;
    // getInt on NULL gives 0, so isNull is checked first to keep a stored null as null rather than
    // 0.
    if (_cursor.isNull(_cursorIndexOfNullableNumber)) {
      _tmpNullableNumber = null;
    } else {
      _tmpNullableNumber = _cursor.getInt(_cursorIndexOfNullableNumber);
    }
    // Arguments follow the primary constructor order: eeUid, cardNumber, name, lastUpdatedTime,
    // nullableNumber.
    return new ExampleEntity3(_cursor.getLong(_cursorIndexOfEeUid),
        _cursor.getInt(_cursorIndexOfCardNumber), _tmpName,
        _cursor.getLong(_cursorIndexOfLastUpdatedTime), _tmpNullableNumber);
  }

  // Empty, because every column maps to a Long, an Int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
