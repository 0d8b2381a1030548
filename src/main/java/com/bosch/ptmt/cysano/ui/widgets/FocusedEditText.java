/*
 * Edit text that asks the input method manager to show the soft keyboard for itself each time its
 * window gains focus, so returning to the screen brings the keyboard back without a tap.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class FocusedEditText extends AppCompatEditText {

    public FocusedEditText(Context context) {
        super(context);
    }

    public FocusedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Runs after the superclass has handled the change; losing window focus leaves the
        // keyboard as it is.
        if (hasWindowFocus) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, 2);
        }
    }
}
