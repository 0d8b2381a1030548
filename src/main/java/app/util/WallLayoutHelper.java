/*
 * Positions objects along walls and straightens wall layouts. applyDimensionAnchor places a wall
 * object between a wall's start and end points after one of its left gap, width or right gap
 * changes, and derives the others; distanceToStart and distanceToEnd turn canvas positions back
 * into measured gaps with the same scale d. layoutWallObject scales a wall to fit half the screen
 * and sets the object's screen x and y. solveWallConstraints turns walls into lines and points,
 * builds a constraint system and writes the solved positions back to the wall points only when the
 * solver succeeds.
 */
package app.util;

import android.graphics.RectF;
import android.util.Size;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;

import com.bosch.pt.constraint_solver.Constraint;
import com.bosch.pt.constraint_solver.GeometricConstraintSolver;
import com.bosch.pt.constraint_solver.Line;
import com.bosch.pt.constraint_solver.Point;
import com.bosch.pt.constraint_solver.Strength;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class WallLayoutHelper {
    /**
     * d converts measured units to canvas x, pointModel is the wall start and pointModel2 the wall
     * end. The branch is chosen by the ordinal of measurementType: 1, 3 and 4 each have one, and
     * any other ordinal changes nothing. Examples below use start x 100, end x 500 and d 2, so the
     * wall is 200 units long.
     */
    public static void applyDimensionAnchor(double d, MeasurementLabelTouchPosition measurementType, PointModel pointModel, PointModel pointModel2, WallObject wallObject) {
        // Nothing to derive when left, width and right are all given
        if (wallObject.getLeft() != null && wallObject.getWidth() != null && wallObject.getRight() != null) {
            return;
        }
        int iOrdinal = measurementType.ordinal();
        if (iOrdinal != 1) {
            if (iOrdinal != 3) {
                if (iOrdinal == 4) {
                    // Ordinal 4: the start is placed from the known side, then the missing width
                    // or left gap is filled in.
                    double startX = pointModel.getCGPointF().x;
                    // With a left gap the start x is the wall start plus that gap; otherwise it is the
                    // wall end minus getMeasureRight() and the width, all scaled by d.
                    float x = (float) (wallObject.getLeft() != null ? wallObject.getMeasureLeft() * d + startX
                            : pointModel2.getCGPointF().x - wallObject.getMeasureRight() * d - wallObject.getObjectSize().getWidth() * d);
                    float y = wallObject.getY();
                    wallObject.setStartCGPoint(new CGPoint(x, y));
                    // Width is rewritten only when space is left before the right gap. With start
                    // x 160 and right 120: 500 − 160 − 240 = 100 > 0, so width = 250 − 80 − 120 =
                    // 50.
                    if (wallObject.getLeft() != null && wallObject.getWidth() == null) {
                        if (pointModel2.getCGPointF().x - wallObject.getStartCGPoint().x - wallObject.getMeasureRight() * d > 0.0d) {
                            double width = pointModel2.getCGPointF().x / d - wallObject.getStartCGPoint().x / d - wallObject.getMeasureRight();
                            wallObject.getObjectSize().setWidth(width);
                            wallObject.setMeasureWidth(width, true);
                        }
                    } else if (wallObject.getWidth() != null && wallObject.getLeft() == null) {
                        wallObject.setMeasureLeft(distanceToStart(pointModel, wallObject, d));
                    } else if (wallObject.getMeasureRight() * d > pointModel2.getCGPointF().x - pointModel.getCGPointF().x - wallObject.getObjectSize().getWidth() * d) {
                        float x2 = pointModel.getCGPointF().x;
                        float y2 = wallObject.getY();
                        wallObject.setStartCGPoint(new CGPoint(x2, y2));
                        wallObject.setMeasureLeftValue(0.0d);
                    } else {
                        wallObject.setMeasureLeft(distanceToStart(pointModel, wallObject, d));
                    }
                }
            } else {
                // A typed width keeps the object's place: its left gap is read from its start, and
                // the start x is the wall start plus that gap scaled by d.
                wallObject.setMeasureLeft(distanceToStart(pointModel, wallObject, d));
                float x = (float) (pointModel.getCGPointF().x + wallObject.getMeasureLeft() * d);
                float y = wallObject.getY();
                wallObject.setStartCGPoint(new CGPoint(x, y));
                // Mirrors the ordinal 4 case, but here the right gap or the width is derived.
                if (wallObject.getRight() != null && wallObject.getWidth() == null) {
                    if (pointModel2.getCGPointF().x - wallObject.getStartCGPoint().x - wallObject.getMeasureRight() * d > 0.0d) {
                        double width = pointModel2.getCGPointF().x / d - wallObject.getStartCGPoint().x / d - wallObject.getMeasureRight();
                        wallObject.getObjectSize().setWidth(width);
                        wallObject.setMeasureWidth(width, true);
                    }
                } else if (wallObject.getWidth() != null && wallObject.getRight() == null) {
                    wallObject.setMeasureRight(distanceToEnd(d, pointModel, pointModel2, wallObject));
                } else if (wallObject.getMeasureLeft() * d > pointModel2.getCGPointF().x - pointModel.getCGPointF().x - wallObject.getObjectSize().getWidth() * d) {
                    float x2 = (float) (pointModel2.getCGPointF().x - wallObject.getObjectSize().getWidth() * d);
                    float y2 = wallObject.getY();
                    wallObject.setStartCGPoint(new CGPoint(x2, y2));
                    wallObject.setMeasureRightValue(0.0d);
                } else {
                    wallObject.setMeasureRight(distanceToEnd(d, pointModel, pointModel2, wallObject));
                }
            }
        } else if (wallObject.getLeft() != null && wallObject.getRight() == null) {
            // Ordinal 1 takes the width from getMeasureWidth and places the object from whichever
            // gap is given, deriving the other.
            wallObject.getObjectSize().setWidth(wallObject.getMeasureWidth());
            double startX = pointModel.getCGPointF().x;
            float x = (float) (wallObject.getMeasureLeft() * d + startX);
            float y = wallObject.getY();
            wallObject.setStartCGPoint(new CGPoint(x, y));
            wallObject.setMeasureRight(distanceToEnd(d, pointModel, pointModel2, wallObject));
        } else if (wallObject.getRight() != null && wallObject.getLeft() == null) {
            wallObject.getObjectSize().setWidth(wallObject.getMeasureWidth());
            float x = (float) (pointModel2.getCGPointF().x - wallObject.getMeasureRight() * d - wallObject.getObjectSize().getWidth() * d);
            float y = wallObject.getY();
            wallObject.setStartCGPoint(new CGPoint(x, y));
            wallObject.setMeasureLeft(distanceToStart(pointModel, wallObject, d));
        } else {
            wallObject.getObjectSize().setWidth(wallObject.getMeasureWidth());
            // Neither or both gaps given: when the width does not fit after the left gap, the
            // object is pinned to the wall end and the left gap becomes the rest; width 50 gives
            // left 250 − 50 − 50 = 150.
            if (wallObject.getObjectSize().getWidth() * d > pointModel2.getCGPointF().x - pointModel.getCGPointF().x - wallObject.getMeasureLeft() * d) {
                float x = (float) (pointModel2.getCGPointF().x - wallObject.getObjectSize().getWidth() * d);
                float y = wallObject.getY();
                wallObject.setStartCGPoint(new CGPoint(x, y));
                wallObject.setMeasureLeft(pointModel2.getCGPointF().x / d - pointModel.getCGPointF().x / d - wallObject.getObjectSize().getWidth());
            } else {
                double startX = pointModel.getCGPointF().x;
                float x = (float) (wallObject.getMeasureLeft() * d + startX);
                float y = wallObject.getY();
                wallObject.setStartCGPoint(new CGPoint(x, y));
                wallObject.setMeasureRight(distanceToEnd(d, pointModel, pointModel2, wallObject));
            }
        }
    }

    /**
     * The wall length in measured units minus the left gap and width; left 30 and width 50 give
     * 250 − 50 − 30 − 50 = 120.
     */
    public static double distanceToEnd(double d, PointModel pointModel, PointModel pointModel2, WallObject wallObject) {
        return pointModel2.getCGPointF().x / d - pointModel.getCGPointF().x / d - wallObject.getMeasureLeft() - wallObject.getObjectSize().getWidth();
    }

    /**
     * Measured distance from the wall start to the object's start x; start x 160 gives (160 − 100)
     * / 2 = 30.
     */
    public static double distanceToStart(PointModel pointModel, WallObject wallObject, double d) {
        return (wallObject.getStartCGPoint().x / d) - (pointModel.getCGPointF().x / d);
    }

    public static void layoutWallObject(RectF rectF, float offset, WallObject wallObject, WallModel wallModel) {
        // A null wall leaves rectF and the object untouched.
        if (wallModel == null) {
            return;
        }
        double dLength = wallModel.length();
        double measuredHeight = wallModel.getMeasuredHeight();
        Size screenSize = ScreenUtils.getScreenSize();
        float width = screenSize.getWidth();
        float height = screenSize.getHeight();
        // The smaller ratio fits the wall into half the screen both ways: a 1080 × 1920 screen
        // with length 400 and height 250 gives min(1.35, 3.84) = 1.35 and a 540 × 337.5 rect.
        double dMin = Math.min((width / 2.0f) / dLength, (height / 2.0f) / measuredHeight);
        rectF.set(0.0f, 0.0f, ((float) (dLength * dMin)) + 0.0f, ((float) (measuredHeight * dMin)) + 0.0f);
        // offset is in getWallLength() units. The wall rect is centred horizontally on
        // screen.
        float startX = (float) (rectF.width() / wallModel.getWallLength() * offset + (width - rectF.width()) / 2.0f);
        double objectWidth = wallObject.getObjectSize().getWidth();
        // Keep the object inside the wall when it would run past its end
        if (Math.abs((float) ((wallModel.getWallLength() * objectWidth) / wallModel.length())) + offset >= wallModel.getWallLength()) {
            float rectWidth = rectF.width();
            startX = (float) ((width - rectF.width()) / 2.0f + rectWidth - wallObject.getObjectSize().getWidth() * dMin);
        }
        float startPoint = (float) (wallObject.getStartPoint()[1] * dMin);
        // (height + rect.bottom) / 2 is the bottom of the vertically centred wall rect, so y is
        // the object's top: that bottom minus the scaled getStartPoint()[1] and the scaled object
        // height.
        float startY = (float) ((height + rectF.bottom) / 2.0f - startPoint - wallObject.getObjectSize().getHeight() * dMin);
        wallObject.setX(startX);
        wallObject.setY(startY);
    }

    public static void solveWallConstraints(List<WallModel> list) {
        ArrayList includedWalls = new ArrayList();
        // Diagonal walls take part only when they are measured.
        list.forEach(wall -> {
            if (!wall.isDiagonal() || wall.getMeasuredLength() > 0) {
                includedWalls.add(wall);
            }
        });
        // Every wall line adds its own start and end point, so a corner shared by two walls
        // appears as two points that are joined later by connected constraints.
        ArrayList wallLines = new ArrayList(includedWalls.size());
        Iterator it = includedWalls.iterator();
        while (it.hasNext()) {
            wallLines.add(new WallLine((WallModel) it.next()));
        }
        ArrayList points = new ArrayList();
        Iterator it2 = wallLines.iterator();
        while (it2.hasNext()) {
            WallLine wallLine = (WallLine) it2.next();
            points.addAll(Arrays.asList(wallLine.getStartPoint(), wallLine.getEndPoint()));
        }
        ArrayList<Constraint> constraintSystem = new ArrayList<>();
        Iterator it3 = wallLines.iterator();
        while (it3.hasNext()) {
            WallLine wallLine = (WallLine) it3.next();
            ConstraintPoint startPoint = wallLine.getStartPoint();
            WallModel wallModel = wallLine.getWallModel();
            // Endpoints within 0.01 in y make a horizontal constraint, within 0.01 in x a vertical
            // one, both weak for diagonal walls; ends at (0, 0) and (300, 0.005) count as
            // horizontal.
            if (Math.abs(wallLine.getEndPoint().getY() - startPoint.getY()) < 0.01d) {
                constraintSystem.add(new Constraint.Horizontal(wallLine, wallModel.isDiagonal() ? Strength.WEAK : Strength.STRONGER));
            } else if (Math.abs(wallLine.getEndPoint().getX() - startPoint.getX()) < 0.01d) {
                constraintSystem.add(new Constraint.Vertical(wallLine, wallModel.isDiagonal() ? Strength.WEAK : Strength.STRONGER));
            } else {
                // A slanted wall keeps its current angle, at medium strength, only when it has a
                // measured length.
                if (!(wallModel.getMeasuredLength() == 0.0d)) {
                    constraintSystem.add(new Constraint.Angle(wallLine, wallLine.getAngleDegrees(), Strength.MEDIUM));
                }
            }
            // A measured length is required; without one the current length is kept only weakly.
            if (!(wallModel.getMeasuredLength() == 0.0d)) {
                constraintSystem.add(new Constraint.Distance(wallLine, wallModel.getMeasuredLength(), Strength.REQUIRED));
            } else {
                constraintSystem.add(new Constraint.Distance(wallLine, wallModel.length(), Strength.WEAK));
            }
        }
        Iterator it4 = points.iterator();
        while (it4.hasNext()) {
            Point point = (Point) it4.next();
            // For each point, every other point accepted by the nearby predicate adds a constraint
            // built by ConnectedConstraintFactory for that pair.
            CollectionsKt.addAll(constraintSystem, SequencesKt.map(SequencesKt.filter(SequencesKt.filter(CollectionsKt.asSequence(points), new NotSamePointPredicate(point)), new NearbyPointPredicate(point)), new ConnectedConstraintFactory(point)));
        }
        List<Constraint> constraints = Collections.unmodifiableList(constraintSystem);
        // When solving fails, no point model is changed.
        if (GeometricConstraintSolver.INSTANCE.solve(constraints)) {
            // Write the solved positions back to the wall points
            Iterator it5 = points.iterator();
            while (it5.hasNext()) {
                ConstraintPoint constraintPoint = (ConstraintPoint) it5.next();
                float x = (float) constraintPoint.getX();
                float y = (float) constraintPoint.getY();
                PointModel pointModel = constraintPoint.getModel();
                pointModel.setFromUCPoint(x, y);
            }
        }
    }
}
