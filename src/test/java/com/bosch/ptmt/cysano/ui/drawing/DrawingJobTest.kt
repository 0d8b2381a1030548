package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Job 16: from a new workspace the user opens the floor plan, draws two walls of a room and gives its height, chooses
 * the door item of the openings sheet and taps a wall: the door goes on that wall. Undo takes it off again and the
 * screen stays; back saves the sketch for the workspace.
 */
@RunWith(AppTestRunner::class)
class DrawingJobTest {

    @Test
    fun doorGoesOnTheTappedWallAndUndoTakesItOff() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        val sketch = drawing.viewModel.currentSketch!!
        assertEquals(2, sketch.allWalls.size)

        Taps.tap("Openings")
        Taps.tap("Door label")
        val wall = sketch.allWalls[0]
        val start = wall.startPointModel.cgPointF
        val end = wall.endPointModel.cgPointF
        CanvasTouches.tap(drawing.binding.planDrawView, (start.x + end.x) / 2, (start.y + end.y) / 2)
        HomeSteps.waitFor { wall.getAllDoors().isNotEmpty() }
        assertEquals(1, wall.getAllDoors().size)

        Taps.tap("Undo")
        assertTrue(wall.getAllDoors().isEmpty())
        assertEquals(2, sketch.allWalls.size)
        assertFalse(drawing.isFinishing)

        drawing.onBackPressed()
        Taps.idle()
        assertTrue(drawing.isFinishing)
        assertEquals(1001, shadowOf(drawing).resultCode)
    }
}
