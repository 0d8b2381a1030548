/*
 * Save observer that reacts only to failures, passing the error and the fragment's current context
 * to the wrapped-error logger. Success callbacks are not overridden here.
 */
package app.sketch;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;
import util.io.CommonUtils;

public final class SaveFailureObserver3
extends SaveDataObserverAdapter {
    public final SketchFragment owner;

    public SaveFailureObserver3(SketchFragment sketchFragment) {
        this.owner = sketchFragment;
    }

    @Override
    public final void onSaveFailure(Throwable throwable) {
        Context context = this.owner.getContext();
        CommonUtils.logWrappedError(throwable, context, "z");
    }
}
