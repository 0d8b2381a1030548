package app.cysano.listeners;

import kotlin.Unit;

import android.content.Context;

import com.github.michaelbull.result.Result;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;

import java.util.ArrayList;

import util.io.CommonUtils;

/**
 * Callback that is executed after an asynchronous canvas operation has finished.
 *
 * <p>On success the attachable elements of the resulting canvas are added. If the
 * target is a {@link ProjectModel}, the canvas is removed from the home screen and the
 * project is refreshed there. Errors are logged.
 */
public final class ProjectMergeCallback implements kotlin.jvm.functions.Function1<Object, Unit> {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /** The activity that initiated the callback – required for UI updates. */
    public final CanvasListActivity activity;
    /** The affected project; only handled further if it is a {@link ProjectModel}. */
    public final Persistable project;
    /** The canvas whose UUID is removed from the home screen. */
    public final Persistable canvas;
    /** Context used for the project update and error logging; expected to be a {@link CanvasListActivity}. */
    public final Context context;

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /**
     * Create a new callback instance.
     *
     * @param activity the hosting {@link CanvasListActivity}
     * @param project  the affected project
     * @param canvas   the affected canvas
     * @param context  context used for the update and error logging
     */
    public ProjectMergeCallback(CanvasListActivity activity, Persistable project, Persistable canvas, Context context) {
        this.activity = activity;
        this.project = project;
        this.canvas = canvas;
        this.context = context;
    }

    // -------------------------------------------------------------------------
    // Callback implementation
    // -------------------------------------------------------------------------

    /**
     * Invoked by the upstream async operation.
     *
     * @param obj an {@link AsyncResult} that may contain a {@link CanvasModel} or an
     *            error {@link Throwable}.
     * @return always {@code null} (the callback produces no value)
     */
    @Override
    public Unit invoke(Object obj) {
        // obj must be an AsyncResult. The value and the error are checked independently, so both
        // blocks can run for one result.
        Result asyncResultModel = (Result) obj;
        this.activity.getClass();

        if (asyncResultModel.component1() != null) {
            // The canvas is looked up again by the UUID of the result, and the elements are added
            // to that model rather than to the result object.
            CanvasModel.getCanvasModel(((CanvasModel) asyncResultModel.component1()).getUUID()).addAttachableElements();
            // For a target that is not a ProjectModel, only the attachable elements are added and
            // the home screen is left unchanged.
            if (this.project instanceof ProjectModel) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(this.canvas.getUUID());

                // Update home screen project model after database operation.
                ((ProjectModel) this.project).updateHomeScreenProjectModel(arrayList, this.context);

                // context must be a CanvasListActivity. Any other context throws here.
                CanvasListActivity baseActivity = (CanvasListActivity) this.context;
                baseActivity.getClass();

                // Remove the canvas from the overview.
                OverviewItem.deleteProjectAndCanvas(null, this.canvas.getUUID(), false, false);

                // The canvas is removed from the home adapter before the merge refresh, so the
                // refreshed project does not show it again.
                baseActivity.updateHomeAdapterOnDelete();

                // Reload list to reflect merged data.
                CanvasListActivity mainActivity = this.activity;

                mainActivity.updateHomeAdapterOnMerge(this.project);
            }
        }
        // Log any error encountered during processing.
        if (asyncResultModel.component2() != null) {
            // Errors are logged under the CanvasListActivity tag whatever the target type is.
            CommonUtils.logWrappedError((Throwable) asyncResultModel.component2(), this.context, "CanvasListActivity");
        }
        // The callback always returns null.
        return Unit.INSTANCE;
    }
}
