/*
 * Stores and reads VanillaEntity rows through Room with a blocking single-row insert, a suspending
 * batch update and a blocking lookup by vanillaUid. Each write runs inside its own transaction on
 * the shared RoomDatabase. Both write statements bind the same three columns in the same order,
 * and the update binds the key again for its WHERE clause. The lookup maps only the first matching
 * row into a new entity and returns null when no row matches.
 */
package dbonly;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VanillaDao_Impl extends VanillaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VanillaEntity> __insertionAdapterOfVanillaEntity;

  private final EntityDeletionOrUpdateAdapter<VanillaEntity> __updateAdapterOfVanillaEntity;

  public VanillaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVanillaEntity = new EntityInsertionAdapter<VanillaEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so SQLite picks the key itself, while a uid of
        // 5 is stored as 5. OR ABORT makes a clashing key fail the statement.
        return "INSERT OR ABORT INTO `VanillaEntity` (`vanillaUid`,`vanillaNum`,`vanillaStr`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VanillaEntity value) {
        stmt.bindLong(1, value.getVanillaUid());
        stmt.bindLong(2, value.getVanillaNum());
        // A null vanillaStr is bound as SQL NULL instead of being passed to bindString.
        if (value.getVanillaStr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVanillaStr());
        }
      }
    };
    this.__updateAdapterOfVanillaEntity = new EntityDeletionOrUpdateAdapter<VanillaEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `VanillaEntity` SET `vanillaUid` = ?,`vanillaNum` = ?,`vanillaStr` = ? WHERE `vanillaUid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VanillaEntity value) {
        stmt.bindLong(1, value.getVanillaUid());
        stmt.bindLong(2, value.getVanillaNum());
        if (value.getVanillaStr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVanillaStr());
        }
        // The fourth placeholder is the WHERE key and repeats the uid from position 1, so each row
        // is found and rewritten by its own current key.
        stmt.bindLong(4, value.getVanillaUid());
      }
    };
  }

  @Override
  public void insert(final VanillaEntity vanillaEntity) {
    // Throws if this thread holds a suspending transaction, since this blocking call would
    // otherwise run inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVanillaEntity.insert(vanillaEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateListAsync(final List<VanillaEntity> list,
      Continuation<? super Unit> continuation) {
    // The true argument asks CoroutinesRoom to run the Callable as a transaction and resume the
    // continuation with its Unit result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Updates each entity in the list within this one transaction, so if any update throws,
          // setTransactionSuccessful is skipped and the whole batch rolls back.
          __updateAdapterOfVanillaEntity.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public VanillaEntity findEntityByPk(final long primaryKey) {
    final String _sql = "SELECT * FROM VanillaEntity WHERE vanillaUid = ?";
    // The pooled query has one bind slot and is released in the finally block, which returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, primaryKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name and throw if absent, so a missing column fails here rather than
      // reading a wrong index.
      final int _cursorIndexOfVanillaUid = CursorUtil.getColumnIndexOrThrow(_cursor, "vanillaUid");
      final int _cursorIndexOfVanillaNum = CursorUtil.getColumnIndexOrThrow(_cursor, "vanillaNum");
      final int _cursorIndexOfVanillaStr = CursorUtil.getColumnIndexOrThrow(_cursor, "vanillaStr");
      final VanillaEntity _result;
      // Only the first row is mapped, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = new VanillaEntity();
        final long _tmpVanillaUid;
        _tmpVanillaUid = _cursor.getLong(_cursorIndexOfVanillaUid);
        _result.setVanillaUid(_tmpVanillaUid);
        final int _tmpVanillaNum;
        _tmpVanillaNum = _cursor.getInt(_cursorIndexOfVanillaNum);
        _result.setVanillaNum(_tmpVanillaNum);
        final String _tmpVanillaStr;
        // isNull keeps a NULL vanillaStr as null in the entity.
        if (_cursor.isNull(_cursorIndexOfVanillaStr)) {
          _tmpVanillaStr = null;
        } else {
          _tmpVanillaStr = _cursor.getString(_cursorIndexOfVanillaStr);
        }
        _result.setVanillaStr(_tmpVanillaStr);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed by these queries.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
