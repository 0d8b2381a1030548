/*
 * Implements a three-state checkbox in which the int state, not the checked flag, picks the
 * drawable: 0 is unchecked, 1 is checked and any other value is indeterminate. Clicks are handled
 * by a checked-change listener that moves the state and then redraws the button. setState changes
 * only the state and the drawable. Accessibility output adds extra wording for state -1.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;

import app.res.DrawableIds;
import com.bosch.app.lib.R;

public class BoschCheckBox extends AppCompatCheckBox {

    public int state; // 0 unchecked, 1 checked, any other value indeterminate

    public BoschCheckBox(Context context) {
        super(context);
        init(context);
    }

    public BoschCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoschCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(@NonNull Context context) {
        // Every constructor path runs init, so the font, the initial drawable and the listener are
        // always installed.
        setTypeface(ResourcesCompat.getFont(context, R.font.bosch_sans_regular));

        // The state is taken from the checked flag before the listener is attached, so this
        // initial sync does not trigger it.
        state = isChecked() ? 1 : 0;
        updateButtonDrawable();
        // Trace: state 0 and a click make the flag true, so the state becomes 1; state 1 and a
        // click make it false, so the state becomes 0; from any other value the state becomes 0
        // and the box is forced unchecked, and if that changes the flag the listener runs again
        // with state 0 and false, which keeps 0.
        setOnCheckedChangeListener((button, isChecked) -> {
            // A nonzero state resets to 0 and unchecks. Only state 0 follows the checked flag.
            if (state != 0) {
                state = 0;
                setChecked(false);
            } else {
                state = isChecked ? 1 : 0;
            }
            updateButtonDrawable();
        });
    }

    public final void updateButtonDrawable() {
        final int resId;
        switch (state) {
            case 0:
                resId = DrawableIds.bosch_button_checkbox_unchecked;
                break;
            case 1:
                resId = DrawableIds.bosch_button_checkbox_checked;
                break;
            default:
                resId = DrawableIds.bosch_button_checkbox_indeterminate;
        }
        setButtonDrawable(resId);
    }

    public int getState() {
        return state;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        // Only -1 gets this treatment, although the drawable shows indeterminate for any value
        // other than 0 and 1; the indeterminate phrase is put in front of the description and the
        // text when they exist, and the click action is labelled with the toggle-off string.
        if (state == -1) {
            info.setCheckable(false);

            final CharSequence description = info.getContentDescription();
            if (description != null) {
                final String indeterminate = getContext().getString(R.string.accessibility_checkbox_state_indeterminate);
                info.setContentDescription(indeterminate + ", " + description);
            }
            final CharSequence text = info.getText();
            if (text != null) {
                final String indeterminate = getContext().getString(R.string.accessibility_checkbox_state_indeterminate);
                info.setText(indeterminate + ", " + text);
            }
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                    getContext().getString(R.string.accessibility_checkbox_action_toggle_off)));
        }
    }

    /**
     * The checked flag is left alone, so setState(1) on an unchecked box shows the checked
     * drawable; the next click makes the flag true, the nonzero state resets to 0 and the box ends
     * up unchecked.
     */
    public void setState(int state) {
        this.state = state;
        updateButtonDrawable();
    }
}
