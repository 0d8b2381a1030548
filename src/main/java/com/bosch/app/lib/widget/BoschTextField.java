/*
 * Builds a compound text input from an inflated layout holding an edit text, a status icon, a
 * notification text and an underline view, and styles them by a status code. Callers drive it
 * through showValidation, hideValidation and setEnabled. Each of these routes into setStatus or
 * resetStyle, which recolour the underline and show or hide the icon and message. An accessibility
 * delegate reads the same status back as spoken text.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.bosch.app.lib.widget.helper.BoschNotificationText;

import com.bosch.app.lib.R;
import app.res.DrawableIds;

/**
 * BoschTextField combines a {@link BoschEditText} with a {@link BoschNotificationText}
 * and wraps it into a single layout. {@link BoschNotificationText} can be displayed below the
 * editText to show a status message.
 */
public class BoschTextField extends LinearLayout {
    public BoschEditText editText;
    public ImageView notificationIcon;
    public BoschNotificationText notificationText;
    public View lineView;
    /**
     * Mirrors the enabled state and starts false, so setStatus ignores calls until
     * setEnabled(true) runs. init does that only when attributes are given.
     */
    public boolean enabled;
    /**
     * Colour state list read in init; resetStyle and the neutral case of setStatus pick the
     * underline colour from it for the enabled, focused or disabled state.
     */
    public ColorStateList neutralTextColor;

    // 1 = neutral, 2 = success, 3 = warning, 4 = error
    public int status = 1;

    public BoschTextField(Context context) {
        super(context);
        init(context, null);
    }

