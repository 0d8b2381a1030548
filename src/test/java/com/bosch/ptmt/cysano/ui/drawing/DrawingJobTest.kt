package com.bosch.ptmt.cysano.ui.drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.ExportSteps
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.enums.DisplayMode
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType.InsideLeftShadow
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType.InsideRightShadow
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType.OutsideLeftShadow
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType.OutsideRightShadow
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.drawnBoxes
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.drawnTexts
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.frame
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.lengthOnScreen
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.middleOnScreen
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.onScreen
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.pan
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.pinch
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.tapWall
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.tapWallObject
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.typeLength
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches.waitForSheet
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.Keyboard
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.view.SketchThumbnailView
import com.bosch.ptmt.cysano.ui.wall.WallViewActivity
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.bosch.ptmt.measrOn.R
import com.github.michaelbull.result.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * From a new workspace the user opens the floor plan, draws two walls of a room and gives its height, chooses
 * the door item of the openings sheet and taps a wall: the door goes on that wall. Done closes the sheet, Undo takes
 * the door off again and the screen stays; the screen's back button saves the sketch for the workspace. A tapped wall
 * opens its dialog, whose length opens the length input: the lengths typed for both walls go into the plan, which is
 * fitted to them.
 */
@RunWith(AppTestRunner::class)
class DrawingJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun doorGoesOnTheTappedWallAndUndoTakesItOff() {
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        val (toDrawing, plan) = WorkspaceStart.drawRoom(workspace)
        val drawing = plan.get()
        val sketch = drawing.viewModel.currentSketch!!
        assertEquals(2, sketch.allWalls.size)
        // Without Pro the plan offers no objects and no diagonals.
        assertFalse(Taps.shows("Objects") || Taps.shows("Diagonals"))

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
        // The door's figures (estimates) are metres along the wall, apart from each other and from the wall and its grip.
        val labels = drawnBoxes(drawing.binding.planDrawView).filter { it.first.startsWith("≈") }
        val values = labels.map { it.first.drop(1).toDouble() }
        assertTrue("$values", values.all { it in 0.0..wall.length() } && abs(values.sum() - wall.length()) < 0.02)
        val (z, mid) = sketch.zoomScale to wall.centerPoint.cgPointF
        val boxes = labels.map { it.second } + RectF(wall.startPointModel.cgPointF.x, mid.y - 20 / z, wall.endPointModel.cgPointF.x, mid.y + 20 / z).apply { sort() }
        assertTrue("$labels", boxes.indices.all { i -> (0 until i).none { RectF.intersects(boxes[i], boxes[it]) } })
        Taps.tap("Undo")
        assertTrue(wall.getAllDoors().isEmpty())
        assertEquals(2, sketch.allWalls.size)
        assertFalse(drawing.isFinishing)
        putOnWall(drawing, wall, "Window label")
        // Back on the plan (from another screen) the measurement strip has no reading for a door's or window's depth, which nobody took.
        plan.pause().resume()
        Taps.idle()
        assertFalse(Taps.texts().toString(), "0 m" in Taps.texts())

        // The screen's own back button saves the sketch for the workspace.
        Taps.tap("Back")
        assertTrue(drawing.isFinishing)
        assertEquals(1001, shadowOf(drawing).resultCode)

