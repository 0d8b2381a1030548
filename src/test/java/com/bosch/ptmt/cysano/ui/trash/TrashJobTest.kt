package com.bosch.ptmt.cysano.ui.trash

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.home.HomeTaps
import com.github.michaelbull.result.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/**
 * Three canvases moved to the trash on home are listed in the trash screen that home's trash card opens, each
 * with the days left until it is erased. The user restores one (it is back in the home project and, back on home,
 * listed there, also after a search was opened and closed), deletes one permanently and then empties the trash, each
 * confirmed in its dialog; the empty trash closes itself.
 */
@RunWith(AppTestRunner::class)
class TrashJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun trashRestoresDeletesAndEmpties() {
        val home = HomeSteps.openHome()
        repeat(4) { HomeTaps.createWorkspace(home) }
        val uuids = listOf("Workspace 1", "Workspace 2", "Workspace 3").associateWith { name ->
            home.viewModel.getEntities().value.singleOrNull { it.data?.name == name }?.data?.uuid
                ?: throw AssertionError("no $name in ${home.viewModel.getEntities().value.map { it.data?.name }}; on screen ${Taps.texts()}")
        }
        for (name in uuids.keys) {
            HomeTaps.tapMoreOn(name)
            Taps.tap("Action move to trash")
        }
        // Read until it holds (the app saves on its io threads, and a file read while it is rewritten counts as none).
        val canvases = home.viewModel.localCanvasRepository
        var trashed = emptyList<String?>()
        HomeSteps.waitFor { trashed = canvases.getAllDeletedCanvases().get().orEmpty().map { it.uuid }; trashed.size == 3 }
        assertEquals(uuids.values.toSet(), trashed.toSet())
        HomeTaps.search("Workspace")
        Taps.tap("Cancel")

        Taps.tap("Trash label")
        val toTrash = HomeSteps.nextStarted(home, TrashActivity::class.java.name)
        assertNotNull(toTrash)
        HomeSteps.leaveHome()
        val trashScreen = Robolectric.buildActivity(TrashActivity::class.java, toTrash).setup()
        val trash = trashScreen.get()
        // Each card shows its days left ("7 days"), not the words of the string's name.
        HomeSteps.waitFor { Taps.texts().any { Regex("\\d+ days?").matches(it) } }
        assertTrue(Taps.texts().toString(), Taps.texts().any { Regex("\\d+ days?").matches(it) })

        // The trash opens with its Pro offer (30 days instead of 7) over the list: the user dismisses it.
        Taps.tap("Dismiss")
        HomeTaps.tapMoreOn("Workspace 1")
        Taps.tap("Button restore")
        HomeSteps.waitFor { !HomeTaps.showsExactly("Workspace 1") }
        var restored = false
        HomeSteps.waitFor {
            restored = home.viewModel.projectRepository.getInternalProject().get()?.canvasReferences()?.contains(uuids["Workspace 1"]) == true
            restored
        }
        assertTrue(restored)

        HomeTaps.tapMoreOn("Workspace 2")
        // Its red words read at 4.5:1 or more.
        assertTrue(Drawn.nodeContrast("Button delete permanently") >= 4.5)
        Taps.tap("Button delete permanently")
        Taps.tap("Button delete permanently")
        HomeSteps.waitFor { !HomeTaps.showsExactly("Workspace 2") }
        assertFalse(HomeTaps.showsExactly("Workspace 2"))
        assertTrue(HomeTaps.showsExactly("Workspace 3"))

        // The toolbar's "More" opens the trash menu.
        Taps.tap("More")
        Taps.tap("System popup delete room delete all")
        Taps.tap("System popup delete room delete all")
        HomeSteps.waitFor { trash.isFinishing }
        assertTrue(trash.isFinishing)
        assertEquals(emptyList<Any>(), canvases.getAllDeletedCanvases().get().orEmpty())
        assertFalse(canvases.getAllLocalCanvasUUIDs().contains(uuids["Workspace 2"]))

        // Back on home, the restored workspace is listed beside the one never trashed.
        trashScreen.pause().stop().destroy()
        HomeSteps.backToHome()
        HomeSteps.waitFor { HomeTaps.showsExactly("Workspace 1") }
        assertTrue(Taps.texts().toString(), HomeTaps.showsExactly("Workspace 1") && HomeTaps.showsExactly("Workspace 4"))
    }
}
