/*
 * Shows the sort options either in a popup anchored to a view with a dimming overlay (tablet) or
 * in a bottom sheet (otherwise). It preselects the radio matching the stored sort, then attaches a
 * SortingChangeListener that holds both containers so that it can close whichever one is open.
 * Also builds a non-cancelable confirmation dialog and configures popup windows.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import listeners.SortPresenter;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SortingPopups {
    public static AlertDialog confirmDialog;
    public static AlertDialog sortDialog;

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so only
     * the two buttons close it.
     */
    public static void showConfirmDialog(AppCompatActivity appCompatActivity, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        new android.app.AlertDialog.Builder(appCompatActivity, R.style.AlertDialogTheme).setMessage(message).setCancelable(false).setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener).create().show();
    }

    /**
     * WRAP_CONTENT makes the popup take the size of its content. Focusable plus
     * outside-touchable lets a tap outside close it. With clipping disabled, it may extend past
     * the screen edge.
     */
    public static PopupWindow createPopupWindow(Context context) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        return popupWindow;
    }

    /**
     * Both a bottom sheet and a popup are created on every call, and only one is shown. The
     * listener gets both, so it can dismiss whichever is open.
     */
    public static void showSortingPopup(AbstractBaseActivity abstractBaseActivity, SortPresenter sortPresenter, View view, CoordinatorLayout coordinatorLayout, AppSharedPreference appSharedPreference) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(abstractBaseActivity);
        PopupWindow createPopupWindow = createPopupWindow(abstractBaseActivity);
        boolean isTablet = AndroidUtils.isTablet(abstractBaseActivity);
        LayoutInflater from = LayoutInflater.from(abstractBaseActivity);
        View inflate = from.inflate(R.layout.bottomsheet_sorting, null);
        // i = 1 serves both as the y index into the location array and as the RTL layout-direction
        // value compared below.
        int i = 1;
        if (isTablet) {
            createPopupWindow.setContentView(inflate);
            // The overlay fills the coordinator. Z 10 for the overlay and z
            // 11 for the anchor, plus bringChildToFront, keep the anchor drawn above the dimming.
            // The anchor's original z goes to the dismiss listener.
            View overlayView = new View(abstractBaseActivity);
            overlayView.setBackgroundColor(ContextCompat.getColor(abstractBaseActivity, R.color.colorOverlay));
            coordinatorLayout.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            float elevation = view.getZ();
            overlayView.setZ(10.0f);
            view.setZ(11.0f);
            coordinatorLayout.bringChildToFront(overlayView);
            coordinatorLayout.bringChildToFront(view);
            createPopupWindow.setOnDismissListener(new OverlayDismissListener(coordinatorLayout, overlayView, view, elevation));
            // Measuring with UNSPECIFIED yields the content's natural size before the popup is
            // shown, which is needed to place it above the anchor.
            inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Size size = new Size(createPopupWindow.getContentView().getMeasuredWidth(), createPopupWindow.getContentView().getMeasuredHeight());
            boolean configurationRtl = abstractBaseActivity.getResources().getConfiguration().getLayoutDirection() == i;
            // The popup's bottom edge sits on the anchor's top. In
            // this branch its right edge lines up with the anchor's right edge: an anchor at x =
            // 900, 100 wide, with a 300-wide popup gives x = 700. Only when both the configuration
            // and the coordinator are RTL does x become the anchor's own x.
            if (!configurationRtl || coordinatorLayout.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                int x = location[0] - (size.getWidth() - view.getWidth());
                int anchorY = location[i];
                createPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, x, anchorY - size.getHeight());
            } else {
                // Here the popup's left edge is at the anchor's left edge. The y is the same as in
                // the LTR case: an anchor at y = 900 with a 400-tall popup gives y = 500.
                createPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[i] - size.getHeight());
            }
        } else {
            // In the bottom-sheet case no overlay is added and the anchor's z is left unchanged.
            bottomSheetDialog.setContentView(inflate);
            bottomSheetDialog.show();
        }
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.radioGroup);
        RadioButton radioButton = (RadioButton) inflate.findViewById(R.id.radio_ascending);
        RadioButton radioButton2 = (RadioButton) inflate.findViewById(R.id.radio_dscending);
        RadioButton radioButton3 = (RadioButton) inflate.findViewById(R.id.radio_date_ascending);
        RadioButton radioButton4 = (RadioButton) inflate.findViewById(R.id.radio_date_descending);
        // DATE_ASCENDING is the default whenever the stored sort is empty.
        String value = AppSharedPreference.SortingType.DATE_ASCENDING.getValue();
        // The home list reads getSort, and every other activity reads getProjectListSort.
        if (abstractBaseActivity instanceof CanvasListActivity) {
            if (!appSharedPreference.getSort().isEmpty()) {
                value = appSharedPreference.getSort();
            }
        } else if (!appSharedPreference.getProjectListSort().isEmpty()) {
            value = appSharedPreference.getProjectListSort();
        }
        // The preselection happens before the listener is attached, so it neither changes the sort
        // nor tracks an event. A value matching no type leaves all radios unchecked.
        if (value.equals(AppSharedPreference.SortingType.NAME_ASCENDING.getValue())) {
            radioButton.setChecked(true);
        } else if (value.equals(AppSharedPreference.SortingType.NAME_DESCENDING.getValue())) {
            radioButton2.setChecked(true);
        } else if (value.equals(AppSharedPreference.SortingType.DATE_ASCENDING.getValue())) {
            radioButton3.setChecked(true);
        } else if (value.equals(AppSharedPreference.SortingType.DATE_DESCENDING.getValue())) {
            radioButton4.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(new SortingChangeListener(sortPresenter, createPopupWindow, bottomSheetDialog, abstractBaseActivity));
    }
}
