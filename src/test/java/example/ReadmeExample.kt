/*
 * Builds an in-memory ExampleDb3 and wraps it as node 1 with a logger that prints. It then inserts
 * two members and a post with one reply. Replies to post 1 are then read twice: over a real HTTP
 * GET to a NanoHTTPD server, and by calling the generated handler directly. The data must be in
 * place before the server starts, and the server stops before the database closes.
 */
package example

import androidx.room.Room
import com.google.gson.Gson
import com.mineza.door.http.DoorHttpServerConfig
import com.mineza.door.http.DoorJsonRequest
import com.mineza.door.log.DoorLogger
import com.mineza.door.message.DoorMessageCallback
import db3.ExampleDb3
import db3.ExampleDb3_AddUriMapping
import db3.ExampleDb3_DoorWrapper
import db3.Member
import db3.findAllRepliesWithPosterMember_DoorHttp
import fi.iki.elonen.router.RouterNanoHTTPD
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

/**
 * The README's example: serve an ExampleDb3 over HTTP and call a handler function.
 * Run it with: mvn -B -q test -Dtest=ReadmeExample
 */
@RunWith(RobolectricTestRunner::class)
class ReadmeExample {

    @Test
    fun serveExampleDb3() = runBlocking {
        val realDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExampleDb3::class.java)
            .build()
        val logger = DoorLogger { level, message -> println("$level $message") }
        val db = ExampleDb3_DoorWrapper(realDb, nodeId = 1, object : DoorMessageCallback<ExampleDb3> { },
            logger, "example")

        // insertAsync gives back the generated uids, which are then bound as posters in the SQL
        // below, so the reply's poster is Bob.
        val annUid = db.getMemberDao().insertAsync(Member(firstName = "Ann", lastName = "Lee"))
        val bobUid = db.getMemberDao().insertAsync(Member(firstName = "Bob", lastName = "Ray"))
        // DiscussionPostDao has no insert: a post and its reply go in with SQL.
        realDb.openHelper.writableDatabase.execSQL(
            "INSERT INTO DiscussionPost(postUid, postReplyToPostUid, postText, postLastModified, posterMemberUid) " +
                "VALUES (1, 0, 'Hello', 1000, ?), (2, 1, 'Hi Ann', 2000, ?)", arrayOf(annUid, bobUid))

        // Port 0 lets the system choose a free port, which is read back through listeningPort when
        // the URL is built.
        val server = RouterNanoHTTPD("127.0.0.1", 0)
        // The routes are mounted under /ExampleDb3, and DI supplies the wrapper, not realDb, under
        // tag 1 together with a Gson instance.
        server.ExampleDb3_AddUriMapping(false, "/ExampleDb3", DI {
            bind<ExampleDb3>(tag = 1) { singleton { db } }
            bind<Gson>() { singleton { Gson() } }
        })
        server.start()
        // The URL is the mount path, then the dao name, then the function name, with the post uid
        // as the postUid query parameter.
        val url = "http://127.0.0.1:${server.listeningPort}/ExampleDb3/DiscussionPostDao/findAllRepliesWithPosterMember?postUid=1"
        println("GET: " + URL(url).readText())

        // This calls the handler without HTTP, with postUid given as the string "1" in the
        // parameter map and a door-node-id header of 2.
        val response = db.getDiscussionPostDao().findAllRepliesWithPosterMember_DoorHttp(
            DoorHttpServerConfig(Json, logger),
            DoorJsonRequest(db, mapOf("postUid" to "1"), mapOf("door-node-id" to "2")))
        println("DoorHttp: " + response.responseBody)

        // The server stops first, so that no request can reach realDb after it is closed.
        server.stop()
        realDb.close()
    }
}
