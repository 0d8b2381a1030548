/*
 * Draws a door swing as a 90-degree pie wedge in the door's local square, scaled by the view's
 * scale factor and starting at doorRotation degrees, relative to the canvas's current origin.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import com.bosch.ptmt.cysano.ui.view.AttachableOutline.DoorPlacement

class DoorArcDrawer(
    private val door: DoorPlacement,
    private val canvas: Canvas,
    private val view: FloorPlanView)
    : (Paint) -> Unit {
    override fun invoke(paint: Paint) {
        with(door.doorBounds) {
            canvas.drawArc(
                left * view.scaleFactor, top * view.scaleFactor,
                right * view.scaleFactor, bottom * view.scaleFactor,
                door.doorRotation, 90f, true, paint
            )
        }
    }
}
