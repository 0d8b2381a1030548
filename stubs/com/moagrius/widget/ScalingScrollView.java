/*
 * Stand-in for com.moagrius.widget.ScalingScrollView (moagrius ScrollView library, not served on
 * Maven Central): a two-way ScrollView whose single child is shown at a scale, changed by pinch
 * gestures or by code, kept within limits and a minimum-scale mode. Only what this app calls is
 * here.
 */
package com.moagrius.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class ScalingScrollView extends ScrollView {

  /** How far the content may shrink below the limits: to fit inside, to cover, or not at all. */
  public enum MinimumScaleMode {
    CONTAIN, COVER, NONE
  }

  public interface ScaleChangedListener {
    void onScaleChanged(ScalingScrollView scalingScrollView, float currentScale, float previousScale);

    default void onScaleEnd(ScalingScrollView scalingScrollView, float currentScale, float startScale) {
    }

    default void onOffsetChanged(ScalingScrollView scalingScrollView, int offsetX, int offsetY) {
    }
  }

  private final ScaleGestureDetector mScaleGestureDetector;
  private ScaleChangedListener mScaleChangedListener;
  private MinimumScaleMode mMinimumScaleMode = MinimumScaleMode.COVER;
  private float mScale = 1f;
  private float mMinScale = 0f;
  private float mMaxScale = 1f;
  private float mGestureStartScale = 1f;
  private boolean mShouldVisuallyScaleContents;
  private boolean mScalingConstrained = true;
  private boolean mIsScaling;
  private boolean mPlanClickable = true;
  private ValueAnimator mAnimator;

  public ScalingScrollView(Context context) {
    this(context, null);
  }

  public ScalingScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScalingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
        mIsScaling = true;
        mGestureStartScale = mScale;
        return true;
      }

      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        setScaleFromPosition((int) detector.getFocusX(), (int) detector.getFocusY(),
            mScale * detector.getScaleFactor());
        return true;
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
        mIsScaling = false;
        if (mScaleChangedListener != null) {
          mScaleChangedListener.onScaleEnd(ScalingScrollView.this, mScale, mGestureStartScale);
        }
      }
    });
  }

  public void setScaleChangedListener(ScaleChangedListener listener) {
    mScaleChangedListener = listener;
  }

  public float getScale() {
    return mScale;
  }

  public boolean isScaling() {
    return mIsScaling;
  }

  /** Makes the child drawn at the current scale (scaled from its top left corner). */
  public void setShouldVisuallyScaleContents() {
    mShouldVisuallyScaleContents = true;
    applyScaleToChild();
  }

  public void setScaleLimits(float min, float max) {
    mMinScale = min;
    mMaxScale = max;
    setScale(mScale);
  }

  public void setMinimumScaleMode(MinimumScaleMode mode) {
    mMinimumScaleMode = mode;
    setScale(mScale);
  }

  /** When constrained (the default), the scale stays within the limits and minimum-scale mode. */
  public void setScalingConstrained(boolean constrained) {
    mScalingConstrained = constrained;
    if (constrained) {
      setScale(mScale);
    }
  }

  public boolean isScalingConstrained() {
    return mScalingConstrained;
  }

  /** When false, touches go to the scroller only: the content underneath gets none. */
  public void setPlanClickable(boolean clickable) {
    mPlanClickable = clickable;
  }

  /** Runs the block with scale and scroll unconstrained, then puts both constraints back. */
  public void runWithoutConstraints(Runnable runnable) {
    boolean scaling = mScalingConstrained;
    boolean scrolling = isScrollingConstrained();
    mScalingConstrained = false;
    setScrollingConstrained(false);
    try {
      runnable.run();
    } finally {
      mScalingConstrained = scaling;
      setScrollingConstrained(scrolling);
    }
  }

  private float getEffectiveMinScale() {
    View child = getChild();
    if (child == null || child.getWidth() == 0 || child.getHeight() == 0) {
      return mMinScale;
    }
    float widthRatio = (float) getWidth() / child.getWidth();
    float heightRatio = (float) getHeight() / child.getHeight();
    switch (mMinimumScaleMode) {
      case CONTAIN:
        return Math.max(mMinScale, Math.min(widthRatio, heightRatio));
      case COVER:
        return Math.max(mMinScale, Math.max(widthRatio, heightRatio));
      default:
        return mMinScale;
    }
  }

  private float getConstrainedScale(float scale) {
    if (!mScalingConstrained) {
      return scale;
    }
    return Math.max(getEffectiveMinScale(), Math.min(scale, mMaxScale));
  }

  public void setScale(float scale) {
    float newScale = getConstrainedScale(scale);
    if (newScale == mScale) {
      return;
    }
    float previous = mScale;
    mScale = newScale;
    applyScaleToChild();
    scrollTo(getScrollX(), getScrollY());
    if (mScaleChangedListener != null) {
      mScaleChangedListener.onScaleChanged(this, mScale, previous);
    }
  }

  /** Scales while keeping the content point under (x, y) of this view where it is. */
  public void setScaleFromPosition(int x, int y, float scale) {
    float previous = mScale;
    float contentX = (getScrollX() + x) / previous;
    float contentY = (getScrollY() + y) / previous;
    setScale(scale);
    scrollTo((int) (contentX * mScale - x), (int) (contentY * mScale - y));
  }

  /** Animates to the given scale and scroll position (the position is in scaled pixels). */
  public void smoothScaleAndScrollTo(int x, int y, float scale) {
    if (mAnimator != null) {
      mAnimator.cancel();
    }
    final float startScale = mScale;
    final int startX = getScrollX();
    final int startY = getScrollY();
    final float endScale = getConstrainedScale(scale);
    mAnimator = ValueAnimator.ofFloat(0f, 1f);
    mAnimator.addUpdateListener(animation -> {
      float progress = (float) animation.getAnimatedValue();
      setScale(startScale + (endScale - startScale) * progress);
      scrollTo(startX + (int) ((x - startX) * progress), startY + (int) ((y - startY) * progress));
    });
    mAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        mIsScaling = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        mIsScaling = false;
        if (mScaleChangedListener != null) {
          mScaleChangedListener.onScaleEnd(ScalingScrollView.this, mScale, startScale);
        }
      }
    });
    mAnimator.start();
  }

  /** Same as smoothScaleAndScrollTo, with the scale first. */
  public void smoothScaleAndScrollTo(float scale, int x, int y) {
    smoothScaleAndScrollTo(x, y, scale);
  }

  private void applyScaleToChild() {
    View child = getChild();
    if (child == null) {
      return;
    }
    float visual = mShouldVisuallyScaleContents ? mScale : 1f;
    child.setPivotX(0f);
    child.setPivotY(0f);
    child.setScaleX(visual);
    child.setScaleY(visual);
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    applyScaleToChild();
  }

  @Override
  public int getContentWidth() {
    return (int) (super.getContentWidth() * mScale);
  }

  @Override
  public int getContentHeight() {
    return (int) (super.getContentHeight() * mScale);
  }

  @Override
  protected void onScrollChanged(int x, int y, int oldX, int oldY) {
    super.onScrollChanged(x, y, oldX, oldY);
    if (mScaleChangedListener != null) {
      mScaleChangedListener.onOffsetChanged(this, x, y);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    mScaleGestureDetector.onTouchEvent(event);
    if (!mPlanClickable || mIsScaling || event.getPointerCount() > 1) {
      return true;
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // As in ScrollView: onInterceptTouchEvent gave the down to the detector already.
    if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
      mScaleGestureDetector.onTouchEvent(event);
    }
    if (mIsScaling) {
      return true;
    }
    return super.onTouchEvent(event);
  }
}
