/*
 * Keys of the three standard entries (action, label, value) that an analytics event's data map
 * carries.
 */
package com.bosch.ptmt.cysano.tealium

enum class DataLayerEventKey(val event: String) {
    ACTION("event_action"),
    LABEL("event_label"),
    VALUE("event_value")
}
