package com.mineza.door.ext

import androidx.paging.PagingSource
import com.mineza.door.http.DoorJsonRequest
import com.mineza.door.http.DoorJsonResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject

/**
 * The load params a request asks for: pagingKey (JSON; absent means the first page) and
 * pagingLoadSize (required).
 */
fun <K : Any> DoorJsonRequest.requirePagingSourceLoadParams(
    json: Json,
    keySerializer: KSerializer<K?>,
): PagingSource.LoadParams<K> {
    val key = queryParam("pagingKey")?.let { json.decodeFromString(keySerializer, it) }
    val loadSize = requireNotNull(queryParam("pagingLoadSize")) { "No pagingLoadSize" }.toInt()
    // A page after the first is appended at its key; a refresh would move a key near the end.
    return if(key == null)
        PagingSource.LoadParams.Refresh(null, loadSize, false)
    else
        PagingSource.LoadParams.Append(key, loadSize, false)
}

/**
 * A page as a JSON object of its data, prevKey and nextKey; any other result as an error.
 */
fun <K : Any, V : Any> PagingSource.LoadResult<K, V>.toJsonResponse(
    json: Json,
    nodeId: Long,
    keySerializer: KSerializer<K?>,
    dataSerializer: KSerializer<List<V>>,
): DoorJsonResponse {
    if(this !is PagingSource.LoadResult.Page)
        return DoorJsonResponse.newErrorResponse(500)

    val body = buildJsonObject {
        put("data", json.encodeToJsonElement(dataSerializer, data))
        put("prevKey", json.encodeToJsonElement(keySerializer, prevKey))
        put("nextKey", json.encodeToJsonElement(keySerializer, nextKey))
    }
    return DoorJsonResponse(
        responseBody = body.toString(),
        headers = listOf("door-node-id" to nodeId.toString())
    )
}
