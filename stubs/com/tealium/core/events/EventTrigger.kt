/*
 * STAND-IN for the Tealium SDK's timed events (com.tealium.core.events), which no registry serves:
 * a trigger names the event that starts a timer, the event that stops it and the name of the timed
 * event; the triggers are kept in the config's options as the SDK does. The stand-in times nothing.
 */
package com.tealium.core.events

import com.tealium.core.TealiumConfig

class EventTrigger private constructor(
    val startEventName: String,
    val stopEventName: String,
    val name: String
) {
    companion object {
        @JvmStatic
        fun forEventName(startEventName: String, stopEventName: String, name: String): EventTrigger =
            EventTrigger(startEventName, stopEventName, name)
    }
}

/** The timed-event triggers, kept in the config's options under "timed_event_triggers". */
@Suppress("UNCHECKED_CAST")
var TealiumConfig.timedEventTriggers: List<EventTrigger>?
    get() = options["timed_event_triggers"] as? List<EventTrigger>
    set(value) {
        if (value == null) options.remove("timed_event_triggers") else options["timed_event_triggers"] = value
    }
