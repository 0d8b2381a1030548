/*
 * Holds the ids for UploadSolneZaUrlToCloudAction's upload URL request, plus the file whose name
 * it also sends.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.upload

import java.io.File

data class UploadSolneZaUrlInput(
    val projectUUID: String,
    val canvasUUID: String,
    val pictureMarkupUUID: String,
    val file: File
)
