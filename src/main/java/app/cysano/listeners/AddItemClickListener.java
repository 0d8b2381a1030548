/*
 * Puts an item back into the project list when its snackbar action is clicked, then refreshes the
 * project adapter and closes the snackbar.
 */
package app.cysano.listeners;

import android.view.View;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cysano.ui.ProjectListActivity;

import java.util.ArrayList;

public final class AddItemClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		ProjectListActivity activity = this.activity;
		ArrayList list = activity.items;
		list.add(this.position, this.item);
		int size = list.size();
		// If the list was empty before the insert, a null entry is appended after the item; for an
		// empty list and position 0 the result is [item, null].
		if(size == 1) {
			list.add(size, null);
		}

		activity.projectAdapter.notifyDataSetChanged();
		activity.snackbar.dismiss();
	}

	public AddItemClickListener(ProjectListActivity activity, Persistable item, int position) {
		super();
		this.activity = activity;
		this.item = item;
		this.position = position;
	}

	public final Persistable item;
	public final int position;
	public final ProjectListActivity activity;
}
