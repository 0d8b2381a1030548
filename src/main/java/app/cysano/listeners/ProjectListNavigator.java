/*
 * Declares one callback taking the project list activity; ProjectContextListener calls it on the
 * first context callback.
 */
package app.cysano.listeners;

import com.bosch.ptmt.cysano.ui.ProjectListActivity;

public interface ProjectListNavigator {
	void open(ProjectListActivity activity);
}
