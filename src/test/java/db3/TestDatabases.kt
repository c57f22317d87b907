package db3

import androidx.room.Room
import com.mineza.door.log.DoorLogger
import com.mineza.door.message.DoorMessageCallback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/**
 * A test on a new in-memory ExampleDb3, built as Room builds it for a caller.
 */
abstract class ExampleDb3Test {

    protected lateinit var db: ExampleDb3

    @Before
    fun openDb() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExampleDb3::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun closeDb() {
        db.close()
    }
}

/**
 * DiscussionPostDao has no insert: posts go in with SQL, their values bound.
 */
fun ExampleDb3.insertPostsWithSql(vararg posts: DiscussionPost) {
    posts.forEach {
        openHelper.writableDatabase.execSQL(
            "INSERT INTO DiscussionPost(postUid, postReplyToPostUid, postTitle, postText, " +
                "postLastModified, posterMemberUid, isBanned) VALUES(?, ?, ?, ?, ?, ?, ?)",
            arrayOf(it.postUid, it.postReplyToPostUid, it.postTitle, it.postText,
                it.postLastModified, it.posterMemberUid, it.isBanned?.let { banned -> if(banned) 1 else 0 }))
    }
}

/**
 * The value this flow emits first, and the one it emits next after the change.
 */
suspend fun <T> Flow<T>.valuesAroundChange(change: suspend () -> Unit): Pair<T, T> = coroutineScope {
    val values = Channel<T>(Channel.UNLIMITED)
    val collector = launch { collect { values.send(it) } }
    val before = values.receive()
    change()
    val after = withTimeout(10_000) { values.receive() }
    collector.cancel()
    before to after
}

/**
 * This database wrapped as a caller wraps it, as node 1234.
 */
fun ExampleDb3.wrapForTest(): ExampleDb3_DoorWrapper =
    ExampleDb3_DoorWrapper(this, 1234, object : DoorMessageCallback<ExampleDb3> { },
        DoorLogger { _, _ -> }, "test")

/**
 * Two members, two root posts with their replies, a reply whose poster is no member, and a reply
 * to a reply.
 */
object Forum {
    val ann = Member(1, "Ann", "Lee", 1)
    val bob = Member(2, "Bob", "Ray", 1)

    val root10 = DiscussionPost(10, 0, "root", "ten", 100, posterMemberUid = 1)
    val reply11 = DiscussionPost(11, 10, null, "eleven", 200, posterMemberUid = 2, isBanned = false)
    val reply12 = DiscussionPost(12, 10, null, "twelve", 300, posterMemberUid = 9, isBanned = true)
    val root20 = DiscussionPost(20, 0, "root", "twenty", 400, posterMemberUid = 2)
    val reply21 = DiscussionPost(21, 20, null, "twenty-one", 500, posterMemberUid = 1)
    val reply30 = DiscussionPost(30, 11, null, "thirty", 600, posterMemberUid = 1)

    fun insertInto(db: ExampleDb3) {
        runBlocking {
            db.getMemberDao().insertAsync(ann.copy())
            db.getMemberDao().insertAsync(bob.copy())
        }
        db.insertPostsWithSql(root10, reply11, reply12, root20, reply21, reply30)
    }
}
