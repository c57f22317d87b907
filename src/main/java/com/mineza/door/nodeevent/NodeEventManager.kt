/*
 * A marker interface with no members, and an Android class built from a Room database, message
 * callback, logger and name.
 */
package com.mineza.door.nodeevent

import androidx.room.RoomDatabase
import com.mineza.door.log.DoorLogger
import com.mineza.door.message.DoorMessageCallback

interface NodeEventManagerCommon<T>

class NodeEventManagerAndroid<T>(
    db: RoomDatabase,
    messageCallback: DoorMessageCallback<T>,
    logger: DoorLogger,
    dbName: String,
) : NodeEventManagerCommon<T>
