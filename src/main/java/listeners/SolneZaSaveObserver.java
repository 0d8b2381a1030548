package listeners;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

import util.io.CommonUtils;

/**
 * Handles only save failures and logs them with the application context and the label
 * "SolneZaActivity".
 */
public final class SolneZaSaveObserver extends SaveDataObserverAdapter {
    public final SolneZaActivity activity;

    public SolneZaSaveObserver(SolneZaActivity solneZaActivity) {
        this.activity = solneZaActivity;
    }

    @Override
    public final void onSaveFailure(Throwable th) {
        Context applicationContext = this.activity.getApplicationContext();
        CommonUtils.logWrappedError(th, applicationContext, "SolneZaActivity");
    }
}
