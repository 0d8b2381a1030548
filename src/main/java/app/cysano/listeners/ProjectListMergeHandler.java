/*
 * Handles the Result of a project duplicate requested from ProjectListActivity: a returned
 * Persistable is merged into the home adapter, and an error is logged against the clicked view's
 * context.
 */
package app.cysano.listeners;

import kotlin.Unit;

import android.view.View;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cysano.ui.ProjectListActivity;

import kotlin.jvm.functions.Function1;

import com.github.michaelbull.result.Result;

import util.io.CommonUtils;

public final class ProjectListMergeHandler implements Function1<Object, Unit> {
    public final ProjectListActivity activity;
    public final View view;

    public ProjectListMergeHandler(ProjectListActivity projectListActivity, View view) {
        this.activity = projectListActivity;
        this.view = view;
    }

    @Override
    public final Unit invoke(Object object) {
        Result asyncResult = (Result) object;
        // getClass() throws NullPointerException if activity is null, before the Result is used.
        this.activity.getClass();
        if (asyncResult.component1() != null) {
            this.activity.updateHomeAdapterOnMerge((Persistable) asyncResult.component1());
        }
        if (asyncResult.component2() != null) {
            CommonUtils.logWrappedError((Throwable) asyncResult.component2(), this.view.getContext(), "com.bosch.ptmt.cysano.ui.ProjectListActivity");
        }
        return Unit.INSTANCE;
    }
}
