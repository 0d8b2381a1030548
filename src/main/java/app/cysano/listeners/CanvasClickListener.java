/*
 * Handles two clicks on the canvas list screen, chosen by kind: 0 opens the sorting popup, and any
 * other value opens the search view.
 */
package app.cysano.listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;

import app.util.SortingPopups;

public final class CanvasClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		switch(this.kind) {
		case 0:
			CanvasListActivity activity = this.activity;
			// While a selection is active, this click does nothing.
			if(!activity.getSelectionActive()) {
				SortingPopups.showSortingPopup(activity, activity, view, activity.coordinatorLayout, activity.viewModel.getAppPrefs());
			}
			break;
		default:
			CanvasListActivity act = this.activity;
			// The connect layout and create button are hidden even while a selection is active;
			// only adding the search reveal listener depends on the selection state.
			act.bleConnectLayout.setVisibility(View.GONE);
			act.createProjectButton.setVisibility(View.GONE);
			if(!act.getSelectionActive()) {
				act.binding.getRoot().addOnLayoutChangeListener(new CanvasListActivity.SearchRevealListener(act));
			}
		}

	}

	public CanvasClickListener(CanvasListActivity activity, int kind) {
		super();
		this.kind = kind;
		this.activity = activity;
	}

	public final int kind;
	public final CanvasListActivity activity;
}
