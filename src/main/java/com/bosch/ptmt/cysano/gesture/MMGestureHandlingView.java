/*
 * An abstract view group that turns raw touches into gestures and can act as both drag source and
 * drop target. onTouchEvent feeds each event to a GestureDetectorCompat and a
 * ScaleGestureDetector, which every constructor creates. Their callbacks log the event, and some
 * also call getGestureHandler, which lazily creates a DefaultGestureHandler and stores it in
 * gestureHandler. When dragEnabled is set, a long press starts a drag and records localTouchPoint
 * for the drag shadow. setIsDropEnabled registers this view as its own drag listener so that
 * onDrag can move a dropped view into it. Subclasses supply the data item and the
 * ScalingScrollView.
 */
package com.bosch.ptmt.cysano.gesture;

import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;

import app.data.model.DataItemProvider2;
import app.gesture.GestureHandler;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.ui.view.LocalTouchProvider;
import com.bosch.ptmt.cysano.ui.view.ScaledDragShadowBuilder;
import com.moagrius.widget.ScalingScrollView;

public abstract class MMGestureHandlingView extends ViewGroup implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener,
        ScaleGestureDetector.OnScaleGestureListener,
        View.OnDragListener,
        LocalTouchProvider,
        DataItemProvider2
{
    /**
     * Both detectors are replaced whenever initDetectors runs; onTouchEvent uses them without a
     * null check.
     */
    public GestureDetectorCompat gestureDetector;
    public ScaleGestureDetector scaleDetector;
    /**
     * Set only in onLongPress when a drag starts, so getLocalTouchPoint requires a prior
     * drag-starting long press.
     */
    public CGPoint localTouchPoint;
    /**
     * Read only by onLongPress; it defaults to false, so no drag starts until
     * setIsDragEnabled(true) is called.
     */
    public boolean dragEnabled = false;

    /**
     * Null until getGestureHandler first runs; the field's type limits it to DefaultGestureHandler
     * objects.
     */
    public DefaultGestureHandler gestureHandler = null;

    /**
     * Each constructor calls initDetectors right after super, so the detectors exist before any
     * touch can arrive.
     */
    public MMGestureHandlingView(Context context) {
        super(context);
        initDetectors(context);
    }

    public MMGestureHandlingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDetectors(context);
    }

    public MMGestureHandlingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDetectors(context);
    }

    /**
     * Init detectors for long press, single tap, double tap, pinch-zoom etc...
     * @param context Context
     */
    public final void initDetectors(Context context) {
        //create gesture engines
        gestureDetector = new GestureDetectorCompat(context, this);
        // Pinch events go to onScaleBegin, onScale and onScaleEnd on this view.
        scaleDetector = new ScaleGestureDetector(context, this);

        //enable long press and double tap
        gestureDetector.setIsLongpressEnabled(true);
        // onSingleTapConfirmed belongs to the double-tap listener, so it is only called because
        // this listener is set.
        gestureDetector.setOnDoubleTapListener(this);

    }

    @Override
    public abstract DataItem getDataItem();

    public abstract void setDataItem(DataItem dataItem);

    /**
     * Called twice by onLongPress to give the drag shadow its scroll view.
     */
    public abstract ScalingScrollView getScalingScrollInstance();

    /**
     * Get gesture handler
     * @return GestureHandler
     */
    public GestureHandler getGestureHandler() {
        // The first call stores a new DefaultGestureHandler; later calls return the stored object
        // until the field is changed.
        if (gestureHandler == null) {
            gestureHandler = new DefaultGestureHandler();
        }
        return gestureHandler;
    }

    /**
     * Set gesture handler which reacts to certain gesture events
     *
     * @param gestureHandler GestureHandler
     */
    public abstract void setGestureHandler(GestureHandler gestureHandler);

    @Override
    public CGPoint getLocalTouchPoint() {
        // Returns a new point with both coordinates cast to int, so callers cannot alter
        // localTouchPoint through it.
        return new CGPoint((int) localTouchPoint.x, (int) localTouchPoint.y);
    }

    /**
     * Intercept gesture events (double tap , fling, single tap, up action etc...)
     *
     * @param e MotionEvent
     * @return True if gesture event is captured
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Log.d("MMGestureHandlingView", "onDoubleTap: " + e.toString());
        // the default handler only reports that it is in use
        getGestureHandler();
        Log.w("MMGestureHandlingView", "No dedicated gesture handler supplied. Default one is engaged");
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        Log.d("MMGestureHandlingView", "onDoubleTapEvent: " + e.toString());
        getGestureHandler();
        Log.w("MMGestureHandlingView", "No dedicated gesture handler supplied. Default one is engaged");
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Log.d("MMGestureHandlingView", "onDown: " + e.toString());
        getGestureHandler();
        Log.w("MMGestureHandlingView", "No dedicated gesture handler supplied. Default one is engaged");
        return true;
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        // The drawable is loaded on every drag event, whatever the action, and is used to restore
        // the target's background on exit and end.
        Drawable normalShape = getResources().getDrawable(R.drawable.btn_blue);

        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Dropped, move the dragged view to the new container
                int i = (int) event.getX();
                int j = (int) event.getY();

                Log.d("MMGestureHandlingView",
                        String.format("ACTION_DROP at position [x:%d, y:%d]", i, j));

                // The local state is the third argument of startDragAndDrop; onLongPress passes
                // this, so for drags started there it is the source view.
                View view = (View) event.getLocalState();
                // A view dropped onto itself stays where it is.
                if (view == v) {
                    view.setVisibility(View.VISIBLE);
                    break;
                }
                // The view is detached from its old parent first, because addView throws
                // IllegalStateException for a view that still has a parent.
                ViewGroup owner = (ViewGroup) view.getParent();
                owner.removeView(view);
                // The drop target must be a ViewGroup, or this cast throws.
                ViewGroup container = (ViewGroup) v;
                container.addView(view);
                view.setVisibility(View.VISIBLE);
                break;
            // ACTION_DRAG_ENTERED is not handled, so only exit and end reset the background here.
            case DragEvent.ACTION_DRAG_EXITED:
                Log.d("MMGestureHandlingView", "ACTION_DRAG_EXITED");
                v.setBackgroundDrawable(normalShape);
                break;
            // Drag end reaches every listener that took part in the drag and restores visibility
            // and background; it falls into default, which only breaks.
            case DragEvent.ACTION_DRAG_ENDED:
                Log.d("MMGestureHandlingView", "ACTION_DRAG_ENDED");
                v.setVisibility(View.VISIBLE);
                v.setBackground(normalShape);
            default:
                break;
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps this listener
        // receiving the rest of the drag's events.
        return true;
    }

    @Override
    public final boolean onDragEvent(DragEvent event) {
        // While onDrag is registered and returns true, the framework does not call this method for
        // those drag events.
        return super.onDragEvent(event);
    }

    public void setIsDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /**
     * Drops are toggled by registering or removing this view as its own drag listener; dragEnabled
     * is separate and only controls starting drags.
     */
    public void setIsDropEnabled(boolean enabled) {
        if (enabled) {
            setOnDragListener(this);
        } else {
            setOnDragListener(null);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("MMGestureHandlingView", "onFling: " + e1.toString() + e2.toString());
        getGestureHandler();
        Log.w("MMGestureHandlingView", "No dedicated gesture handler supplied. Default one is engaged");
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        Log.d("MMGestureHandlingView", "onLongPress: " + e.toString());
        // A drag starts with an empty plain-text ClipData and the press point saved as
        // localTouchPoint, passing this view as local state so the target's onDrag can move it.
        if (dragEnabled) {
            getGestureHandler();
            Log.w("MMGestureHandlingView", "No dedicated gesture handler supplied. Default one is engaged");
            ClipData data = ClipData.newPlainText("", "");
            localTouchPoint = new CGPoint((int) e.getX(), (int) e.getY());
            ScaledDragShadowBuilder shadow = new ScaledDragShadowBuilder(
                    this,
                    getScalingScrollInstance(),
                    localTouchPoint);
            shadow.scrollView = getScalingScrollInstance();
            // Flags of 0 keep the drag within this app's windows.
            startDragAndDrop(data, shadow, this, 0);
        }
        // These lines run whether or not a drag started, so a dragging long press reaches
        // getGestureHandler twice.
        getGestureHandler();
        Log.w("MMGestureHandlingView", "No dedicated gesture handler supplied. Default one is engaged");
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        Log.d("MMGestureHandlingView", "Scaling in progress...");
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.d("MMGestureHandlingView", "Scaling started.");
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // At scale end the factor is the ratio of the last span to the previous one, not the total
        // zoom.
        float scaleFactor = detector.getScaleFactor();
        Log.d("MMGestureHandlingView", "Scaling ended. Scale factor: " + scaleFactor);

        // A factor above 1, such as 1.05, means the fingers moved apart in the last step; 1.0 or
        // less takes the else branch.
        if (scaleFactor > 1) {
            getGestureHandler();
            Log.w("MMGestureHandlingView", "No dedicated gesture handler supplied. Default one is engaged");
        } else {
            getGestureHandler();
            Log.w("MMGestureHandlingView", "No dedicated gesture handler supplied. Default one is engaged");
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d("MMGestureHandlingView", "onScroll: " + e1.toString() + e2.toString());
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        Log.d("MMGestureHandlingView", "onShowPress: " + e.toString());
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.d("MMGestureHandlingView", "onSingleTapConfirmed: " + e.toString());
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Log.d("MMGestureHandlingView", "onSingleTapUp: " + e.toString());
        return true;
    }

    /**
     * Both detectors see every event; the super implementation runs only if neither consumed it.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Because onDown returns true, the gesture detector reports every ACTION_DOWN as consumed,
        // so super.onTouchEvent never sees it.
        return gestureDetector.onTouchEvent(event)
                | scaleDetector.onTouchEvent(event)
                || super.onTouchEvent(event);
    }
}
