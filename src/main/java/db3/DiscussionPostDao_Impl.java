/*
 * Most query methods bind their arguments into a pooled RoomSQLiteQuery and hand it to one of four
 * helpers: __querySingle and __queryList run it through CoroutinesRoom.execute for suspend
 * callers, __flow wraps it in a Room flow, and __pagingSource wraps it in a
 * LimitOffsetPagingSource. The row converters read columns by name, so a join's Member columns and
 * extra columns such as numReplies or authorName are taken from the same cursor row. Several
 * methods reuse another method or a shared SQL prefix, so changing one query can change others.
 */
package db3;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access for DiscussionPost rows. A poster or author comes from a LEFT JOIN on Member, so a
 * post whose poster is missing still comes back, with no member and no author name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscussionPostDao_Impl extends DiscussionPostDao {
  // A shared SELECT and LEFT JOIN with no WHERE; each caller appends its own WHERE clause, so the
  // columns of both tables reach __postAndPosterMember.
  private static final String SELECT_POST_AND_POSTER = "SELECT DiscussionPost.*, Member.* FROM DiscussionPost LEFT JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid";

  // A complete query with its one uid placeholder; two methods bind it.
  private static final String SELECT_POST_AND_AUTHOR_NAME = "SELECT DiscussionPost.*, Member.firstName || ' ' || Member.lastName AS authorName FROM DiscussionPost LEFT JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid WHERE DiscussionPost.postUid = ?";

  private final RoomDatabase __db;

  public DiscussionPostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object findByUidAsyncOverHttp(final long postUid,
      Continuation<? super DiscussionPost> continuation) {
    // A pooled statement with one argument; __querySingle releases it once the read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DiscussionPost WHERE postUid = ?", 1);
    _statement.bindLong(1, postUid);
    return __querySingle(_statement, this::__entityCursorConverter_db3DiscussionPost, continuation);
  }

  @Override
  public Object findByUidWithPosterMember(final long postUid,
      Continuation<? super DiscussionPostAndPosterMember> continuation) {
    // Appends the uid filter to the shared join prefix, which keeps the Member columns in the row
    // for __postAndPosterMember.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_POST_AND_POSTER + " WHERE DiscussionPost.postUid = ?", 1);
    _statement.bindLong(1, postUid);
    return __querySingle(_statement, this::__postAndPosterMember, continuation);
  }

  @Override
  public Flow<DiscussionPostAndPosterMember> findByUidWithPosterMemberAsFlow(final long postUid) {
    // Unlike the suspend queries, this statement is not released after each read: the flow runs it
    // again on every table change, and __flow releases it later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_POST_AND_POSTER + " WHERE DiscussionPost.postUid = ?", 1);
    _statement.bindLong(1, postUid);
    return __flow(_statement, new Callable<DiscussionPostAndPosterMember>() {
      @Override
      public DiscussionPostAndPosterMember call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No matching row emits null and does not end the flow.
          return _cursor.moveToFirst() ? __postAndPosterMember(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object findByUidList(final List<Long> postUids,
      Continuation<? super List<DiscussionPostAndPosterMember>> continuation) {
    // One placeholder per uid; an empty list gives IN (), which matches nothing.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For example, three uids give WHERE DiscussionPost.postUid IN (?,?,?), bound in list order.
    _stringBuilder.append(SELECT_POST_AND_POSTER).append(" WHERE DiscussionPost.postUid IN (");
    StringUtil.appendPlaceholders(_stringBuilder, postUids.size());
    _stringBuilder.append(")");
    // The argument count equals the list size, matching the placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), postUids.size());
    int _argIndex = 1;
    for (Long _item : postUids) {
      // SQLite bind indexes start at 1, so _argIndex starts there; a null element in the list
      // would fail on unboxing at this line.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return __queryList(_statement, this::__postAndPosterMember, continuation);
  }

  @Override
  public Object findAllRepliesWithPosterMember(final long postUid,
      Continuation<? super List<DiscussionPostAndPosterMember>> continuation) {
    // Matches direct replies through postReplyToPostUid; replies to replies are not included.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_POST_AND_POSTER + " WHERE DiscussionPost.postReplyToPostUid = ?", 1);
    _statement.bindLong(1, postUid);
    return __queryList(_statement, this::__postAndPosterMember, continuation);
  }

  @Override
  public Flow<List<DiscussionPostAndPosterMember>> findAllRepliesWithPosterMemberAsFlow(
      final long postUid) {
    // The same query as findAllRepliesWithPosterMember; the statement stays acquired for the whole
    // life of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_POST_AND_POSTER + " WHERE DiscussionPost.postReplyToPostUid = ?", 1);
    _statement.bindLong(1, postUid);
    return __flow(_statement, new Callable<List<DiscussionPostAndPosterMember>>() {
      @Override
      public List<DiscussionPostAndPosterMember> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front, and each row becomes one entry, including a row with
          // no Member.
          final List<DiscussionPostAndPosterMember> _result = new ArrayList<DiscussionPostAndPosterMember>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__postAndPosterMember(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object findAllRepliesForPost(final long postUid, final long nodeId,
      Continuation<? super List<DiscussionPost>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DiscussionPost WHERE postReplyToPostUid = ?", 1);
    _statement.bindLong(1, postUid);
    return __queryList(_statement, this::__entityCursorConverter_db3DiscussionPost, continuation);
  }

  @Override
  public Object findRepliesWithAuthCheck(final long postUid,
      Continuation<? super List<DiscussionPost>> continuation) {
    // The same query as findAllRepliesForPost; the permission check is the caller's.
    return findAllRepliesForPost(postUid, 0L, continuation);
  }

  @Override
  public Object findReplyPostsWithOffsetAndLimit(final int _offset, final int _limit,
      Continuation<? super List<DiscussionPost>> continuation) {
    // The two placeholders are LIMIT then OFFSET, so _limit binds first even though _offset comes
    // first in the signature.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DiscussionPost WHERE postReplyToPostUid != 0 ORDER BY postUid LIMIT ? OFFSET ?", 2);
    // With _offset 10 and _limit 5, this reads the 11th to 15th reply in postUid order.
    _statement.bindLong(1, _limit);
    _statement.bindLong(2, _offset);
    return __queryList(_statement, this::__entityCursorConverter_db3DiscussionPost, continuation);
  }

  @Override
  public PagingSource<Integer, DiscussionPost> findRootRepliesAsPagingSource() {
    // There are no arguments, so the count is 0; the IN subquery picks the uids of root posts and
    // the outer query picks their direct replies.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DiscussionPost WHERE postReplyToPostUid IN (SELECT postUid FROM DiscussionPost WHERE postReplyToPostUid = 0) ORDER BY postUid", 0);
    return __pagingSource(_statement, this::__entityCursorConverter_db3DiscussionPost);
  }

  @Override
  public PagingSource<Integer, DiscussionPostAndNumReplies> findRootPostsAndNumRepliesAsPagingSource() {
    // A correlated subquery counts the replies of each root post, so a root post with no replies
    // gets 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DiscussionPost.*, (SELECT COUNT(*) FROM DiscussionPost Reply WHERE Reply.postReplyToPostUid = DiscussionPost.postUid) AS numReplies FROM DiscussionPost WHERE DiscussionPost.postReplyToPostUid = 0 ORDER BY DiscussionPost.postUid", 0);
    // The paging source runs this query again with its own LIMIT and OFFSET for each page.
    return __pagingSource(_statement, this::__postAndNumReplies);
  }

  @Override
  public PagingSource<Integer, DiscussionPostAndNumReplies> findRootPostAndNumRepliesAsPagingSourceWithPagedParams() {
    // Returns a fresh source over the same query, so both methods page the same way.
    return findRootPostsAndNumRepliesAsPagingSource();
  }

  @Override
  public PagingSource<Integer, DiscussionPost> findAllPostAsPagingSource(final long since) {
    // since is the exclusive lower bound: with since 1000, a post modified at 1000 is skipped and
    // one modified at 1001 is kept.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DiscussionPost WHERE postLastModified > ? ORDER BY postUid", 1);
    _statement.bindLong(1, since);
    return __pagingSource(_statement, this::__entityCursorConverter_db3DiscussionPost);
  }

  @Override
  public PagingSource<Integer, DiscussionPost> findAllPostAsNetworkOnlyPagingSource(
      final long since) {
    // Each call gets a new paging source over the same query.
    return findAllPostAsPagingSource(since);
  }

  @Override
  public PagingSource<Integer, DiscussionPost> findAllPostAsNetworkWithFallbackPagingSource(
      final long since) {
    // Each call gets a new paging source over the same query.
    return findAllPostAsPagingSource(since);
  }

  @Override
  public Object findPostAndNumReplies(final long postUid, final long sinceTime,
      Continuation<? super DiscussionPostAndNumReplies> continuation) {
    // Only the replies modified after sinceTime are counted.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DiscussionPost.*, (SELECT COUNT(*) FROM DiscussionPost Reply WHERE Reply.postReplyToPostUid = DiscussionPost.postUid AND Reply.postLastModified > ?) AS numReplies FROM DiscussionPost WHERE DiscussionPost.postUid = ?", 2);
    // The binding order follows the placeholders: sinceTime sits in the subquery, which comes
    // before postUid in the outer WHERE.
    _statement.bindLong(1, sinceTime);
    _statement.bindLong(2, postUid);
    // No post with that postUid gives null; a post with no recent replies gives numReplies 0.
    return __querySingle(_statement, this::__postAndNumReplies, continuation);
  }

  @Override
  public Object getNumPostsSinceTime(final long since, Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DiscussionPost WHERE postLastModified > ?", 1);
    _statement.bindLong(1, since);
    // COUNT(*) with no GROUP BY always returns exactly one row, so the converter reads column 0
    // and the null branch is never taken.
    return __querySingle(_statement, _cursor -> _cursor.getInt(0), continuation);
  }

  @Override
  public Object getNumPostsSinceTimeHttpOnly(final long since,
      Continuation<? super Integer> continuation) {
    // The same SQL and binding as getNumPostsSinceTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DiscussionPost WHERE postLastModified > ?", 1);
    _statement.bindLong(1, since);
    return __querySingle(_statement, _cursor -> _cursor.getInt(0), continuation);
  }

  @Override
  public Object getDiscussionPostAndAuthorName(final long postUid,
      Continuation<? super DiscussionPostAndAuthorName> continuation) {
    // The shared query already ends in its WHERE clause, so only the uid needs binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_POST_AND_AUTHOR_NAME, 1);
    _statement.bindLong(1, postUid);
    return __querySingle(_statement, this::__postAndAuthorName, continuation);
  }

  @Override
  public Object getDiscussionPostAndAuthorNameById(final long postId,
      Continuation<? super DiscussionPostAndAuthorName> continuation) {
    // The same query and binding as getDiscussionPostAndAuthorName; only the parameter name
    // differs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_POST_AND_AUTHOR_NAME, 1);
    _statement.bindLong(1, postId);
    return __querySingle(_statement, this::__postAndAuthorName, continuation);
  }

  @Override
  public Object findByName(final String firstName,
      Continuation<? super List<DiscussionPost>> continuation) {
    // An inner JOIN, so a post whose posterMemberUid has no Member row is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DiscussionPost.* FROM DiscussionPost JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid WHERE Member.firstName = ?", 1);
    // A null name is bound as NULL, which equals no name, so no post comes back.
    if (firstName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, firstName);
    }
    return __queryList(_statement, this::__entityCursorConverter_db3DiscussionPost, continuation);
  }

  private <T> Object __querySingle(final RoomSQLiteQuery _statement,
      final Function<Cursor, T> _rowConverter, Continuation<? super T> continuation) {
    // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<T>() {
      @Override
      public T call() throws Exception {
        // maybeCopy is false, so the cursor is read in place and closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read; no row gives null.
          return _cursor.moveToFirst() ? _rowConverter.apply(_cursor) : null;
        } finally {
          // The statement goes back to Room's pool after the cursor is closed, on failure as well,
          // and it must not be used again after that.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  private <T> Object __queryList(final RoomSQLiteQuery _statement,
      final Function<Cursor, T> _rowConverter, Continuation<? super List<T>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<T>>() {
      @Override
      public List<T> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list; an empty result gives an empty list, never null.
          final List<T> _result = new ArrayList<T>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The converter reads the cursor's current row, so it must not move the cursor itself.
            _result.add(_rowConverter.apply(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          // Released as in __querySingle, after the cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  // The flow runs the query again each time a post or member changes; the statement goes back to
  // the pool once the flow's callable is collected.
  private <T> Flow<T> __flow(final RoomSQLiteQuery _statement, final Callable<T> _callable) {
    // false: each rerun reads outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"DiscussionPost", "Member"}, new Callable<T>() {
      @Override
      public T call() throws Exception {
        // Delegates to the caller's callable, which reads and closes its own cursor.
        return _callable.call();
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private <T> PagingSource<Integer, T> __pagingSource(final RoomSQLiteQuery _statement,
      final Function<Cursor, T> _rowConverter) {
    // Room's paging source wraps the query in LIMIT and OFFSET and watches the DiscussionPost
    // table, invalidating itself when that table changes.
    return new LimitOffsetPagingSource<T>(_statement, __db, "DiscussionPost") {
      @Override
      protected List<T> convertRows(Cursor cursor) {
        // Room closes the statement under this cursor, but not the cursor itself.
        try {
          // Each page's cursor holds only that page's rows, so getCount is the page size.
          final List<T> _result = new ArrayList<T>(cursor.getCount());
          while (cursor.moveToNext()) {
            _result.add(_rowConverter.apply(cursor));
          }
          return _result;
        } finally {
          cursor.close();
        }
      }
    };
  }

  private DiscussionPost __entityCursorConverter_db3DiscussionPost(Cursor _cursor) {
    // Indexes are looked up by name for every row read, so column order in SELECT * or in a join
    // does not matter; a missing column throws.
    final int _cursorIndexOfPostUid = CursorUtil.getColumnIndexOrThrow(_cursor, "postUid");
    final int _cursorIndexOfPostReplyToPostUid = CursorUtil.getColumnIndexOrThrow(_cursor, "postReplyToPostUid");
    final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "postTitle");
    final int _cursorIndexOfPostText = CursorUtil.getColumnIndexOrThrow(_cursor, "postText");
    final int _cursorIndexOfPostLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "postLastModified");
    final int _cursorIndexOfPosterMemberUid = CursorUtil.getColumnIndexOrThrow(_cursor, "posterMemberUid");
    final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
    final String _tmpPostTitle;
    // Nullable text columns are checked with isNull first, so SQL NULL becomes a Kotlin null.
    if (_cursor.isNull(_cursorIndexOfPostTitle)) {
      _tmpPostTitle = null;
    } else {
      _tmpPostTitle = _cursor.getString(_cursorIndexOfPostTitle);
    }
    final String _tmpPostText;
    if (_cursor.isNull(_cursorIndexOfPostText)) {
      _tmpPostText = null;
    } else {
      _tmpPostText = _cursor.getString(_cursorIndexOfPostText);
    }
    // isBanned is stored as 1 or 0, or NULL when it was never set.
    final Boolean _tmpIsBanned;
    if (_cursor.isNull(_cursorIndexOfIsBanned)) {
      _tmpIsBanned = null;
    } else {
      // Any nonzero value reads as true.
      _tmpIsBanned = _cursor.getInt(_cursorIndexOfIsBanned) != 0;
    }
    // The argument order must match the DiscussionPost constructor: uid, reply-to uid, title,
    // text, last modified, poster uid, then isBanned.
    return new DiscussionPost(_cursor.getLong(_cursorIndexOfPostUid),
        _cursor.getLong(_cursorIndexOfPostReplyToPostUid), _tmpPostTitle, _tmpPostText,
        _cursor.getLong(_cursorIndexOfPostLastModified),
        _cursor.getLong(_cursorIndexOfPosterMemberUid), _tmpIsBanned);
  }

  // An embedded entity is null when the join found no row for it: its key column is then NULL.
  private DiscussionPostAndPosterMember __postAndPosterMember(Cursor _cursor) {
    // Every query using this converter selects FROM DiscussionPost, so postUid is filled and the
    // post side is always built.
    final DiscussionPost _tmpDiscussionPost = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "postUid"))
        ? null : __entityCursorConverter_db3DiscussionPost(_cursor);
    // MemberDao_Impl's converter reads the Member columns from the same cursor row.
    final Member _tmpPosterMember = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "memberUid"))
        ? null : MemberDao_Impl.__entityCursorConverter_db3Member(_cursor);
    return new DiscussionPostAndPosterMember(_tmpDiscussionPost, _tmpPosterMember);
  }

  private DiscussionPostAndNumReplies __postAndNumReplies(Cursor _cursor) {
    // numReplies is an extra column beside DiscussionPost.*, read from the same row as the post
    // fields.
    return new DiscussionPostAndNumReplies(__entityCursorConverter_db3DiscussionPost(_cursor),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "numReplies")));
  }

  private DiscussionPostAndAuthorName __postAndAuthorName(Cursor _cursor) {
    final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
    // authorName may be NULL, because of the LEFT JOIN or a NULL name part, and is then kept as
    // null.
    return new DiscussionPostAndAuthorName(__entityCursorConverter_db3DiscussionPost(_cursor),
        _cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName));
  }

  // The converters handle every column type directly, so no type converter class is listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
