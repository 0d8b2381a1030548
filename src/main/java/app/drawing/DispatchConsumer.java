/*
 * Consumer with two behaviors chosen by kind. Kind 0 converts each received RectF with
 * RegionFromRect.toRect and subtracts it from the target's region. Any other kind loads the note
 * at the received file path into the target SketchFragment through its local persistence.
 */
package app.drawing;

import android.graphics.RectF;
import android.graphics.Region;

import app.sketch.NoteUpdateHandler;
import app.sketch.SketchFragment;
import app.util.RegionFromRect;

import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {
	@Override
	public final void accept(Object value) {
		switch(this.kind) {
		case 0:
			RegionFromRect regionFromRect = (RegionFromRect) this.target;
			RectF rect = (RectF) value;
			regionFromRect.region.op(RegionFromRect.toRect(rect), Region.Op.DIFFERENCE);
			break;
		default:
			SketchFragment fragment = (SketchFragment) this.target;
			String path = (String) value;
			int flags = SketchFragment.DEFAULT_FLAGS;
			fragment.localPersistence.loadNoteFromLocalFile(new NoteUpdateHandler(fragment, true, null), path);
		}

	}

	public DispatchConsumer(Object target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

	public final int kind;

	public final Object target;
}
