package app.cysano.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;

public final class CanvasListContextListener
        implements OnContextAvailableListener {
    public final CanvasListBaseActivity activity;

    public CanvasListContextListener(CanvasListBaseActivity canvasListBaseActivity) {
        this.activity = canvasListBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CanvasListBaseActivity canvasListBaseActivity2 = this.activity;
        // Injects at most once per activity. generatedComponent() must return a CanvasListActivityInjector, and the
        // activity must be a CanvasListActivity, or the casts throw.
        if (!canvasListBaseActivity2.injected) {
            canvasListBaseActivity2.injected = true;
            ((CanvasListActivityInjector)canvasListBaseActivity2.generatedComponent()).inject((CanvasListActivity)canvasListBaseActivity2);
        }
    }
}
