/*
 * Serves findByUidAsync over HTTP. It decodes the two key halves from query parameters, runs the
 * lookup on the DAO, and returns the result as a JSON-encoded DoorMessage, with the sender's node
 * id also sent in a header.
 */
package db3

import com.mineza.door.ext.doorWrapperNodeId
import com.mineza.door.http.DoorHttpServerConfig
import com.mineza.door.http.DoorJsonRequest
import com.mineza.door.http.DoorJsonResponse
import com.mineza.door.message.DoorMessage
import com.mineza.door.replication.DoorReplicationEntity
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.jsonObject

suspend fun StatementEntityDao.findByUidAsync_DoorHttp(
    serverConfig: DoorHttpServerConfig,
    request: DoorJsonRequest,
): DoorJsonResponse {
    val json = serverConfig.json
    // A missing parameter falls back to 0L. For example, uidHi=5 with no uidLo looks up (5, 0). A
    // present but non-numeric value makes decodeFromString throw.
    val parentResult = findByUidAsync(
        uidHi = request.queryParam("uidHi")?.let { json.decodeFromString(Long.serializer(), it) }
           ?: 0L,
        uidLo = request.queryParam("uidLo")?.let { json.decodeFromString(Long.serializer(), it) }
           ?: 0L,
       )
    val responseEntities = mutableListOf<DoorReplicationEntity>()
    // When no row matches, the response still goes out, carrying an empty entities list.
    if(parentResult != null) {
        responseEntities += DoorReplicationEntity(
            12121,
            0L,
            json.encodeToJsonElement(StatementEntity.serializer(),
                parentResult).jsonObject,
        )
    }
    // The same node id goes in both the message's fromDeviceId and the door-node-id header.
    val nodeId = request.db.doorWrapperNodeId
    // The response is addressed back to the node id taken from the request.
    return DoorJsonResponse(
        responseBody = json.encodeToString(
            DoorMessage.serializer(), DoorMessage(
                what = 2,
                fromDeviceId = nodeId,
                toDeviceId = request.requireNodeId(),
                entities = responseEntities
            )
        ),
        headers = listOf("door-node-id" to nodeId.toString()),
   )
}
