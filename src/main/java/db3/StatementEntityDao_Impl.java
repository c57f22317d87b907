/*
 * Implements the abstract DAO on Room's runtime. Writes go through one insertion adapter built in
 * the constructor. Each read acquires a pooled RoomSQLiteQuery, binds any key halves, runs it
 * through DBUtil.query and maps rows with the shared cursor converter. Suspend methods go through
 * CoroutinesRoom.execute, so they take a Continuation and return Object. The flow variant instead
 * hands CoroutinesRoom.createFlow a callable that reruns the same bound statement. One-shot reads
 * release their statement in a finally block, while the flow keeps its statement until its
 * callable is finalized.
 */
package db3;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
 * Room access for StatementEntity rows, which are keyed by the pair uidHi, uidLo.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatementEntityDao_Impl extends StatementEntityDao {
  // Database that every query, transaction and flow in this class runs against.
  private final RoomDatabase __db;

  // Built once so that each insert reuses the same INSERT statement text and bind logic.
  private final EntityInsertionAdapter<StatementEntity> __insertionAdapterOfStatementEntity;

  public StatementEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatementEntity = new EntityInsertionAdapter<StatementEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT means that inserting a row whose uidHi and uidLo pair already exists fails with
        // a constraint error instead of replacing the stored row.
        return "INSERT OR ABORT INTO `StatementEntity` (`uidHi`,`uidLo`,`lct`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StatementEntity value) {
        // Placeholders 1 to 4 follow the column order in createQuery, so a change to either side
        // has to be made to both.
        stmt.bindLong(1, value.getUidHi());
        stmt.bindLong(2, value.getUidLo());
        stmt.bindLong(3, value.getLct());
        // name is nullable, so a null is bound as SQL NULL, because bindString does not take null.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
  }

  @Override
  public Object insertAsync(final StatementEntity entity, Continuation<? super Unit> continuation) {
    // The true flag tells Room that this block writes inside a transaction, while reads below pass
    // false.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStatementEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findAllAsync(Continuation<? super List<StatementEntity>> continuation) {
    final String _sql = "SELECT * FROM StatementEntity";
    // With zero arguments nothing is bound, and the statement comes from Room's pool, so it must
    // be released once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine interrupt a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StatementEntity>>() {
      @Override
      public List<StatementEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count, so it does not grow while rows are
          // added.
          final List<StatementEntity> _result = new ArrayList<StatementEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_db3StatementEntity(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled statement is released, and both steps run even
          // when conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<StatementEntity> findByUidAsFlow(final long uidHi, final long uidLo) {
    // Both halves of the key are required, so a row matches only when uidHi and uidLo are both
    // equal.
    final String _sql = "SELECT * FROM StatementEntity WHERE uidHi = ? and uidLo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, uidHi);
    _statement.bindLong(2, uidLo);
    // The flow runs the query again each time the StatementEntity table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"StatementEntity"}, new Callable<StatementEntity>() {
      @Override
      public StatementEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // When no row matches, the flow emits null for that run of the query.
          return _cursor.moveToFirst() ? __entityCursorConverter_db3StatementEntity(_cursor) : null;
        } finally {
          // Only the cursor is closed here, because the same bound statement has to stay usable
          // for the next table change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this callable is garbage collected, since the
        // flow may run it any number of times until then.
        _statement.release();
      }
    });
  }

  @Override
  public Object findByUidAsync(final long uidHi, final long uidLo,
      Continuation<? super StatementEntity> continuation) {
    final String _sql = "SELECT * FROM StatementEntity WHERE uidHi = ? and uidLo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, uidHi);
    _statement.bindLong(2, uidLo);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StatementEntity>() {
      @Override
      public StatementEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read; no match gives null.
          return _cursor.moveToFirst() ? __entityCursorConverter_db3StatementEntity(_cursor) : null;
        } finally {
          _cursor.close();
          // Unlike the flow, this statement serves a single run, so it is released immediately.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Columns are looked up by name, so the order of columns under SELECT * does not matter, and a
  // missing column throws instead of reading the wrong one.
  private StatementEntity __entityCursorConverter_db3StatementEntity(Cursor _cursor) {
    final int _cursorIndexOfUidHi = CursorUtil.getColumnIndexOrThrow(_cursor, "uidHi");
    final int _cursorIndexOfUidLo = CursorUtil.getColumnIndexOrThrow(_cursor, "uidLo");
    final int _cursorIndexOfLct = CursorUtil.getColumnIndexOrThrow(_cursor, "lct");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final String _tmpName;
    // Only name can be NULL, so only name needs this check, and it stays null in the entity.
    if (_cursor.isNull(_cursorIndexOfName)) {
      _tmpName = null;
    } else {
      _tmpName = _cursor.getString(_cursorIndexOfName);
    }
    return new StatementEntity(_cursor.getLong(_cursorIndexOfUidHi),
        _cursor.getLong(_cursorIndexOfUidLo), _cursor.getLong(_cursorIndexOfLct), _tmpName);
  }

  // The entity uses only plain columns, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
