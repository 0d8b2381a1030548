/*
 * STAND-IN for the Tealium crash-reporter module (com.tealium:kotlin-crash-reporter), which no registry serves.
 */
package com.tealium.crashreporter

import com.tealium.core.ModuleFactory
import com.tealium.core.Modules

val Modules.CrashReporter: ModuleFactory get() = CrashReporterModule

private object CrashReporterModule : ModuleFactory { override val name = "CrashReporter" }
