package com.mineza.door

import androidx.room.RoomDatabase
import com.mineza.door.nodeevent.NodeEventManagerCommon
import kotlin.reflect.KClass

/**
 * A database that wraps a real Room database, handing out DAO wrappers in place of its DAOs.
 */
interface DoorDatabaseWrapper<T> {

    val nodeId: Long

    val nodeEventManager: NodeEventManagerCommon<T>

    val dbName: String

    fun getRealDatabase(): RoomDatabase

    fun <T : Any> getDaoByClass(daoClass: KClass<T>): T
}
