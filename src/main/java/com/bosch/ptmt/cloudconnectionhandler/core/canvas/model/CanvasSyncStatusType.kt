/*
 * Sync state of one project, canvas or other model with the cloud, as the lists and sync events
 * show it.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.canvas.model

enum class CanvasSyncStatusType {
    SYNCED,
    SYNCING,
    WARNING,
    ERROR,
    LOCKED
}
