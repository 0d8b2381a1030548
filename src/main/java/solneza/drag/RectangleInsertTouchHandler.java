/*
 * Drives the touch gesture that inserts a wall rectangle into the MMSolneZa model. onMove works in
 * wall mode inside the limit rectangle, when one is set, and off any existing wall rectangle. It
 * stores zoom, pixel ratio and hit radius, then creates a pending rectangle with all four corners
 * on the touch point and makes its fourth corner dragPoint. onScrollDrag converts, rounds, clamps
 * and snaps each drag position and passes the first pending rectangle to an ActivityTaskRunnable
 * outside undo recording. isEnabled runs a DispatchRunnable on the chosen rectangle, then adds and
 * selects every pending rectangle between branch and flush and resets the gesture.
 */
package solneza.drag;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMPointPojo;
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMRectanglePojo;
import com.bosch.ptmt.cysano.model.dataobject.MMPoint;
import com.bosch.ptmt.cysano.model.dataobject.MMRectExtKt;
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle;
import com.bosch.ptmt.cysano.model.dataobject.photomarkup.SelectionType;
import com.bosch.ptmt.cysano.ui.view.MagnifierView;
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;

import app.dispatch.ActivityTaskRunnable;
import app.dispatch.DispatchRunnable;
import com.bosch.ptmt.cysano.enums.WallTouchPos;
import app.measure.SketchHelper;
import app.model.DragToggleListener;
import app.model.MeasurementDragHost;
import app.model.TouchHandler;
import app.util.UndoManager;

import java.util.List;

public final class RectangleInsertTouchHandler implements TouchHandler {

    /**
     * Reused buffer for the touch point in onMove.
     */
    @NonNull
    public final CGPoint tempPoint;
    @NonNull
    public final MMSolneZa solneZa;
    @NonNull
    public final DragToggleListener callback;
    /**
     * Holds the list returned by getInsertWallRects; isEnabled clears this same list object after
     * the commit.
     */
    @NonNull
    public final List<MMRectangle> insertRects;
    /**
     * Reused buffer for the drag position after conversion, rounding, clamping and snapping; it is
     * shared state that the drag task can read through this handler.
     */
    @NonNull
    public final CGPoint snapPoint;
    public final boolean wallMode;
    @NonNull
    public final MeasurementDragHost drawView;
    @NonNull
    public final MagnifierView magnifier;
    /**
     * Set in onMove and read by onScrollDrag, so onMove has to run before a drag.
     */
    public float zoomScale;
    public float pixelRatio;
    public float hitRadius;
    /**
     * Fourth corner of the pending rectangle; null until onMove creates one, and onScrollDrag does
     * nothing while it is null.
     */
    public MMPoint dragPoint;

    public RectangleInsertTouchHandler(
            @NonNull final MeasurementDragHost drawView,
            @NonNull final DragToggleListener callback,
            @NonNull final MMSolneZa solneZa,
            final boolean wallMode,
            @NonNull final MagnifierView magnifier) {
        this.solneZa = solneZa;
        this.callback = callback;
        tempPoint = new CGPoint();
        insertRects = solneZa.getInsertWallRects();
        snapPoint = new CGPoint();
        this.wallMode = wallMode;
        this.drawView = drawView;
        this.magnifier = magnifier;
    }

    @Override
    public boolean isEnabled() {
        magnifier.setVisibility(View.GONE);
        MMRectangle rectangle = insertRects.isEmpty() ? null : insertRects.get(0);
        final MMRectangle dragLine =
                drawView.getDraggingShape() instanceof MMRectangle ?
                (MMRectangle) drawView.getDraggingShape() : null;
        // Outside wall mode the host's dragging rectangle replaces the first pending one; either
        // may be null.
        if (!wallMode) {
            rectangle = dragLine;
        }
        // Runs with the chosen rectangle outside undo recording, before the branch that brackets
        // the additions.
        UndoManager.runUnrecorded(
                solneZa.getUndoManager(),
                new DispatchRunnable(
                        4,
                        this,
                        rectangle));
        solneZa.getUndoManager().branch();
        // Every pending rectangle is both added and selected; with an empty list nothing is added,
        // yet branch and flush still run.
        for (MMRectangle rectangle1 : insertRects) {
            solneZa.addWallRect(rectangle1);
            ((SolneZaDrawView) drawView).selectShape(rectangle1, SelectionType.SELECTED);
        }
        solneZa.getUndoManager().flush();
        // Dragging is switched off and the pending list emptied, so a following drag finds no
        // rectangle and returns false.
        callback.setDragEnabled(false);
        dragPoint = null;
        insertRects.clear();
        return true;
    }

