/*
 * Runs one of two deferred jobs on a DrawingFragment, chosen by kind. Kind 0 shows the brackets
 * info through progressHelper once, then records in preferences that it was shown. Any other kind
 * walks every wall in the sketch and moves each window and door back so that it ends inside its
 * wall, then redraws the plan view.
 */
package app.ui;

import app.di4.CloudSyncPreferences;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;

public final class WallLayoutTask implements Runnable {

    public final int kind;

    public final DrawingFragment owner;

    public WallLayoutTask(DrawingFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DrawingFragment fragment = this.owner;
                // Nothing happens when there is no progressHelper or when bracketPopupShown is
                // already true.
                if (fragment.progressHelper != null && !CloudSyncPreferences.getInstance().preferences.getBoolean("bracketPopupShown", false)) {
                    fragment.progressHelper.showBracketsInfo(false);
                    // The flag is written only after the info has been shown; apply saves it
                    // asynchronously.
                    CloudSyncPreferences.getInstance().preferences.edit().putBoolean("bracketPopupShown", true).apply();
                    return;
                }
                return;
            default:
                DrawingFragment fragment1 = this.owner;
                // Null walls, windows and doors are skipped, and every other window and door has
                // its distance written back, changed or not.
                for (WallModel wallModel : fragment1.sketch.getAllWalls()) {
                    if (wallModel != null) {
                        for (Window window : wallModel.getAllWindows()) {
                            if (window != null) {
                                float distanceFromStartPoint = window.getDistanceFromStartPoint();
                                double width = (double) window.getObjectSize().getWidth();
                                double wallLength = wallModel.getWallLength();
                                double length = wallModel.length();
                                // The width is scaled by the ratio of getWallLength to length().
                                // For example, a wall length of 400, a length() of 4 and a width
                                // of 1 give a scaled width of 100.
                                float scaledWidth = (float) (wallLength * width / length);
                                // The object is moved back only when it would run past the wall's
                                // end. With the numbers above, a start of 350 ends at 450, which
                                // is more than 400, so the start becomes 300.
                                if (((double) (distanceFromStartPoint + scaledWidth)) > wallModel.getWallLength()) {
                                    distanceFromStartPoint = (float) (wallModel.getWallLength() - scaledWidth);
                                }
                                window.setDistanceFromStartPoint(distanceFromStartPoint);
                            }
                        }
                        for (Door door : wallModel.getAllDoors()) {
                            if (door != null) {
                                float distanceFromStartPoint2 = door.getDistanceFromStartPoint();
                                double width2 = (double) door.getObjectSize().getWidth();
                                double wallLength3 = wallModel.getWallLength();
                                double length2 = wallModel.length();
                                // Doors use the same scaling and end-of-wall clamp as windows.
                                float scaledWidth2 = (float) (wallLength3 * width2 / length2);
                                if (((double) (distanceFromStartPoint2 + scaledWidth2)) > wallModel.getWallLength()) {
                                    distanceFromStartPoint2 = (float) (wallModel.getWallLength() - scaledWidth2);
                                }
                                door.setDistanceFromStartPoint(distanceFromStartPoint2);
                            }
                        }
                    }
                }
                // The plan view is invalidated so it redraws with the adjusted positions.
                fragment1.binding.planDrawView.invalidate();
                return;
        }
    }
}
