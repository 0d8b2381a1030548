/*
 * Identifies one markup file by project, canvas and solneZa id, plus its file name.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.download

data class DownloadSolneZaFromCloudInput(
    val projectId: String,
    val canvasId: String,
    val solneZaId: String,
    val fileName: String
)
