/*
 * Draws a wall and turns touch input into pan and zoom, object drags and taps. While planClickable
 * is set, dispatchTouchEvent feeds every event to a gesture listener and a scale detector. Their
 * callbacks rebuild a handler group from the objectDragging and startsNewDrag flags, offer the
 * event to its handlers in order and report the outcome to the WallDrawListeners. setTranslation
 * limits zoom and offsets so the wall and labels fit, stores them in the wall model and refreshes
 * the highlight on the activity's wall map. initPaints creates the listener list, touch points and
 * detectors, so it must run before any touch.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.ScrollDragDispatch;
import app.model.GestureEventListener;
import app.model.InteractionHandlerGroup;
import app.model.TouchGestureListener;
import app.model.TouchHandler;
import touch.TouchHitHandler;
import app.model.DragBeginDispatch;
import app.model.TranslationControl;
import app.model.DragToggleListener;
import app.util.GeometryUtils;
import app.util.ViewportChangeListener;
import app.wall.editing.WallDragTouchHandler;
import app.wall.editing.WallSelectionListener;
import app.wall.editing.WallTapTouchHandler;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.roofslope.SlopePointTouchArea;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import solneza.drag.PanZoomTouchHandler;
import solneza.drag.PinchZoomListener;

import java.util.ArrayList;

/**
 * Draws a wall with its objects and allows panning and zooming with help of drag and pinch gestures. Also detects
 * taps and drags on wall objects and reports them to the registered {@link WallDrawListener}s.
 */
