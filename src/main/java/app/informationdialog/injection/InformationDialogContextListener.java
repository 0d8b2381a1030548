/*
 * Injects the dialog activity's dependencies once its context becomes available. The activity's
 * generated component is cast to InformationDialogInjector, and the activity's injected flag stops
 * a second callback from injecting again.
 */
package app.informationdialog.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.informationDialog.Hilt_InformationDialogActivity;
import com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogActivity;

public final class InformationDialogContextListener implements OnContextAvailableListener {

    public final Hilt_InformationDialogActivity activity;

    public InformationDialogContextListener(Hilt_InformationDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Inject the activity's dependencies only once
        if (!activity.injected) {
            // The flag is set before injection runs, so any later callback skips this block.
            activity.injected = true;
            ((InformationDialogInjector) activity.generatedComponent()).injectInformationDialogActivity((InformationDialogActivity) activity);
        }
    }
}
