package listeners

/**
 * Told when the cloud sync status of the listed items changed.
 */
interface SyncStatusListener {
    fun onSyncStatusChanged()
}
