/*
 * Answers HTTP requests for badge lookups on a NanoHTTPD router. Both get and post read three init
 * parameters from the route, resolve a database for this request through DI, build the DAO and
 * dispatch on the last URI segment. Only GET handles "findBadgeByUid", which runs the DAO lookup
 * and replies with JSON or 204. Any other name, and every POST, gets an empty 404.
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

class BadgeDao_UriResponder : AbstractDoorUriResponder() {
    open override fun get(
        _uriResource: RouterNanoHTTPD.UriResource,
        _urlParams: Map<String, String>,
        _session: NanoHTTPD.IHTTPSession,
    ): NanoHTTPD.Response {
        // For a URI ending in "/findBadgeByUid" this yields "findBadgeByUid"; a trailing slash
        // yields an empty name, which falls through to 404.
        val _fnName = _session.uri.substringAfterLast('/')
        // Init parameters are read by position, 0 the DI container, 1 the DAO provider, 2 the
        // database type token, so the route must supply them in that order for these casts to
        // hold.
        val _di: DI = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider: DoorDaoProvider<RoomDatabase, BadgeDao> =
            _uriResource.initParameter(1,
                DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, BadgeDao>
        val _typeToken: TypeToken<RoomDatabase> =
            _uriResource.initParameter(2,
                TypeToken::class.java) as TypeToken<RoomDatabase>
        // Passing this call to on() scopes the DI lookups below to the current request.
        val _call: NanoHttpdCall = NanoHttpdCall(_uriResource, _urlParams, _session)
        // Tag 1 selects the database, tag 2 the repository
        val _db: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 1)
        val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 2)
        // The delegated _db is resolved through DI when it is first read here.
        val _dao: BadgeDao = _daoProvider.getDao(_db)
        val _gson: Gson by _di.instance()

        return when(_fnName) {
        "findBadgeByUid" -> findBadgeByUid(_uriResource, _urlParams, _session, _dao, _gson)
            else -> NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "")
        }
    }

    open override fun post(
        _uriResource: RouterNanoHTTPD.UriResource,
        _urlParams: Map<String, String>,
        _session: NanoHTTPD.IHTTPSession,
    ): NanoHTTPD.Response {
        val _fnName = _session.uri.substringAfterLast('/')
        val _di: DI = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider: DoorDaoProvider<RoomDatabase, BadgeDao> =
            _uriResource.initParameter(1,
                DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, BadgeDao>
        val _typeToken: TypeToken<RoomDatabase> =
            _uriResource.initParameter(2,
                TypeToken::class.java) as TypeToken<RoomDatabase>
        val _call: NanoHttpdCall = NanoHttpdCall(_uriResource, _urlParams, _session)
        // Tag 1 selects the database, tag 2 the repository
        val _db: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 1)
        val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 2)
        val _dao: BadgeDao = _daoProvider.getDao(_db)
        val _gson: Gson by _di.instance()

        // No function names are mapped for POST, so every POST request ends in 404.
        return when(_fnName) {
            else -> NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "")
        }
    }

    fun findBadgeByUid(
        _uriResource: RouterNanoHTTPD.UriResource,
        _urlParams: Map<String, String>,
        _session: NanoHTTPD.IHTTPSession,
        _dao: BadgeDao,
        _gson: Gson,
    ): NanoHTTPD.Response {
        // Only the first value of a repeated "uid" parameter is used. A missing "uid" becomes 0,
        // but a non-numeric or empty value makes toLong throw, and it is not caught here.
        val uid = _session.parameters.get("uid")?.get(0)?.toLong() ?: 0L
        // runBlocking keeps the server thread waiting until the suspend DAO call returns.
        @Suppress("BlockingMethodInNonBlockingContext") val _result = runBlocking {
            _dao.findBadgeByUid( uid)
        }

        // A missing badge answers 204 with an empty body rather than 404, so an unknown uid stays
        // distinct from an unknown function name.
        return if(_result != null) {
            NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", _gson.toJson(_result))
        }else {
            NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NO_CONTENT, "text/plain", "")
        }
    }


}
