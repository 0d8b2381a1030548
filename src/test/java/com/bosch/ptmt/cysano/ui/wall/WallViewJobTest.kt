package com.bosch.ptmt.cysano.ui.wall

import android.content.Intent
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.model.InteractionHandlerGroup
import app.wall.editing.WallDragTouchHandler
import com.bosch.app.lib.widget.BoschEditText
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGRect
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeType
import com.bosch.ptmt.cysano.model.roofslope.getRoofSlopeType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.typeLength
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.waitForSheet
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.FreeSpaceLocator
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.view.wallview.WallDrawView
import com.bosch.ptmt.cysano.utils.getRoofSlopeWallPath
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.EPSILON
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import solneza.drag.PanZoomTouchHandler

/**
 * In the floor plan of a drawn room whose first wall is 4.2 m long, the walls item opens the wall view on that
 * wall; its add button shows the wall's details with the openings item, the window item of that sheet arms the
 * window, and a tap on the wall places it: the wall holds the window, and its net area is the wall's area less the
 * window's. Run in the native graphics mode, the start command's.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallViewJobTest {

    private lateinit var plan: ActivityController<DrawingActivity>
    private lateinit var drawing: DrawingActivity
    private lateinit var toWallView: Intent
    private lateinit var ends: FloatArray
    private lateinit var wallScreen: ActivityController<WallViewActivity>

    /** The floor plan's walls item opens the wall view on the room's first wall, 4.2 m long. */
    private fun openWallView(): Pair<WallViewActivity, WallModel> {
        plan = WorkspaceStart.drawRoom(WorkspaceStart.openNewWorkspaceWithCreateSheet()).second
        drawing = plan.get()
        val first = drawing.viewModel.currentSketch!!.allWalls[0]
        typeLength(drawing, first, "4.2")
        Taps.tap("Walls")
        toWallView = HomeSteps.nextStarted(drawing, WallViewActivity::class.java.name)!!
        ends = first.startPoint + first.endPoint
        wallScreen = Robolectric.buildActivity(WallViewActivity::class.java, toWallView).setup()
        val wallView = wallScreen.get()
        Taps.idle()
        val model = ViewModelProvider(wallView)[WallViewModel::class.java]
        assertEquals(2, model.allWalls.size)
        return wallView to model.getSelectedWall()!!
    }

    /** The wall view's Back returns to the floor plan, which takes its result while paused and comes to the front again, where its
     * measurement strip loads its readings. */
    private fun backToThePlan(wallView: WallViewActivity) {
        Taps.tap("Back")
        plan.pause()
        shadowOf(drawing).receiveResult(toWallView, shadowOf(wallView).resultCode, shadowOf(wallView).resultIntent)
        plan.resume()
        HomeSteps.waitFor { Taps.shows("Show all") }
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

    /** A finger on the wall's window, at its lower right corner, beside its figures. */
    private fun tapWindowCorner(wallView: WallViewActivity, wall: WallModel) {
        val window = wall.getAllWindows().single().objectRectForLabels
        val wallDraw = wallView.findViewById<WallDrawView>(R.id.wall_draw_view)
        CanvasTouches.tap(wallDraw, (window.right - 2) * wallDraw.translationScale + wallDraw.translationDx, (window.bottom - 2) * wallDraw.translationScale + wallDraw.translationDy)
    }

    /** Add wall object, then the sheet's group and item, then a finger on the wall's face, [dx] px right of its middle, puts the item there. */
    private fun putOnWall(wallView: WallViewActivity, wall: WallModel, group: String, item: String, dx: Float = 0f) {
        Taps.tap("Add wall object")
        waitForSheet()
        Taps.tap(group)
        waitForSheet()
        Taps.tap(item)
        waitForSheet()
        val (x, y) = wallFace(wallView, wall)
        CanvasTouches.tap(wallView.findViewById(R.id.wall_draw_view), x + dx, y)
    }

    /** A finger on the figure [text] the wall view draws (a height). */
    private fun tapFigure(wallView: WallViewActivity, text: String) {
        val wallDraw = wallView.findViewById<WallDrawView>(R.id.wall_draw_view)
        val box = PlanTouches.drawnBoxes(wallDraw).firstOrNull { it.first == text }?.second
            ?: throw AssertionError("The wall view draws no '$text': ${PlanTouches.drawnTexts(wallDraw).keys}")
        CanvasTouches.tap(wallDraw, box.centerX(), box.centerY())
    }

    /**
     * The input opened with the title [title] and showing [shown] takes [value], ended with the keyboard's Done key, or
     * with a finger on the ✓ beside the field ([tick]): the title shows below the top bar, above the field, and the unit
     * word the field draws at its top reads apart from the typed value, above it.
     */
    private fun typeInput(wallView: WallViewActivity, title: String, shown: String, value: String, tick: Boolean = false) {
        assertTrue(wallView.findViewById<TextView>(R.id.title).let { it.isShown && it.text == title })
        Taps.type(shown, value)
        val (bar, label, field) = listOf(R.id.meon_navigation_bar, R.id.title, R.id.input).map { Rect().also { r -> wallView.findViewById<View>(it).getGlobalVisibleRect(r) } }
        assertTrue("$bar $label $field", bar.bottom <= label.top && label.bottom <= field.top)
        val edit = wallView.findViewById<View>(R.id.input).findViewById<BoschEditText>(R.id.edit_text)
        val unit = PlanTouches.drawnBoxes(edit).single { it.first == edit.label }.second
        val typed = Rect().also { edit.paint.getTextBounds(value, 0, value.length, it) }.apply { offset(edit.totalPaddingLeft, edit.totalPaddingTop + edit.layout.getLineBaseline(0)) }
        assertTrue("${edit.label} $unit over $value $typed", unit.bottom <= typed.top)
        if (tick) Taps.tap(wallView.findViewById<View>(R.id.img_done))
        else Taps.views().filterIsInstance<EditText>().single { it.isFocused }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Taps.idle()
    }

    /** Add wall object › Slope; the type shown as [name] (scrolled to [type]'s place in the list), then Apply. */
    private fun applySlope(wallView: WallViewActivity, wall: WallModel, type: RoofSlopeType, name: String) {
        Taps.tap("Add wall object")
        waitForSheet()
        Taps.tap("Slope")
        waitForSheet()
        val types = wallView.findViewById<View>(R.id.bottomsheet_roof_slope).findViewById<RecyclerView>(R.id.rv_horizontal_items)
        types.scrollToPosition(type.ordinal)
        Taps.idle()
        Taps.tap((0 until types.childCount).map { types.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.fab_item_text).text == name }.findViewById<View>(R.id.fab_item))
        Taps.tap("Apply")
        HomeSteps.waitFor { wall.roofSlope != null }
    }

    private fun drawnFigures(wallView: WallViewActivity) = PlanTouches.drawnTexts(wallView.findViewById(R.id.wall_draw_view)).keys

    /** Whether the wall shows through [sheet]: the window draws the sheet's area otherwise with the wall's pages hidden. */
    private fun showsThrough(wallView: WallViewActivity, sheet: View): Boolean {
        val area = Rect().also { sheet.getGlobalVisibleRect(it) }
        val pages = wallView.findViewById<View>(R.id.wall_content_view)
        val with = PlanTouches.frame(wallView)
        pages.visibility = View.INVISIBLE
        val without = PlanTouches.frame(wallView)
        pages.visibility = View.VISIBLE
        return (area.left until area.right).any { x -> (area.top until area.bottom).any { y -> with.getPixel(x, y) != without.getPixel(x, y) } }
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

        // A finger on the wall's height opens its input with its title: a typed height is stored and drawn.
        tapFigure(wallView, "✓2.5")
        typeInput(wallView, "Wall height", "2.5", "2.7", tick = true)
        assertEquals(2.7, wall.measuredHeight, 1e-3)
        // A second finger on the height opens its input again.
        tapFigure(wallView, "✓2.7")
        typeInput(wallView, "Wall height", "2.7", "2.8", tick = true)
        assertEquals(2.8, wall.measuredHeight, 1e-3)
        assertTrue("✓2.8" in drawnFigures(wallView))

        // A window goes left of the wall's middle first: the door put at the middle stands 0.4 m right of it.
        val wallDraw = wallView.findViewById<WallDrawView>(R.id.wall_draw_view)
        putOnWall(wallView, wall, "Openings", "Window label", -1.35f * wall.scaleFactor.toFloat() * wallDraw.translationScale)
        HomeSteps.waitFor { wall.getAllWindows().isNotEmpty() }
        Taps.tap("Done")
        // A door placed on the wall stays chosen: a finger on its height figure opens its input with its title, and a typed
        // height is stored and drawn.
        putOnWall(wallView, wall, "Openings", "Door label")
        Taps.tap("Done")
        tapFigure(wallView, "≈2.11")
        typeInput(wallView, "Height", "2.11", "2")
        assertEquals(2f, ViewModelProvider(wallView)[WallViewModel::class.java].getSelectedWall()!!.getAllDoors().single().size[1], 1e-3f)
        assertTrue("✓2" in drawnFigures(wallView))
        // A finger on the door's body, beside its figures, opens its sheet with Type and Rotate.
        val door = ViewModelProvider(wallView)[WallViewModel::class.java].getSelectedWall()!!.getAllDoors().single().objectRectForLabels
        CanvasTouches.tap(wallDraw, door.centerX() * wallDraw.translationScale + wallDraw.translationDx, door.centerY() * wallDraw.translationScale + wallDraw.translationDy)
        waitForSheet()
        listOf("Type", "Rotate").forEach { Taps.checkReaches(it) }
        Taps.tap("Done")
        // A finger on the window's body, beside its figures, opens its sheet, one on its width figure its Width input,
        // and a typed width changes the window only.
        val window = { ViewModelProvider(wallView)[WallViewModel::class.java].getSelectedWall()!!.getAllWindows().single() }
        val body = window().objectRectForLabels
        CanvasTouches.tap(wallDraw, (body.right - 2) * wallDraw.translationScale + wallDraw.translationDx, (body.bottom - 2) * wallDraw.translationScale + wallDraw.translationDy)
        waitForSheet()
        listOf("Width", "Duplicate label").forEach { Taps.checkReaches(it) }
        Taps.tap("Done")
        // The window's width figure, drawn narrower than its text as a dot on the middle of its top edge.
        CanvasTouches.tap(wallDraw, body.centerX() * wallDraw.translationScale + wallDraw.translationDx, body.top * wallDraw.translationScale + wallDraw.translationDy)
        typeInput(wallView, "Width", "1", "1.2")
        assertEquals(1.2f, window().size[0], 1e-3f)
        assertEquals(2f, ViewModelProvider(wallView)[WallViewModel::class.java].getSelectedWall()!!.getAllDoors().single().size[1], 1e-3f)

        // The floor plan takes the result and reloads the saved walls: the wall's ends are where they were.
        backToThePlan(wallView)
        assertTrue(wallView.isFinishing)
        assertEquals(1002, shadowOf(wallView).resultCode)
        val onPlan = drawing.viewModel.currentSketch!!.allWalls.single { it.uuid == wall.uuid }
        val points = listOf(onPlan.startPointModel!!, onPlan.endPointModel!!).flatMap { listOf(it.ucPointF.x, it.ucPointF.y) }
        assertArrayEquals(ends, points.toFloatArray(), 1e-3f)
        // The plan's measurement strip has no reading for the window's or the door's depth, which nobody took.
        assertFalse(Taps.texts().toString(), "0 m" in Taps.texts())
    }

    @Test
    fun windowGoesOnTheTappedWall() {
        val (wallView, wall) = openWallView()
        assertEquals(4.2 * 2.5, wall.grossAreaSquareMeters.toDouble(), 1e-3)

        putOnWall(wallView, wall, "Openings", "Window label")
        HomeSteps.waitFor { wall.getAllWindows().isNotEmpty() }

        assertEquals(1, wall.getAllWindows().size)
        // The net area (the wall less its openings) is worked out from the region the window leaves.
        val (width, height) = wall.getAllWindows().single().size.toList()
        assertEquals(4.2 * 2.5 - width * height, wall.netAreaSquareMeters.toDouble(), 1e-3)
        assertFalse(wallView.isFinishing)

        // A finger on the window's lower corner, beside its figures, opens its sheet: each row shows and takes its touch,
        // the wall map card and the add button below it.
        Taps.tap("Done")
        PlanTouches.frame(wallView)
        tapWindowCorner(wallView, wall)
        waitForSheet()
        listOf("Width", "Height", "Type", "Position label", "Duplicate label").forEach { Taps.checkReaches(it) }

        // The sheet's Width row opens the width input: a typed width is stored and drawn, and the window keeps its left gap.
        val placed = { ViewModelProvider(wallView)[WallViewModel::class.java].getSelectedWall()!!.getAllWindows().single() }
        val left = placed().startPoint[0]
        Taps.tap("Width")
        typeInput(wallView, "Width", "1", "1.5")
        assertEquals(1.5f, placed().size[0], 1e-3f)
        assertEquals(left, Window.load(placed().uuid)!!.startPoint[0], 1e-3f)
        assertTrue("✓1.5" in drawnFigures(wallView))
        // A finger on the drawn width figure opens the width input again.
        tapFigure(wallView, "✓1.5")
        assertTrue(wallView.findViewById<TextView>(R.id.title).let { it.isShown && it.text == "Width" })
    }

    /**
     * With feet as the unit, a window width typed wider than the 4.2 m (13.78 ft) wall brings up the limit dialog, as
     * it does in meters.
     */
    @Test
    fun windowWiderThanTheWallInFeetShowsTheLimit() {
        val (wallView, wall) = openWallView()
        putOnWall(wallView, wall, "Openings", "Window label")
        HomeSteps.waitFor { wall.getAllWindows().isNotEmpty() }
        Taps.tap("Done")
        LocalSettings.getInstance().baseUnit = BaseUnit.ft
        PlanTouches.frame(wallView)
        tapWindowCorner(wallView, wall)
        waitForSheet()
        Taps.tap("Width")
        val field = wallView.findViewById<View>(R.id.input).findViewById<BoschEditText>(R.id.edit_text)
        field.requestFocus()
        field.setText("20")
        Taps.tap(wallView.findViewById<View>(R.id.img_done))
        Taps.idle()
        assertTrue(Taps.texts().toString(), Taps.shows("Max height exceeded"))
    }

    /**
     * A finger on the window opens its sheet, whose Type turns it into a door where the window was along the wall: the
     * door's figures are drawn, and the wall stores the door in that place.
     */
    @Test
    fun typeTurnsAWindowIntoADoorInPlace() {
        val (wallView, wall) = openWallView()
        putOnWall(wallView, wall, "Openings", "Window label")
        HomeSteps.waitFor { wall.getAllWindows().isNotEmpty() }
        Taps.tap("Done")
        waitForSheet()
        val at = wall.wallObjects.single().startPoint[0]
        tapWallFace(wallView, wall)
        waitForSheet()
        Taps.tap("Type")
        waitForSheet()
        Taps.tap("Door label")
        HomeSteps.waitFor { wall.wallObjects.singleOrNull() is Door }
        assertTrue(PlanTouches.drawnTexts(wallView.findViewById(R.id.wall_draw_view)).keys.containsAll(listOf("≈0.9", "≈2.11")))
        val stored = WallModel.load(wall.uuid)!!
        assertTrue(stored.allWindowReferenceIds.isEmpty())
        assertEquals(at, Door.load(stored.allDoorReferenceIds.single())!!.startPoint[0], 1e-3f)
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
        putOnWall(wallView, wall, "Objects", "Wall label")
        HomeSteps.waitFor { wall.allUniversalWallObjects.isNotEmpty() }
        val (width, height) = wall.allUniversalWallObjects.single().size.toList()
        assertTrue(width * height > 0)
        assertEquals(4.2 * 2.5 - width * height, wall.netAreaSquareMeters.toDouble(), 1e-3)
        // The wall view draws the object at its stored height off the floor (the wall's bottom corner).
        val placed = { ViewModelProvider(wallView)[WallViewModel::class.java].getSelectedWall()!!.allUniversalWallObjects.single() }
        val bottom = placed().startPoint[1]
        PlanTouches.frame(wallView)
        assertEquals(bottom, (wall.getAllPoints()[1].cgPointF.y - placed().objectRectForLabels.bottom) / wall.scaleFactor.toFloat(), 0.01f)

        // The objects sheet lies over the add button: Done closes it.
        Taps.tap("Done")
        Taps.tap("Add wall object")
        waitForSheet()
        Taps.tap("Slope")
        waitForSheet()
        // The sheet covers the wall below it: its area, its words too, draws the same without the wall.
        assertFalse(showsThrough(wallView, wallView.findViewById(R.id.bottomsheet_roof_slope)))
        // The sheet takes a finger where the add button lies below it: the wall's details stay closed.
        val add = Rect().also { wallView.findViewById<View>(R.id.create_wall_object).getGlobalVisibleRect(it) }
        CanvasTouches.tap(wallView.window.decorView, add.exactCenterX(), add.exactCenterY())
        waitForSheet()
        assertFalse(Taps.shows("Wall net area"))
        // The whole wall shows above the open sheet: each drawn corner lies between the top bar and the sheet's top.
        val sheet = wallView.findViewById<View>(R.id.bottomsheet_roof_slope)
        val wallDraw = wallView.findViewById<WallDrawView>(R.id.wall_draw_view)
        val (barBottom, sheetTop) = listOf(R.id.meon_navigation_bar, R.id.bottomsheet_roof_slope).map { Rect().also { r -> wallView.findViewById<View>(it).getGlobalVisibleRect(r) } }.let { it[0].bottom to it[1].top }
        for (corner in wall.getAllPoints().map { it.cgPointF }) {
            val y = floatArrayOf(0f, corner.y * wallDraw.translationScale + wallDraw.translationDy)
            generateSequence<View>(wallDraw) { it.parent as? View }.forEach { it.matrix.mapPoints(y); y[1] += it.top - ((it.parent as? View)?.scrollY ?: 0) }
            assertTrue("corner at ${y[1]}, bar's bottom $barBottom, sheet's top $sheetTop", y[1] > barBottom && y[1] < sheetTop)
        }
        // The sheet's Done closes it; its back picture closes it too and returns to the wall's details.
        Taps.tap("Done")
        assertFalse(sheet.getGlobalVisibleRect(Rect()))
        Taps.tap("Add wall object")
        waitForSheet()
        Taps.tap("Slope")
        waitForSheet()
        Taps.tap(sheet.findViewById<View>(R.id.iv_back_button))
        assertFalse(sheet.getGlobalVisibleRect(Rect()))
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
        // Back on the plan, its measurement strip has no reading for the object's depth, which nobody took.
        backToThePlan(wallView)
        assertEquals(2.5 / 2, wall.allUniversalWallObjects.single().startPoint[1] + height / 2.0, 0.05)
        assertFalse(Taps.texts().toString(), "0 m" in Taps.texts())
    }

    /**
     * Opened again from the plan, whose undo steps the first visit's result cleared, the wall view takes a window, then
     * the next-wall arrow: Back still reports the change to the floor plan, though the arrow clears the undo steps.
     */
    @Test
    fun nextWallKeepsTheChangeReported() {
        backToThePlan(openWallView().first)
        wallScreen.pause().stop().destroy()
        Taps.tap("Walls")
        toWallView = HomeSteps.nextStarted(drawing, WallViewActivity::class.java.name)!!
        assertFalse(toWallView.getBooleanExtra("IS_SKETCH_MODIFIED", true))
        val wallView = Robolectric.buildActivity(WallViewActivity::class.java, toWallView).setup().get()
        Taps.idle()
        val wall = ViewModelProvider(wallView)[WallViewModel::class.java].getSelectedWall()!!
        putOnWall(wallView, wall, "Openings", "Window label")
        HomeSteps.waitFor { wall.getAllWindows().isNotEmpty() }
        Taps.tap("Done")
        Taps.tap(wallView.findViewById<View>(R.id.next_wall_button))
        backToThePlan(wallView)
        assertTrue(shadowOf(wallView).resultIntent.getBooleanExtra("IS_SKETCH_MODIFIED", false))
    }

    /**
     * Under a single slope applied from the slope sheet, a free space from 1 m below the wall's top down to its floor (grown
     * by EPSILON, as the placements' search areas are), where the slope runs lower than that near the wall's low end,
     * leaves an element at the finger room from the slope down to the floor.
     */
    @Test
    fun spaceUnderTheSlopeReachesTheFloor() {
        ExportSteps.paidForExport("com.bosch.ptmt.cysano.pro")
        val (wallView, wall) = openWallView()
        applySlope(wallView, wall, RoofSlopeType.SINGLE_SLOPE, "Roof slope single slope")
        val space = CGRect.Make(CGPoint.Make(0f, 1f), CGSize.Make(wall.lengthWallView(), wall.measuredHeight - 1 + EPSILON))
        val column = FreeSpaceLocator().getSlopeSafeSpace(space, CGSize.Make(0.6, 0.6), wall.getRoofSlopeWallPath(), CGPoint.Make(1f, 1f), wall)
        assertTrue("$column", column.top > space.top)
        assertEquals(space.bottom, column.bottom, 1e-3f)
    }

    /** A double height and double slope applied from the slope sheet is the type the wall's slope reads as. */
    @Test
    fun doubleHeightAndDoubleSlopeReadsAsSuch() {
        ExportSteps.paidForExport("com.bosch.ptmt.cysano.pro")
        val (wallView, wall) = openWallView()
        applySlope(wallView, wall, RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE, "Roof slope double height and double slope")
        assertEquals(RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE, wall.roofSlope!!.getRoofSlopeType())
    }

    /**
     * The wall page view's drag of a window ends with each of its drag handlers, the pan handler first: the object
     * handler records the move, so undo puts the window back where the drag started.
     */
    @Test
    fun objectDragEndIsUndoable() {
        val (wallView, wall) = openWallView()
        putOnWall(wallView, wall, "Openings", "Window label")
        HomeSteps.waitFor { wall.getAllWindows().isNotEmpty() }
        val window = wall.getAllWindows().single()
        val startX = window.x
        val page = com.bosch.ptmt.cysano.ui.view.WallDrawView(wallView)
        val objects = WallDragTouchHandler(page, wall, true).apply { selectedObject = window; dragStart.set(wall.positionFromObject(window)) }
        page.interactionHandlers = InteractionHandlerGroup(emptyList(), listOf(PanZoomTouchHandler(wall, page, false, 1), objects))
        val up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)
        objects.onScrollDrag(up, startX + 20f, window.y)
        page.onDragEnd(up)
        assertEquals(startX + 20f, window.x, 1e-3f)
        wall.undoManager!!.undo(true)
        assertEquals(startX, window.x, 1e-3f)
    }
}
