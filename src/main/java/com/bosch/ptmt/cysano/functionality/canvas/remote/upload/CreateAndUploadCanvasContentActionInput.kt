/*
 * Project uuid plus a nullable list of canvas uuids.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote.upload

data class CreateAndUploadCanvasContentActionInput(
    val projectUUID: String,
    val canvasUUIDs: List<String>?
)
