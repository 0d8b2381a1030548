/*
 * Radio button that adds no behaviour of its own; each of the three constructors only forwards its
 * arguments to AppCompatRadioButton.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class BoschRadioButton extends AppCompatRadioButton {
    public BoschRadioButton(Context context) {
        super(context);
    }

    public BoschRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoschRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