    public BoschTextField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BoschTextField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the layout into this view first, so the findViewById lookups that follow find its
     * children; the attribute block runs only when attrs is non-null.
     */
    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.bosch_text_field, this);

        editText = findViewById(R.id.edit_text);
        notificationIcon = findViewById(R.id.notification_icon);
        notificationText = findViewById(R.id.notification_text);
        lineView = findViewById(R.id.lineView);
        neutralTextColor = ContextCompat.getColorStateList(context, R.color.primary_neutral_text);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BoschTextField, 0, 0);
            String label;
            String text;
            String hint;
            try {
                label = typedArray.getString(R.styleable.BoschTextField_label);
                text = typedArray.getString(R.styleable.BoschTextField_android_text);
                hint = typedArray.getString(R.styleable.BoschTextField_android_hint);
                boolean enabledFlag = typedArray.getBoolean(R.styleable.BoschTextField_android_enabled, true);
                // setEnabled runs after the views are looked up, since it touches editText and
                // lineView and then restyles through setStatus or resetStyle.
                setEnabled(enabledFlag);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                typedArray.recycle();
            }
            if (editText != null) {
                editText.setLabel(label);
                editText.setText(text);
                editText.setHint(hint);

                editText.setOnFocusChangeListener(new FocusChangeListener(0, this));

                // Replaces the spoken text of the edit text so it announces the label followed by
                // the accessibility text, recomputed each time the node info is built.
                ViewCompat.setAccessibilityDelegate(editText, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        BoschTextField field = BoschTextField.this;
                        // For label "Email", input "x", status 4 and notification "Invalid" this
                        // gives "Email, x, " then the error string, then ": Invalid".
                        info.setText(field.editText.getLabel() + ", " + accessibilityTextOf(field));
                    }
                });
            }
        }
    }

    /**
     * Joins the current input, a status word for codes 2 to 4 (none for 1 or any other code), and
     * the notification text when it is non-empty; with status 1 and an empty notification the
     * result ends in ", ".
     */
    private String getAccessibilityText() {
        StringBuilder builder = new StringBuilder();

        builder.append(getText()).append(", ");

        switch (status) {
            case 2:
                builder.append(getResources().getString(R.string.accessibility_notification_success));
                break;
            case 3:
                builder.append(getResources().getString(R.string.accessibility_notification_warning));
                break;
            case 4:
                builder.append(getResources().getString(R.string.accessibility_notification_error));
                break;
        }

        if (!TextUtils.isEmpty(notificationText.getText())) {
            builder.append(": ").append(notificationText.getText());
        }

        return builder.toString();
    }

    /**
     * Makes the icon visible before setting its image; callers tint it afterwards.
     */
    private void setIcon(@DrawableRes int icon) {
        notificationIcon.setVisibility(View.VISIBLE);
        notificationIcon.setImageResource(icon);
    }

    /**
     * Does nothing while disabled. A null notification hides the message view; otherwise the view
     * is shown with that text. The code is stored in status so the accessibility text reflects it.
     */
    public final void setStatus(int status, String notification) {
        if (!isEnabled()) {
            return;
        }

        Context context = getContext();
        if (notification != null) {
            notificationText.setVisibility(View.VISIBLE);
            notificationText.setText(notification);
        } else {
            notificationText.setVisibility(View.GONE);
        }

        notificationText.setStatus(status);

        context.getTheme();
        this.status = status;
        // Codes 2, 3 and 4 each colour the underline and tint the icon with the same colour; any
        // other value is handled as neutral.
        switch (status) {
            case 2:
                lineView.setBackgroundColor(context.getColor(R.color.boschGreen60));
                setIcon(DrawableIds.bosch_ic_alert_success_filled);
                notificationIcon.setColorFilter(context.getColor(R.color.boschGreen60));
                break;
            case 3:
                lineView.setBackgroundColor(context.getColor(R.color.boschYellow85));
                setIcon(DrawableIds.bosch_ic_alert_warning_filled);
                notificationIcon.setColorFilter(context.getColor(R.color.boschYellow85));
                break;
            case 4:
                lineView.setBackgroundColor(context.getColor(R.color.boschRed50));
                setIcon(DrawableIds.bosch_ic_alert_error_filled);
                notificationIcon.setColorFilter(context.getColor(R.color.boschRed50));
                break;
            case 1:
            default:
                int neutralColor = neutralTextColor != null ? neutralTextColor.getColorForState(new int[]{android.R.attr.state_enabled}, R.color.boschBlack) : context.getColor(R.color.boschBlack);
                int focusedColor = neutralTextColor != null ? neutralTextColor.getColorForState(new int[]{android.R.attr.state_focused}, R.color.boschBlue50) : context.getColor(R.color.boschBlue50);

                // The neutral underline depends on whether the edit text has focus at the moment
                // of the call.
                if (editText.isFocused()) {
                    lineView.setBackgroundColor(focusedColor);
                } else {
                    lineView.setBackgroundColor(neutralColor);
                }
                // Clearing the image resource as well as hiding the icon leaves no status icon
                // from an earlier call.
                notificationIcon.setVisibility(View.GONE);
                notificationIcon.setImageResource(0);
                break;
        }
    }

    /**
     * Shows the notification below the field with the given status (1 neutral, 2 success,
     * 3 warning, 4 error).
     */
    public final void showValidation(int status, String notification) {
        // Thin wrapper, so it is ignored while the field is disabled, exactly like setStatus.
        setStatus(status, notification);
    }

    /**
     * Back to the neutral status with the notification hidden.
     */
    public final void hideValidation() {
        setStatus(1, null);
    }

    /**
     * Gets the input from the editText.
     *
     * @return the editText.getText() wrapped in a String object
     */
    public String getText() {
        // String.valueOf turns a null Editable into the string "null" rather than throwing.
        return String.valueOf(editText.getText());
    }

    /**
     * Sets the text of the editText.
     *
     * @param text the new text
     */
    public void setText(String text) {
        editText.setText(text);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag is set before restyling because setStatus checks isEnabled and would otherwise
        // return early.
        this.enabled = enabled;
        editText.setEnabled(enabled);
        lineView.setEnabled(enabled);
        if (!enabled) {
            resetStyle();
        } else {
            // Enabling always returns the field to neutral with no notification.
            setStatus(1, null);
        }
    }

    /**
     * Hides message and icon without changing status and picks the underline colour for the
     * current enabled flag; setEnabled(false) relies on it because setStatus does nothing while
     * disabled.
     */
    public final void resetStyle() {
        notificationText.setVisibility(View.GONE);
        notificationIcon.setVisibility(View.GONE);
        notificationIcon.setImageResource(0);

        // Update line color.
        int enabledLineColor = neutralTextColor != null ? neutralTextColor.getColorForState(new int[]{android.R.attr.state_enabled}, R.color.boschBlack) : getContext().getColor(R.color.boschBlack);
        int disabledLineColor = neutralTextColor != null ? neutralTextColor.getColorForState(new int[]{-android.R.attr.state_enabled}, R.color.boschGray70) : getContext().getColor(R.color.boschGray70);
        lineView.setBackgroundColor(enabled ? enabledLineColor : disabledLineColor);
    }

    public void setLabel(String label) {
        editText.setLabel(label);
    }

    public String getLabel() {
        return editText.getLabel();
    }

    /**
     * Static helper through which the anonymous accessibility delegate reaches the private
     * getAccessibilityText of the given field.
     */
    private static String accessibilityTextOf(BoschTextField field) {
        return field.getAccessibilityText();
    }
}
