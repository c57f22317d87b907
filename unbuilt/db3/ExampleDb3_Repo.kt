/*
 * Exposes ExampleDb3 as a repository whose DAO getters return repository DAOs, each combining db,
 * this repository, db's own DAO, and the HTTP client, node id and endpoint from the
 * RepositoryConfig. Connectivity status, client state, remote node ids and closing go to one
 * RepositoryHelper built from db and config. The unwrapped database supplies only the invalidation
 * tracker and the name label. Clearing tables and creating an open helper throw.
 */
package db3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

import com.mineza.door.DoorDatabaseRepository
import com.mineza.door.RepositoryConfig
import com.mineza.door.RepositoryHelper
import com.mineza.door.replication.DoorRepositoryReplicationClient
import com.mineza.door.util.makeDummyInvalidationHandler

import io.ktor.client.HttpClient

import kotlinx.coroutines.flow.Flow

class ExampleDb3_Repo(
        override val  db: ExampleDb3,
        dbUnwrapped: ExampleDb3,
        override val config: RepositoryConfig
) : ExampleDb3() , DoorDatabaseRepository{

    private val _db: ExampleDb3 = dbUnwrapped

    /**
     * Created at construction, before any DAO, so connectivity status and client state work
     * without touching a DAO.
     */
    val _repositoryHelper = RepositoryHelper(db as RoomDatabase, config)

    /**
     * Lazy, so the client, client id and endpoint are read from config once, when this DAO is
     * first requested.
     */
    private val _ExampleEntity3Dao: ExampleEntity3Dao_Repo by lazy {
        ExampleEntity3Dao_Repo(db as RoomDatabase, this as DoorDatabaseRepository, db.getExampleEntity3Dao(), this._httpClient, this.clientId, this._endpoint)
    }

    private val _DiscussionPostDao: DiscussionPostDao_Repo by lazy {
        DiscussionPostDao_Repo(db as RoomDatabase, this as DoorDatabaseRepository, db.getDiscussionPostDao(), this._httpClient, this.clientId, this._endpoint)
    }

    private val _MemberDao: MemberDao_Repo by lazy {
        MemberDao_Repo(db as RoomDatabase, this as DoorDatabaseRepository, db.getMemberDao(), this._httpClient, this.clientId, this._endpoint)
    }

    private val _BadgeDao: BadgeDao_Repo by lazy {
        BadgeDao_Repo(db as RoomDatabase, this as DoorDatabaseRepository, db.getBadgeDao(), this._httpClient, this.clientId, this._endpoint)
    }

    private val _StatementEntityDao: StatementEntityDao_Repo by lazy {
        StatementEntityDao_Repo(db as RoomDatabase, this as DoorDatabaseRepository, db.getStatementEntityDao(), this._httpClient, this.clientId, this._endpoint)
    }

    companion object { 
        const val _DB_NAME = "ExampleDb3"
    }
    /**
     * These getters read config on every access instead of storing values.
     */
    val context: Any
        get() = config.context  

    private val _endpoint: String
        get() = config.endpoint

    val _httpClient: HttpClient
        get() = config.httpClient  

    val clientId: Long
        get() = config.nodeId

    override val dbName: String
        get() = "Repository for [$_db] - ${config.endpoint}"

    /**
     * The setter writes through to the helper.
     */
    override public var connectivityStatus: Int
        get() = _repositoryHelper.connectivityStatus
        set(value) {_repositoryHelper.connectivityStatus = value}

    override val clientState: Flow<DoorRepositoryReplicationClient.ClientState>
        get() = _repositoryHelper.clientState

    override fun getExampleEntity3Dao(): ExampleEntity3Dao = _ExampleEntity3Dao

    override fun getDiscussionPostDao(): DiscussionPostDao = _DiscussionPostDao

    override fun getMemberDao(): MemberDao = _MemberDao

    override fun getBadgeDao(): BadgeDao = _BadgeDao

    override fun getStatementEntityDao(): StatementEntityDao = _StatementEntityDao

    override fun clearAllTables()  {
        throw IllegalStateException("Cannot use a repository to clearAllTables!")
    }

    /**
     * Uses the unwrapped database's tracker, unlike createInvalidationTracker below.
     */
    override fun getInvalidationTracker(): InvalidationTracker{
        return _db.invalidationTracker
    }

    override fun createOpenHelper(config: androidx.room.DatabaseConfiguration): androidx.sqlite.db.SupportSQLiteOpenHelper {
        throw IllegalAccessException("Cannot use open helper on repository")
    }

    /**
     * Closes only the helper; neither database is closed here.
     */
    override fun close() {
        _repositoryHelper.close()
    }

    override fun createInvalidationTracker(): androidx.room.InvalidationTracker {
        return makeDummyInvalidationHandler(this)
    }

    override fun remoteNodeIdOrNull(): Long? {
        return _repositoryHelper.remoteNodeIdOrNull()
    }

    /**
     * Both remote node id lookups are answered by the helper; this one never returns null.
     */
    override fun remoteNodeIdOrFake(): Long {
        return _repositoryHelper.remoteNodeIdOrFake()
    }



}
