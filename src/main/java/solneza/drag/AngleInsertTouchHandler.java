/*
 * Drives the touch gesture that inserts wall angles into the MMSolneZa model. onMove works only in
 * wall mode and inside the shape limit rectangle when one is set. It stores zoom and pixel ratio,
 * derives the hit radius, creates a point and hands it to a DispatchRunnable outside undo
 * recording, unless an angle is selected and the touch hits a wall angle. onScrollDrag converts
 * each drag position to markup coordinates, snaps it, and moves the first pending angle's second
 * point and dragPoint there. isEnabled ends the gesture by committing pending angles between
 * branch and flush and resetting stage, dragPoint and the pending list.
 */
package solneza.drag;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMAnglePojo;
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMPointPojo;
import com.bosch.ptmt.cysano.model.dataobject.MMAngle;
import com.bosch.ptmt.cysano.model.dataobject.MMAngleExtKt;
import com.bosch.ptmt.cysano.model.dataobject.MMPoint;
import com.bosch.ptmt.cysano.model.dataobject.photomarkup.SelectionType;
import com.bosch.ptmt.cysano.ui.view.MagnifierView;
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;

import app.dispatch.DispatchRunnable;
import com.bosch.ptmt.cysano.enums.WallTouchPos;
import app.measure.SketchHelper;
import app.model.DragToggleListener;
import app.model.MeasurementDragHost;
import app.model.TouchHandler;
import app.util.UndoManager;

import java.util.List;

public final class AngleInsertTouchHandler implements TouchHandler {

    /**
     * Reused buffer for the touch point in onMove, so no new CGPoint is made per event.
     */
    @NonNull
    public final CGPoint tempPoint;
    @NonNull
    public final MMSolneZa solneZa;
    @NonNull
    public final DragToggleListener callback;
    /**
     * Holds the list returned by getInsertWallAngles; isEnabled clears this same list object after
     * committing its entries.
     */
    @NonNull
    public final List<MMAngle> insertAngles;
    /**
     * Reused buffer for the drag position in markup coordinates after rounding, clamping and
     * snapping.
     */
    @NonNull
    public final CGPoint snapPoint;
    public final boolean wallMode;
    @NonNull
    public final MeasurementDragHost drawView;
    @NonNull
    public final MagnifierView magnifier;
    /**
     * zoomScale, pixelRatio and hitRadius are captured in onMove and reused by onScrollDrag, so
     * onMove has to run before a drag can convert positions.
     */
    public float zoomScale;
    public float pixelRatio;
    public float hitRadius;
    /**
     * Read only in isEnabled, where the value 2 swaps the first pending angle for the host's
     * dragging shape; reset to 0 on commit.
     */
    public int stage = 0;
    /**
     * Null means no drag is in progress: onScrollDrag returns false until it is set, and isEnabled
     * clears it.
     */
    public MMPoint dragPoint;
    public Float pendingValue;

    public AngleInsertTouchHandler(
            @NonNull final MeasurementDragHost drawView,
            @NonNull final DragToggleListener callback,
            @NonNull final MMSolneZa solneZa,
            final boolean wallMode,
            @NonNull final MagnifierView magnifier) {
        this.solneZa = solneZa;
        this.callback = callback;
        tempPoint = new CGPoint();
        insertAngles = solneZa.getInsertWallAngles();
        snapPoint = new CGPoint();
        this.wallMode = wallMode;
        this.drawView = drawView;
        this.magnifier = magnifier;
    }

    @Override
    public boolean isEnabled() {
        magnifier.setVisibility(View.GONE);
        MMAngle mmAngle = insertAngles.isEmpty() ? null : insertAngles.get(0);
        MMAngle dragSrcAngle =
                drawView.getDraggingShape() instanceof MMAngle ?
                (MMAngle) drawView.getDraggingShape() : null;
        // Wall mode normally uses the first pending angle; outside wall mode, or at stage 2, the
        // shape the host reports as dragging is used. Either choice may be null.
        if (!wallMode || stage == 2) {
            mmAngle = dragSrcAngle;
        }
        // Runs with the chosen angle outside undo recording, before the branch that brackets the
        // model additions.
        UndoManager.runUnrecorded(
                solneZa.getUndoManager(),
                new androidx.activity.OneShotTask(mmAngle, 6));
        solneZa.getUndoManager().branch();
        // Every pending angle is selected, but only those passing isValidAngle are added, e.g.
        // with two pending angles and one invalid, both are selected and one is added.
        for (MMAngle mmAngle1 : insertAngles) {
            ((SolneZaDrawView) drawView).selectShape(mmAngle1, SelectionType.SELECTED);
            if (mmAngle1.isValidAngle()) {
                solneZa.addWallAngles(mmAngle1);
            }
        }
        solneZa.getUndoManager().flush();
        stage = 0;
        // Turning dragging off and emptying the pending list means a later onScrollDrag finds no
        // angle to move.
        callback.setDragEnabled(false);
        dragPoint = null;
        insertAngles.clear();
        return true;
    }

