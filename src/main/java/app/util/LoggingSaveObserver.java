/*
 * Save observer that logs each success's returned string at debug level and ignores failures.
 */
package app.util;

import android.util.Log;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.SaveDataObserver;

public final class LoggingSaveObserver implements SaveDataObserver {
    @Override
    public final void onSaveFailure(Throwable th) {
    }

    @Override
    public final void onSaveSuccess(String str) {
        Log.d("a0", "onSaveSuccess: " + str);
    }
}
