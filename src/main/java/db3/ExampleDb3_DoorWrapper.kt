/*
 * Wraps an ExampleDb3 so that each DAO getter returns a wrapper DAO built around the inner
 * database's own DAO. Transactions, clearing tables, closing and the invalidation tracker property
 * are passed straight to the wrapped instance. The node event manager is built once at
 * construction from the wrapped database, message callback, logger and name. Creating an open
 * helper on this object throws, so the wrapped database must already be usable.
 */
package db3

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

import kotlin.reflect.KClass

class ExampleDb3_DoorWrapper(
        private val _db: ExampleDb3,
        override val nodeId: Long,
        private val messageCallback: DoorMessageCallback<ExampleDb3>,
        logger: DoorLogger,
        dbName: String
) : ExampleDb3() , DoorDatabaseWrapper<ExampleDb3>{

    /**
     * Created on first access through lazy, so the inner DAO is fetched only when needed; later
     * getter calls return this same wrapper instance.
     */
    val _ExampleEntity3Dao: ExampleEntity3Dao by lazy {
        ExampleEntity3Dao_DoorWrapper(_db, _db.getExampleEntity3Dao())
    }

    val _DiscussionPostDao: DiscussionPostDao by lazy {
        DiscussionPostDao_DoorWrapper(_db, _db.getDiscussionPostDao())
    }

    val _MemberDao: MemberDao by lazy {
        MemberDao_DoorWrapper(_db, _db.getMemberDao())
    }

    val _BadgeDao: BadgeDao by lazy {
        BadgeDao_DoorWrapper(_db, _db.getBadgeDao())
    }

    val _StatementEntityDao: StatementEntityDao by lazy {
        StatementEntityDao_DoorWrapper(_db, _db.getStatementEntityDao())
    }

    override val nodeEventManager: NodeEventManagerCommon<ExampleDb3> =
        NodeEventManagerAndroid(_db, messageCallback, logger, dbName)

    /**
     * The dbName constructor argument is not used here, only by the node event manager; this label
     * comes from the wrapped database's toString.
     */
    override val dbName: String
        get() = "DoorWrapper for [$_db]"

    override  fun getExampleEntity3Dao() = _ExampleEntity3Dao

    override  fun getDiscussionPostDao() = _DiscussionPostDao

    override  fun getMemberDao() = _MemberDao

    override  fun getBadgeDao() = _BadgeDao

    override  fun getStatementEntityDao() = _StatementEntityDao

    override fun getRealDatabase(): RoomDatabase {
        return _db
    }

    override val invalidationTracker: InvalidationTracker
        get() = _db.invalidationTracker

    override fun clearAllTables()  {
        _db.clearAllTables()
    }

    /**
     * Matches by class equality against the five DAO interfaces, so any other class, including a
     * wrapper DAO's own class, raises IllegalArgumentException; the matched result is cast to T.
     */
    override fun <T : Any> getDaoByClass(daoClass: KClass<T>): T {
        return (when(daoClass){
            ExampleEntity3Dao::class -> getExampleEntity3Dao()
            DiscussionPostDao::class -> getDiscussionPostDao()
            MemberDao::class -> getMemberDao()
            BadgeDao::class -> getBadgeDao()
            StatementEntityDao::class -> getStatementEntityDao()
            else -> throw IllegalArgumentException("No such DAO on this DB")
        }) as T
    }

    override fun runInTransaction(runnable: Runnable) {
        _db.runInTransaction(runnable)
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        throw IllegalAccessException("Cannot use open helper on repository")
    }

    /**
     * Returns a placeholder tracker for this wrapper, while the invalidationTracker property reads
     * the wrapped database's tracker.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        return makeDummyInvalidationHandler(this)
    }

    override fun close() {
        _db.close()
    }



}
