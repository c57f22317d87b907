package com.mineza.door.ext

import com.mineza.door.util.systemTimeInMillis
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Hands out primary keys per table id. Each table's keys count up from a start taken from the
 * clock, so keys handed out after a restart stay above those handed out before it.
 */
class DoorPrimaryKeyManager {

    private val nextIds = ConcurrentHashMap<Int, AtomicLong>()

    fun nextId(tableId: Int): Long {
        return nextIds.computeIfAbsent(tableId) { AtomicLong(systemTimeInMillis() * 1000) }
            .incrementAndGet()
    }

    suspend fun nextIdAsync(tableId: Int): Long = nextId(tableId)
}
