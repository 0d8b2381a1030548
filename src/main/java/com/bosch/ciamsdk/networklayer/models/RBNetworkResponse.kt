package com.bosch.ciamsdk.networklayer.models

/**
 * What HTTPProxy read from a response: the HTTP status code and the whole body as text.
 */
class RBNetworkResponse {
    var status: Int = 0
    var body: String = ""
}
