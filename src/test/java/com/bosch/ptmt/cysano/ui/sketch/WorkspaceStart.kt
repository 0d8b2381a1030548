package com.bosch.ptmt.cysano.ui.sketch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.ViewModelProvider
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The way a user reaches a new workspace: launcher -> splash -> home, home's "+" and "Workspace", then the sketch
 * screen built from the intent home starts. Used by the canvas job tests, and the steps from there that
 * several of them share: a drawn room, a photo taken into the workspace, a note written on it.
 */
object WorkspaceStart {

    /**
     * Home's intent to the sketch screen for a new workspace: home's "+" (Create new) opens the create sheet, whose
     * "Workspace" creates the workspace and opens it.
     */
    fun homeCreatesWorkspace(): Intent {
        val home = HomeSteps.openHome()
        Taps.tap(app().getString(R.string.create_new))
        // Home loads the project that holds loose workspaces on an io thread after it resumes; until then "Workspace"
        // does nothing and the sheet stays up (as for a user who taps too early), so the user taps it again.
        for (attempt in 0 until 4) {
            Taps.tap(app().getString(R.string.workspace))
            HomeSteps.nextStarted(home, SketchActivity::class.java.name)?.let { return it }
        }
        error("home did not open the sketch screen")
    }

    /** The sketch screen on a new workspace, with its canvas loaded. */
    fun openNewWorkspace(): SketchActivity {
        val sketch = Robolectric.buildActivity(SketchActivity::class.java, homeCreatesWorkspace()).setup().get()
        HomeSteps.waitFor { viewModel(sketch).canvasModel != null }
        return sketch
    }

    /** A new workspace with the sheet it opens on: what can go on it (sketch, photo, note). */
    fun openNewWorkspaceWithCreateSheet(): SketchActivity =
        openNewWorkspace().also { HomeSteps.waitFor { Taps.shows("Create sketch") } }

    private fun app() = RuntimeEnvironment.getApplication()

    fun viewModel(sketch: SketchActivity): SketchViewModel = ViewModelProvider(sketch).get(SketchViewModel::class.java)

    /** A new workspace's sketch item opens the floor plan, where the user draws two walls of a room and gives its height. */
    fun openDrawingWithRoom(): DrawingActivity = drawRoom(openNewWorkspaceWithCreateSheet()).second.get()

    /**
     * The create sheet's sketch item opens the floor plan, where the user draws two walls of a room and gives its
     * height. Returns the intent that opened the floor plan and the floor plan screen's controller.
     */
    fun drawRoom(workspace: SketchActivity): Pair<Intent, ActivityController<DrawingActivity>> {
        Taps.tap("Create sketch")
        val toDrawing = HomeSteps.nextStarted(workspace, DrawingActivity::class.java.name)!!
        val controller = Robolectric.buildActivity(DrawingActivity::class.java, toDrawing).setup()
        val drawing = controller.get()
        Taps.idle()
        CanvasTouches.drag(drawing.binding.planDrawView, 40f to 100f, 280f to 100f, 280f to 400f)
        HomeSteps.waitFor { drawing.viewModel.currentSketch!!.allWalls.size == 2 }
        check(drawing.viewModel.currentSketch!!.allWalls.size == 2) { "walls drawn: ${drawing.viewModel.currentSketch!!.allWalls.size}" }
        Taps.tap("Height")
        Keyboard.enter("2.5")
        return toDrawing to controller
    }

    /** The workspace's own "+" (Create new) opens its create sheet again, for the next item. */
    fun openCreateSheet() {
        Taps.tap(app().getString(R.string.create_new))
        HomeSteps.waitFor { Taps.shows("Create sketch") }
    }

    /**
     * The create sheet's note item opens the note screen for a new note. Returns the intent that opened it and the
     * screen's controller.
     */
    fun openNote(workspace: SketchActivity): Pair<Intent, ActivityController<NoteAttachableActivity>> {
        Taps.tap(app().getString(R.string.note_0))
        val toNote = HomeSteps.nextStarted(workspace, NoteAttachableActivity::class.java.name)!!
        val note = Robolectric.buildActivity(NoteAttachableActivity::class.java, toNote).setup()
        Taps.idle()
        return toNote to note
    }

    /** The note screen's Done saves the note and closes the screen; its result goes to the workspace. */
    fun noteDone(workspace: SketchActivity, toNote: Intent, note: ActivityController<NoteAttachableActivity>) {
        Taps.tap(app().getString(R.string.done))
        shadowOf(workspace).receiveResult(toNote, shadowOf(note.get()).resultCode, shadowOf(note.get()).resultIntent)
        note.pause().stop().destroy()
        Taps.idle()
    }

    /** A note with [text] written from the workspace's create sheet and placed on the workspace. */
    fun writeNote(workspace: SketchActivity, text: String): NoteAttachableActivity {
        val (toNote, note) = openNote(workspace)
        Taps.type(app().getString(R.string.note), text)
        noteDone(workspace, toNote, note)
        return note.get()
    }

    /**
     * A new workspace's photo item opens the picture chooser; the camera's picture comes back and the photo markup
     * screen opens on it. Returns the workspace, the intent that opened the markup screen and that screen's controller.
     */
    fun addPhoto(): Triple<SketchActivity, Intent, ActivityController<SolneZaActivity>> = takePhoto(openNewWorkspaceWithCreateSheet())

    /** The create sheet's photo item on [workspace]: the camera's picture opens in the photo markup screen. */
    fun takePhoto(workspace: SketchActivity): Triple<SketchActivity, Intent, ActivityController<SolneZaActivity>> {
        Taps.tap("Photo")
        val toPicker = HomeSteps.nextStarted(workspace, Intent.ACTION_CHOOSER)!!
        val picture = Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888))
        shadowOf(workspace).receiveResult(toPicker, Activity.RESULT_OK, picture)
        val toMarkup = HomeSteps.nextStarted(workspace, SolneZaActivity::class.java.name)!!
        val markup = Robolectric.buildActivity(SolneZaActivity::class.java, toMarkup).setup()
        Taps.idle()
        return Triple(workspace, toMarkup, markup)
    }

    /** Back on the markup screen: its result goes to the workspace and the screen closes. */
    fun backToWorkspace(workspace: SketchActivity, toMarkup: Intent, markup: ActivityController<SolneZaActivity>) {
        markup.get().onBackPressed()
        Taps.idle()
        shadowOf(workspace).receiveResult(toMarkup, shadowOf(markup.get()).resultCode, shadowOf(markup.get()).resultIntent)
        markup.pause().stop().destroy()
        Taps.idle()
    }
}
