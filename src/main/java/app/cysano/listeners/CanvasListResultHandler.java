/*
 * Handles the Result of an asynchronous canvas-list operation for CanvasListActivity; mode decides
 * both what payload means and what happens next. Mode 0 treats payload as a Context and refreshes
 * the home adapter with the merged item. Any other mode treats payload as a project id, deletes
 * that project locally and refreshes the adapter after the delete. In both cases an error in the
 * Result is logged.
 */
package app.cysano.listeners;

import kotlin.Unit;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;

import kotlin.jvm.functions.Function1;

import com.github.michaelbull.result.Result;

import util.io.CommonUtils;

public final class CanvasListResultHandler implements Function1<Object, Unit> {
    public final int mode;
    public final CanvasListActivity activity;
    public final Object payload;

    public CanvasListResultHandler(
            CanvasListActivity activity,
            Object payload,
            int mode
    ) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final Unit invoke(Object object) {
        CanvasListActivity canvasListActivity = this.activity;
        Object payload = this.payload;
        // payload must match the mode, a Context for 0 and a String for every other value, or the
        // cast throws ClassCastException.
        switch (this.mode) {
            case 0: {
                Context context = (Context) payload;
                Result asyncResult = (Result) object;
                // component1 is the success value and component2 the error; the two checks are
                // independent, so each side acts only when it is present.
                if (asyncResult.component1() != null) {
                    canvasListActivity.updateHomeAdapterOnMerge((Persistable) asyncResult.component1());
                }
                if (asyncResult.component2() != null) {
                    CommonUtils.logWrappedError(
                            (Throwable) asyncResult.component2(),
                            context,
                            "CanvasListActivity"
                    );
                }
                return Unit.INSTANCE;
            }
            default: {
                String projectId = (String) payload;
                Result asyncResult = (Result) object;
                if (asyncResult.component1() != null) {
                    // Local deletion runs only after the operation reports a value, and only then
                    // is the adapter told about the delete.
                    OverviewItem.deleteProjectAndCanvas(null, projectId, false, false);
                    canvasListActivity.updateHomeAdapterOnDelete();
                }
                if (asyncResult.component2() != null) {
                    CommonUtils.logWrappedError(
                            (Throwable) asyncResult.component2(),
                            canvasListActivity,
                            "CanvasListActivity"
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }
}
