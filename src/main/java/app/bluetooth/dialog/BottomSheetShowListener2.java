/*
 * Runs once when the device page dialog is shown. It records the distance the reveal animation
 * travels, then sizes the Material bottom sheet and wraps it in a BottomDrawerController stored on
 * the dialog. It writes the dialog's measuredSize and bottomSheet fields, including its behavior,
 * so DevicePageDialog code that reads bottomSheet.behavior, such as the more-options click, relies
 * on this listener having run. Tablets get a fixed, non-draggable, non-cancelable, expanded sheet.
 * Phones get a draggable sheet that closes on an outside touch.
 */
package app.bluetooth.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.scan.RevealState;
import app.util.AndroidUtils;
import app.util.BottomDrawerController;

import listeners.ActionInvoker;
import listeners.LayoutCallback;
import listeners.ViewResetAction;

public final class BottomSheetShowListener2 implements DialogInterface.OnShowListener {
    public final DevicePageDialog dialog;
    public final View contentView;
    public final View pageContainerView;

    public BottomSheetShowListener2(DevicePageDialog devicePageDialog, View view, View v) {
        this.dialog = devicePageDialog;
        this.contentView = view;
        this.pageContainerView = v;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        DevicePageDialog devicePageDialog = this.dialog;
        // Landscape uses the content's measured width, and mini display or tablet uses its
        // measured height. Otherwise it uses the full screen height cached in onCreate as
        // displayMode2. The value is reused by close and back for the reverse reveal.
        if (AndroidUtils.isLandscape(devicePageDialog.activity)) {
            devicePageDialog.measuredSize = contentView.getMeasuredWidth();
        } else if (devicePageDialog.shouldShowMiniDisplay() || AndroidUtils.isTablet(devicePageDialog.activity)) {
            devicePageDialog.measuredSize = contentView.getMeasuredHeight();
        } else {
            devicePageDialog.measuredSize = devicePageDialog.displayMode2;
        }
        // With no ble_popup_list_trigger argument, the container appears through the reveal
        // animation, but only if onViewCreated built a RevealState. When opened from a popup list,
        // it is made visible at once.
        if (devicePageDialog.popupTrigger == null) {
            RevealState revealState = devicePageDialog.dismissCallback;
            if (revealState != null) {
                revealState.startReveal(devicePageDialog.measuredSize, true);
            }
        } else {
            pageContainerView.setVisibility(View.VISIBLE);
        }
        View frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        // -1 is MATCH_PARENT, so the sheet frame fills its CoordinatorLayout parent.
        frameLayout.getLayoutParams().height = -1;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) frameLayout.getParent();
        // Controller and behavior must exist before both branches below, which configure the sheet
        // through devicePageDialog.bottomSheet.behavior.
        devicePageDialog.bottomSheet = new BottomDrawerController(frameLayout);
        devicePageDialog.bottomSheet.behavior = BottomSheetBehavior.from(frameLayout);
        // On tablets, back, outside touches and dragging cannot close the sheet. Peek height is
        // set to the content's measured height.
        if (AndroidUtils.isTablet(devicePageDialog.activity)) {
            if (devicePageDialog.getDialog() != null) {
                devicePageDialog.getDialog().setCanceledOnTouchOutside(false);
                devicePageDialog.getDialog().setCancelable(false);
            }
            devicePageDialog.bottomSheet.behavior.setDraggable(false);
            devicePageDialog.bottomSheet.behavior.setPeekHeight(contentView.getMeasuredHeight());
            devicePageDialog.bottomSheet.behavior.setFitToContents(true);
            devicePageDialog.bottomSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            coordinatorLayout.getParent().requestLayout();
        } else {
            if (devicePageDialog.getDialog() != null) {
                devicePageDialog.getDialog().setCanceledOnTouchOutside(true);
            }
            devicePageDialog.bottomSheet.behavior.setPeekHeight(contentView.getMeasuredHeight());
            devicePageDialog.bottomSheet.behavior.setFitToContents(true);
            devicePageDialog.bottomSheet.behavior.setDraggable(true);
            // Expanding is skipped only for a mini display in portrait.
            if (!devicePageDialog.isMiniDisplayMode() || AndroidUtils.isLandscape(devicePageDialog.activity)) {
                devicePageDialog.bottomSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        BottomDrawerController bottomDrawerController = devicePageDialog.bottomSheet;
        // Starts the controller with a state action whose three callbacks are bound to this
        // dialog, each constructed with the code 2.
        bottomDrawerController.show(null, null, new BottomDrawerStateAction(null, null, new ActionInvoker(devicePageDialog, 2), new ViewResetAction(devicePageDialog, 2), null, new LayoutCallback(devicePageDialog, 2)));
        // Layout is requested again after show, so the sheet's outer parent re-measures with the
        // settings applied above.
        coordinatorLayout.getParent().requestLayout();
    }
}
