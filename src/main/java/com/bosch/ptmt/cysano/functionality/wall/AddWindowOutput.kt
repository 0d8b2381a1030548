/*
 * Carries a Window together with the tappedOnExistingObject flag as one result.
 */
package com.bosch.ptmt.cysano.functionality.wall

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window

data class AddWindowOutput(
    val window: Window,
    val tappedOnExistingObject: Boolean
)
