/*
 * Hit-tests taps on the wall drawing. Only the line test does any work: it looks up the wall
 * object near the tap and reports it, or null, to the selection listener. The point and inside
 * tests return false.
 */
package app.wall.editing;

import app.model.HitTester;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.ui.view.WallDrawView;

public final class WallTapTouchHandler implements HitTester {
    public final WallSelectionListener selectionListener;
    public final WallEditor editor;

    public WallTapTouchHandler(WallSelectionListener selectionListener, WallModel wallModel) {
        this.editor = wallModel;
        this.selectionListener = selectionListener;
    }

    @Override
    public final boolean isNearPoint(CGPoint position, float score_th) {
        return false;
    }

    @Override
    public final boolean isNearLine(float score_th, CGPoint position) {
        WallEditor wallEditor = this.editor;
        // The editor is the WallModel from the constructor, cast back to act as the wall searched
        // within the score_th threshold.
        WallObject wallObject = wallEditor.objectAtPosition(position, (WallModel) wallEditor, score_th);
        WallSelectionListener wallSelectionListener = this.selectionListener;
        if (wallObject != null) {
            wallSelectionListener.setSelectedObject(wallObject);
            return true;
        } else {
            wallSelectionListener.setSelectedObject(null);
            // On a miss the listener must be a WallDrawView, otherwise this cast throws
            // ClassCastException after the selection has already been cleared.
            WallDrawView wallDrawView = (WallDrawView) wallSelectionListener;
            wallDrawView.checkTouchOutside();
            return false;
        }
    }

    @Override
    public final boolean isInside(CGPoint position) {
        return false;
    }
}
