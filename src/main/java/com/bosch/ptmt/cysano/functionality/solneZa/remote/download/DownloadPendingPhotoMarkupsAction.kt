/*
 * Downloads every pending photo markup in a list of picture records and deletes each record's
 * pending database entry once its own download succeeds. Each record is handled in its own
 * coroutine on the IO dispatcher. That coroutine builds a local target file in the thumbnail
 * folder and passes the record's ids to DownloadSingleSolneZaAction. The call returns Ok after
 * all coroutines finish, or Err with an exception caught while starting or awaiting them.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.download

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

/**
 * All parallel downloads share the same injected single-download action, database and thumbnail
 * repository.
 */
class DownloadPendingPhotoMarkupsAction @Inject constructor(
    private val downloadSingleSolneZaAction: DownloadSingleSolneZaAction,
    private val cloudDatabase: CloudDatabase,
    private val thumbnailRepository: ThumbnailRepository,
) : SuspendAction<List<PictureData>, Result<Unit, Exception>> {

    override suspend operator fun invoke(input: List<PictureData>): Result<Unit, Exception> = supervisorScope coroutineScope@{
        // An empty list starts no coroutines and counts as success.
        if (input.isEmpty()) {
            return@coroutineScope Ok(Unit)
        }

        try {
            // One async is started per record, so three records give three downloads running at
            // the same time before awaitAll waits on them together.
            input.map { data ->
                async(Dispatchers.IO) {
                    // The target file is the record's file name inside the thumbnail folder;
                    // orEmpty turns a null name or id into an empty string instead of failing.
                    val localFile = File(
                        thumbnailRepository.getLocalThumbnailFolder(),
                        data.fileName.orEmpty(),
                    )


                        // The record's solneZaID is sent as the remote file name, and its
                        // fileName is used as the new local name.
                        when (val result = downloadSingleSolneZaAction(
                                DownloadSolneZaInput(
                                        projectUUID = data.projectID.orEmpty(),
                                        canvasUUID = data.canvasID.orEmpty(),
                                        null,
                                        solneZaUUID = data.solneZaID.orEmpty(),
                                        fileName = data.fileName.orEmpty(),
                                        file = localFile,
                                )
                        )) {
                            is Ok -> {
                                // The pending entry is only removed once its download succeeded
                                cloudDatabase.pictureDao().deleteByPictureId(
                                        data.pictureID.orEmpty(),
                                )
                                Ok(Unit)
                            }
                            is Err -> Err(result.error)
                        }
                }
            }.run {
                // awaitAll suspends until every started download has completed.
                this.awaitAll()
                return@coroutineScope Ok(Unit)
            }
        } catch (e: Exception) {
            // Exceptions become an Err value here instead of escaping the suspend call.
            return@coroutineScope Err(e)
        }
    }
}
