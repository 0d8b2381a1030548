/*
 * Two-stage save chain that starts a new photo markup. When the first save succeeds, it builds a
 * fresh canvas persistence layer, registers an inner observer on it, and saves the canvas again
 * through that layer. Only when that second save succeeds does it launch the markup activity for
 * the fragment's current markup item and notify the fragment. Failures at either stage are only
 * logged.
 */
package app.sketch;

import android.content.Context;
import android.content.Intent;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.SaveDataObserver;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import util.io.CommonUtils;

public final class SketchSaveObserver
implements SaveDataObserver {
    public final SketchFragment owner;

    public SketchSaveObserver(SketchFragment sketchFragment) {
        this.owner = sketchFragment;
    }

    @Override
    public final void onSaveFailure(Throwable throwable) {
        Context context = this.owner.getContext();
        CommonUtils.logWrappedError(throwable, context, "z");
    }

    @Override
    public final void onSaveSuccess(String string) {
        // A new layer is created on each success, so the inner observer listens only to this one
        // save.
        GenericPersistenceLayer layer = new GenericPersistenceLayer<>(CanvasModel.class);
        // Once the canvas is saved, open the new photo markup
        layer.addSaveDataObserver(new SaveDataObserver() {
            @Override
            public final void onSaveFailure(Throwable throwable) {
                Context context = SketchSaveObserver.this.owner.getContext();
                CommonUtils.logWrappedError(throwable, context, "z");
            }

            @Override
            public final void onSaveSuccess(String savedId) {
                SketchFragment fragment = SketchSaveObserver.this.owner;
                Intent intent = new Intent(fragment.requireActivity(), SolneZaActivity.class);
                // Request code 1 matches the one SolneZaLoadObserver uses for existing items;
                // IS_NEW_SOLNEZA set to true marks this launch as a new one.
                intent.putExtra("KEY_PICTURE_ID", fragment.solneZa.getUUID());
                intent.putExtra("KEY_CANVAS_ID", fragment.canvasId);
                intent.putExtra("project_uuid", fragment.projectId);
                intent.putExtra("IS_NEW_SOLNEZA", true);
                intent.putExtra("IS_ATTACHED_TO_CANVAS", true);
                fragment.startActivityForResult(intent, 1);
                fragment.onMarkupActivityStarted();
            }
        });
        SketchFragment fragment = this.owner;
        CanvasModel model = fragment.canvasModel;
        // With no canvas model the second save never runs, so no activity is launched.
        if (model != null) {
            model.saveCanvas(layer, true, fragment.projectId, false);
        }
    }
}
