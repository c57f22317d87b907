/*
 * Bundles a JSON format and a logger into one value.
 */
package com.mineza.door.http

import com.mineza.door.log.DoorLogger
import kotlinx.serialization.json.Json

class DoorHttpServerConfig(
    val json: Json,
    val logger: DoorLogger,
)
