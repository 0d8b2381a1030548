/*
 * STAND-IN for the Tealium SDK's dispatch types (com.tealium.dispatcher), which no registry serves.
 */
package com.tealium.dispatcher

interface Dispatch {
    val id: String
    fun payload(): Map<String, Any>
}

class TealiumEvent @JvmOverloads constructor(val eventName: String, data: Map<String, Any?>? = null) : Dispatch {
    override val id: String = java.util.UUID.randomUUID().toString()
    private val payload: Map<String, Any> =
        (data.orEmpty().filterValues { it != null }.mapValues { it.value!! }) + mapOf("tealium_event" to eventName, "tealium_event_type" to "event")
    override fun payload(): Map<String, Any> = payload
}

class TealiumView @JvmOverloads constructor(val viewName: String, data: Map<String, Any?>? = null) : Dispatch {
    override val id: String = java.util.UUID.randomUUID().toString()
    private val payload: Map<String, Any> =
        (data.orEmpty().filterValues { it != null }.mapValues { it.value!! }) + mapOf("tealium_event" to viewName, "tealium_event_type" to "view")
    override fun payload(): Map<String, Any> = payload
}
