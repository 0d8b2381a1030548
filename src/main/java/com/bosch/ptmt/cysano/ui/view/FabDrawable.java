/*
 * Builds the layered circle drawables a floating button draws behind its icon: an anti-aliased
 * filled oval for each button state, optionally ringed with a faint inner border.
 * buttonFillDrawable makes one circle each for the disabled, pressed and default states, and
 * drawBorder is also used directly by FloatingButton for its outer ring.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;

class FabDrawable {

    private FabDrawable() {
    }

    /**
     * The colour's alpha is split off and the fill always paints opaque; when a stroke is
     * requested and the colour was translucent, the saved alpha is handed to TranslucentLayer
     * instead.
     */
    static Drawable drawCircle(int color, float stroke, boolean stroked) {
        final int alpha = Color.alpha(color);
        color = opaque(color);
        final ShapeDrawable fillDrawable = new ShapeDrawable(new OvalShape());
        final Paint fillPaint = fillDrawable.getPaint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(color);
        final Drawable strokeDrawable;
        if (!stroked) {
            // A transparent placeholder keeps the stroke at layer index 1, so the inset below
            // always has a target.
            strokeDrawable = new ColorDrawable(Color.TRANSPARENT);
        } else {
            strokeDrawable = drawBorder(stroke);
        }

        final Drawable[] layers = new Drawable[]{
                fillDrawable, strokeDrawable
        };
        final LayerDrawable drawable;
        if (alpha != 255 && stroked) {
            drawable = new TranslucentLayer(alpha, layers);
        } else {
            drawable = new LayerDrawable(layers);
        }

        // Half the stroke, truncated, pulls the ring inside the fill because a stroke is centred
        // on the oval's outline; a stroke of 3 gives an inset of 1 pixel per side.
        final int off = (int) (stroke / 2);
        drawable.setLayerInset(1, off, off, off, off); // stroke inset

        return drawable;
    }

    private static int opaque(int color) {
        return Color.rgb(
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    static Drawable drawBorder(float width) {
        final ShapeDrawable strokeDrawable = new ShapeDrawable(new OvalShape());
        final Paint strokePaint = strokeDrawable.getPaint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(width);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        // Alpha 5 out of 255 on black, set after the colour, leaves a barely visible ring.
        strokePaint.setAlpha(5);
        return strokeDrawable;
    }

    static StateListDrawable buttonFillDrawable(
            float stroke,
            int buttonColor,
            int colorPressed,
            int colorDisabled,
            boolean stroked) {
        final StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable picks the first matching entry, so disabled is checked before pressed
        // and the empty catch-all state must stay last.
        drawable.addState(
                new int[]{-android.R.attr.state_enabled},
                drawCircle(colorDisabled, stroke, stroked));
        drawable.addState(
                new int[]{android.R.attr.state_pressed},
                drawCircle(colorPressed, stroke, stroked));
        drawable.addState(new int[]{}, drawCircle(buttonColor, stroke, stroked));
        return drawable;
    }

}
