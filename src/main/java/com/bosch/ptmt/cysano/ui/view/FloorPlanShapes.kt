package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/*
 * Shapes FloorPlanView draws for the wall objects of a sketch outline, in view units (the
 * placement's canvas units times scale), relative to the object's origin on its wall.
 */

/**
 * The object's span along the wall as a zero-height rectangle centred on the origin; stroked
 * with butt caps it covers exactly the wall line under the object.
 */
class ObjectRect(placement: AttachableOutline.WallObjectPlacement<*>, scale: Float) : RectF(
    -placement.objectSize * scale / 2f, 0f, placement.objectSize * scale / 2f, 0f
)

/** The swing of a door: a quarter circle from the door's rotation, in its scaled bounds. */
class Arc(door: AttachableOutline.DoorPlacement, scale: Float) {
    val oval = RectF(
        door.doorBounds.left * scale, door.doorBounds.top * scale,
        door.doorBounds.right * scale, door.doorBounds.bottom * scale
    )
    val startAngle = door.doorRotation
    val sweepAngle = 90f
}

/** Draws the door swing as a pie wedge. */
fun Canvas.drawArc(arc: Arc, paint: Paint) = drawArc(arc.oval, arc.startAngle, arc.sweepAngle, true, paint)
