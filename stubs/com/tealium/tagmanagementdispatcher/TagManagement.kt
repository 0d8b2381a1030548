/*
 * STAND-IN for the Tealium tag-management dispatcher (com.tealium:kotlin-tagmanagement-dispatcher),
 * which no registry serves; the stand-in sends nothing.
 */
package com.tealium.tagmanagementdispatcher

import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers

val Dispatchers.TagManagement: DispatcherFactory get() = TagManagementDispatcher

private object TagManagementDispatcher : DispatcherFactory { override val name = "TagManagement" }
