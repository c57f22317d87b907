/*
 * Delegates every StatementEntityDao call to the wrapped _dao. The only change is in insertAsync,
 * which stamps lct with the current time before delegating, while the reads pass through
 * unchanged.
 */
package db3

import androidx.room.RoomDatabase
import com.mineza.door.util.systemTimeInMillis
import kotlinx.coroutines.flow.Flow

class StatementEntityDao_DoorWrapper(
    private val _db: RoomDatabase,
    private val _dao: StatementEntityDao
) : StatementEntityDao()  {

    override suspend fun insertAsync(entity: StatementEntity) {
        // This overwrites any lct the caller set, so the stored value is the time of this insert.
        entity.lct = systemTimeInMillis()
        return _dao.insertAsync(entity)
    }
    override suspend fun findAllAsync(): List<StatementEntity> {
        return _dao.findAllAsync()
    }
    override fun findByUidAsFlow(uidHi: Long, uidLo: Long): Flow<StatementEntity?> {
        return _dao.findByUidAsFlow(uidHi, uidLo)
    }
    override suspend fun findByUidAsync(uidHi: Long, uidLo: Long): StatementEntity? {
        return _dao.findByUidAsync(uidHi, uidLo)
    }

}
