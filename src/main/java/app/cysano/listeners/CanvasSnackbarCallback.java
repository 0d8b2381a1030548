/*
 * Commits a pending deletion when a CustomSnackbar closes, unless it was closed by its action or
 * manually.
 */
package app.cysano.listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.util.CustomSnackbar;

public final class CanvasSnackbarCallback
        extends BaseTransientBottomBar.BaseCallback<CustomSnackbar> {
    public final CanvasListActivity activity;
    public final Persistable persistable;

    public CanvasSnackbarCallback(
            CanvasListActivity activity,
            Persistable persistable
    ) {
        this.activity = activity;
        this.persistable = persistable;
    }

    @Override
    public final void onDismissed(CustomSnackbar customSnackbar, int n) {
        // n is the Material dismiss event: 0 is swipe, 2 timeout and 4 replaced by another
        // snackbar, while 1 (action) and 3 (manual) keep the persistable.
        if (n == 2 || n == 0 || n == 4) {
            this.activity.deletePersistable(this.persistable);
        }
    }
}
