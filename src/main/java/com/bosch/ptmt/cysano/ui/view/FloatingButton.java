/*
 * A round floating button whose background is a layered drawable rebuilt by updateBackground: a
 * drop shadow, a fill circle that changes with state, a border and the icon, with the last three
 * inset to leave room for the shadow. init reads colours, size mode, icon and stroke from XML. The
 * setters rebuild the background only when the value actually changes. onMeasure forces a square
 * of totalSize, and setVisibility passes real changes to an optional listener.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;


import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public class FloatingButton extends AppCompatImageButton {
    public float fabSize, shadowRadius, shadowOffset;
    public int colorNormal, colorPressed, colorDisabled, size, totalSize;
    public OnVisibilityChangedListener visibilityListener;
    public @DrawableRes
    int iconResId;
    public boolean strokeVisible;

    /**
     * Does not run init, so no background is built and totalSize stays 0.
     */
    public FloatingButton(Context context) {
        super(context);
    }

    public FloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FloatingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private Drawable getIconDrawable() {
        // With no icon set, a transparent ColorDrawable fills the slot, so the layer array always
        // has four entries and the inset indices stay valid.
        return iconResId != 0 ? ContextCompat.getDrawable(getContext(), iconResId) : new ColorDrawable(Color.TRANSPARENT);
    }

    private void setBackgroundCompat(Drawable drawable) {
        setBackground(drawable);

    }

    @Override
    public void setVisibility(int visibility) {

        // super and the listener are called only on an actual change; setting the same visibility
        // again does nothing.
        if (visibility != getVisibility()) {
            super.setVisibility(visibility);
            if (visibilityListener != null) {
                // The wall view shows its overlay for VISIBLE and hides it (alpha 0) otherwise.
                visibilityListener.onVisibilityChanged(visibility);
            }
        }
    }

    public int getColorNormal() {
        return colorNormal;
    }

    /**
     * Private setters take resolved colours; callers go through the resource-id wrappers below.
     */
    private void setColorNormal(int color) {
        if (colorNormal != color) {
            colorNormal = color;
            updateBackground();
        }
    }

    public void setColorNormalResId(@ColorRes int colorNormalResId) {
        setColorNormal(ContextCompat.getColor(getContext(), colorNormalResId));
    }

    public int getColorPressed() {
        return colorPressed;
    }

    private void setColorPressed(int color) {
        if (colorPressed != color) {
            colorPressed = color;
            updateBackground();
        }
    }

    public void setColorPressedResId(@ColorRes int colorPressedResId) {
        setColorPressed(ContextCompat.getColor(getContext(), colorPressedResId));
    }

    public void setIcon(@DrawableRes int iconResId) {
        if (this.iconResId != iconResId) {
            this.iconResId = iconResId;
            updateBackground();
        }
    }

    public OnVisibilityChangedListener getOnVisibilityChangedListener() {
        return visibilityListener;
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener onVisibilityChangedListener) {
        this.visibilityListener = onVisibilityChangedListener;
    }

    public int getSize() {
        return size;
    }

    /**
     * 0 selects the normal size and 1 the mini size; any other value throws. totalSize adds the
     * shadow on both sides: a 56 px button with a 4 px shadow radius gives 64.
     */
    public void setSize(int size) {
        if (size != 1 && size != 0) {
            throw new IllegalArgumentException("Use @BUTTON_SIZE constants only!");
        }

        if (this.size != size) {
            this.size = size;
            fabSize = getResources().getDimension(size == 0 ? R.dimen.fab_size_normal : R.dimen.fab_size_mini);
            totalSize = (int) (fabSize + 2 * shadowRadius);
            updateBackground();
        }
    }

    /**
     * Translation moves where the button is drawn without changing its layout position.
     */
    public void setButtonPosition(float xPos, float yPos) {
        this.setTranslationX(xPos);
        this.setTranslationY(yPos);
    }

    public void setStrokeVisible(boolean strokeVisible) {
        if (this.strokeVisible != strokeVisible) {
            this.strokeVisible = strokeVisible;
            updateBackground();
        }
    }

    /**
     * The defaults are the holo blue and gray colours, size mode 0, no icon and a visible stroke.
     * size is read directly rather than through setSize, so any nonzero value here picks the mini
     * dimension without the range check.
     */
    public final void init(Context context, AttributeSet attrs) {
        TypedArray attr = context
                .obtainStyledAttributes(attrs, R.styleable.FloatingButton, 0, 0);

        colorNormal = attr.getColor(R.styleable.FloatingButton_fabColorNormal,
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_dark));
        colorPressed = attr.getColor(R.styleable.FloatingButton_fabColorPressed,
                ContextCompat.getColor(getContext(), android.R.color.holo_blue_light));
        colorDisabled = attr
                .getColor(R.styleable.FloatingButton_fabColorDisabled,
                        ContextCompat.getColor(getContext(), android.R.color.darker_gray));
        size = attr.getInt(R.styleable.FloatingButton_fabSizeMode, 0);
        iconResId = attr.getResourceId(R.styleable.FloatingButton_fabIcon, 0);
        strokeVisible = attr.getBoolean(R.styleable.FloatingButton_fabStrokeVisible, true);
        attr.recycle();

        fabSize = getResources().getDimension(size == 0 ? R.dimen.fab_size_normal : R.dimen.fab_size_mini);
        shadowRadius = getResources().getDimension(R.dimen.fab_shadow_radius);
        shadowOffset = getResources().getDimension(R.dimen.fab_shadow_offset);
        totalSize = (int) (fabSize + 2 * shadowRadius);
        updateBackground();
    }

    public final void updateBackground() {
        // Dimensions and the shadow drawable are read again on every rebuild.
        final float strokeWidth = getResources().getDimension(R.dimen.fab_stroke_width);
        final float halfStrokeWidth = strokeWidth / 2f;

        final Drawable dropShadow = ContextCompat.getDrawable(getContext(), R.drawable.ic_fab_dropshadow);

        // Fill colour per state: disabled, pressed, otherwise normal
        StateListDrawable fillDrawable = new StateListDrawable();
        // A StateListDrawable uses the first state that matches, so the order matters. Disabled is
        // checked first, then pressed, and the empty state set last matches everything else.
        fillDrawable.addState(new int[]{-android.R.attr.state_enabled},
                FabDrawable.drawCircle(colorDisabled, strokeWidth, strokeVisible));
        fillDrawable.addState(new int[]{android.R.attr.state_pressed},
                FabDrawable.drawCircle(colorPressed, strokeWidth, strokeVisible));
        fillDrawable.addState(new int[0],
                FabDrawable.drawCircle(colorNormal, strokeWidth, strokeVisible));

        // Layer indices are 0 for the shadow, 1 for the fill, 2 for the border and 3 for the icon;
        // the setLayerInset calls below rely on this order. The shadow has no inset and fills the
        // whole bounds.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                dropShadow,
                fillDrawable,
                FabDrawable.drawBorder(strokeWidth),
                getIconDrawable()
        });

        // The icon offset centres the icon inside the circle. With a 56 px button and a 24 px
        // icon, (56 - 24) / 2 gives 16 after integer truncation.
        final int iconOffset = (int) (fabSize - getResources().getDimension(R.dimen.fab_icon_size)) / 2;
        final int fillDrawableOffset = (int) shadowRadius;
        // The fill is inset by the shadow radius on the sides, by radius minus offset at the top
        // and by radius plus offset at the bottom. This raises the circle so more shadow shows
        // below it; a radius of 4 and an offset of 1 give insets of 3 at the top and 5 at the
        // bottom.
        layerDrawable.setLayerInset(
                1,
                fillDrawableOffset,
                (int) (shadowRadius - shadowOffset),
                fillDrawableOffset,
                (int) (shadowRadius + shadowOffset)
        );

        // Border, inset by half the stroke width
        layerDrawable.setLayerInset(
                2,
                (int) (fillDrawableOffset - halfStrokeWidth),
                (int) ((int) (shadowRadius - shadowOffset) - halfStrokeWidth),
                (int) (fillDrawableOffset - halfStrokeWidth),
                (int) ((int) (shadowRadius + shadowOffset) - halfStrokeWidth)
        );

        // The icon inset is the fill inset plus iconOffset, which keeps the icon centred in the
        // raised circle.
        layerDrawable.setLayerInset(
                3,
                fillDrawableOffset + iconOffset,
                (int) (shadowRadius - shadowOffset) + iconOffset,
                fillDrawableOffset + iconOffset,
                (int) (shadowRadius + shadowOffset) + iconOffset
        );
        setBackgroundCompat(layerDrawable);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are overridden; the view is always totalSize by totalSize.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(totalSize, totalSize);
    }

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }
}
