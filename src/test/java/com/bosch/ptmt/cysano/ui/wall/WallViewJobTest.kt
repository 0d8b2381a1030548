package com.bosch.ptmt.cysano.ui.wall

import androidx.lifecycle.ViewModelProvider
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.typeLength
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.waitForSheet
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.view.wallview.WallDrawView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/**
 * Job 17: in the floor plan of a drawn room whose first wall is 4.2 m long, the walls item opens the wall view on that
 * wall; its add button shows the wall's details with the openings item, the window item of that sheet arms the
 * window, and a tap on the wall places it: the wall holds the window, and its net area is the wall's area less the
 * window's. Run in the native graphics mode, the start command's.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallViewJobTest {

    @Test
    fun windowGoesOnTheTappedWall() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        typeLength(drawing, drawing.viewModel.currentSketch!!.allWalls[0], "4.2")
        Taps.tap("Walls")
        val toWallView = HomeSteps.nextStarted(drawing, WallViewActivity::class.java.name)!!
        val wallView = Robolectric.buildActivity(WallViewActivity::class.java, toWallView).setup().get()
        Taps.idle()
        val model = ViewModelProvider(wallView)[WallViewModel::class.java]
        val wall = model.getSelectedWall()!!
        assertEquals(2, model.allWalls.size)
        assertEquals(4.2 * 2.5, wall.grossAreaSquareMeters.toDouble(), 1e-3)

        Taps.tap("Add wall object")
        waitForSheet()
        Taps.tap("Openings")
        waitForSheet()
        Taps.tap("Window label")
        waitForSheet()
        // The wall's face is drawn between its corner points, in the view's zoom and pan.
        val wallDraw = wallView.findViewById<WallDrawView>(R.id.wall_draw_view)
        val corners = wall.getAllPoints().map { it.cgPointF }
        val x = (corners[0].x + corners[2].x) / 2 * wallDraw.translationScale + wallDraw.translationDx
        val y = (corners[0].y + corners[1].y) / 2 * wallDraw.translationScale + wallDraw.translationDy
        CanvasTouches.tap(wallDraw, x, y)
        HomeSteps.waitFor { wall.getAllWindows().isNotEmpty() }

        assertEquals(1, wall.getAllWindows().size)
        // The net area (the wall less its openings) is worked out from the region the window leaves.
        val (width, height) = wall.getAllWindows().single().size.toList()
        assertEquals(4.2 * 2.5 - width * height, wall.netAreaSquareMeters.toDouble(), 1e-3)
        assertFalse(wallView.isFinishing)
    }
}
