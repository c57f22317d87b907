/*
 * Exposes MemberDao functions over HTTP through NanoHTTPD routes. Each handler takes the function
 * name from the last path segment of the request URI. It reads a DI container, a DAO provider and
 * a database type token from the route's init parameters, resolves the tag 1 database through DI
 * bound to this call, and gets the DAO from that database. GET dispatches by name to a
 * per-function method that answers with Gson-encoded JSON, while POST always answers 404.
 */
package db3

import androidx.room.RoomDatabase

import com.google.gson.Gson
import com.mineza.door.AbstractDoorUriResponder
import com.mineza.door.DoorDaoProvider
import com.mineza.door.NanoHttpdCall

import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.router.RouterNanoHTTPD

import kotlinx.coroutines.runBlocking

import org.kodein.di.DI
import org.kodein.di.Instance
import org.kodein.di.instance
import org.kodein.di.on
import org.kodein.type.TypeToken

/**
 * Serves the MemberDao functions over HTTP
 */
class MemberDao_UriResponder : AbstractDoorUriResponder() {

    override fun get(
        _uriResource: RouterNanoHTTPD.UriResource,
        _urlParams: Map<String, String>,
        _session: NanoHTTPD.IHTTPSession
    ): NanoHTTPD.Response {
        // For a URI ending in ".../getFirstNameByMemberId" this yields "getFirstNameByMemberId".
        val _fnName = _session.uri.substringAfterLast('/')
        // Init parameters must be registered in this order: 0 the DI container, 1 the DAO
        // provider, 2 the type token; the casts below are unchecked.
        val _di: DI = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider: DoorDaoProvider<RoomDatabase, MemberDao> =
            _uriResource.initParameter(1, DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, MemberDao>
        val _typeToken: TypeToken<RoomDatabase> =
            _uriResource.initParameter(2, TypeToken::class.java) as TypeToken<RoomDatabase>
        val _call = NanoHttpdCall(_uriResource, _urlParams, _session)
        // Delegation resolves the database lazily from DI scoped to this call, so the lookup
        // happens when getDao first reads it.
        val _db: RoomDatabase by _di.on(_call).Instance(
            _typeToken, tag = 1)
        val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 2)
        val _dao: MemberDao = _daoProvider.getDao(_db)
        val _gson: Gson by _di.instance()

        // Any name without a branch gets a 404 with an empty body.
        return when (_fnName) {
            "getFirstNameByMemberId" -> {
                getFirstNameByMemberId(_uriResource, _urlParams, _session,
                    _dao, _gson)
            }
            else -> NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "")
        }
    }

    override fun post(_uriResource: RouterNanoHTTPD.UriResource, _urlParams: Map<String, String>,
                      _session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        val _fnName = _session.uri.substringAfterLast('/')
        val _di: DI = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider: DoorDaoProvider<RoomDatabase, MemberDao> =
            _uriResource.initParameter(1, DoorDaoProvider::class.java)
                    as DoorDaoProvider<RoomDatabase, MemberDao>
        val _typeToken: TypeToken<RoomDatabase> =
            _uriResource.initParameter(2, TypeToken::class.java)
                    as TypeToken<RoomDatabase>
        val _call = NanoHttpdCall(_uriResource, _urlParams, _session)
        val _db: RoomDatabase by _di.on(_call).Instance(_typeToken, tag =
        1)

        val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, tag =
        2)
        val _dao: MemberDao = _daoProvider.getDao(_db)
        val _gson: Gson by _di.instance()

        // No function name is matched for POST, so every request ends here.
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND,
            "text/plain", "")
    }


    /**
     * Get the first name of a member
     *
     * @param  _session the memberUid query parameter selects the member (0 when absent)
     * @return first name of the member as JSON, or no content when there is none
     */
    fun getFirstNameByMemberId(_uriResource: RouterNanoHTTPD.UriResource, _urlParams: Map<String, String>,
                               _session: NanoHTTPD.IHTTPSession, _dao: MemberDao, _gson: Gson): NanoHTTPD.Response {
        // Only the first value counts, so "?memberUid=42&memberUid=7" gives 42; a missing
        // parameter gives 0, and a non-numeric value makes toLong throw.
        val _param_memberId: Long = _session.parameters["memberUid"]?.get(0)?.toLong() ?: 0L
        // runBlocking holds this server thread until the DAO call returns.
        val _result: String? = runBlocking {
            _dao.getFirstNameByMemberId(_param_memberId)
        }
        // A non-null name is sent as a JSON string, so Ann becomes "Ann" in quotes; a null result
        // gives 204 with no body.
        if(_result != null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json",
                _gson.toJson(_result))
        } else {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NO_CONTENT, "text/plain", "")
        }
    }

}
