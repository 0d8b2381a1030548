/*
 * Callback for loading a note, chosen by kind: 0 logs the received exception, and any other kind
 * takes the loaded NoteModel and displays it. It always returns null.
 */
package app.cysano.listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

import app.util.FileUtils;
import kotlin.jvm.functions.Function1;
import util.io.CommonUtils;

public final class NoteModelCallback implements Function1 {
	@Override
	public final Object invoke(Object value) {
		NoteAttachableActivity activity = this.activity;
		switch(this.kind) {
		case 0:
			Exception exception = (Exception)value;
			CommonUtils.logWrappedError(exception, activity.getApplicationContext(), "NoteAttachableActivity");
			break;
		default:
			NoteModel noteModel = (NoteModel)value;
			activity.noteModel = noteModel;
			// The description becomes both the draft text and the title label's text. The label
			// then loads the file at the note's path, and the text is registered with the undo
			// manager last, after noteModel has been set.
			String description = activity.draftText = noteModel.getNoteDescription();
			activity.binding.titleLabel.setText(description);
			activity.binding.titleLabel.setFileName(FileUtils.getNotePath(activity.noteModel.getUuid()));
			activity.binding.titleLabel.loadData();
			activity.noteViewModel.setNoteTextWithUndo(activity.draftText, true, activity.noteModel, activity.undoManager);
		}

		return null;
	}

	public NoteModelCallback(NoteAttachableActivity activity, int kind) {
		super();
		this.kind = kind;
		this.activity = activity;
	}

	public final int kind;
	public final NoteAttachableActivity activity;
}
