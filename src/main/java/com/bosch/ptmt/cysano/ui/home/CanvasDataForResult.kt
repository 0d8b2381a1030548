/*
 * The workspace the home or project screen asks to open in the sketch editor: its name, uuid, the
 * owning project's uuid, and whether it was just created.
 */
package com.bosch.ptmt.cysano.ui.home

data class CanvasDataForResult(
    val canvasName: String,
    val canvasUUID: String,
    val projectUUID: String,
    val isNewCanvas: Boolean = false
)
