package com.mineza.door

import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.router.RouterNanoHTTPD

/**
 * Base of the generated responders, which answer get and post themselves. Other methods answer
 * as an unknown path does: 404 with an empty text/plain body.
 */
abstract class AbstractDoorUriResponder : RouterNanoHTTPD.UriResponder {

    override fun put(uriResource: RouterNanoHTTPD.UriResource, urlParams: Map<String, String>,
            session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response = notFound()

    override fun delete(uriResource: RouterNanoHTTPD.UriResource, urlParams: Map<String, String>,
            session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response = notFound()

    override fun other(method: String, uriResource: RouterNanoHTTPD.UriResource,
            urlParams: Map<String, String>, session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response = notFound()

    private fun notFound() = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND,
            "text/plain", "")
}
