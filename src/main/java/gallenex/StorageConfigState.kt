/*
 * Holds the storage slider's maximum, current progress and enabled flag.
 */
package gallenex

data class StorageConfigState(val max: Int, val progress: Int, val isEnabled: Boolean)
