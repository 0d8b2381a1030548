/*
 * Renames a locally stored project. It looks the project up by uuid, sets the new name, refreshes
 * the modified date, flags it as syncing, saves it and returns the updated model. A repository
 * error is passed through unchanged. A successful lookup that finds no project is turned into an
 * Err carrying its own message.
 */
package com.bosch.ptmt.cysano.functionality.home.project

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.Action
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.base.RenameActionInput
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This action updates the local ProjectModel given a RenameActionInput
 */
@Singleton
class UpdateLocalProjectNameAction @Inject constructor(
    private val localProjectRepository: ProjectRepository
) : Action<RenameActionInput, Result<ProjectModel, Exception>> {

    override operator fun invoke(input: RenameActionInput): Result<ProjectModel, Exception> {

        when (val result = localProjectRepository.getLocalProject(input.entityUUID)) {
            is Ok -> {
                // The repository can return Ok with a null value when no project matches the uuid.
                // The elvis branch below handles that case.
                return result.value?.let {
                    it.name = input.entityName
                    it.modifiedDate = DateUtils.currentDateTime
                    it.syncStatus = CanvasSyncStatusType.SYNCING

                    // Ok is returned after this call without checking what the save produced.
                    localProjectRepository.saveLocalProject(it)

                    Ok(it)
                } ?: Err(
                    Exception("Project model with uuid: ${input.entityUUID} was not found")
                )
            }
            is Err -> return Err(result.error)
        }
    }
}
