/*
 * Starts a local RouterNanoHTTPD server on a free port and mounts the database's DAO routes under
 * /ExampleDb3 with ExampleDb3_AddUriMapping. The tests then check real HTTP answers through
 * HttpURLConnection. Kodein DI holds the test database under tag 1 and a Gson instance, and
 * response bodies are compared with Gson's encoding of the expected values. A found result answers
 * 200 with JSON, a missing single row answers 204 with an empty body, and unknown functions, POST
 * and DELETE answer 404. Routes added by the caller with addRoute for other DAOs answer 404 to
 * each GET and POST tried.
 */
package db3

import com.google.gson.Gson
import com.mineza.door.DoorDaoProvider
import db2.AccessGrant
import db2.AccessGrantDao
import db2.AccessGrantDao_UriResponder
import db2.ExampleSyncableDao
import db2.ExampleSyncableDao_UriResponder
import db3.Forum.ann
import db3.Forum.bob
import db3.Forum.reply11
import db3.Forum.reply12
import db3.Forum.reply21
import db3.Forum.reply30
import db3.Forum.root10
import db3.Forum.root20
import fi.iki.elonen.router.RouterNanoHTTPD
import garribex.RepWithAttachmentDao
import garribex.RepWithAttachmentDao_UriResponder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.kodein.type.erased
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ExampleDb3_AddUriMappingTest : ExampleDb3Test() {

    /**
     * A fresh server is started for each test and stopped in tearDown.
     */
    private lateinit var server: RouterNanoHTTPD

    private val gson = Gson()

    /**
     * The test database is bound under tag 1 and the shared Gson as singletons. This container is
     * passed to ExampleDb3_AddUriMapping and to each addRoute call.
     */
    private val di = DI {
        bind<ExampleDb3>(tag = 1) { singleton { db } }
        bind<Gson>() { singleton { gson } }
    }

    private class HttpAnswer(val status: Int, val contentType: String?, val body: String)

    @Before
    fun setup() {
        Forum.insertInto(db)
        /**
         * Port 0 lets the system pick a free port, which request reads back from listeningPort.
         */
        server = RouterNanoHTTPD("127.0.0.1", 0)
        server.ExampleDb3_AddUriMapping(false, "/ExampleDb3", di)
        server.start()
    }

    @After
    fun tearDown() {
        // Stopping the server frees the port and its threads before the next test starts another
        // server.
        server.stop()
    }

    private fun request(path: String, method: String = "GET"): HttpAnswer {
        val connection = URL("http://127.0.0.1:${server.listeningPort}$path").openConnection()
            as HttpURLConnection
        connection.requestMethod = method
        val status = connection.responseCode
        // For status 400 and above, HttpURLConnection throws on getInputStream, so the error
        // stream is read instead. That stream can be null when there is no body, which becomes an
        // empty string below.
        val stream = if(status < 400) connection.inputStream else connection.errorStream
        return HttpAnswer(status, connection.contentType,
            stream?.use { it.readBytes().decodeToString() } ?: "")
    }

    private fun assertAnswers(path: String, expected: Any?) {
        val answer = request(path)
        assertEquals(path, 200, answer.status)
        // The body must equal Gson's encoding of expected exactly, including field order, and the
        // path is used as the failure message.
        assertEquals(path, gson.toJson(expected), answer.body)
    }

    private fun assertStatusWithEmptyBody(path: String, status: Int, method: String = "GET") {
        val answer = request(path, method)
        assertEquals("$method $path", status, answer.status)
        assertEquals("$method $path", "", answer.body)
    }

    @Test
    fun givenEntities_whenFindAllWithCardNumAbove_thenAnswersRowsAbove() = runBlocking {
        val dao = db.getExampleEntity3Dao()
        // Card number 3 is not above minCardNum 3, so only the row with card number 5 is expected.
        dao.insertAsync(ExampleEntity3(1, cardNumber = 3))
        val above = ExampleEntity3(2, cardNumber = 5, name = "five")
        dao.insertAsync(above)

        assertAnswers("/ExampleDb3/ExampleEntity3Dao/findAllWithCardNumAbove?minCardNum=3", listOf(above))
    }

    @Test
    fun givenForum_whenDiscussionPostFunctionsCalled_thenAnswerDaoResults() {
        val prefix = "/ExampleDb3/DiscussionPostDao"
        val postsSince150 = listOf(reply11, reply12, root20, reply21, reply30)
        val rootPosts = listOf(DiscussionPostAndNumReplies(root10, 2), DiscussionPostAndNumReplies(root20, 1))
        val repliesTo10 = listOf(DiscussionPostAndPosterMember(reply11, bob),
            DiscussionPostAndPosterMember(reply12, null))
        assertAnswers("$prefix/findByUidAsyncOverHttp?postUid=11", reply11)
        assertAnswers("$prefix/findByUidWithPosterMember?postUid=12", DiscussionPostAndPosterMember(reply12, null))
        assertAnswers("$prefix/findByUidWithPosterMemberAsFlow?postUid=10", DiscussionPostAndPosterMember(root10, ann))
        // Repeating postUids builds the uid list for the query.
        assertAnswers("$prefix/findByUidList?postUids=10&postUids=12",
            listOf(DiscussionPostAndPosterMember(root10, ann), DiscussionPostAndPosterMember(reply12, null)))
        assertAnswers("$prefix/findAllRepliesWithPosterMember?postUid=10", repliesTo10)
        assertAnswers("$prefix/findAllRepliesWithPosterMemberAsFlow?postUid=10", repliesTo10)
        assertAnswers("$prefix/findRepliesWithAuthCheck?postUid=20", listOf(reply21))
        assertAnswers("$prefix/getNumPostsSinceTime?since=300", 3)
        assertAnswers("$prefix/getNumPostsSinceTimeHttpOnly?since=500", 1)
        assertAnswers("$prefix/findAllPostAsPagingSource?since=150", postsSince150)
        assertAnswers("$prefix/findAllPostAsNetworkOnlyPagingSource?since=150", postsSince150)
        // Only replies 21 and 30 are newer than 450.
        assertAnswers("$prefix/findAllPostAsNetworkWithFallbackPagingSource?since=450", listOf(reply21, reply30))
        assertAnswers("$prefix/findRootPostsAndNumRepliesAsPagingSource", rootPosts)
        assertAnswers("$prefix/findRootPostAndNumRepliesAsPagingSourceWithPagedParams", rootPosts)
        assertAnswers("$prefix/findPostAndNumReplies?postUid=10&sinceTime=250", DiscussionPostAndNumReplies(root10, 1))
        assertAnswers("$prefix/getDiscussionPostAndAuthorName?postUid=10", DiscussionPostAndAuthorName(root10, "Ann Lee"))
        assertAnswers("$prefix/getDiscussionPostAndAuthorNameById?postId=11", DiscussionPostAndAuthorName(reply11, "Bob Ray"))
        assertAnswers("$prefix/findByName?firstName=Bob", listOf(reply11, root20))

        // Each path names a row that does not exist, so each answers 204 with an empty body. The
        // last path sends postUid where postId is read, so postId falls back to 0 and matches no
        // post.
        listOf("findByUidAsyncOverHttp?postUid=99", "findByUidWithPosterMember?postUid=99",
            "findPostAndNumReplies?postUid=99", "getDiscussionPostAndAuthorName?postUid=99",
            "getDiscussionPostAndAuthorNameById?postUid=11"
        ).forEach { assertStatusWithEmptyBody("$prefix/$it", 204) }
    }

    @Test
    fun givenSingleRowFunctions_whenRowFoundOrNot_thenAnswerItOrNoContent() = runBlocking {
        // The expected total of 7 is the 5 and 2 of these two badges added together.
        db.getBadgeDao().insertAsync(Badge(1, "gold", 5, 1))
        db.getBadgeDao().insertAsync(Badge(2, "silver", 2, 1))
        db.getStatementEntityDao().insertAsync(StatementEntity(4, 5, 6, "statement"))

        assertAnswers("/ExampleDb3/MemberDao/getFirstNameByMemberId?memberUid=2", "Bob")
        assertAnswers("/ExampleDb3/BadgeDao/findBadgeByUid?uid=2", BadgeWithTotal(Badge(2, "silver", 2, 1), 7))
        assertAnswers("/ExampleDb3/StatementEntityDao/findByUidAsync?uidHi=4&uidLo=5", StatementEntity(4, 5, 6, "statement"))
        assertStatusWithEmptyBody("/ExampleDb3/MemberDao/getFirstNameByMemberId?memberUid=3", 204)
        assertStatusWithEmptyBody("/ExampleDb3/BadgeDao/findBadgeByUid?uid=3", 204)
        // uidLo 4 does not match the stored 5, so no row is found even though uidHi matches.
        assertStatusWithEmptyBody("/ExampleDb3/StatementEntityDao/findByUidAsync?uidHi=4&uidLo=4", 204)
    }

    @Test
    fun givenUnknownFunctionOrPost_whenRequested_thenEmptyNotFound() {
        // An unknown function answers 404 as text/plain with an empty body.
        val answer = request("/ExampleDb3/DiscussionPostDao/noSuchFunction")
        assertEquals(404, answer.status)
        assertEquals("text/plain", answer.contentType)
        assertEquals("", answer.body)
        // POST to each mapped function, and DELETE to one of them below, answer 404 with an empty
        // body.
        listOf("ExampleEntity3Dao/findAllWithCardNumAbove", "DiscussionPostDao/findByName",
            "MemberDao/getFirstNameByMemberId", "BadgeDao/findBadgeByUid", "StatementEntityDao/findByUidAsync"
        ).forEach { assertStatusWithEmptyBody("/ExampleDb3/$it", 404, "POST") }
        assertStatusWithEmptyBody("/ExampleDb3/BadgeDao/findBadgeByUid", 404, "DELETE")

        // A missing numeric parameter reads as 0: every post was modified after time 0.
        assertAnswers("/ExampleDb3/DiscussionPostDao/getNumPostsSinceTime", 6)
    }

    @Test
    fun givenCallerRegisteredResponders_whenRequested_thenEmptyNotFound() {
        // The erased type token for ExampleDb3 is passed with each route. Each DoorDaoProvider
        // builds a stub DAO for the database it is given.
        val typeToken = erased(ExampleDb3::class)
        server.addRoute("/db2/AccessGrantDao/.*", AccessGrantDao_UriResponder::class.java, di,
            DoorDaoProvider { _: ExampleDb3 -> object : AccessGrantDao() { override fun insert(entity: AccessGrant) = Unit } },
            typeToken)
        server.addRoute("/db2/ExampleSyncableDao/.*", ExampleSyncableDao_UriResponder::class.java, di,
            DoorDaoProvider { _: ExampleDb3 -> object : ExampleSyncableDao() { } }, typeToken)
        server.addRoute("/garribex/RepWithAttachmentDao/.*", RepWithAttachmentDao_UriResponder::class.java, di,
            DoorDaoProvider { _: ExampleDb3 -> object : RepWithAttachmentDao() { } }, typeToken)

        // Both GET and POST are tried on each caller-registered route, and each answers 404 with
        // an empty body.
        listOf("/db2/AccessGrantDao/insert", "/db2/ExampleSyncableDao/any",
            "/garribex/RepWithAttachmentDao/any").forEach {
            assertStatusWithEmptyBody(it, 404, "GET")
            assertStatusWithEmptyBody(it, 404, "POST")
        }
    }
}
