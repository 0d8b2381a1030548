package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.Keyboard

/** What a user does on the floor plan's walls: tap one, give its length. */
object PlanTouches {

    /** A finger on the middle of the wall. */
    fun tapWall(drawing: DrawingActivity, wall: WallModel) {
        val start = wall.startPointModel.cgPointF
        val end = wall.endPointModel.cgPointF
        CanvasTouches.tap(drawing.binding.planDrawView, (start.x + end.x) / 2, (start.y + end.y) / 2)
    }

    /**
     * A tap on the wall opens its dialog; its length ("–" while unmeasured) opens the input, where the length goes.
     * The input ignores an edit within half a second (real time) of the one before, as a double tap, so the user
     * doesn't tap that fast.
     */
    fun typeLength(drawing: DrawingActivity, wall: WallModel, length: String) {
        tapWall(drawing, wall)
        waitForSheet()
        Thread.sleep(500)
        Taps.tap("– m")
        Keyboard.enter(length)
    }

    /**
     * The user waits for a sheet to end its slide: a finger on it while it still moves catches the sheet instead of
     * its item (the slide runs as Compose lays the sheet out, which Taps.idle does).
     */
    fun waitForSheet() = repeat(3) { Taps.idle() }
}
