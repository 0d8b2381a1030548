/*
 * On the first context callback, marks the project list activity ready and passes it to the
 * generated component's open method.
 */
package app.cysano.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.ProjectListActivity;

public final class ProjectContextListener implements OnContextAvailableListener {
	@Override
	public final void onContextAvailable(Context context) {
		ProjectListBase activity = this.base;
		// contextReady keeps later context callbacks from calling open again; the component must
		// implement ProjectListNavigator, or the cast throws.
		if(!activity.contextReady) {
			activity.contextReady = true;
			ProjectListNavigator navigator = (ProjectListNavigator) activity.generatedComponent();
			navigator.open(((ProjectListActivity) activity));
		}
	}

	public ProjectContextListener(ProjectListBase base) {
		super();
		this.base = base;
	}

	public final ProjectListBase base;
}
