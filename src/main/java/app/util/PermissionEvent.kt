/*
 * An EventBus message naming a Bluetooth or permission state change ("ENABLED", "SCANNING", ...)
 * or a request such as "onBackPressed".
 */
package app.util

class PermissionEvent(@JvmField val message: String)
