/*
 * Room access for Badge rows: insertAsync writes one badge in a transaction and returns its row
 * id, and findBadgeByUid reads one badge plus a points total into a BadgeWithTotal. Both do their
 * database work in a Callable handed to CoroutinesRoom.execute, so callers suspend until it
 * finishes.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BadgeDao_Impl extends BadgeDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert.
  private final EntityInsertionAdapter<Badge> __insertionAdapterOfBadge;

  public BadgeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBadge = new EntityInsertionAdapter<Badge>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a badgeUid of 0 into NULL, so SQLite picks the key, and any other uid is
        // stored as given; OR ABORT makes a duplicate key fail the insert.
        return "INSERT OR ABORT INTO `Badge` (`badgeUid`,`badgeName`,`badgePoints`,`badgeLastChangeTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Badge value) {
        stmt.bindLong(1, value.getBadgeUid());
        // badgeName is nullable, so a null binds SQL NULL instead of a string.
        if (value.getBadgeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBadgeName());
        }
        stmt.bindLong(3, value.getBadgePoints());
        stmt.bindLong(4, value.getBadgeLastChangeTime());
      }
    };
  }

  @Override
  public Object insertAsync(final Badge badge, Continuation<? super Long> continuation) {
    // The true flag tells Room that the callable runs inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction in the finally block rolls back unless setTransactionSuccessful ran, so a
        // failed insert leaves no row.
        __db.beginTransaction();
        try {
          // The returned id is SQLite's rowid for the new row, which for this integer primary key
          // is the badgeUid itself.
          Long _result = __insertionAdapterOfBadge.insertAndReturnId(badge);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findBadgeByUid(final long uid, Continuation<? super BadgeWithTotal> continuation) {
    // The total adds up the points of every badge, not only the one asked for.
    final String _sql = "SELECT Badge.*, (SELECT SUM(AllBadges.badgePoints) FROM Badge AllBadges) AS total FROM Badge WHERE badgeUid = ?";
    // A pooled statement with one argument, the uid; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, uid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BadgeWithTotal>() {
      @Override
      public BadgeWithTotal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order in SELECT Badge.* does not matter, and a
          // missing one throws.
          final int _cursorIndexOfBadgeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeUid");
          final int _cursorIndexOfBadgeName = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeName");
          final int _cursorIndexOfBadgePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "badgePoints");
          final int _cursorIndexOfBadgeLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeLastChangeTime");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final BadgeWithTotal _result;
          // At most one row matches a primary key uid; no row gives a null result.
          if (_cursor.moveToFirst()) {
            final String _tmpBadgeName;
            if (_cursor.isNull(_cursorIndexOfBadgeName)) {
              _tmpBadgeName = null;
            } else {
              _tmpBadgeName = _cursor.getString(_cursorIndexOfBadgeName);
            }
            final Badge _tmpBadge = new Badge(_cursor.getLong(_cursorIndexOfBadgeUid), _tmpBadgeName,
                _cursor.getInt(_cursorIndexOfBadgePoints), _cursor.getLong(_cursorIndexOfBadgeLastChangeTime));
            // A matched row means the table holds at least one badge, so the SUM is not NULL here.
            _result = new BadgeWithTotal(_tmpBadge, _cursor.getInt(_cursorIndexOfTotal));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement goes back to Room's pool only after its cursor is closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are needed, because every Badge column maps to a plain SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
