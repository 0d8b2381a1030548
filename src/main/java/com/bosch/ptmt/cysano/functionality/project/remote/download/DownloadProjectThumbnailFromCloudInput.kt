/*
 * Names a project and the file name of the thumbnail to download for it.
 */
package com.bosch.ptmt.cysano.functionality.project.remote.download

data class DownloadProjectThumbnailFromCloudInput(
    val projectId: String,
    val fileName: String
)
