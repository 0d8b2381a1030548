/*
 * Acts as both a value consumer and a result callback, built from kind, owner and target. As a
 * consumer it ignores kind: it drops each deleted project from the manager's conflict and cloud
 * lists, then queues one delete task per project on the picture sync handler. As a callback, kind
 * picks a follow-up step: finishing a project, pushing a local project to the cloud sync handler,
 * saving a cloud project locally, or duplicating the activity's open project.
 */
package app.projectsync

import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import app.wrapper.NamedProjectWrapper
import app.wrapper.StringWrapper
import callback.ValueConsumer
import app.project.sync.CloudProjectSyncManager
import app.project.sync.CloudProjectTask
import app.project.sync.ProjectSyncHandler
import app.cysano.listeners.ProjectDeleteHandler
import canvas.sync.BaseCanvasRepository
import canvas.sync.ResultCallback

class ProjectActionHandler(
    val kind: Int,
    val owner: Any?,
    val target: Any?
) : ValueConsumer<Any?>, ResultCallback<Any?> {

    /**
     * Each path that reaches the callback calls it once. A bad cast or a null conflictProjects
     * throws instead of reporting.
     */
    override fun accept(item: Any?) {
        val sync = owner as ProjectSyncManager
        val callback = target as ResultCallback<Any?>
        val list = item as List<ProjectDeleteData>?

        if (!BaseCanvasRepository.isNullOrEmpty(list)) {
            // Remove from the conflict and cloud lists
            list!!.forEach { data: ProjectDeleteData ->
                ProjectSyncManager.removeProjectFromList(data.getProjectID(), sync.conflictProjects!!)
                ProjectSyncManager.removeProjectFromList(data.getProjectID(), sync.cloudProjects as MutableList<CloudProjectModel>)
            }
            val pictureSync = sync.pictureSync

            if (list.isEmpty()) {
                return callback.onResult("Project delete complete")
            }

            // Each deletion is keyed by its project id. A failed submit reports the exception once
            // and stops, so completion is reported only after every submit succeeds.
            list.forEach { data: ProjectDeleteData ->
                try {
                    // Each task is a CloudProjectTask of kind 2 that wraps the picture sync and
                    // the delete data.
                    pictureSync.dataSyncHandler.submit(StringWrapper(data.getProjectID()),
                        CloudProjectTask(2, pictureSync, data))
                } catch (exception: java.lang.Exception) {
                    return callback.onResult(exception)
                }
            }
            callback.onResult("Project delete complete")
        } else {
            callback.onResult("Delete Empty List")
        }
    }

    override fun onResult(result: Any?) {
        when (kind){
            1 -> {
                val handler = owner as ProjectSyncHandler
                val model = target as ProjectModel
                val r = result as String?

                handler.completeProject(model.getUUID())
            }

            // Kind 2 converts the local model to a cloud model and passes it, paired with the
            // local UUID, to the sync handler's update.
            2 -> {
                val sync = owner as CloudProjectSyncManager
                val model = target as ProjectModel
                val s2 = result as String?

                val uuid = model.getUUID()
                val cloud = ProjectModelFactory.toCloudProjectModel(model)
                val wrapper = NamedProjectWrapper(cloud, uuid)

                sync.projectSyncHandler.update(wrapper)
            }

            // Kind 3 rebuilds a local project from the cloud owner, with the conversion flag true,
            // and saves it through the repository's own persistence layer.
            3 -> {
                val cloud = owner as CloudProjectModel
                val repo = target as BaseCanvasRepository<*>
                val s = result as String?

                val local = ProjectModelFactory.toProjectModel(cloud, true)
                val persist = repo.persistenceLayer

                local.saveUpdatedProject(persist)
            }

            else -> {
                val activity = owner as ProjectListActivity
                val view = target as View?
                val r = result as Boolean?

                val sync = true
                val viewModel = activity.projectViewModel

                val deleteHandler = ProjectDeleteHandler(activity, view)
                // projectUuid must be set, because a null value throws before duplication starts.
                // The copy is requested with sync true and with a ProjectDeleteHandler bound to
                // this activity and view.
                viewModel.duplicateProject(activity.projectUuid!!, sync, deleteHandler)
            }
        }
    }

}
