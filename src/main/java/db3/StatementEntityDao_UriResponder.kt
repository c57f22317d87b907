/*
 * Answers HTTP requests for one DAO through a NanoHTTPD router, picking the handler from the last
 * segment of the request URI. Each entry point reads a DI container, a DAO provider and a database
 * type token from the route's init parameters at positions 0, 1 and 2, then gets the DAO for the
 * database bound in the call's context. GET sends findByUidAsync to its handler, which runs the
 * query and answers in JSON. Every POST and every other name gets an empty 404.
 */
package db3

import androidx.room.RoomDatabase

import com.google.gson.Gson
import com.mineza.door.AbstractDoorUriResponder
import com.mineza.door.DoorDaoProvider
import com.mineza.door.NanoHttpdCall

import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import fi.iki.elonen.NanoHTTPD.Response.Status
import fi.iki.elonen.NanoHTTPD.newFixedLengthResponse
import fi.iki.elonen.router.RouterNanoHTTPD.UriResource

import kotlinx.coroutines.runBlocking

import org.kodein.di.DI
import org.kodein.di.DIContext
import org.kodein.di.Instance
import org.kodein.di.instance
import org.kodein.di.on
import org.kodein.type.TypeToken

class StatementEntityDao_UriResponder: AbstractDoorUriResponder() {
	override operator fun get(_uriResource: UriResource, _urlParams: Map<String, String>, _session: IHTTPSession): Response {
		// For a URI ending in "/findByUidAsync" this gives "findByUidAsync"; a trailing slash
		// gives an empty name, which falls to 404.
		val _fnName = _session.uri.substringAfterLast('/')
		val _di: DI = _uriResource.initParameter(0, DI::class.java)
		val _daoProvider = _uriResource.initParameter(1, DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, StatementEntityDao>
		val _typeToken = _uriResource.initParameter(2, TypeToken::class.java) as TypeToken<RoomDatabase>
		val _call= NanoHttpdCall(_uriResource, _urlParams, _session)
		// The delegate resolves only on first read, which is the getDao call below, using tag 1
		// within this request's context.
		val _db: RoomDatabase by _di.on(_call).Instance(_typeToken, 1)
		val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, 2)
		val _gson: Gson by _di.instance()
		val _dao = _daoProvider.getDao(_db)
		return when (_fnName) {
			"findByUidAsync" -> findByUidAsync(_uriResource, _urlParams, _session, _dao, _gson)
			else -> newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "")
		}
	}

	override fun post(_uriResource: UriResource, _urlParams: Map<String, String>,
					  _session: IHTTPSession): Response {
		val _fnName = _session.uri.substringAfterLast('/')
		val _di: DI = _uriResource.initParameter(0, DI::class.java)
		val _daoProvider = _uriResource.initParameter(1, DoorDaoProvider::class.java) as DoorDaoProvider<RoomDatabase, StatementEntityDao>
		val _typeToken = _uriResource.initParameter(2, TypeToken::class.java) as TypeToken<RoomDatabase>
		val _call= NanoHttpdCall(_uriResource, _urlParams, _session)
		val _db: RoomDatabase by _di.on(_call).Instance(_typeToken, 1)
		val _repo: RoomDatabase by _di.on(_call).Instance(_typeToken, 2)
		val _dao = _daoProvider.getDao(_db)
		val _gson: Gson by _di.instance()
		//There are no POST end points for this DAO
		return newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "")
	}

	 fun findByUidAsync(_uriResource: UriResource, _urlParams: Map<String, String>,
		   _session: IHTTPSession, _dao: StatementEntityDao, _gson: Gson): Response {
		 // Only the first value of each parameter is used; a missing one becomes 0, and a
		 // non-numeric one makes toLong throw.
		 val _uidHi = _session.parameters["uidHi"]?.get(0)?.toLong() ?: 0L
		 val _uidLo = _session.parameters["uidLo"]?.get(0)?.toLong() ?: 0L
		 // runBlocking holds the server thread until the suspending query returns.
		 val _result = runBlocking{
		 	_dao.findByUidAsync(uidHi = _uidHi, uidLo = _uidLo)
		 }
		 // A null row gives 204 with an empty body, so a missing row differs from the 404 for an
		 // unknown function.
		 return if(_result != null){
			newFixedLengthResponse(Status.OK, "application/json", _gson.toJson(_result))
		 }else {
		 	newFixedLengthResponse(Status.NO_CONTENT, "text/plain", "")

		}
	}
}
