/*
 * Gives the storage URL to download from and the local file to write into.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.download

import java.io.File

data class DownloadSolneZaFromAzureInput(
    val url: String,
    val file: File
)
