/*
 * STAND-IN for the Tealium lifecycle module (com.tealium:kotlin-lifecycle), which no registry serves.
 */
package com.tealium.lifecycle

import com.tealium.core.ModuleFactory
import com.tealium.core.Modules

val Modules.Lifecycle: ModuleFactory get() = LifecycleModule

private object LifecycleModule : ModuleFactory { override val name = "Lifecycle" }
