package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.github.michaelbull.result.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 9: on home the user renames a canvas, copies it and moves it to the trash, each from the bottom sheet of its
 * card, and drags the copy onto a project, which moves it there.
 */
@RunWith(AppTestRunner::class)
class HomeCanvasJobTest {

    @Test
    fun homeRenamesCopiesTrashesAndMovesCanvas() {
        val home = HomeSteps.openHome()
        HomeTaps.createWorkspace(home)

        // Rename: the card's sheet opens the rename dialog, which shows the current name.
        HomeTaps.tapMoreOn("Workspace 1")
        Taps.tap("Rename 0")
        Taps.type("Workspace 1", "Kitchen")
        Taps.tap("Rename")
        HomeSteps.waitFor { HomeTaps.showsExactly("Kitchen") }
        assertTrue(HomeTaps.showsExactly("Kitchen"))

        // Copy: the copy joins the list, and the renamed canvas keeps its new name beside it.
        HomeTaps.tapMoreOn("Kitchen")
        Taps.tap("Make copy")
        HomeSteps.waitFor { home.viewModel.getEntities().value.size == 2 }
        assertEquals(2, home.viewModel.getEntities().value.size)
        assertTrue(HomeTaps.showsExactly("Kitchen"))
        assertFalse(Taps.texts().toString(), Taps.shows("Workspace 1"))

        // Move to trash: the card leaves the list for the trash card, and a snackbar names it for 3 s (its timer runs
        // on the real clock).
        HomeTaps.tapMoreOn("Kitchen")
        Taps.tap("Action move to trash")
        assertTrue(HomeTaps.showsExactly("Kitchen"))
        assertTrue(HomeTaps.showsExactly("Trash label"))
        Thread.sleep(3000)
        HomeSteps.waitFor { !HomeTaps.showsExactly("Kitchen") }
        assertFalse(Taps.texts().toString(), HomeTaps.showsExactly("Kitchen"))
        HomeSteps.waitFor { home.viewModel.localCanvasRepository.getAllDeletedCanvases().get().orEmpty().isNotEmpty() }
        assertEquals(1, home.viewModel.localCanvasRepository.getAllDeletedCanvases().get()!!.size)

        // Move: the copy dragged onto a new project (a long-press drag, which Taps can't make) leaves home for it.
        home.viewModel.openCreateDialog()
        Taps.tap("Project")
        val projectUUID = HomeSteps.nextStarted(home, "com.bosch.ptmt.cysano.ui.project.ProjectActivity")!!.getStringExtra("project_uuid")!!
        home.viewModel.onResume()
        HomeSteps.waitFor { home.viewModel.getEntity(projectUUID) != null }
        val copy = home.viewModel.getEntities().value.filterIsInstance<UICanvasEntity>().single()
        home.viewModel.onCanvasDragAndDrop(home.viewModel.getEntity(projectUUID)!!, copy)
        HomeSteps.waitFor { home.viewModel.getEntities().value.none { it is UICanvasEntity } }
        assertTrue(home.viewModel.getEntities().value.none { it is UICanvasEntity })
        assertEquals(1, home.viewModel.projectRepository.getLocalProject(projectUUID).get()!!.canvasReferences().size)
    }
}
