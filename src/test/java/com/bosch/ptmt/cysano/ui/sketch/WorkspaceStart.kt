package com.bosch.ptmt.cysano.ui.sketch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.ViewModelProvider
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The way a user reaches a new workspace: launcher -> splash -> home, home's create-workspace action,
 * then the sketch screen built from the intent home starts. Used by the canvas job tests (15 to 20), and the steps
 * from there that several of them share: a drawn room, a photo taken into the workspace.
 */
object WorkspaceStart {

    /** Home's intent to the sketch screen for a new workspace (home first opens the first-run introduction). */
    fun homeCreatesWorkspace(): Intent {
        val home = HomeSteps.openHome()
        // Home loads the project that holds loose workspaces on an io thread after it resumes; until
        // then the create action does nothing (as for a user who taps too early), so tap again.
        for (attempt in 0 until 4) {
            home.viewModel.createCanvas()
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

    fun viewModel(sketch: SketchActivity): SketchViewModel = ViewModelProvider(sketch).get(SketchViewModel::class.java)

    /** A new workspace's sketch item opens the floor plan, where the user draws two walls of a room and gives its height. */
    fun openDrawingWithRoom(): DrawingActivity {
        val workspace = openNewWorkspaceWithCreateSheet()
        Taps.tap("Create sketch")
        val drawing = Robolectric.buildActivity(DrawingActivity::class.java, HomeSteps.nextStarted(workspace, DrawingActivity::class.java.name)).setup().get()
        Taps.idle()
        CanvasTouches.drag(drawing.binding.planDrawView, 40f to 100f, 280f to 100f, 280f to 400f)
        HomeSteps.waitFor { drawing.viewModel.currentSketch!!.allWalls.size == 2 }
        check(drawing.viewModel.currentSketch!!.allWalls.size == 2) { "walls drawn: ${drawing.viewModel.currentSketch!!.allWalls.size}" }
        Taps.tap("Height")
        Keyboard.enter("2.5")
        return drawing
    }

    /**
     * A new workspace's photo item opens the picture chooser; the camera's picture comes back and the photo markup
     * screen opens on it. Returns the workspace, the intent that opened the markup screen and that screen's controller.
     */
    fun addPhoto(): Triple<SketchActivity, Intent, ActivityController<SolneZaActivity>> {
        val workspace = openNewWorkspaceWithCreateSheet()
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
