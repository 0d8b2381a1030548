package com.bosch.ptmt.cysano.ui.sketch

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.util.UndoManager
import androidx.core.graphics.ColorUtils
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.drawing.PlanTouches
import com.bosch.ptmt.cysano.ui.sketch.undo.setNoteOriginInSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.setPhotoOriginInSketch
import com.bosch.ptmt.cysano.ui.view.BaseResizeableLayout
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.github.michaelbull.result.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Home's "+" and "Workspace" store a new canvas and open the workspace (sketch) screen on it, whose create
 * sheet offers a sketch, a photo and a note. A note written there shows on the workspace at once; the workspace's own
 * "+" opens the sheet again for a second item; the note's sheet renames the note and deletes it, and Undo brings it back; a
 * sketch just drawn shows in view, drawn as its thumbnail; a sketch's sheet renames it; a long press on a sketch closes its
 * sheet to start its drag; the workspace's "Make copy" stores a copy that holds copies of its items.
 */
@RunWith(AppTestRunner::class)
class SketchJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun homeCreatesAndOpensAWorkspace() {
        val toSketch = WorkspaceStart.homeCreatesWorkspace()
        assertEquals(SketchActivity::class.java.name, toSketch.component!!.className)

        val sketch = Robolectric.buildActivity(SketchActivity::class.java, toSketch).setup().get()
        val viewModel = WorkspaceStart.viewModel(sketch)
        HomeSteps.waitFor { viewModel.canvasModel != null }

