/*
 * Calls the _DoorHttp handler functions of the wrapped DAOs directly and decodes the
 * DoorJsonResponse each returns. Each DoorJsonRequest is built from query parameters, an optional
 * door-node-id header and an optional body. Query-style handlers answer a DoorMessage whose
 * entities are decoded by type id, with posts listed before the members they join. Count and
 * single-value handlers answer bare JSON. Paging handlers read pagingKey and pagingLoadSize and
 * report the end in a response header. The tests also cover the 403 answer for a node without
 * permission and the IllegalArgumentException thrown when the node-id header or the paging load
 * size is missing.
 */
package db3

import com.mineza.door.http.DoorHttpServerConfig
import com.mineza.door.http.DoorJsonRequest
import com.mineza.door.http.DoorJsonResponse
import com.mineza.door.log.DoorLogger
import com.mineza.door.message.DoorMessage
import db3.Forum.ann
import db3.Forum.bob
import db3.Forum.reply11
import db3.Forum.reply12
import db3.Forum.reply21
import db3.Forum.reply30
import db3.Forum.root10
import db3.Forum.root20
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DoorHttpHandlersTest : ExampleDb3Test() {

    /**
     * Set in setup from db.wrapForTest(), after the fixture is inserted into the underlying
     * database.
     */
    private lateinit var wrapper: ExampleDb3_DoorWrapper

    private lateinit var dao: DiscussionPostDao

    /**
     * The same Json instance goes into the server config and is used for decoding, so both sides
     * share one set of settings.
     */
    private val json = Json

    /**
     * The logger lambda discards every message, keeping handler logging out of test output.
     */
    private val config = DoorHttpServerConfig(json, DoorLogger { _, _ -> })

    @Before
    fun setup() {
        Forum.insertInto(db)
        wrapper = db.wrapForTest()
        dao = wrapper.getDiscussionPostDao()
    }

    /**
     * nodeId defaults to 55 and becomes the door-node-id header, and passing null leaves the
     * header out entirely. If a query parameter name is repeated, toMap keeps the last value.
     */
    private fun request(vararg queryParams: Pair<String, String>, nodeId: Long? = 55, body: String? = null) =
        DoorJsonRequest(wrapper, queryParams.toMap(),
            nodeId?.let { mapOf("door-node-id" to it.toString()) } ?: emptyMap(), body)

    /**
     * The entities of a DoorMessage answer, each decoded by its type id, after checking the
     * message's envelope and the door-node-id header.
     */
    private fun DoorJsonResponse.entities(): List<Any> {
        assertEquals(200, statusCode)
        // 1234 is the node id the wrapped database answers with in the door-node-id header.
        assertEquals("1234", headers.toMap()["door-node-id"])
        val message = json.decodeFromString(DoorMessage.serializer(), responseBody)
        // The message must carry what equal to 2 and travel from node 1234 to the requesting node
        // 55, the default in request.
        assertEquals(Triple(2, 1234L, 55L), Triple(message.what, message.fromDeviceId, message.toDeviceId))
        // Each entity is decoded by its type id, and any id not listed fails the test instead of
        // being skipped.
        return message.entities.map {
            when(it.entityTypeId) {
                543 -> json.decodeFromJsonElement(DiscussionPost.serializer(), it.entityJson)
                544 -> json.decodeFromJsonElement(Member.serializer(), it.entityJson)
                12121 -> json.decodeFromJsonElement(StatementEntity.serializer(), it.entityJson)
                else -> throw AssertionError("Unexpected entity type ${it.entityTypeId}")
            }
        }
    }

    @Test
    fun givenQueries_whenAnsweredAsDoorMessages_thenPostsComeBeforeMembers() = runBlocking {
        // Both replies come first, then bob, the only member that joins, because reply 12 has no
        // poster member.
        val repliesTo10 = listOf(reply11, reply12, bob)
        assertEquals(repliesTo10, dao.findAllRepliesWithPosterMember_DoorHttp(config, request("postUid" to "10")).entities())
        assertEquals(repliesTo10, dao.findAllRepliesWithPosterMemberAsFlow_DoorHttp(config, request("postUid" to "10")).entities())
        assertEquals(listOf(root10, ann), dao.findByUidWithPosterMember_DoorHttp(config, request("postUid" to "10")).entities())
        assertEquals(listOf(reply12), dao.findByUidWithPosterMemberAsFlow_DoorHttp(config, request("postUid" to "12")).entities())
        // A uid with no post still answers 200, with an empty entity list.
        assertEquals(emptyList<Any>(), dao.findByUidWithPosterMember_DoorHttp(config, request("postUid" to "99")).entities())
        // The uid list travels in the body as a JSON array, not as a query parameter.
        assertEquals(listOf(root10, reply12, ann),
            dao.findByUidList_DoorHttp(config, request(body = "[10,12]")).entities())
        // Without a body, the uid list handler answers an empty message.
        assertEquals(emptyList<Any>(), dao.findByUidList_DoorHttp(config, request()).entities())
        // String parameters are read as JSON, so the first name is passed with its quotes.
        assertEquals(listOf(reply11, root20),
            dao.findByName_DoorHttp(config, request("firstName" to "\"Bob\"")).entities())
        // The post's replies, then the post itself.
        assertEquals(listOf(reply11, reply12, root10),
            dao.findPostAndNumReplies_DoorHttp(config, request("postUid" to "10", "sinceTime" to "250")).entities())
        assertEquals(listOf(reply11, bob),
            dao.getDiscussionPostAndAuthorName_DoorHttp(config, request("postUid" to "11")).entities())
        // The postId parameter selects the row, so post 10 is answered even though postUid names
        // 11.
        assertEquals(listOf(root10, ann),
            dao.getDiscussionPostAndAuthorNameById_DoorHttp(config, request("postId" to "10", "postUid" to "11")).entities())
    }

    @Test
    fun givenPlainAnswers_whenCalled_thenBareJson() = runBlocking {
        // Counts are answered as a bare JSON number, with no DoorMessage envelope.
        assertEquals("3", dao.getNumPostsSinceTime_DoorHttp(config, request("since" to "300")).responseBody)
        assertEquals("1", dao.getNumPostsSinceTimeHttpOnly_DoorHttp(config, request("since" to "500")).responseBody)
        val found = dao.findByUidAsyncOverHttp_DoorHttp(config, request("postUid" to "11"))
        assertEquals(reply11, json.decodeFromString(DiscussionPost.serializer(), found.responseBody))
        // A missing row is answered as the JSON literal null.
        assertEquals("null", dao.findByUidAsyncOverHttp_DoorHttp(config, request("postUid" to "99")).responseBody)
    }

    @Test
    fun givenPagingParams_whenPagesLoaded_thenAnswerPagesAndEnd() = runBlocking<Unit> {
        // With no pagingKey the page starts at the first row, and with pagingLoadSize 3 it takes
        // three of the five posts newer than 150.
        val firstPage = dao.findAllPostAsPagingSource_DoorHttp(config,
            request("since" to "150", "pagingLoadSize" to "3"))
        assertEquals(listOf(reply11, reply12, root20), firstPage.entities())
        assertEquals("false", firstPage.headers.toMap()["door-paging-end-reached"])
        val lastPage = dao.findAllPostAsPagingSource_DoorHttp(config,
            request("since" to "150", "pagingKey" to "3", "pagingLoadSize" to "3"))
        assertEquals(listOf(reply21, reply30), lastPage.entities())
        assertEquals("true", lastPage.headers.toMap()["door-paging-end-reached"])

        // Root posts, then the replies to root posts, a page of each.
        assertEquals(listOf(root10, reply11),
            dao.findRootPostsAndNumRepliesAsPagingSource_DoorHttp(config, request("pagingLoadSize" to "1")).entities())
        // Root posts, then the reply posts at the same offset and limit.
        assertEquals(listOf(root20, reply12),
            dao.findRootPostAndNumRepliesAsPagingSourceWithPagedParams_DoorHttp(config,
                request("pagingKey" to "1", "pagingLoadSize" to "1")).entities())

        val networkOnly = dao.findAllPostAsNetworkOnlyPagingSource_DoorHttp(config,
            request("since" to "350", "pagingKey" to "1", "pagingLoadSize" to "1")).responseBody
        // Both sides are parsed before comparing, so whitespace and key order in the answer do not
        // matter.
        assertEquals(Json.parseToJsonElement("""{"data":[${json.encodeToString(DiscussionPost.serializer(), reply21)}],
            "prevKey":1,"nextKey":2}"""), Json.parseToJsonElement(networkOnly))
        val withFallback = json.parseToJsonElement(dao.findAllPostAsNetworkWithFallbackPagingSource_DoorHttp(config,
            request("since" to "350", "pagingKey" to "2", "pagingLoadSize" to "2")).responseBody).jsonObject
        // Starting at key 2 with size 2 reaches the end of the posts newer than 350, so no next
        // key is given.
        assertEquals("null", withFallback["nextKey"].toString())

        // Leaving out pagingLoadSize makes the paging handler throw. runBlocking is needed inside
        // because assertThrows takes a plain, non-suspending block.
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { dao.findAllPostAsPagingSource_DoorHttp(config, request("since" to "150")) }
        }
    }

    @Test
    fun givenNodePermission_whenRepliesWithAuthCheck_thenAnswersOnlyMembers() = runBlocking {
        // The default node 55 lacks permission, so the answer is 403 with an empty body.
        val refused = dao.findRepliesWithAuthCheck_DoorHttp(config, request("postUid" to "10"))
        assertEquals(403, refused.statusCode)
        assertEquals("", refused.responseBody)

        val allowed = dao.findRepliesWithAuthCheck_DoorHttp(config, request("postUid" to "10", nodeId = 1))
        assertEquals(200, allowed.statusCode)
        // The entities are decoded here without entities(), because that helper expects the
        // message to go to node 55, while node 1 asked here.
        val message = json.decodeFromString(DoorMessage.serializer(), allowed.responseBody)
        assertEquals(listOf(reply11, reply12),
            message.entities.map { json.decodeFromJsonElement(DiscussionPost.serializer(), it.entityJson) })
    }

    @Test
    fun givenStatement_whenFoundByUidOverHttp_thenMatchesBothHalves() = runBlocking {
        val statementDao = wrapper.getStatementEntityDao()
        statementDao.insertAsync(StatementEntity(4, 5, name = "statement"))
        // The row is read back instead of reusing the inserted value, because inserting through
        // the wrapper changes lct, and the handler answers the stored row.
        val stored = statementDao.findByUidAsync(4, 5)

        assertEquals(listOf(stored),
            statementDao.findByUidAsync_DoorHttp(config, request("uidHi" to "4", "uidLo" to "5")).entities())
        // uidLo 6 matches no row even though uidHi matches, so the answer is an empty message.
        assertEquals(emptyList<Any>(),
            statementDao.findByUidAsync_DoorHttp(config, request("uidHi" to "4", "uidLo" to "6")).entities())
    }

    @Test
    fun givenNoNodeIdHeader_whenCalled_thenRefused() {
        assertThrows(IllegalArgumentException::class.java) {
            // With nodeId null the door-node-id header is absent, and the handler throws instead
            // of answering.
            runBlocking { dao.findByName_DoorHttp(config, request("firstName" to "\"Ann\"", nodeId = null)) }
        }
    }
}
