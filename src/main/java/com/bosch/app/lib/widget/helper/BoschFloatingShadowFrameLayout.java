/*
 * Draws a filled rectangle with a blurred shadow layer over the whole view area, behind any
 * children. Each constructor calls initPaint, which builds the one Paint that onDraw then uses on
 * every frame.
 */
package com.bosch.app.lib.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bosch.app.lib.R;

public class BoschFloatingShadowFrameLayout extends FrameLayout {
    public Paint shadowPaint;

    public BoschFloatingShadowFrameLayout(Context context) {
        super(context);
        initPaint(context);
    }

    public BoschFloatingShadowFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public BoschFloatingShadowFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * The fill is the enabled-state color of the floating_plain_fill list. It falls back to
     * boschWhite when no state matches or when the list cannot be loaded. The shadow has zero x
     * and y offset, so it spreads evenly on all sides, blurred by a radius of rem0_5.
     */
    public final void initPaint(Context context) {
        ColorStateList csl = ContextCompat.getColorStateList(context, R.color.floating_plain_fill);
        int shadowFillColor = csl != null ? csl.getColorForState(new int[]{android.R.attr.state_enabled}, context.getColor(R.color.boschWhite)) : ContextCompat.getColor(context, R.color.boschWhite);

        int shadowColor = context.getColor(R.color.boschShadowColor);
        float shadowLayerRadius = getResources().getDimension(R.dimen.rem0_5);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowFillColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setShadowLayer(shadowLayerRadius, 0, 0, shadowColor);
        // A FrameLayout without a background skips onDraw unless drawing is enabled.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before the children are drawn, so this rectangle stays underneath them.
        // Because shadowPaint is public, assigning a new Paint changes what the next draw uses.
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
    }
}
