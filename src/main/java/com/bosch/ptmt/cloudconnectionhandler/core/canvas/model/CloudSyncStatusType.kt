/*
 * Overall state of the cloud sync as the sync screens show it.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.model

enum class CloudSyncStatusType {
    Pending,
    Syncing,
    Synced,
    Error
}
