/*
 * Groups the project, note and canvas repositories and the app preferences behind one view model.
 * It reads one local project, duplicates projects and workspaces, sorts a mixed list of
 * persistable items by the stored sort preference, and asks for navigation to a sub-canvas. Both
 * duplicate calls run synchronously on the calling thread and pass the repository result straight
 * to the callback before they return. The four constructor dependencies are also exposed read-only
 * through getters, so callers work with the same instances.
 */
package com.bosch.ptmt.cysano.model.project

import app.canvas2.CanvasRepositoryImpl
import app.navigation.SubCanvasNavigation
import result.AsyncResult
import result.Failure
import result.ResultSuccess
import util.parseDate
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import java.util.Locale

class ProjectViewModel(

    private val sharedPreference: AppSharedPreference,
    private val noteRepository: NoteRepository,
    private val canvasRepository: CanvasRepositoryImpl,
    private val localProjectRepository: ProjectRepository

) : BaseViewModel() {

    /**
     * Turns the repository result into a nullable value: the project on success and null on
     * failure. The failure's error is dropped, so callers see only null.
     */
    fun getProjectModel(projectUUID: String): ProjectModel? {
        val localProjectResult = localProjectRepository.getLocalProject(projectUUID)
        return when (localProjectResult) {
            is ResultSuccess -> {
                localProjectResult.value
            }

            is Failure -> {
                null
            }
        }
    }

    /**
     * isProtected is forwarded as readOnlyToLocal, and noteRepository is handed to the repository
     * along with the project id. The callback fires once, synchronously, for success and failure
     * alike.
     */
    fun duplicateProject(localProjectUUID: String,isProtected:Boolean, callback: (AsyncResult<ProjectModel, Exception>) -> Unit) {
        val result: AsyncResult<ProjectModel, Exception> = localProjectRepository.duplicateProject(projectUUID = localProjectUUID,readOnlyToLocal=isProtected, repository = noteRepository)
        callback(result)
    }

    /**
     * The four flags are passed through unchanged, in the same order, to
     * duplicateWorkspaceForProject.
     */
    fun duplicateWorkspace(projectModel:ProjectModel,canvasUUID:String,isFromProject:Boolean,isProtected:Boolean,isWorkspaceOfVersionedProject:Boolean, callback: (AsyncResult<CanvasModel, Exception>) -> Unit){
        val result = localProjectRepository.duplicateWorkspaceForProject(projectModel, canvasUUID,isFromProject,isProtected,isWorkspaceOfVersionedProject)
        callback(result)
    }

    val noteRepo: NoteRepository get() = noteRepository
    val canvasRepo: CanvasRepositoryImpl get() = canvasRepository
    val appPrefs: AppSharedPreference get() = sharedPreference
    val projectRepo: ProjectRepository get() = localProjectRepository

    /**
     * Sorts the list in place by the stored preference value. Lists of zero or one item are never
     * sorted.
     */
    fun sortWorkspacesAndProjects(canvases: MutableList<Persistable>) {

        val sortOrder = appPrefs.projectListSort

        // Names are lowercased with Locale.ROOT, so neither letter case nor the device language
        // changes the order. For example, "beta" and "Alpha" sort ascending as "Alpha", "beta".
        if (sortOrder == AppSharedPreference.SortingType.NAME_ASCENDING.value) {
            if (canvases.size > 1) {
                canvases.sortBy {
                    it.name.lowercase(Locale.ROOT)
                }
            }
        } else if (sortOrder == AppSharedPreference.SortingType.NAME_DESCENDING.value) {
            if (canvases.size > 1) {
                canvases.sortByDescending {
                    it.name.lowercase(Locale.ROOT)
                }
            }
        } else if (sortOrder == AppSharedPreference.SortingType.DATE_ASCENDING.value) {
            // The date orders compare the result of parseDate on modifiedDate, not the raw string.
            if (canvases.size > 1) {
                canvases.sortBy {
                    it.modifiedDate.parseDate()
                }
            }
        } else if (sortOrder == AppSharedPreference.SortingType.DATE_DESCENDING.value) {
            if (canvases.size > 1) {
                canvases.sortByDescending {
                    it.modifiedDate.parseDate()
                }
            }
        } else {
            // Any other stored value falls back to ascending order on the raw, unparsed
            // modifiedDate value.
            if (canvases.size > 1) {
                canvases.sortBy {
                    it.modifiedDate
                }
            }
        }
    }

    /**
     * Builds a SubCanvasNavigation from the three values and passes it to goTo from BaseViewModel.
     */
    fun toSketchActivity(projectUUID:String,canvasUUID:String,canvasName:String) {
        goTo(
            SubCanvasNavigation(projectUUID, canvasUUID, canvasName)
        )
    }

}
