/*
 * Turns touches on a wall drawing into wall edits, and reports how the view is placed over the
 * wall. dispatchTouchEvent feeds each event to a CustomGestureDetector and a ScaleGestureDetector.
 * Their callbacks come back here as taps, drags and translations. Drags are passed to a State
 * holding the wall and object drag handlers, which is rebuilt at every drag begin. Taps go through
 * a fixed chain of hit tests. The touch points shared by both paths are kept in wall coordinates
 * in translatedStart and in screen coordinates in touchStart. Results are sent to every registered
 * WallDrawViewDelegate, and zoom and pan changes are also reported to an
 * OnViewportChangedListener.
 */
package com.bosch.ptmt.cysano.ui.view.wallview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.gesture.gesturehandling.CustomGestureDetector;
import com.bosch.ptmt.cysano.gesture.gesturehandling.IDragHandler;
import com.bosch.ptmt.cysano.gesture.gesturehandling.IScrollable;
import com.bosch.ptmt.cysano.gesture.gesturehandling.ITapHandler;
import com.bosch.ptmt.cysano.gesture.gesturehandling.State;
import com.bosch.ptmt.cysano.gesture.gesturehandling.listeners.CustomGestureDragListener;
import com.bosch.ptmt.cysano.gesture.gesturehandling.listeners.CustomGestureTapListener;
import com.bosch.ptmt.cysano.gesture.gesturehandling.listeners.CustomGestureTouchListener;
import com.bosch.ptmt.cysano.gesture.gesturehandling.picture.ScaleListener;
import com.bosch.ptmt.cysano.gesture.gesturehandling.wall.IObjectSelector;
import com.bosch.ptmt.cysano.gesture.gesturehandling.wall.WallDragHandler;
import com.bosch.ptmt.cysano.gesture.gesturehandling.wall.WallObjectDragHandler;
import com.bosch.ptmt.cysano.gesture.gesturehandling.wall.WallObjectTapHandler;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.GeometricEntity;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPlacementInteraction;
import com.bosch.ptmt.cysano.ui.drawing.AddObjectMode;
import com.bosch.ptmt.cysano.utils.MathUtils;
import com.bosch.ptmt.cysano.utils.OnViewportChangedListener;
import com.bosch.ptmt.cysano.utils.WallModelExtKt;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own tap, drag and touch listener, scroll target and object selector, so the
 * detectors and handlers built here call straight back into it.
 */
public class WallDrawView extends WallBaseView implements CustomGestureTapListener, CustomGestureDragListener, CustomGestureTouchListener, IScrollable, IObjectSelector {

    /*
    *
    * WallDrawView is responsible to work with Gesture Detectors and Handlers to handle the operations with the custom interactions
    *
    * */

    protected boolean isDragStarted = true;
    /**
     * True only while the drag that began over a wall object is running; it is handed to
     * WallObjectDragHandler.
     */
    protected boolean isObjectDragStarted;

    private ScaleGestureDetector scaleDetector;

    /**
     * The last tap or drag start point, turned into wall coordinates by convertToPoint.
     */
    private CGPoint translatedStart;
    /**
     * The same touch in raw screen coordinates; one instance is made in init and then overwritten
     * in place.
     */
    private CGPoint touchStart;
    /**
     * The drag anchor in wall coordinates; it starts equal to translatedStart, and
     * setTranslatedDragStart may replace it during a drag.
     */
    private CGPoint translatedDragStart;

    private CustomGestureDetector gestureDetector;
    protected State state;
    private boolean isPlanClickable = true;
    protected ArrayList<WallDrawViewDelegate> wallDrawViewDelegates;
    private OnViewportChangedListener onViewportChangedListener;

    public boolean shouldResetSelectedObject = true;
    private WallObjectPlacementInteraction wallObjectPlacementInteraction;

    /**
     * One Runnable instance is kept so that removeCallbacks can find and drop a post that is still
     * pending.
     */
    private final Runnable fireOnWallChangedEventRunnable = this::fireOnWallChangedEvent;

