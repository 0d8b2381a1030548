/*
 * Receives the result of a canvas load for one DrawingFragment. On success the loaded item becomes
 * the fragment's canvas, and its attachable elements are then added. On failure the error is
 * logged through MeasureUtils together with the fragment's current activity.
 */
package app.ui;

import androidx.fragment.app.FragmentActivity;

import app.measure.MeasureUtils;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;

/**
 * Handles canvas load results on behalf of a DrawingFragment.
 */
public final class CanvasLoadObserver implements LoadDataObserver {
  public final DrawingFragment owner;

  public CanvasLoadObserver(DrawingFragment canvasFragment) {
    this.owner = canvasFragment;
  }

  @Override // com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver
  public final void onLoadDataSuccess(DataItem dataItem) {
    // The cast throws ClassCastException if the loader hands over any DataItem that is not a
    // CanvasModel.
    CanvasModel canvasModel = (CanvasModel) dataItem;
    owner.canvas = canvasModel;
    canvasModel.addAttachableElements();
  }

  @Override // com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver
  public final void onLoadFailure(Throwable th) {
    FragmentActivity fragmentActivity;
    DrawingFragment canvasFragment = owner;
    fragmentActivity = canvasFragment.getActivity();
    MeasureUtils.logImportError(th, fragmentActivity, "h0");
  }
}
