/*
 * Keeps a wall object's on-screen start point and its stored distance measurements consistent
 * after the user edits one width or height label, and places objects in a centred wall view.
 * Screen positions are in pixels and measurements are in wall units, converted by multiplying or
 * dividing by zoomScale relative to the wall's start and end points. The update methods write the
 * object's size first, then its start point, then the opposite measurement, because each later
 * value is computed from the earlier ones. scaleWithConstraint filters walls before passing them
 * to a geometric constraint solver.
 */
package com.bosch.ptmt.cysano.utils;

import android.graphics.RectF;
import android.util.Size;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import app.util.WallLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * common utility methos for wallmodel
 */

public final class WallModelUtils {
    private WallModelUtils() {
    }

    /**
     * Entry point for width edits. touchedMeasurementLabel must not be null, since a switch on a
     * null enum throws NullPointerException. Labels other than the three width labels are ignored.
     */
    public static void updateWallObjectWidthMeasurements(WallObject wallObject, MeasurementLabelTouchPosition touchedMeasurementLabel,
                                                         double zoomScale, PointModel wallStartPoint, PointModel wallEndPoint) {
        if (wallObject.getLeft() != null && wallObject.getWidth() != null && wallObject.getRight() != null &&
                touchedMeasurementLabel == MeasurementLabelTouchPosition.OBJECT_WIDTH) {
            // left, width and right are all set: nothing is recalculated
            return;
        }

        switch (touchedMeasurementLabel) {
            case OBJECT_MEASUREMENT_LEFT_OF_WIDTH:
                WallObjectExtKt.adjustLeftWidth(wallObject, wallStartPoint, wallEndPoint, zoomScale);
                return;
            case OBJECT_MEASUREMENT_RIGHT_OF_WIDTH:
                WallObjectExtKt.adjustRightWidth(wallObject, wallStartPoint, wallEndPoint, zoomScale);
                return;
            case OBJECT_WIDTH:
                handleObjectWidth(wallObject, wallStartPoint, wallEndPoint, zoomScale);
                return;
            default:
        }
    }

    /**
     * Applies the edited width (getMeasureWidth) and picks the anchored side from which of left
     * and right is set. A set left anchors the object to the wall start, and a set right anchors
     * it to the wall end. Otherwise the left offset is kept unless the object would overflow the
     * wall end. The y coordinate is never changed.
     */
    private static void handleObjectWidth(WallObject wallObject, PointModel wallStartPoint, PointModel wallEndPoint, double zoomScale) {
        if (wallObject.getLeft() != null && wallObject.getRight() == null) {
            wallObject.getObjectSize().setWidth(wallObject.getMeasureWidth());
            wallObject.setStartCGPoint(new CGPoint((float) (wallStartPoint.getCGPointF().x + wallObject.getMeasureLeft() * zoomScale), wallObject.getY()));
            wallObject.setMeasureRight(calculateMeasureRight(wallStartPoint, wallEndPoint, wallObject, zoomScale));
            return;
        }
        if (wallObject.getRight() != null && wallObject.getLeft() == null) {
            wallObject.getObjectSize().setWidth(wallObject.getMeasureWidth());
            // The right edge sits measureRight units before the wall end, so the start is that
            // point minus the width. The width is set on the line above so this uses the new
            // value.
            wallObject.setStartCGPoint(new CGPoint((float) (wallEndPoint.getCGPointF().x - wallObject.getMeasureRight() * zoomScale - wallObject.getObjectSize().getWidth() * zoomScale), wallObject.getY()));
            wallObject.setMeasureLeft(calculateMeasureLeft(wallStartPoint, wallObject, zoomScale));
            return;
        }
        wallObject.getObjectSize().setWidth(wallObject.getMeasureWidth());
        // Overflow test in pixels against the space left after the left offset. Example: wall
        // start x 100, end x 500, zoom 100, left 1. Width 2 gives 200 > 300, which is false, so
        // start x is 200 and right is 5 - 1 - 1 - 2 = 1. Width 3.5 gives 350 > 300, so start x is
        // 150 and left is 5 - 1 - 3.5 = 0.5.
        if (wallObject.getObjectSize().getWidth() * zoomScale > wallEndPoint.getCGPointF().x - wallStartPoint.getCGPointF().x - wallObject.getMeasureLeft() * zoomScale) {
            wallObject.setStartCGPoint(new CGPoint((float) (wallEndPoint.getCGPointF().x - wallObject.getObjectSize().getWidth() * zoomScale), wallObject.getY()));
            wallObject.setMeasureLeft(wallEndPoint.getCGPointF().x / zoomScale - wallStartPoint.getCGPointF().x / zoomScale - wallObject.getObjectSize().getWidth());
            return;
        }
        wallObject.setStartCGPoint(new CGPoint((float) (wallStartPoint.getCGPointF().x + wallObject.getMeasureLeft() * zoomScale), wallObject.getY()));
        wallObject.setMeasureRight(calculateMeasureRight(wallStartPoint, wallEndPoint, wallObject, zoomScale));
    }

