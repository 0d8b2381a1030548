/*
 * Handles taps on controls of the drawing screen, choosing behaviour from the action code given at
 * construction. Action 0 saves and leaves the sketch, then reports element counts to analytics.
 * Action 1 opens the walls view for the first wall. Any other code dismisses the snack bar and
 * closes the sketch tools. All work goes through the fields and methods of the held
 * DrawingFragment.
 */
package app.ui;

import android.view.View;

import com.bosch.ptmt.measrOn.R;
import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

public final class SketchToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final DrawingFragment fragment;

    public SketchToolbarClickListener(DrawingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DrawingFragment drawingFragment = this.fragment;
        switch (this.action) {
            case 0:
                drawingFragment.bottomSheetCheck = false;
                drawingFragment.saveAndExit();
                // An enter animation of 0 means the incoming screen gets none, while the leaving
                // one plays the top-down transition.
                drawingFragment.requireActivity().overridePendingTransition(0, R.anim.transition_top_down);
                MMSketch sketch = drawingFragment.sketch;
                // Tracking is skipped when no sketch is loaded; the save and exit above have
                // already run.
                if (sketch != null) {
                    int solneZaCount = sketch.getAllAttachedSolneZaIds().size();
                    int attachedCount = drawingFragment.sketch.getAllAttachedNoteIds().size() + solneZaCount;
                    int windowCount = 0;
                    int doorCount = 0;
                    // Doors and windows are summed across every wall; two walls with 1 door and 2
                    // windows each give doorCount 2 and windowCount 4.
                    for (WallModel wallModel : drawingFragment.sketch.getAllWalls()) {
                        doorCount += wallModel.getAllDoorReferenceIds().size();
                        windowCount += wallModel.getAllWindowReferenceIds().size();
                    }
                    // Total is wall references plus attached notes and SolneZa items plus doors
                    // plus windows; 4 walls, 3 attached, 2 doors and 4 windows give 13.
                    int totalCount = drawingFragment.sketch.getAllWallReferenceIds().size() + attachedCount + doorCount + windowCount;
                    // Each event carries its count twice, as a string and as a number.
                    TrackingHelper.track("Item - Proportional Sketch", new AnalyticsEvent("Total - Number Of Elements", "" + totalCount, totalCount).getData());
                    TrackingHelper.track("Item - Proportional Sketch", new AnalyticsEvent("Total - Number Of Elements - Attached", "" + attachedCount, attachedCount).getData());
                    TrackingHelper.track("Item - Proportional Sketch", new AnalyticsEvent("Item - Walls", "" + drawingFragment.sketch.getAllWallReferenceIds().size(), drawingFragment.sketch.getAllWallReferenceIds().size()).getData());
                    TrackingHelper.track("Item - Proportional Sketch", new AnalyticsEvent("Item - Windows", "" + windowCount, windowCount).getData());
                    TrackingHelper.track("Item - Proportional Sketch", new AnalyticsEvent("Item - Doors", "" + doorCount, doorCount).getData());
                    TrackingHelper.track("Item - Proportional Sketch", new AnalyticsEvent("Item - Photo Markups - Attached", "" + drawingFragment.sketch.getAllAttachedSolneZaIds().size(), drawingFragment.sketch.getAllAttachedSolneZaIds().size()).getData());
                    TrackingHelper.track("Item - Proportional Sketch", new AnalyticsEvent("Item - Notes - Attached", "" + drawingFragment.sketch.getAllAttachedNoteIds().size(), drawingFragment.sketch.getAllAttachedNoteIds().size()).getData());
                    return;
                }
                return;
            case 1:
                drawingFragment.dismissPopups();
                // Requires a loaded sketch with at least one wall, since the first element of
                // getAllWalls is taken without a check.
                WallModel firstWall = drawingFragment.sketch.getAllWalls().get(0);
                String identifier = firstWall.getIdentifier();
                drawingFragment.openWallsView(firstWall.getWallLength(), identifier);
                return;
            default:
                // Requires snackBar to be set, because it is dereferenced without a check before
                // the tools are closed with true.
                drawingFragment.snackBar.dismiss();
                drawingFragment.closeSketchTools(true);
                return;
        }
    }
}
