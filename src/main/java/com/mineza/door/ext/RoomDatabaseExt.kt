package com.mineza.door.ext

import androidx.room.RoomDatabase
import com.mineza.door.DoorDatabaseWrapper
import java.util.WeakHashMap

/**
 * The real database under a wrapper, or this database itself when it wraps nothing.
 */
val RoomDatabase.rootDatabase: RoomDatabase
    get() = (this as? DoorDatabaseWrapper<*>)?.getRealDatabase() ?: this

private val primaryKeyManagers = WeakHashMap<RoomDatabase, DoorPrimaryKeyManager>()

/**
 * The key manager of this database's root database: every wrapper of one database shares it.
 */
val RoomDatabase.doorPrimaryKeyManager: DoorPrimaryKeyManager
    get() = synchronized(primaryKeyManagers) {
        primaryKeyManagers.getOrPut(rootDatabase) { DoorPrimaryKeyManager() }
    }

/**
 * This database as its Door wrapper.
 */
val RoomDatabase.doorWrapper: DoorDatabaseWrapper<*>
    get() = this as? DoorDatabaseWrapper<*>
        ?: throw IllegalStateException("$this is not a DoorDatabaseWrapper")

val RoomDatabase.doorWrapperNodeId: Long
    get() = doorWrapper.nodeId
