/*
 * The project the home screen asks to open in the project screen: its name, uuid and image file,
 * plus the workspace or project being moved into it, if any.
 */
package com.bosch.ptmt.cysano.ui.home

data class EditProjectForResultData(
    val name: String,
    val uuid: String,
    val imageFileName: String,
    val movingCanvasUUID: String?,
    val movingProjectUUID: String?
)
