package app.cysano.listeners;

import android.content.Context;

import com.bosch.ptmt.cysano.ui.ProjectListActivity;

import kotlin.jvm.functions.Function1;

import result.AsyncResult;

import util.io.CommonUtils;

public final class ProjectListResultHandler
        implements Function1 {
    public final ProjectListActivity activity;
    public final Context context;

    public ProjectListResultHandler(
            ProjectListActivity projectListActivity,
            Context context
    ) {
        this.activity = projectListActivity;
        this.context = context;
    }

    /**
     * A present value refreshes the project workspaces, and an error is logged with the stored
     * context. The checks are independent, and null is always returned.
     */
    @Override
    public final Object invoke(Object object) {
        AsyncResult asyncResult = (AsyncResult) object;
        int n = ProjectListActivity.DEFAULT_FLAGS;
        this.activity.getClass();
        if (asyncResult.getValue() != null) {
            this.activity.updateProjectWorkspaces();
        }
        if (asyncResult.getError() != null) {
            CommonUtils.logWrappedError((Throwable) asyncResult.getError(), this.context, "com.bosch.ptmt.cysano.ui.ProjectListActivity");
        }
        return null;
    }
}
