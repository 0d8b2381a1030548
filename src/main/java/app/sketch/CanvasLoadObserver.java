/*
 * Load callback that, on success, installs the loaded item as the fragment's canvas model and
 * shows its name in the bottom sheet title; on failure it logs the error against the hosting
 * activity.
 */
package app.sketch;

import androidx.fragment.app.FragmentActivity;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;

import app.databinding.BottomSheetBinding;
import app.measure.MeasureUtils;

public final class CanvasLoadObserver implements LoadDataObserver {
    public final BottomSheetBinding nameLabel;
    public final SketchFragment canvasFragment;

    public CanvasLoadObserver(SketchFragment canvasFragment, BottomSheetBinding nameLabel) {
        this.canvasFragment = canvasFragment;
        this.nameLabel = nameLabel;
    }

    @Override
    public final void onLoadDataSuccess(DataItem dataItem) {
        // The cast assumes the persistence layer hands back a CanvasModel; any other DataItem
        // throws ClassCastException here.
        var canvas = (CanvasModel) dataItem;
        canvas.addAttachableElements();
        canvasFragment.loadedCanvasModel = canvas;
        nameLabel.titleText.setText(canvas.getName());
    }

    @Override
    public final void onLoadFailure(Throwable th) {
        FragmentActivity requireActivity = this.canvasFragment.requireActivity();
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // failure reported after detach is not logged.
        MeasureUtils.logImportError(th, requireActivity, "z");
    }
}