    @Override
    public boolean onMove(
            final float zoomScale, final float pixelRatio, @NonNull final CGPoint point) {
        if (!wallMode) {
            return false;
        }
        // Touches outside the limit rectangle are rejected; with no rectangle set, every position
        // passes.
        if (solneZa.getShapeLimitRect() != null &&
            !solneZa.getShapeLimitRect().contains(point.x, point.y)) {
            return false;
        }

        this.zoomScale = zoomScale;
        this.pixelRatio = pixelRatio;
        // Three pixel-ratio units; onScrollDrag divides this by zoom, e.g. ratio 2 and zoom 2 give
        // a markup radius of 3.
        hitRadius = 3.0f * pixelRatio;
        tempPoint.set(point);
        final MMAngle cutAngle = SketchHelper.hitWallAngle(tempPoint, solneZa);
        // With an angle selected, a touch on an existing wall angle is left to other handlers by
        // returning false.
        if (drawView.getSelectedAngleModel() != null && cutAngle != null &&
                MMAngleExtKt.hitAngleTest(cutAngle, tempPoint) != WallTouchPos.NONE) {
            return false;
        }
        final MMPoint mmPoint = solneZa.createPointWithPosition(tempPoint);
        UndoManager.runUnrecorded(
                solneZa.getUndoManager(),
                new DispatchRunnable(
                        3,
                        this,
                        mmPoint));
        return true;
    }


    @Override
    public boolean onScrollDrag(@NonNull final MotionEvent event, final float dx, final float dy) {
        if (!wallMode) {
            return false;
        }
        // No drag origin has been set, so there is nothing to move.
        if (dragPoint == null) {
            return false;
        }
        final float posX = event.getX();
        final float posY = event.getY();
        if (solneZa.getShapeLimitRect() != null &&
            !solneZa.getShapeLimitRect().contains(dx, dy)) {
            return true;
        }
        magnifier.updateView(posX, posY, zoomScale);
        // screen position to markup coordinates
        float newX = (posX - -solneZa.getContentOffset().x) / zoomScale * pixelRatio;
        float newY = (posY - -solneZa.getContentOffset().y) / zoomScale * pixelRatio;
        snapPoint.set(newX, newY);
        // Positions are rounded to whole markup units, then clamped by SketchHelper before any
        // snapping.
        snapPoint.x = Math.round(snapPoint.x);
        snapPoint.y = Math.round(snapPoint.y);
        SketchHelper.clampPoint(snapPoint);
        final float hitRadius = this.hitRadius / zoomScale;
        final MMPointPojo pointHit = solneZa.findNearestPoint(snapPoint, hitRadius, null);
        final MMAnglePojo angleHit = insertAngles.size() > 0 ? insertAngles.get(0) : null;
        if (angleHit != null) {
            // An existing point within the radius wins; only when none is found does the angle's
            // own first point act as a snap target.
            if (pointHit == null) {
                if (angleHit.getPoint1().distanceToPosition(snapPoint) < hitRadius) {
                    snapPoint.set(angleHit.getPoint1().getPosition());
                }
            } else {
                snapPoint.set(pointHit.getPosition());
            }
            // Drag moves happen outside undo recording; only the commit in isEnabled falls between
            // branch and flush.
            UndoManager.runUnrecorded(
                    solneZa.getUndoManager(),
                    () -> {
                        // The first leg is drawn: the center and end points follow the drag
                        // together, so the angle stays valid while the end point coincides.
                        ((MMAngle) angleHit).getPoint2().setPosition(snapPoint.x, snapPoint.y);
                        dragPoint.setPosition(snapPoint.x, snapPoint.y);
                    });
        }
        // True whenever a drag is in progress, even if no pending angle was there to move.
        return true;
    }

}
