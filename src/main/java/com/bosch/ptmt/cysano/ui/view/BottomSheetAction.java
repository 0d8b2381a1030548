/*
 * A borderless action button whose icon layout follows an expanded flag. When expanded, the icon
 * is drawn at the expanded size above the text; otherwise it is drawn at the normal size before
 * the text. Both setExpanded and setIcon reapply size, gravity and tint, so the result is the same
 * whichever is called last.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.bosch.ptmt.measrOn.R;
import com.google.android.material.button.MaterialButton;

/**
 * Represents an action in an {@link BottomSheetActionBar}.
 */
public final class BottomSheetAction extends MaterialButton {
    public final int iconSizeNormal;
    public final int iconSizeExpanded;
    public boolean expanded;

    public BottomSheetAction(Context context) {
        this(context, null);
    }

    public BottomSheetAction(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetAction(Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        // The BottomSheetAction style is applied through a theme wrapper around the caller's
        // context.
        super(
                new ContextThemeWrapper(context, R.style.BottomSheetAction),
                attrs,
                defStyleAttr
        );

        // The background and ripple are made transparent, so only the icon and text are drawn.
        setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        setRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));

        // The two icon sizes are read once from the caller's resources and are fixed after
        // construction.
        final Resources resources = context.getResources();
        iconSizeNormal = resources.getDimensionPixelSize(R.dimen.bottom_sheet_action_icon_normal);
        iconSizeExpanded = resources.getDimensionPixelSize(R.dimen.bottom_sheet_action_icon_expanded);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setIconSize(expanded ? iconSizeExpanded : iconSizeNormal);
        setIconGravity(this.expanded
                ? MaterialButton.ICON_GRAVITY_TEXT_TOP
                : MaterialButton.ICON_GRAVITY_TEXT_START);
        // Clearing the tint lets the icon keep its own colours.
        setIconTint(null);
    }

    @Override
    public void setIcon(Drawable icon) {
        super.setIcon(icon);
        setIconSize(expanded ? iconSizeExpanded : iconSizeNormal);
        setIconGravity(expanded
                ? MaterialButton.ICON_GRAVITY_TEXT_TOP
                : MaterialButton.ICON_GRAVITY_TEXT_START);
        setIconTint(null);
    }

    /**
     * GONE rather than INVISIBLE, so hidden actions take no space and are not counted as visible
     * when the bar lays out.
     */
    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
    }
}
