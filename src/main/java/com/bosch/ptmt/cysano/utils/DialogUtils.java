/*
 * Builds and shows the app's alert dialogs and popover windows. The warning and measurement-failed
 * dialogs use custom layouts whose buttons and checkbox pass events to a DialogListener, which
 * decides when to close them. The last warning dialog, the current measurement-failure dialog and
 * a popup are kept in static fields, so repeated calls can detect a dialog that is already showing
 * or dismiss it later.
 */
package com.bosch.ptmt.cysano.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.listeners.DialogListener;

public class DialogUtils {
    private static PopupWindow popup;
    private static AlertDialog mMeasurementFailureDialog;
    private static AlertDialog warningDialog;

    private DialogUtils() {
    }

    /**
     * Dismisses the shared popup if one is held; does nothing while the field is null.
     */
    static void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public static void showWarningDialog(Activity context, final DialogListener dialogListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = context.getLayoutInflater();
        @SuppressLint("InflateParams")
        View dialogLayout = inflater.inflate(R.layout.dialog_lrf_warning, null);
        builder.setView(dialogLayout);
        builder.create();

        final AlertDialog dialog = builder.create();
        warningDialog = dialog;
        warningDialog.setOnDismissListener(d -> {
            if (warningDialog == d) {
                warningDialog = null;
            }
        });
        // Not cancelable, so back presses and outside taps leave it open and closing is left to
        // the listener.
        warningDialog.setCancelable(false);

        warningDialog.show();

        // getButton is called only after show(), once the dialog has been created; the built-in
        // buttons are disabled so only the layout's own button_ok acts.
        warningDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        warningDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);

        Button positiveBtn = dialogLayout.findViewById(R.id.button_ok);
        positiveBtn.setOnClickListener(v -> {
            if (dialogListener != null) {
                // Passes the dialog to the listener rather than dismissing it here.
                dialogListener.onPositiveClickCallback(dialog);
            }
        });

        CheckBox checkBox = dialogLayout.findViewById(R.id.checkbox_show_dialog);
        checkBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    if (dialogListener != null) {
                        dialogListener.onCheckStateCallback(isChecked);
                    }
                });
    }

    public static void displayLengthWarningDialog(Context context, String title, String message, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(title);
        builder.setCancelable(false);
        // A null click listener still lets the positive button dismiss the dialog, the only way
        // out since it is not cancelable.
        builder.setMessage(message).setPositiveButton(buttonText, null);
        AlertDialog updateMessageDialog = builder.create();
        updateMessageDialog.show();
    }

    public static PopupWindow getPopoverDialog(Context context) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Clipping is off so the popup may extend past screen edges, and outside-touchable plus
        // focusable lets a tap outside dismiss it; callers must set content and show it.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(null);

        return popupWindow;
    }

    public static void showDialogWithTwoButtons(Context context, String message, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener positiveButtonClickListener, DialogInterface.OnClickListener negativeButtonClickListener) {
        // Uses the framework AlertDialog instead of the AppCompat one used elsewhere in this
        // class.
        new android.app.AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonText, positiveButtonClickListener)
                .setNegativeButton(negativeButtonText, negativeButtonClickListener)
                .create()
                .show();
    }

    public static void showMeasurementFailedDialog(final Activity context, String content, String positiveButton, final DialogListener dialogListener) {
        // Returns early while a failure dialog is already visible, so repeated failures never
        // stack dialogs.
        if (mMeasurementFailureDialog != null && mMeasurementFailureDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();

        @SuppressLint("InflateParams")
        View dialogLayout = inflater.inflate(R.layout.dialog_measurement_failed, null);
        ((TextView) dialogLayout.findViewById(R.id.txt_sub_title)).setText(content);
        builder.setView(dialogLayout);
        builder.create();

        mMeasurementFailureDialog = builder.create();
        mMeasurementFailureDialog.setCancelable(false);

        mMeasurementFailureDialog.show();

        Button positiveButton1 = dialogLayout.findViewById(R.id.button_ok);
        positiveButton1.setText(positiveButton);
        positiveButton1.setOnClickListener(v -> {
            if (dialogListener != null && mMeasurementFailureDialog != null) {
                dialogListener.onPositiveClickCallback(mMeasurementFailureDialog);
            }
        });

        final CheckBox positiveButtonCheckBox = dialogLayout.findViewById(R.id.checkbox_show_dialog);
        // The checkbox starts from the state stored in Session, so the user's earlier choice is
        // shown again.
        positiveButtonCheckBox.setChecked(Session.getSession().isMeasurementFailedDialogChecked(context));
        positiveButtonCheckBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> {
                    positiveButtonCheckBox.setChecked(isChecked);
                    if (dialogListener != null) {
                        dialogListener.onCheckStateCallback(positiveButtonCheckBox.isChecked());
                    }
                });

        ImageView dialogCancelImage = dialogLayout.findViewById(R.id.close);
        dialogCancelImage.setOnClickListener(
                v -> {
                    if (dialogListener != null && mMeasurementFailureDialog != null) {
                        // cancel() closes the dialog but leaves the static field set; the
                        // isShowing check above still allows a new dialog afterwards.
                        mMeasurementFailureDialog.cancel();
                    }
                });
    }

    public static void cancelMeasurementFailedDialog() {
        // Acts only on a dialog that is showing; clearing the field afterwards means the next call
        // to showMeasurementFailedDialog builds a new dialog.
        if (mMeasurementFailureDialog != null && mMeasurementFailureDialog.isShowing()) {
            mMeasurementFailureDialog.dismiss();
            mMeasurementFailureDialog.cancel();
            mMeasurementFailureDialog = null;
        }
    }
}
