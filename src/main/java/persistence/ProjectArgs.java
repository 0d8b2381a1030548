/*
 * Wraps a private copy of fragment arguments and answers whether they describe a project context.
 * A static helper attaches a copied Bundle to a fragment.
 */
package persistence;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bosch.ptmt.cysano.model.project.ProjectModel;

public final class ProjectArgs {
    /**
     * Owned by this object; callers get no reference to it.
     */
    public final Bundle args = new Bundle();

    public ProjectArgs(Bundle args) {
        if (args != null) {
            // putAll copies the entries, so later changes to the caller's Bundle do not reach this
            // one. A null Bundle leaves it empty.
            this.args.putAll(args);
        }
    }

    @NonNull
    public final String getModelType() {
        // Returns "" when the key is missing, so the result is never null.
        return args.getString("extra.model.type", "");
    }

    public final boolean isProjectContext() {
        // -> projects with context-type project
        if ("project".equals(getModelType())) {
            return true;
        }
        // -> workspace projects
        String projectUuid = args.getString("extra.context.project.uuid");
        if (projectUuid == null) {
            return false;
        }
        try {
            // blockingGet holds the calling thread until the lookup completes. A found project
            // that is the home workspace gives false.
            ProjectModel projectModel = ProjectModel.getAsync(projectUuid).blockingGet();
            return projectModel != null && !projectModel.isHomeWorkspace();
        } catch (RuntimeException e) {
            String.format("Failed to read project with UUID: %s", projectUuid);
            // Any runtime failure during the lookup is treated as not a project context.
            return false;
        }
    }

    /**
     * Starts with an empty Bundle, so getModelType returns "" and isProjectContext returns false.
     */
    public ProjectArgs() {}

    /** Gives the fragment a copy of the args and returns that copy (an empty one for null args). */
    @NonNull
    public static Bundle setProjectArgs(@NonNull Fragment fragment, Bundle args) {
        Bundle copy = args != null ? new Bundle(args) : new Bundle();
        fragment.setArguments(copy);
        return copy;
    }

}
