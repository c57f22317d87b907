/*
 * Implements ExampleEntity3Dao as a repository layer that forwards every call to the local DAO
 * held in _dao. Writes run inside withRepoChangeMonitor or its async form, keyed by a table name.
 * Plain lookups return local data directly. findAllWithCardNumAbove first sends the same query to
 * the remote repository over HTTP and hands the response to the database, then always answers from
 * the local DAO, so a network failure only logs and falls back to local data.
 */
package db3

import androidx.room.RoomDatabase
import com.mineza.door.DoorDatabaseRepository
import com.mineza.door.ext.doorNodeIdHeader
import com.mineza.door.ext.setRepoUrl
import com.mineza.door.replication.onClientRepoDoorMessageHttpResponse
import com.mineza.door.replication.withRepoChangeMonitor
import com.mineza.door.replication.withRepoChangeMonitorAsync
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.serializer

@Suppress("REDUNDANT_PROJECTION", "SqlResolve")
class ExampleEntity3Dao_Repo(val _db:RoomDatabase,val _repo:
        DoorDatabaseRepository, val _dao:ExampleEntity3Dao,val _httpClient: HttpClient,
        val _clientId:Long, val _endpoint:String): ExampleEntity3Dao(){
    override suspend fun insertAsync(exampleEntity3: ExampleEntity3):Long {
        return _repo.withRepoChangeMonitorAsync("ExampleEntity3") {
            _dao.insertAsync(exampleEntity3)
        }
    }

    override fun insert(exampleEntity3: ExampleEntity3):Long {
        return _repo.withRepoChangeMonitor(
            "ExampleEntity3") {
             _dao.insert(exampleEntity3)
        }
    }

    override suspend fun insertDifferently(cardNumber:Int,name:String,time:Long) {
        _repo.withRepoChangeMonitorAsync("ExampleEntity3") {
            _dao.insertDifferently(cardNumber, name, time)
        }
    }

    override suspend fun insertOutgoingReplication(entityUid:Long,destination:Long) {
        // Monitored under the OutgoingReplication table name, unlike the other writes, which use
        // ExampleEntity3.
        _repo.withRepoChangeMonitorAsync("OutgoingReplication") {
            _dao.insertOutgoingReplication(entityUid, destination)
        }
    }

    /**
     * Lookups skip both the network and the change monitor and return only local data.
     */
    override suspend fun findByUid(uid:Long):ExampleEntity3? {
        return _dao.findByUid(uid)
    }

    override fun findByUidAsFlow(uid:Long):Flow<ExampleEntity3?>{
        return _dao.findByUidAsFlow(uid)
    }

    override suspend fun findAllWithCardNumAbove(minCardNum:Int):List<ExampleEntity3> {
        val repoPath = "ExampleEntity3Dao/findAllWithCardNumAbove"
        try {
            val _response = _httpClient.get {
                setRepoUrl(_repo.config, repoPath)
                doorNodeIdHeader(_repo)
                header("cache-control", "no-store")
                // The argument is JSON-encoded with the repository's configured Json, so 5 is sent
                // as "5".
                parameter("minCardNum", _repo.config.json.encodeToString(Int.serializer(),
                    minCardNum))

            }
            _db.onClientRepoDoorMessageHttpResponse(_response, _repo.config.json)
        }catch(e:Exception){
            Napier.v(tag="DoorLog", throwable = e){"$_repo: repoHttpRequestWithFallback: exception for $repoPath"}
        }


        // Runs whether or not the HTTP step succeeded.
        return _dao.findAllWithCardNumAbove(minCardNum)
    }

}
