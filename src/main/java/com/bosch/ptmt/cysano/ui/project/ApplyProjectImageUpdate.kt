/*
 * Clears the project bitmap, then publishes the new image file path.
 */
package com.bosch.ptmt.cysano.ui.project

internal fun ProjectViewModel.applyProjectImageUpdate(projectImageFilePath: String) {
    _projectImageBitmap.value = null
    _projectImagePath.value = projectImageFilePath
}
