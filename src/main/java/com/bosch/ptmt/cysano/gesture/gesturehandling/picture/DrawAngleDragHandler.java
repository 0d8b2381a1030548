/*
 * Draws a new angle on a photo markup in one continuous drag. Drag begin creates an angle anchored
 * at the touch and stores it as the markup's insert angle. Each drag event maps the finger into
 * content coordinates and snaps it to nearby points. It then moves point2 until the finger's
 * direction turns, and point3 after that. drawingAngleState carries this progress between calls (0
 * idle, 1 first arm, 2 second arm). Drag end commits the angle only when state 2 was reached.
 * Handlers built with isNewAngle false ignore begin and drag.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.picture;

import android.view.MotionEvent;
import android.view.View;

import com.bosch.ptmt.cysano.enums.WallTouchPos;
import com.bosch.ptmt.cysano.gesture.gesturehandling.IDragHandler;
import com.bosch.ptmt.cysano.gesture.gesturehandling.IPictureObjectSelector;
import com.bosch.ptmt.cysano.gesture.gesturehandling.IUserTouchEnabled;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.dataobject.MMAngle;
import com.bosch.ptmt.cysano.model.dataobject.MMAngleExtKt;
import com.bosch.ptmt.cysano.model.dataobject.MMPoint;
import com.bosch.ptmt.cysano.model.dataobject.photomarkup.SelectionType;
import com.bosch.ptmt.cysano.ui.view.MagnifierView;
import com.bosch.ptmt.cysano.utils.Dimensions;
import com.bosch.ptmt.cysano.utils.HitUtilsKt;
import com.bosch.ptmt.cysano.utils.MathUtils;
import com.bosch.ptmt.cysano.utils.PictureUtils;
import app.util.UndoManager;

import java.util.List;

public class DrawAngleDragHandler implements IDragHandler {
    private final IPictureObjectSelector pictureObjectSelector;
    private final IUserTouchEnabled userTouchEnabled;
    private final MMSolneZa picture;
    private final MagnifierView magnifierView;
    /**
     * This list is shared with the markup through getInsertWallAngles. Index 0 is the angle being
     * drawn, and the list is cleared at every drag end.
     */
    private final List<MMAngle> insertWallsAngles;
    private final CGPoint translatedStart;
    private final CGPoint translatedPosition;
    private final boolean isNewAngle;
    private float constMaxDistance;
    private float constScreenScale;
    /**
     * Set at begin and cleared at end, so handleDrag ignores events from a drag that never started
     * an angle.
     */
    private MMPoint dragPoint;
    /**
     * Direction from point1 to the finger, captured the first time the finger is more than 75 dp
     * from point1. Later directions are compared with it to detect the turn into the second arm.
     */
    private Float mLineAngle;
    private float translationScale;
    /**
     * The turn, in the units of MathUtils.getAngleBetweenPoints, that the finger's direction must
     * exceed. It also sets the minimum arm spread in isValidAngle.
     */
    private static final float MAX_INITIAL_LINE_ANGLE = 10f;
    private int drawingAngleState = 0;

    public DrawAngleDragHandler(IPictureObjectSelector pictureObjectSelector, IUserTouchEnabled userTouch, MMSolneZa picture, boolean isNewAngle, MagnifierView magnifierView) {
        this.picture = picture;
        this.userTouchEnabled = userTouch;
        translatedStart = new CGPoint();
        insertWallsAngles = picture.getInsertWallAngles();
        translatedPosition = new CGPoint();
        this.isNewAngle = isNewAngle;
        this.pictureObjectSelector = pictureObjectSelector;
        this.magnifierView = magnifierView;
    }

    /**
     * Returns false for a touch outside the shape limit rectangle. It also returns false for a
     * touch on an already selected angle whose hitAngleTest is not NONE, so another handler can
     * take that drag.
     */
    @Override
    public boolean handleDragBegin(CGPoint translatedMove, float translationScale, float constScreenScale) {
        if (!isNewAngle) {
            return false;
        }

        if (this.picture.getShapeLimitRect() != null && !this.picture.getShapeLimitRect().contains(translatedMove.x, translatedMove.y)) {
            return false;
        }

        this.translationScale = translationScale;
        this.constScreenScale = constScreenScale;
        // Snap radius before zoom. handleDrag divides it by translationScale: constScreenScale 2
        // gives 6, and at translationScale 2 the radius becomes 3.
        constMaxDistance = constScreenScale * 3f;

        translatedStart.set(translatedMove);
        MMAngle hitAngle = HitUtilsKt.hitAngleTest(translatedStart, picture);

        if (pictureObjectSelector.getSelectedAngleModel() != null && hitAngle != null) {
            if (MMAngleExtKt.hitAngleTest(hitAngle, translatedStart) != WallTouchPos.NONE) {
                return false;
            }
        }

        //Create a new MMPoint
        MMPoint mmPoint = picture.createPointWithPosition(translatedStart);

        // The angle is created through executeWithoutUndoRegistration, so only the grouped add at
        // drag end is recorded. Setting state 1 makes the following drag events move point2.
        UndoManager.executeWithoutUndoRegistration(picture.getUndoManager(), () -> {
            MMAngle insertAngleModel = picture.createAngleWithStartPoint(mmPoint, null, null);
            drawingAngleState = 1;
            mLineAngle = null;
            picture.setInsertWallAngles(insertAngleModel);
            dragPoint = insertAngleModel.getPoint3();
        });

        return true;
    }

    @Override
    public boolean handleDrag(MotionEvent ev, float translatedX, float translatedY) {
        if (!isNewAngle || dragPoint == null) {
            return false;
        }

        float x = ev.getX();
        float y = ev.getY();

        if (this.picture.getShapeLimitRect() != null && !this.picture.getShapeLimitRect().contains(translatedX, translatedY)) {
            return true;
        }

        magnifierView.showAtPosition(x, y, translationScale);

        // Subtracting the negated offset adds it, then the sum is divided by zoom and multiplied
        // by screen scale. For example, x 100, offset 20, translationScale 2 and constScreenScale
        // 1 give (100+20)/2*1 = 60.
        translatedPosition.set((x - -picture.getContentOffset().x) / translationScale * constScreenScale, (y - -picture.getContentOffset().y) / translationScale * constScreenScale);

        translatedPosition.x = Math.round(translatedPosition.x);
        translatedPosition.y = Math.round(translatedPosition.y);

        PictureUtils.verifyPosition(translatedPosition);

        float maxDistance = constMaxDistance / translationScale;

        MMPoint oldNearestPoint = picture.findNearestPoint(translatedPosition, maxDistance, null);

        MMAngle oldInsertAngle = null;

        if (insertWallsAngles.size() > 0) {
            oldInsertAngle = insertWallsAngles.get(0);
        }

        if (oldInsertAngle == null) {
            return true;
        }

        // The nearest existing point within maxDistance wins. Failing that, the finger snaps back
        // onto the angle's own point1 when it is that close.
        if (oldNearestPoint == null) {
            if (oldInsertAngle.getPoint1().distanceToPosition(translatedPosition) < maxDistance) {
                translatedPosition.set(oldInsertAngle.getPoint1().getPosition());
            }
        } else {
            translatedPosition.set(oldNearestPoint.getPosition());
        }

        MMAngle effectiveAngle = oldInsertAngle;

        UndoManager.executeWithoutUndoRegistration(picture.getUndoManager(), () -> {
            // Point2 is written only in state 1. Once the state becomes 2 it freezes where the
            // turn was detected and serves as the vertex.
            if (drawingAngleState == 1) {
                effectiveAngle.getPoint2().setPosition(new CGPoint(translatedPosition.x, translatedPosition.y));
            }

            // Direction checks wait until the finger is over 75 dp from point1, so jitter near the
            // start cannot fix mLineAngle.
            if (MathUtils.getDistance(effectiveAngle.getPoint1().getPosition(), new CGPoint(translatedPosition.x, translatedPosition.y)) > Dimensions.dpToPx(75)) {
                if (mLineAngle == null) {
                    mLineAngle = MathUtils.getAngleBetweenPoints(effectiveAngle.getPoint1().getPosition(), new CGPoint(translatedPosition.x, translatedPosition.y), false);
                } else {
                    float lineAngle = MathUtils.getAngleBetweenPoints(effectiveAngle.getPoint1().getPosition(), new CGPoint(translatedPosition.x, translatedPosition.y), false);
                    float startAngle = mLineAngle;

                    // A turn of more than 10 switches state 1 to 2 without moving point3 on that
                    // event. After that, point3 follows the finger only while its direction still
                    // differs from mLineAngle by over 10. For example, with mLineAngle 30, a
                    // direction of 45 moves point3, while 35 leaves it where it was.
                    if (Math.abs(lineAngle - startAngle) > MAX_INITIAL_LINE_ANGLE) {
                        if (drawingAngleState == 1) {
                            drawingAngleState = 2;
                        } else if (drawingAngleState == 2) {
                            effectiveAngle.getPoint3().setPosition(new CGPoint(translatedPosition.x, translatedPosition.y));
                        }
                    }
                }
            }
        });

        return true;
    }

    private void setPosition(MMAngle angle) {
        float x1 = angle.getPoint1().getX();
        float y1 = angle.getPoint1().getY();
        angle.getPoint1().setPosition(x1, y1);

        float x2 = angle.getPoint2().getX();
        float y2 = angle.getPoint2().getY();
        angle.getPoint2().setPosition(x2, y2);

        float x3 = angle.getPoint3().getX();
        float y3 = angle.getPoint3().getY();
        angle.getPoint3().setPosition(x3, y3);
    }

    /**
     * Point2 is the vertex. The two arms' directions towards it must differ by more than
     * MAX_INITIAL_LINE_ANGLE, and point3 must lie over 50 dp from point2.
     */
    private boolean isValidAngle(MMAngle angle) {
        double angle1 = MathUtils.getAngleBetweenPoints(angle.getPoint1().getPosition(), angle.getPoint2().getPosition(), false);
        double angle2 = MathUtils.getAngleBetweenPoints(angle.getPoint3().getPosition(), angle.getPoint2().getPosition(), false);
        return Math.abs(angle2 - angle1) > MAX_INITIAL_LINE_ANGLE && MathUtils.getDistance(angle.getPoint3().getPosition(), angle.getPoint2().getPosition()) > Dimensions.dpToPx(50f);
    }

    @Override
    public boolean handleDragEnd() {
        magnifierView.setVisibility(View.GONE);

        MMAngle oldInsertAngle = insertWallsAngles.isEmpty() ? null : insertWallsAngles.get(0);
        MMAngle oldDraggingAngle = (pictureObjectSelector.getDraggingShape() instanceof MMAngle) ? (MMAngle) pictureObjectSelector.getDraggingShape() : null;
        // Drags that reached state 2, and all drags with isNewAngle false, act on the selector's
        // dragging shape when it is an angle. New drags still in state 0 or 1 act on the insert
        // angle.
        MMAngle selectedAngle = (!isNewAngle || drawingAngleState == 2) ? oldDraggingAngle : oldInsertAngle;

        UndoManager.executeWithoutUndoRegistration(picture.getUndoManager(), () -> {
            if (selectedAngle != null && isValidAngle(selectedAngle)) {
                setPosition(selectedAngle);
                selectedAngle.setSideSelection(WallTouchPos.POINT_2);
                selectedAngle.setModified(true);
            }
        });

        // A two-arm drawing is added as one undo group and then reported to the selector.
        // Otherwise any chosen angle goes to removeWallAngle.
        if (drawingAngleState == 2) {
            picture.getUndoManager().beginUndoGrouping();
            addPhotoWallAngles();
            picture.getUndoManager().endUndoGrouping();
            pictureObjectSelector.sendCommandToGLM(4);
        } else if (selectedAngle != null) {
            picture.removeWallAngle(selectedAngle);
        }

        // Runs on every drag end, so the next gesture starts in state 0 with an empty insert list.
        drawingAngleState = 0;
        userTouchEnabled.delegateOnTouchStarted(false);
        dragPoint = null;
        insertWallsAngles.clear();

        return true;
    }

    /**
     * Every insert angle gets selected, but only angles passing the model's own isValidAngle are
     * added to the picture.
     */
    private void addPhotoWallAngles() {
        for (MMAngle angleModel : insertWallsAngles) {
            pictureObjectSelector.selectShapeModel(angleModel, SelectionType.SELECTED);

            if (angleModel.isValidAngle()) {
                picture.addWallAngles(angleModel);
            }
        }
    }
}
