/*
 * STAND-IN for the Tealium SDK's built-in collectors (com.tealium.core.collection), which no
 * registry serves: named factories only; the stand-in collects nothing.
 */
package com.tealium.core.collection

import com.tealium.core.CollectorFactory
import com.tealium.core.Collectors

/**
 * Each factory holds only a name and creates no collector, unlike the Tealium SDK, whose collector
 * factories create collectors that add data to each dispatch.
 */
private class NamedCollector(override val name: String) : CollectorFactory

val Collectors.App: CollectorFactory get() = AppCollector
val Collectors.Connectivity: CollectorFactory get() = ConnectivityCollector
val Collectors.Device: CollectorFactory get() = DeviceCollector
val Collectors.Time: CollectorFactory get() = TimeCollector
val Collectors.Tealium: CollectorFactory get() = TealiumCollector

private val AppCollector: CollectorFactory = NamedCollector("AppCollector")
private val ConnectivityCollector: CollectorFactory = NamedCollector("ConnectivityCollector")
private val DeviceCollector: CollectorFactory = NamedCollector("DeviceCollector")
private val TimeCollector: CollectorFactory = NamedCollector("TimeCollector")
private val TealiumCollector: CollectorFactory = NamedCollector("TealiumCollector")
