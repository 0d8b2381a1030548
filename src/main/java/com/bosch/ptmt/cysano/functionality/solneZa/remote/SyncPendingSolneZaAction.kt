/*
 * Runs one sync pass over the pictures stored in the cloud database, either downloading or
 * uploading pending photo markups.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadPendingPhotoMarkupsAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadPendingPicturesToCloud

import javax.inject.Inject

class SyncPendingSolneZaAction @Inject constructor(
    private val uploadPendingPicturesToCloud: UploadPendingPicturesToCloud,
    private val downloadPendingPhotoMarkupsAction: DownloadPendingPhotoMarkupsAction,
    private val cloudDatabase: CloudDatabase
) {

    // Downloads pending pictures if there are any, otherwise uploads the pending ones
    suspend operator fun invoke() {
        with(cloudDatabase.pictureDao()) {
            // The download action is called when getAllPictures(false) is non-empty; when that
            // list is empty, the elvis falls through to getAllPictures(true), and if both lists
            // are empty neither action is called.
            getAllPictures(false).takeIf { it.isNotEmpty() }?.let { downloadPendingPhotoMarkupsAction(it) }
                ?: getAllPictures(true).takeIf { it.isNotEmpty() }?.let { uploadPendingPicturesToCloud(it) }
        }
    }
}
