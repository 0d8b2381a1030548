/*
 * STAND-IN for the Tealium Collect dispatcher (com.tealium:kotlin-collect-dispatcher), which no
 * registry serves; the stand-in sends nothing.
 */
package com.tealium.collectdispatcher

import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers

val Dispatchers.Collect: DispatcherFactory get() = CollectDispatcher

private object CollectDispatcher : DispatcherFactory { override val name = "Collect" }
