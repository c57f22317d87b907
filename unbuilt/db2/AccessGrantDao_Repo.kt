/*
 * Repository DAO that runs each insert inside a change monitor for "AccessGrant" and leaves the
 * actual write to the wrapped local DAO.
 */
package db2

import androidx.room.RoomDatabase

import com.mineza.door.DoorDatabaseRepository
import com.mineza.door.replication.withRepoChangeMonitor

import io.ktor.client.HttpClient

class AccessGrantDao_Repo(
        val _db: RoomDatabase,
        val _repo: DoorDatabaseRepository,
        val _dao: AccessGrantDao,
        val _httpClient: HttpClient,
        val _clientId: Long,
        val _endpoint: String,
) : AccessGrantDao()  {

    override fun insert(entity: AccessGrant) {
        _repo.withRepoChangeMonitor("AccessGrant") { 
            _dao.insert(entity)
        }
    }
    
}
