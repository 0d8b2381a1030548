/*
 * Stand-in for com.moagrius.widget.ScrollView (moagrius ScrollView, not served on Maven Central):
 * a FrameLayout that scrolls its single child in both directions, with drag, fling and smooth
 * scrolling. Only what this app calls is here.
 */
package com.moagrius.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Scrolls its first child in both directions inside a FrameLayout. onInterceptTouchEvent records
 * the down, hands it to the GestureDetector and takes over the gesture once movement passes the
 * touch slop. onTouchEvent then feeds the later events to the detector, which turns drags into
 * scrollBy and flings into OverScroller runs that computeScroll drains frame by frame. Every
 * position goes through scrollTo, which, while constrained, clamps it between 0 and the content
 * size plus padding minus the view size. Content size comes from getContentWidth and
 * getContentHeight, which a subclass may override. Children are measured without limits so they
 * can be larger than the view.
 */
public class ScrollView extends FrameLayout {

  /** Told of every scroll position change, and when the scroll reaches an edge of its range. */
  public interface ScrollChangeListener {
    void onScrollChanged(int x, int y, int oldX, int oldY);

    default void onScrollReachedEnd(int x, int y, int maxX, int maxY) {
    }
  }

  protected final OverScroller mScroller;
  private final GestureDetector mGestureDetector;
  private final int mTouchSlop;
  private ScrollChangeListener mScrollChangeListener;
  private boolean mScrollingConstrained = true;
  private boolean mIsDragging;
  private float mDownX, mDownY;

  public ScrollView(Context context) {
    this(context, null);
  }

  public ScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setClipChildren(false);
    mScroller = new OverScroller(context);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        if (!mScroller.isFinished()) {
          mScroller.forceFinished(true);
        }
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scrollBy((int) distanceX, (int) distanceY);
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        fling((int) -velocityX, (int) -velocityY);
        return true;
      }
    });
  }

  public void setScrollChangeListener(ScrollChangeListener listener) {
    mScrollChangeListener = listener;
  }

  /** When constrained (the default), the scroll position stays inside the content. */
  public void setScrollingConstrained(boolean constrained) {
    mScrollingConstrained = constrained;
    if (constrained) {
      scrollTo(getScrollX(), getScrollY());
    }
  }

  public boolean isScrollingConstrained() {
    return mScrollingConstrained;
  }

  protected View getChild() {
    return getChildCount() > 0 ? getChildAt(0) : null;
  }

  /** Width of the content as shown (the child's width; ScalingScrollView applies its scale). */
  public int getContentWidth() {
    View child = getChild();
    return child == null ? 0 : child.getWidth();
  }

  public int getContentHeight() {
    View child = getChild();
    return child == null ? 0 : child.getHeight();
  }

  /**
   * The content size; with includePadding the scroll view's padding is added.
   */
  public Point getContentSize(boolean includePadding) {
    int width = getContentWidth();
    int height = getContentHeight();
    if (includePadding) {
      width += getPaddingLeft() + getPaddingRight();
      height += getPaddingTop() + getPaddingBottom();
    }
    return new Point(width, height);
  }

  protected int getScrollLimitX() {
    return Math.max(0, getContentWidth() + getPaddingLeft() + getPaddingRight() - getWidth());
  }

  protected int getScrollLimitY() {
    return Math.max(0, getContentHeight() + getPaddingTop() + getPaddingBottom() - getHeight());
  }

  protected int getConstrainedScrollX(int x) {
    return mScrollingConstrained ? Math.max(0, Math.min(x, getScrollLimitX())) : x;
  }

  protected int getConstrainedScrollY(int y) {
    return mScrollingConstrained ? Math.max(0, Math.min(y, getScrollLimitY())) : y;
  }

  @Override
  public void scrollTo(int x, int y) {
    super.scrollTo(getConstrainedScrollX(x), getConstrainedScrollY(y));
  }

  public void smoothScrollBy(int dx, int dy) {
    smoothScrollTo(getScrollX() + dx, getScrollY() + dy);
  }

  public void smoothScrollTo(int x, int y) {
    int startX = getScrollX();
    int startY = getScrollY();
    int endX = getConstrainedScrollX(x);
    int endY = getConstrainedScrollY(y);
    if (!mScroller.isFinished()) {
      mScroller.forceFinished(true);
    }
    mScroller.startScroll(startX, startY, endX - startX, endY - startY);
    postInvalidateOnAnimation();
  }

  public void fling(int velocityX, int velocityY) {
    mScroller.fling(getScrollX(), getScrollY(), velocityX, velocityY,
        0, getScrollLimitX(), 0, getScrollLimitY());
    postInvalidateOnAnimation();
  }

  @Override
  public void computeScroll() {
    if (mScroller.computeScrollOffset()) {
      scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
      postInvalidateOnAnimation();
    }
  }

  @Override
  protected void onScrollChanged(int x, int y, int oldX, int oldY) {
    super.onScrollChanged(x, y, oldX, oldY);
    if (mScrollChangeListener != null) {
      mScrollChangeListener.onScrollChanged(x, y, oldX, oldY);
      int maxX = getScrollLimitX();
      int maxY = getScrollLimitY();
      if ((x != oldX && (x <= 0 || x >= maxX)) || (y != oldY && (y <= 0 || y >= maxY))) {
        mScrollChangeListener.onScrollReachedEnd(x, y, maxX, maxY);
      }
    }
  }

  @Override
  protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
    // The child may be larger than this view in both directions.
    int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    child.measure(unspecified, unspecified);
  }

  @Override
  protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
      int parentHeightMeasureSpec, int heightUsed) {
    LayoutParams params = (LayoutParams) child.getLayoutParams();
    int widthSpec = params.width >= 0
        ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    int heightSpec = params.height >= 0
        ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    child.measure(widthSpec, heightSpec);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mDownX = event.getX();
        mDownY = event.getY();
        mIsDragging = false;
        mGestureDetector.onTouchEvent(event);
        break;
      case MotionEvent.ACTION_MOVE:
        if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
          mIsDragging = true;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        mIsDragging = false;
        break;
      default:
        break;
    }
    return mIsDragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A down went through onInterceptTouchEvent, which gave it to the detector already: a second
    // time it reads as a double tap, and the drag that follows no longer scrolls.
    boolean handled = event.getActionMasked() == MotionEvent.ACTION_DOWN || mGestureDetector.onTouchEvent(event);
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      mIsDragging = false;
    }
    return handled || super.onTouchEvent(event);
  }
}
