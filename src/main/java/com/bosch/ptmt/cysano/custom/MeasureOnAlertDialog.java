/*
 * A dialog with no window title and no cancel on back or outside touch, showing a title, a
 * message, a positive button and an optional negative button. Text and options are kept in fields,
 * set through the fluent setters or the show overloads, and are copied into the views only in
 * onCreate. Dialog runs onCreate on the first show, so everything must be set before the first
 * show, because this code never applies later changes. Either button calls the listener, if one is
 * set, and then dismisses.
 */
package com.bosch.ptmt.cysano.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bosch.ptmt.cysano.databinding.LayoutAlertDialogBinding;

public class MeasureOnAlertDialog extends Dialog implements View.OnClickListener {

    private String dialogTitle;
    private String dialogContent;
    private String positiveButtonTitle;
    private String negativeButtonTitle;

    private AlertDialogListener listener;
    private LayoutAlertDialogBinding binding;
    private boolean isShowNegativeButton = false;

    public MeasureOnAlertDialog(Context context) {
        super(context);
        this.listener = null;
    }

    /**
     * This overload keeps whatever listener was set before.
     */
    public void show(String title, String content, String positiveButtonTitle, String negativeButtonTitle) {
        this.dialogTitle = title;
        this.dialogContent = content;
        this.positiveButtonTitle = positiveButtonTitle;
        this.negativeButtonTitle = negativeButtonTitle;

        show();
    }

    /**
     * Replaces the listener; passing null removes it.
     */
    public void show(String title, String content, String positiveButtonTitle, String negativeButtonTitle, AlertDialogListener listener) {
        this.dialogTitle = title;
        this.dialogContent = content;
        this.positiveButtonTitle = positiveButtonTitle;
        this.negativeButtonTitle = negativeButtonTitle;
        this.listener = listener;

        show();
    }

    /**
     * Must be called before the first show, since init reads the flag only once; without it the
     * negative text is never set.
     */
    public MeasureOnAlertDialog showNegativeButton() {
        isShowNegativeButton = true;

        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    public MeasureOnAlertDialog content(String message) {
        this.dialogContent = message;

        return this;
    }

    public MeasureOnAlertDialog title(String title) {
        this.dialogTitle = title;

        return this;
    }

    public MeasureOnAlertDialog positiveButtonTitle(String title) {
        this.positiveButtonTitle = title;

        return this;
    }

    public MeasureOnAlertDialog negativeButtonTitle(String title) {
        this.negativeButtonTitle = title;

        return this;
    }

    public MeasureOnAlertDialog setAlertDialogListener(AlertDialogListener listener) {
        this.listener = listener;

        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = LayoutAlertDialogBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        binding.getRoot().setBackgroundResource(android.R.color.transparent);

        init();
    }

    private void init() {
        binding.lblTitle.setText(dialogTitle);
        binding.lblContent.setText(dialogContent);
        binding.btnPositive.setText(positiveButtonTitle);

        if (isShowNegativeButton) {
            binding.layoutNegative.setVisibility(View.VISIBLE);
            binding.btnNegative.setText(negativeButtonTitle);
        }

        // Both click listeners are attached even when the negative layout is not made visible.
        binding.layoutPositive.setOnClickListener(this);
        binding.layoutNegative.setOnClickListener(this);

        // With cancel disabled, the buttons are the only way this code closes the dialog.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // Compared by identity against the bound layouts, so clicks from any other view are
        // ignored.
        if (view == binding.layoutPositive) {
            if (listener != null) {
                listener.onPositiveButtonClicked();
            }

            dismiss();
        } else if (view == binding.layoutNegative) {
            if (listener != null) {
                listener.onNegativeButtonClicked();
            }

            dismiss();
        }
    }
}
