package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.github.michaelbull.result.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Home's "+" ("Create new") opens the create sheet; its "Project" stores a project and opens the project screen,
 * its "Workspace" stores a canvas and opens the sketch screen. Back on home, both are listed.
 */
@RunWith(AppTestRunner::class)
class HomeCreateJobTest {

    @Test
    fun homeCreatesProjectAndCanvas() {
        val home = HomeSteps.openHome()

        Taps.tap("Create new")
        Taps.tap("Project")
        val toProject = HomeSteps.nextStarted(home, "com.bosch.ptmt.cysano.ui.project.ProjectActivity")
        assertNotNull(toProject)
        val projectUUID = toProject!!.getStringExtra("project_uuid")!!
        val project = home.viewModel.projectRepository.getLocalProject(projectUUID).get()
        assertEquals(project!!.name, toProject.getStringExtra("project_name"))
        HomeSteps.leaveHome()
        HomeSteps.backToHome()

        Taps.tap("Create new")
        Taps.tap("Workspace")
        val toSketch = HomeSteps.nextStarted(home, "com.bosch.ptmt.cysano.ui.sketch.SketchActivity")
        assertNotNull(toSketch)
        val canvasUUID = toSketch!!.getStringExtra("canvas_uuid")!!
        val canvas = home.viewModel.localCanvasRepository.getLocalCanvas(canvasUUID).get()
        assertNotNull(canvas)
        assertTrue(home.viewModel.projectRepository.getInternalProject().get()!!.canvasReferences().contains(canvasUUID))
        HomeSteps.leaveHome()
        HomeSteps.backToHome()

        // The create sheet is still up over home after a workspace (not after a project): the user closes it.
        Taps.tap("Cancel")
        HomeSteps.waitFor { HomeTaps.showsExactly(canvas!!.name) }
        assertTrue(HomeTaps.showsExactly(project.name))
        assertTrue(HomeTaps.showsExactly(canvas!!.name))
    }
}
