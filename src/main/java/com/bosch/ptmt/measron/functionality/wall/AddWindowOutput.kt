/*
 * Carries a Window together with the tappedOnExistingObject flag as one result.
 */
package com.bosch.ptmt.measron.functionality.wall

import com.bosch.ptmt.measron.model.canvas.dataelement.wall.Window

data class AddWindowOutput(
    val window: Window,
    val tappedOnExistingObject: Boolean
)
