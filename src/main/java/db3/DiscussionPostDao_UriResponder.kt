/*
 * Answers HTTP GET requests for discussion-post queries by matching the last path segment to one
 * handler per query. Each handler reads its arguments from the request parameters, runs the
 * matching DiscussionPostDao call and writes the result as JSON with the shared Gson. get takes
 * the DI container, DAO provider and database type token from the route's init parameters, binds
 * DI to the current call and gets the DAO from the tag-1 database before dispatching. Suspend
 * calls and flows are awaited with runBlocking on the server thread, and paging sources are
 * drained into one list by loadAllRows. Single-object queries answer 204 when nothing is found;
 * unknown paths and every POST answer 404.
 */
package db3

import androidx.paging.PagingSource
import androidx.room.RoomDatabase

import com.google.gson.Gson
import com.mineza.door.AbstractDoorUriResponder
import com.mineza.door.DoorDaoProvider
import com.mineza.door.NanoHttpdCall
import com.mineza.door.paging.loadPageDataForHttp

import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.router.RouterNanoHTTPD

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.kodein.di.DI
import org.kodein.di.Instance
import org.kodein.di.instance
import org.kodein.di.on
import org.kodein.type.TypeToken

/**
 * Declares no fields of its own: everything a request needs is built inside get or post from the
 * route resource and the session.
 */