    /**
     * Converts the pixel distance from the wall start to the object's start into wall units, so
     * the start point must already be updated.
     */
    private static double calculateMeasureLeft(PointModel wallStartPoint, WallObject wallObject, double zoomScale) {
        return wallObject.getStartCGPoint().x / zoomScale - wallStartPoint.getCGPointF().x / zoomScale;
    }

    /**
     * Wall span in units minus left offset minus width. measureLeft and the object width must
     * already hold their new values.
     */
    private static double calculateMeasureRight(
        PointModel wallStartPoint,
        PointModel wallEndPoint, WallObject wallObject, double zoomScale) {
        return wallEndPoint.getCGPointF().x / zoomScale - wallStartPoint.getCGPointF().x / zoomScale - wallObject.getMeasureLeft() - wallObject.getObjectSize().getWidth();
    }

    /**
     * Non-diagonal walls always go to the solver. Diagonal walls are included only when their
     * measured length is positive. The list passed in is not modified.
     */
    public static void scaleWithConstraint(List<WallModel> allWalls) {
        List<WallModel> wallsWithNonDiagonals = new ArrayList<>();
        allWalls.forEach(wall -> {
            if (wall.isDiagonal()) {
                if (wall.getMeasuredLength() > 0) {
                    wallsWithNonDiagonals.add(wall);
                }
            } else {
                wallsWithNonDiagonals.add(wall);
            }
        });
        WallLayoutHelper.solveWallConstraints(wallsWithNonDiagonals);
    }

    /**
     * Fills wallRect with the wall scaled to half the display and sets the object's x and y for
     * that view. A null wallModel leaves everything unchanged. x is a position along the wall in
     * getWallLength units.
     */
    public static void calculateObjectPositionForWallView(RectF wallRect, float x, WallObject wallObject, WallModel wallModel) {
        if (wallModel == null) {
            return;
        }

        double width = wallModel.length();
        double uncutHeight = wallModel.getTotalHeight();
        Size metrics = Dimensions.getDisplayMetricSize();
        int displayWidth = metrics.getWidth();
        int displayHeight = metrics.getHeight();

        // The smaller ratio makes both dimensions fit. Example: on a 1000 by 800 display, a wall
        // of length 4 and height 2.5 gives min(125, 160) = 125 and a 500 by 312.5 rect. Then x = 1
        // with getWallLength 4 maps to 1 * 125 + 250 = 375.
        double zoom = Math.min(displayWidth / 2.0f / width,
                displayHeight / 2.0f / uncutHeight);

        MathUtils.CGRectMake(wallRect , 0, 0, (float)(width * zoom), (float)(uncutHeight * zoom));

        float xCalculated = (float) (x * (wallRect.width() / wallModel.getWallLength()) + (displayWidth - wallRect.width()) / 2);
        // The object width is converted into getWallLength units. If the object reaches or passes
        // the wall end, its right edge is aligned with the rect's right edge instead.
        if (x + (Math.abs((float) (wallObject.getObjectSize().getWidth() * wallModel.getWallLength() / wallModel.length()))) >= wallModel.getWallLength()) {
            xCalculated = (float) (wallRect.width() + ((displayWidth - wallRect.width()) / 2) - wallObject.getObjectSize().getWidth() * zoom);
        }

        float y = (float)(wallObject.getStartPoint()[1] * zoom);
        // Screen y grows downward, so the object's top is found by moving up from the vertically
        // centred rect bottom. It moves up by the scaled start height and then by the object's own
        // scaled height.
        float yCalculated = (float)(((displayHeight + wallRect.bottom) / 2) - y - wallObject.getObjectSize().getHeight() * zoom);

        wallObject.setX(xCalculated);
        wallObject.setY(yCalculated);
    }

