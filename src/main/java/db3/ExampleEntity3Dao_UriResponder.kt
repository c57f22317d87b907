/*
 * Serves ExampleEntity3Dao over NanoHTTPD routes. get and post take the last URI segment as the
 * function name and read a DI container, DAO provider and database type token from the route's
 * init parameters 0, 1 and 2. They then resolve the database and Gson through DI scoped to the
 * current call. A GET for findAllWithCardNumAbove goes to that method; any other name, and every
 * POST, gets an empty 404.
 */
package db3

import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.mineza.door.AbstractDoorUriResponder
import com.mineza.door.DoorDaoProvider
import com.mineza.door.NanoHttpdCall
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response.Status
import fi.iki.elonen.NanoHTTPD.newFixedLengthResponse
import fi.iki.elonen.router.RouterNanoHTTPD
import kotlinx.coroutines.runBlocking
import org.kodein.di.DI
import org.kodein.di.Instance
import org.kodein.di.instance
import org.kodein.di.on
import org.kodein.type.TypeToken

class ExampleEntity3Dao_UriResponder: AbstractDoorUriResponder() {

    override fun get(_uriResource: RouterNanoHTTPD.UriResource, _urlParams: MutableMap<String, String>, _session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        // For example, a URI ending in "/ExampleEntity3Dao/findAllWithCardNumAbove" yields
        // "findAllWithCardNumAbove".
        val _fnName = _session.uri.substringAfterLast('/')
        val _di = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider = _uriResource.initParameter(1, DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, ExampleEntity3Dao>
        val _typeToken = _uriResource.initParameter(2, TypeToken::class.java) as TypeToken<RoomDatabase>
        val _call: NanoHttpdCall = NanoHttpdCall(_uriResource, _urlParams, _session)

        // The database comes from tag 1 and the repository from tag 2, both bound to this call.
        // The delegated values are fetched from DI when first read, so _db is resolved when getDao
        // uses it.
        val _db: RoomDatabase by _di!!.on(_call).Instance(_typeToken, tag = 1)
        val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 2)
        val _dao: ExampleEntity3Dao = _daoProvider.getDao(_db)
        val _gson: Gson by _di.instance()
        return if(_fnName == "findAllWithCardNumAbove") {
            findAllWithCardNumAbove(_uriResource, _urlParams, _session, _dao, _gson)
        }else {
            newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "")
        }
    }

    override fun post(_uriResource: RouterNanoHTTPD.UriResource, _urlParams: MutableMap<String, String>, _session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        val _fnName = _session.uri.substringAfterLast('/')
        val _di = _uriResource.initParameter(0, DI::class.java)
        val _daoProvider = _uriResource.initParameter(1, DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, ExampleEntity3Dao>
        val _typeToken = _uriResource.initParameter(2, TypeToken::class.java) as TypeToken<RoomDatabase>
        val _call: NanoHttpdCall = NanoHttpdCall(_uriResource, _urlParams, _session)

        val _db: RoomDatabase by _di!!.on(_call).Instance(_typeToken, tag = 1)
        val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, tag = 2)
        val _dao: ExampleEntity3Dao = _daoProvider.getDao(_db)
        val _gson: Gson by _di.instance()
        return newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "")
    }

    fun findAllWithCardNumAbove(_uriResource: RouterNanoHTTPD.UriResource, _urlParams: MutableMap<String, String>, _session: NanoHTTPD.IHTTPSession, _dao: ExampleEntity3Dao, _gson: Gson): NanoHTTPD.Response  {
        // Takes the first minCardNum query value, so "?minCardNum=5" gives 5, and an absent value
        // gives 0. A non-numeric value makes toInt throw NumberFormatException.
        val minCardNum: Int = (_session.parameters["minCardNum"]?.get(0))?.toInt() ?: 0
        // runBlocking holds the server thread until the DAO call returns, so the JSON is built
        // only from the finished result.
        val _result = runBlocking {
            _dao.findAllWithCardNumAbove(minCardNum)
        }
        return newFixedLengthResponse(Status.OK, "application/json", _gson.toJson(_result))
    }

}
