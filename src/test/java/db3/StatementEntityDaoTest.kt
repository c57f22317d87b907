package db3

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatementEntityDaoTest {

    private lateinit var db: ExampleDb3

    @Before
    fun setup() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExampleDb3::class.java)
            .build()
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun givenTwoInsertedRows_whenFoundByUid_thenMatchesBothHalves() = runBlocking {
        val dao = db.getStatementEntityDao()
        dao.insertAsync(StatementEntity(uidHi = 1, uidLo = 2, lct = 100, name = "first"))
        dao.insertAsync(StatementEntity(uidHi = 1, uidLo = 3, lct = 200, name = "second"))

        assertEquals(StatementEntity(1, 3, 200, "second"), dao.findByUidAsync(1, 3))
        assertNull(dao.findByUidAsync(2, 1))
    }
}
