package com.mineza.door.util

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

/**
 * An invalidation tracker over no tables, for a wrapper that opens no connection of its own.
 */
fun makeDummyInvalidationHandler(db: RoomDatabase): InvalidationTracker = InvalidationTracker(db)

fun systemTimeInMillis(): Long = System.currentTimeMillis()
