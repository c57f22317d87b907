/*
 * Wraps a DiscussionPostDao in place of its Room implementation. Every override forwards its
 * arguments unchanged to _dao and returns _dao's result, so the results, nulls and exceptions are
 * the wrapped DAO's own.
 */
package db3

import androidx.paging.PagingSource
import androidx.room.RoomDatabase

import kotlinx.coroutines.flow.Flow

/**
 * Posts are not inserted through this DAO, so every call passes straight to _dao.
 */
class DiscussionPostDao_DoorWrapper(
    private val _db: RoomDatabase,
    private val _dao: DiscussionPostDao)
	: DiscussionPostDao() {
    override suspend fun findByUidAsyncOverHttp(postUid: Long): DiscussionPost =
            _dao.findByUidAsyncOverHttp(postUid)
    override suspend fun findByUidWithPosterMember(postUid: Long): DiscussionPostAndPosterMember? =
            _dao.findByUidWithPosterMember(postUid)
    /**
     * The Flow comes from the wrapped DAO and is returned as is; collecting it runs the wrapped
     * query.
     */
    override fun findByUidWithPosterMemberAsFlow(postUid: Long): Flow<DiscussionPostAndPosterMember?> =
            _dao.findByUidWithPosterMemberAsFlow(postUid)
    /**
     * The list is passed on as given, whether it is empty or not.
     */
    override suspend fun findByUidList(postUids: List<Long>): List<DiscussionPostAndPosterMember> =
            _dao.findByUidList(postUids)
    override suspend fun findAllRepliesWithPosterMember(postUid: Long): List<DiscussionPostAndPosterMember> =
            _dao.findAllRepliesWithPosterMember(postUid)
    override fun findAllRepliesWithPosterMemberAsFlow(postUid: Long): Flow<List<DiscussionPostAndPosterMember>> =
            _dao.findAllRepliesWithPosterMemberAsFlow(postUid)
    /**
     * nodeId is forwarded together with postUid; _dao decides how it is used.
     */
    override suspend fun findAllRepliesForPost(postUid: Long, nodeId: Long): List<DiscussionPost> =
            _dao.findAllRepliesForPost(postUid, nodeId)
    override suspend fun findRepliesWithAuthCheck(postUid: Long): List<DiscussionPost> =
            _dao.findRepliesWithAuthCheck(postUid)
    /**
     * The argument order stays _offset then _limit; the wrapped query binds them to OFFSET and
     * LIMIT.
     */
    override suspend fun findReplyPostsWithOffsetAndLimit(_offset: Int, _limit: Int): List<DiscussionPost> =
            _dao.findReplyPostsWithOffsetAndLimit(_offset, _limit)
    /**
     * Paging sources are returned as is, so their invalidation and reloads follow the wrapped
     * DAO's source.
     */
    override fun findRootRepliesAsPagingSource(): PagingSource<Int, DiscussionPost> =
            _dao.findRootRepliesAsPagingSource()
    override fun findRootPostsAndNumRepliesAsPagingSource(): PagingSource<Int, DiscussionPostAndNumReplies> =
            _dao.findRootPostsAndNumRepliesAsPagingSource()
    override fun findRootPostAndNumRepliesAsPagingSourceWithPagedParams(): PagingSource<Int, DiscussionPostAndNumReplies> =
            _dao.findRootPostAndNumRepliesAsPagingSourceWithPagedParams()
    /**
     * since passes through unchanged, so the wrapped query applies the time filter.
     */
    override fun findAllPostAsPagingSource(since: Long): PagingSource<Int, DiscussionPost> =
            _dao.findAllPostAsPagingSource(since)
    override fun findAllPostAsNetworkOnlyPagingSource(since: Long): PagingSource<Int, DiscussionPost> =
            _dao.findAllPostAsNetworkOnlyPagingSource(since)
    override fun findAllPostAsNetworkWithFallbackPagingSource(since: Long): PagingSource<Int, DiscussionPost> =
            _dao.findAllPostAsNetworkWithFallbackPagingSource(since)
    /**
     * postUid and sinceTime pass through in the same order.
     */
    override suspend fun findPostAndNumReplies(postUid: Long, sinceTime: Long): DiscussionPostAndNumReplies? =
            _dao.findPostAndNumReplies(postUid, sinceTime)
    override suspend fun getNumPostsSinceTime(since: Long): Int =
            _dao.getNumPostsSinceTime(since)
    override suspend fun getNumPostsSinceTimeHttpOnly(since: Long): Int =
            _dao.getNumPostsSinceTimeHttpOnly(since)
    override suspend fun getDiscussionPostAndAuthorName(postUid: Long): DiscussionPostAndAuthorName? =
            _dao.getDiscussionPostAndAuthorName(postUid)
    override suspend fun getDiscussionPostAndAuthorNameById(postId: Long): DiscussionPostAndAuthorName =
            _dao.getDiscussionPostAndAuthorNameById(postId)
    /**
     * A null firstName is forwarded as null and is not replaced.
     */
    override suspend fun findByName(firstName: String?): List<DiscussionPost> =
            _dao.findByName(firstName)
}
