/*
 * Strips disallowed characters from stored project data in one background pass: each active
 * project's name, its customer details and the names of the canvases it references. doExecuteWork
 * loads the projects and hands each one to the clean-up helpers. The helpers change a model in
 * place only when a TextValidationUtils check fails. Canvases are saved inside
 * cleanUpWorkspaceNames, but project and customer changes are stored only by the later
 * updateLocalProject call, so that call must stay after the helpers.
 */
package com.bosch.ptmt.cysano.utils.worker

import android.content.Context

import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import com.github.michaelbull.result.get

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlin.jvm.JvmStatic

class CleanUpInvalidCharacterWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val projectRepository: ProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository,
    private val localProjectRepository: ProjectRepository
) : OneTimeWorker(context, workerParams, "cleanup-invalid-character-worker") {

    override fun doExecuteWork(): Result {
        try {
            val allActiveProjects = localProjectRepository.getAllActiveProjects(true, true)
            // Home workspaces keep their project name and customer data unchanged; only the names
            // of their canvases are cleaned. Every project is written back whether or not anything
            // changed.
            allActiveProjects.forEach {
                //Clean Up Workspaces
                if (!it.isHomeWorkspace) {
                    cleanUpProjectName(it)
                    cleanUpCustomerData(it.projectCustomerModel)
                    cleanUpWorkspaceNames(it)
                    // Passes the worker's simple class name as the third argument, the same in
                    // both branches.
                    projectRepository.updateLocalProject(
                        it,
                        true,
                        CleanUpInvalidCharacterWorker::class.simpleName.toString()
                    )
                } else {
                    cleanUpWorkspaceNames(it)
                    projectRepository.updateLocalProject(
                        it,
                        true,
                        CleanUpInvalidCharacterWorker::class.simpleName.toString()
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e("Failed to update the details", e)
            return Result.failure()
        }
        return Result.success()
    }

    /**
     * Looks up each canvas id the project references. get() turns an error result into null, so
     * ids with no stored canvas are skipped. A canvas is saved only when its name fails
     * validation, so valid canvases are not rewritten.
     */
    private fun cleanUpWorkspaceNames(projectModel: ProjectModel) {
        projectModel.canvasReferences().forEach { canvasId ->
            val maybeCanvas = localCanvasRepository.getLocalCanvas(canvasId)
            val canvasModel = maybeCanvas.get()
            if (canvasModel != null) {
                if (!TextValidationUtils.isValidName(canvasModel.name)) {
                    canvasModel.name =
                        removeInvalidCharacterFromDetails(canvasModel.name)
                    localCanvasRepository.saveLocalCanvas(canvasModel)

                }
            }
        }
    }

    private fun cleanUpProjectName(pModel: ProjectModel) {
        if (!TextValidationUtils.isValidName(pModel.name)) {
            pModel.name =
                removeInvalidCharacterFromDetails(pModel.name)
        }
    }

    /**
     * Changes the customer model in place and saves nothing here; the caller's updateLocalProject
     * stores it along with the project.
     */
    private fun cleanUpCustomerData(projectCustomerModel: ProjectCustomerModel) {

        validateCustomerName(projectCustomerModel)
        validateCompanyDetails(projectCustomerModel)
        validateEmail(projectCustomerModel)
    }

    private fun validateCompanyDetails(projectCustomerModel: ProjectCustomerModel) {
        // Null fields are skipped. Inside apply, this is the field's current string, and the
        // cleaned copy is assigned back to the same field.
        projectCustomerModel.companyName?.apply {
            if (!TextValidationUtils.isValidName(this)) {
                projectCustomerModel.companyName =
                    removeInvalidCharacterFromDetails(this)
            }
        }
        projectCustomerModel.street?.apply {
            if (!TextValidationUtils.isValidName(this)) {
                projectCustomerModel.street =
                    removeInvalidCharacterFromDetails(this)
            }
        }
        projectCustomerModel.postalCode?.apply {
            if (!TextValidationUtils.isValidName(this)) {
                projectCustomerModel.postalCode =
                    removeInvalidCharacterFromDetails(this)
            }
        }
        projectCustomerModel.city?.apply {
            if (!TextValidationUtils.isValidName(this)) {
                projectCustomerModel.city =
                    removeInvalidCharacterFromDetails(this)
            }
        }
        projectCustomerModel.telephoneNumber?.apply {
            if (!TextValidationUtils.isValidName(this)) {
                projectCustomerModel.telephoneNumber =
                    removeInvalidCharacterFromDetails(this)
            }
        }
        projectCustomerModel.streetNumber?.apply {
            if (!TextValidationUtils.isValidName(this)) {
                projectCustomerModel.streetNumber =
                    removeInvalidCharacterFromDetails(this)
            }
        }
    }

    private fun validateCustomerName(projectCustomerModel: ProjectCustomerModel) {
        projectCustomerModel.firstName?.apply {
            if (!TextValidationUtils.isValidName(this)) {
                projectCustomerModel.firstName =
                    removeInvalidCharacterFromDetails(this)
            }
        }
        projectCustomerModel.lastName?.apply {
            if (!TextValidationUtils.isValidName(this)) {
                projectCustomerModel.lastName =
                    removeInvalidCharacterFromDetails(this)
            }
        }
    }

    private fun validateEmail(projectCustomerModel: ProjectCustomerModel) {
        projectCustomerModel.emailAddress?.apply {
            // Checked with isValidEmail rather than isValidName, and cleaned with the email
            // pattern so that the at sign is kept.
            if (!TextValidationUtils.isValidEmail(this)) {
                projectCustomerModel.emailAddress =
                    removeInvalidCharacterFromEmail(this)
            }
        }
    }

    private fun removeInvalidCharacterFromDetails(name: String): String {
        // Deletes every character that is not a word character, whitespace, dot or comma; for
        // example "A&B (Co.)" becomes "AB Co.".
        return name.replace(Regex("[^\\w\\s.,]"), "")
    }

    private fun removeInvalidCharacterFromEmail(name: String): String {
        return name.replace(Regex("[^\\w\\s.,@]"), "")
    }

    companion object {
        @JvmStatic
        fun buildRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest.from(CleanUpInvalidCharacterWorker::class.java)
        }
    }
}

@AssistedFactory
interface CleanUpInvalidCharacterWorker_AssistedFactory : WorkerAssistedFactory<CleanUpInvalidCharacterWorker>
