/*
 * Seek bar that can lay itself out and draw vertically, and can show the current value in a
 * shadowed box above the thumb while pressed. Orientation and label are fixed at construction from
 * the vertical and showLabel attributes. In vertical mode onSizeChanged and onMeasure swap width
 * and height for the base class, and onDraw rotates the canvas. onTouchEvent maps the touch
 * position to progress itself and reports it to the listener kept by setOnSeekBarChangeListener.
 * Because the label sits outside the view bounds, attaching turns off child clipping from the
 * accessibility parent downward. A custom accessibility delegate prefixes the value to the
 * description and handles scroll and set-progress actions.
 */
package com.bosch.app.lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.bosch.app.lib.R;

/**
 * Slider component based on {@link SeekBar}. It supports a vertical orientation and
 * can show the current value in a label above the thumb while it is pressed.
 */
public class BoschSlider extends AppCompatSeekBar {
    /**
     * Both final flags are set only at construction; the context-only constructor makes the slider
     * horizontal without a label.
     */
    public final boolean showLabel;
    public Paint textPaint;
    public Rect textBounds;
    public float textSize;
    public float labelPaddingX;
    public float labelPaddingY;
    public float shadowRadius;
    public int shadowColor;
    public int textColor;
    public int backgroundColor;
    /**
     * Distance from the thumb centre up to the label's text baseline.
     */
    public float labelOffset;
    public Typeface labelFont;
    /**
     * Listener that onTouchEvent notifies directly; it is also registered with the base class.
     */
    public OnSeekBarChangeListener progressListener;
    public final boolean vertical;
    /**
     * Progress at touch down, or Integer.MAX_VALUE once a move has gone more than one step away
     * from it; onDraw draws the label only while this differs from the progress by more than 1.
     */
    public int lastProgress;

    public BoschSlider(@NonNull Context context) {
        super(context);
        this.vertical = false;
        this.showLabel = false;
        initialize(context);
    }

