package com.bosch.ptmt.cysano.ui

import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.Taps
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.github.michaelbull.result.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 20: with a measurement taken in this session, the note item of a new workspace's create sheet opens the note
 * screen, whose measurement list offers it; a tap puts it into the note's text, and back saves the note for the
 * workspace.
 */
@RunWith(AppTestRunner::class)
class NoteJobTest {

    @Test
    fun measurementGoesIntoANewNote() {
        // A reading of 2.5 m from the tool: stored and put at the top of the session's measurement list.
        val measurements = (RuntimeEnvironment.getApplication() as Measr).measurementManager!!
        measurements.onMeasurementItemAdded(MTMeasurementConverterImpl().createMtMeasurementItem(2.5, 1)!!)
        val workspace = WorkspaceStart.openNewWorkspaceWithCreateSheet()
        Taps.tap("Note 0")
        val toNote = HomeSteps.nextStarted(workspace, NoteAttachableActivity::class.java.name)!!
        val note = Robolectric.buildActivity(NoteAttachableActivity::class.java, toNote).setup().get()
        Taps.idle()

        Taps.tap("2.5 m")
        assertEquals("2.5 m", note.binding.titleLabel.text.toString().trim())
        note.onBackPressed()
        Taps.idle()

        assertTrue(note.isFinishing)
        assertEquals(3, shadowOf(note).resultCode)
        val saved = note.noteViewModel.noteRepository.getLocalNote(note.noteUuid!!).get()!!
        assertEquals("2.5 m", saved.noteDescription!!.trim())
    }
}
