package app.ui;

import android.graphics.Matrix;
import android.view.View;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

/**
 * Rotate item of the sketch menu of DrawingFragment; the action code given at construction picks
 * the branch.
 */
public final class SketchRotateListener implements View.OnClickListener {
    public final int action;
    public final DrawingFragment fragment;

    public SketchRotateListener(DrawingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DrawingFragment drawingFragment = this.fragment;
        MMSketch sketch = drawingFragment.sketch;
        // Action 1 closes the menu and turns every wall a quarter turn counterclockwise about the
        // origin, as the other sketch screens do, then stores the sketch with its walls and redraws.
        if (this.action != 1 || sketch == null) {
            return;
        }
        drawingFragment.dismissPopups();
        Matrix matrix = new Matrix();
        matrix.setRotate(-90f);
        for (WallModel wallModel : sketch.getAllWalls()) {
            matrix.mapPoints(wallModel.getStartPoint());
            matrix.mapPoints(wallModel.getEndPoint());
        }
        sketch.saveSketch(drawingFragment.canvasUuid, drawingFragment.projectUuid, false, true, false);
        drawingFragment.binding.planDrawView.invalidate();
    }
}
