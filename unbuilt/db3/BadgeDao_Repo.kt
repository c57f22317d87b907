/*
 * Wraps a BadgeDao so that inserts are tracked for replication and lookups first pull server data
 * into the local Room database. Inserts run inside the repository's change monitor for "Badge".
 * Lookups send an HTTP GET, apply the reply to the local database, and then answer from the local
 * DAO.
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
import kotlinx.serialization.builtins.serializer

class BadgeDao_Repo(
    val _db: RoomDatabase,
    val _repo: DoorDatabaseRepository,
    val _dao: BadgeDao,
    val _httpClient: HttpClient,
    val _clientId: Long,
    val _endpoint: String) : BadgeDao() {

    override suspend fun insertAsync(badge: Badge): Long {
        return _repo.withRepoChangeMonitorAsync("Badge") { _dao.insertAsync(badge) }
    }

    override suspend fun findBadgeByUid(uid: Long): BadgeWithTotal? {
        val repoPath = "BadgeDao/findBadgeByUid"
        // Replicate from the server first; on failure log and fall back to the local database
        try {
            val _response = _httpClient.get {
                setRepoUrl(_repo.config, "BadgeDao/findBadgeByUid")
                doorNodeIdHeader(_repo)
                // Asks HTTP caches not to store the response, so each lookup fetches fresh data
                // from the server.
                header("cache-control", "no-store")
                // The uid is JSON-encoded with the repository's serializer, so 42 is sent as "42".
                parameter("uid", _repo.config.json.encodeToString(
                    Long.serializer(), uid))
            }
            _db.onClientRepoDoorMessageHttpResponse(_response, _repo.config.json)
        } catch (e: Exception) {
            Napier.v(throwable = e, tag = "DoorLog") {
                "$_repo: repoHttpRequestWithFallback: exception for $repoPath"
            }
        }
        // Runs whether or not the request succeeded, so the result is whatever is stored locally
        // and may be null.
        return _dao.findBadgeByUid(uid)
    }

}
