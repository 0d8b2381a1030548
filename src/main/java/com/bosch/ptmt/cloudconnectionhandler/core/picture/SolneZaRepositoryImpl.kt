/*
 * Wraps picture-service requests and direct blob-storage transfers for project thumbnails and
 * photo markups, and returns every outcome as a Result instead of a thrown exception. The four
 * service methods call PictureClient and read the response body as a string. The two Azure methods
 * move a local file to or from a blob addressed by a full URL, on the IO dispatcher. The download
 * also corrects image orientation afterwards and logs any correction failure without failing the
 * call.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.picture

import com.bosch.ptmt.cloudconnectionhandler.utils.applyExifOrientationIfNeeded
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.microsoft.azure.storage.blob.CloudBlockBlob
import java.io.File
import java.net.URI
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * As a singleton, one instance shares the injected client and log action across all callers, and
 * it keeps no mutable state of its own.
 */
@Singleton
class SolneZaRepositoryImpl @Inject constructor(
    private val pictureClient: PictureClient,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction
) : SolneZaRepository {

    override suspend fun downloadProjectThumbnail(
        projectId: String,
        pictureId: String
    ): Result<String?, Exception> {
        // Any exception from the request or from reading the body is caught here and returned as
        // Err, so it never reaches the caller.
        return runCatching {
            pictureClient.downloadProjectThumbnail(projectId, pictureId).body()?.string()
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(it as Exception) }
        )
    }

    override suspend fun uploadProjectThumbnail(
        file: File,
        projectId: String,
        pictureId: String
    ): Result<String?, Exception> {
        return runCatching {
            pictureClient.uploadProjectThumbnail(projectId, pictureId).body()?.string()
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(it as Exception) }
        )
    }

    override suspend fun downloadSolneZa(
        projectId: String,
        canvasId: String,
        solneZaId: String,
        pictureId: String
    ): Result<String?, Exception> {
        return runCatching {
            val response = pictureClient.downloadSolneZa(
                projectId,
                canvasId,
                solneZaId,
                pictureId
            )
            // A response without a body yields Ok(null), so callers must handle a null string
            // apart from an error.
            response.body()?.string()
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(it as Exception) }
        )
    }

    override suspend fun uploadSolneZa(
        file: File,
        projectId: String,
        canvasId: String,
        solneZaId: String,
        pictureId: String
    ): Result<String?, Exception> {
        return runCatching {
            val response = pictureClient.uploadSolneZa(
                projectId,
                canvasId,
                solneZaId,
                pictureId
            )
            response.body()?.string()
        }.fold(
            onSuccess = { Ok(it) },
            onFailure = { Err(it as Exception) }
        )
    }

    override suspend fun uploadSolneZaToAzure(
        url: String,
        picture: File
    ): Result<Unit, Exception> {
        return runCatching {
            // Moves the blocking storage SDK call off the caller's dispatcher. A malformed url
            // fails inside runCatching as well, so it also comes back as Err.
            withContext(Dispatchers.IO) {
                CloudBlockBlob(URI(url)).uploadFromFile(
                    picture.absolutePath
                )
            }
        }.fold(
            onSuccess = { Ok(Unit) },
            onFailure = { Err(it as Exception) }
        )
    }

    override suspend fun downloadSolneZaFromAzure(
        url: String,
        picture: File
    ): Result<Unit, Exception> {
        return try {
            val directory = picture.parentFile
            // Missing parent folders are created first, so downloadToFile can write into a new
            // directory. If parentFile is null, the path is used as given.
            if (directory != null && !directory.exists()) {
                directory.mkdirs()
            }
            withContext(Dispatchers.IO) {
                CloudBlockBlob(URI(url)).downloadToFile(
                    picture.absolutePath
                )
            }
            // This returns a Result rather than throwing. A failure is logged under
            // CLOUD_DATA_SYNC, and the method still returns Ok, so a failed rotation never marks
            // the download as failed.
            val errors = picture.applyExifOrientationIfNeeded()
            if (errors is Err) {
                saveLogToLocalDbAction(
                    LogData(
                        environment = Environment.CLOUD_DATA_SYNC.environment,
                        action = Action.ROTATE_PHOTO_MARKUP.action,
                        details = errors.error.message ?: ""
                    )
                )
            }
            Ok(Unit)
        } catch (exception: Exception) {
            // Failures from the download or from the logging call end up here and are returned as
            // Err.
            Err(exception)
        }
    }
}
