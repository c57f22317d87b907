/*
 * Answers GET and POST requests for ExampleSyncableDao on a NanoHTTPD router. Each handler reads
 * the DI container, DAO provider and database type token from the route's init parameters at
 * indexes 0, 1 and 2, so the route must be registered with them in that order. It then resolves
 * the database for the current call and obtains the DAO. It always replies with an empty 404
 * text/plain response, and keeps no state between requests.
 */
package db2

import androidx.room.RoomDatabase

import com.google.gson.Gson
import com.mineza.door.AbstractDoorUriResponder
import com.mineza.door.DoorDaoProvider
import com.mineza.door.NanoHttpdCall

import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.router.RouterNanoHTTPD

import org.kodein.di.DI
import org.kodein.di.Instance
import org.kodein.di.instance
import org.kodein.di.on
import org.kodein.type.TypeToken

class ExampleSyncableDao_UriResponder(): AbstractDoorUriResponder() {

    override fun get(_uriResource: RouterNanoHTTPD.UriResource, _urlParams: Map<String, String>, _session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        // Takes the last path segment, e.g. "/ExampleSyncableDao/findAll" gives "findAll".
        val _fnName = _session.uri.substringAfterLast('/')
        val _di = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider = _uriResource.initParameter(1, DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, ExampleSyncableDao>
        val _typeToken = _uriResource.initParameter(2, TypeToken::class.java) as TypeToken<RoomDatabase>
        val _call: NanoHttpdCall = NanoHttpdCall(_uriResource, _urlParams, _session)
        // The `!!` throws if init parameter 0 was not supplied; the instance tagged 1 is scoped to
        // this call and is resolved lazily when it is first read, at getDao.
        val _db: RoomDatabase by _di!!.on(_call).Instance(_typeToken, 1)
        
        
        val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, 2)
        
        // The provider's unchecked cast to ExampleSyncableDao fails only when the DAO is used.
        val _dao = _daoProvider.getDao(_db)
        val _gson: Gson by _di.instance()

        // No endpoints are defined for this DAO
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "")
    }
    
    /**
     * Does the same setup as get and ends with the same empty 404 response.
     */
    override fun post(_uriResource: RouterNanoHTTPD.UriResource, _urlParams: Map<String, String>, _session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        val _fnName = _session.uri.substringAfterLast('/')
        val _di = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider = _uriResource.initParameter(1, DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, ExampleSyncableDao>
        val _typeToken = _uriResource.initParameter(2, TypeToken::class.java) as TypeToken<RoomDatabase>
        val _call: NanoHttpdCall = NanoHttpdCall(_uriResource, _urlParams, _session)
        val _db: RoomDatabase by _di!!.on(_call).Instance(_typeToken, 1)
        
        
        val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, 2)
        
        val _dao = _daoProvider.getDao(_db)
        val _gson: Gson by _di.instance()

        // No endpoints are defined for this DAO
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "")
    }
    
}
