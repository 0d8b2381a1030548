/*
 * Creates a canvas from the create dialog.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

interface CreateCanvasInteraction {

    fun createCanvas()
}
