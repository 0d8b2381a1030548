/*
 * Drives the touch gesture that inserts a wall line into the MMSolneZa model. onMove works in wall
 * mode inside the limit rectangle, when one is set, and off any existing wall line. It stores
 * zoom, pixel ratio and hit radius, then creates a pending line whose start and end sit on the
 * touch point, with dragPoint as its end. onScrollDrag turns each drag position into rounded,
 * clamped markup coordinates, snaps it to a nearby point or the line's start, and moves the end
 * point there outside undo recording. isEnabled commits one line between branch and flush, selects
 * it and resets dragPoint and the pending list.
 */
package solneza.drag;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMLinePojo;
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMPointPojo;
import com.bosch.ptmt.cysano.model.dataobject.MMLine;
import com.bosch.ptmt.cysano.model.dataobject.MMLineExtKt;
import com.bosch.ptmt.cysano.model.dataobject.MMPoint;
import com.bosch.ptmt.cysano.model.dataobject.photomarkup.SelectionType;
import com.bosch.ptmt.cysano.ui.view.MagnifierView;
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;

import com.bosch.ptmt.cysano.enums.WallTouchPos;
import app.measure.SketchHelper;
import app.model.DragToggleListener;
import app.model.MeasurementDragHost;
import app.model.TouchHandler;
import app.util.UndoManager;

import java.util.List;

public final class LineInsertTouchHandler implements TouchHandler {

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
     * Holds the list returned by getInsertWallLines; isEnabled clears this same list object after
     * the commit.
     */
    @NonNull
    public final List<MMLine> insertLines;
    /**
     * Reused buffer for the drag position after conversion, rounding, clamping and snapping.
     */
    @NonNull
    public final CGPoint snapPoint;
    public final boolean wallMode;
    @NonNull
    public final MeasurementDragHost drawView;
    @NonNull
    public final MagnifierView magnifier;
    /**
     * Set in onMove and read by onScrollDrag, so a drag before any onMove would divide by a zero
     * zoomScale.
     */
    public float zoomScale;
    public float pixelRatio;
    public float hitRadius;
    /**
     * End point of the pending line; null until onMove creates one, and onScrollDrag does nothing
     * while it is null.
     */
    public MMPoint dragPoint;

    public LineInsertTouchHandler(
            @NonNull final MeasurementDragHost drawView,
            @NonNull final DragToggleListener callback,
            @NonNull final MMSolneZa solneZa,
            final boolean wallMode,
            @NonNull final MagnifierView magnifier) {
        this.solneZa = solneZa;
        this.callback = callback;
        tempPoint = new CGPoint();
        insertLines = solneZa.getInsertWallLines();
        snapPoint = new CGPoint();
        this.wallMode = wallMode;
        this.magnifier = magnifier;
        this.drawView = drawView;
    }

    @Override
    public boolean isEnabled() {
        magnifier.setVisibility(View.GONE);
        final MMLine wallLine = insertLines.isEmpty() ? null : insertLines.get(0);
        final MMLine dragLine =
                drawView.getDraggingShape() instanceof MMLine ?
                (MMLine) drawView.getDraggingShape() : null;
        // Wall mode commits the first pending line; otherwise the host's dragging line is used,
        // and either may be null.
        final MMLine insertLine = wallMode ? wallLine : dragLine;
        if (insertLine != null) {
            insertLine.setModified(true);
        }
        // The addition and the selection fall between branch and flush on the model's undo
        // manager.
        solneZa.getUndoManager().branch();
        solneZa.addWallLine(insertLine);
        ((SolneZaDrawView) drawView).selectShape(insertLine, SelectionType.SELECTED);
        solneZa.getUndoManager().flush();
        // Dragging is switched off and the pending list emptied, so a following drag finds no line
        // and returns false.
        callback.setDragEnabled(false);
        dragPoint = null;
        insertLines.clear();
        return true;
    }

    @Override
    public boolean onMove(
            final float zoomScale, final float pixelRatio, @NonNull final CGPoint point) {
        if (!wallMode) {
            return false;
        }
        // Unlike the angle and rectangle handlers, a touch outside the limit rectangle is consumed
        // by returning true, without starting a line.
        if (solneZa.getShapeLimitRect() != null &&
            !solneZa.getShapeLimitRect().contains(point.x, point.y)) {
            return true;
        }
        this.zoomScale = zoomScale;
        this.pixelRatio = pixelRatio;
        // Three pixel-ratio units, later divided by zoom, e.g. ratio 3 and zoom 1.5 give a markup
        // radius of 6.
        hitRadius = 3.0f * pixelRatio;
        tempPoint.set(point);
        final MMLine cutLine = SketchHelper.hitWallLine(tempPoint, solneZa);
        // A touch on an existing wall line is left to other handlers so it is not covered by a new
        // line.
        if (cutLine != null && MMLineExtKt.hitLineTest(cutLine, tempPoint) != WallTouchPos.NONE) {
            return false;
        }
        final MMPoint mmPoint = solneZa.createPointWithPosition(tempPoint);
        UndoManager.runUnrecorded(
                solneZa.getUndoManager(),
                () -> {
                    // A pending line starts on the touch point; its end point follows the drag.
                    final MMLine line = solneZa.createLineWithStartPoint(mmPoint, mmPoint.copy());
                    solneZa.setInsertWallLines(line);
                    dragPoint = line.getEndPointModel();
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
        if (solneZa.getShapeLimitRect() != null &&
            !solneZa.getShapeLimitRect().contains(dx, dy)) {
            return true;
        }
        // screen position to markup coordinates
        float newX = (posX - -solneZa.getContentOffset().x) / zoomScale * pixelRatio;
        float newY = (posY - -solneZa.getContentOffset().y) / zoomScale * pixelRatio;
        snapPoint.set(newX, newY);
        snapPoint.x = Math.round(snapPoint.x);
        snapPoint.y = Math.round(snapPoint.y);
        SketchHelper.clampPoint(snapPoint);
        final float hitRadius = this.hitRadius / zoomScale;
        final MMPointPojo pointHit = solneZa.findNearestPoint(snapPoint, hitRadius, null);
        // Only the first pending line is moved; after isEnabled empties the list, the drag returns
        // false.
        final MMLinePojo lineHit = insertLines.size() > 0 ? insertLines.get(0) : null;
        if (lineHit != null) {
            // Snap priority is an existing point within the radius, then the line's own start,
            // e.g. radius 3 with the start 2 units away pulls the end onto the start.
            if (pointHit != null) {
                snapPoint.set(pointHit.getPosition());
            } else if (lineHit.getStartPointModel().distanceToPosition(snapPoint) < hitRadius) {
                snapPoint.set(lineHit.getStartPosition());
            }
            UndoManager.runUnrecorded(
                    solneZa.getUndoManager(),
                    () -> lineHit.getEndPointModel().setPosition(snapPoint.x, snapPoint.y));
            // The magnifier follows the raw screen position only while a pending line is being
            // dragged.
            magnifier.updateView(posX, posY, zoomScale);
            return true;
        }
        return false;
    }

}