    @Override
    public boolean onMove(
            final float zoomScale, final float pixelRatio, @NonNull final CGPoint point) {
        if (!wallMode) {
            return false;
        }
        if (solneZa.getShapeLimitRect() != null &&
            !solneZa.getShapeLimitRect().contains(point.x, point.y)) {
            // Unlike the line handler, a touch outside the limit rectangle is not consumed: false
            // lets other handlers see it.
            return false;
        }
        this.zoomScale = zoomScale;
        this.pixelRatio = pixelRatio;
        // Three pixel-ratio units, later divided by zoom, e.g. ratio 2 and zoom 4 give a markup
        // radius of 1.5.
        hitRadius = 3.0f * pixelRatio;
        tempPoint.set(point);
        final MMRectangle rectangle = SketchHelper.hitWallRect(tempPoint, solneZa);
        // A touch on an existing wall rectangle is left to other handlers, so no rectangle is
        // started on top of it.
        if (rectangle != null && MMRectExtKt.hitRectTest(rectangle, tempPoint) != WallTouchPos.NONE) {
            return false;
        }
        final MMPoint mmPoint = solneZa.createPointWithPosition(tempPoint);
        UndoManager.runUnrecorded(
                solneZa.getUndoManager(),
                () -> {
                    // A pending rectangle with every corner on the touch point; the drag spans it.
                    final MMRectangle insertRect = solneZa.createRectWithStartPoint(mmPoint, mmPoint.copy(), mmPoint.copy(), mmPoint.copy());
                    solneZa.setInsertWallRects(insertRect);
                    dragPoint = insertRect.getPoint4();
                });
        // The magnifier is shown at the raw touch point only once dragPoint has been set.
        final PointF linePoint = dragPoint != null ? point : null;
        if (linePoint != null) {
            magnifier.updateView(linePoint.x, linePoint.y, zoomScale);
        }
        return true;
    }

    @Override
    public boolean onScrollDrag(@NonNull final MotionEvent event, final float dx, final float dy) {
        if (!wallMode) {
            return false;
        }
        if (dragPoint == null) {
            return false;
        }
        final float posX = event.getX();
        final float posY = event.getY();
        // A position outside the limit rectangle is consumed with true and leaves the pending
        // rectangle where it is.
        if (solneZa.getShapeLimitRect() != null &&
            !solneZa.getShapeLimitRect().contains(dx, dy)) {
            return true;
        }
        magnifier.updateView(posX, posY, zoomScale);
        // screen position to markup coordinates
        float newX = (posX - -solneZa.getContentOffset().x) / zoomScale * pixelRatio;
        float newY = (posY - -solneZa.getContentOffset().y) / zoomScale * pixelRatio;
        snapPoint.set(newX, newY);
        snapPoint.x = Math.round(snapPoint.x);
        snapPoint.y = Math.round(snapPoint.y);
        SketchHelper.clampPoint(snapPoint);
        final float hitRadius = this.hitRadius / zoomScale;
        final MMPointPojo pointHit = solneZa.findNearestPoint(snapPoint, hitRadius, null);
        // Only the first pending rectangle is moved; an empty list makes the drag return false.
        final MMRectanglePojo rectangleHit = insertRects.size() > 0 ? insertRects.get(0) : null;
        if (rectangleHit != null) {
            // An existing point within the radius wins; only when none is found does the
            // rectangle's first corner act as a snap target.
            if (pointHit == null) {
                if (rectangleHit.getPoint1().distanceToPosition(snapPoint) < hitRadius) {
                    snapPoint.set(rectangleHit.getPoint1().getPosition());
                }
            } else {
                snapPoint.set(pointHit.getPosition());
            }
            // The task receives this handler and the rectangle, and runs outside undo recording,
            // so drag steps leave no undo entries before the commit.
            UndoManager.runUnrecorded(
                    solneZa.getUndoManager(),
                    new ActivityTaskRunnable(
                            2,
                            this,
                            rectangleHit));
            return true;
        }
        return false;
    }

}
