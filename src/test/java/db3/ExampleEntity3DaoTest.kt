/*
 * Checks ExampleEntity3Dao on a fresh in-memory ExampleDb3 from ExampleDb3Test. It covers three
 * kinds of insert, lookups by uid and by card number, a Flow that emits again after a later
 * insert, and rows written to OutgoingReplication. Each test gets the dao from db, writes through
 * it, then reads back through the dao or with raw SQL.
 */
package db3

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExampleEntity3DaoTest : ExampleDb3Test() {

    @Test
    fun givenInsertedRows_whenQueried_thenAnswersThem() = runBlocking {
        val dao = db.getExampleEntity3Dao()
        // On an empty table the single-row lookup gives null, while the list query gives an empty
        // list.
        assertNull(dao.findByUid(1))
        assertEquals(emptyList<ExampleEntity3>(), dao.findAllWithCardNumAbove(0))

        val firstId = dao.insert(ExampleEntity3(cardNumber = 5, name = "five", lastUpdatedTime = 50))
        val secondId = dao.insertAsync(ExampleEntity3(cardNumber = 7, nullableNumber = 3))
        dao.insertDifferently(9, "nine", 90)

        assertEquals(ExampleEntity3(firstId, 5, "five", 50, null), dao.findByUid(firstId))
        // The row was inserted with no name or lastUpdatedTime, so they read back as null and 0.
        assertEquals(ExampleEntity3(secondId, 7, null, 0, 3), dao.findByUid(secondId))
        // The cards are 5, 7 and 9, and the comparison is strict, so card 5 is left out; the
        // expected order is 7 then 9.
        assertEquals(listOf(7, 9), dao.findAllWithCardNumAbove(5).map { it.cardNumber })
        // insertDifferently gives no uid here, so the row is found by card number instead; only
        // card 9 is above 8, which lets single() succeed.
        val different = dao.findAllWithCardNumAbove(8).single()
        assertEquals(ExampleEntity3(different.eeUid, 9, "nine", 90, null), different)
    }

    @Test
    fun givenFlowOfUid_whenRowInsertedLater_thenEmitsIt() = runBlocking {
        val dao = db.getExampleEntity3Dao()
        val entity = ExampleEntity3(eeUid = 42, cardNumber = 1)

        // Uid 42 is absent at first, so the flow emits null; the insert uses an explicit eeUid of
        // 42, so the next value is the entity.
        val flowValues = dao.findByUidAsFlow(42).valuesAroundChange { dao.insertAsync(entity) }

        assertEquals(null to entity, flowValues)
    }

    @Test
    fun givenOutgoingReplication_whenInserted_thenRowNamesEntityAndDestination() = runBlocking {
        val dao = db.getExampleEntity3Dao()
        dao.insertOutgoingReplication(entityUid = 11, destination = 99)
        dao.insertOutgoingReplication(entityUid = 12, destination = 98)

        db.openHelper.readableDatabase.query(
            "SELECT destNodeId, orTableId, orPk1, orPk2 FROM OutgoingReplication ORDER BY orPk1"
        ).use { cursor ->
            assertEquals(2, cursor.count)
            cursor.moveToFirst()
            // Rows are ordered by orPk1, so the first row is entity 11: its destination 99 is in
            // destNodeId and its uid is in orPk1, with orTableId 542 and orPk2 0.
            assertEquals(listOf(99L, 542L, 11L, 0L), (0..3).map { cursor.getLong(it) })
        }
    }
}
