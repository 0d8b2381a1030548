/*
 * Handles drag events for two kinds of targets. Kind 0 moves a view dragged across the note
 * activity's content layout, and any other kind hands the event to
 * SketchDrawingElement.handleDrag. For kind 0, the dragged view is hidden while it is dragged and
 * shown again when the drag ends.
 */
package app.cysano.listeners;

import android.util.Log;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;

import app.util.WallMeasurementUtils;

public final class NoteDragListener implements View.OnDragListener {
	@Override
	public final boolean onDrag(View view, DragEvent event) {
		boolean handled;
		switch(this.kind) {
		case 0:
			NoteAttachableActivity activity = (NoteAttachableActivity)this.target;
			activity.getClass();
			Object localState = event.getLocalState();
			handled = false;
			// If the local state is not a View, the listener returns false. In the Android drag
			// API, a false return on drag start means this listener receives no further events for
			// that drag.
			if(localState instanceof View) {
				View draggedView = (View)localState;
				int action = event.getAction();
				// Actions other than drag started and drag ended only return true.
				if(action != DragEvent.ACTION_DRAG_STARTED) {
					if(action == DragEvent.ACTION_DRAG_ENDED) {
						draggedView.setVisibility(View.VISIBLE);
					}
				} else {
					draggedView.setVisibility(View.INVISIBLE);
					int widgetId = ((View) event.getLocalState()).getId();
					// Constraints are edited on a clone of the content layout and then applied
					// back, so every other constraint stays as it was.
					ConstraintSet set = new ConstraintSet();
					set.clone(activity.binding.contentLayout);
					// Clearing RIGHT and BOTTOM releases the initial centering.
					set.clear(widgetId, ConstraintSet.RIGHT);
					set.clear(widgetId, ConstraintSet.BOTTOM);
					set.applyTo(activity.binding.contentLayout);
					Log.d("NoteAttachableActivity", "Initial centering constraints cleared");
					WallMeasurementUtils.hideKeyboard(activity.binding.titleLabel);
				}

				handled = true;
			}
			break;
		default:
			handled = SketchDrawingElement.handleDrag((SketchDrawingElement) this.target, view, event);
		}

		return handled;
	}

	public NoteDragListener(KeyEvent.Callback target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

	public final int kind;
	public final KeyEvent.Callback target;
}
