/*
 * Keeps each project as a JSON file named by its UUID in the Project folder, read and written with
 * a Moshi adapter and replaced through a temporary file on save. Single reads go through
 * getLocalProject, which turns any failure into an Err. The list queries parse every JSON file in
 * the folder, skip the ones that fail, then filter or sort the result. Soft delete, restore and
 * canvas removal load a project, change its flag or canvas references, and save it again through
 * updateLocalProject, which sets the current modified date. Duplication copies canvases through
 * LocalCanvasRepository and then writes the copies' UUIDs into a project's canvas references.
 */
package com.bosch.ptmt.cysano.data.repository.project

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.sketch.ensureFolder
import app.util.ColorUtils.generateUuid
import app.util.FileUtils
import app.util.FileUtils.getSubdirectory
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.ImageUtils.saveThumbnailJpeg
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.model.DeleteReason
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.UUID

class ProjectRepositoryImpl(
    private val context: Context,
    private val moshi: Moshi,
    private val localCanvasRepository: LocalCanvasRepository,
) : ProjectRepository {

    private val adapter: JsonAdapter<ProjectModel> by lazy {
        moshi.adapter(ProjectModel::class.java)
    }

    /**
     * Null when the folder can't be provided; then getLocalProjectFiles gives an empty array and
     * every file lookup falls back to a bare file name.
     */
    private var folder: File? = ensureFolder(context, "Project")

    /**
     * Chooses the project that receives a canvas duplicated from the home page. If there are no
     * main projects and no workspace canvases, it builds a new project named from R.string.project
     * under a fresh UUID; this method does not write it to the Project folder. Otherwise it
     * returns ProjectBusinessExt's internal project, which may be null.
     */
    private fun createProjectToSaveWorkspaces(context: Context): ProjectModel? {
        val subCanvasOverView: MutableList<CanvasModel> =
            if (ProjectBusinessExt.getInternalProject() == null) {
                CanvasModel.getAllMainCanvas()
            } else {
                CanvasModel.getSubCanvasOverView(ProjectBusinessExt.getInternalProject()?.uuid)
            }
        return if (
            ProjectModel.getAllMainProjects(false).isEmpty() && subCanvasOverView.isEmpty()
        ) {
            ProjectModel.createProjectWithName(
                generateUuid(),
                context.getString(R.string.project),
                "",
                GenericPersistenceLayer(ProjectModel::class.java),
                true,
                false,
            )
        } else {
            ProjectBusinessExt.getInternalProject()
        }
    }

    private fun deleteLocalProjectFileBy(
        baseName: String,
        extension: String,
    ) {
        // The name is the base name followed directly by the extension, so ("abc", ".json") gives
        // abc.json.
        val file = File(folder, "%s%s".format(baseName, extension))
        val alreadyDeleted = !file.exists()
        if (alreadyDeleted) {
            file.deleteRecursively()
        } else {
            try {
                if (file.delete()) {
                    file.deleteRecursively()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Copies a project thumbnail for a duplicate. An empty or null path gives null. An image that
     * can't be decoded returns the original path unchanged, so the copy shares the file. Otherwise
     * the image is saved again as a JPEG under the new UUID.
     */
    private fun getDuplicatedImageUrlPath(
        path: String?,
        uuid: String,
    ): String? {
        if (path.isNullOrEmpty()) {
            return null
        }

        val thumbFolder = getSubdirectory("ThumbImages")
        val imagePathForImageView = File(thumbFolder, path).absolutePath
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val imageBitmap = BitmapFactory.decodeFile(imagePathForImageView, options) ?: return path
        return saveThumbnailJpeg(uuid, imageBitmap)
    }

    /**
     * For example, both "abc" and "abc.json" give the file abc.json.
     */
    private fun getFile(projectUUID: String): File {
        // A UUID that already ends in .json must not get the extension twice
        val fileName = projectUUID.removeSuffix(".json")
        return File(folder, "%s.json".format(fileName))
    }

    /**
     * The array holds everything in the folder, temp files and non-JSON files included;
     * readAllProjects does the filtering.
     */
    override fun getLocalProjectFiles(): Array<File> {
        return folder?.listFiles() ?: emptyArray()
    }

    override fun getLocalProject(projectUUID: String): Result<ProjectModel, Exception> {
        return try {
            // A missing file makes readText throw, and null from the adapter fails the !! check;
            // both end up as the Err below.
            val project = adapter.fromJson(getFile(projectUUID).readText())!!
            Ok(project)
        } catch (e: Exception) {
            Err(e)
        }
    }

    override fun saveLocalProject(localProjectModel: ProjectModel): Result<ProjectModel, Exception> {
        try {
            val file = getFile(localProjectModel.uuid)
            val json = adapter.toJson(localProjectModel)
            // Written beside the file and moved over it, so a list read meanwhile never meets a half-written project.
            val temp = File.createTempFile(file.name, ".tmp", file.parentFile).apply { writeText(json) }
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
            return Ok(localProjectModel)
        } catch (e: Exception) {
            return Err(e)
        }
    }

    override fun deleteLocalProject(projectUUID: String) {
        deleteLocalProjectFileBy(projectUUID, ".json")
    }

    override fun duplicateWorkspaceForProject(
        projectModel: ProjectModel?,
        canvasUUID: String,
        fromHomePage: Boolean,
        readOnlyToLocal: Boolean,
        duplicateWorkspace: Boolean,
    ): Result<CanvasModel, Exception> {
        val duplicatedCanvasUUIDs = mutableListOf<String>()
        // From the home page the given projectModel is ignored. If the chosen project is null, the
        // canvas is still duplicated but no project is saved.
        val projectToSaveWorkspace = when {
            fromHomePage ->
                createProjectToSaveWorkspaces(context)
            else ->
                projectModel
        }

        // duplicatedCanvasUUIDs starts empty, and its first entry is read back right after this
        // call as the copy's UUID.
        localCanvasRepository.createDuplicateCanvasReferences(
            mutableListOf(canvasUUID),
            duplicatedCanvasUUIDs,
            duplicateWorkspace,
            readOnlyToLocal,
        )
        val duplicatedCanvasUUID = duplicatedCanvasUUIDs.firstOrNull()

        if (projectToSaveWorkspace != null) {
            projectToSaveWorkspace.imageFilename = projectToSaveWorkspace.imageFilename
            // The list ends up as the copies followed by the project's existing canvases. For
            // example, copying c1 to c2 in a project holding [c1] stores [c2, c1].
            duplicatedCanvasUUIDs.addAll(projectToSaveWorkspace.canvasReferencesIds)
            projectToSaveWorkspace.addReference(MMModelType.CANVAS, duplicatedCanvasUUIDs)
            projectToSaveWorkspace.modifiedDate = DateUtils.currentDateTime

            // With readOnlyToLocal the original is dropped from both the id list and the reference
            // map, so in the example only c2 remains and the copy replaces the original.
            if (readOnlyToLocal) {
                projectToSaveWorkspace.canvasReferencesIds.removeIf { it == canvasUUID }
                projectToSaveWorkspace.references[MMModelType.CANVAS.value]?.remove(canvasUUID)
            }
            // A failed save is returned as the error instead of the canvas.
            val saveResult = saveLocalProject(projectToSaveWorkspace)
            if (saveResult is Err) return Err(saveResult.error)
        }

        // The copy's UUID is the first one added by the duplication, taken before the project's canvases are added.
        return duplicatedCanvasUUID?.let { localCanvasRepository.getLocalCanvas(it) }
            ?: Err(IllegalStateException("Canvas $canvasUUID could not be duplicated"))
    }

    override fun duplicateProject(
        projectUUID: String,
        readOnlyToLocal: Boolean,
        repository: NoteRepository,
    ): Result<ProjectModel, Exception> {
        val duplicatedProjectUUID = UUID.randomUUID().toString()
        val duplicatedCanvasUUIDs = mutableListOf<String>()

        // A failed read does not throw; it is split into the project (null on error) and the error
        // (null on success), and both are used below.
        val localProject = getLocalProject(projectUUID)
        val projectModel = when (localProject) {
            is Ok -> localProject.value
            is Err -> null
        }
        val exception = when (localProject) {
            is Ok -> null
            is Err -> localProject.error
        }

        return if (projectModel != null) {
            // This runs before the canvas ids are read, so the list passed on is the one prepared
            // by addCanvasReferences.
            projectModel.addCanvasReferences()
            val previousCanvasUUIDs = projectModel.canvasReferencesIds
            localCanvasRepository.createDuplicateCanvasReferences(
                previousCanvasUUIDs,
                duplicatedCanvasUUIDs,
                false,
                readOnlyToLocal,
            )
            val duplicatedImageUrlPath = getDuplicatedImageUrlPath(projectModel.imageFilename, duplicatedProjectUUID)

            // An editable copy gets the translated copy word after its name. A read-only project
            // brought to local keeps its name; the new project is marked as not read-only and
            // offline only.
            val copyName =
                if (!readOnlyToLocal) {
                    projectModel.name + " " + context.resources.getString(R.string.copy)
                } else {
                    projectModel.name
                }
            val duplicatedProjectModel = ProjectModel(
                copyName,
                DateUtils.currentDateTime,
                DateUtils.currentDateTime,
                duplicatedImageUrlPath,
                duplicatedProjectUUID,
                duplicatedCanvasUUIDs,
                projectModel.projectCustomerModel,
            )

            duplicatedProjectModel.imageFilename = duplicatedImageUrlPath
            if (readOnlyToLocal) {
                duplicatedProjectModel.isReadOnly = false
                duplicatedProjectModel.isOfflineOnly = true
            }

            duplicatedProjectModel.addReference(MMModelType.CANVAS, duplicatedCanvasUUIDs)
            duplicatedProjectModel.modifiedDate = DateUtils.currentDateTime
            val result = saveLocalProject(duplicatedProjectModel)
            val savedProject = when (result) {
                is Ok -> result.value
                is Err -> null
            }
            // When saving the copy fails, the save error is returned.
            if (result is Err) result else Ok(savedProject ?: duplicatedProjectModel)
        } else {
            // This is Err with the read error.
            exception?.let {
                Err(it)
            } ?: Err(IllegalStateException("Project $projectUUID could not be read"))
        }
    }

    /**
     * getAllProjects takes this lock only around its folder read, and only when tableIsLocked is
     * true.
     */
    private val lock = Any()

    /**
     * Only regular .json files are parsed, so .tmp files left by saveLocalProject are skipped.
     * Files that fail to parse are dropped without an error.
     */
    private fun readAllProjects(): List<ProjectModel> =
        getLocalProjectFiles().filter { it.isFile && it.extension == "json" }
            .mapNotNull { getLocalProject(it.nameWithoutExtension).get() }

    override fun getAllProjects(tableIsLocked: Boolean, doOrder: Boolean): List<ProjectModel> {
        val projects = if (tableIsLocked) synchronized(lock) { readAllProjects() } else readAllProjects()
        // Newest first: a project modified after another one is placed before it.
        return if (doOrder) {
            projects.sortedWith { first, second ->
                DateUtils.compareDateTime(second.modifiedDate ?: "", first.modifiedDate ?: "").compareTo(0L)
            }
        } else {
            projects
        }
    }

    override fun getAllActiveProjects(tableIsLocked: Boolean, doOrder: Boolean): List<ProjectModel> =
        getAllProjects(tableIsLocked, doOrder).filterNot { it.softDeleted }

    override fun getAllDeletedProjects(): List<ProjectModel> =
        getAllProjects(tableIsLocked = true, doOrder = true).filter { it.softDeleted }

    override fun getInternalProject(): Result<ProjectModel, Exception> =
        (readAllProjects().firstOrNull { it.isHomeWorkspace } ?: createProjectToSaveWorkspaces(context))?.let { Ok(it) }
            ?: Err(IllegalStateException("No internal project stored"))

    override fun getLocalDemoProject(): Result<ProjectModel, Exception> =
        readAllProjects().firstOrNull { it.isDemo }?.let { Ok(it) }
            ?: Err(IllegalStateException("No demo project stored"))

    override fun updateLocalProject(project: ProjectModel, shouldTriggerSynchronization: Boolean, logTag: String): Result<ProjectModel, Exception> {
        if (shouldTriggerSynchronization) {
            project.modifiedDate = DateUtils.currentDateTime
        }
        // The save result is returned unchanged; a failure is also written to the log under
        // logTag.
        return saveLocalProject(project).also { result ->
            if (result is Err) Log.e(logTag, "Project ${project.uuid} could not be saved: ${result.error.message}")
        }
    }

    override fun updateModifiedDate(projectUUID: String) {
        // An unreadable project is skipped silently; otherwise it is saved with the current date
        // as its modified date.
        getLocalProject(projectUUID).get()?.let { updateLocalProject(it, true, "ProjectRepository") }
    }

    override fun deleteCanvasFromProject(projectUUID: String, canvasUUID: String) {
        getLocalProject(projectUUID).get()?.let { project ->
            project.canvasReferencesIds.remove(canvasUUID)
            project.references[MMModelType.CANVAS.value]?.remove(canvasUUID)
            updateLocalProject(project, true, "ProjectRepository")
        }
        // The canvas goes to the trash even when the project couldn't be read or saved.
        localCanvasRepository.softDeleteLocalCanvas(canvasUUID, DeleteReason.USER_INITIATED)
    }

    override fun softDeleteLocalProject(projectUUID: String, deleteReason: DeleteReason) {
        // The modified date records when the project went to the trash.
        getLocalProject(projectUUID).get()?.let { project ->
            project.softDeleted = true
            // An unreadable project is left as it is, and no error is returned.
            updateLocalProject(project, true, "ProjectRepository")
        }
    }

    override fun restoreLocalProject(projectUUID: String): Result<ProjectModel, Exception> =
        when (val project = getLocalProject(projectUUID)) {
            is Ok -> {
                project.value.softDeleted = false
                // The read error is returned unchanged. On success the project is saved with a new
                // modified date, so the restore counts as a change to sync.
                updateLocalProject(project.value, true, "ProjectRepository")
            }
            is Err -> project
        }

    override fun restoreCanvasToInternalProject(canvasUUID: String, modifiedDate: String): Result<ProjectModel, Exception> =
        when (val internalProject = getInternalProject()) {
            is Ok -> {
                val project = internalProject.value
                // The check keeps a canvas that is already present from being listed twice; the
                // reference map is then rebuilt from the whole list.
                if (!project.canvasReferencesIds.contains(canvasUUID)) {
                    project.canvasReferencesIds.add(canvasUUID)
                }
                project.addReference(MMModelType.CANVAS, project.canvasReferencesIds)
                // An empty modifiedDate means now. When the internal project came from the
                // fallback, this save is what first writes it to the folder.
                project.modifiedDate = modifiedDate.ifEmpty { DateUtils.currentDateTime }
                saveLocalProject(project)
            }
            is Err -> internalProject
        }

    override fun hardDeleteLocalProjectWithReferences(projectUUID: String) {
        getLocalProject(projectUUID).get()?.let { project ->
            project.addCanvasReferences()
            // The loop runs over a copy of the ids, so changes to canvasReferencesIds during the
            // deletes can't disturb it.
            project.canvasReferencesIds.toList().forEach { localCanvasRepository.hardDeleteLocalCanvas(it) }
            project.imageFilename?.let { FileUtils.deleteThumbnail(it) }
        }
        // The project file is removed even when it couldn't be read, and then no canvases or
        // thumbnail are deleted.
        deleteLocalProject(projectUUID)
    }

    override fun hardDeleteLocalProjectWithoutReferences(projectUUID: String) {
        deleteLocalProject(projectUUID)
    }

    override fun getSoftDeletedProjectsCount(): Int = getAllDeletedProjects().size

    /**
     * Null when the trash holds no projects.
     */
    override fun getMostRecentSoftDeletedProjectDate(): String? = getAllDeletedProjects().firstOrNull()?.modifiedDate

    override fun getNextProjectNumber(): Int {
        val label = context.getString(R.string.project)
        // Only names of the form "<label> <number>" count, e.g. "Project 2" gives 3.
        val numbers = readAllProjects().mapNotNull { it.name }
            .mapNotNull { name -> name.removePrefix("$label ").takeIf { it != name }?.trim()?.toIntOrNull() }
        return (numbers.maxOrNull() ?: 0) + 1
    }
}
