package com.bosch.ptmt.cysano.ui.sketch

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.Taps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Job 15: home's create-workspace action stores a new canvas and opens the workspace (sketch) screen
 * on it; the screen's SketchFragment and SketchViewModel load that canvas, and its create sheet offers a sketch, a
 * photo and a note.
 */
@RunWith(AppTestRunner::class)
class SketchJobTest {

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
}
