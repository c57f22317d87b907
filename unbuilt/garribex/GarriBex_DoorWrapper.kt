/*
 * Presents an existing GarriBex through the same GarriBex type and adds a node event manager built
 * over it with the given message callback, logger and name. Callers fetch DAOs either through the
 * getters or through getDaoByClass, which routes to those same getters. Invalidation tracking,
 * transactions, table clearing and closing all pass straight to the wrapped database.
 */
package garribex

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.mineza.door.DoorDatabaseWrapper
import com.mineza.door.log.DoorLogger
import com.mineza.door.message.DoorMessageCallback
import com.mineza.door.nodeevent.NodeEventManagerAndroid
import com.mineza.door.nodeevent.NodeEventManagerCommon
import com.mineza.door.util.makeDummyInvalidationHandler

import java.io.IOException

import kotlin.reflect.KClass

/**
 * Wraps a GarriBex so RepDao and RepWithAttachmentDao calls go through their DoorWrapper classes,
 * while CompositePkDao is handed back unwrapped from _db.
 */
class GarriBex_DoorWrapper(
    private val _db: GarriBex,
    override val nodeId: Long,
    private val messageCallback: DoorMessageCallback<GarriBex>,
    logger: DoorLogger,
    dbName: String,
) : GarriBex(), DoorDatabaseWrapper<GarriBex> {

    /**
     * Created eagerly at construction and built over the wrapped database rather than this
     * wrapper, with _db cast to RoomDatabase.
     */
    override val nodeEventManager: NodeEventManagerCommon<GarriBex> =
            NodeEventManagerAndroid(
                    _db as RoomDatabase, messageCallback, logger, dbName
            )

    override val dbName: String
        get() = "DoorWrapper for [$_db]"

    /**
     * Created on the first getRepDao call and then reused, so every caller shares one wrapper
     * around the wrapped database's RepDao.
     */
    val _RepDao: RepDao  by lazy {
        RepDao_DoorWrapper(_db, _db.getRepDao())
    }

    override fun getRepDao(): RepDao {
        return _RepDao
    }

    /**
     * Not cached here: each call asks the wrapped database again.
     */
    override fun getCompositePkDao(): CompositePkDao {
        return _db.getCompositePkDao()
    }

    val _RepWithAttachmentDao: RepWithAttachmentDao  by lazy {
        RepWithAttachmentDao_DoorWrapper(_db, _db.getRepWithAttachmentDao())
    }

    override fun getRepWithAttachmentDao(): RepWithAttachmentDao {
        return _RepWithAttachmentDao
    }

    override fun getRealDatabase(): RoomDatabase = _db

    override val invalidationTracker: InvalidationTracker
        get() = _db.invalidationTracker

    override fun clearAllTables() {
        _db.clearAllTables()
    }

    override fun runInTransaction(runnable: Runnable) {
        _db.runInTransaction(runnable)
    }

    @Throws(IllegalAccessException::class)
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        throw IllegalAccessException("Cannot use open helper on repository")
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Returns a dummy tracker made for this wrapper, while the invalidationTracker property
        // above reads the wrapped database's tracker instead.
        return makeDummyInvalidationHandler(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getDaoByClass(daoClass: KClass<T>): T {
        // Matches on exact KClass equality, so asking for a subtype or any other DAO throws
        // IllegalArgumentException. Each branch returns the DAO type that was asked for, which is
        // what the unchecked cast relies on.
        return when(daoClass) {
        RepDao::class -> getRepDao()
        CompositePkDao::class -> getCompositePkDao()
        RepWithAttachmentDao::class -> getRepWithAttachmentDao()
        else -> throw IllegalArgumentException("No such DAO on this DB")
    } as T
    }

    @Throws(IOException::class)
    override fun close() {
        // Closing the wrapper closes the underlying database itself, which also affects any other
        // code holding _db.
        _db.close()
    }



}
