/*
 * Hit-tests a touch against wall shapes and updates the draw view's selection. isNearLine checks a
 * line, then a rectangle, then an angle, and when active it clears the old selection, selects the
 * first hit and stores it as the view's selectedShape. With no hit, or when inactive, it drops
 * selectedShape, notifies every selection listener and returns false. isInside always clears the
 * selection and notifies listeners, and isNearPoint never reports a hit.
 */
package solneza.drag;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGVector;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.dataobject.MMAngle;
import com.bosch.ptmt.cysano.model.dataobject.MMLine;
import com.bosch.ptmt.cysano.model.dataobject.MMLineExtKt;
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle;
import com.bosch.ptmt.cysano.model.dataobject.photomarkup.SelectionType;
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;

import com.bosch.ptmt.cysano.enums.WallTouchPos;
import app.measure.SketchHelper;
import app.model.HitTester;
import app.model.MeasurementDragHost;

public final class SelectionTouchHandler implements HitTester {

    @NonNull
    public final MMSolneZa solneZa;
    /**
     * When false, isNearLine never selects anything and always ends by clearing selectedShape and
     * notifying listeners.
     */
    public final boolean active;
    @NonNull
    public final MeasurementDragHost drawView;

    public SelectionTouchHandler(
            @NonNull final MeasurementDragHost drawView,
            @NonNull final MMSolneZa solneZa,
            final boolean active) {
        this.solneZa = solneZa;
        this.drawView = drawView;
        this.active = active;
    }

    @Override
    public boolean isNearPoint(@NonNull final CGPoint point, final float hitRadius) {
        return false;
    }

    @Override
    public boolean isNearLine(final float hitRadius, @NonNull final CGPoint point) {
        // All three hit tests run before any check, and their order below sets the priority, e.g.
        // a touch hitting both a line and a rectangle selects only the line.
        final MMLine lineHit =
                SketchHelper.hitWallLine(point, solneZa);
        final MMRectangle rectangleHit =
                SketchHelper.hitWallRect(point, solneZa);
        final MMAngle angleHit =
                SketchHelper.hitWallAngle(point, solneZa);
        if (lineHit != null && active) {
            final SolneZaDrawView view = (SolneZaDrawView) drawView;
            // Clearing before selecting means the new hit replaces any earlier selection instead
            // of joining it.
            view.clearSelection();
            WallTouchPos angleSide = MMLineExtKt.hitLineTest(lineHit, point);
            if (angleSide == WallTouchPos.WALL) {
                // separate point into parralell and normal to vector //
                final CGVector linePos = lineHit.getNormalizedVector();
                final CGVector pointPos =
                        new CGVector(
                                linePos.dy,
                                -linePos.dx);
                final PointF start = lineHit.getStartPosition();
                final CGVector p1 = lineHit.getNormalizedVector();
                final double a1 = p1.dy;
                final double b1 = p1.dx;
                final double c1 = start.x * a1 - start.y * b1;
                final double a2 = pointPos.dy;
                final double b2 = pointPos.dx;
                final double c2 = point.x * a2 - point.y * b2;
                final double d = a2 * b1 - a1 * b2;
                if (d != 0.0) {
                    final double xin = (b1 * c2 - b2 * c1) / d;
                    final double yin = (a1 * c2 - a2 * c1) / d;
                    final CGPoint intersection = new CGPoint((float) xin, (float) yin);
                }
            }
            view.selectShape(lineHit, SelectionType.SELECTED);
            // The hit is stored on the view as well as selected, so code reading selectedShape
            // sees the same shape.
            view.selectedShape = lineHit;
            return true;
        }
        if (rectangleHit != null && active) {
            final SolneZaDrawView view = (SolneZaDrawView) drawView;
            view.clearSelection();
            view.selectShape(rectangleHit, SelectionType.SELECTED);
            view.selectedShape = rectangleHit;
            return true;
        }
        if (angleHit != null && active) {
            final SolneZaDrawView view = (SolneZaDrawView) drawView;
            view.clearSelection();
            view.selectShape(angleHit, SelectionType.SELECTED);
            view.selectedShape = angleHit;
            return true;
        }
        // Reached with no hit or when inactive: selectedShape is dropped, every listener hears
        // onSelectionCleared, and false tells the caller nothing was hit.
        final SolneZaDrawView view = (SolneZaDrawView) drawView;
        view.selectedShape = null;
        for (SolneZaDrawView.SelectionListener listener : view.selectionListeners) {
            listener.onSelectionCleared();
        }
        return false;
    }

    @Override
    public boolean isInside(@NonNull final CGPoint point) {
        // Every point counts as inside: the selection is cleared, each listener is notified, and
        // true is returned.
        final SolneZaDrawView view = (SolneZaDrawView) drawView;
        view.clearSelection();
        for (SolneZaDrawView.SelectionListener listener : view.selectionListeners) {
            listener.onSelectionCleared();
        }
        return true;
    }

}
