/*
 * Builds a button that can carry a tinted icon at its left edge and keeps that icon aligned with
 * the text gravity. The icon comes from either a drawable attribute or an integer index into the
 * icon id table, and is tinted with the button's text colours. Buttons with an icon and no text
 * get equal padding on every side and a width cap. When the width is exact, onMeasure first
 * measures the content under an AT_MOST spec and stores the result in iconWidth. onDraw then uses
 * that value to move the icon's bounds before the normal drawing runs.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bosch.app.lib.R;

public class BoschButton extends AppCompatButton {

    /**
     * Holds the mutated drawable, so tinting it does not change the shared state of other users of
     * the same resource; it stays null when no icon was given or init never ran.
     */
    public Drawable icon;
    public int iconWidth; // width measured with an AT_MOST spec, used to place the icon

    /**
     * This constructor skips init, so the button has no icon and no height cap, and onMeasure and
     * onDraw behave like the base button.
     */
    public BoschButton(Context context) {
        super(context);
    }

    public BoschButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BoschButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(@NonNull Context context, AttributeSet attrs) {
        final Resources resources = context.getResources();
        // All sizes below are multiples of phi, the rem1 dimension in pixels; with phi = 16 px the
        // height cap is 48, icon-only padding is 14 and the icon-to-text gap is 8.
        final int phi = resources.getDimensionPixelOffset(R.dimen.rem1);

        Drawable iconDrawable = null;
        int iconResourceId = -1;
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BoschButton, 0, 0);
        try {
            iconDrawable = styledAttributes.getDrawable(R.styleable.BoschButton_iconDrawable);
            iconResourceId = styledAttributes.getInteger(R.styleable.BoschButton_boschIcon, -1);
        } finally {
            styledAttributes.recycle();
        }

        // An explicit drawable takes precedence, and the integer attribute is consulted only when
        // it is non-negative; indices outside the table are mapped to 0 rather than looked up.
        if (iconDrawable == null && iconResourceId >= 0) {
            iconResourceId = iconResourceId >= 0 && iconResourceId < 155 ? BoschIconIds.ICON_IDS[iconResourceId] : 0;
            if (iconResourceId != -1)
                iconDrawable = context.getDrawable(iconResourceId);
        }

        setMaxHeight(3 * phi);

        if (iconDrawable != null) {
            this.icon = iconDrawable.mutate();
            if (icon != null) {
                DrawableCompat.setTintList(icon, getTextColors());
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                // Icon-only case: with phi = 16 and a 24 px icon, each side gets 14 px and the
                // maximum width becomes 14 + 14 + 24 = 52.
                if (TextUtils.isEmpty(getText())) {
                    final int whitespace = (int) (0.875 * phi);
                    setPadding(whitespace, whitespace, whitespace, whitespace);
                    setMaxWidth(2 * whitespace + icon.getIntrinsicWidth());
                }
                setCompoundDrawablePadding((int) (0.5 * phi));
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int iconLeft = 0;

        if (icon != null) {
            // When the view is wider than its AT_MOST-measured content, the icon is shifted to
            // follow horizontal gravity. Start or left is checked first, then end or right, then
            // center; otherwise it stays at 0.
            if (iconWidth > 0 && getWidth() > iconWidth) {
                final int gravity = getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
                if (gravity == Gravity.START || gravity == Gravity.LEFT) {
                    iconLeft = 0;
                } else if (gravity == Gravity.END || gravity == Gravity.RIGHT) {
                    iconLeft = getWidth() - iconWidth;
                } else if (gravity == Gravity.CENTER_HORIZONTAL) {
                    iconLeft = (getWidth() - iconWidth) / 2;
                }
            }
            // Bounds are recomputed on every draw, with the top at 0 and the intrinsic size; for
            // example, width 300, iconWidth 120 and centre gravity give iconLeft = 90.
            icon.setBounds(iconLeft, 0, icon.getIntrinsicWidth() + iconLeft, icon.getIntrinsicHeight());
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec);

        // The extra AT_MOST pass runs only for an icon under an exact width, and the second call
        // with the original spec sets the real measured size; with any other mode iconWidth keeps
        // its previous value.
        if ((icon != null) && (widthMeasureMode == MeasureSpec.EXACTLY)) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthMeasureSize, MeasureSpec.AT_MOST), heightMeasureSpec);
            iconWidth = getMeasuredWidth();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
