/*
 * Applies a drawable resource as an EditText's text cursor.
 */
package com.bosch.ptmt.cysano.utils;

import android.widget.EditText;

public class EditTextUtils {

    private EditTextUtils() {
    }

    public static void setCursorDrawable(EditText editText, int resourceId) {
        editText.setTextCursorDrawable(resourceId);
    }

}
