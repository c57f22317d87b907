/*
 * Runs MemberDao's queries on the RoomDatabase passed to the constructor. The single insert goes
 * through an adapter inside a transaction. Each read acquires a pooled RoomSQLiteQuery, binds its
 * keys and runs it through CoroutinesRoom.execute with a cancellation signal. findByUid and
 * findAuthorByPostUid share __querySingleMember, which maps the first row with the static cursor
 * converter, while the scalar reads take column 0 themselves. Every read releases its statement
 * after closing the cursor.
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
public final class MemberDao_Impl extends MemberDao {
  private final RoomDatabase __db;

  // Inserts a whole Member; a memberUid of 0 goes through nullif, so SQLite assigns the key.
  private final EntityInsertionAdapter<Member> __insertionAdapterOfMember;

  public MemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMember = new EntityInsertionAdapter<Member>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `Member` (`memberUid`,`firstName`,`lastName`,`memberLastModified`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Member value) {
        // Binding order matches the column list: memberUid, firstName, lastName,
        // memberLastModified.
        stmt.bindLong(1, value.getMemberUid());
        // A null first or last name becomes SQL NULL.
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        stmt.bindLong(4, value.getMemberLastModified());
      }
    };
  }

  @Override
  public Object insertAsync(final Member member, Continuation<? super Long> continuation) {
    // The insert commits only when setTransactionSuccessful is reached; an exception rolls it
    // back.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The rowid SQLite reports; a clash with an existing memberUid makes OR ABORT throw
          // instead.
          Long _result = __insertionAdapterOfMember.insertAndReturnId(member);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByUid(final long memberUid, Continuation<? super Member> continuation) {
    final String _sql = "SELECT * FROM Member WHERE memberUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, memberUid);
    // The helper takes over the statement and releases it when done.
    return __querySingleMember(_statement, continuation);
  }

  @Override
  public Object checkMemberNodeHasPermission(final long postUid, final long nodeId,
      Continuation<? super Boolean> continuation) {
    // Each EXISTS gives 0 or 1, so AND yields 1 only when both rows exist. For example, post 5
    // present and member 9 missing gives 0.
    final String _sql = "SELECT EXISTS(SELECT postUid FROM DiscussionPost WHERE postUid = ?) AND EXISTS(SELECT memberUid FROM Member WHERE memberUid = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, postUid);
    // nodeId is compared against memberUid.
    _statement.bindLong(2, nodeId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Reads the single column as an int; no row, or a value of 0, yields false.
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findAuthorByPostUid(final long postUid, Continuation<? super Member> continuation) {
    // Only Member columns are selected, so the converter finds memberUid and the other columns by
    // name without any DiscussionPost column in the way.
    final String _sql = "SELECT Member.* FROM DiscussionPost JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid WHERE DiscussionPost.postUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, postUid);
    return __querySingleMember(_statement, continuation);
  }

  @Override
  public Object getFirstNameByMemberId(final long memberUid,
      Continuation<? super String> continuation) {
    final String _sql = "SELECT firstName FROM Member WHERE memberUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, memberUid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No member, or a member without a first name, gives null.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs a query that returns at most one Member and releases the statement it was given; both
  // Member lookups use it.
  private Object __querySingleMember(final RoomSQLiteQuery _statement,
      Continuation<? super Member> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Member>() {
      @Override
      public Member call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read, and no match gives null.
          return _cursor.moveToFirst() ? __entityCursorConverter_db3Member(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // DiscussionPostDao_Impl reads the posters of its joins with this too.
  static Member __entityCursorConverter_db3Member(Cursor _cursor) {
    // Columns are found by name, so the SELECT order does not matter; a missing column throws.
    final int _cursorIndexOfMemberUid = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUid");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfMemberLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "memberLastModified");
    final String _tmpFirstName;
    // Either name column may be NULL, and each maps to a Kotlin null.
    if (_cursor.isNull(_cursorIndexOfFirstName)) {
      _tmpFirstName = null;
    } else {
      _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
    }
    final String _tmpLastName;
    if (_cursor.isNull(_cursorIndexOfLastName)) {
      _tmpLastName = null;
    } else {
      _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
    }
    // Arguments follow Member's constructor order.
    return new Member(_cursor.getLong(_cursorIndexOfMemberUid), _tmpFirstName, _tmpLastName,
        _cursor.getLong(_cursorIndexOfMemberLastModified));
  }

  // Empty, because every Member column is a Long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
