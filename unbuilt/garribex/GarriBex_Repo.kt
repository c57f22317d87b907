/*
 * Presents GarriBex as a repository whose RepDao and RepWithAttachmentDao are Repo classes built
 * from db, this repository, and the HTTP client, node id and endpoint read from config. Asking it
 * for CompositePkDao, or calling clearAllTables, throws. A RepositoryHelper made from db and
 * config at construction backs close, the remote node id lookups, client state and connectivity
 * status. The invalidation tracker and the name come from dbUnwrapped rather than db.
 */
package garribex

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.mineza.door.DoorDatabaseRepository
import com.mineza.door.RepositoryConfig
import com.mineza.door.RepositoryHelper
import com.mineza.door.replication.DoorRepositoryReplicationClient
import com.mineza.door.util.makeDummyInvalidationHandler

import io.ktor.client.HttpClient

import kotlinx.coroutines.flow.Flow

class GarriBex_Repo(
    override val db: GarriBex,
    dbUnwrapped: GarriBex,
    override val config: RepositoryConfig,
) : GarriBex(), DoorDatabaseRepository {

    /**
     * Kept apart from db and used only for the invalidation tracker and dbName.
     */
    private val _db = dbUnwrapped

    val _repositoryHelper = RepositoryHelper(db, config)

    val context: Any
            get() = config.context

    private val endpoint
        get() = config.endpoint

    /**
     * Reads config on every access, but each lazy DAO below captures the client, node id and
     * endpoint from its first use.
     */
    val _httpClient: HttpClient
        get() = config.httpClient

    val clientId: Long
        get() = config.nodeId

    /**
     * Built on the first getRepDao call and reused after that. Its calls reach whatever RepDao db
     * itself returns.
     */
    private val _RepDao: RepDao_Repo by lazy {
        RepDao_Repo(db, this, db.getRepDao(), _httpClient, clientId, endpoint)
    }

    private val _RepWithAttachmentDao: RepWithAttachmentDao_Repo by lazy {
        RepWithAttachmentDao_Repo(db, this, db.getRepWithAttachmentDao(), _httpClient, clientId, endpoint)
    }

    override val dbName: String
            get() = "Repository for [$_db] - ${config.endpoint}"

    override val invalidationTracker: InvalidationTracker
        get() = _db.invalidationTracker

    override fun getRepDao(): RepDao {
        return _RepDao
    }

    override fun getCompositePkDao(): CompositePkDao {
        // Throws on every call, so getCompositePkDao cannot be used on this repository.
        throw IllegalStateException("CompositePkDao is not annotated with @Repository")
    }

    override fun getRepWithAttachmentDao(): RepWithAttachmentDao {
        return _RepWithAttachmentDao
    }

    override fun clearAllTables() {
        throw IllegalStateException("Cannot use a repository to clearAllTables!")
    }

    override fun close() {
        // Only the helper is closed; neither db nor dbUnwrapped is closed here.
        _repositoryHelper.close()
    }

    override fun remoteNodeIdOrNull(): Long?  = _repositoryHelper.remoteNodeIdOrNull()

    override fun remoteNodeIdOrFake(): Long  = _repositoryHelper.remoteNodeIdOrFake()

    @Throws(IllegalAccessException::class)
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        throw IllegalAccessException("Cannot use open helper on repository")
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        return makeDummyInvalidationHandler(this)
    }

    override fun getClientState(): Flow<DoorRepositoryReplicationClient.ClientState> {
        return _repositoryHelper.clientState
    }

    override fun getConnectivityStatus(): Int {
        return _repositoryHelper.connectivityStatus
    }

    /**
     * Writes through to the helper, so getConnectivityStatus returns the new value at once.
     */
    override fun setConnectivityStatus(newValue: Int) {
        _repositoryHelper.connectivityStatus = newValue
    }

    companion object {
        const val _DB_NAME = "GarriBex"
    }
}
