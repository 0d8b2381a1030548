/*
 * Carries the cloud photo markup models to insert, plus the project and canvas UUIDs they go into.
 */
package com.bosch.ptmt.cysano.functionality.solneZa

import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel

data class InsertSolneZaInput(
    val solneZaCloudReferences: List<CloudRecursivePhotoMarkupModel>,
    val projectUUID: String,
    val canvasUUID: String
)
