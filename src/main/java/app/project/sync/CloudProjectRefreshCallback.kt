/*
 * Callback that, once a result arrives, saves the held cloud project through the sync manager and,
 * in mode 1 only, also reports that project's status as SYNCED. The String result itself is never
 * read.
 */
package app.project.sync

import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel

class CloudProjectRefreshCallback(
    private val cloudProjectSaver: CloudProjectSyncManager,
    private val cloudProject: CloudProjectModel,
    private val eventUploadThumbnailOnError: Int
) : ResultCallback<String?> {
    override fun onResult(result: String?) {
        when (eventUploadThumbnailOnError) {
            0 -> cloudProjectSaver.saveCloudProject(cloudProject)
            // Mode 1 saves first and notifies second, so SYNCED is reported only after the save
            // call has returned.
            1 -> {
                cloudProjectSaver.saveCloudProject(cloudProject)
                cloudProjectSaver.notifySyncStatus(
                    cloudProject.uuid,
                    CanvasSyncStatusType.SYNCED
                )
            }
            else -> cloudProjectSaver.saveCloudProject(cloudProject)
        }
    }

}