        // Reopened from the workspace (a double tap on the sketch), the plan has no history; a door put on it shows Undo,
        // which takes the door off.
        shadowOf(workspace).receiveResult(toDrawing, shadowOf(drawing).resultCode, shadowOf(drawing).resultIntent)
        plan.pause().stop().destroy()
        val reopened = reopenPlan(workspace)
        val again = reopened.viewModel.currentSketch!!.allWalls[1]
        // The workspace behind shows its own Undo: the plan's is read in the plan's window.
        val undoShown = { Taps.idle(); Taps.views().any { it.rootView === reopened.window.decorView && it.contentDescription == "Undo" } }
        assertFalse(undoShown())
        putOnWall(reopened, again, "Door label")
        assertEquals(1, again.getAllDoors().size)
        assertTrue(undoShown())
        Taps.tap("Undo")
        assertTrue(again.getAllDoors().isEmpty())
    }

    /**
     * A finger on a door placed off its wall's middle (near its far end) opens the door's sheet; one on its width figure
     * opens the width's input, and the typed width is drawn and kept in the saved plan (which Rotate reloads).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFingerOnADoorOpensItsSheetAndOnItsFigureTypesIt() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        val plan = drawing.binding.planDrawView
        val wall = drawing.viewModel.currentSketch!!.allWalls[1]
        putDoorOffTheMiddle(drawing, wall, 0.2f)
        tapWallObject(drawing, wall, wall.getAllDoors().single(), 0.9f)
        waitForSheet()
        assertTrue(Taps.texts().toString(), listOf("Type", "Rotate", "View wall", "Door label 1").all { Taps.shows(it) })

        // Each typed figure moves the door at once: its three figures are drawn to scale (none in brackets), apart, and sum to the wall.
        val typeFigure = { figure: String, value: String ->
            val at = drawnTexts(plan)[figure] ?: throw AssertionError("The plan draws ${drawnTexts(plan).keys}")
            typeOnFigure(drawing, CGPoint(at.x, at.y), value)
            val drawn = drawnTexts(plan).keys
            assertTrue("The plan draws $drawn", drawn.size == 3 && abs(drawn.sumOf { it.trimStart('≈', '✓').toDoubleOrNull() ?: 99.0 } - wall.length()) < 0.02)
            val boxes = drawnBoxes(plan).filter { it.first in drawn }.map { it.second }
            assertTrue("The figures meet: $boxes", boxes.indices.all { i -> (0 until i).none { RectF.intersects(boxes[i], boxes[it]) } })
        }
        typeFigure("≈0.9", "1.2")
        typeFigure("≈0.2", "1")
        assertTrue("The plan draws ${drawnTexts(plan).keys}", drawnTexts(plan).keys.containsAll(listOf("✓1", "✓1.2")))
        Taps.tap("More")
        Taps.tap("Rotate")
        assertEquals(1.2, drawing.viewModel.currentSketch!!.allWalls[1].getAllDoors().single().objectSize.width.toDouble(), 1e-6)
        assertTrue("The plan draws ${drawnTexts(plan).keys}", drawnTexts(plan).containsKey("✓1.2"))
    }

    /**
     * The door's sheet leaves the door in view above it; after its width's input has closed, a finger on the door opens
     * its sheet again, with the typed width.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDoorStaysInViewAboveItsSheetAndOpensItAgainAfterItsFigure() {
        val drawing = openPlan(WorkspaceStart.openNewWorkspaceWithCreateSheet())
        val plan = drawing.binding.planDrawView
        val scroller = drawing.binding.drawingScroller
        // The plan opens on the middle of its sheet once the screen has drawn; the room is drawn where it shows.
        HomeSteps.waitFor { frame(drawing); scroller.scrollX > 0 }
        val (x, y) = scroller.width / 2f to scroller.height / 2f
        CanvasTouches.drag(drawing.window.decorView, x - 120 to y - 150, x + 120 to y - 150, x + 120 to y + 150)
        HomeSteps.waitFor { drawing.viewModel.currentSketch!!.allWalls.size == 2 }
        Taps.tap("Height")
        Keyboard.enter("2.5")
        val wall = drawing.viewModel.currentSketch!!.allWalls[1]
        putDoorOffTheMiddle(drawing, wall)
        tapWallObject(drawing, wall, wall.getAllDoors().single())
        waitForSheet()
        repeat(5) { frame(drawing); Taps.idle() }
        val door = onScreen(drawing, drawnTexts(plan)["≈0.9"]!!.let { CGPoint(it.x, it.y) })
        val sheet = Taps.nodesWithHost().filter { (_, node) -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Door label 1" } }
            .minOf { it.second.boundsInWindow.top }
        val bar = drawing.binding.meonNavigationBar.let { IntArray(2).also(it::getLocationInWindow)[1] + it.height }
        assertTrue("the door at $door, the screen from the bar at $bar to the sheet at $sheet", door.y > bar && door.y < sheet)

        val at = drawnTexts(plan)["≈0.9"]!!
        typeOnFigure(drawing, CGPoint(at.x, at.y), "1.2")
        tapWallObject(drawing, wall, wall.getAllDoors().single())
        waitForSheet()
        assertTrue(Taps.texts().toString(), Taps.shows("Door label 1") && Taps.shows("1.2 m"))
    }

    /** One Undo of a width typed on the door's figure takes back the stored width too: the plan Rotate reloads draws the door as before. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun undoOfATypedWidthIsKeptInTheSavedPlan() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        val plan = drawing.binding.planDrawView
        val wall = drawing.viewModel.currentSketch!!.allWalls[1]
        putDoorOffTheMiddle(drawing, wall)
        tapWallObject(drawing, wall, wall.getAllDoors().single())
        waitForSheet()
        val at = drawnTexts(plan)["≈0.9"]!!
        typeOnFigure(drawing, CGPoint(at.x, at.y), "1.37")
        // The door's sheet has closed for the figure's input, so the plan's Undo shows.
        Taps.tap("Undo")
        assertTrue("The plan draws ${drawnTexts(plan).keys}", drawnTexts(plan).containsKey("≈0.9"))
        Taps.tap("More")
        Taps.tap("Rotate")
        assertEquals(0.9, drawing.viewModel.currentSketch!!.allWalls[1].getAllDoors().single().objectSize.width.toDouble(), 1e-6)
        assertTrue("The plan draws ${drawnTexts(plan).keys}", drawnTexts(plan).containsKey("≈0.9"))
    }

    /**
     * With a door off the wall's middle and a window beside it, whose figures lie within a finger's reach of each other,
     * a finger on a figure opens that figure's input: the door's and the window's widths each take what is typed there,
     * also with the door's sheet open, which closes for the input. They lie on the plan's first wall, given a length that
     * holds both and turned to the plan's bottom, where its figures show.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFingerOnAFigureOpensThatFiguresInput() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        typeLength(drawing, drawing.viewModel.currentSketch!!.allWalls[0], "2.75")
        repeat(2) { Taps.tap("More"); Taps.tap("Rotate") }
        val wall = drawing.viewModel.currentSketch!!.allWalls[0]
        putDoorOffTheMiddle(drawing, wall)
        putOnWall(drawing, wall, "Window label")
        val (door, window) = wall.getAllDoors().single() to wall.getAllWindows().single()
        // The window's width lies by the door's right distance, the door's width by the window's left distance.
        for ((figure, opening, width) in listOf(Triple("≈1", window, "1.1"), Triple("≈0.9", door, "1.2"))) {
            val at = drawnBoxes(drawing.binding.planDrawView).first { it.first == figure }.second
            typeOnFigure(drawing, CGPoint(at.centerX(), at.centerY()), width)
            assertEquals(figure, width.toDouble(), opening.objectSize.width.toDouble(), 1e-6)
        }
        assertEquals(listOf(120, 110), listOf(door, window).map { (it.objectSize.width * 100).roundToInt() })
        // Once the figure's input has closed no opening is drawn as tapped; with the door's sheet open only the door is.
        assertEquals(listOf(false, false), listOf(door, window).map { it.isObjectTapped })
        tapWallObject(drawing, wall, door)
        waitForSheet()
        assertTrue(Taps.shows("Door label 1") && door.isObjectTapped && !window.isObjectTapped)
        // With the door's sheet open a finger on the window's width opens the window's width, whose typed value changes only the window.
        val figure = { text: String -> drawnBoxes(drawing.binding.planDrawView).first { it.first == text }.second.let { CGPoint(it.centerX(), it.centerY()) } }
        val doorWas = door.distanceFromStartPoint to door.objectSize.width
        typeOnFigure(drawing, figure("✓1.1"), "1.05") {
            HomeSteps.waitFor { "1.1" in Taps.texts() }
            assertTrue(Taps.texts().toString(), Taps.shows("Width") && "1.1" in Taps.texts())
        }
        assertEquals(105, (window.objectSize.width * 100).roundToInt())
        assertEquals(doorWas, door.distanceFromStartPoint to door.objectSize.width)
        // With its sheet open again a finger on the door's width closes the sheet for the width's input, whose typed width is drawn.
        tapWallObject(drawing, wall, door)
        waitForSheet()
        typeOnFigure(drawing, figure("✓1.2"), "1.3") {
            HomeSteps.waitFor { "1.2" in Taps.texts() }
            assertTrue(Taps.texts().toString(), "1.2" in Taps.texts() && !Taps.shows("Door label 1"))
        }
        assertTrue("The plan draws ${drawnTexts(drawing.binding.planDrawView).keys}", drawnTexts(drawing.binding.planDrawView).containsKey("✓1.3"))
        assertFalse(Taps.texts().toString(), Taps.shows("Door label 1"))
    }

    /**
     * The door's sheet's Rotate turns the door's drawn swing a quarter each time, in the wall view's order (outside
     * left, outside right, inside right, inside left, and back), and stores each turn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDoorsRotateTurnsItsDrawnSwingAndStoresIt() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        val wall = drawing.viewModel.currentSketch!!.allWalls[0]
        putDoorOffTheMiddle(drawing, wall)
        val door = wall.getAllDoors().single()
        tapWallObject(drawing, wall, door)
        waitForSheet()
        val first = Drawn.frame(drawing.binding.planDrawView)
        var drawn = first
        listOf(OutsideRightShadow, InsideRightShadow, InsideLeftShadow, OutsideLeftShadow).forEach { type ->
            tapTheSheetsRotate()
            val turned = Drawn.frame(drawing.binding.planDrawView)
            assertFalse("$type", turned.sameAs(drawn))
            assertEquals(type, drawing.viewModel.wallRepository.doorRepository.getDoor(door.uuid).get()?.doorType)
            drawn = turned
        }
        assertTrue(drawn.sameAs(first))
    }

    /**
     * A finger on the door opens its sheet, whose Type turns the door into a window and back: each stays where the door
     * was, with its figures drawn, and is stored: the plan that Rotate reloads from the stored walls holds it in place.
     */
    @Test
    fun typeTurnsADoorIntoAWindowAndBackInPlace() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        val wall = { drawing.viewModel.currentSketch!!.allWalls[0] }
        putDoorOffTheMiddle(drawing, wall())
        val at = wall().wallObjects.single().distanceFromStartPoint
        val figures = { drawnTexts(drawing.binding.planDrawView).keys.filter { it.startsWith("≈") }.sorted() }
        for ((label, kind, width) in listOf(Triple("Window label", "window", "≈1"), Triple("Door label", "door", "≈0.9"))) {
            tapWallObject(drawing, wall(), wall().wallObjects.single())
            waitForSheet()
            Taps.tap("Type")
            waitForSheet()
            Taps.tap(label)
            HomeSteps.waitFor { wall().wallObjects.singleOrNull()?.modelType == kind }
            val drawn = figures()
            assertTrue("$drawn", drawn.size == 3 && width in drawn)
            Taps.tap("Done")
            waitForSheet()
            Taps.tap("More")
            Taps.tap("Rotate")
            assertEquals(kind, wall().wallObjects.single().modelType)
            assertEquals(at, wall().wallObjects.single().distanceFromStartPoint, 0.1f)
            assertEquals(drawn, figures())
        }
    }

    /**
     * The plan's "More" (its context menu, with rename, view wall, rotate and delete): Rotate turns the plan a quarter
     * turn, and View wall leads to the wall view. A door put on the first wall keeps its place along the wall through
     * both, as the plan reloads the saved walls after each.
     */
    @Test
    fun moreRotatesThePlanAndLeadsToTheWallView() {
        val plan = WorkspaceStart.drawRoom(WorkspaceStart.openNewWorkspaceWithCreateSheet()).second
        val drawing = plan.get()
        Taps.tap("Openings")
        waitForSheet()
        Taps.tap("Door label")
        tapWall(drawing, drawing.viewModel.currentSketch!!.allWalls[0])
        val door = { drawing.viewModel.currentSketch!!.allWalls[0].getAllDoors().single() }
        HomeSteps.waitFor { drawing.viewModel.currentSketch!!.allWalls[0].getAllDoors().isNotEmpty() }
        val distance = door().distanceFromStartPoint
        Taps.tap("Done")
        waitForSheet()
        val before = drawing.viewModel.currentSketch!!.allWalls[0].let { it.endPointModel.ucPointF.x - it.startPointModel.ucPointF.x }
        Taps.tap("More")
        assertTrue(Taps.texts().toString(), listOf("Rename", "Rotate", "Delete").all { Taps.shows(it) })
        Taps.tap("Rotate")
        // The first wall ran along x; turned a quarter, it runs along y.
        val wall = drawing.viewModel.currentSketch!!.allWalls[0]
        assertEquals(0.0, (wall.endPointModel.ucPointF.x - wall.startPointModel.ucPointF.x).toDouble(), 1e-3)
        assertEquals(before.toDouble(), abs(wall.endPointModel.ucPointF.y - wall.startPointModel.ucPointF.y).toDouble(), 1e-3)
        assertEquals(distance, door().distanceFromStartPoint, 0.1f)
        // A step after Rotate (which cleared the history), for Undo to offer before the wall view.
        putOnWall(drawing, drawing.viewModel.currentSketch!!.allWalls[1], "Window label")
        Taps.tap("More")
        Taps.tap("View wall")
        val toWallView = HomeSteps.nextStarted(drawing, WallViewActivity::class.java.name)
        assertNotNull(toWallView)
        plan.pause().stop()
        val wallViewScreen = Robolectric.buildActivity(WallViewActivity::class.java, toWallView).setup()
        val wallView = wallViewScreen.get()
        Taps.tap("Back")
        wallViewScreen.pause()
        shadowOf(drawing).receiveResult(toWallView, shadowOf(wallView).resultCode, shadowOf(wallView).resultIntent)
        plan.restart().resume()
        wallViewScreen.stop().destroy()
        assertEquals(distance, door().distanceFromStartPoint, 0.1f)
        // The return reloads the plan into new objects: no Undo is offered for the window's step on the replaced ones,
        // and the window stays.
        assertFalse(Taps.shows("Undo"))
        assertEquals(1, drawing.viewModel.currentSketch!!.allWalls[1].getAllWindows().size)
        // A door put on after the return is taken off by one Undo, once the room height's message over the Undo has gone.
        val after = drawing.viewModel.currentSketch!!.allWalls[1]
        putDoorOffTheMiddle(drawing, after, 0.15f)
        HomeSteps.waitFor { !drawing.viewModel.shouldShowInfoSnackbar.value }
        Taps.tap("Undo")
        assertTrue(after.getAllDoors().isEmpty())
    }

    /**
     * A door put on the middle of a wall whose typed length rescaled the plan goes where the finger is, and keeps its
     * figures when Rotate reloads the saved plan.
     */
    @Test
    fun aDoorOnARescaledWallKeepsItsFiguresThroughRotate() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        val wall = { drawing.viewModel.currentSketch!!.allWalls[0] }
        typeLength(drawing, wall(), "4.2")
        Taps.tap("Openings")
        waitForSheet()
        Taps.tap("Door label")
        tapWall(drawing, wall())
        HomeSteps.waitFor { wall().getAllDoors().isNotEmpty() }
        Taps.tap("Done")
        waitForSheet()
        val figures = { drawnTexts(drawing.binding.planDrawView).keys.filter { it.startsWith("≈") }.sorted() }
        val placed = figures()
        assertTrue("$placed", placed.containsAll(listOf("≈1.7", "≈0.9", "≈1.6")))
        Taps.tap("More")
        Taps.tap("Rotate")
        assertEquals(placed, figures())
    }

    /**
     * On a plan saved once (the app sent to the background and back), the walls' typed lengths place openings against
     * them: after wall 0's length (which rescales the plan) and then wall 1's (which doesn't), a door put by a finger at
     * 66 % of wall 0, and a door near the end of wall 1 and a window in its middle, land under the finger and inside
     * their wall.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun openingsGoUnderTheFingerOnATypedWallOfASavedPlan() {
        val plan = WorkspaceStart.drawRoom(WorkspaceStart.openNewWorkspaceWithCreateSheet()).second
        val drawing = plan.get()
        plan.pause().stop()
        plan.restart().resume()
        HomeSteps.waitFor { !drawing.viewModel.shouldShowInfoSnackbar.value }
        val walls = drawing.viewModel.currentSketch!!.allWalls
        typeLength(drawing, walls[0], "4.5")
        // Wall 1, 6.14 m once the plan is rescaled to wall 0's length; the plan then draws a frame, as a device does.
        typeLength(drawing, walls[1], "7.2")
        frame(drawing)
        listOf(Triple(walls[0], 0.66f, "Door label"), Triple(walls[1], 0.93f, "Door label"), Triple(walls[1], 0.5f, "Window label")).forEach { (wall, part, item) ->
            putDoorOffTheMiddle(drawing, wall, part, item)
            // The wall lists its doors before its windows.
            assertUnderTheFinger(wall, wall.wallObjects.last(), part, item)
        }
        assertEquals(listOf(450, 720), walls.map { (it.length() * 100).roundToInt() })
    }

    /**
     * With Pro, a closed room drawn by a finger, with its height and wall 0's typed length, left by the plan's Back and
     * reopened from the workspace (a double tap on the sketch): each wall ends on the very corner point the next one
     * starts from, and a room object by a finger inside the room (near a wall) goes in, as before the plan was left. The
     * reopened room, with its object, is filled as opaque as before (the plan is painted once).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReopenedPlansWallsShareTheirCornersAndTakeARoomObject() {
        ExportSteps.paidForExport("com.bosch.ptmt.cysano.pro")
        val plan = ExportSteps.floorPlanWithWalls("2.53", closed = true)
        HomeSteps.waitFor { !plan.drawing.viewModel.shouldShowInfoSnackbar.value }
        typeLength(plan.drawing, plan.drawing.viewModel.currentSketch!!.allWalls[0], "3.74")
        HomeSteps.waitFor { !plan.drawing.viewModel.shouldShowInfoSnackbar.value }
        // How opaque the plan and its magnifier paint the room halfway from its middle to wall 2's start, away from its
        // texts and wall 0's object (one pixel of their layout, wherever the plan is scrolled).
        val fill = { d: DrawingActivity ->
            val (walls, plan) = d.viewModel.currentSketch!!.allWalls to d.binding.planDrawView
            val (middle, corner) = roomMiddle(walls) to walls[2].startPointModel.cgPointF
            val at = PointF(plan.left + (middle.x + corner.x) / 2, plan.top + (middle.y + corner.y) / 2)
            val pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).also { (plan.parent as View).draw(Canvas(it).apply { translate(-at.x, -at.y) }) }
            Color.alpha(pixel.getPixel(0, 0))
        }
        val filled = fill(plan.drawing)
        ExportSteps.backToWorkspace(plan)
        val drawing = reopenPlan(plan.workspace)
        val walls = drawing.viewModel.currentSketch!!.allWalls
        assertEquals(4, walls.size)
        walls.indices.forEach { assertSame("wall $it's end, the next wall's start", walls[it].endPointModel, walls[(it + 1) % 4].startPointModel) }
        Taps.tap("Objects")
        waitForSheet()
        Taps.tap("Room label")
        waitForSheet()
        frame(drawing)
        // The finger 12 px inside from wall 0's middle, towards the room's middle (where a finger placed one before leaving).
        val middle = roomMiddle(walls)
        val wall = walls[0].centerPoint.cgPointF
        val off = 12 / hypot(middle.x - wall.x, middle.y - wall.y)
        CanvasTouches.tap(drawing.binding.planDrawView, wall.x + (middle.x - wall.x) * off, wall.y + (middle.y - wall.y) * off)
        HomeSteps.waitFor { drawing.viewModel.currentSketch!!.allUniversalRoomObjects.isNotEmpty() }
        assertEquals(1, drawing.viewModel.currentSketch!!.allUniversalRoomObjects.size)
        // Once the room's highlight (which arming the room object pulses, and which gives it its colour) is over.
        HomeSteps.waitFor { drawing.binding.planDrawView.highlightAnimator?.isRunning != true }
        assertEquals("the reopened room's fill, painted once", filled, fill(drawing))
    }

    /** The room's middle: the average of its walls' start corners, in the plan's coordinates. */
    private fun roomMiddle(walls: List<WallModel>): CGPoint =
        walls.map { it.startPointModel.cgPointF }.let { c -> CGPoint(c.map { it.x }.average().toFloat(), c.map { it.y }.average().toFloat()) }

    /** A double tap on the workspace's sketch reopens its floor plan. */
    private fun reopenPlan(workspace: SketchActivity): DrawingActivity {
        HomeSteps.waitFor { Taps.idle(); Taps.views().any { it is SketchDrawingElement } }
        val thumb = Taps.views().first { it is SketchDrawingElement }
        for (down in SystemClock.uptimeMillis().let { listOf(it, it + 150) }) for ((at, action) in listOf(down to MotionEvent.ACTION_DOWN, down + 50 to MotionEvent.ACTION_UP))
            thumb.dispatchTouchEvent(MotionEvent.obtain(down, at, action, thumb.width / 2f, thumb.height / 2f, 0))
        Taps.idle()
        return Robolectric.buildActivity(DrawingActivity::class.java, HomeSteps.nextStarted(workspace, DrawingActivity::class.java.name)!!).setup().get().also { Taps.idle() }
    }

    /**
     * With Pro bought on Play (test-only: the tests begin behind the purchase gate, where the plan offers no
     * Diagonals), the user closes a room and drags a diagonal between two opposite corners in the diagonals mode; Undo
     * takes it off, Redo puts it back. The room label of the objects sheet then arms a room object, which a tap inside the room places.
     * Run in the native graphics mode, the start command's.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun diagonalJoinsOppositeCornersOfAClosedRoomAndARoomObjectGoesInIt() {
        ExportSteps.paidForExport("com.bosch.ptmt.cysano.pro")
        val drawing = openPlan(WorkspaceStart.openNewWorkspaceWithCreateSheet())
        val plan = drawing.binding.planDrawView
        // (A drag begins once the finger has moved a little: the first corner lands at x = 60.)
        drawClosedRoom(drawing)
        assertFalse(drawing.viewModel.currentSketch!!.isSketchOpen)

        Taps.tap("Diagonals")
        waitForSheet()
        CanvasTouches.drag(plan, 60f to 100f, 280f to 400f)
        val diagonals = { drawing.viewModel.currentSketch!!.allWalls.filter { it.isDiagonal } }
        HomeSteps.waitFor { diagonals().isNotEmpty() }
        assertEquals(1, diagonals().size)
        val diagonal = diagonals().single()
        assertEquals(sqrt(2.2 * 2.2 + 3.0 * 3.0), diagonal.length(), 1e-3)

        Taps.tap("Undo")
        waitForSheet()
        assertTrue(diagonals().isEmpty())
        Taps.tap("Redo")
        waitForSheet()
        assertEquals(1, diagonals().size)

        Taps.tap("Objects")
        waitForSheet()
        Taps.tap("Room label")
        waitForSheet()
        // The plan finds the room from its outline, which it builds as it draws a frame (as on a device).
        frame(drawing)
        CanvasTouches.tap(plan, 200f, 200f)
        HomeSteps.waitFor { drawing.viewModel.currentSketch!!.allUniversalRoomObjects.isNotEmpty() }
        assertEquals(1, drawing.viewModel.currentSketch!!.allUniversalRoomObjects.size)
    }

    /**
     * With Pro, a new plan without walls: in the diagonals mode a finger dragged across the plan finds no corner to start
     * a diagonal from, so the plan stays empty and the screen stays open.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDragInTheDiagonalsModeOfAnEmptyPlanDrawsNothing() {
        ExportSteps.paidForExport("com.bosch.ptmt.cysano.pro")
        val drawing = openPlan(WorkspaceStart.openNewWorkspaceWithCreateSheet())
        Taps.tap("Diagonals")
        waitForSheet()
        CanvasTouches.drag(drawing.binding.planDrawView, 60f to 100f, 280f to 400f)
        Taps.idle()
        assertTrue(drawing.viewModel.currentSketch?.allWalls.orEmpty().isEmpty())
        assertFalse(drawing.isFinishing)
    }

    /**
     * With Pro, a diagonal dragged from a closed room's lower right corner to its upper left one keeps the direction it
     * was drawn in once the plan has drawn its label: it starts where the finger began.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDiagonalKeepsTheDirectionItWasDrawnIn() {
        ExportSteps.paidForExport("com.bosch.ptmt.cysano.pro")
        val drawing = openPlan(WorkspaceStart.openNewWorkspaceWithCreateSheet())
        drawClosedRoom(drawing)
        Taps.tap("Diagonals")
        waitForSheet()
        CanvasTouches.drag(drawing.binding.planDrawView, 280f to 400f, 60f to 100f)
        val diagonals = { drawing.viewModel.currentSketch!!.allWalls.filter { it.isDiagonal } }
        HomeSteps.waitFor { diagonals().isNotEmpty() }
        frame(drawing)
        val diagonal = diagonals().single()
        assertTrue(diagonal.startPointModel.position.x > diagonal.endPointModel.position.x)
    }

    /**
     * With Pro, a closed room's open middle, away from its walls: a drag there (no add mode) moves the plan, and once the
     * objects sheet's room label arms a room object, a finger there places it under the finger (1 x 1 m, its centre).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFingerInARoomsOpenMiddleInRoomObjectModePlacesTheObjectThere() {
        ExportSteps.paidForExport("com.bosch.ptmt.cysano.pro")
        val drawing = openPlan(WorkspaceStart.openNewWorkspaceWithCreateSheet())
        Taps.idle()
        frame(drawing)
        // The room is drawn where the window shows the plan.
        CanvasTouches.drag(drawing.window.decorView, 100f to 200f, 340f to 200f, 340f to 500f, 100f to 500f, 100f to 200f)
        val sketch = drawing.viewModel.currentSketch!!
        HomeSteps.waitFor { sketch.allWalls.size == 4 }
        assertFalse(sketch.isSketchOpen)
        val middle = roomMiddle(sketch.allWalls)
        val before = onScreen(drawing, middle)
        pan(drawing, before, PointF(before.x - 40f, before.y - 60f))
        assertEquals(before.y - 60f, onScreen(drawing, middle).y, 2f)

        Taps.tap("Objects")
        waitForSheet()
        Taps.tap("Room label")
        waitForSheet()
        frame(drawing)
        onScreen(drawing, middle).let { CanvasTouches.tap(drawing.window.decorView, it.x, it.y) }
        HomeSteps.waitFor { sketch.allUniversalRoomObjects.isNotEmpty() }
        assertEquals("room objects after a finger in the room's middle", 1, sketch.allUniversalRoomObjects.size)
        val (thing, finger) = sketch.allUniversalRoomObjects.single() to sketch.createPointWithPosition(middle).ucPointF
        assertEquals(finger.x, thing.startPoint[0] + .5f, .01f)
        assertEquals(finger.y, thing.startPoint[1] + .5f, .01f)
    }

    /**
     * With Pro Export bought on Play (test-only), the plan's Objects opens the objects sheet, not the plans. With a room
     * height, its wall label arms a wall object, which a finger on a wall places: the measurement strip, once the plan
     * resumes from the background (saved), has no reading for its depth, which nobody took. After the wall's typed length
     * a finger puts a door beside the object.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun proExportOpensObjects() {
        ExportSteps.paidForExport()
        val plan = ExportSteps.floorPlanWithWalls("2.59")
        Taps.tap("Objects")
        waitForSheet()
        // Robolectric keeps one queue of the screens all activities started, where home's introduction may still wait:
        // of those, none is the plans (the subscription screen).
        val started = generateSequence { shadowOf(plan.drawing).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse("$started", com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity::class.java.name in started)
        assertTrue(Taps.texts().toString(), Taps.shows("Wall label"))
        Taps.tap("Wall label")
        waitForSheet()
        val wall = plan.drawing.viewModel.currentSketch!!.allWalls[0]
        tapWall(plan.drawing, wall)
        HomeSteps.waitFor { wall.allUniversalWallObjects.isNotEmpty() }
        assertEquals(1, wall.allUniversalWallObjects.size)
        Taps.tap("Done")
        // The strip loads its readings as the plan resumes, here back from the background, which saves the plan.
        plan.screen.pause().stop()
        plan.screen.restart().resume()
        HomeSteps.waitFor { Taps.shows("Show all") }
        assertFalse(Taps.texts().toString(), "0 m" in Taps.texts())
        // The wall's typed length leaves room for a door beside the object, where a finger puts it.
        HomeSteps.waitFor { !plan.drawing.viewModel.shouldShowInfoSnackbar.value }
        typeLength(plan.drawing, wall, "4.5")
        putDoorOffTheMiddle(plan.drawing, wall, .66f)
        assertNull(plan.drawing.viewModel.placementHint.value)
        val (door, thing) = wall.getAllDoors().single() to wall.allUniversalWallObjects.single()
        assertTrue("door at ${door.startPoint[0]}, object to ${thing.startPoint[0] + thing.size[0]}", door.startPoint[0] >= thing.startPoint[0] + thing.size[0])
    }

    /**
     * A wall that holds a door takes a typed length (tapped in its middle, by the door) and then a window, which the
     * rescaled wall has room for beside the door; the openings' figures and the walls' estimates read on white, and apart.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWallWithADoorTakesItsLengthAndAWindow() {
        val drawing = WorkspaceStart.openDrawingWithRoom()
        val wall = drawing.viewModel.currentSketch!!.allWalls[0]
        putOnWall(drawing, wall, "Door label")
        typeLength(drawing, wall, "5")
        assertEquals(5.0, wall.measuredLength, 1e-6)
        Taps.tap("Openings")
        waitForSheet()
        Taps.tap("Window label")
        tapWall(drawing, wall)
        HomeSteps.waitFor { wall.wallObjects.size == 2 }
        assertEquals(2, wall.wallObjects.size)
        Taps.tap("Done")
        waitForSheet()
        val estimates = drawnBoxes(drawing.binding.planDrawView).filter { it.first.startsWith("≈") }
        assertTrue("$estimates", estimates.size > 2 && estimates.all { ColorUtils.calculateContrast(it.third, Color.WHITE) >= 4.5 })
        // The door's and the window's figures read apart, on the plan and in the plan's picture as the PDF draws it.
        val picture = SketchThumbnailView(drawing).apply { setContentPadding(.5f); setSketch(drawing.viewModel.currentSketch!!); displayMode = DisplayMode.EXPORT }
        picture.layout(0, 0, picture.viewport.width, picture.viewport.height)
        listOf(drawing.binding.planDrawView, picture).forEach { view ->
            val texts = drawnBoxes(view).filter { it.first.isNotEmpty() }
            assertTrue("$texts", texts.indices.all { i -> (0 until i).none { RectF.intersects(texts[i].second, texts[it].second) } })
        }
        // Each opening's figure reads whole, apart from the lines drawn (the window's outline too), also zoomed out, where
        // the door's own figures come close; a wall's length stands on its own line.
        repeat(2) {
            val drawn = drawnBoxes(drawing.binding.planDrawView)
            val lengths = drawing.viewModel.currentSketch!!.allWalls.mapNotNull { it.wallsLabelCenterPoints }
            drawn.filter { (text, box) -> text.isNotEmpty() && lengths.none { box.contains(it.x, it.y) } }.forEach { (text, box) ->
                val met = drawn.filter { it.second !== box && RectF.intersects(it.second, box) }
                assertTrue("$text at $box meets $met", met.isEmpty())
            }
            pinch(drawing, 5f, 650f, 400f, 200f)
        }
    }

    /**
     * The plan in its window (native graphics): once the screen has drawn a frame, the user draws two walls where the
     * screen shows the plan, through the window. A drag on the plan's empty part moves it with the finger, a pinch zooms
     * it out, and the window's pixels show the wall where it lies (not one flat sheet colour). Rotate turns the room in
     * place, so it still shows.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun planPansZoomsAndShowsItsWalls() {
        val drawing = openPlan(WorkspaceStart.openNewWorkspaceWithCreateSheet())
        Taps.idle()
        frame(drawing)
        CanvasTouches.drag(drawing.window.decorView, 100f to 200f, 300f to 200f, 300f to 500f)
        HomeSteps.waitFor { drawing.viewModel.currentSketch!!.allWalls.size == 2 }
        val walls = { drawing.viewModel.currentSketch!!.allWalls }

        val before = middleOnScreen(drawing, walls()[1])
        pan(drawing, PointF(300f, 700f), PointF(260f, 620f))
        val after = middleOnScreen(drawing, walls()[1])
        assertEquals(before.x - 40f, after.x, 2f)
        assertEquals(before.y - 80f, after.y, 2f)

        val length = lengthOnScreen(drawing, walls()[1])
        pinch(drawing, 5f, 650f, 400f, 200f)
        assertTrue("the wall shows ${lengthOnScreen(drawing, walls()[1])} px long, $length before", lengthOnScreen(drawing, walls()[1]) < length * 0.8f)

        val shot = frame(drawing)
        val (start, end) = walls()[1].let { onScreen(drawing, it.startPointModel.cgPointF) to onScreen(drawing, it.endPointModel.cgPointF) }
        val along = (0..50).map { shot.getPixel((start.x + (end.x - start.x) * it / 50).toInt(), (start.y + (end.y - start.y) * it / 50).toInt()) }
        assertTrue("the pixels along the wall: ${along.toSet().map { Integer.toHexString(it) }}", along.any { it != Color.WHITE && it != 0xFFFEF7FF.toInt() })

        Taps.tap("More")
        Taps.tap("Rotate")
        walls().forEach { wall ->
            val at = middleOnScreen(drawing, wall)
            assertTrue("a turned wall's middle lies at $at", at.x in 0f..shot.width.toFloat() && at.y in 0f..shot.height.toFloat())
        }
    }

    /** A finger on the plan's figure drawn at [at] (plan coordinates), past the plan's half second between edits, [input] read, and [value] typed into its input. */
    private fun typeOnFigure(drawing: DrawingActivity, at: CGPoint, value: String, input: () -> Unit = {}) {
        Thread.sleep(500)
        onScreen(drawing, at).let { CanvasTouches.tap(drawing.window.decorView, it.x, it.y) }
        input()
        Keyboard.enter(value)
    }

    /** Puts [item] from the Openings sheet on the wall's middle, then Done closes the sheet. */
    private fun putOnWall(drawing: DrawingActivity, wall: WallModel, item: String) {
        val before = wall.wallObjects.size
        Taps.tap("Openings")
        waitForSheet()
        Taps.tap(item)
        tapWall(drawing, wall)
        HomeSteps.waitFor { wall.wallObjects.size > before }
        Taps.tap("Done")
        waitForSheet()
    }

    /** Puts a door (or [item]) from the Openings sheet a third (or [part]) along the wall, off its middle, which a finger gives to the wall. */
    private fun putDoorOffTheMiddle(drawing: DrawingActivity, wall: WallModel, part: Float = 1 / 3f, item: String = "Door label") {
        val before = wall.wallObjects.size
        Taps.tap("Openings")
        waitForSheet()
        Taps.tap(item)
        val (start, end) = wall.startPointModel.cgPointF to wall.endPointModel.cgPointF
        CanvasTouches.tap(drawing.binding.planDrawView, start.x + (end.x - start.x) * part, start.y + (end.y - start.y) * part)
        HomeSteps.waitFor { wall.wallObjects.size > before }
        Taps.tap("Done")
        waitForSheet()
    }

    /** The [opening] put by a finger [part] along the wall lies under the finger and ends on the wall (its place and width in metres). */
    private fun assertUnderTheFinger(wall: WallModel, opening: WallObject, part: Float, item: String) {
        val (left, right) = opening.startPoint[0].toDouble() to opening.startPoint[0].toDouble() + opening.size[0]
        val at = part * wall.length()
        assertTrue("$item from $left to $right, the finger at $at on a wall of ${wall.length()}", at in left..right && right <= wall.length())
    }

    /**
     * A finger on the Rotate of the door's sheet, whose bar lies over the plan's own bar of the same items (which
     * Taps.tap would aim at, as both are in one window).
     */
    private fun tapTheSheetsRotate() {
        waitForSheet()
        val (host, node) = Taps.nodesWithHost().filter { (_, node) -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Rotate" } }
            .minBy { it.second.boundsInWindow.top }
        CanvasTouches.tap(host, node.boundsInWindow.center.x, node.boundsInWindow.center.y)
    }

    /** The user drags a closed room of four walls on the plan. */
    private fun drawClosedRoom(drawing: DrawingActivity) {
        CanvasTouches.drag(drawing.binding.planDrawView, 40f to 100f, 280f to 100f, 280f to 400f, 40f to 400f, 40f to 100f)
        HomeSteps.waitFor { drawing.viewModel.currentSketch!!.allWalls.size == 4 }
    }

    /** The workspace's create sheet's "Create sketch" opens its floor plan. */
    private fun openPlan(workspace: SketchActivity): DrawingActivity = openPlanScreen(workspace).get()

    /** As openPlan, giving the floor plan screen's controller. */
    private fun openPlanScreen(workspace: SketchActivity): ActivityController<DrawingActivity> {
        Taps.tap("Create sketch")
        val toDrawing = HomeSteps.nextStarted(workspace, DrawingActivity::class.java.name)!!
        return Robolectric.buildActivity(DrawingActivity::class.java, toDrawing).setup().also { Taps.idle() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun typedWallLengthsFitThePlan() {
        val drawing = openPlan(WorkspaceStart.openNewWorkspaceWithCreateSheet())
        drawClosedRoom(drawing)
        val (first, second) = drawing.viewModel.currentSketch!!.allWalls
        typeLength(drawing, first, "4.2")
        assertEquals(4.2, first.measuredLength, 1e-6)
        typeLength(drawing, second, "3")
        assertEquals(3.0, second.measuredLength, 1e-6)
        // The wall opposite the second one, estimated, reads the length the room now gives it at once.
        assertTrue("the plan draws ${drawnTexts(drawing.binding.planDrawView).keys}", drawnTexts(drawing.binding.planDrawView).containsKey("≈3"))

        // Both walls now have their typed lengths in the plan and still meet at their corner.
        assertEquals(4.2, first.length(), 1e-3)
        assertEquals(3.0, second.length(), 1e-3)
        assertEquals(first.endPointModel.ucPointF.x, second.startPointModel.ucPointF.x, 1e-3f)
        assertEquals(first.endPointModel.ucPointF.y, second.startPointModel.ucPointF.y, 1e-3f)

        // The plan draws the typed length beside its wall, off the wall's grip (56 x 30 at the plan's zoom); a tap on
        // it (half a second after the last edit, see typeLength) opens the length's input.
        val texts = drawnTexts(drawing.binding.planDrawView)
        val at = texts["✓4.2"] ?: throw AssertionError("The plan draws $texts")
        val middle = first.centerPoint.cgPointF
        assertTrue("drawn at $at, the wall's middle at $middle", hypot(at.x - middle.x, at.y - middle.y) > 30 / drawing.viewModel.currentSketch!!.zoomScale)
        Thread.sleep(500)
        CanvasTouches.tap(drawing.binding.planDrawView, at.x, at.y)
        Keyboard.enter("4.5")
        assertEquals(4.5, first.measuredLength, 1e-6)
    }

    /**
     * A length typed for the plan's only measured wall rescales the plan: one Undo takes back the length with its rescale,
     * one Redo brings both back. So does a second wall's length, which moves the room's corners: one Undo gives every wall
     * (length and corners) as before it, one Redo as after it. On a plan saved once (sent to the background and back), a
     * door a finger puts near the typed wall's end lies under the finger and on the wall after each Redo and Undo.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun oneUndoTakesBackALengthWithItsRescale() {
        val plan = openPlanScreen(WorkspaceStart.openNewWorkspaceWithCreateSheet())
        val drawing = plan.get()
        drawClosedRoom(drawing)
        Taps.tap("Height")
        Keyboard.enter("2.9")
        HomeSteps.waitFor { !drawing.viewModel.shouldShowInfoSnackbar.value }
        plan.pause().stop()
        plan.restart().resume()
        HomeSteps.waitFor { !drawing.viewModel.shouldShowInfoSnackbar.value }
        val walls = drawing.viewModel.currentSketch!!.allWalls
        // Each wall's length in cm, then its typed length and its start corner.
        val lengths = { walls.map { (it.length() * 100).roundToInt() } + walls.map { (it.measuredLength * 100).roundToInt() } +
            walls.map { it.startPointModel.ucPointF.let { p -> (p.x * 100).roundToInt() to (p.y * 100).roundToInt() } } }
        val drawn = lengths()
        typeLength(drawing, walls[0], "4.37")
        HomeSteps.waitFor { lengths()[0] == 437 }
        val scaled = lengths()
        // After each Redo and Undo, a door a finger puts near the typed wall's end lies under the finger and on the wall
        // (the plan draws a frame first, as a device does after each Undo and Redo).
        val doorUnderTheFinger = { wall: WallModel ->
            frame(drawing)
            putDoorOffTheMiddle(drawing, wall, 0.9f)
            assertUnderTheFinger(wall, wall.getAllDoors().single(), 0.9f, "the door")
        }
        // The second wall's length (drawn 5.96 long) moves the room's corners without rescaling the plan.
        typeLength(drawing, walls[1], "3.2")
        HomeSteps.waitFor { lengths()[1] == 320 }
        HomeSteps.waitFor { !drawing.viewModel.shouldShowInfoSnackbar.value }
        // One Undo gives the lengths before the typed one, one Redo those after it; a door goes under the finger after the
        // Redo, and again after two Undo taps take back that door and the length.
        val undoThenRedo = { before: List<Any>, after: List<Any>, wall: WallModel ->
            Taps.tap("Undo")
            assertEquals(before, lengths())
            Taps.tap("Redo")
            assertEquals(after, lengths())
            doorUnderTheFinger(wall)
            Taps.tap("Undo")
            Taps.tap("Undo")
            assertEquals(before, lengths())
            doorUnderTheFinger(wall)
        }
        undoThenRedo(scaled, lengths(), walls[1])
        Taps.tap("Undo")
        // The first length: its Undo takes back the rescale too.
        undoThenRedo(drawn, scaled, walls[0])
    }

    /**
     * A typed length taken back by one Undo and brought back by one Redo is saved as measured with its typed value, as
     * without them: the plan's first length (which rescales it) and a later one. Saved after its Undo alone, the later
     * wall holds the estimate the plan gives it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun undoAndRedoOfATypedLengthKeepItMeasuredInTheSavedPlan() {
        val plan = openPlanScreen(WorkspaceStart.openNewWorkspaceWithCreateSheet())
        val drawing = plan.get()
        drawClosedRoom(drawing)
        val wall = { i: Int -> drawing.viewModel.currentSketch!!.allWalls[i] }
        // The plan left (saved) and back: the stored wall's length entry, its state and value in cm.
        val stored = { i: Int ->
            plan.pause().stop()
            plan.restart().resume()
            HomeSteps.waitFor { !drawing.viewModel.shouldShowInfoSnackbar.value }
            drawing.viewModel.wallRepository.getWall(wall(i).uuid).get()!!.getAssociatedMeasurements()!!.length.value
                ?.measuredElementParams?.let { "${it.state} ${(it.measurement.value * 100).roundToInt()}" }
        }
        listOf(0 to "4.37", 1 to "3.57").forEach { (i, length) ->
            typeLength(drawing, wall(i), length)
            HomeSteps.waitFor { !drawing.viewModel.shouldShowInfoSnackbar.value }
            frame(drawing)
            Taps.tap("Undo")
            frame(drawing)
            if (i == 1) assertEquals("proposed ${(wall(1).length() * 100).roundToInt()}", stored(1))
            Taps.tap("Redo")
            frame(drawing)
            assertEquals("measured ${(length.toDouble() * 100).roundToInt()}", stored(i))
        }
    }

    /**
     * A long side wall of a closed room, the plan's only measured one, leaves the whole room with its figures shown in
     * the middle of the screen below its top bar; so do the other three walls' lengths, typed with a door and a window on
     * the room.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongSingleWallLeavesTheRoomCentred() {
        val drawing = openPlan(WorkspaceStart.openNewWorkspaceWithCreateSheet())
        val scroller = drawing.binding.drawingScroller
        // The plan opens on the middle of its sheet once the screen has drawn.
        HomeSteps.waitFor { frame(drawing); scroller.scrollX > 0 }
        val (x, y) = scroller.width / 2f to scroller.height / 2f
        CanvasTouches.drag(drawing.window.decorView, x - 120 to y - 150, x + 120 to y - 150, x + 120 to y + 150, x - 120 to y + 150, x - 120 to y - 150)
        HomeSteps.waitFor { drawing.viewModel.currentSketch!!.allWalls.size == 4 }
        val walls = drawing.viewModel.currentSketch!!.allWalls
        typeLength(drawing, walls[1], "18.75")
        HomeSteps.waitFor { abs(walls[1].length() - 18.75) < 1e-3 }
        assertRoomShownCentred(drawing)
        // A door and a window go on the room; the other walls' typed lengths reshape it, and it is fitted again each time.
        Thread.sleep(500) // the plan ignores an edit within half a second of the one before (see typeLength)
        Taps.tap("Height")
        Keyboard.enter("2.5")
        listOf("Door label" to walls[0], "Window label" to walls[2]).forEach { (item, wall) ->
            putOnWall(drawing, wall, item)
        }
        listOf(0 to "9", 2 to "9", 3 to "18.75").forEach { (i, length) ->
            typeLength(drawing, walls[i], length)
            HomeSteps.waitFor { abs(walls[i].length() - length.toDouble()) < 1e-3 }
        }
        assertEquals(listOf(1, 0, 1, 0), walls.map { it.wallObjects.size })
        assertRoomShownCentred(drawing)
    }

    /** What the plan draws (the walls' figures and their lines) lies on screen within the scroller between the top bar and the controls below the plan, centred there. */
    private fun assertRoomShownCentred(drawing: DrawingActivity) {
        val scroller = drawing.binding.drawingScroller
        val drawn = drawnBoxes(drawing.binding.planDrawView).flatMap { (_, box) -> listOf(CGPoint(box.left, box.top), CGPoint(box.right, box.bottom)) }.map { onScreen(drawing, it) }
        val room = RectF(drawn.minOf { it.x }, drawn.minOf { it.y }, drawn.maxOf { it.x }, drawn.maxOf { it.y })
        val bar = drawing.binding.meonNavigationBar.let { IntArray(2).also(it::getLocationInWindow)[1] + it.height }
        val corner = IntArray(2).also(scroller::getLocationInWindow)
        // The controls below the plan begin with the row of the measurement strip, its Bluetooth tools and Undo.
        val controls = IntArray(2).also(drawing.findViewById<View>(R.id.menu_undo)::getLocationInWindow)[1]
        val shown = RectF(corner[0].toFloat(), bar.toFloat(), corner[0] + scroller.width.toFloat(), minOf(corner[1] + scroller.height, controls).toFloat())
        assertTrue("the room with its figures at $room, the screen between the bar and the controls $shown", shown.contains(room))
        assertEquals(shown.centerX(), room.centerX(), 5f)
        assertEquals(shown.centerY(), room.centerY(), 10f) // the fit also leaves the 10 dp above that row free
    }
}