public class WallDrawView extends WallBaseView implements
        GestureEventListener, TranslationControl, WallSelectionListener, DragToggleListener {

    /**
     * When false, dispatchTouchEvent drops all input but still consumes it.
     */
    public boolean planClickable = true;
    /**
     * objectDragging and startsNewDrag are captured by createInteractionHandlers when it builds
     * the drag handlers, so they must be set before each rebuild. Drag begin, tap and drag end
     * update them.
     */
    public boolean objectDragging;
    public boolean startsNewDrag = true;

    public ScaleGestureDetector scaleDetector;

    public ViewportChangeListener viewportListener;

    public TouchGestureListener gestureListener;

    /**
     * Replaced with a new point at each drag begin and tap and passed through screenToWall. The
     * hit tests and checkTouchOutside use this point, while touchStartPoint keeps the raw screen
     * coordinates of the same touch.
     */
    public CGPoint touchPoint;
    /**
     * Null until createInteractionHandlers first runs. onDragging and onDragEnd use it without a
     * check and rely on onDragBegin having built it.
     */
    public InteractionHandlerGroup interactionHandlers;

    /**
     * Equal to touchPoint at drag begin. Handlers can move it through setTranslatedDragStart, and
     * onDragging adds its offset from touchPoint to every drag position.
     */
    public CGPoint           translatedDragStart;
    /**
     * Every notification loops over this list, which initPaints creates; it is null before that.
     */
    public ArrayList<
            WallDrawListener> listeners;
    public CGPoint touchStartPoint;

    public WallDrawView(Context context) {
        super(context);
    }

    public WallDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WallDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the first wall object, in model order, whose label rectangle holds the point, paired
     * with the label that was hit. Within one object the labels are tried as width, wall view
     * width, height and wall view height, then left and right of width, then top and bottom of
     * height. Objects without rectangles are skipped, and a null model or no hit returns null. The
     * point must be in the same coordinates as the stored rectangles.
     */
    public static Pair hitTestObject(final WallModel wallModel, final CGPoint point) {
        if(wallModel == null) {
            return null;
        }
        for(WallObject woToMove : wallModel.getWallObjects()) {
            if(woToMove.getRectFHashMap() == null || woToMove.getRectFHashMap().isEmpty()) {
                continue;
            }

            if(woToMove.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_WIDTH) &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_WIDTH) != null &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_WIDTH).contains(point.x, point.y)) {
                return Pair.create(woToMove, MeasurementLabelTouchPosition.OBJECT_WIDTH);
            }

            if(woToMove.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH) &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH) != null &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH).contains(point.x,
                                                                                                    point.y)) {
                return Pair.create(woToMove, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH);
            }

            if(woToMove.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_HEIGHT) &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_HEIGHT) != null &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_HEIGHT).contains(point.x, point.y)) {
                return Pair.create(woToMove, MeasurementLabelTouchPosition.OBJECT_HEIGHT);
            }

            if(woToMove.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT) &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT) != null &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT).contains(point.x,
                                                                                                     point.y)) {
                return Pair.create(woToMove, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT);
            }

            if(woToMove.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH) &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH) != null &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH)
                       .contains(point.x, point.y)) {
                return Pair.create(woToMove, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH);
            }

            if(woToMove.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH) &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH) != null &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH)
                       .contains(point.x, point.y)) {
                return Pair.create(woToMove, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH);
            }

            if(woToMove.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT) &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT) != null &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT)
                       .contains(point.x, point.y)) {
                return Pair.create(woToMove, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT);
            }

            if(woToMove.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT) &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT) != null &&
               woToMove.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT)
                       .contains(point.x, point.y)) {
                return Pair.create(woToMove, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT);
            }
        }
        return null;
    }

    /**
     * Spans the first three wall points: left and top at point 0, width out to point 2's x, height
     * down to point 1's y. Example: (10,20), (10,220) and (310,220) give a 300 by 200 area at
     * (10,20). With two points or fewer the area is empty and contains no touch.
     */
    private RectF getWallRectTouchArea() {
        if(wallPointModels.size() > 2) {
            final PointF point = wallPointModels.get(0).getCGPointF();
            final PointF point1 = wallPointModels.get(1).getCGPointF();
            final PointF point2 = wallPointModels.get(2).getCGPointF();

            return GeometryUtils.makeRect(point.x,
                                          point.y,
                                          point2.x - point.x,
                                          point1.y - point.y);
        } else {
            return new RectF();
        }
    }

    @Override public final void updateWallPoints() {
        // Runs later on the UI thread through post, so the handlers are rebuilt and the base
        // points updated after the caller returns.
        post(() -> {
            createInteractionHandlers();
            super.updateWallPoints();
            invalidate();
        });

    }

    public final RectF getHandleArea() {
        // Area left of the wall, spanning from the first to the second wall point
        if(wallPointModels != null) {
            // Example: a first point at x = 500 gives left 500 − 116.67 = 383.33 and width 66.67.
            // The area therefore ends 50 units left of the wall and runs down from point 0 to
            // point 1.
            return GeometryUtils.makeRect(wallPointModels.get(0).getCGPointF().x - 100 -
                                          100 / 6.0f, wallPointModels.get(0).getCGPointF().y,
                                          100 - 100 / 3.0f,
                                          wallPointModels.get(1).getCGPointF().y - wallPointModels
                                                  .get(0).getCGPointF().y);
        }

        return null;
    }

    /**
     * Calls the base setter directly, which bypasses this class's override, then notifies the
     * listeners once with the selection read back. With nothing selected it does nothing and sends
     * no event.
     */
    public final void clearSelection() {
        if(getSelectedObject() == null) {
            return;
        }

        super.setSelectedObject(null);
        invalidate();

        final WallObject object = getSelectedObject();
        for(WallDrawListener listener : listeners) {
            listener.onObjectSelected(object, this);
        }
    }

    /**
     * Sends onDeselect to each listener when the wall has points and the last touch lies outside
     * the wall area. With two points or fewer the area is empty, so every touch counts as outside.
     */
    public final void checkTouchOutside() {
        for(WallDrawListener listener : listeners) {
            if(!wallPointModels.isEmpty() && !getWallRectTouchArea().contains(touchPoint.x,
                                                                              touchPoint.y)) {
                listener.onDeselect();
            }
        }
    }


    /**
     * Also creates the touch points, the listener list and the detectors that every touch callback
     * dereferences.
     */
    @Override public final void initPaints(Context context) {
        touchPoint = new CGPoint();
        touchStartPoint = new CGPoint();

        listeners = new ArrayList<>();
        gestureListener = new TouchGestureListener(context, this);
        scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this, Float.MAX_VALUE));
        super.initPaints(context);
    }

    /**
     * Back to the idle state: no selected object or measurement label and no drag in progress.
     */
    public final void resetState() {
        // Listeners are notified of the cleared selection before the drag flags return to their
        // start values.
        clearSelection();
        setSelectedMeasurementLabel(null);
        objectDragging = false;
        startsNewDrag = true;
    }

    public final void notifyListenersIdle() {
        for(WallDrawListener listener : listeners) {
            listener.onIdle();
        }
    }

    @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The highlight depends on the view size, so it is recomputed here.
        updateHighlight();
    }

    public final void updateHighlight() {
        final RectF wallRect = getWallRectTouchArea();
        // Skipped when there is no viewport listener or the wall area is empty, which also avoids
        // dividing by a zero width.
        if(viewportListener != null && !wallRect.isEmpty()) {
            final float scale = getTranslationScale();
            final float translationDx = -getTranslationDx();
            final float translationDy = -getTranslationDy();
            final float width = getWidth() * scale;
            final float height = getHeight() * scale;

            final float left = wallRect.left;
            final float top = wallRect.top;
            // Wall length units per pixel of wall area; e.g. a length of 500 over a 250 px wide
            // area gives 2.
            final float contentScale = (float) getWallModel().lengthWallView() / wallRect.width();
            final float contentLeft = left * contentScale;
            final float contentTop = top * contentScale;
            final float contentWidth = getWidth() * contentScale;
            final float contentHeight = getHeight() * contentScale;

            final boolean hasMeasuredHeight = getWallModel().getMeasuredHeight() > 0.0d;
            // Reduces to the translation times contentScale divided by scale; e.g. an offset of
            // 100 at zoom 2 with contentScale 2 gives 100 units from the content origin.
            final float contentTotalLeft = (translationDx / width) * contentWidth;
            final float contentTotalTop = (translationDy / height) * contentHeight;
            final float contentNewWidth = (getWidth() / scale) * contentScale;
            // Without a measured height the bottom is Float.MAX_VALUE, which leaves the highlight
            // open downward.
            final float contentNewHeight = hasMeasuredHeight
                    ? (getHeight() / scale) * contentScale
                    : Float.MAX_VALUE;

            final float highlightLeft = contentTotalLeft - contentLeft;
            final float highlightTop = contentTotalTop - contentTop;

            final float highlightRight = highlightLeft + contentNewWidth;
            final float highlightBottom = highlightTop + contentNewHeight;

            // The rectangle is stored in the base viewport and sent to the activity's wall map.
            // The cast requires the viewport listener to be a WallViewActivity.
            viewport.set(highlightLeft, highlightTop, highlightRight, highlightBottom);

            ((WallViewActivity)viewportListener).binding.wallMapView
                                                .setHighlight(highlightLeft, highlightTop, highlightRight, highlightBottom);
        }
    }

    /**
     * Starts a drag with new touch and start points. An object under the touch switches to object
     * dragging: the wall is deselected, listeners are told it is idle and the outside check runs.
     * Otherwise the drag pans. Handlers are then rebuilt with these flags. anyMatch stops at the
     * first handler that accepts the begin, so the pan and zoom handler, listed first, is asked
     * before the wall drag handler.
     */
    @Override public final void onDragBegin(@NonNull final MotionEvent start, @NonNull final MotionEvent end) {
        touchPoint = new CGPoint();
        translatedDragStart = new CGPoint();
        touchPoint.set(start.getX(), start.getY());
        touchStartPoint.set(start.getX(), start.getY());
        screenToWall(touchPoint);
        translatedDragStart.set(touchPoint);
        // Listeners stay marked busy until onDragEnd.
        setDragEnabled(true);

        final WallModel model                  = getWallModel();
        Object          measurementInfoWrapper = model.objectAtPosition(translatedDragStart, getWallModel(), getTranslationScale());
        if (measurementInfoWrapper != null) {
            objectDragging = true;
            startsNewDrag = false;
            setWallSelected(false);
            notifyListenersIdle();
            checkTouchOutside();
        } else {
            startsNewDrag = true;
            objectDragging = false;
        }

        createInteractionHandlers();
        interactionHandlers.dragHandlers.stream().anyMatch(
                new DragBeginDispatch(getTranslationScale(),
                                      15.0f,
                                      touchPoint));


    }

    @Override public final void onDragging(@NonNull final MotionEvent start, @NonNull final MotionEvent end) {
        final PointF  wallPoint = screenToWall(CGPoint.Make(end.getX(), end.getY()));
        final float   dx        = translatedDragStart.x - touchPoint.x;
        final float   dy        = translatedDragStart.y - touchPoint.y;
        // Example: a drag start of (50,40), a touchPoint of (45,40) and an end mapped to (100,80)
        // give (105,80).
        final float   x         = wallPoint.x + dx;
        final float   y         = wallPoint.y + dy;
        interactionHandlers.dragHandlers.stream()
                                        .anyMatch(new ScrollDragDispatch(end, x, y));
        invalidate();
        notifyListenersIdle();
    }

    /**
     * Always returns true, so the view consumes every event even while it is not clickable. Both
     * detectors see each event.
     */
    @Override public final boolean dispatchTouchEvent(MotionEvent event) {
        if(planClickable) {
            gestureListener.dispatchTouchEvent(event);
            scaleDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override public final void onUp(@NonNull MotionEvent e) {
    }

    @Override public final void onDoubleTap(@NonNull MotionEvent e) {
    }

    @Override public final void onDown(@NonNull MotionEvent e) {
    }


    /**
     * Clears both flags and the busy state, lets every handler end its drag, then drops the wall
     * drag handlers' selected object and notifies the listeners.
     */
    @Override public final void onDragEnd(@NonNull MotionEvent e) {
        startsNewDrag = false;
        objectDragging = false;
        setDragEnabled(false);
        // The end event goes to every handler before the wall drag handlers are reset.
        interactionHandlers.dragHandlers.forEach(TouchHandler::endDrag);
        for(final TouchHandler dragHandler : interactionHandlers.dragHandlers) {
            if(dragHandler instanceof WallDragTouchHandler) {
                ((WallDragTouchHandler) dragHandler).selectedObject = null;
            }
        }

        invalidate();
        for(final WallDrawListener l : listeners) {
            l.onDragEnd();
        }
    }

    @Override public final void onLongPressed(@NonNull MotionEvent e) {
    }

    public CGPoint getTouchStart() {
        return touchStartPoint;
    }

    /**
     * Handles a tap in order of precedence. A slope point hit or a label hit notifies the
     * listeners and returns. Otherwise the tap handlers get the point, the flags follow the
     * resulting selection and the handlers are rebuilt. A measurement or an area selection is
     * requested as the touch and the selection allow, and onPointTapped is sent last.
     */
    @Override public final void onSingleTapUp(@NonNull MotionEvent e) {
        screenToWall(touchPoint = new CGPoint(e.getX(), e.getY()));
        touchStartPoint.set(e.getX(), e.getY());
        @Nullable CGPoint slopePointTap = null;
        for(SlopePointTouchArea model : slopeTouchAreas) {
            // A slope matches through its point rectangle or its icon bounds, the latter tested
            // with truncated integer coordinates. The first match wins.
            if(model.getPointTouchRect().contains(touchPoint.x, touchPoint.y) || model.getSlopeIcon()
                                                                                      .getBounds()
                                                                                      .contains((int) touchPoint.x,
                                                                                                (int) touchPoint.y)) {
                slopePointTap = model.getSlopePoint();
                break;
            }
        }
        if(slopePointTap != null) {
            for(WallDrawListener listener : listeners) {
                listener.onSlopePointSelected(slopePointTap);
            }
            return;
        }

        final CGPoint measurementClickPoint = touchPoint;
        final Pair           measurementInfoWrapper     = hitTestObject(getWallModel(),
                                                                                  measurementClickPoint);
        final boolean        taped = measurementInfoWrapper != null;



        if((taped)) {
            for(WallDrawListener listener : listeners) {
                listener.onObjectTapped(measurementInfoWrapper);
            }
            return;
        }

        if(interactionHandlers != null) {
            // anyMatch stops at the first tap handler that accepts the point.
            interactionHandlers.tapHandlers.stream().anyMatch(new TouchHitHandler(getTranslationScale(),
                                                                                  15.0f,
                                                                                  touchPoint));
        }

        // The flags are set after the tap handlers run, since those handlers can change the
        // selection.
        if(getSelectedObject() != null) {
            objectDragging = true;
            startsNewDrag = false;
        } else {
            startsNewDrag = true;
            objectDragging = false;
        }
        createInteractionHandlers();
        final RectF handleArea = getHandleArea();
        if(getWallModel() != null && handleArea != null && handleArea.contains(touchPoint.x,
                                                                               touchPoint.y) && getSelectedObject() == null) {
            // A tap in the handle area with nothing selected asks for a measurement. The label
            // pair is always null here, because a label hit has already returned.
            final double oldHeight = getWallModel().getMeasuredHeight();
            for(WallDrawListener listener : listeners) {
                listener.onMeasureRequested(oldHeight, measurementInfoWrapper);
            }

        }
        if(getWallModel() != null && measurementInfoWrapper != null && getSelectedObject() == null) {
            final double oldHeight = getWallModel().getMeasuredHeight();
            for(WallDrawListener listener : listeners) {
                listener.onMeasureRequested(oldHeight, measurementInfoWrapper);
            }
        }

        // An area tap needs a measured height, a touch inside the wall area and no selection. Any
        // other tap clears the wall and slope selection and checks for a touch outside.
        if(getWallModel() != null && getWallModel().getMeasuredHeight() > 0.0d && getWallRectTouchArea().contains(touchPoint.x,
                                                                                                                 touchPoint.y) && getSelectedObject() == null) {
            for(WallDrawListener listener : listeners) {
                listener.onAreaTapped(this);
            }
            notifyListenersIdle();
        } else {
            setWallSelected(false);
            setSelectedSlopePoint(null); // clear slope selection from previous state
            notifyListenersIdle();

            checkTouchOutside();
        }
        final CGPoint points = touchPoint;
        // Reached by every tap that hit neither a slope point nor a label.
        for(WallDrawListener listener : listeners) {
            listener.onPointTapped(points);
        }
    }

    @Override public final void onSingleTapConfirmed(@NonNull MotionEvent e) {
    }

    /**
     * Besides redrawing, each call notifies the model change and queues one extra redraw; removing
     * the pending runnable first keeps at most one queued. Without a handler, as when the view is
     * detached, only the immediate redraw happens.
     */
    @Override public final void invalidate() {
        super.invalidate();
        notifyWallModelChanged();
        if(getHandler() != null) {
            getHandler().removeCallbacks(invalidateRunnable);
            getHandler().post(invalidateRunnable);
        }
    }

    public final void createInteractionHandlers() {
        // A new group is built on each call. The list order decides which handler anyMatch asks
        // first, and the current flags are captured at this point.
        final ArrayList<TouchHandler> dragHandlers = new ArrayList<>();
        dragHandlers.add(new PanZoomTouchHandler(getWallModel(), this, startsNewDrag, 1));
        dragHandlers.add(new WallDragTouchHandler(this, getWallModel(),objectDragging ));

        final ArrayList<Object> tapHandlers = new ArrayList<>();
        tapHandlers.add(new WallTapTouchHandler(this, getWallModel()));

        interactionHandlers = new InteractionHandlerGroup(tapHandlers, dragHandlers);
    }

    @Override public final void setTranslationDx(float dx) {

    }

    /**
     * Any vertical translation update clears the selection and reports a deselect when the last
     * touch lies outside the wall.
     */
    @Override public final void setTranslationDy(float dy) {
        clearSelection();
        checkTouchOutside();
    }

    public void setOnViewportChangedListener(ViewportChangeListener listener) {
        viewportListener = listener;
    }

    public void setPlanClickable(boolean planClickable) {
        this.planClickable = planClickable;
    }

    /**
     * Keeps no state of its own and passes the busy flag to every listener.
     */
    @Override public final void setDragEnabled(boolean enable) {
        for(WallDrawListener listener : listeners) {
            listener.setBusy(enable);
        }
    }

    /**
     * This setter and the one below call the base setter directly, so listeners get no
     * onObjectSelected while an object is dragged or changed.
     */
    @Override public void setSelectedObjectWhileDragging(WallObject selectedObject) {
        super.setSelectedObject(selectedObject);
    }

    public void setSelectedObjectWhileChanging(WallObject selectedObject) {
        super.setSelectedObject(selectedObject);
    }


    /**
     * Callbacks through which the view reports selections, taps, measurement requests, idle and
     * busy state, and the end of a drag.
     */
    public interface WallDrawListener {

        void onObjectSelected(WallObject selectedObject, WallDrawView drawView);

        void onDeselect();

        void onObjectTapped(Pair<WallObject, MeasurementLabelTouchPosition> measurementInfoWrapper);

        void onIdle();

        void onSlopePointSelected(CGPoint selectedObject);

        void onMeasureRequested(double oldHeight, Pair<WallObject, MeasurementLabelTouchPosition> measurementInfoWrapper);

        void onAreaTapped(WallDrawView drawView);

        void onPointTapped(CGPoint points);

        void setBusy(final boolean busy);

        void onDragEnd();
    }

    /**
     * Removes itself and calls the base invalidate directly, so it does not re-enter this class's
     * invalidate and queue itself again.
     */
    public final Runnable invalidateRunnable = new Runnable() {

        @Override
        public void run() {
            getHandler().removeCallbacks(invalidateRunnable);
            WallDrawView.super.invalidate();
        }
    };

    @Override public void setTranslatedDragStart(CGPoint cgPoint) {
        this.translatedDragStart = cgPoint;
    }

    /**
     * Clamps the zoom so the wall fits between a top band for up to three object label rows and a
     * bottom margin for the height label, then places the wall bottom above that margin. Example:
     * height 1000, a top margin of 40 and three rows of 20 give 100 on top, plus a bottom margin
     * of 40, which leaves 860. A wall bottom of 430 allows zoom 2 at most, so a request of 3
     * becomes 2.
     */
    @Override public void setTranslation(float scaleFactor, float dx, float dy) {
        // wall view not measured yet
        if(getHeight() == 0) {
            return;
        }

        //make room for wallmeasurements label at top
        final int   labelCount    = Math.min(3, getWallModel().getWallObjects().size());
        final float labelOffset   = getFontOffset();
        final float measurementHeight = (labelOffset + getFontHeight()) * scaleFactor;
        final float wallViewMarginTop = getResources().getDimension(R.dimen.wall_view_margin_top);
        final float localMarginTop = wallViewMarginTop + labelCount * measurementHeight;

        // make room for measurement height at bottom
        final float textXMargin  = measurementHeight * 2.0f;

        final float maxHeight = getHeight() - localMarginTop;
        final float baseHeight = (maxHeight - textXMargin);

        final float totalScaleFactor        = baseHeight / wallRect.bottom;
        final float modScaleFactor          = Math
                .min(totalScaleFactor, scaleFactor);
        final float modScaledHeight         = modScaleFactor * wallRect.bottom;
        final float modScaledTop            = wallRect.top * modScaleFactor;
        final float overflowHeight          = modScaledHeight + modScaledTop - getHeight() + textXMargin;
        // With a wall top of 0 in that example, 860 − 1000 + 40 = −100, so the wall moves down by
        // 100.
        final float modDy = -overflowHeight;

        float       modDx;
        final float overflowWidth           = (modScaleFactor - 1.0f) * getWidth();
        // At zoom 1 or less the wall is centered; e.g. zoom 0.5 on 800 px gives 200. Above 1 the
        // pan stays between −(zoom − 1)·width and 0: with zoom 2 and width 800, dx −300 stays −300
        // and dx 50 becomes 0.
        if(modScaleFactor <= 1.0f) {
            modDx = (1.0f - modScaleFactor) * getWidth() / 2.0f;
        } else {
            modDx = -Math.max(0.0f, Math.min(overflowWidth, -dx));
        }

        super.setTranslation(modScaleFactor,
                             modDx,
                             modDy);
        // The model stores the negated offsets and the zoom, matching what the view applies.
        if(getWallModel() != null) {
            getWallModel().getContentOffset().x = -modDx;
            getWallModel().getContentOffset().y = -modDy;
            getWallModel().setZoomScale(modScaleFactor);
        }

        updateHighlight();
    }

    /**
     * Keeps the model's zoom, then calls setTranslationDy, which here clears the selection.
     */
    public void setTranslation(float dx, float dy) {
        setTranslation(getWallModel().getZoomScale(), dx, dy);
        setTranslationDy((float) this.scaleFactor);
    }

    /**
     * Unlike the dragging and changing setters, this one notifies every listener with the
     * selection read back from the base class.
     */
    @Override public void setSelectedObject(WallObject wallObject) {

        super.setSelectedObject(wallObject);
        final WallObject object = getSelectedObject();
        for(WallDrawListener listener : listeners) {
            listener.onObjectSelected(object, WallDrawView.this);
        }

    }
}