    /**
     * Recursively disable clipping of children for the parent and all its child view groups
     * @param parent the parent to apply the clip children property
     */
    public static void setClipChildrenRecursively(ViewGroup parent) {
        parent.setClipChildren(false);

        // Walks the children depth-first; views that are not groups are skipped, and every nested
        // group also stops clipping.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            if (child instanceof ViewGroup) {
                setClipChildrenRecursively((ViewGroup) child);
            }
        }
    }

    public BoschSlider(Context context, AttributeSet attributeSet) {
        // Delegates with the library's seekBarStyle attribute as the default style.
        this(context, attributeSet, R.attr.seekBarStyle);
    }

    public BoschSlider(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.BoschSlider, 0, 0);
        boolean enabled;

        try {
            this.vertical = ta.getBoolean(R.styleable.BoschSlider_vertical, false);
            this.showLabel = ta.getBoolean(R.styleable.BoschSlider_showLabel, false);
            // enabled defaults to true when the attribute is absent.
            enabled = ta.getBoolean(R.styleable.BoschSlider_enabled, true);
        } finally {
            ta.recycle();
        }

        // Trigger custom isEnabled state change
        setEnabled(enabled);

        initialize(context);
    }

    /**
     * Initialize instance
     */
    public final void initialize(Context context) {
        this.textPaint = new Paint();
        this.textBounds = new Rect();

        Resources resources = getResources();

        // Without resources, the paddings, offsets, text size and colours all keep their default
        // of 0 and labelFont stays null.
        if (resources != null) {
            labelPaddingX = resources.getDimension(R.dimen.rem0_75);
            labelPaddingY = resources.getDimension(R.dimen.rem0_5);
            // Label offset from thumb
            float offsetThumb = resources.getDimension(R.dimen.rem0_75);
            float offsetTrack = resources.getDimension(R.dimen.rem0_75);
            // With both dimensions at 12 px, for example, the label baseline sits 24 px above the
            // thumb centre.
            labelOffset = offsetThumb + offsetTrack;

            // Setup render colors and font size
            textSize = resources.getDimension(R.dimen.text_rem1);

            backgroundColor = context.getColor(R.color.boschWhite);
            textColor = context.getColor(R.color.boschBlack);
            labelFont = ResourcesCompat.getFont(context, R.font.bosch_sans_regular);

            // Shadow props
            shadowRadius = resources.getDimension(R.dimen.rem0_5);
            shadowColor = context.getColor(R.color.boschShadowColor);
        }

        // Add custom accessibility delegate to this component
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host,
                                                          AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                CharSequence oldDescription = info.getContentDescription();
                // The value goes first and any existing description follows after a comma, so both
                // are read out.
                if (oldDescription != null) {
                    info.setContentDescription(getContext().getString(R.string.accessibility_slider_value,
                            getProgress()) + ", " + oldDescription);
                } else {
                    info.setContentDescription(getContext().getString(R.string.accessibility_slider_value,
                            getProgress()));
                }
            }

            @Override
            public boolean performAccessibilityAction(
                    View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD
                        || action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD) {
                    if (!isEnabled()) {
                        return false;
                    }
                    // Use max to guarantee increment size
                    // won't be less than 1 so that we can change progress.
                    int increment = Math.max(1, Math.round((getMax() - getMin()) / 20.0F));
                    increment =
                            (action == AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD)
                                    ? -increment
                                    : increment;

                    // This goes through the overridden setProgress, so the size handling re-runs
                    // for the new value, and the base class keeps the value within its range.
                    setProgress(getProgress() + increment);
                    return true;
                }

                if (action == android.R.id.accessibilityActionSetProgress) {
                    if (!isEnabled()) {
                        return false;
                    }
                    if (args != null
                            && args.containsKey(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE)) {
                        float targetProgress =
                                args.getFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE);
                        // The float target is rounded, so 42.6 becomes 43; without the progress
                        // argument the action is reported as not handled.
                        setProgress(Math.round(targetProgress));
                        return true;
                    }
                    return false;
                }

                // Every other action goes to the default handling.
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    /**
     * Prepares paint engine to measure objects as needed
     */
    public final void preparePaint() {
        // Reset first so the fill style and shadow set for the label background do not carry over
        // to measuring or drawing text.
        textPaint.reset();
        textPaint.setAntiAlias(true);       // Use anti-aliasing
        textPaint.setTextSize(textSize);    // Set text size
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(this.textColor); // Set text color
        textPaint.setTypeface(this.labelFont);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing the swapped size makes the base class size its track along the view's height,
        // matching the rotated canvas in onDraw.
        if (vertical) {
            // When vertical is set w and h are inverted
            super.onSizeChanged(h, w, oldh, oldw);
        } else {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec,
                                                       int heightMeasureSpec) {
        preparePaint();
        String text = String.valueOf(getProgress());
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // When vertical is set w and h are inverted. We need to set the measured w and h inverted.
        if (vertical) {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            // For example, a 48 by 300 slot is measured by the base class as 300 wide and 48 high,
            // then stored back as 48 by 300.
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In order to draw outside of the view bounds (our seekbar progress and max label)
        // we apply the following steps

        // Obtain parent to set it as ViewGroup in order to set clip children recursively
        ViewParent parent = this.getParentForAccessibility();

        if (parent instanceof ViewGroup) {
            // We recursively set parents clip children as false so this component can be used
            // as expected
            setClipChildrenRecursively((ViewGroup) parent);
        }
    }

    @Override
    public final void onDraw(Canvas c) {
        if (vertical) {
            // Rotating and then shifting by the height lays the base class's horizontal drawing
            // along the view's height.
            c.rotate(-90);
            c.translate(-getHeight(), 0);
        }

        Rect thumbrect = this.getThumb().getBounds();

        // Nothing at all is drawn, including the base class's track and thumb, when the thumb has
        // no bounds.
        if (thumbrect == null) {
            return;
        }

        if (isPressed() && showLabel) {
            // Check if we should update text because seek bar has changed progress
            boolean updateLabelText = Math.abs(lastProgress - getProgress()) > 1;

            if (updateLabelText) {
                // The left padding is added to the thumb's centre to get the label's x on the
                // canvas.
                float X = thumbrect.centerX() + getPaddingLeft();
                float Y = thumbrect.centerY() - labelOffset;
                preparePaint();
                String labelText = String.valueOf(getProgress());

                // Retrieve label bounds so we can measure it later
                textPaint.getTextBounds(labelText, 0, labelText.length(), textBounds);

                labelText = String.valueOf(getProgress());

                // The box is the text size plus padding on each side. Text 20 by 14 px with
                // paddings 12 and 8 gives half-sizes of 22 and 15: a 44 by 30 box centred half the
                // text height above the baseline.
                float sideOffset = (textBounds.width() / 2.0f) + labelPaddingX;
                float verticalOffset = (textBounds.height() / 2.0f) + labelPaddingY;

                // Vertical center of the label background box
                float boxCenterY = Y - (textBounds.height() / 2.0f);

                if (vertical) {
                    c.save();
                    // Rotating back by 90 degrees around a point next to the label makes the text
                    // upright again, and X is moved left by the box half-width before the box and
                    // text positions are taken from it.
                    c.rotate(90f, X - (textBounds.height() / 2f), Y);
                    // Reset X to original position so we can draw correctly a vertical text box
                    X = X - sideOffset;
                }

                float left = X - sideOffset;
                float right = X + sideOffset;
                float top = boxCenterY - verticalOffset;
                float bottom = boxCenterY + verticalOffset;

                // 1. Draw the background with shadow
                // 1.1. Reset paint
                textPaint.reset();
                textPaint.setAntiAlias(true);
                // 1.2. Configure background paint
                textPaint.setColor(backgroundColor);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);

                c.drawRect(left, top, right, bottom, textPaint);

                // 2. Draw the text
                preparePaint();
                c.drawText(labelText, X, Y, textPaint);

                if (vertical) {
                    c.restore();
                }
            }
        }

        // The label is drawn first, so the base class's track and thumb paint over any overlap.
        super.onDraw(c);
    }

    @Override
    public final void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // Take control of on progress listeners
        this.progressListener = listener;

        // Also register the listener with the parent implementation
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    public final void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs onSizeChanged with the current size, which in vertical mode swaps width and
        // height again before the base class handles it.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The base class sees every event first, even when disabled; a disabled slider then
        // returns false and skips the handling below.
        super.onTouchEvent(event);
        boolean action = !isEnabled();

        if (action) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (vertical) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Vertical progress counts up from the bottom: with max 100 and height 400, a
                    // touch at y = 100 gives 100 − 25 = 75. Horizontal mode uses x directly, so x
                    // = 100 on a 400 px width gives 25, with fractions truncated toward zero.
                    setProgress(this.getMax() - (int) (this.getMax() * event.getY() / this.getHeight()));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setProgress((int) (this.getMax() * event.getX() / this.getWidth()));
                }

                // Trigger on tracking start
                if (progressListener != null) {
                    progressListener.onStartTrackingTouch(this);
                }

                // Holds current last progress
                this.lastProgress = getProgress();
                // The pressed state is what lets onDraw show the label.
                setPressed(true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (vertical) {
                    setProgress(this.getMax() - (int) (this.getMax() * event.getY() / this.getHeight()));
                } else {
                    setProgress((int) (this.getMax() * event.getX() / this.getWidth()));
                }

                if (progressListener != null) {
                    progressListener.onProgressChanged(this, getProgress(), true);
                }

                // Once the progress has moved more than one step from lastProgress, lastProgress
                // is set to Integer.MAX_VALUE so the label keeps drawing for the rest of the drag.
                boolean updateLabelText = Math.abs(lastProgress - getProgress()) > 1;

                if (updateLabelText) {
                    // Force repaint
                    lastProgress = Integer.MAX_VALUE;
                }

                break;

            // The release point sets the final value, which is reported as a user change before
            // tracking stops, and unpressing hides the label.
            case MotionEvent.ACTION_UP:
                if (vertical) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    setProgress(this.getMax() - (int) (this.getMax() * event.getY() / this.getHeight()));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    setProgress((int) (this.getMax() * event.getX() / this.getWidth()));
                }

                if (progressListener != null) {
                    // Forces progress on released event
                    progressListener.onProgressChanged(this, getProgress(), true);
                    progressListener.onStopTrackingTouch(this);
                }

                setPressed(false);

                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancel keeps the current value; only vertical mode reports it again, flagged
                // as not user-driven, before tracking stops.
                setProgress(getProgress());

                if (vertical) {
                    if (progressListener != null) {
                        progressListener.onProgressChanged(this, getProgress(), false);
                        progressListener.onStopTrackingTouch(this);
                    }
                } else if (progressListener != null) {
                    progressListener.onStopTrackingTouch(this);
                }

                setPressed(false);

                break;

            default:
                break;
        }
        return true;
    }
}
