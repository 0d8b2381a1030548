/*
 * Save callback that reacts only to failures, logging them with the fragment's context; other save
 * events are left to the adapter.
 */
package app.sketch;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;

import util.io.CommonUtils;

public final class SaveFailureObserver extends SaveDataObserverAdapter {
    public final SketchFragment canvas;

    public SaveFailureObserver(SketchFragment sketchFragment) {
        this.canvas = sketchFragment;
    }

    @Override
    public final void onSaveFailure(Throwable th) {
        Context context = this.canvas.getContext();
        CommonUtils.logWrappedError(th, context, "z");
    }
}
