/*
 * Horizontal progress bar with a determinate and an indeterminate mode, chosen by the
 * indeterminate attribute when inflated from XML. In determinate mode setProgress clamps the value
 * to 0–100 and animates the horizontal scale of the progress view from the previous fraction to
 * the new one. In indeterminate mode an endless animator slides the indeterminate view from 0 to
 * the last measured width. It is started in initView, restarted on attach and whenever the
 * measured width changes, and cancelled on detach. The view is focusable, so gaining accessibility
 * focus announces the current state, and reaching 100 while focused adds an announcement.
 */
package com.bosch.app.lib.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import com.bosch.app.lib.R;

/**
 * Progress indicator component
 */
public class BoschProgressIndicator extends LinearLayout {

	public View progressView;
	public View indeterminateView;
    /**
     * Last value accepted by setProgress, clamped to 0–100; it stays 0 in indeterminate mode and
     * is what the accessibility text reports.
     */
    public int progressValue;
    /**
     * Horizontal scale the progress view was last animated to; the next setProgress animates from
     * here, e.g. from 0.3 after a value of 30.
     */
    public float currentFraction;
    public boolean indeterminate;
    /**
     * Width from the last onMeasure. It is 0 until the first measure, so an animator started
     * during initView or attach slides from 0 to 0 until onMeasure restarts it with the real
     * width.
     */
    public int trackWidth = 0;
    /**
     * Only one animator is kept; starting a new one cancels this one first.
     */
    private ObjectAnimator indeterminateAnimator;

    public BoschProgressIndicator(Context context) {
        super(context);
        initView(context, null);
    }

    public BoschProgressIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BoschProgressIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Setup component
     * @param context   context
     * @param attrs     attributes set
	 */
    public final void initView(Context context, AttributeSet attrs) {
        // Inflates the child layout into this view, so the layout must contain both ids looked up
        // below.
        inflate(context, R.layout.bosch_progress_indicator, this);

        progressView = findViewById(R.id.progress);
        indeterminateView = findViewById(R.id.progressIndeterminate);

        currentFraction = 0.f;
        progressValue = 0;

        // Handle styleable attributes
        if (attrs != null) {
            final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.BoschProgressIndicator, 0, 0);
            try {
                // Only XML inflation can switch to indeterminate mode here; the context-only
                // constructor keeps the default of false.
                indeterminate = ta.getBoolean(R.styleable.BoschProgressIndicator_indeterminate, false);
            } finally {
                ta.recycle();
            }
        }

        /*
        Programmatically setting focus for progress indicator so we can catching
        accessibility events related to progress so we can announce current progress status
         */
        setFocusable(true);
        setFocusableInTouchMode(false);

        // Relies on indeterminate having been read from the attributes above; in determinate mode
        // this call does nothing.
        startIndeterminateAnimation();
    }

    /**
     * Does nothing in determinate mode. Each call replaces the running animator with a new endless
     * one that slides indeterminateView across trackWidth every 2000 ms.
     */
    public final void startIndeterminateAnimation() {
        if (indeterminate) {
            indeterminateView.setVisibility(VISIBLE);
            if (indeterminateAnimator != null) {
                indeterminateAnimator.cancel();
            }
            ObjectAnimator anim = ObjectAnimator
                    .ofFloat(indeterminateView, "translationX", 0, trackWidth)
                    .setDuration(2000);
            anim.setRepeatMode(ObjectAnimator.RESTART);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            indeterminateAnimator = anim;
            anim.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startIndeterminateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // An endless animator would keep animating the detached view, so it is cancelled and
        // dropped here, and onAttachedToWindow builds a new one.
        if (indeterminateAnimator != null) {
            indeterminateAnimator.cancel();
            indeterminateAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Base population runs first and the progress text is appended after whatever it added;
        // with a value of 40, for example, the progress string is formatted with 40.
        boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        // Announce the progress state when the view gains accessibility focus
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            final String text;
            if (indeterminate) {
                text = getResources().getString(R.string.accessibility_progressbar_indeterminate);
            } else {
                text =
                        getResources()
                                .getString(
                                        R.string.accessibility_progressbar_progress,
                                        progressValue);
            }
            event.getText().add(text);
        }
        return  populated;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Fixed class name reported to accessibility services instead of the layout class.
        return "ProgressIndicator";
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Restarting only on a width change, such as 0 to 320 after the first layout, keeps the
        // slide distance equal to the track without restarting on every measure pass.
        if (measuredWidth != trackWidth) {
            trackWidth = measuredWidth;
            startIndeterminateAnimation();
        }
    }

    /**
     * Set progress with percentages (0-100%)
     * @param newProgressValue  progress value to set
     */
    public void setProgress(int newProgressValue) {
        // Calls in indeterminate mode are ignored entirely, leaving progressValue and the bar
        // unchanged.
        if (!indeterminate) {
            // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0; a value of 45
            // then gives a fraction of 0.45.
            progressValue = MathUtils.clamp(newProgressValue, 0, 100);
            float newFraction = progressValue / 100.f;

            // Scales only along X with the pivot on the parent's left edge, so the bar grows or
            // shrinks from the left while its height stays at scale 1.
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    currentFraction, newFraction, 1.0f, 1.0f,
                    ScaleAnimation.RELATIVE_TO_PARENT, 0.0f,
                    ScaleAnimation.RELATIVE_TO_PARENT, 0.0f
            );
            scaleAnimation.setDuration(250);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // Keeps the end scale after the 250 ms animation; without it the bar would return to
            // its layout width.
            scaleAnimation.setFillAfter(true);

            // Stored before the animation starts, so a call made during a running animation starts
            // from this target, not from the scale currently on screen.
            currentFraction = newFraction;
            progressView.startAnimation(scaleAnimation);
            progressView.setVisibility(VISIBLE);

            // Accessibility related code, fire 100% accessibility event
            if (!indeterminate && isAccessibilityFocused() && progressValue >= 100) {
                announceForAccessibility(
                        getResources().getText(R.string.accessibility_progressbar_100_percent));
            }
        }
    }
}
