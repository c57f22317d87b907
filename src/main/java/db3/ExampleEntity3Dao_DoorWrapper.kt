/*
 * Wraps an ExampleEntity3Dao so that both insert methods fill in a primary key and last-updated
 * time before handing the entity to the wrapped dao; every other method forwards its arguments to
 * the wrapped dao unchanged.
 */
package db3

import androidx.room.RoomDatabase

import com.mineza.door.ext.doorPrimaryKeyManager
import com.mineza.door.ext.rootDatabase
import com.mineza.door.util.systemTimeInMillis

import kotlinx.coroutines.flow.Flow

class ExampleEntity3Dao_DoorWrapper(
    private val _db: RoomDatabase,
    private val _dao: ExampleEntity3Dao)
	: ExampleEntity3Dao() {
    override suspend fun insertAsync(exampleEntity3: ExampleEntity3): Long {
        val _pkManager = _db.rootDatabase.doorPrimaryKeyManager
        // Only a zero uid gets a generated key, so a uid the caller already set is kept.
        if(exampleEntity3.eeUid == 0L) {
            exampleEntity3.eeUid = _pkManager.nextIdAsync(542)
        }
        // Set on each insert, overwriting whatever time the caller put in.
        exampleEntity3.lastUpdatedTime = systemTimeInMillis()
        _dao.insertAsync(exampleEntity3)
        // Returns the entity's uid, not the value the wrapped dao's insert produces.
        return exampleEntity3.eeUid

    }

    override fun insert(exampleEntity3: ExampleEntity3): Long {
        val _pkManager = _db.rootDatabase.doorPrimaryKeyManager
        if(exampleEntity3.eeUid == 0L) {
            exampleEntity3.eeUid = _pkManager.nextId(542)
        }
        exampleEntity3.lastUpdatedTime = systemTimeInMillis()
        _dao.insert(exampleEntity3)
        return exampleEntity3.eeUid
    }

    /**
     * Passes straight through, so rows inserted here get no generated key or timestamp from this
     * wrapper.
     */
    override suspend fun insertDifferently(cardNumber: Int, name: String, time: Long): Unit =
            _dao.insertDifferently(cardNumber, name, time)
    override suspend fun insertOutgoingReplication(entityUid: Long, destination: Long): Unit =
            _dao.insertOutgoingReplication(entityUid, destination)
    override suspend fun findByUid(uid: Long): ExampleEntity3? =
            _dao.findByUid(uid)
    override fun findByUidAsFlow(uid: Long): Flow<ExampleEntity3?> =
            _dao.findByUidAsFlow(uid)
    override suspend fun findAllWithCardNumAbove(minCardNum: Int): List<ExampleEntity3> =
            _dao.findAllWithCardNumAbove(minCardNum)
}
