/*
 * Wraps a RepWithAttachmentDao so that every write runs inside the repository's change monitor for
 * the RepEntityWithAttachment table, while the lookup by uid goes straight to the wrapped DAO.
 * Both inserts return the row id produced by the wrapped DAO, while replace and update return
 * nothing.
 */
package garribex

import androidx.room.RoomDatabase

import com.mineza.door.DoorDatabaseRepository
import com.mineza.door.replication.withRepoChangeMonitor
import com.mineza.door.replication.withRepoChangeMonitorAsync

import io.ktor.client.HttpClient

class RepWithAttachmentDao_Repo(
        val _db: RoomDatabase,
        val _repo: DoorDatabaseRepository,
        val _dao: RepWithAttachmentDao,
        val _httpClient: HttpClient, val _clientId: kotlin.Long, val _endpoint: kotlin.String) : RepWithAttachmentDao() {


    override   fun insert(entityWithAttachment: RepEntityWithAttachment): kotlin.Long {
        // The monitor's return value, here the Long from the DAO insert, is passed back to the
        // caller unchanged.
        val _result = _repo.withRepoChangeMonitor("RepEntityWithAttachment") {
            _dao.insert(entityWithAttachment)
        }


        return _result
    }


    override suspend  fun insertAsync(entityWithAttachment: RepEntityWithAttachment): kotlin.Long {
        val _result = _repo.withRepoChangeMonitorAsync("RepEntityWithAttachment") {
            _dao.insertAsync(entityWithAttachment)
        }


        return _result
    }


    override   fun replace(entityWithAttachment: RepEntityWithAttachment) {
        _repo.withRepoChangeMonitor("RepEntityWithAttachment") {
            _dao.replace(entityWithAttachment)
        }


    }


    /**
     * This read is not wrapped in the change monitor, and an unknown uid yields null from the DAO.
     */
    override   fun findByUid(uid: kotlin.Long): RepEntityWithAttachment? {
        val _result = _dao.findByUid(uid)

        return _result
    }


    override   fun update(entity: RepEntityWithAttachment) {
        _repo.withRepoChangeMonitor("RepEntityWithAttachment") {
            _dao.update(entity)
        }


    }

}