    /**
     * Vertical counterpart of the width update, using y coordinates and top, height and bottom.
     * touchedMeasurementLabel must not be null.
     */
    public static void updateWallObjectHeightMeasurements(WallObject wallObject,
                                                          MeasurementLabelTouchPosition touchedMeasurementLabel,
                                                          double zoomScale,
                                                          PointModel wallStartPoint,
                                                          PointModel wallEndPoint) {
        if (wallObject.getTop() != null && wallObject.getHeight() != null && wallObject.getBottom() != null &&
                touchedMeasurementLabel == MeasurementLabelTouchPosition.OBJECT_HEIGHT) {
            // top, height and bottom are all set: nothing is recalculated
            return;
        }

        switch (touchedMeasurementLabel) {
            case OBJECT_MEASUREMENT_TOP_OF_HEIGHT:
                WallObjectExtKt.adjustTopHeight(wallObject, wallStartPoint, wallEndPoint, zoomScale);
                return;
            case OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT:
                WallObjectExtKt.adjustBottomHeight(wallObject, wallStartPoint, wallEndPoint, zoomScale);
                return;

            case OBJECT_HEIGHT:
                // A set top anchors the object to the wall start, and bottom becomes the remaining
                // vertical span.
                if (wallObject.getTop() != null && wallObject.getBottom() == null) {
                    wallObject.getObjectSize().setHeight(wallObject.getMeasureHeight());
                    wallObject.setStartCGPoint(new CGPoint(wallObject.getX(), (float) (wallStartPoint.getCGPointF().y + (wallObject.getMeasureTop() * zoomScale))));
                    wallObject.setMeasureBottom(wallEndPoint.getCGPointF().y / zoomScale - (wallStartPoint.getCGPointF().y / zoomScale) - wallObject.getMeasureTop() - wallObject.getObjectSize().getHeight());
                    return;
                }
                if (wallObject.getBottom() != null && wallObject.getTop() == null) {
                    wallObject.getObjectSize().setHeight(wallObject.getMeasureHeight());
                    wallObject.setStartCGPoint(new CGPoint(wallObject.getX(), (float) (wallEndPoint.getCGPointF().y - (wallObject.getMeasureBottom() * zoomScale) - (wallObject.getObjectSize().getHeight() * zoomScale))));
                    wallObject.setMeasureTop(wallObject.getStartCGPoint().y / zoomScale - (wallStartPoint.getCGPointF().y / zoomScale));
                    return;
                }
                wallObject.getObjectSize().setHeight(wallObject.getMeasureHeight());
                // Same overflow test as for width: a height that does not fit below the top offset
                // pushes the object to the wall end.
                if (wallObject.getObjectSize().getHeight() * zoomScale > wallEndPoint.getCGPointF().y - wallStartPoint.getCGPointF().y - wallObject.getMeasureTop() * zoomScale) {
                    wallObject.setStartCGPoint(new CGPoint(wallObject.getX(), (float) (wallEndPoint.getCGPointF().y - wallObject.getObjectSize().getHeight() * zoomScale)));
                    wallObject.setMeasureTop(wallEndPoint.getCGPointF().y / zoomScale - (wallStartPoint.getCGPointF().y / zoomScale) - wallObject.getObjectSize().getHeight());
                } else {
                    wallObject.setStartCGPoint(new CGPoint(wallObject.getX(), (float) (wallStartPoint.getCGPointF().y + wallObject.getMeasureTop() * zoomScale)));
                    // The start uses the current top, and bottom is then recomputed from the span,
                    // top and new height.
                    wallObject.setMeasureBottom(wallEndPoint.getCGPointF().y / zoomScale - (wallStartPoint.getCGPointF().y / zoomScale) - wallObject.getMeasureTop() - wallObject.getObjectSize().getHeight());
                }
                return;
            default:
        }
    }
}
