/*
 * Checks ExampleDb3_DoorWrapper, obtained for each test from db.wrapForTest(). Inserts through its
 * DAOs get primary keys from the database's doorPrimaryKeyManager when none is given, and their
 * change-time fields are set to the current time. getDaoByClass returns the same DAO instances as
 * the getters. Database-level calls act on the wrapped database.
 */
package db3

import com.mineza.door.ext.doorPrimaryKeyManager
import com.mineza.door.util.systemTimeInMillis
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExampleDb3_DoorWrapperTest : ExampleDb3Test() {

    private lateinit var wrapper: ExampleDb3_DoorWrapper

    @Before
    fun setup() {
        wrapper = db.wrapForTest()
    }

    /**
     * The stored time must fall between the test start and now, which proves that the given value
     * 5 was replaced.
     */
    private fun assertStampedNow(time: Long, startTime: Long) {
        assertTrue("$time is not between $startTime and now", time in startTime..systemTimeInMillis())
    }

    @Test
    fun givenNewEntities_whenInsertedThroughWrapper_thenGetKeysAndChangeTimes() = runBlocking {
        val startTime = systemTimeInMillis()
        val entityDao = wrapper.getExampleEntity3Dao()

        // A last-updated time of 5 lies far in the past, so any stamping by the wrapper is
        // visible.
        val firstKey = entityDao.insert(ExampleEntity3(cardNumber = 1, lastUpdatedTime = 5))
        val secondKey = entityDao.insertAsync(ExampleEntity3(cardNumber = 2, lastUpdatedTime = 5))
        val givenKey = entityDao.insertAsync(ExampleEntity3(eeUid = 77, cardNumber = 3))

        // A zero uid means no key was given, so the wrapper assigns a key. An explicit uid of 77
        // is kept as given.
        assertNotEquals(0L, firstKey)
        assertNotEquals(firstKey, secondKey)
        assertEquals(77L, givenKey)
        // The keys came from the database's key manager, which has moved past them.
        assertTrue(db.doorPrimaryKeyManager.nextId(542) > maxOf(firstKey, secondKey))
        val stored = entityDao.findByUid(secondKey)!!
        assertEquals(2, stored.cardNumber)
        assertStampedNow(stored.lastUpdatedTime, startTime)
        // Reading through the database's own DAO shows the wrapper stored the row in the same
        // database.
        assertEquals(1, db.getExampleEntity3Dao().findByUid(firstKey)?.cardNumber)

        val memberKey = wrapper.getMemberDao().insertAsync(Member(firstName = "Ann", memberLastModified = 5))
        val storedMember = wrapper.getMemberDao().findByUid(memberKey)!!
        assertNotEquals(0L, memberKey)
        assertEquals("Ann", storedMember.firstName)
        assertStampedNow(storedMember.memberLastModified, startTime)

        val badgeKey = wrapper.getBadgeDao().insertAsync(Badge(badgeName = "gold", badgePoints = 3))
        val storedBadge = wrapper.getBadgeDao().findBadgeByUid(badgeKey)!!.badge!!
        assertNotEquals(0L, badgeKey)
        assertEquals("gold", storedBadge.badgeName)
        assertStampedNow(storedBadge.badgeLastChangeTime, startTime)
        // An explicit badge uid of 9 is kept and returned as the key.
        assertEquals(9L, wrapper.getBadgeDao().insertAsync(Badge(badgeUid = 9)))

        // The given lct of 5 is replaced by the current time on insert.
        wrapper.getStatementEntityDao().insertAsync(StatementEntity(1, 2, lct = 5))
        assertStampedNow(wrapper.getStatementEntityDao().findByUidAsync(1, 2)!!.lct, startTime)
    }

    @Test
    fun givenDaoClass_whenGetDaoByClass_thenSameDaoAsGetter() {
        assertSame(wrapper.getExampleEntity3Dao(), wrapper.getDaoByClass(ExampleEntity3Dao::class))
        assertSame(wrapper.getDiscussionPostDao(), wrapper.getDaoByClass(DiscussionPostDao::class))
        assertSame(wrapper.getMemberDao(), wrapper.getDaoByClass(MemberDao::class))
        assertSame(wrapper.getBadgeDao(), wrapper.getDaoByClass(BadgeDao::class))
        assertSame(wrapper.getStatementEntityDao(), wrapper.getDaoByClass(StatementEntityDao::class))
        // A class that is not one of the database's DAOs throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { wrapper.getDaoByClass(String::class) }
    }

    @Test
    fun givenWrapper_whenDatabaseCallsMade_thenActOnWrappedDatabase() = runBlocking {
        // The wrapper exposes the database's own invalidation tracker object, not a copy.
        assertSame(db.invalidationTracker, wrapper.invalidationTracker)
        wrapper.runInTransaction {
            // The block runs inside a transaction of the wrapped database.
            assertTrue(db.inTransaction())
            db.insertPostsWithSql(DiscussionPost(postUid = 1))
        }
        // Since time -1 counts the post inserted with its default time, so the count is 1.
        assertEquals(1, db.getDiscussionPostDao().getNumPostsSinceTime(-1))

        wrapper.clearAllTables()
        // clearAllTables empties the wrapped database, so the post is gone.
        assertNull(db.getDiscussionPostDao().findByUidWithPosterMember(1))

        wrapper.close()
        // Closing the wrapper closes the wrapped database.
        assertFalse(db.isOpen)
    }
}
