/*
 * A ProjectState that holds one cloud project, set once at construction and never changed here.
 */
package app.wrapper;

import app.state.ProjectState;

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel;

/** Wrapper carrying a cloud project. */
public final class ProjectWrapper implements ProjectState {
    public final CloudProjectModel project;

    public ProjectWrapper(CloudProjectModel project) {
        this.project = project;
    }
}
