/*
 * Declares the Door/Room data access for StatementEntity rows, with one insert and three reads,
 * all marked HttpAccessible. A single row is found by the pair statementIdHi and statementIdLo,
 * either once through a suspend call or as a Flow.
 */
package db3

import androidx.room.Insert
import androidx.room.Query
import com.mineza.door.annotation.DoorDao
import com.mineza.door.annotation.HttpAccessible
import com.mineza.door.annotation.Repository
import kotlinx.coroutines.flow.Flow

@Repository
@DoorDao
abstract class StatementEntityDao {


    @Insert()
    @HttpAccessible()
    abstract suspend fun insertAsync(entity: StatementEntity)

    @HttpAccessible
    @Query("SELECT * FROM StatementEntity")
    abstract suspend fun findAllAsync(): List<StatementEntity>

    /**
     * The query matches on both halves of the key, and a missing row comes back as null rather
     * than as an error.
     */
    @HttpAccessible
    @Query("SELECT * FROM StatementEntity WHERE statementIdHi = :uidHi and statementIdLo = :uidLo")
    abstract fun findByUidAsFlow(uidHi: Long, uidLo: Long): Flow<StatementEntity?>

    @HttpAccessible
    @Query("SELECT * FROM StatementEntity WHERE statementIdHi = :uidHi and statementIdLo = :uidLo")
    abstract suspend fun findByUidAsync(uidHi: Long, uidLo: Long): StatementEntity?

}
