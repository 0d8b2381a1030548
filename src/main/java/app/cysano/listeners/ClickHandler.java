package app.cysano.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import com.bosch.ptmt.cysano.ui.activity.TealiumTraceActivity;
import com.bosch.ptmt.cysano.ui.activity.subscription.ManageSubscriptionActivity;
import com.bosch.ptmt.cysano.utils.Logger;
import com.tealium.core.Tealium;

import app.ui.DenominatorSettingsFragment;
import app.util.MoveCanvasSnackbar;
import canvaslist.DataItemTouchTarget;

/**
 * One listener for several screens: mode picks the branch and target is cast to the class that
 * branch expects. 3 confirms deleting the open photo markup, 4 ends a Tealium trace, 6 opens the
 * store's subscription page, 10 closes the denominator settings, and any other mode cancels a
 * canvas move.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickHandler(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 3: {
                // Same result as a back press, with the delete flag set for the caller.
                SolneZaActivity activity = (SolneZaActivity) this.target;
                activity.viewModel.openMarkup(activity.getPictureId(), activity.canvasId, activity.isAttachedToCanvas(),
                        activity.isNewSolneZa(), activity.getSketchId(), true, false);
                break;
            }
            case 4: {
                // Ends the trace that the join button started.
                TealiumTraceActivity activity = (TealiumTraceActivity) this.target;
                Tealium tealiumInstance = Tealium.get("main");
                if (tealiumInstance != null) {
                    tealiumInstance.getDataLayer().remove("cp.trace_id");
                }
                String previousTraceId = TealiumTraceActivity.currentTraceId;
                TealiumTraceActivity.currentTraceId = "";
                Toast.makeText(activity, "tracing for " + previousTraceId + " has been stopped!!!", Toast.LENGTH_LONG).show();
                break;
            }
            case 6: {
                ManageSubscriptionActivity activity = (ManageSubscriptionActivity) this.target;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Logger.e("ActivityNotFoundException", activityNotFoundException);
                }
                break;
            }
            case 10:
                ((DenominatorSettingsFragment) this.target).requireActivity().onBackPressed();
                break;
            default: {
                // Cancel leaves the canvas where it is.
                MoveCanvasSnackbar snackbar = (MoveCanvasSnackbar) this.target;
                snackbar.dismiss();
                DataItemTouchTarget activity = snackbar.canvasListActivity;
                if (activity != null) {
                    ((CanvasListActivity) activity).isMovingCanvas = false;
                }
                break;
            }
        }
    }
}
