package com.bosch.ptmt.cysano.ui.fragment

import androidx.annotation.StringRes
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Both repositories are injected and exposed publicly. The class adds no logic beyond
 * BaseViewModel.
 */
@HiltViewModel
class RenameDialogViewModel @Inject constructor(
        val noteRepository: NoteRepository,
        val solneZaRepository: SolneZaRepository
) : BaseViewModel() {

    /** The note store a renamed note is saved to. */
    val repository: NoteRepository
        get() = noteRepository

    /**
     * The name the text field starts with: a project or workspace name first, then the note, photo
     * or sketch name, otherwise empty.
     */
    fun getDisplayedNameBasedOnType(
        persistable: Persistable?,
        noteModel: NoteModel?,
        pictureModel: MMSolneZa?,
        sketchModel: MMSketch?
    ): String = when {
        persistable is CanvasModel -> persistable.name
        persistable is ProjectModel -> persistable.name
        noteModel != null -> noteModel.name
        pictureModel != null -> pictureModel.name
        sketchModel != null -> sketchModel.name
        else -> null
    } ?: ""

    /**
     * The heading: workspace or project first, then the bottom sheet the dialog came from, then a
     * photo or a room; a plain "Rename" otherwise.
     */
    @StringRes
    fun getDisplayedTitleBasedOnType(
        persistable: Persistable?,
        typeOfBottomSheet: String?,
        pictureModel: MMSolneZa?,
        sketchModel: MMSketch?
    ): Int = when {
        persistable is CanvasModel -> R.string.rename_workspace
        persistable is ProjectModel -> R.string.rename_project_name
        typeOfBottomSheet == "CANVAS_BOTTOM_ITEMS" -> R.string.rename_photo
        typeOfBottomSheet == "CANVAS_BOTTOM_NOTES" -> R.string.rename_note
        pictureModel != null -> R.string.rename_photo
        sketchModel != null -> R.string.rename_room
        else -> R.string.rename
    }

    /** Saves the sketch under its workspace and project; the walls are saved one by one. */
    fun saveSketch(
        canvasId: String?,
        projectId: String?,
        sketch: MMSketch,
        isSaveAndInitializePerformed: Boolean,
        alwaysSave: Boolean
    ) {
        sketch.saveSketch(canvasId, projectId, isSaveAndInitializePerformed, alwaysSave, false)
    }

    fun saveSolneZa(solneZa: MMSolneZa, shouldUpdatePoints: Boolean) {
        solneZaRepository.saveLocalSolneZa(solneZa, shouldUpdatePoints)
    }

    /**
     * Gives the workspace its new name and saves it as a user change, which also stamps the
     * project's modified date.
     */
    fun updateAndGetCanvas(canvas: CanvasModel, projectUuid: String?, name: String): CanvasModel {
        if (canvas.getName() != name) {
            canvas.setName(name)
        }
        canvas.saveCanvas(GenericPersistenceLayer(CanvasModel::class.java), true, projectUuid, false)
        return canvas
    }

    /**
     * Reads the stored project, renames it when the name differs and saves it. Null when the
     * project cannot be read.
     */
    fun updateAndGetProject(projectUuid: String, name: String): ProjectModel? {
        val project = ProjectModel.getProjectModel(projectUuid) ?: return null
        if (project.getName() != name) {
            project.setName(name)
            project.setModifiedDate(DateUtils.currentDateTime)
        }
        ProjectModel.saveProject(project, GenericPersistenceLayer(ProjectModel::class.java), true)
        return project
    }
}
