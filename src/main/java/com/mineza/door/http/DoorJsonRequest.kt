package com.mineza.door.http

import androidx.room.RoomDatabase

/**
 * A request as the caller's server hands it to a handler function: the database (wrapper) that
 * answers it, the query parameters, the headers and the body.
 */
class DoorJsonRequest(
    val db: RoomDatabase,
    private val queryParams: Map<String, String> = emptyMap(),
    private val headers: Map<String, String> = emptyMap(),
    private val body: String? = null,
) {

    fun queryParam(name: String): String? = queryParams[name]

    /**
     * The node id of the caller, from the door-node-id header.
     */
    fun requireNodeId(): Long = requireNotNull(headers["door-node-id"]) {
        "No door-node-id header"
    }.toLong()

    suspend fun bodyAsStringOrNull(): String? = body
}
