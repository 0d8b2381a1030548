package app.wrapper;

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel;

/** Wrapper carrying a cloud project together with a string. */
public final class NamedProjectWrapper extends StringWrapper {
    public final CloudProjectModel project;

    /**
     * The name goes into the inherited value field, and the project into this class's own field.
     */
    public NamedProjectWrapper(CloudProjectModel project, String previousProjectName) {
        super(previousProjectName);
        this.project = project;
    }
}
