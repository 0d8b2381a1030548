package com.bosch.ptmt.cysano.ui.drawing

import android.graphics.Point
import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 16: a workspace opens the floor-plan drawing for a new sketch (the intent its create dialog builds): the screen is
 * injected, its DrawingViewModel comes from the view-model map, a new sketch is prepared and handed
 * to the plan view, whose drawing handlers work on that view model; a drawn stroke becomes walls
 * and back saves the sketch.
 */
@RunWith(AppTestRunner::class)
class DrawingJobTest {

    @Test
    fun drawingScreenOpensWithANewSketch() {
        // The workspace's create dialog offers a sketch: the screen opens the floor plan for a new one.
        val workspace = WorkspaceStart.openNewWorkspace()
        WorkspaceStart.viewModel(workspace).createSketch()
        val intent = HomeSteps.nextStarted(workspace, DrawingActivity::class.java.name)!!
        assertEquals(WorkspaceStart.viewModel(workspace).canvasUUID, intent.getStringExtra("KEY_CANVAS_ID"))

        val drawing = Robolectric.buildActivity(DrawingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertFalse(drawing.isFinishing)
        assertNotNull(drawing.viewModel.currentSketch)
        assertSame(drawing.viewModel, drawing.binding.planDrawView.viewModel)

        // A stroke through three corners (as the plan view's wall drag hands it over) becomes two
        // walls; back saves the sketch and returns it with request code 1001's result.
        val sketch = drawing.viewModel.currentSketch!!
        drawing.viewModel.drawSimplifiedDrawing(arrayOf(Point(100, 100), Point(900, 100), Point(900, 700)), false, null, sketch)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(2, sketch.allWalls.size)
        drawing.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(drawing.isFinishing)
        assertEquals(1001, shadowOf(drawing).resultCode)
    }
}
