package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Subclass of {@link AppCompatEditText} that notifies a listener when the back key arrives
 * before the input method handles it.
 */
public class LocaleAwareDecimalInputEditText extends AppCompatEditText {
    public OnNewTextEditedListener textEditedListener;

    public LocaleAwareDecimalInputEditText(Context context) {
        super(context);
    }

    public LocaleAwareDecimalInputEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LocaleAwareDecimalInputEditText(Context context, @Nullable AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back triggers the listener for both the key-down and key-up events. A null listener is
        // ignored.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (textEditedListener != null) {
                textEditedListener.onKeyboardDismissed();
            }
        }
        // Every key is reported as handled here, and the superclass onKeyPreIme is never called.
        return true;
    }

    public void setOnNewTextEdited(OnNewTextEditedListener textEditedListener) {
        this.textEditedListener = textEditedListener;
    }


    public interface OnNewTextEditedListener {
        void onKeyboardDismissed();
    }

    /**
     * A screen that keeps the value typed into its input field when editing ends.
     */
    public interface OnInputValueEdited {
        void saveInputFieldValue();
    }
}
