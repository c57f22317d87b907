/*
 * Runs DiscussionPostDao queries directly against the Forum fixture, which setup inserts into the
 * test database before each test. The tests cover joins with members and author names, lookups by
 * uid list and name, reply queries, counts, and PagingSource loading. The expected values cover
 * root posts 10 and 20, replies 11, 12, 21 and 30, members ann and bob, and reply 12, whose poster
 * joins to no member.
 */
package db3

import androidx.paging.PagingSource
import db3.Forum.ann
import db3.Forum.bob
import db3.Forum.reply11
import db3.Forum.reply12
import db3.Forum.reply21
import db3.Forum.reply30
import db3.Forum.root10
import db3.Forum.root20
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscussionPostDaoTest : ExampleDb3Test() {

    private lateinit var dao: DiscussionPostDao

    @Before
    fun setup() {
        dao = db.getDiscussionPostDao()
        // Each test reads the same freshly inserted fixture, so expected values do not depend on
        // test order.
        Forum.insertInto(db)
    }

    @Test
    fun givenPosts_whenJoinedWithPosters_thenAnswersMembersAndAuthorNames() = runBlocking {
        assertEquals(DiscussionPostAndPosterMember(reply11, bob), dao.findByUidWithPosterMember(11))
        // The post is still returned when its poster has no member row, and only the embedded
        // Member is null.
        assertEquals(DiscussionPostAndPosterMember(reply12, null), dao.findByUidWithPosterMember(12))
        // An unknown uid gives null, not a pair holding two nulls.
        assertNull(dao.findByUidWithPosterMember(99))
        assertEquals(DiscussionPostAndPosterMember(root10, ann),
            dao.findByUidWithPosterMemberAsFlow(10).first())

        assertEquals(DiscussionPostAndAuthorName(root10, "Ann Lee"), dao.getDiscussionPostAndAuthorName(10))
        assertEquals(DiscussionPostAndAuthorName(reply12, null), dao.getDiscussionPostAndAuthorName(12))
        assertNull(dao.getDiscussionPostAndAuthorName(99))
        assertEquals(DiscussionPostAndAuthorName(reply11, "Bob Ray"), dao.getDiscussionPostAndAuthorNameById(11))

        // Results are sorted by postUid before comparing because the query's order is not part of
        // what is checked.
        assertEquals(listOf(root10, reply21, reply30), dao.findByName("Ann").sortedBy { it.postUid })
        // A null name matches no post and yields an empty list rather than an error.
        assertEquals(emptyList<DiscussionPost>(), dao.findByName(null))

        assertEquals(listOf(DiscussionPostAndPosterMember(root10, ann), DiscussionPostAndPosterMember(reply12, null)),
            dao.findByUidList(listOf(10, 12)).sortedBy { it.discussionPost?.postUid })
        // An empty uid list is accepted and yields an empty result.
        assertEquals(emptyList<DiscussionPostAndPosterMember>(), dao.findByUidList(emptyList()))
    }

    @Test
    fun givenReplies_whenQueried_thenAnswersRepliesAndCounts() = runBlocking {
        val repliesTo10 = listOf(DiscussionPostAndPosterMember(reply11, bob), DiscussionPostAndPosterMember(reply12, null))
        assertEquals(repliesTo10, dao.findAllRepliesWithPosterMember(10).sortedBy { it.discussionPost?.postUid })
        assertEquals(repliesTo10, dao.findAllRepliesWithPosterMemberAsFlow(10).first()
            .sortedBy { it.discussionPost?.postUid })
        assertEquals(listOf(reply11, reply12), dao.findAllRepliesForPost(10, 1).sortedBy { it.postUid })
        assertEquals(listOf(reply21), dao.findRepliesWithAuthCheck(20))
        assertEquals(emptyList<DiscussionPost>(), dao.findRepliesWithAuthCheck(30))
        // Offset 1 skips reply 11, the first reply in query order, and limit 2 then stops after
        // replies 12 and 21.
        assertEquals(listOf(reply12, reply21), dao.findReplyPostsWithOffsetAndLimit(_offset = 1, _limit = 2))

        assertEquals(3, dao.getNumPostsSinceTime(300))
        assertEquals(0, dao.getNumPostsSinceTimeHttpOnly(600))
        // The second argument filters the counted replies by time: with 250, one of post 10's two
        // replies is counted, and with 0 both are.
        assertEquals(DiscussionPostAndNumReplies(root10, 1), dao.findPostAndNumReplies(10, 250))
        assertEquals(DiscussionPostAndNumReplies(root10, 2), dao.findPostAndNumReplies(10, 0))
        // An unknown post gives null, not a row with a zero count.
        assertNull(dao.findPostAndNumReplies(99, 0))
    }

    @Test
    fun givenPagingSources_whenLoadedInPages_thenNextPageStartsWhereFirstEnded() = runBlocking {
        val since150 = dao.findAllPostAsPagingSource(150)
        // A Refresh with a null key starts from the first row, and a load size of 3 takes three of
        // the five posts newer than 150.
        val firstPage = since150.load(PagingSource.LoadParams.Refresh(null, 3, false))
            as PagingSource.LoadResult.Page
        assertEquals(listOf(reply11, reply12, root20), firstPage.data)
        // The Append uses the first page's nextKey, which must be non-null, and returns the
        // remaining two posts.
        val lastPage = since150.load(PagingSource.LoadParams.Append(firstPage.nextKey!!, 3, false))
            as PagingSource.LoadResult.Page
        assertEquals(listOf(reply21, reply30), lastPage.data)
        // A null nextKey marks that the last page has been reached.
        assertNull(lastPage.nextKey)

        // A load size of 10 is larger than the row count, so a single page holds every row.
        val rootPosts = dao.findRootPostsAndNumRepliesAsPagingSource()
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(DiscussionPostAndNumReplies(root10, 2), DiscussionPostAndNumReplies(root20, 1)),
            rootPosts.data)
        val rootReplies = dao.findRootRepliesAsPagingSource()
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(reply11, reply12, reply21), rootReplies.data)
        // No post is newer than 600, so the page is empty rather than an error.
        val nothingSince = dao.findAllPostAsNetworkOnlyPagingSource(600)
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(emptyList<DiscussionPost>(), nothingSince.data)
    }
}
