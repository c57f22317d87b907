/*
 * Routes Member queries either to the local DAO or to a remote endpoint. The insert runs on the
 * local DAO inside the repository's change monitor for the "Member" table. The three lookups read
 * straight from the local DAO. The first-name lookup asks the server over HTTP first, and if that
 * request throws, it runs the same query locally.
 */
package db3

import androidx.room.RoomDatabase
import com.mineza.door.DoorDatabaseRepository
import com.mineza.door.ext.doorNodeIdHeader
import com.mineza.door.ext.setRepoUrl
import com.mineza.door.replication.withRepoChangeMonitorAsync
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class MemberDao_Repo(
    val _db: RoomDatabase,
    val _repo: DoorDatabaseRepository,
    val _dao: MemberDao,
    val _httpClient: HttpClient,
    val _clientId: Long,
    val _endpoint: String
): MemberDao() {
    override suspend fun insertAsync(member: Member): Long {
        // Returns the local DAO's insert result unchanged; only the wrapping in the "Member"
        // change monitor differs from a plain insert.
        return _repo.withRepoChangeMonitorAsync("Member", {_dao.insertAsync(member, )})
    }

    override suspend fun findByUid(memberUid: Long): Member? {
        // Reads only the local database, so no HTTP request is made.
        return _dao.findByUid(memberUid, )
    }

    override suspend fun checkMemberNodeHasPermission(postUid: Long, nodeId: Long): Boolean {
        return _dao.checkMemberNodeHasPermission(postUid, nodeId, )
    }

    override suspend fun findAuthorByPostUid(postUid: Long): Member? {
        return _dao.findAuthorByPostUid(postUid, )
    }

    override suspend fun getFirstNameByMemberId(memberUid: Long): String? {
        //Repository Http operation for @get
        val _repoPath = "MemberDao/getFirstNameByMemberId"
        try {
            val _json = _repo.config.json
            // The nullable serializer lets a JSON null body decode to a null name instead of
            // failing.
            val _resultSerializer = String.serializer().nullable
            val _response = _repo.config.httpClient.get {
                setRepoUrl(_repo.config, _repoPath)
                doorNodeIdHeader(_repo)
                // Under the HTTP standard, no-store tells caches not to keep the response, so each
                // call reaches the server.
                header("cache-control", "no-store")
                // The id is sent as its JSON encoding, so 42 becomes the query value "42".
                parameter("memberUid", _repo.config.json.encodeToString(Long.serializer(), memberUid))
            }
            return _json.decodeFromString(_resultSerializer, _response.bodyAsText())
        }catch(_e: Exception) {
            //On any failure, log it and fall back to the local DAO
            Napier.v(_e, "DoorLog") { "$_repo: repoHttpRequestWithFallback: exception for $_repoPath" }
            // Because any Exception is caught, including a failed decode of the body, a malformed
            // reply also yields the local value.
            return _dao.getFirstNameByMemberId(memberUid, )
        }
    }



}
