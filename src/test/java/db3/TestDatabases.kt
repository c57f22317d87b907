package db3

import androidx.room.Room
import com.mineza.door.log.DoorLogger
import com.mineza.door.message.DoorMessageCallback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment

/**
 * A new in-memory ExampleDb3, built as Room builds it for a caller.
 */
fun newInMemoryExampleDb3(): ExampleDb3 =
    Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExampleDb3::class.java)
        .allowMainThreadQueries()
        .build()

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
