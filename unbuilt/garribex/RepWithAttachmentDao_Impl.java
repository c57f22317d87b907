/*
 * Stores and reads `RepEntityWithAttachment` rows through a Room database for the
 * `RepWithAttachmentDao` contract. The constructor builds three statement adapters bound to the
 * shared `__db`. `insert` and `insertAsync` use the abort-on-conflict adapter, `replace` uses the
 * replace-on-conflict one, and `update` uses the keyed update adapter. Each write runs in its own
 * transaction, which commits only if the adapter call returns without throwing. `findByUid` runs a
 * one-argument query and copies the first row's five columns into a new entity through its
 * setters.
 */
package garribex;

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

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RepWithAttachmentDao_Impl extends RepWithAttachmentDao {
  private final RoomDatabase __db;

  // Used by both `insert` and `insertAsync`; a conflicting row makes the statement fail instead of
  // overwriting it.
  private final EntityInsertionAdapter<RepEntityWithAttachment> __insertionAdapterOfRepEntityWithAttachment;

  private final EntityInsertionAdapter<RepEntityWithAttachment> __insertOrReplaceAdapterOfRepEntityWithAttachment;

  private final EntityDeletionOrUpdateAdapter<RepEntityWithAttachment> __updateAdapterOfRepEntityWithAttachment;

  public RepWithAttachmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // `nullif(?, 0)` sends a `waUid` of 0 as NULL, so an unsaved entity lets the column's own key
    // rule supply the value; for example, uid 0 becomes NULL and uid 42 stays 42.
    this.__insertionAdapterOfRepEntityWithAttachment = new EntityInsertionAdapter<RepEntityWithAttachment>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `RepEntityWithAttachment` (`waUid`,`waVersionId`,`waAttachmentUri`,`waMd5`,`waSize`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RepEntityWithAttachment value) {
        stmt.bindLong(1, value.getWaUid());
        stmt.bindLong(2, value.getWaVersionId());
        // Both string columns are nullable, so null is bound explicitly rather than passed to
        // `bindString`.
        if (value.getWaAttachmentUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWaAttachmentUri());
        }
        if (value.getWaMd5() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWaMd5());
        }
        stmt.bindLong(5, value.getWaSize());
      }
    };
    // Same binding as the insert adapter; only the conflict clause differs, so an existing row
    // with the same key is replaced.
    this.__insertOrReplaceAdapterOfRepEntityWithAttachment = new EntityInsertionAdapter<RepEntityWithAttachment>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `RepEntityWithAttachment` (`waUid`,`waVersionId`,`waAttachmentUri`,`waMd5`,`waSize`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RepEntityWithAttachment value) {
        stmt.bindLong(1, value.getWaUid());
        stmt.bindLong(2, value.getWaVersionId());
        if (value.getWaAttachmentUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWaAttachmentUri());
        }
        if (value.getWaMd5() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWaMd5());
        }
        stmt.bindLong(5, value.getWaSize());
      }
    };
    // Parameter 6 binds `waUid` again for the `WHERE` clause, so the row is matched by the
    // entity's own uid; if no row has that uid, nothing changes.
    this.__updateAdapterOfRepEntityWithAttachment = new EntityDeletionOrUpdateAdapter<RepEntityWithAttachment>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `RepEntityWithAttachment` SET `waUid` = ?,`waVersionId` = ?,`waAttachmentUri` = ?,`waMd5` = ?,`waSize` = ? WHERE `waUid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RepEntityWithAttachment value) {
        stmt.bindLong(1, value.getWaUid());
        stmt.bindLong(2, value.getWaVersionId());
        if (value.getWaAttachmentUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWaAttachmentUri());
        }
        if (value.getWaMd5() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWaMd5());
        }
        stmt.bindLong(5, value.getWaSize());
        stmt.bindLong(6, value.getWaUid());
      }
    };
  }

  @Override
  public long insert(final RepEntityWithAttachment entityWithAttachment) {
    // Blocking writes must not run inside a suspending transaction on this database, and Room
    // checks this before starting its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id the database assigned. If the call throws, `setTransactionSuccessful`
      // is skipped and `endTransaction` rolls the insert back.
      long _result = __insertionAdapterOfRepEntityWithAttachment.insertAndReturnId(entityWithAttachment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAsync(final RepEntityWithAttachment entityWithAttachment,
      Continuation<? super Long> continuation) {
    // The `true` flag asks Room to run the callable in a transaction context off the caller's
    // thread; the result reaches the caller through the continuation, which is why the method
    // returns `Object`.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfRepEntityWithAttachment.insertAndReturnId(entityWithAttachment);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void replace(final RepEntityWithAttachment entityWithAttachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The replace adapter's insert returns nothing, so the caller does not learn the new row id.
      __insertOrReplaceAdapterOfRepEntityWithAttachment.insert(entityWithAttachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RepEntityWithAttachment entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` runs the update for this one entity; an abort from a constraint leaves the
      // transaction unmarked, so it rolls back.
      __updateAdapterOfRepEntityWithAttachment.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RepEntityWithAttachment findByUid(final long uid) {
    final String _sql = "\n"
            + "        SELECT RepEntityWithAttachment.*\n"
            + "          FROM RepEntityWithAttachment\n"
            + "         WHERE waUid = ?\n"
            + "    ";
    // The statement comes from Room's pool sized for one argument, and must be released in the
    // `finally` block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading; a missing column throws here
      // rather than returning a partial entity.
      final int _cursorIndexOfWaUid = CursorUtil.getColumnIndexOrThrow(_cursor, "waUid");
      final int _cursorIndexOfWaVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "waVersionId");
      final int _cursorIndexOfWaAttachmentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "waAttachmentUri");
      final int _cursorIndexOfWaMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "waMd5");
      final int _cursorIndexOfWaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "waSize");
      final RepEntityWithAttachment _result;
      // Only the first row is read, and when there are no rows the method returns null instead of
      // an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new RepEntityWithAttachment();
        final long _tmpWaUid;
        _tmpWaUid = _cursor.getLong(_cursorIndexOfWaUid);
        _result.setWaUid(_tmpWaUid);
        final long _tmpWaVersionId;
        _tmpWaVersionId = _cursor.getLong(_cursorIndexOfWaVersionId);
        _result.setWaVersionId(_tmpWaVersionId);
        final String _tmpWaAttachmentUri;
        if (_cursor.isNull(_cursorIndexOfWaAttachmentUri)) {
          _tmpWaAttachmentUri = null;
        } else {
          _tmpWaAttachmentUri = _cursor.getString(_cursorIndexOfWaAttachmentUri);
        }
        _result.setWaAttachmentUri(_tmpWaAttachmentUri);
        final String _tmpWaMd5;
        if (_cursor.isNull(_cursorIndexOfWaMd5)) {
          _tmpWaMd5 = null;
        } else {
          _tmpWaMd5 = _cursor.getString(_cursorIndexOfWaMd5);
        }
        _result.setWaMd5(_tmpWaMd5);
        final int _tmpWaSize;
        // `waSize` is read as an int, though the adapters bind it with `bindLong`.
        _tmpWaSize = _cursor.getInt(_cursorIndexOfWaSize);
        _result.setWaSize(_tmpWaSize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The empty list means this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