        assertTrue(sketch.supportFragmentManager.findFragmentById(R.id.container) is SketchFragment)
        assertEquals(toSketch.getStringExtra("canvas_uuid"), viewModel.canvasModel?.uuid)
        assertFalse(sketch.isFinishing)
        // A new workspace offers what can go on it.
        HomeSteps.waitFor { Taps.shows("Create sketch") }
        assertTrue(Taps.shows("Photo") && Taps.shows("Note 0"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewNoteShowsAtOnceAndTheWorkspaceTakesASecondItem() {
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        val note = WorkspaceStart.writeNote(workspace, "Skirting board")

        // The note shows on the workspace without reopening it.
        HomeSteps.waitFor { noteViews(workspace).isNotEmpty() }
        assertEquals(listOf(note.noteUuid), noteViews(workspace).map { (it.dataItem as NoteModel).uuid })

        // The workspace's "+" offers the create sheet again; a photo goes on beside the note.
        WorkspaceStart.openCreateSheet()
        val (_, toMarkup, markup) = WorkspaceStart.takePhoto(workspace)
        WorkspaceStart.backToWorkspace(workspace, toMarkup, markup)
        val stored = stored(WorkspaceStart.viewModel(workspace).canvasModel!!.uuid)
        assertEquals(listOf(note.noteUuid), stored.noteReferences())
        assertEquals(listOf(toMarkup.getStringExtra("KEY_PICTURE_ID")), stored.solneZaReferences())

        // A tap on the note opens its sheet: Rename opens the rename dialog, whose Rename stores the typed name.
        val noteView = noteViews(workspace).single()
        val saved = { note.noteViewModel.noteRepository.getLocalNote(note.noteUuid!!).get() }
        CanvasTouches.tap(noteView, noteView.width / 2f, noteView.height / 2f)
        Taps.tap(app.getString(R.string.rename_0))
        Taps.type(saved()!!.name, "Tiles")
        Taps.tap(app.getString(R.string.rename))
        assertEquals("Tiles", saved()!!.name)
        // Delete (confirmed) takes it off the workspace.
        CanvasTouches.tap(noteView, noteView.width / 2f, noteView.height / 2f)
        Taps.tap(app.getString(R.string.delete_0))
        Taps.tap(app.getString(R.string.delete_0))
        HomeSteps.waitFor { stored(stored.uuid).noteReferences().isEmpty() }
        assertEquals(emptyList<String>(), stored(stored.uuid).noteReferences())
        // The workspace's Undo brings it back.
        Taps.tap(app.getString(R.string.undo))
        HomeSteps.waitFor { stored(stored.uuid).noteReferences().isNotEmpty() }
        assertEquals(listOf(note.noteUuid), stored(stored.uuid).noteReferences())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongPressOnASketchClosesItsSheet() {
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        PlanTouches.frame(workspace) // the user looks: a drawn frame runs the scroll's animation, as on a device
        val (toDrawing, drawing) = WorkspaceStart.drawRoom(workspace)
        PlanTouches.typeLength(drawing.get(), drawing.get().viewModel.currentSketch!!.allWalls[0], "4.2")
        drawing.get().onBackPressed()
        HomeSteps.waitFor { drawing.get().isFinishing }
        shadowOf(workspace).receiveResult(toDrawing, shadowOf(drawing.get()).resultCode, shadowOf(drawing.get()).resultIntent)
        drawing.pause().stop().destroy()
        HomeSteps.waitFor { Taps.idle(); shownSketch(workspace) != null }
        PlanTouches.frame(workspace)

        // The sketch just drawn is drawn as its thumbnail (no rings at the free wall ends, as in the editor), in view.
        val sketch = shownSketch(workspace)!!
        val drawn = Drawn.frame(sketch)
        val pixels = IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }
        assertEquals(0, pixels.count { it == app.getColor(R.color.free_end_circle_color) })
        val corner = IntArray(2).also { sketch.getLocationInWindow(it) }
        val window = workspace.window.decorView
        assertTrue(Rect(0, 0, window.width, window.height).contains(corner[0] + sketch.width / 2, corner[1] + sketch.height / 2))

        // A tap on the sketch opens its sheet, whose Rename renames the room.
        CanvasTouches.tap(sketch, sketch.width / 2f, sketch.height / 2f)
        Taps.tap(app.getString(R.string.rename_0))
        Taps.type("Room label 1", "Kitchen")
        Taps.tap(app.getString(R.string.rename))
        HomeSteps.waitFor { Taps.shows("Kitchen") }
        assertTrue(Taps.shows("Kitchen"))
        // Its thumbnail draws the sketch's new name and the walls' lengths: the typed one (the only one, so the plan is
        // scaled to it: no brackets) and the estimated one.
        val drawnTexts = PlanTouches.drawnTexts(shownSketch(workspace)!!).keys
        assertTrue("the thumbnail draws $drawnTexts", drawnTexts.containsAll(listOf("Kitchen", "✓4.2")) && drawnTexts.any { it.startsWith("≈") })
        // The estimate reads on white as drawn, small as it is: the darkest tenth of its ink at 4.5:1 or more.
        val (shot, estimate) = shownSketch(workspace)!!.let { Drawn.frame(it) to PlanTouches.drawnBoxes(it).first { t -> t.first.startsWith("≈") }.second }
        val ink = (estimate.left.toInt()..estimate.right.toInt()).flatMap { x -> (estimate.top.toInt()..estimate.bottom.toInt()).map { y -> shot.getPixel(x, y) or 0xFF000000.toInt() } }
            .filter { it != Color.WHITE }.map { ColorUtils.calculateContrast(it, Color.WHITE) }.sortedDescending()
        assertTrue("${ink[ink.size / 10]}", ink[ink.size / 10] >= 4.5)
        HomeSteps.waitFor { WorkspaceStart.viewModel(workspace).bottomSheetWorkspaceItemDialogData.value != null }
        assertNotNull(WorkspaceStart.viewModel(workspace).bottomSheetWorkspaceItemDialogData.value)

        CanvasTouches.longPress(sketch, sketch.width / 2f, sketch.height / 2f)
        assertNull(WorkspaceStart.viewModel(workspace).bottomSheetWorkspaceItemDialogData.value)
    }

    @Test
    fun aCopiedWorkspaceHoldsCopiesOfItsItems() {
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        val note = WorkspaceStart.writeNote(workspace, "Skirting board")
        val original = WorkspaceStart.viewModel(workspace).canvasModel!!

        Taps.tap(app.getString(R.string.menu))
        Taps.tap(app.getString(R.string.make_copy))
        HomeSteps.waitFor { workspace.isFinishing }

        val copy = CanvasModel.getAllMainCanvas().single { it.name == original.name + " " + app.getString(R.string.copy) }
        assertNotEquals(original.uuid, copy.uuid)
        val copiedNote = copy.noteReferences().single()
        assertNotEquals(note.noteUuid, copiedNote)
    }

    /** A photo's place in a sketch set while undo recording is off (as an undo replays it) is still taken and stored. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoPlacedInASketchWithoutUndoRecordingIsStored() {
        val (workspace, toMarkup, markup) = WorkspaceStart.addPhoto()
        WorkspaceStart.backToWorkspace(workspace, toMarkup, markup)
        val viewModel = WorkspaceStart.viewModel(workspace)
        val photo = viewModel.solneZaRepository.getLocalSolneZa(toMarkup.getStringExtra("KEY_PICTURE_ID")!!).get()!!
        val undoManager = UndoManager()

        UndoManager.executeWithoutUndoRegistration(undoManager) { viewModel.setPhotoOriginInSketch(undoManager, photo, UCPoint(12f, 34f)) }
        assertEquals(UCPoint(12f, 34f), viewModel.solneZaRepository.getLocalSolneZa(photo.uuid).get()!!.attachableProperties.originUCPoint)
    }

    /** A note's place in a sketch set while undo recording is off is still taken and stored, as a photo's is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNotePlacedInASketchWithoutUndoRecordingIsStored() {
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        val note = WorkspaceStart.writeNote(workspace, "Skirting board")
        val viewModel = WorkspaceStart.viewModel(workspace)
        val stored = viewModel.noteRepository.getLocalNote(note.noteUuid!!).get()!!
        val undoManager = UndoManager()

        UndoManager.executeWithoutUndoRegistration(undoManager) { viewModel.setNoteOriginInSketch(undoManager, stored, UCPoint(12f, 34f)) }
        assertEquals(UCPoint(12f, 34f), viewModel.noteRepository.getLocalNote(stored.uuid).get()!!.attachableProps().originUCPoint)
    }

    private fun stored(uuid: String): CanvasModel = CanvasModel.getAllMainCanvas().single { it.uuid == uuid }

    private fun noteViews(workspace: Activity): List<BaseResizeableLayout> =
        descendants(workspace.window.decorView).filterIsInstance<BaseResizeableLayout>().filter { it.isShown && it.dataItem is NoteModel }

    private fun shownSketch(workspace: Activity): SketchDrawingElement? =
        descendants(workspace.window.decorView).filterIsInstance<SketchDrawingElement>().firstOrNull { it.isShown && it.width > 0 }

    private fun descendants(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()
}
