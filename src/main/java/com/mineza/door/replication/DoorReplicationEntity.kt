/*
 * Serializable record of one entity: its entityTypeId, its pkHash and the entity as a JSON object.
 */
package com.mineza.door.replication

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DoorReplicationEntity(
    val entityTypeId: Int,
    val pkHash: Long,
    val entityJson: JsonObject,
)
