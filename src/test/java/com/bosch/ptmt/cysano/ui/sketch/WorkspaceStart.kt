package com.bosch.ptmt.cysano.ui.sketch

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.bosch.ptmt.cysano.HomeSteps
import org.robolectric.Robolectric

/**
 * The way a user reaches a new workspace: launcher -> splash -> home, home's create-workspace action,
 * then the sketch screen built from the intent home starts. Used by the canvas job tests (15, 18, 20).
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

    fun viewModel(sketch: SketchActivity): SketchViewModel = ViewModelProvider(sketch).get(SketchViewModel::class.java)
}
