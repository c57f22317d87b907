/*
 * Declares the Room queries on ExampleEntity3 rows, which ExampleEntity3Dao_Impl runs against
 * SQLite. The queries are: entity inserts that return the new row key, a column insert that leaves
 * eeUid and nullableNumber to the table, an OutgoingReplication insert with a fixed table id,
 * lookups by key as a single read or a Flow, and a card-number query marked @HttpAccessible.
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
abstract class ExampleEntity3Dao {

    @Insert
    abstract suspend fun insertAsync(exampleEntity3: ExampleEntity3): Long

    @Insert
    abstract fun insert(exampleEntity3: ExampleEntity3): Long

    @Query("INSERT INTO ExampleEntity3(cardNumber, name, lastUpdatedTime) VALUES(:cardNumber, :name, :time)")
    abstract suspend fun insertDifferently(cardNumber: Int, name: String, time: Long)

    /**
     * Writes one row naming this entity key for the given destination; nothing in the SQL checks
     * that the entity row exists.
     */
    @Query("INSERT INTO OutgoingReplication(destNodeId, orTableId, orPk1) VALUES(:destination, 542, :entityUid)")
    abstract suspend fun insertOutgoingReplication(entityUid: Long, destination: Long)

    @Query("SELECT * FROM ExampleEntity3 WHERE eeUid = :uid")
    abstract suspend fun findByUid(uid: Long): ExampleEntity3?

    @Query("SELECT * FROM ExampleEntity3 WHERE eeUid = :uid")
    abstract fun findByUidAsFlow(uid: Long): Flow<ExampleEntity3?>

    @HttpAccessible
    @Query("SELECT * FROM ExampleEntity3 WHERE cardNumber > :minCardNum")
    abstract suspend fun findAllWithCardNumAbove(minCardNum: Int): List<ExampleEntity3>
}
