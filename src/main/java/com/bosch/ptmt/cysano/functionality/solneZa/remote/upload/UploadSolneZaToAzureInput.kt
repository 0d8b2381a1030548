/*
 * Gives the storage URL to upload to and the local file to send.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.upload

import java.io.File

data class UploadSolneZaToAzureInput(
    val url: String,
    val file: File
)
