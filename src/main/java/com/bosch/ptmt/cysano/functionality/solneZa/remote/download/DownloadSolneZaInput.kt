package com.bosch.ptmt.cysano.functionality.solneZa.remote.download

import java.io.File

/**
 * solneZaUUID names the markup's file in the cloud; fileName is the name it gets locally.
 */
data class DownloadSolneZaInput(
    val projectUUID: String,
    val canvasUUID: String,
    val sketchUUID: String?,
    val solneZaUUID: String,
    val fileName: String,
    val file: File
)
