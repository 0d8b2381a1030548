package com.bosch.ptmt.cysano.ui.wall

import android.graphics.Point
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 17: in the floor plan the user draws walls, then opens a wall's elevation: the drawing screen
 * starts the wall view (ToWallViewActivityForResult), which is injected, gets its WallViewModel from
 * the view-model map, loads the saved sketch's walls and selects the tapped one.
 */
@RunWith(AppTestRunner::class)
class WallViewJobTest {

    @Test
    fun drawnWallOpensInTheWallView() {
        // A workspace opens the floor plan for a new sketch (job 16's way in).
        val workspace = WorkspaceStart.openNewWorkspace()
        WorkspaceStart.viewModel(workspace).createSketch()
        val open = HomeSteps.nextStarted(workspace, DrawingActivity::class.java.name)!!
        val drawing = Robolectric.buildActivity(DrawingActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sketch = drawing.viewModel.currentSketch!!
        drawing.viewModel.drawSimplifiedDrawing(arrayOf(Point(100, 100), Point(900, 100), Point(900, 700)), false, null, sketch)
        drawing.viewModel.saveSketch(sketch, true, false)
        val wall = sketch.allWalls[0]
        drawing.viewModel.onViewWalls(3.0, wall.identifier, sketch.id!!, true, false, floatArrayOf(1000f, 1000f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val next = shadowOf(drawing).nextStartedActivity
        assertEquals(WallViewActivity::class.java.name, next.component!!.className)
        val wallView = Robolectric.buildActivity(WallViewActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertFalse(wallView.isFinishing)
        val model = ViewModelProvider(wallView)[WallViewModel::class.java]
        assertEquals(2, model.allWalls.size)
        assertNotNull(model.getSelectedWall())
    }
}
