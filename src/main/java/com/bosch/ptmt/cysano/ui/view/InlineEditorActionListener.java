package com.bosch.ptmt.cysano.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

public final class InlineEditorActionListener implements TextView.OnEditorActionListener {

    public final SolneZaInlineEditText editText;

    public InlineEditorActionListener(SolneZaInlineEditText editText) {
        this.editText = editText;
    }

    /**
     * With a host, every action is consumed. Enter or Back keys, or IME Next or Done, commit the
     * edit; the host must be a SolneZaActivity. Without a host, false lets default handling
     * run.
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        SolneZaInlineEditText.InlineEditHost host = this.editText.host;
        boolean handled = false;
        if (host != null) {
            handled = true;
            // && binds tighter than ||, so each key check is guarded against the null event sent
            // for IME actions.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
                    event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK ||
                    actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                ((SolneZaActivity) host).commitTextBoxEdit();
            }
        }
        return handled;
    }

}