    public WallDrawView(Context context) {
        super(context);
    }

    public WallDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WallDrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setTranslatedDragStart(CGPoint pointF) {
        translatedDragStart = pointF;
    }

    /**
     * Builds new handlers from the current drag flags and wall model, so it must run after
     * onDragBegin has set isDragStarted and isObjectDragStarted. The wall handler comes before the
     * object handler in the drag list.
     */
    public void createStates() {
        IDragHandler dragHandler = new WallDragHandler(getWallModel(), this, isDragStarted);

        IDragHandler objectDragHandler;
        {
            objectDragHandler = new WallObjectDragHandler(this, getWallModel(), isObjectDragStarted);
        }

        ArrayList<IDragHandler> dragHandlers = new ArrayList<>();
        dragHandlers.add(dragHandler);
        dragHandlers.add(objectDragHandler);

        ITapHandler objectTapHandler = new WallObjectTapHandler(this, getWallModel(), true, viewModel);
        ArrayList<ITapHandler> tapHandlers = new ArrayList<>();
        tapHandlers.add(objectTapHandler);

        state = new State(tapHandlers, dragHandlers);
    }

    public void setWallObjectPlacementInteraction(WallObjectPlacementInteraction wallObjectPlacementInteraction) {
        this.wallObjectPlacementInteraction = wallObjectPlacementInteraction;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        fireOnWallChangedEvent();//call onWallChanged listeners here to be able to know when the invalidate gets called

        if (getHandler() != null) {// the handler is null while the view is not attached to a window
            // Removing before posting keeps at most one deferred fire queued, so a burst of
            // invalidate calls fires at once each time but only once more afterwards.
            getHandler().removeCallbacks(fireOnWallChangedEventRunnable);
            getHandler().post(fireOnWallChangedEventRunnable);
        }

    }

    @Override
    public void onDragBegin(MotionEvent e1, MotionEvent e2) {
        // No drag starts while the room object sheet or the roof slope drawer is open; onDrag
        // makes the same check.
        if (viewModel.getBottomSheetRoomObjectDialogData().getValue() != null || isRoofSlopeTypeBottomDrawerOpen()) {
            return;
        }
        // New instances each drag. The anchor starts equal to the start point, so the offset in
        // onDrag is zero until setTranslatedDragStart moves it.
        translatedStart = new CGPoint();
        translatedDragStart = new CGPoint();

        translatedStart.set(e1.getX(), e1.getY());
        touchStart.set(e1.getX(), e1.getY());
        // convertToPoint works in place here, since its return value is not used while
        // translatedStart is read afterwards as wall coordinates.
        convertToPoint(translatedStart);
        translatedDragStart.set(translatedStart);

        // A hit on a wall object at the start point makes this an object drag: the wall is
        // deselected, delegates hear onDragging, and the outside-tap reset runs. Otherwise it is a
        // wall drag.
        if (getWallModel().objectAtPosition(translatedDragStart, getWallModel(), getTranslationScale()) != null) {
            isObjectDragStarted = true;
            isDragStarted = false;
            setWallSelected(false);
            delegateOnDragging();
            resetWallStateOnOutsideTap();
        } else {
            isDragStarted = true;
            isObjectDragStarted = false;
        }

        if (viewModel.getBottomSheetWallObjectPositionTypeDialogData().getValue() != null) {
            viewModel.dismissWallObjectPositionBottomSheetDialog(false);
        }

        // While the wall objects sheet is open, the drag start also counts as a tap on wall
        // objects.
        if (viewModel.getBottomSheetWallObjectsDialogData().getValue() != null) {
            WallDrawViewExtKt.handleWallObjectTap(this, translatedStart);
        }

        createStates();
        state.handleDragBegin(translatedStart, getTranslationScale(), 15.0F);
    }


