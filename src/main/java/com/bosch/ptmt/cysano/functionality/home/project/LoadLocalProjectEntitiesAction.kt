/*
 * Builds the list of UI project entities from local storage. It reads all active local projects,
 * closes any open edit session on each one, and then maps each project to an entity holding its
 * name, thumbnail path, status icon and canvas references. Each project goes through
 * ExitProjectEditModeAction before it is mapped. This way the entity shows the modified date and
 * sync status that the exit step may have just updated.
 */
package com.bosch.ptmt.cysano.functionality.home.project

import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.ResultSuspendAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.utils.sync.StatusUtils
import javax.inject.Inject

/**
 * Action to convert project models from local database
 * into project entities and assign thumbnails.
 */
class LoadLocalProjectEntitiesAction @Inject constructor(
    private val statusUtils: StatusUtils,
    private val localProjectRepository: ProjectRepository,
    private val localThumbnailRepository: ThumbnailRepository,
    private val exitProjectEditModeAction: ExitProjectEditModeAction
) : ResultSuspendAction<List<UIProjectEntity>> {

    override suspend operator fun invoke(): List<UIProjectEntity> {
        val projects = localProjectRepository.getAllActiveProjects(false, true).filterNot { it.isHomeWorkspace }

        val projectList = mutableListOf<UIProjectEntity>()
        // Projects are handled one after another, and each exit step may write to the repository
        // before the next project is read. The list keeps the repository's order.
        projects.forEach { project ->
            exitProjectEditModeAction(project)
            projectList.add(createEntityData(project))
        }

        return projectList
    }

    private suspend fun createEntityData(projectModel: ProjectModel): UIProjectEntity {
        val entity = UIEntityData(
            name = projectModel.name ?: "",
            uuid = projectModel.uuid,
            imagePath = projectModel.imageFilename?.let {
                // A missing filename, or a thumbnail file the repository cannot find, leaves the
                // image path as an empty string.
                localThumbnailRepository.getFile(it)?.path
            } ?: "",
            date = projectModel.modifiedDate,
            isDemo = projectModel.isDemo,
            isReadOnly = projectModel.isReadOnly,
            iconRes = statusUtils.getProjectIcon(projectModel)
        )

        // The count is the size of the reference list, while canvases is a set. If the list holds
        // duplicates, for example three references with one repeated, the count is 3 but the set
        // holds 2.
        return UIProjectEntity(
            data = entity,
            canvasCountInProject = projectModel.canvasReferences().size,
            canvasReferences = projectModel.canvasReferences().toSet()
        )
    }
}
