/*
 * Injects dependencies into the note activity the first time its context becomes available.
 */
package app.cysano.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

public final class NoteContextListener implements OnContextAvailableListener {
	@Override
	public final void onContextAvailable(Context context) {
		NoteActivityBase activity = this.base;
		// The contextReady flag turns later callbacks into no-ops, so injection runs only once.
		// The base must be a NoteAttachableActivity, or the cast throws.
		if(!activity.contextReady) {
			activity.contextReady = true;
			NoteAttachableInjector injector = (NoteAttachableInjector) activity.generatedComponent();
			injector.inject((NoteAttachableActivity) activity);
		}
	}

	public NoteContextListener(NoteActivityBase base) {
		super();
		this.base = base;
	}

	public final NoteActivityBase base;
}
