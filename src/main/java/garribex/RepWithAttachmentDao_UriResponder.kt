/*
 * Answers HTTP GET and POST requests routed to the RepWithAttachmentDao endpoint under NanoHTTPD.
 * Both handlers read their dependencies from the route's init parameters in a fixed order: the DI
 * container at index 0, the DAO provider at 1 and the database type token at 2. They then resolve
 * a database from DI, scoped to the current call, and obtain the DAO from it. Whatever the request
 * held, they answer 404 with an empty text/plain body.
 */
package garribex

import androidx.room.RoomDatabase

import com.google.gson.Gson
import com.mineza.door.AbstractDoorUriResponder
import com.mineza.door.DoorDaoProvider
import com.mineza.door.NanoHttpdCall

import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoHTTPD.newFixedLengthResponse
import fi.iki.elonen.router.RouterNanoHTTPD.UriResource

import org.kodein.di.DI
import org.kodein.di.Instance
import org.kodein.di.instance
import org.kodein.di.on
import org.kodein.type.TypeToken

class RepWithAttachmentDao_UriResponder : AbstractDoorUriResponder(){

    override fun get(_uriResource: UriResource, _urlParams: Map<String, String>, _session: IHTTPSession): Response {
        _session.uri.substringAfterLast('/')
        // The index order must match how the route was registered, and a missing DI makes the !!
        // below throw before any response is built.
        val _di = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider = _uriResource.initParameter(1, DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, RepWithAttachmentDao>
        val _typeToken = _uriResource.initParameter(2, TypeToken::class.java) as TypeToken<RoomDatabase>
        val _call = NanoHttpdCall(_uriResource, _urlParams, _session)


        // Tag 1 selects the database and tag 2 the repository, both resolved in the context of
        // this call.
        val _db: RoomDatabase  by _di!!.on(_call).Instance(_typeToken, 1)
        val _repo: RoomDatabase  by _di.on(_call).Instance(_typeToken, 2)


        val _dao = _daoProvider.getDao(_db)
        val _gson: Gson by _di.instance()

        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
    }


    override fun post(_uriResource: UriResource, _urlParams: Map<String, String>, _session: IHTTPSession): Response {
        _session.uri.substringAfterLast('/')
        val _di = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider = _uriResource.initParameter(1, DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, RepWithAttachmentDao>
        val _typeToken = _uriResource.initParameter(2, TypeToken::class.java) as TypeToken<RoomDatabase>
        val _call = NanoHttpdCall(_uriResource, _urlParams, _session)


        val _db: RoomDatabase  by _di!!.on(_call).Instance(_typeToken, 1)
        val _repo: RoomDatabase  by _di.on(_call).Instance(_typeToken, 2)


        val _dao = _daoProvider.getDao(_db)
        val _gson: Gson by _di.instance()

        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
    }

}
