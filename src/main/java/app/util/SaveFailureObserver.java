/*
 * Logs each save failure reported by the persistence layer through CommonUtils; other save
 * callbacks keep the adapter's behavior.
 */
package app.util;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;
import com.bosch.ptmt.cysano.app.Measr;

import util.io.CommonUtils;

public final class SaveFailureObserver extends SaveDataObserverAdapter {
    @Override
    public void onSaveFailure(Throwable throwable) {
        CommonUtils.logWrappedError(throwable, Measr.instance, "i");
    }
}