    @Override
    public void onDrag(MotionEvent e1, MotionEvent e2) {
        if (viewModel.getBottomSheetRoomObjectDialogData().getValue() != null || isRoofSlopeTypeBottomDrawerOpen()) {
            return;
        }
        // The pointer is moved by the anchor offset. For example, with translatedStart (15,25) and
        // the anchor set to (10,20), the offset is (-5,-5), so a pointer at (40,50) gives (35,45).
        CGPoint point = convertToPoint(CGPoint.Make(e2.getX(), e2.getY()));
        float differenceX = translatedDragStart.x - translatedStart.x;
        float differenceY = translatedDragStart.y - translatedStart.y;
        float newX = point.x + differenceX;
        float newY = point.y + differenceY;
        state.handleDrag(e2, newX, newY);
        // invalidate also fires the wall changed event, now and once more when posted.
        invalidate();
        delegateOnDragging();
    }

    @Override
    public void onDragEnd(MotionEvent e2) {
        // The room object sheet and the roof slope drawer block the end of a drag here; the flags
        // are then cleared before the handlers are told.
        if (viewModel.getBottomSheetRoomObjectDialogData().getValue() != null || isRoofSlopeTypeBottomDrawerOpen()) {
            return;
        }
        isDragStarted = false;
        isObjectDragStarted = false;

        state.handleDragEnd();
        // WallObjectDragHandler instances have handleDragEnd called on them directly, after
        // State.handleDragEnd.
        for (IDragHandler handler : state.getDragHandlers()) {
            if (handler instanceof WallObjectDragHandler) {
                handler.handleDragEnd();
            }
        }

        invalidate();
        delegateOnDragEnded();
    }

    /**
     * This and the other delegate loops notify delegates in the order they were added. The list is
     * created in init, so calling one earlier throws.
     */
    protected void delegateOnDragging() {
        for (WallDrawViewDelegate delegate : this.wallDrawViewDelegates) {
            delegate.onDragging();
        }
    }

    private void delegateOnDragEnded() {
        for (WallDrawViewDelegate delegate : this.wallDrawViewDelegates) {
            delegate.onDragEnded();
        }
    }

    protected void delegateOnWallSelected() {
        for (WallDrawViewDelegate delegate : this.wallDrawViewDelegates) {
            delegate.onWallSelected(this);
        }
    }

    @Override
    public void onTap(MotionEvent ev) {
        // Measurement labels take priority: a hit on a label consumes the tap before the object
        // mode or the default chain is checked.
        updateRawTapCoordinatesToPoint(ev);

        if (didTapMeasurementLabel()) {
            return;
        }

        handleTapEvent();
    }

    /**
     * In wall object add mode, the tap goes only to the placement interaction, together with
     * whether the wall was hit and the wall path. If no interaction is set, the tap is dropped.
     */
    private void handleTapEvent() {
        AddObjectMode addObjectView = viewModel.getAddObjectMode().getValue();
        if (addObjectView instanceof AddObjectMode.WallObject) {
            if (wallObjectPlacementInteraction != null) {
                wallObjectPlacementInteraction.onWallObjectPlacement(translatedStart, WallDrawViewExtKt.isWallTapped(this, translatedStart), wallPath);
            }
        } else {
            handleDefaultTapEvent();
        }
    }

    /**
     * A fresh translatedStart is created and converted in place, while touchStart is updated in
     * place.
     */
    private void updateRawTapCoordinatesToPoint(MotionEvent ev) {
        translatedStart = new CGPoint(ev.getX(), ev.getY());
        convertToPoint(translatedStart);
        touchStart.set(ev.getX(), ev.getY());
    }

    /**
     * @return true if the measurement label was tapped
     */
    private boolean didTapMeasurementLabel() {
        // A hit returns true even when the add object sheet is shown, so the tap is swallowed
        // without opening the input view.
        Pair<WallObject, MeasurementLabelTouchPosition> objectMeasurementLabelTouchPositionPair = computeMeasurementRectTouchArea(translatedStart, getWallModel());

        if (objectMeasurementLabelTouchPositionPair != null) {
            if (!viewModel.isAddObjectBottomSheetPresented()) {
                delegateOnShowWallObjectMeasurement(objectMeasurementLabelTouchPositionPair);
            }
            return true;
        }

        return false;
    }

