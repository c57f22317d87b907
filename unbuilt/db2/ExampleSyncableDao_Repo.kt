/*
 * Presents ExampleSyncableDao through a repository layer by passing every call on to the wrapped
 * _dao. Inserts and updates run inside _repo's change-monitor block, tagged with the table name
 * ExampleSyncableEntity. Plain methods use the blocking form of that block, and suspend methods
 * use the async form. Reads go straight to _dao and return its result unchanged.
 */
package db2

import androidx.room.RoomDatabase

import com.mineza.door.DoorDatabaseRepository
import com.mineza.door.SyncNode
import com.mineza.door.replication.withRepoChangeMonitor
import com.mineza.door.replication.withRepoChangeMonitorAsync

import io.ktor.client.HttpClient

class ExampleSyncableDao_Repo(
        val _db: RoomDatabase,
        val _repo: DoorDatabaseRepository,
        val _dao: ExampleSyncableDao,
        val _httpClient: HttpClient,
        val _clientId: Long,
        val _endpoint: String): ExampleSyncableDao() {






override fun insert(syncableEntity: ExampleSyncableEntity): Long {
// _result takes the block's value, which is the Long that _dao.insert returns.
val _result = _repo.withRepoChangeMonitor("ExampleSyncableEntity"){
_dao.insert(syncableEntity)
}
return _result

}



override fun insertList(syncableEntityLIst: List<ExampleSyncableEntity>) {
_repo.withRepoChangeMonitor("ExampleSyncableEntity"){
_dao.insertList(syncableEntityLIst)
}
}



suspend override fun insertAndReturnList(entities: List<ExampleSyncableEntity>): List<Long> {
// The async monitor is needed because the DAO call suspends; the block's list of Longs is handed
// back as it is.
val _result = _repo.withRepoChangeMonitorAsync("ExampleSyncableEntity"){
_dao.insertAndReturnList(entities)
}
return _result
}



suspend override fun insertAsync(syncableEntity: ExampleSyncableEntity): Long {
val _result = _repo.withRepoChangeMonitorAsync("ExampleSyncableEntity"){
_dao.insertAsync(syncableEntity)
}
return _result
}



override fun findAll(): List<ExampleSyncableEntity> {

// Reads skip the change monitor and return whatever _dao gives.
val _result = _dao.findAll()
return _result


}



suspend override fun findByListParam(numberList: List<Long>): List<ExampleSyncableEntity> {

val _result = _dao.findByListParam(numberList)
return _result


}



override fun findByUid(uid: Long): ExampleSyncableEntity? {

// A null from _dao passes through unchanged when no row matches.
val _result = _dao.findByUid(uid)
return _result


}



override fun findByName(name: String): ExampleSyncableEntity? {

val _result = _dao.findByName(name)
return _result


}



override fun findAllWithOtherByUid(): List<ExampleSyncableEntityWithOtherSyncableEntity> {

val _result = _dao.findAllWithOtherByUid()
return _result


}



override fun updateNumberByUid(uid: Long, newNumber: Long) {
// An update done by uid in the DAO is monitored under the same table name as entity updates.
_repo.withRepoChangeMonitor("ExampleSyncableEntity"){
_dao.updateNumberByUid(uid,newNumber)
}
}



suspend override fun updateAsync(exampleSyncableEntity: ExampleSyncableEntity) {
_repo.withRepoChangeMonitorAsync("ExampleSyncableEntity"){
_dao.updateAsync(exampleSyncableEntity)
}
}



suspend override fun findOneFromWeb(): ExampleSyncableEntity {

val _result = _dao.findOneFromWeb()
return _result


}



suspend override fun findOneValue(): Int {

val _result = _dao.findOneValue()
return _result


}



override fun getSyncNode(): SyncNode? {

val _result = _dao.getSyncNode()
return _result


}



override fun insertFromSelectQuery(name: String, publik: Boolean) {
// No entity is passed in, yet this call inserts rows, so it is monitored like the other writes.
_repo.withRepoChangeMonitor("ExampleSyncableEntity"){
_dao.insertFromSelectQuery(name,publik)
}
}



}
