/*
 * Lists the cloud photo markup models to download for one project and canvas; sketchUUID is
 * optional and defaults to null.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.download

import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel

data class DownloadPhotoMarkupsInput(
    val solneZaReferences: List<CloudRecursivePhotoMarkupModel>,
    val projectUUID: String,
    val canvasUUID: String,
    val sketchUUID: String? = null
)
