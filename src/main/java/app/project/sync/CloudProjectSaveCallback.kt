/*
 * Callback that saves the held cloud project through the sync manager when a result arrives; every
 * mode value leads to the same save call, and the String result is ignored.
 */
package app.project.sync

import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel

class CloudProjectSaveCallback(
    private val cloudProjectSaver: CloudProjectSyncManager,
    private val cloudProject: CloudProjectModel,
    private val eventUploadThumbnailOnSuccess: Int
) : ResultCallback<String?> {
    override fun onResult(result: String?) {
        when (eventUploadThumbnailOnSuccess) {
            0 -> cloudProjectSaver.saveCloudProject(cloudProject)
            else -> cloudProjectSaver.saveCloudProject(cloudProject)
        }
    }

}
