/*
 * Declares Room queries over DiscussionPost, several of them joined with Member, and
 * @HttpAccessible marks the ones served over HTTP. Results come in four shapes: a suspend single
 * row, a suspend list, a Flow that emits again when its tables change, and a PagingSource keyed by
 * Int.
 */
package db3

import androidx.paging.PagingSource
import androidx.room.Query
import com.mineza.door.annotation.DoorDao
import com.mineza.door.annotation.HttpAccessible
import com.mineza.door.annotation.Repository
import kotlinx.coroutines.flow.Flow

/**
 * A post's replies are the posts whose postReplyToPostUid is its postUid; "since" means modified
 * after that time.
 */
@Repository
@DoorDao
abstract class DiscussionPostDao {

    @HttpAccessible
    @Query("SELECT * FROM DiscussionPost WHERE postUid = :postUid")
    abstract suspend fun findByUidAsyncOverHttp(postUid: Long): DiscussionPost

    /**
     * The LEFT JOIN keeps the post when no Member row matches posterMemberUid; the member part
     * then comes back null.
     */
    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*, Member.*
          FROM DiscussionPost
               LEFT JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid
         WHERE DiscussionPost.postUid = :postUid
    """)
    abstract suspend fun findByUidWithPosterMember(postUid: Long): DiscussionPostAndPosterMember?

    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*, Member.*
          FROM DiscussionPost
               LEFT JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid
         WHERE DiscussionPost.postUid = :postUid
    """)
    /**
     * The Flow emits again whenever DiscussionPost or Member changes, not only when this post
     * changes.
     */
    abstract fun findByUidWithPosterMemberAsFlow(postUid: Long): Flow<DiscussionPostAndPosterMember?>

    /**
     * Each uid in postUids gets its own placeholder; a uid with no post is simply absent, and with
     * no ORDER BY the rows come in no set order.
     */
    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*, Member.*
          FROM DiscussionPost
               LEFT JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid
         WHERE DiscussionPost.postUid IN (:postUids)
    """)
    abstract suspend fun findByUidList(postUids: List<Long>): List<DiscussionPostAndPosterMember>

    /**
     * Direct replies only: posts whose postReplyToPostUid is postUid, and not replies to those
     * replies.
     */
    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*, Member.*
          FROM DiscussionPost
               LEFT JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid
         WHERE DiscussionPost.postReplyToPostUid = :postUid
    """)
    abstract suspend fun findAllRepliesWithPosterMember(postUid: Long): List<DiscussionPostAndPosterMember>

    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*, Member.*
          FROM DiscussionPost
               LEFT JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid
         WHERE DiscussionPost.postReplyToPostUid = :postUid
    """)
    abstract fun findAllRepliesWithPosterMemberAsFlow(postUid: Long): Flow<List<DiscussionPostAndPosterMember>>

    /**
     * Returns the bare posts, without poster data.
     */
    @Query("SELECT * FROM DiscussionPost WHERE postReplyToPostUid = :postUid")
    abstract suspend fun findAllRepliesForPost(postUid: Long, nodeId: Long): List<DiscussionPost>

    /**
     * The same query as findAllRepliesForPost, without the nodeId argument.
     */
    @HttpAccessible
    @Query("SELECT * FROM DiscussionPost WHERE postReplyToPostUid = :postUid")
    abstract suspend fun findRepliesWithAuthCheck(postUid: Long): List<DiscussionPost>

    /**
     * ORDER BY postUid keeps the LIMIT and OFFSET windows stable, so consecutive offsets neither
     * skip nor repeat a reply while the rows stay unchanged; with _offset 20 and _limit 10 it
     * returns the 21st to 30th reply.
     */
    @Query("""
        SELECT * FROM DiscussionPost
         WHERE postReplyToPostUid != 0
      ORDER BY postUid
         LIMIT :_limit OFFSET :_offset
    """)
    abstract suspend fun findReplyPostsWithOffsetAndLimit(_offset: Int, _limit: Int): List<DiscussionPost>

    /**
     * Replies to root posts, meaning posts whose parent has postReplyToPostUid 0; deeper replies
     * are left out.
     */
    @Query("""
        SELECT * FROM DiscussionPost
         WHERE postReplyToPostUid IN
               (SELECT postUid FROM DiscussionPost WHERE postReplyToPostUid = 0)
      ORDER BY postUid
    """)
    abstract fun findRootRepliesAsPagingSource(): PagingSource<Int, DiscussionPost>

    /**
     * numReplies counts each root post's direct replies with a correlated subquery, so a post with
     * no replies gets 0.
     */
    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*,
               (SELECT COUNT(*) FROM DiscussionPost Reply
                 WHERE Reply.postReplyToPostUid = DiscussionPost.postUid) AS numReplies
          FROM DiscussionPost
         WHERE DiscussionPost.postReplyToPostUid = 0
      ORDER BY DiscussionPost.postUid
    """)
    abstract fun findRootPostsAndNumRepliesAsPagingSource(): PagingSource<Int, DiscussionPostAndNumReplies>

    /**
     * The same query as findRootPostsAndNumRepliesAsPagingSource.
     */
    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*,
               (SELECT COUNT(*) FROM DiscussionPost Reply
                 WHERE Reply.postReplyToPostUid = DiscussionPost.postUid) AS numReplies
          FROM DiscussionPost
         WHERE DiscussionPost.postReplyToPostUid = 0
      ORDER BY DiscussionPost.postUid
    """)
    abstract fun findRootPostAndNumRepliesAsPagingSourceWithPagedParams(): PagingSource<Int, DiscussionPostAndNumReplies>

    /**
     * Ordered by postUid, so the rows keep a fixed order from one page load to the next.
     */
    @HttpAccessible
    @Query("SELECT * FROM DiscussionPost WHERE postLastModified > :since ORDER BY postUid")
    abstract fun findAllPostAsPagingSource(since: Long): PagingSource<Int, DiscussionPost>

    /**
     * The same SQL as findAllPostAsPagingSource.
     */
    @HttpAccessible
    @Query("SELECT * FROM DiscussionPost WHERE postLastModified > :since ORDER BY postUid")
    abstract fun findAllPostAsNetworkOnlyPagingSource(since: Long): PagingSource<Int, DiscussionPost>

    /**
     * The same SQL as findAllPostAsPagingSource.
     */
    @HttpAccessible
    @Query("SELECT * FROM DiscussionPost WHERE postLastModified > :since ORDER BY postUid")
    abstract fun findAllPostAsNetworkWithFallbackPagingSource(since: Long): PagingSource<Int, DiscussionPost>

    /**
     * sinceTime limits only the reply count; the post itself is found by postUid whatever its
     * postLastModified.
     */
    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*,
               (SELECT COUNT(*) FROM DiscussionPost Reply
                 WHERE Reply.postReplyToPostUid = DiscussionPost.postUid
                   AND Reply.postLastModified > :sinceTime) AS numReplies
          FROM DiscussionPost
         WHERE DiscussionPost.postUid = :postUid
    """)
    abstract suspend fun findPostAndNumReplies(postUid: Long, sinceTime: Long): DiscussionPostAndNumReplies?

    @HttpAccessible
    @Query("SELECT COUNT(*) FROM DiscussionPost WHERE postLastModified > :since")
    abstract suspend fun getNumPostsSinceTime(since: Long): Int

    /**
     * The same count as getNumPostsSinceTime.
     */
    @HttpAccessible
    @Query("SELECT COUNT(*) FROM DiscussionPost WHERE postLastModified > :since")
    abstract suspend fun getNumPostsSinceTimeHttpOnly(since: Long): Int

    /**
     * In SQLite, || with a NULL operand gives NULL, so authorName is null when no member matches
     * or when either name part is NULL.
     */
    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*, Member.firstName || ' ' || Member.lastName AS authorName
          FROM DiscussionPost
               LEFT JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid
         WHERE DiscussionPost.postUid = :postUid
    """)
    abstract suspend fun getDiscussionPostAndAuthorName(postUid: Long): DiscussionPostAndAuthorName?

    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*, Member.firstName || ' ' || Member.lastName AS authorName
          FROM DiscussionPost
               LEFT JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid
         WHERE DiscussionPost.postUid = :postId
    """)
    abstract suspend fun getDiscussionPostAndAuthorNameById(postId: Long): DiscussionPostAndAuthorName

    /**
     * An inner JOIN, so a post whose poster has no Member row never matches; a null firstName
     * matches nothing, because NULL = NULL is not true.
     */
    @HttpAccessible
    @Query("""
        SELECT DiscussionPost.*
          FROM DiscussionPost
               JOIN Member ON Member.memberUid = DiscussionPost.posterMemberUid
         WHERE Member.firstName = :firstName
    """)
    abstract suspend fun findByName(firstName: String?): List<DiscussionPost>
}
