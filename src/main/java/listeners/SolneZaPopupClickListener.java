/*
 * Handles a click on the share option. It dismisses the bottom sheet and the popup, saves the
 * markup with false, and restores the selection controls. It then opens the share flow via
 * ToShareSolneZa with the activity's solneZa, project UUID and canvas id.
 */
package listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.bosch.ptmt.cysano.ui.base.ToShareSolneZa;

import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

public final class SolneZaPopupClickListener implements View.OnClickListener {

    public final SolneZaActivity activity;
    public final PopupWindow popup;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public SolneZaPopupClickListener(SolneZaActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog sheet, PopupWindow popup) {
        this.activity = activity;
        this.sheet = sheet;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        activity.getClass();
        sheet.dismiss();
        popup.dismiss();
        // saveMarkup returns before goTo is called, so navigation starts only after the save call.
        activity.saveMarkup(false);
        activity.showSelectionControls();
        new ToShareSolneZa(activity.solneZa, activity.projectUuid, activity.canvasId).goTo(activity);
    }
}
