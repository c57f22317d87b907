/*
 * Acts as a repository in front of StatementEntityDao, and every method returns its result from
 * the local DAO. Inserts run inside a change monitor for the "StatementEntity" table. List and
 * flow reads go straight to the local DAO. The single-row lookup first asks the server over HTTP
 * and applies the reply to the local database, then reads locally.
 */
package db3

import androidx.room.RoomDatabase
import com.mineza.door.DoorDatabaseRepository
import com.mineza.door.ext.doorNodeIdHeader
import com.mineza.door.ext.setRepoUrl
import com.mineza.door.replication.onClientRepoDoorMessageHttpResponse
import com.mineza.door.replication.withRepoChangeMonitorAsync
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.serializer

class StatementEntityDao_Repo(
    val _db: RoomDatabase,
    val _repo: DoorDatabaseRepository,
    val _dao: StatementEntityDao,
    val _httpClient: HttpClient,

    val _clientId: Long,
    val _endpoint: String,
) : StatementEntityDao() {

    override suspend fun insertAsync(entity: StatementEntity) {
        // The change monitor tells the repository that the table changed; no server call happens
        // here.
        _repo.withRepoChangeMonitorAsync("StatementEntity") {
            _dao.insertAsync(entity)
        }
    }

    /**
     * Local read only, with no server request.
     */
    override suspend fun findAllAsync(): List<StatementEntity> {
        return _dao.findAllAsync()
    }

    override fun findByUidAsFlow(uidHi: Long, uidLo: Long): Flow<StatementEntity?> {
        return _dao.findByUidAsFlow(uidHi, uidLo)
    }

    override suspend fun findByUidAsync(uidHi: Long, uidLo: Long): StatementEntity? {
        val _repoPath = "StatementEntityDao/findByUidAsync"
        // Pull the latest data from the server into the local database; on failure, log and use local data
        try {
            val _response = _httpClient.get {
                setRepoUrl(_repo.config, "StatementEntityDao/findByUidAsync")
                doorNodeIdHeader(_repo)
                // no-store asks caches not to serve a stored reply, so each lookup reaches the
                // server.
                header("cache-control", "no-store")
                parameter("uidHi", _repo.config.json.encodeToString(Long.serializer(), uidHi))
                parameter("uidLo", _repo.config.json.encodeToString(Long.serializer(), uidLo))
            }
            // This must finish before the local read below, so that fetched rows are visible to
            // it.
            _db.onClientRepoDoorMessageHttpResponse(_response, _repo.config.json)
        } catch (e: Exception) {
            Napier.v(throwable = e, tag = "DoorLog") {
                "$_repo: repoHttpRequestWithFallback: exception for $_repoPath"
            }
        }
        // This runs whether or not the request failed, so it returns null when no local row
        // exists.
        return _dao.findByUidAsync(uidHi, uidLo)
    }

}
