/*
 * Reads every project the local repository marks as deleted and turns each into a UIProjectEntity
 * for display. Each entity gets the project's name, thumbnail file path, identity, modification
 * date and read-only flag. It also gets the number of canvas references and the distinct set of
 * those references.
 */
package com.bosch.ptmt.cysano.functionality.trash.project

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.ResultSuspendAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity

import javax.inject.Inject

/**
 * Action that handles loading all local deleted project entities.
 *
 * Returns an empty list if the repository provides no deleted projects.
 */
class LoadLocalTrashProjectEntitiesAction @Inject constructor(
    private val localThumbnailRepository: ThumbnailRepository,
    private val localProjectRepository: ProjectRepository
) : ResultSuspendAction<List<UIProjectEntity>> {

    /**
     * Loads all deleted local projects.
     *
     * @return A list of [UIProjectEntity]s.
     */
    override suspend operator fun invoke() =
        localProjectRepository.getAllDeletedProjects().orEmpty()
            .mapNotNull { projectModel -> createEntityData(projectModel) }

    /**
     * Builds the display data for one project. A missing name or thumbnail becomes an empty string
     * rather than null.
     */
    private suspend fun createEntityData(projectModel: ProjectModel): UIProjectEntity? {
        val entityData = UIEntityData(
            name = projectModel.name.orEmpty(),
            imagePath = projectModel.imageFilename?.let {
                // The path is empty both when the project has no image filename and when the
                // thumbnail repository returns no file for it.
                localThumbnailRepository.getFile(it)?.path
            }.orEmpty(),
            uuid = projectModel.uuid,
            date = projectModel.modifiedDate,
            isReadOnly = projectModel.isReadOnly
        )
        // The count includes duplicate references, while the set below drops them. For example,
        // references a, a, b give a count of 3 but a set of {a, b}.
        val workspaceCount = projectModel.canvasReferences().size
        val stringReferences = projectModel.canvasReferences().toSet()
        return UIProjectEntity(
            entityData,
            workspaceCount,
            R.drawable.ic_workspacecount_grey,
            stringReferences
        )
    }
}
