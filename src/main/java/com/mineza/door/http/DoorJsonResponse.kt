/*
 * A reply's body, header pairs and status, 200 by default; an error reply carries an empty body.
 */
package com.mineza.door.http

data class DoorJsonResponse(
    val responseBody: String,
    val headers: List<Pair<String, String>> = emptyList(),
    val statusCode: Int = 200,
) {
    companion object {
        fun newErrorResponse(statusCode: Int) = DoorJsonResponse("", statusCode = statusCode)
    }
}
