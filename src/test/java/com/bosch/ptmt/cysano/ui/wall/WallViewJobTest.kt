package com.bosch.ptmt.cysano.ui.wall

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeType
import com.bosch.ptmt.cysano.model.roofslope.getRoofSlopeType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.typeLength
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.waitForSheet
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.view.wallview.WallDrawView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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

    private lateinit var drawing: DrawingActivity
    private lateinit var toWallView: Intent
    private lateinit var ends: FloatArray

    /** The floor plan's walls item opens the wall view on the room's first wall, 4.2 m long. */
    private fun openWallView(): Pair<WallViewActivity, WallModel> {
        drawing = WorkspaceStart.openDrawingWithRoom()
        val first = drawing.viewModel.currentSketch!!.allWalls[0]
        typeLength(drawing, first, "4.2")
        Taps.tap("Walls")
        toWallView = HomeSteps.nextStarted(drawing, WallViewActivity::class.java.name)!!
        ends = first.startPoint + first.endPoint
        val wallView = Robolectric.buildActivity(WallViewActivity::class.java, toWallView).setup().get()
        Taps.idle()
        val model = ViewModelProvider(wallView)[WallViewModel::class.java]
        assertEquals(2, model.allWalls.size)
        return wallView to model.getSelectedWall()!!
    }

    /** The middle of the wall's face in the wall view, drawn between its corner points in the view's zoom and pan. */
    private fun wallFace(wallView: WallViewActivity, wall: WallModel): Pair<Float, Float> {
        val wallDraw = wallView.findViewById<WallDrawView>(R.id.wall_draw_view)
        val corners = wall.getAllPoints().map { it.cgPointF }
        val x = (corners[0].x + corners[2].x) / 2 * wallDraw.translationScale + wallDraw.translationDx
        val y = (corners[0].y + corners[1].y) / 2 * wallDraw.translationScale + wallDraw.translationDy
        return x to y
    }

    /** A finger on the middle of the wall's face. */
    private fun tapWallFace(wallView: WallViewActivity, wall: WallModel) {
        val (x, y) = wallFace(wallView, wall)
        CanvasTouches.tap(wallView.findViewById(R.id.wall_draw_view), x, y)
    }

    /**
     * The wall view's window shows the wall: at the middle of its face the pixel is not the sheets' surface colour
     * (#FEF7FF). The screen's own back button returns to the floor plan with the wall view's result, and leaves the
     * wall where it was.
     */
    @Test
    fun wallShowsAndBackReturnsToThePlan() {
        val (wallView, wall) = openWallView()
        val (x, y) = wallFace(wallView, wall)
        val corner = IntArray(2).also { wallView.findViewById<View>(R.id.wall_draw_view).getLocationInWindow(it) }
        val shot = PlanTouches.frame(wallView)
        assertNotEquals(Integer.toHexString(0xFFFEF7FF.toInt()), Integer.toHexString(shot.getPixel(corner[0] + x.toInt(), corner[1] + y.toInt())))

        Taps.tap("Back")
        assertTrue(wallView.isFinishing)
        assertEquals(1002, shadowOf(wallView).resultCode)
        // The floor plan takes the result and reloads the saved walls: the wall's ends are where they were.
        shadowOf(drawing).receiveResult(toWallView, shadowOf(wallView).resultCode, shadowOf(wallView).resultIntent)
        val onPlan = drawing.viewModel.currentSketch!!.allWalls.single { it.uuid == wall.uuid }
        val points = listOf(onPlan.startPointModel!!, onPlan.endPointModel!!).flatMap { listOf(it.ucPointF.x, it.ucPointF.y) }
        assertArrayEquals(ends, points.toFloatArray(), 1e-3f)
    }

    @Test
    fun windowGoesOnTheTappedWall() {
        val (wallView, wall) = openWallView()
        assertEquals(4.2 * 2.5, wall.grossAreaSquareMeters.toDouble(), 1e-3)

        Taps.tap("Add wall object")
        waitForSheet()
        Taps.tap("Openings")
        waitForSheet()
        Taps.tap("Window label")
        waitForSheet()
        tapWallFace(wallView, wall)
        HomeSteps.waitFor { wall.getAllWindows().isNotEmpty() }

        assertEquals(1, wall.getAllWindows().size)
        // The net area (the wall less its openings) is worked out from the region the window leaves.
        val (width, height) = wall.getAllWindows().single().size.toList()
        assertEquals(4.2 * 2.5 - width * height, wall.netAreaSquareMeters.toDouble(), 1e-3)
        assertFalse(wallView.isFinishing)
    }

    /**
     * With Pro bought on Play (test-only), the objects item's wall label arms a universal wall object, which a tap on the wall places
     * with its dimensions: the net area is the wall's less the object's. The slope item opens the roof slope sheet,
     * whose type picker offers the slope types: a single slope chosen and applied gives the wall its roof slope.
     */
    @Test
    fun universalObjectAndRoofSlopeGoOnTheWall() {
        ExportSteps.paidForExport("com.bosch.ptmt.cysano.pro")
        val (wallView, wall) = openWallView()
        Taps.tap("Add wall object")
        waitForSheet()
        Taps.tap("Objects")
        waitForSheet()
        Taps.tap("Wall label")
        waitForSheet()
        tapWallFace(wallView, wall)
        HomeSteps.waitFor { wall.allUniversalWallObjects.isNotEmpty() }
        val (width, height) = wall.allUniversalWallObjects.single().size.toList()
        assertTrue(width * height > 0)
        assertEquals(4.2 * 2.5 - width * height, wall.netAreaSquareMeters.toDouble(), 1e-3)
        // The wall view draws the object at its stored height off the floor (the wall's bottom corner).
        val placed = { ViewModelProvider(wallView)[WallViewModel::class.java].getSelectedWall()!!.allUniversalWallObjects.single() }
        val bottom = placed().startPoint[1]
        PlanTouches.frame(wallView)
        assertEquals(bottom, (wall.getAllPoints()[1].cgPointF.y - placed().objectRectForLabels.bottom) / wall.scaleFactor.toFloat(), 0.01f)

        Taps.tap("Add wall object")
        waitForSheet()
        Taps.tap("Slope")
        waitForSheet()
        // Each type is a round button above its name.
        val types = wallView.findViewById<View>(R.id.bottomsheet_roof_slope).findViewById<RecyclerView>(R.id.rv_horizontal_items)
        val singleSlope = (0 until types.childCount).map { types.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.fab_item_text).text == "Roof slope single slope" }
        Taps.tap(singleSlope.findViewById<View>(R.id.fab_item))
        Taps.tap("Apply")
        HomeSteps.waitFor { wall.roofSlope != null }
        assertEquals(RoofSlopeType.SINGLE_SLOPE, wall.roofSlope!!.getRoofSlopeType())
        // The slope keeps the object's stored height.
        assertEquals(bottom, placed().startPoint[1], 1e-3f)

        // The sheet's Mirror turns the slope round: the heights along the wall come in the other order.
        val heights = {
            ViewModelProvider(wallView)[WallViewModel::class.java].getSelectedWall()!!.roofSlope!!.entities
                .map { point -> point.measurements.single { it.measuredElement == MeasuredType.bottom }.measuredElementParams.measurement.value }
        }
        val unmirrored = heights()
        Taps.tap("Add wall object")
        waitForSheet()
        Taps.tap("Slope")
        waitForSheet()
        Taps.tap("Mirror")
        assertNotEquals(unmirrored, heights())
        assertEquals(unmirrored.reversed(), heights())

        // The screen's Back saves the wall: the object keeps its height on it, its middle half way up where the finger was.
        Taps.tap("Back")
        assertEquals(2.5 / 2, wall.allUniversalWallObjects.single().startPoint[1] + height / 2.0, 0.05)
    }
}
