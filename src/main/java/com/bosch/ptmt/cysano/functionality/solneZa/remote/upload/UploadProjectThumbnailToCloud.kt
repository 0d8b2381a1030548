/*
 * Uploads a project's thumbnail image to cloud storage, or discards it when the file is too small
 * to upload. The repository is first asked for an upload URL for the project and file name, and a
 * non-null URL is then handed to the Azure upload action together with the file. Files of one byte
 * or less skip the network: the local project's thumbnail name is cleared and the file is deleted.
 * Both paths return a Result of Unit or Exception.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.upload

import app.store.ResultMessage
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository
import com.bosch.ptmt.cloudconnectionhandler.utils.humanReadableByteCountSI
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Use case to upload Project Thumbnail to Cloud
 *
 * @param pictureRepository [SolneZaRepository] pictureRepository. Get project thumbnail URl from the Cloud.
 * @param uploadSolneZaToAzureAction [UploadSolneZaToAzureAction] responsible for uploading file to Azure.
 * @param localProjectRepository [ProjectRepository] localProjectRepository
 */
@Singleton
class UploadProjectThumbnailToCloud @Inject constructor(
    internal val pictureRepository: SolneZaRepository,
    internal val uploadSolneZaToAzureAction: UploadSolneZaToAzureAction,
    private val localProjectRepository: ProjectRepository
) {

    /**
     * @param projectId Project id
     * @param file [File] file
     */
    fun uploadProjectThumbnail(projectId: String, file: File) =
        if (file.length() > 1) {

            // Size threshold: a 0- or 1-byte file fails length() > 1 and takes the else branch, so
            // only files of two bytes or more reach this log and the upload.
            Logger.d("Project thumbnail with name: ${file.name} is: ${file.length().humanReadableByteCountSI()}")

            // runBlocking makes this a plain blocking function: the calling thread waits until the
            // IO-dispatched work below finishes and returns its Result.
            runBlocking {
                withContext(Dispatchers.IO) {
                    val uploadResult = pictureRepository.uploadProjectThumbnail(file, projectId, file.name)
                    return@withContext when (uploadResult) {
                        is Ok -> {
                            // An Ok carrying a null URL still counts as a failure; the labelled
                            // return ends the withContext block early with an Err, so the Azure
                            // upload is never attempted.
                            val result = uploadResult.value ?: return@withContext Err(
                                Exception(
                                    "Provided url for project thumbnail file with name: ${file.name} is null"
                                )
                            )

                            uploadSolneZaToAzureAction(
                                UploadSolneZaToAzureInput(
                                    url = result,
                                    file = file
                                )
                            )
                            Ok(Unit)
                        }
                        is Err -> {
                            val error = uploadResult.error
                            // Failures from the URL request are reported to analytics under the
                            // cloud photo markup upload category, then wrapped in a new Exception
                            // that carries only the localized message.
                            TealiumHelper.trackError(
                                "CLOUD_SYNC",
                                "CLOUD_PHOTO_MARKUP",
                                "CLOUD_PHOTO_MARKUP_UPLOAD",
                                error.localizedMessage
                            )
                            Err(
                                Exception(
                                    "Project thumbnail upload to cloud was not successful " +
                                            "with exception: ${error.localizedMessage}"
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // When no local project is found, get() yields null and the run block is skipped, so
            // neither the project nor the file is touched, yet the same Err is still returned.
            localProjectRepository.getLocalProject(projectId).get()?.run {
                imageFilename = ""
                // The flag is passed as false so that this local cleanup is saved without asking
                // for synchronization.
                localProjectRepository.updateLocalProject(
                    project = this,
                    shouldTriggerSynchronization = false,
                    logTag = UploadProjectThumbnailToCloud::class.simpleName.toString()
                )
                file.delete()
            }

            Err(Exception("Upload to Azure is not permitted for project thumbnail with name: ${file.name}"))
        }

    /**
     * Builds a failed ResultMessage tagged with this class's fully qualified name and the given
     * text.
     */
    private fun unsuccessfulResultMessage(message: String) = ResultMessage<Boolean>(
        UploadProjectThumbnailToCloud::class.java.name
    ).apply {
        shown = false
        this.message = message
    }
}
