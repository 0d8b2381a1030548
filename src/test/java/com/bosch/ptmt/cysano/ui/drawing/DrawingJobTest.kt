package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.tapWall
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.typeLength
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.waitForSheet
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Job 16: from a new workspace the user opens the floor plan, draws two walls of a room and gives its height, chooses
 * the door item of the openings sheet and taps a wall: the door goes on that wall. Done closes the sheet, Undo takes
 * the door off again and the screen stays; back saves the sketch for the workspace. A tapped wall opens its dialog,
 * whose length opens the length input: the lengths typed for both walls go into the plan, which is fitted to them.
 */
@RunWith(AppTestRunner::class)
class DrawingJobTest {

    @Test
    fun doorGoesOnTheTappedWallAndUndoTakesItOff() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        val sketch = drawing.viewModel.currentSketch!!
        assertEquals(2, sketch.allWalls.size)

        Taps.tap("Openings")
        waitForSheet()
        Taps.tap("Door label")
        val wall = sketch.allWalls[0]
        tapWall(drawing, wall)
        HomeSteps.waitFor { wall.getAllDoors().isNotEmpty() }
        assertEquals(1, wall.getAllDoors().size)

        // The openings sheet covers the undo button until Done closes it.
        Taps.tap("Done")
        waitForSheet()
        Taps.tap("Undo")
        assertTrue(wall.getAllDoors().isEmpty())
        assertEquals(2, sketch.allWalls.size)
        assertFalse(drawing.isFinishing)

        drawing.onBackPressed()
        Taps.idle()
        assertTrue(drawing.isFinishing)
        assertEquals(1001, shadowOf(drawing).resultCode)
    }

    @Test
    fun typedWallLengthsFitThePlan() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        val (first, second) = drawing.viewModel.currentSketch!!.allWalls
        typeLength(drawing, first, "4.2")
        assertEquals(4.2, first.measuredLength, 1e-6)
        typeLength(drawing, second, "3")
        assertEquals(3.0, second.measuredLength, 1e-6)

        // Both walls now have their typed lengths in the plan and still meet at their corner.
        assertEquals(4.2, first.length(), 1e-3)
        assertEquals(3.0, second.length(), 1e-3)
        assertEquals(first.endPointModel.ucPointF.x, second.startPointModel.ucPointF.x, 1e-3f)
        assertEquals(first.endPointModel.ucPointF.y, second.startPointModel.ucPointF.y, 1e-3f)
    }
}