    /**
     * Wall object tap handling always runs first. Then a slope point hit, or else a slope point
     * height hit, ends the chain. Only after those is the left area or the wall itself tested.
     */
    private void handleDefaultTapEvent() {
        WallDrawViewExtKt.handleWallObjectTap(this, translatedStart);

        CGPoint slopePoint = WallDrawViewExtKt.isSlopePointTapped(this, translatedStart);
        if (slopePoint != null) {
            if (!viewModel.isAddObjectBottomSheetPresented()) {
                delegateOnSlopePointTapped(slopePoint);
            }
            return;
        } else {
            if (WallDrawViewExtKt.handleSlopePointHeightTap(this, translatedStart)) return;
        }

        // Tapping the area left of the wall opens the wall height input
        RectF leftRect = computeLeftRectTouchArea();
        // The left area only counts when no object is selected; otherwise the tap falls through to
        // the wall tap and the outside notification.
        if (getWallModel() != null && leftRect != null && leftRect.contains(translatedStart.x, translatedStart.y) && viewModel.getSelectedObject() == null) {
            if (!viewModel.isAddObjectBottomSheetPresented()) {
                delegateOnShowWallHeightPopup(getWallModel().getMeasuredHeight());
            }
        } else {
            WallDrawViewExtKt.handleWallTap(this, translatedStart);

            delegateOnTappedOutside(translatedStart);
        }
    }

    private void delegateOnSlopePointTapped(CGPoint slopePoint) {
        for (WallDrawViewDelegate delegate : this.wallDrawViewDelegates) {
            delegate.onSlopePointTapped(slopePoint);
        }
    }

    private void delegateOnTappedOutside(CGPoint translatedStart) {
        for (WallDrawViewDelegate delegate : this.wallDrawViewDelegates) {
            delegate.onTappedOutside(translatedStart);
        }
    }

    /**
     * Objects are searched in list order, and objects with a null or empty label map are skipped,
     * as are all but the opening whose body holds the point, so a finger on a body never reaches a
     * neighbour's figure.
     * For each object the rectangles are tested in a fixed order: width, wall view width, height,
     * wall view height, left and right of the width, then top and bottom of the height. The first
     * rectangle containing the point wins, and a null model or no hit returns null.
     */
    public Pair<WallObject, MeasurementLabelTouchPosition> computeMeasurementRectTouchArea(CGPoint translatedStart, WallModel wallModel) {
        if (wallModel == null) return null;

        WallObject under = wallModel.objectAtPosition(translatedStart, wallModel, getTranslationScale());
        for (WallObject wallObject : wallModel.getWallObjects()) {
            if (wallObject.getRectFHashMap() != null && !wallObject.getRectFHashMap().isEmpty() && (under == null || under == wallObject)) {

                //For width
                if (wallObject.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_WIDTH) && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_WIDTH) != null && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_WIDTH).contains(translatedStart.x, translatedStart.y)) {
                    return Pair.create(wallObject, MeasurementLabelTouchPosition.OBJECT_WIDTH);
                }

