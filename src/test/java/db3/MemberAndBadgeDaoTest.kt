/*
 * Checks MemberDao and BadgeDao on a fresh in-memory database. Members go in through the dao and
 * posts through insertPostsWithSql, so post lookups can join posts to members. Badges are
 * inserted, then read back with a total computed across them.
 */
package db3

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberAndBadgeDaoTest : ExampleDb3Test() {

    @Test
    fun givenMembersAndPosts_whenQueried_thenAnswersAuthorsNamesAndPermission() = runBlocking {
        val dao = db.getMemberDao()
        val ann = Member(1, "Ann", "Lee", 10)
        val noName = Member(2, null, "Ray", 20)
        dao.insertAsync(ann)
        dao.insertAsync(noName)
        // Post 101 names poster 7, who is not a member, so finding its author gives null.
        db.insertPostsWithSql(DiscussionPost(100, posterMemberUid = 1), DiscussionPost(101, posterMemberUid = 7))

        assertEquals(ann, dao.findByUid(1))
        assertNull(dao.findByUid(3))
        assertEquals(ann, dao.findAuthorByPostUid(100))
        assertNull(dao.findAuthorByPostUid(101))
        assertEquals("Ann", dao.getFirstNameByMemberId(1))
        // Member 2 exists but has a null first name, so the result matches that of a missing
        // member such as 3.
        assertNull(dao.getFirstNameByMemberId(2))
        assertNull(dao.getFirstNameByMemberId(3))

        // For post 100, node 2 is expected to pass and node 3 not; post 102 has no row, so the
        // check gives false rather than failing.
        assertTrue(dao.checkMemberNodeHasPermission(postUid = 100, nodeId = 2))
        assertFalse(dao.checkMemberNodeHasPermission(postUid = 100, nodeId = 3))
        assertFalse(dao.checkMemberNodeHasPermission(postUid = 102, nodeId = 1))
    }

    @Test
    fun givenBadges_whenFoundByUid_thenTotalAddsUpAllBadges() = runBlocking {
        val dao = db.getBadgeDao()
        assertNull(dao.findBadgeByUid(1))
        val gold = Badge(1, "gold", 50, 1)
        dao.insertAsync(gold)
        dao.insertAsync(Badge(2, "silver", 20, 1))
        dao.insertAsync(Badge(3, null, 5, 1))

        // The total is 50 + 20 + 5 = 75, which includes the badge with a null name; a uid with no
        // badge gives null.
        assertEquals(BadgeWithTotal(gold, 75), dao.findBadgeByUid(1))
        assertNull(dao.findBadgeByUid(4))
    }
}
