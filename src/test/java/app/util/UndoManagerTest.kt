/*
 * Exercises UndoManager through a small model whose setter registers its own inverse. The tests
 * cover undo, redo, the loss of redo after a new edit, grouping, and suspended registration.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Undo and redo of canvas edits rest on these rules of the undo manager. */
class UndoManagerTest {

    /** A value whose every change records the command that sets it back, as the models do. */
    private class Value(val undoManager: UndoManager) {
        var value = 0
            set(newValue) {
                val old = field
                field = newValue
                // old is captured before field changes, and the undo closure assigns through the
                // setter, so undoing itself registers a further command.
                undoManager.registerUndo { value = old }
            }
    }

    @Test
    fun undoRestoresAndRedoReapplies() {
        val manager = UndoManager()
        val model = Value(manager)
        model.value = 1
        model.value = 2

        // Undo runs the last registered command, setting the value back to 1 and leaving the
        // change to 2 to be redone.
        manager.undo()
        assertEquals(1, model.value)
        assertTrue(manager.canRedo())

        manager.redo()
        assertEquals(2, model.value)
        assertTrue(manager.canUndo())
    }

    @Test
    fun aNewEditClearsRedo() {
        val manager = UndoManager()
        val model = Value(manager)
        model.value = 1
        manager.undo()
        assertTrue(manager.canRedo())

        model.value = 5
        // Setting 5 registers a fresh undo step, and the pending redo to 1 is dropped.
        assertFalse(manager.canRedo())
    }

    @Test
    fun aGroupIsUndoneAsOneStep() {
        val manager = UndoManager()
        val model = Value(manager)
        model.value = 1
        manager.beginUndoGrouping()
        model.value = 2
        model.value = 3
        manager.endUndoGrouping()

        // One undo reverts both changes inside the group, 3 to 2 to 1, and one redo reapplies
        // both.
        manager.undo()
        assertEquals(1, model.value)
        manager.redo()
        assertEquals(3, model.value)
    }

    @Test
    fun unrecordedChangesLeaveNoStepAndRegistrationComesBack() {
        val manager = UndoManager()
        val model = Value(manager)
        UndoManager.runUnrecorded(manager) { model.value = 7 }

        assertFalse(manager.canUndo())
        assertTrue(manager.isUndoRegistrationEnabled())
    }
}