                if (wallObject.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH) && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH) != null && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH).contains(translatedStart.x, translatedStart.y)) {
                    return Pair.create(wallObject, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH);
                }

                //For Height View
                if (wallObject.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_HEIGHT) && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_HEIGHT) != null && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_HEIGHT).contains(translatedStart.x, translatedStart.y)) {
                    return Pair.create(wallObject, MeasurementLabelTouchPosition.OBJECT_HEIGHT);
                }

                if (wallObject.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT) && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT) != null && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT).contains(translatedStart.x, translatedStart.y)) {
                    return Pair.create(wallObject, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT);
                }

                //For Width Collapsable resize value
                if (wallObject.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH) && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH) != null && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH).contains(translatedStart.x, translatedStart.y)) {
                    return Pair.create(wallObject, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH);
                }

                if (wallObject.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH) && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH) != null && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH).contains(translatedStart.x, translatedStart.y)) {
                    return Pair.create(wallObject, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH);
                }

                //For Height Collapsable resize value
                if (wallObject.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT) && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT) != null && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT).contains(translatedStart.x, translatedStart.y)) {
                    return Pair.create(wallObject, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT);
                }

                if (wallObject.getRectFHashMap().containsKey(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT) && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT) != null && wallObject.getRectFHashMap().get(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT).contains(translatedStart.x, translatedStart.y)) {
                    return Pair.create(wallObject, MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT);
                }

            }
        }
        return null;
    }

    public RectF computeLeftRectTouchArea() {
        // At least two wall points are needed, because the height of the rectangle runs from the
        // first point to the second.
        if (allPoints == null || allPoints.size() < 2) {
            return null;
        }
        // The rectangle sits to the left of the first point. With the first point at (200,50) and
        // the second at (200,350), left is 200-100-16.67=83.33, the width is 66.67 (so right is
        // 150), top is 50 and the height is 300.
        return MathUtils.CGRectMake(allPoints.get(0).getCGPointF().x - 100.0F - 16.666666F, allPoints.get(0).getCGPointF().y, 66.66667F, allPoints.get(1).getCGPointF().y - allPoints.get(0).getCGPointF().y);
    }

    /**
     * Spans the first three wall points: left and top come from the first, the width from the
     * third x minus the first x, and the height from the second y minus the first y. With fewer
     * than three points it returns an empty RectF, which makes fireOnViewportChangedEvent stop
     * early.
     */
    protected RectF getWallRectTouchArea() {
        RectF rectF;
        List<PointModel> allEndPoints = getWallModel().getAllPoints();
        if (allEndPoints.size() > 2) {
            CGPoint cgPoint1 = allEndPoints.get(0).getCGPointF();
            CGPoint cgPoint2 = allEndPoints.get(1).getCGPointF();
            CGPoint cgPoint3 = allEndPoints.get(2).getCGPointF();
            rectF = MathUtils.CGRectMake(cgPoint1.x, cgPoint1.y, cgPoint3.x - cgPoint1.x, cgPoint2.y - cgPoint1.y);
        } else {
            rectF = new RectF();
        }
        return rectF;
    }

    public void updateWall(double measuredHeight) {
        getWallModel().setMeasureHeight(measuredHeight);
        invalidate();
    }

    @Override
    public void setTranslation(float zoomScale, float dx, float dy) {
        // Before layout the height is zero, and the zoom limit below depends on it.
        if (getHeight() == 0) {
            return;
        }

        float marginTop = getResources().getDimension(R.dimen.wall_view_margin_top);

        // Space kept below the wall grows with the zoom: at zoom 2 it is 100*2*1.5=300.
        float heightPlusMargins = 100 * zoomScale * 1.5f;

        // Limit the zoom so that the wall fits into the available height
        float restriction = Math.min((getHeight() - marginTop - heightPlusMargins) / wallRect.bottom, zoomScale);

        // At a zoom of 1 or less, the incoming dx is replaced so the wall is centred: width 1080
        // at 0.8 gives dx=108. Above 1, the pan is clamped to [0, width*(zoom-1)], so at 1.3 a dx
        // of -500 becomes -324.
        if (restriction <= 1) {
            dx = getWidth() * (1 - restriction) / 2;
        } else {
            dx = -Math.max(0, Math.min(getWidth() * (restriction - 1), -dx));
        }

        // The incoming dy is always replaced, so the scaled wall bottom sits heightPlusMargins
        // above the bottom of the view.
        dy = -(restriction * wallRect.top + restriction * wallRect.bottom - getHeight() + heightPlusMargins);

        super.setTranslation(restriction, dx, dy);
        if (getWallModel() != null) {
            // The wall model stores the negated offsets and the capped zoom; setTranslation(dx,
            // dy) reads that zoom back.
            getWallModel().getContentOffset().x = -dx;
            getWallModel().getContentOffset().y = -dy;
            getWallModel().setZoomScale(restriction);
        }

        fireOnViewportChangedEvent();
    }

    @Override
    public void delegateDoScrolling(float scale) {
        // Scrolling clears the object selection unless shouldResetSelectedObject has been set to
        // false.
        if (shouldResetSelectedObject) {
            resetWallObjectSelection();
        }

        resetWallStateOnOutsideTap();
    }

    @Override
    public void delegateEndScrolling(float scale) {
    }

    @Override
    public void setSelectedObject(WallObject wallObject) {
        this.viewModel.setSelectedObject(wallObject);
        delegateOnSelectedObjectChanged(viewModel.getSelectedObject());
    }

    /**
     * Does nothing when no object is selected, which avoids a redraw and delegate calls.
     */
    public void resetWallObjectSelection() {
        if (viewModel.getSelectedObject() == null) {
            return;
        }
        viewModel.setSelectedObject(null);
        invalidate();
        delegateOnSelectedObjectChanged(viewModel.getSelectedObject());
    }

    @Override
    protected void onAllPointsChanged(List<PointModel> allPoints) {
    }

    private void delegateOnSelectedObjectChanged(WallObject selectObject) {
        for (WallDrawViewDelegate delegate : this.wallDrawViewDelegates) {
            delegate.onSelectedObjectChanged(selectObject, this);
        }
    }

    @Override
    public void resetWallStateOnOutsideTap() {
        for (WallDrawViewDelegate delegate : this.wallDrawViewDelegates) {
            // Uses the point of the last tap or drag start; with no wall points, no delegate is
            // called.
            if (!allPoints.isEmpty() && !getWallRectTouchArea().contains(translatedStart.x, translatedStart.y)) {
                delegate.onViewSpaceTapRelease();
            }
        }
    }

    @Override
    public void setSelectedObjectWhileDragging(WallObject wallObject) {
        viewModel.setSelectedObject(wallObject);
    }

    @Override
    public void setSelectedObjectWhileChanging(WallObject wallObject) {
        viewModel.setSelectedObject(wallObject);
    }

    public void addWallDrawViewDelegate(final WallDrawViewDelegate wallDrawViewDelegate) {
        // The same delegate is added only once.
        if (!this.wallDrawViewDelegates.contains(wallDrawViewDelegate)) {
            this.wallDrawViewDelegates.add(wallDrawViewDelegate);
        }
    }

    private void delegateOnShowWallHeightPopup(double height) {
        for (WallDrawViewDelegate delegate : this.wallDrawViewDelegates) {
            delegate.showHeightInputView(height);
        }
    }

    private void delegateOnShowWallObjectMeasurement(Pair<WallObject, MeasurementLabelTouchPosition> objectMeasurementLabelTouchPositionPair) {
        for (WallDrawViewDelegate delegate : this.wallDrawViewDelegates) {
            delegate.showWallObjectMeasurementInputView(objectMeasurementLabelTouchPositionPair);
        }
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent ev) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // When the plan is not clickable, events skip both detectors but are still reported as
        // consumed.
        if (isPlanClickable) {
            gestureDetector.dispatchTouchEvent(ev);
            scaleDetector.onTouchEvent(ev);
        }

        return true;
    }

    @Override
    protected void init(final Context context) {
        // The points, the delegate list and the detectors are created before super.init runs.
        this.translatedStart = new CGPoint();
        this.touchStart = new CGPoint();
        this.wallDrawViewDelegates = new ArrayList<WallDrawViewDelegate>();

        this.gestureDetector = new CustomGestureDetector(context, this, this, this);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));

        super.init(context);
    }

    @Override
    public CGPoint getTouchStart() {
        return touchStart;
    }

    @Override
    public void setTranslation(final float dx, final float dy) {
        // Keeps the zoom stored on the wall model, changing only the pan, then runs the scroll
        // reset with scaleFactor.
        this.setTranslation(getWallModel().getZoomScale(), dx, dy);
        delegateDoScrolling((float) this.scaleFactor);
    }

    @Override
    public void setWallObjectPosition(CGPoint point, WallObject wallObject) {
        // A wall without a roof slope uses the plain placement; with a slope, or with no wall
        // model, the slope-aware variant is used. Either way the object then becomes selected.
        if (getWallModel() != null && getWallModel().getRoofSlope() == null) {
            WallModelExtKt.setWallObjectPositionWithoutSlope(getWallModel(), point, wallObject);

        } else {
            WallBaseViewExtKt.setWallObjectPositionWithSlope(this, point, wallObject);
        }
        viewModel.setSelectedObject(wallObject);
    }

    public void setPlanClickable(boolean mPlanClickable) {
        this.isPlanClickable = mPlanClickable;
    }

    public void setOnViewportChangedListener(OnViewportChangedListener onViewportChangedListener) {
        this.onViewportChangedListener = onViewportChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fireOnViewportChangedEvent();
    }

    /**
     * Reports the visible part of the wall in the wall model's own units. The listener is not
     * called when none is set or when the wall rectangle is empty.
     */
    protected void fireOnViewportChangedEvent() {
        RectF wallRectTouchArea = getWallRectTouchArea();
        if (onViewportChangedListener == null || wallRectTouchArea.isEmpty()) return;

        float zoomScale = getTranslationScale();
        float negativeTransX = -getTranslationDx();
        float negativeTransY = -getTranslationDy();

        float transXScaled = getWidth() * zoomScale;
        float transYScaled = getHeight() * zoomScale;

        float leftPos = wallRectTouchArea.left;
        float topPos = wallRectTouchArea.top;

        // Factors turn view units into wall units: a length of 5 over a rectangle 500 wide gives
        // 0.01 per unit.
        float xToYConversionFactor = (float) getWallModel().lengthWallView() / wallRectTouchArea.width();
        float yToXConversionFactor = (float) getWallModel().getTotalHeight() / wallRectTouchArea.height();

        float leftPosScaled = leftPos * xToYConversionFactor;
        float topPosScaled = topPos * yToXConversionFactor;

        float widthScaled = getWidth() * xToYConversionFactor;
        float heightScaled = getHeight() * yToXConversionFactor;
        boolean isWallViewClipped = getWallModel().getMeasuredHeight() > 0;

        // Example: width 1000, zoom 2, translation dx -400, rect width 500, factor 0.01 and rect
        // left 100. The scaled translation is 400/2000*10=2, minus 100*0.01=1 gives left=1. The
        // width is 1000/2*0.01=5, so right=6.
        float negativeTransXScaled = (negativeTransX / transXScaled) * widthScaled;
        float negativeTransYScaled = (negativeTransY / transYScaled) * heightScaled;

        float width = (getWidth() / zoomScale) * xToYConversionFactor;
        // When the measured height is not positive, the bottom is left unbounded.
        float height = isWallViewClipped ? (getHeight() / zoomScale) * yToXConversionFactor : Float.MAX_VALUE;

        float left = negativeTransXScaled - leftPosScaled;
        float top = negativeTransYScaled - topPosScaled;
        float right = left + width;
        float bottom = top + height;

        // The viewport field is updated before the listener is called, so the listener sees the
        // same bounds.
        viewport.set(left, top, right, bottom);
        onViewportChangedListener.onViewportChanged(left, top, right, bottom);
    }

    /**
     * Callbacks through which the view reports drags, taps, selection changes and requests for
     * measurement input to the screen that hosts it.
     */
    public interface WallDrawViewDelegate {

        void onDragging();

        void onDragEnded();

        void onWallSelected(WallDrawView wallDrawView);

        void onTappedOutside(CGPoint startPoint);

        void showHeightInputView(double measuredHeight);

        void showWallObjectMeasurementInputView(Pair<WallObject, MeasurementLabelTouchPosition> objectMeasurementLabelTouchPositionPair);

        void onSelectedObjectChanged(WallObject wallObject, WallDrawView wallDrawView);

        void onSlopePointTapped(CGPoint slopePoint);

        void onSlopePointHeightTapped(GeometricEntity slopePoint);

        void onViewSpaceTapRelease();

    }

}
