/*
 * Handles the Result of an asynchronous project-list operation: on a returned value,
 * ProjectListActivity reloads its workspaces, and on an error the throwable is logged with the
 * context given at construction.
 */
package app.cysano.listeners;

import kotlin.Unit;

import android.content.Context;

import com.bosch.ptmt.cysano.ui.ProjectListActivity;

import kotlin.jvm.functions.Function1;

import com.github.michaelbull.result.Result;

import util.io.CommonUtils;

public final class ProjectListResultHandler
        implements Function1<Object, Unit> {
    public final ProjectListActivity activity;
    public final Context context;

    public ProjectListResultHandler(
            ProjectListActivity projectListActivity,
            Context context
    ) {
        this.activity = projectListActivity;
        this.context = context;
    }

    @Override
    public final Unit invoke(Object object) {
        Result asyncResult = (Result) object;
        this.activity.getClass();
        // Only the presence of a value matters here and its contents are ignored; the two checks
        // run independently.
        if (asyncResult.component1() != null) {
            this.activity.updateProjectWorkspaces();
        }
        if (asyncResult.component2() != null) {
            CommonUtils.logWrappedError((Throwable) asyncResult.component2(), this.context, "com.bosch.ptmt.cysano.ui.ProjectListActivity");
        }
        return Unit.INSTANCE;
    }
}
