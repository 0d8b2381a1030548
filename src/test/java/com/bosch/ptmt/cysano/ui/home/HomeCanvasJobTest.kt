package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.github.michaelbull.result.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * On home the user renames a canvas (also while a search shows it), copies it and moves it to the trash, each
 * from the bottom sheet of its card, and drags the copy onto a project, which moves it there. (Native graphics: the drag
 * draws frames, from which the list slides its cards to their places.)
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeCanvasJobTest {

    @Test
    fun homeRenamesCopiesTrashesAndMovesCanvas() {
        val home = HomeSteps.openHome()
        HomeTaps.createWorkspace(home)
        Taps.tap("Create new")
        Taps.tap("Project")
        HomeSteps.nextStarted(home, "com.bosch.ptmt.cysano.ui.project.ProjectActivity")
        HomeSteps.leaveHome()
        HomeSteps.backToHome()
        HomeSteps.waitFor { home.viewModel.getEntities().value.any { it is UIProjectEntity } }
        val project = home.viewModel.getEntities().value.filterIsInstance<UIProjectEntity>().single().data.name

        // Rename: the card's sheet opens the rename dialog, which shows the current name.
        rename("Workspace 1", "Bathroom")
        HomeSteps.waitFor { HomeTaps.showsExactly("Bathroom") }
        assertTrue(HomeTaps.showsExactly("Bathroom"))

        // Rename while a search shows only the renamed canvas; once the search is closed, home lists everything.
        HomeTaps.search("bath")
        HomeSteps.waitFor { !HomeTaps.showsExactly(project) }
        rename("Bathroom", "Cellar")
        HomeSteps.waitFor { HomeTaps.showsExactly("Cellar") }
        Taps.tap("Cancel")
        HomeSteps.waitFor { HomeTaps.showsExactly(project) }
        assertTrue(Taps.texts().toString(), HomeTaps.showsExactly("Cellar") && HomeTaps.showsExactly(project))

        // Copy: the copy joins the list, and the renamed canvas keeps its new name beside it.
        HomeTaps.tapMoreOn("Cellar")
        Taps.tap("Make copy")
        HomeSteps.waitFor { canvases(home).size == 2 }
        assertEquals(2, canvases(home).size)
        assertTrue(HomeTaps.showsExactly("Cellar"))
        val copy = canvases(home).single { it.data.name != "Cellar" }.data.name

        // Move to trash: the card leaves the list for the trash card, and a snackbar names it for 3 s (its timer runs
        // on the real clock).
        HomeTaps.tapMoreOn("Cellar")
        // Its red words read at 4.5:1 or more.
        assertTrue(Drawn.nodeContrast("Action move to trash") >= 4.5)
        Taps.tap("Action move to trash")
        assertTrue(HomeTaps.showsExactly("Trash label"))
        Thread.sleep(3000)
        HomeSteps.waitFor { !HomeTaps.showsExactly("Cellar") }
        assertFalse(Taps.texts().toString(), HomeTaps.showsExactly("Cellar"))
        HomeSteps.waitFor { home.viewModel.localCanvasRepository.getAllDeletedCanvases().get().orEmpty().isNotEmpty() }
        assertEquals(1, home.viewModel.localCanvasRepository.getAllDeletedCanvases().get()!!.size)

        // A long press let go without moving leaves no copy of the card drawn beside it.
        HomeTaps.drag(copy, copy)
        HomeSteps.waitFor { Taps.texts().count { it == copy } == 1 }
        assertEquals(Taps.texts().toString(), 1, Taps.texts().count { it == copy })

        // Move: the copy dragged onto the project (a long press, then the finger moves onto it) leaves home for it.
        HomeTaps.drag(copy, project)
        HomeSteps.waitFor { canvases(home).isEmpty() }
        assertTrue(canvases(home).isEmpty())
        val projectUUID = home.viewModel.getEntities().value.filterIsInstance<UIProjectEntity>().single().data.uuid
        assertEquals(1, home.viewModel.projectRepository.getLocalProject(projectUUID).get()!!.canvasReferences().size)
    }

    /** The card's "more" sheet, its "Rename" item, the new name typed over the old one, and the dialog's "Rename". */
    private fun rename(name: String, newName: String) {
        HomeTaps.tapMoreOn(name)
        Taps.tap("Rename 0")
        // The name field is labelled as a name, not with the error an invalid name gets.
        assertTrue(Taps.texts().toString(), "Name" in Taps.texts() && !Taps.shows("Errors validation invalid input"))
        // An emptied name shows the error, its red words readable on their red background.
        Taps.type(name, "")
        assertTrue(Drawn.nodeContrast("Errors validation invalid input") >= 4.5)
        Taps.type("Name", newName)
        Taps.tap("Rename")
    }

    private fun canvases(home: HomeActivity) = home.viewModel.getEntities().value.filterIsInstance<UICanvasEntity>()
}