class DiscussionPostDao_UriResponder : AbstractDoorUriResponder() {
    /**
     * Builds the per-request DAO and Gson, then hands them to the handler named by the path; the
     * handler's response is returned unchanged.
     */
    override operator fun get(_uriResource: RouterNanoHTTPD.UriResource, _urlParams: Map<String, String>,
            _session: IHTTPSession): NanoHTTPD.Response {
        // Only the final segment selects the handler, so "/x/DiscussionPostDao/findByName" gives
        // "findByName", and a path ending in "/" gives an empty string, which matches no branch
        // and yields 404.
        val _urlEnd = _session.uri.substringAfterLast('/')
        // The route must be registered with init parameters in this order: the DI container at 0,
        // the DAO provider at 1 and the database type token at 2; the casts below depend on it.
        val _di: DI = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider = _uriResource.initParameter(1,
                DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, DiscussionPostDao>
        val _typeToken = _uriResource.initParameter(2,
                TypeToken::class.java) as TypeToken<RoomDatabase>
        // Wraps the route, URL parameters and session so DI can be scoped to this one request
        // through on(_call).
        val _call = NanoHttpdCall(_uriResource, _urlParams, _session)
        // Tag 1 and tag 2 select two different RoomDatabase bindings of the same type token; only
        // the tag-1 one reaches the DAO.
        val _db: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 1)
        val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 2)
        val _gson: Gson by _di.instance()
        // Reading _db here is what resolves the delegated database from DI, so all handlers query
        // the tag-1 database.
        val _dao = _daoProvider.getDao(_db)
        // Each branch returns, so reaching the line after this block means the name matched no
        // query.
        when(_urlEnd) {
             "findAllPostAsPagingSource" -> return findAllPostAsPagingSource(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findAllRepliesWithPosterMember" -> return findAllRepliesWithPosterMember(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findAllRepliesWithPosterMemberAsFlow" -> return findAllRepliesWithPosterMemberAsFlow(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findAllPostAsNetworkWithFallbackPagingSource" -> return findAllPostAsNetworkWithFallbackPagingSource(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findByName" -> return findByName(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findPostAndNumReplies" -> return findPostAndNumReplies(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "getDiscussionPostAndAuthorName" -> return getDiscussionPostAndAuthorName(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findRepliesWithAuthCheck" -> return findRepliesWithAuthCheck(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "getNumPostsSinceTime" -> return getNumPostsSinceTime(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findByUidList" -> return findByUidList(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findRootPostAndNumRepliesAsPagingSourceWithPagedParams" -> return findRootPostAndNumRepliesAsPagingSourceWithPagedParams(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "getNumPostsSinceTimeHttpOnly" -> return getNumPostsSinceTimeHttpOnly(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findByUidAsyncOverHttp" -> return findByUidAsyncOverHttp(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "getDiscussionPostAndAuthorNameById" -> return getDiscussionPostAndAuthorNameById(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findByUidWithPosterMemberAsFlow" -> return findByUidWithPosterMemberAsFlow(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findByUidWithPosterMember" -> return findByUidWithPosterMember(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findAllPostAsNetworkOnlyPagingSource" -> return findAllPostAsNetworkOnlyPagingSource(_uriResource,
                        _urlParams, _session, _dao, _gson)
             "findRootPostsAndNumRepliesAsPagingSource" -> return findRootPostsAndNumRepliesAsPagingSource(_uriResource,
                        _urlParams, _session, _dao, _gson)
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "")
    }

    /**
     * Does the same DI and DAO setup as get, but for any path it answers 404 with an empty text
     * body.
     */
    override fun post(_uriResource: RouterNanoHTTPD.UriResource, _urlParams: Map<String, String>,
            _session: IHTTPSession): NanoHTTPD.Response {
        val _urlEnd = _session.uri.substringAfterLast('/')
        val _di: DI = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider = _uriResource.initParameter(1,
                DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, DiscussionPostDao>
        val _typeToken = _uriResource.initParameter(2,
                TypeToken::class.java) as TypeToken<RoomDatabase>
        val _call = NanoHttpdCall(_uriResource, _urlParams, _session)
        val _db: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 1)
        val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 2)
        val _gson: Gson by _di.instance()
        val dao = _daoProvider.getDao(_db)
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "")
    }

    /**
     * Looks up one post by its uid and answers 200 with JSON, or 204 with an empty body when the
     * DAO returns null.
     */
    fun findByUidAsyncOverHttp(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        // Only the first "postUid" value is used; a missing parameter becomes 0, and a non-numeric
        // value makes toLong throw a NumberFormatException before the DAO is called.
        val __postUid: Long = _session.parameters["postUid"]?.get(0)?.toLong() ?: 0L
        // runBlocking holds the server thread until the suspend DAO call completes, so the
        // response is built from the finished result.
        val _result = runBlocking {
            _dao.findByUidAsyncOverHttp(__postUid)
        }
        if(_result != null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
        }else {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NO_CONTENT,
                    "text/plain", "")
        }
    }

    /**
     * Has no null check: whatever the DAO returns is serialised with status 200.
     */
    fun findAllRepliesWithPosterMember(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        val __postUid: Long = _session.parameters["postUid"]?.get(0)?.toLong() ?: 0L
        val _result = runBlocking {
            _dao.findAllRepliesWithPosterMember(__postUid)
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    fun findAllRepliesWithPosterMemberAsFlow(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        val __postUid: Long = _session.parameters["postUid"]?.get(0)?.toLong() ?: 0L
        // The flow's current value is answered: Gson cannot write the flow itself.
        val _result = runBlocking {
            // first() waits for the flow's first emission and then stops collecting, so the
            // request does not stay open for later updates.
            _dao.findAllRepliesWithPosterMemberAsFlow(__postUid).first()
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    /**
     * Same null-to-204 rule as findByUidAsyncOverHttp, applied to the post joined with its poster
     * member.
     */
    fun findByUidWithPosterMember(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        val __postUid: Long = _session.parameters["postUid"]?.get(0)?.toLong() ?: 0L
        val _result = runBlocking {
            _dao.findByUidWithPosterMember(__postUid)
        }
        if(_result != null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
        }else {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NO_CONTENT,
                    "text/plain", "")
        }
    }

    fun findByUidWithPosterMemberAsFlow(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        val __postUid: Long = _session.parameters["postUid"]?.get(0)?.toLong() ?: 0L
        val _result = runBlocking {
            // No null check follows: if the first emitted value is null, Gson writes the JSON text
            // null with status 200 instead of 204.
            _dao.findByUidWithPosterMemberAsFlow(__postUid).first()
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    fun findByUidList(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        // Every value of a repeated "postUids" parameter is kept, so "postUids=1&postUids=2" gives
        // [1, 2]; with no such parameter the DAO receives an empty list.
        val __postUids: List<Long> = _session.parameters["postUids"]?.map{
            it.toLong() } ?: listOf()
        val _result = runBlocking {
            _dao.findByUidList(__postUids)
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    fun getNumPostsSinceTime(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        // A missing "since" becomes 0, so the count starts from time 0.
        val __since: Long = _session.parameters["since"]?.get(0)?.toLong() ?: 0L
        val _result = runBlocking {
            _dao.getNumPostsSinceTime(__since)
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    fun getNumPostsSinceTimeHttpOnly(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        // Parses "since" the same way as getNumPostsSinceTime but calls the DAO's HTTP-only count.
        val __since: Long = _session.parameters["since"]?.get(0)?.toLong() ?: 0L
        val _result = runBlocking {
            _dao.getNumPostsSinceTimeHttpOnly(__since)
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    fun findAllPostAsPagingSource(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        val __since: Long = _session.parameters["since"]?.get(0)?.toLong() ?: 0L
        // The rows of the whole paging source are answered, from one load of it.
        val _result = _dao.findAllPostAsPagingSource(__since).loadAllRows()
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    fun findAllPostAsNetworkOnlyPagingSource(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        val __since: Long = _session.parameters["since"]?.get(0)?.toLong() ?: 0L
        // Served like findAllPostAsPagingSource: one load of the source, all rows returned as a
        // JSON array.
        val _result = _dao.findAllPostAsNetworkOnlyPagingSource(__since).loadAllRows()
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    fun findAllPostAsNetworkWithFallbackPagingSource(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        val __since: Long = _session.parameters["since"]?.get(0)?.toLong() ?: 0L
        // Served like findAllPostAsPagingSource, with the same "since" default of 0.
        val _result = _dao.findAllPostAsNetworkWithFallbackPagingSource(__since).loadAllRows()
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    /**
     * Takes two numeric parameters, each defaulting to 0 when absent, and answers 204 when the DAO
     * finds nothing.
     */
    fun findPostAndNumReplies(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        val __postUid: Long = _session.parameters["postUid"]?.get(0)?.toLong() ?: 0L
        val __sinceTime: Long = _session.parameters["sinceTime"]?.get(0)?.toLong() ?: 0L
        val _result = runBlocking {
            _dao.findPostAndNumReplies(__postUid, __sinceTime)
        }
        if(_result != null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
        }else {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NO_CONTENT,
                    "text/plain", "")
        }
    }

    fun findRootPostsAndNumRepliesAsPagingSource(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        // Takes no request parameters; the whole source is loaded and returned as one JSON list.
        val _result = _dao.findRootPostsAndNumRepliesAsPagingSource().loadAllRows()
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    fun findRootPostAndNumRepliesAsPagingSourceWithPagedParams(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        // Takes no request parameters even though the DAO method is the paged-params variant; all
        // rows come back in one list.
        val _result = _dao.findRootPostAndNumRepliesAsPagingSourceWithPagedParams().loadAllRows()
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    fun findRepliesWithAuthCheck(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        // The DAO call gets only the post uid; nothing from the session other than that parameter
        // is passed to it.
        val __postUid: Long = _session.parameters["postUid"]?.get(0)?.toLong() ?: 0L
        val _result = runBlocking {
            _dao.findRepliesWithAuthCheck(__postUid)
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    fun getDiscussionPostAndAuthorName(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        val __postUid: Long = _session.parameters["postUid"]?.get(0)?.toLong() ?: 0L
        val _result = runBlocking {
            // A null from the DAO gives 204 with an empty text body rather than a JSON null.
            _dao.getDiscussionPostAndAuthorName(__postUid)
        }
        if(_result != null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
        }else {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NO_CONTENT,
                    "text/plain", "")
        }
    }

    fun getDiscussionPostAndAuthorNameById(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        // Reads "postId", not "postUid", so a client sending postUid gets the default 0 here.
        val __postId: Long = _session.parameters["postId"]?.get(0)?.toLong() ?: 0L
        val _result = runBlocking {
            _dao.getDiscussionPostAndAuthorNameById(__postId)
        }
        if(_result != null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
        }else {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NO_CONTENT,
                    "text/plain", "")
        }
    }

    fun findByName(_uriResource: RouterNanoHTTPD.UriResource,
            _urlParams: Map<String, String>, _session: IHTTPSession, _dao: DiscussionPostDao,
            _gson: Gson): NanoHTTPD.Response {
        // Stays null when "firstName" is absent, and that null is passed straight to the DAO.
        val __firstName: String? = _session.parameters["firstName"]?.get(0)
        val _result = runBlocking {
            _dao.findByName(__firstName)
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
    }

    /**
     * Loads a paging source in one refresh and returns only its rows, dropping the page keys.
     */
    private fun <V : Any> PagingSource<Int, V>.loadAllRows(): List<V> = runBlocking {
        // A null key starts at the beginning, a load size of Int.MAX_VALUE lets one page hold
        // every row, and placeholders are off, so the list has no null gaps.
        loadPageDataForHttp(PagingSource.LoadParams.Refresh(null, Int.MAX_VALUE, false)).data
    }
}
