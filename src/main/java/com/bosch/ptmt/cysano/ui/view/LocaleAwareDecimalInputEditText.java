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
        // Back triggers the listener once, on the key-up event. A null listener is
        // ignored.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
            if (textEditedListener != null) {
                textEditedListener.onKeyboardDismissed();
            }
        }
        // Every key is passed on to the superclass onKeyPreIme.
        return super.onKeyPreIme(keyCode, event);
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
