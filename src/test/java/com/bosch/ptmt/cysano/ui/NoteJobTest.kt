package com.bosch.ptmt.cysano.ui

import android.os.Looper
import com.bosch.ptmt.cysano.AppTestRunner
import com.bosch.ptmt.cysano.HomeSteps
import com.bosch.ptmt.cysano.ui.sketch.WorkspaceStart
import com.github.michaelbull.result.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 20: in a workspace, the create dialog's note item opens the note screen for a new note; the
 * text typed there is saved as a note when the user goes back, and the result returns to the workspace.
 */
@RunWith(AppTestRunner::class)
class NoteJobTest {

    @Test
    fun workspaceCreatesANote() {
        val sketch = WorkspaceStart.openNewWorkspace()
        WorkspaceStart.viewModel(sketch).createNote()
        val toNote = HomeSteps.nextStarted(sketch, NoteAttachableActivity::class.java.name)
        assertEquals(NoteAttachableActivity::class.java.name, toNote!!.component!!.className)

        val note = Robolectric.buildActivity(NoteAttachableActivity::class.java, toNote).setup().get()
        note.binding.titleLabel.setText("Door 2 m")
        note.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue(note.isFinishing)
        assertEquals(3, shadowOf(note).resultCode)
        val saved = note.noteViewModel.noteRepository.getLocalNote(note.noteUuid!!).get()
        assertNotNull(saved)
        assertEquals("Door 2 m", saved!!.noteDescription)
    }
}
