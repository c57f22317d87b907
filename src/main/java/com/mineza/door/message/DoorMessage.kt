/*
 * A serializable message that carries a list of replication entities from fromDeviceId to
 * toDeviceId.
 */
package com.mineza.door.message

import com.mineza.door.replication.DoorReplicationEntity
import kotlinx.serialization.Serializable

@Serializable
data class DoorMessage(
    val what: Int,
    val fromDeviceId: Long,
    val toDeviceId: Long,
    val entities: List<DoorReplicationEntity>,
)
