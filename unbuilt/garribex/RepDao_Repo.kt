/*
 * Implements RepDao by passing every call through to the wrapped _dao. Inserts and updates run the
 * DAO call inside _repo's withRepoChangeMonitor, or its suspending variant
 * withRepoChangeMonitorAsync, tagged with the affected table name ("DoorNode" or "RepEntity"), and
 * return whatever the block yields. Counts, lookups, the Flow and the PagingSource go to _dao
 * directly with no wrapper.
 */
package garribex

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import com.mineza.door.DoorDatabaseRepository
import com.mineza.door.entities.DoorNode
import com.mineza.door.replication.withRepoChangeMonitor
import com.mineza.door.replication.withRepoChangeMonitorAsync
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow

class RepDao_Repo(
    val _db: RoomDatabase,
    val _repo: DoorDatabaseRepository,
    val _dao: RepDao,
    val _httpClient: HttpClient,
    val _clientId: Long,
    val _endpoint: String
) : RepDao {

    override suspend fun insertDoorNodeAsync(node: DoorNode) {
        // The suspending variant is used so the DAO's suspend insert can run inside the block.
        _repo.withRepoChangeMonitorAsync("DoorNode") {
            _dao.insertDoorNodeAsync(node)
        }
    }

    override fun insertDoorNode(node: DoorNode) {
        _repo.withRepoChangeMonitor("DoorNode") {
            _dao.insertDoorNode(node)
        }
    }

    override suspend fun insertAsync(repEntity: RepEntity): Long {
        // The Long produced by _dao.insertAsync is the block's value, so it comes back through the
        // wrapper and is returned unchanged.
        val _result = _repo.withRepoChangeMonitorAsync("RepEntity") {
            _dao.insertAsync(repEntity)
        }
        return _result
    }

    override fun insert(repEntity: RepEntity): Long {
        val _result = _repo.withRepoChangeMonitor("RepEntity") {
            _dao.insert(repEntity)
        }
        return _result
    }

    /**
     * The whole list runs inside one monitor block tagged once, not one block per entity.
     */
    override fun insertList(repEntityList: List<RepEntity>) {
        _repo.withRepoChangeMonitor("RepEntity") {
            _dao.insertList(repEntityList)
        }
    }

    override fun update(repEntity: RepEntity) {
        _repo.withRepoChangeMonitor("RepEntity") {
            _dao.update(repEntity)
        }
    }

    override suspend fun updateAsync(repEntity: RepEntity) {
        _repo.withRepoChangeMonitorAsync("RepEntity") {
            _dao.updateAsync(repEntity)
        }
    }

    override fun countEntities(): Int {
        return _dao.countEntities()
    }

    override fun findByUid(uid: Long): RepEntity? {
        return _dao.findByUid(uid)
    }

    override suspend fun findByUidAsync(uid: Long): RepEntity? {
        return _dao.findByUidAsync(uid)
    }

    override suspend fun findAllAsync(): List<RepEntity> {
        return _dao.findAllAsync()
    }

    override suspend fun insertHttp(entity: RepEntity): Long {
        val _result = _repo.withRepoChangeMonitorAsync("RepEntity") {
            // Wrapped and tagged like insertAsync, so its Long result is passed back the same way.
            _dao.insertHttp(entity)
        }
        return _result
    }

    override suspend fun selectSyncNodeId(): Long {
        // No monitor wrapper here: the value comes straight from _dao.
        return _dao.selectSyncNodeId()
    }

    override suspend fun findInStringList(strList: List<String>): List<RepEntity> {
        return _dao.findInStringList(strList)
    }

    override suspend fun sqliteOnlyFun(num1: Int, num2: Int): Long {
        return _dao.sqliteOnlyFun(num1, num2)
    }

    override fun findAllAsFlow(): Flow<List<RepEntity>> {
        // The Flow and the PagingSource below come from _dao as is, so their emissions and paging
        // follow the DAO's own definitions.
        return _dao.findAllAsFlow()
    }

    override fun findAllPaged(): PagingSource<Int, RepEntity> {
        return _dao.findAllPaged()
    }

    override fun interfaceInsertFun(entity: RepEntity) {
        // Wrapped and tagged "RepEntity" like insert.
        _repo.withRepoChangeMonitor("RepEntity") {
            _dao.interfaceInsertFun(entity)
        }
    }

}
