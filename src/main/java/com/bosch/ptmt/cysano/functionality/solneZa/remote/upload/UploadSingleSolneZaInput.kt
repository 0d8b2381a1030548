/*
 * Names one local file to upload, identified by project, canvas and solneZa UUIDs.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.upload

import java.io.File

data class UploadSingleSolneZaInput(
    val projectUUID: String,
    val canvasUUID: String,
    val solneZaUUID: String,
    val file: File
)
