/*
 * Receives an UndoManager and performs one redo step if one is available; otherwise it does
 * nothing.
 */
package app.cysano.listeners;

import androidx.core.util.Consumer;

import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

import app.util.UndoManager;

public final class DismissConsumer implements Consumer {
	@Override
	public final void accept(Object value) {
		UndoManager undoManager = (UndoManager) value;
		if(undoManager.canRedo()) {
			undoManager.redo();
		}

	}
}
