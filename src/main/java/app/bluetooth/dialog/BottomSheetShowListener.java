/*
 * When a Material bottom-sheet dialog appears, stretches its sheet frame to full height, sets the
 * peek height to the measured content height, and expands the sheet with dragging turned off. The
 * dialog then ignores outside touches but still cancels on back.
 */
package app.bluetooth.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bosch.ptmt.measrOn.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener
{
    public final View sheetContent;
    public final BluetoothConnectivityInfoDialog infoDialog;

    public BottomSheetShowListener(BluetoothConnectivityInfoDialog infoDialog, View view)
    {
        this.infoDialog = infoDialog;
        sheetContent = view;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface)
    {
        BluetoothConnectivityInfoDialog dialog = this.infoDialog;
        // The cast needs a Material BottomSheetDialog; any other dialog type throws a
        // ClassCastException.
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheetFrameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // Without the sheet frame, the dialog keeps its default behaviour.
        if (null != bottomSheetFrameLayout)
        {
            bottomSheetFrameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheetFrameLayout.getParent();
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheetFrameLayout);
            dialog.getDialog().setCanceledOnTouchOutside(false);
            dialog.getDialog().setCancelable(true);

            behavior.setPeekHeight(sheetContent.getMeasuredHeight());
            behavior.setFitToContents(true);
            behavior.setDraggable(false);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Requests a layout on the coordinator's parent so the new height takes effect.
            coordinatorLayout.getParent().requestLayout();
        }
    }
}
