package app.projectsync

import canvas.sync.ResultCallback
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import io.reactivex.observers.DisposableSingleObserver

/**
 * Receives the projects deleted on this device and hands them to ProjectActionHandler, which
 * drops them from the sync lists and deletes them in the cloud. A failed load goes on with the
 * sync as if the list were empty.
 */
class ProjectDeleteObserver(
    private val kind: Int,
    private val manager: ProjectSyncManager,
    private val callback: ResultCallback<Any?>
) : DisposableSingleObserver<List<ProjectDeleteData>>() {

    override fun onSuccess(projects: List<ProjectDeleteData>) {
        ProjectActionHandler(kind, manager, callback).accept(projects)
    }

    override fun onError(e: Throwable) {
        manager.logger.inspect(manager.tag, e)
        callback.onResult("Delete Empty List")
    }
}
