/*
 * Logs save failures for NoteAttachableActivity through CommonUtils, using the application context
 * and the activity's tag.
 */
package app.cysano.listeners;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

import util.io.CommonUtils;

public final class NoteSaveErrorObserver
        extends SaveDataObserverAdapter {
    public final NoteAttachableActivity activity;

    public NoteSaveErrorObserver(NoteAttachableActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the failure callback is overridden; all other save events keep
     * SaveDataObserverAdapter's behaviour.
     */
    @Override
    public final void onSaveFailure(Throwable throwable) {
        Context applicationContext = this.activity.getApplicationContext();
        CommonUtils.logWrappedError(throwable, applicationContext, "NoteAttachableActivity");
    }
}
