/*
 * Receives a loaded markup item and opens it in the markup activity. On success it stores the item
 * on the fragment, builds an intent from the tapped image view and the fragment's canvas and
 * project ids, starts the activity for a result, and notifies the fragment. On failure it passes
 * the error to the measure error handler.
 */
package app.sketch;

import android.content.Context;
import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.measure.MeasureUtils;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import com.bosch.ptmt.cysano.ui.view.ResizableImageView;

public final class SolneZaLoadObserver
implements LoadDataObserver {
    public final SketchFragment owner;
    public final ResizableImageView view;

    public SolneZaLoadObserver(SketchFragment sketchFragment, ResizableImageView resizableImageView) {
        this.owner = sketchFragment;
        this.view = resizableImageView;
    }

    @Override
    public final void onLoadDataSuccess(DataItem dataItem) {
        MMSolneZa markup = (MMSolneZa) dataItem;
        SketchFragment fragment = this.owner;
        fragment.solneZa = markup;
        Intent intent = new Intent(fragment.requireActivity(), SolneZaActivity.class);
        ResizableImageView imageView = this.view;
        // The picture id comes from the view's identifier, not from the loaded item.
        intent.putExtra("KEY_PICTURE_ID", imageView.getIdentifier());
        intent.putExtra("KEY_CANVAS_ID", fragment.canvasId);
        intent.putExtra("project_uuid", fragment.projectId);
        // The image counts as attached to the canvas only when its direct parent is a
        // ConstraintLayout; SKETCH_ID carries the id that findSketchId derives from the view.
        intent.putExtra("IS_ATTACHED_TO_CANVAS", imageView.getParent() instanceof ConstraintLayout);
        intent.putExtra("IS_NEW_SOLNEZA", false);
        intent.putExtra("SKETCH_ID", SketchFragment.findSketchId(imageView));
        fragment.startActivityForResult(intent, 1);
        fragment.onMarkupActivityStarted();
        // Unregistered after the first success, so later loads on the shared loader do not launch
        // the editor again. A failure unregisters it as well.
        fragment.solneZaLoader.removeLoadDataObserver(this);
    }

    @Override
    public final void onLoadFailure(Throwable throwable) {
        this.owner.solneZaLoader.removeLoadDataObserver(this);
        Context context = this.owner.getContext();
        MeasureUtils.handleError(throwable, context, "z");
    }
}
