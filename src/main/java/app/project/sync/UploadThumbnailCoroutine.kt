/*
 * Uploads a project's thumbnail file on the IO dispatcher and then marks that project's sync as
 * finished through the sync manager.
 */
package app.project.sync

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadThumbnailCoroutine(
    private val cloudProjectSaver: CloudProjectSyncManager,
    private val cloudProject: CloudProjectModel,
    private val file: File
) {
    /**
     * Uploads the thumbnail from the given file for the given project.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val projectId = cloudProject.uuid

            // finishSync runs only after upload returns, so if upload throws, the sync is never
            // marked finished.
            cloudProjectSaver.thumbnailUploader.upload(file, projectId)
            cloudProjectSaver.finishSync(cloudProject.uuid)
        }
    }
}
