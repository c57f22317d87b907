/*
 * Checks StatementEntityDao, whose key has two halves, uidHi and uidLo. Lookups must match both
 * halves, and rows that share uidHi stay separate in reads and in the Flow.
 */
package db3

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatementEntityDaoTest : ExampleDb3Test() {

    @Test
    fun givenTwoInsertedRows_whenFoundByUid_thenMatchesBothHalves() = runBlocking {
        val dao = db.getStatementEntityDao()
        dao.insertAsync(StatementEntity(uidHi = 1, uidLo = 2, lct = 100, name = "first"))
        dao.insertAsync(StatementEntity(uidHi = 1, uidLo = 3, lct = 200, name = "second"))

        assertEquals(StatementEntity(1, 3, 200, "second"), dao.findByUidAsync(1, 3))
        // No row has uidHi 2, so this lookup gives null.
        assertNull(dao.findByUidAsync(2, 1))
    }

    @Test
    fun givenRowsSharingUidHi_whenQueried_thenStayApart() = runBlocking {
        val dao = db.getStatementEntityDao()
        assertEquals(emptyList<StatementEntity>(), dao.findAllAsync())

        val first = StatementEntity(5, 1, 10, "a")
        val second = StatementEntity(5, 2, 20, "b")
        // The flow for (5, 1) emits null and then first; second is inserted only after the
        // collector is cancelled, so it never appears in these values.
        val flowValues = dao.findByUidAsFlow(5, 1).valuesAroundChange { dao.insertAsync(first) }
        dao.insertAsync(second)

        assertEquals(null to first, flowValues)
        // This is compared as a set because the test does not fix the order of findAllAsync.
        assertEquals(setOf(first, second), dao.findAllAsync().toSet())
        assertEquals(second, dao.findByUidAsync(5, 2))
    }
}
