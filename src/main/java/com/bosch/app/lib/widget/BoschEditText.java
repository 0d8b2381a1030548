/*
 * An edit text that can draw a small label above its input and size itself to fit expected text.
 * updateLabelPaint builds the label paint from the neutral text colour list and the medium font.
 * For a non-empty label it turns label drawing on, and it sets the minimum and maximum widths from
 * the wider of the label and the longest expected text. setLabel and setLongestPossibleText store
 * their input and rerun it, and onDraw paints the label in the colour for the current enabled
 * state.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bosch.app.lib.R;

public class BoschEditText extends AppCompatEditText {
    /**
     * Empty by default, so no label is drawn until setLabel or the label attribute supplies text.
     */
    public String label = "";
    public Paint labelPaint;
    /**
     * Widest text the field is expected to hold; when set, it also caps the view's width.
     */
    public String longestText;
    public int enabledColor;
    public int disabledColor;
    public boolean labelShown;
    /**
     * Set when setLabel gets null or empty text; it stops updateLabelPaint from turning the label
     * back on.
     */
    private boolean labelHidden;

    /**
     * Does nothing when the context is null, leaving the paint and colours as they were.
     */
    public final void updateLabelPaint(Context c) {
        float textSize;
        Rect textArea = new Rect();
        int requiredWidth = 0;

        if (c != null) {
            Resources r = c.getResources();
            ColorStateList colorList = ContextCompat.getColorStateList(c, R.color.primary_neutral_text);

            // Without resources or the colour list, it falls back to a fixed size of 25 pixels and
            // the plain enabled and disabled colours.
            if (r != null && null != colorList) {
                textSize = r.getDimension(R.dimen.text_rem0_75);
                enabledColor = colorList.getColorForState(new int[]{android.R.attr.state_enabled}, c.getColor(R.color.boschBlack));
                disabledColor = colorList.getColorForState(new int[]{-android.R.attr.state_enabled}, c.getColor(R.color.boschGray70));
            } else {
                textSize = 25f;
                enabledColor = c.getColor(R.color.boschBlack);
                disabledColor = c.getColor(R.color.boschGray70);
            }

            Typeface typeface = ResourcesCompat.getFont(c, R.font.bosch_sans_medium);

            labelPaint = new Paint();
            labelPaint.setTypeface(typeface);
            labelPaint.setAntiAlias(true);
            labelPaint.setTextSize(textSize);

            // A non-empty label that setLabel has not hidden turns label drawing on and pushes the
            // text to the bottom, leaving the top free for the label.
            if (!labelHidden && !TextUtils.isEmpty(label)) {
                labelPaint.getTextBounds(label, 0, label.length(), textArea);
                requiredWidth = textArea.width();
                labelShown = true;
                setGravity(Gravity.BOTTOM);
            }

            // Example: a 40-px label, a 120-px longest text and 8 px of padding on each side make
            // requiredWidth 120, so both the max and min width become 136.
            if (!TextUtils.isEmpty(longestText)) {
                labelPaint.getTextBounds(longestText, 0, longestText.length(), textArea);
                requiredWidth = Math.max(textArea.width(), requiredWidth);
                setMaxWidth(requiredWidth + getPaddingLeft() + getPaddingRight());
            }

            // With neither a label nor a longest text, requiredWidth stays 0 and the minimum width
            // is left untouched.
            if (requiredWidth > 0) {
                setMinWidth(requiredWidth + getPaddingLeft() + getPaddingRight());
            }
        }
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BoschEditText, 0, 0);

        try {
            setLabel(a.getString(R.styleable.BoschEditText_label));
        } finally {
            a.recycle();
        }

        // For a non-empty label, setLabel has already run updateLabelPaint; an empty one takes the
        // else branch, which also centres the text vertically.
        if (!TextUtils.isEmpty(label)) {
            updateLabelPaint(context);
        } else {
            labelShown = false;
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public String getLabel() {
        return label;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (labelShown && null != labelPaint) {
            labelPaint.setColor(this.isEnabled() ? enabledColor : disabledColor);
            // The baseline sits at twice the top padding, inside the space that Gravity.BOTTOM
            // leaves free. Adding the scroll offset cancels the canvas scroll, so the label stays
            // put while the text scrolls horizontally.
            canvas.drawText(label, getPaddingStart() + getScrollX(), getPaddingTop() * 2f, labelPaint);
        }
    }

    public void setLabel(String text) {
        if (!TextUtils.isEmpty(text)) {
            label = null != text ? text : "";
            labelHidden = false;
            updateLabelPaint(getContext());
        } else {
            // Hiding only clears the flags; the stored label text, gravity and widths keep their
            // previous values.
            labelHidden = true;
            labelShown = false;
        }
    }

    public void setLongestPossibleText(String longestPossibleText) {
        longestText = longestPossibleText;
        updateLabelPaint(getContext());
    }

    /**
     * Skips attribute parsing, so no paint exists until setLabel or setLongestPossibleText runs;
     * the null check in onDraw covers that.
     */
    public BoschEditText(Context context) {
        super(context);
    }

    public BoschEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public BoschEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

}
