/*
 * Dispatches a finished result by kind. Kind 0 loads all pictures on the RxJava io scheduler and
 * hands them to a PictureUploadObserver, which forwards its Boolean outcome to an optional
 * callback. Other kinds either push a project's thumbnail or save the cloud project directly.
 */
package app.projectsync

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository
import app.project.sync.CloudProjectSaveCallback
import app.project.sync.CloudProjectSyncManager
import canvas.sync.ResultCallback

class DispatchCallback(
    val observer: Any?,
    val task: Any?,
    val kind: Int,
    val state: Any?
) : ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val sync = observer as ProjectSyncManager
                // The callback may be null, in which case the forwarding lambda drops the outcome.
                // state, however, must be non-null, because the repository is unwrapped with !!.
                val callback = task as ResultCallback<Any?>?
                val repo = state as SolneZaRepository?
                val result = result as Boolean?

                sync.database.pictureDao().loadAllPictures(false).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(PictureUploadObserver(sync, ResultCallback<Boolean> { callback?.onResult(it) }, repo!!))
            }

            else -> {
                val model = observer as ProjectModel
                val sync = task as CloudProjectSyncManager
                val cloud = state as CloudProjectModel
                val s = result as String?

                if (!model.isHomeWorkspace) {
                    sync.pushThumbnail(cloud, CloudProjectSaveCallback(sync, cloud, 1))
                } else {
                    sync.saveCloudProject(cloud)
                }
            }
        }
    }
}
