/*
 * An image view that shows an icon as its background and tints it. init reads a drawable, a colour
 * and an icon index from attributes. A given drawable is mutated, tinted once and set as the
 * background. Otherwise the colour is stored, and onDraw reapplies it on every draw to whatever
 * background is present.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bosch.app.lib.R;

public class BoschImageView extends AppCompatImageView {
    public boolean tintEnabled;
    public int tintColor;

    public final void init(Context context, AttributeSet attrs) {
        Drawable imageDrawable;
        int color;
        int boschIcon;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BoschImageView, 0, 0);

        try {
            imageDrawable = a.getDrawable(R.styleable.BoschImageView_iconDrawable);
            color = a.getColor(R.styleable.BoschImageView_color, 0);
            // -1 means no icon index was given.
            boschIcon = a.getInteger(R.styleable.BoschImageView_boschIcon, -1);
        } finally {
            a.recycle();
        }

        if (null == imageDrawable) {
            tintColor = color;
            tintEnabled = true;

            // Indexes 0 through 154 pick an entry from the icon id table; any other non-negative
            // value sets resource 0, which removes the background.
            if (boschIcon > -1) {
                setBackgroundResource(boschIcon >= 0 &&
                        boschIcon < 155 ? BoschIconIds.ICON_IDS[boschIcon] : 0);
            }
        } else {
            // mutate gives this view its own drawable state, so the tint does not carry over to
            // other users of the same drawable.
            Drawable tintDrawable = imageDrawable.mutate();

            // A colour of 0, the attribute default, leaves the drawable untinted.
            if (null != tintDrawable && 0 != color) {
                DrawableCompat.setTint(tintDrawable, color);
            }
            setBackgroundDrawable(tintDrawable);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (tintEnabled) {
            Drawable tintDrawable = getBackground();
            if (null != tintDrawable) {
                tintDrawable = tintDrawable.mutate();
                int color = tintColor;
                if (null != tintDrawable && 0 != color) {
                    DrawableCompat.setTint(tintDrawable, color);
                }
                setBackgroundDrawable(tintDrawable);
            }
        }
    }

    /**
     * Without attributes, tinting stays off.
     */
    public BoschImageView(Context context) {
        super(context);
    }

    public BoschImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public BoschImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

}
