package com.bosch.ptmt.cysano.ui

import android.Manifest
import android.os.Looper
import app.ui.dialogs.HtmlContent
import app.ui.dialogs.NoteFileController
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.LoadDataObserverAdapter
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter
import android.view.View
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.Drawn
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.StandInToolHost
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.ui.sketch.CanvasTouches
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.bosch.ptmt.cysano.ui.view.BaseResizeableLayout
import com.github.michaelbull.result.get
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The note item of a new workspace's create sheet opens the note screen (its measurement list, still empty,
 * holds just its "Show all" row). The user connects the stand-in tool from the note screen's Bluetooth icon and
 * measures: the reading goes into the note's text and the measurement list below it, where a tap puts it into the text
 * again. Done saves the note for the workspace; a note reopened from the workspace and saved again keeps the date it was
 * created. (Native graphics: the screen's Bluetooth icon is read off its drawing.)
 */
@RunWith(AppTestRunner::class)
class NoteJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun measurementGoesIntoANewNote() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val tool = StandInToolHost.tool
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        val (toNote, controller) = WorkspaceStart.openNote(workspace)
        val note = controller.get()
        // The Bluetooth button shows its icon, before and after connecting; the character count's words lie clear of its icon.
        val icon = note.binding.appBarBinding.ivBleConnect
        val iconBefore = Drawn.shows(icon)

        Taps.tap(app.getString(R.string.bluetooth_tools))
        HomeSteps.waitFor { Taps.shows("GLM 50-27 C x1234") }
        Taps.tap(app.getString(R.string.connect))
        HomeSteps.waitFor { tool.isConnected && tool.isAutoSync }
        assertTrue(tool.isConnected && tool.isAutoSync)
        assertTrue(iconBefore && Drawn.shows(icon))
        tool.measure(2.5f)
        HomeSteps.waitFor { note.binding.titleLabel.text.toString().contains("2.5 m") }
        assertEquals("2.5 m", note.binding.titleLabel.text.toString().trim())
        // The user writes over it, then takes the reading from the list.
        Taps.type(app.getString(R.string.note), "Skirting board")
        Taps.tap("2.5 m")
        val text = note.binding.titleLabel.text.toString()
        assertTrue(text, text.contains("2.5 m") && text.contains("Skirting board"))
        assertEquals(emptyList<View>(), Drawn.picturesOver(app.getString(R.string.note_numberCharacters).substringBefore(" %")))

        WorkspaceStart.noteDone(workspace, toNote, controller)
        assertTrue(note.isFinishing)
        assertEquals(3, shadowOf(note).resultCode)
        val saved = note.noteViewModel.noteRepository.getLocalNote(note.noteUuid!!).get()!!
        assertEquals(text, saved.noteDescription)
    }

    /** A measurement taken on home (tool connected from home's Bluetooth button) is in a later note's list. */
    @Test
    fun measurementTakenOnHomeIsOfferedInANote() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val tool = StandInToolHost.tool
        HomeSteps.openHome()
        Taps.tap(app.getString(R.string.bluetooth_tools))
        HomeSteps.waitFor { Taps.shows("GLM 50-27 C x1234") }
        Taps.tap(app.getString(R.string.connect))
        HomeSteps.waitFor { tool.isConnected && tool.isAutoSync }
        tool.measure(1.75f)
        HomeSteps.waitFor { Taps.shows("1.75 m") }
        HomeSteps.homeScreen.pause().stop().destroy()

        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        val note = WorkspaceStart.openNote(workspace).second.get()
        Taps.tap("1.75 m")
        assertTrue(note.binding.titleLabel.text.toString().contains("1.75 m"))
    }

    /** A note reopened with a double tap on the workspace, changed and saved again keeps the date it was created. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aReopenedNoteKeepsItsCreatedDate() {
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        val first = WorkspaceStart.writeNote(workspace, "Skirting board")
        val stored = { first.noteViewModel.noteRepository.getLocalNote(first.noteUuid!!).get()!! }
        val created = stored().createdDate
        HomeSteps.waitFor { Taps.views().any { it is BaseResizeableLayout && it.dataItem is NoteModel } }
        val noteView = Taps.views().filterIsInstance<BaseResizeableLayout>().single { it.dataItem is NoteModel }

        CanvasTouches.doubleTap(noteView, noteView.width / 2f, noteView.height / 2f)
        val toNote = HomeSteps.nextStarted(workspace, NoteAttachableActivity::class.java.name)!!
        val note = Robolectric.buildActivity(NoteAttachableActivity::class.java, toNote).setup()
        Taps.idle()
        Taps.type("Skirting board", "Tiles")
        WorkspaceStart.noteDone(workspace, toNote, note)

        assertEquals("Tiles", stored().noteDescription)
        assertEquals(created, stored().createdDate)
    }

    /** A note of two lines, saved to its file by the note controller, loads back with its line break. */
    @Test
    fun noteFileLoadsBackWithItsLineBreak() {
        var loaded: String? = null
        val controller = NoteFileController<DataItem>(object : LoadDataObserverAdapter() {
            override fun onLoadDataSuccess(dataItem: DataItem) { loaded = (dataItem as HtmlContent).htmlContent }
        }, SaveDataObserverAdapter(), app)
        val path = File(app.filesDir, "note.html").path
        controller.saveToFile(path, HtmlContent().apply { htmlContent = "Skirting board\n2.5 m" }, MMModelType.NOTE)
        controller.loadFromFile(path, MMModelType.NOTE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Skirting board\n2.5 m", loaded)
    }
}
