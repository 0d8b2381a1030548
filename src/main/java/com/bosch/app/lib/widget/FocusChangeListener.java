/*
 * Reacts to focus changes on the view given at construction: mode 0 re-applies a text field's
 * current status, and other modes select all text in an edit text when it gains focus.
 */
package com.bosch.app.lib.widget;

import android.view.View;
import android.widget.EditText;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final View view;

    public FocusChangeListener(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Acts on the stored view, not on the callback's view argument.
        switch (mode) {
            case 0:
                BoschTextField field = (BoschTextField) this.view;
                field.setStatus(field.status, null);
                break;
            default:
                EditText title = (EditText) this.view;
                if (hasFocus) {
                    title.selectAll();
                }
                break;
        }
    }
}
