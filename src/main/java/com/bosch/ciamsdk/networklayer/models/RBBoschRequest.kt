package com.bosch.ciamsdk.networklayer.models

import io.reactivex.rxjava3.core.Observer

/**
 * One request for HTTPProxy: the endpoint, its headers, the HTTP method ("GET", "PUT", "POST",
 * "PATCH" or "DELETE"), the body values and their encoding (JSON unless
 * HTTPProxy.FORM_ENCODING), plus the observer that receives [networkResponse] once the call
 * completes.
 */
class RBBoschRequest(
    val url: String,
    val method: String,
    val responseObserver: Observer<RBNetworkResponse>,
    val headers: Map<String, String>? = null,
    val body: Map<String, Any> = emptyMap(),
    val encoding: String? = null
) {
    val networkResponse: RBNetworkResponse = RBNetworkResponse()
}
