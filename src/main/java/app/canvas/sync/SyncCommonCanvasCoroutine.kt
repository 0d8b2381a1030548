/*
 * Synchronizes one canvas between cloud and local state on the IO dispatcher. It fetches the cloud
 * copy, compares its modified date with the local canvas, and then downloads it, pushes the local
 * version, or just marks it synced. syncCommonCanvas is an extension on CloudCanvasSync and relies
 * on its remote source, recursive and reference sync helpers, connection data, and status and
 * error reporting. SyncCommonCanvasCoroutine wraps that call as a suspend function taking a
 * CoroutineScope, so it can be passed wherever a coroutine body is expected.
 */
package app.canvas.sync

import canvas.sync.ResultCallback
import app.store.ResultMessage
import app.tracking.TrackingHelper
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudError
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import retrofit2.Response

/**
 * Recursive synchronization of canvas
 */
suspend fun CloudCanvasSync.syncCommonCanvas(projectUID: String, canvasUID: String) =
    withContext(Dispatchers.IO) {
        // The project and canvas pair is handed to the download step; its first element names the
        // project for the push step.
        val request =
            Pair(
                projectUID,
                canvasUID
            )

        // Collects the outcome under this sync's tag: shown is set on a successful fetch, and the
        // error paths fill in the error details.
        val results = ResultMessage<Boolean>(tag)

        // A failure of the call itself arrives as Err and goes to CloudError.processError; an HTTP
        // response arrives as Ok even with an error status, which is checked through isSuccessful
        // below.
        when (val result = remoteCanvasSource.getCanvasById(canvasUID, projectUID)) {
            is Err -> {
                CloudError.processError(results, result.error)
            }

            is Ok -> {
                val response: Response<CloudCanvasRecursiveModel> = result.value
                val cloudCanvasWrapper = response.body()

                val cloudDescription = cloudCanvasWrapper?.content?.name
                val cloudUuid = cloudCanvasWrapper?.content?.uuid
                val success = response.isSuccessful

                println(
                    "Canvas with name: $cloudDescription and uuid $cloudUuid was retrieved from cloud: $success"
                )

                if (success) {
                    // Looks up the local canvas by the cloud uuid; null means the canvas exists
                    // only in the cloud, so it is downloaded below.
                    val local: MMBaseItem? =
                        cloudCanvasWrapper?.let { CanvasModel.getCanvasModel(it.content.uuid) }

                    results.shown = true

                    response.body()?.let { wrapper ->
                        val isDemo = ProjectModel.getProjectModel(projectUID).isDemo
                        val recursive = recursiveSync

                        if (local != null) {
                            // Equal modified dates leave nothing to transfer, so only the SYNCED
                            // status is sent.
                            if (!wrapper.content.isSame(local.modifiedDate)) {
                                wrapper.content.modifiedDate
                                local.modifiedDate

                                // A newer cloud copy is downloaded with an ignored callback. An
                                // older cloud copy is pushed from local only for non-free accounts
                                // or demo projects, so for a free, non-demo account nothing
                                // happens here.
                                if (wrapper.content.after(local.modifiedDate)) {
                                    local.uuid
                                    local.name

                                    recursive.downloadCanvasContent(
                                        request,
                                        wrapper,
                                        ResultCallback<String> { }
                                    )
                                } else if (!connectionLiveData.isFreeAccount() || isDemo) {
                                    wrapper.content.uuid
                                    wrapper.content.name

                                    referenceSync.pushRecursiveCanvases(
                                        request.first,
                                        Arrays.asList(wrapper.content.uuid)
                                    )
                                }
                            } else {
                                wrapper.content.modifiedDate
                                local.modifiedDate
                                local.name

                                notifySyncStatus(
                                    wrapper.content.uuid,
                                    CanvasSyncStatusType.SYNCED
                                )
                            }
                        } else {
                            recursive.downloadCanvasContent(
                                request,
                                wrapper,
                                ResultCallback<String> { }
                            )
                        }
                    }

                } else {
                    // For an unsuccessful status, an error tagged with the canvas uuid is reported
                    // if the body carries content; otherwise a plain error is reported.
                    cloudCanvasWrapper?.content
                        ?.let { content ->
                            reportErrorWithStatus(results, content.uuid)
                        } ?: reportError(results)

                    // The failure is also sent to tracking with the error message set by the
                    // report call, which may be null.
                    TrackingHelper.sendCloudSync(
                        "CLOUD_CANVAS",
                        "CLOUD_CANVAS_DOWNLOAD",
                        results.error?.errorMessage
                    )
                }
            }
        }
    }

/**
 * The recursive synchronization of one canvas as the body of a coroutine.
 */
class SyncCommonCanvasCoroutine(
    private val projectUID: String,
    private val canvasUID: String,
    private val canvasSync: CloudCanvasSync
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The given scope is not used, because syncCommonCanvas switches to Dispatchers.IO on its own.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        canvasSync.syncCommonCanvas(projectUID, canvasUID)
    }
}
