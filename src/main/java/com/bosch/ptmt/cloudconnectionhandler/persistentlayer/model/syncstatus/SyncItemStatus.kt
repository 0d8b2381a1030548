/*
 * Outcome of syncing one project, or one canvas of it when canvasId is given.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType

data class SyncItemStatus(
    val projectId: String,
    val canvasId: String? = null,
    val status: CanvasSyncStatusType
) {
    companion object {
        /**
         * The status of one canvas of a project.
         */
        @JvmStatic
        fun create(projectId: String, canvasId: String?, status: CanvasSyncStatusType): SyncItemStatus =
            SyncItemStatus(projectId, canvasId, status)
    }
}
