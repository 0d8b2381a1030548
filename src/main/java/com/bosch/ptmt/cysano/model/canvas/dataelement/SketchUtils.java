package com.bosch.ptmt.cysano.model.canvas.dataelement;

import android.graphics.Point;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import static java.util.Collections.emptyList;

/**
 * Utility class related to sketches.
 */
public final class SketchUtils {

    /**
     * Shared scratch maps, keyed by the hash of a point's UC coordinates. pointOccurrences counts
     * the wall ends at that position, and points keeps the last PointModel seen there. Any user
     * must fill and clear them inside synchronized (SketchUtils.class).
     */
    private static final SparseIntArray pointOccurrences = new SparseIntArray();
    private static final SparseArray<PointModel> points = new SparseArray<>();

    private SketchUtils() {

        // Prevent initiating utility class
    }

    /**
     * True when every end of wall A matches an end of wall B, in either direction. For example,
     * (0,0)-(5,0) and (5,0)-(0,0) overlap. Walls that are collinear but share no ends do not.
     */
    private static boolean doWallsOverlap(
            PointModel startPointA, PointModel endPointA, PointModel startPointB, PointModel endPointB) {

        return (sameCoordinates(startPointA, startPointB) || sameCoordinates(startPointA, endPointB)) &&
                (sameCoordinates(endPointA, startPointB) || sameCoordinates(endPointA, endPointB)) ||
                (sameCoordinates(endPointA, startPointB) || sameCoordinates(endPointA, endPointB)) &&
                        (sameCoordinates(startPointA, startPointB) || sameCoordinates(startPointA, endPointB));
    }

    /**
     * Finds the first free drawing point (from within known walls) that is within the search of a specified
     * point.
     *
     * @param walls               All walls to consider.
     * @param nearbyPointPosition The point position where the free point is located closest too. May be
     *                            {@code null}.
     * @param maxDistance         The maximum distance (exclusive) of the found point to
     *                            {@code nearbyPointPosition}.
     * @return The found point or {@code null} if there is no matching point; or {@code nearbyPointPosition}
     * was {@code null}.
     */
    @Nullable
    public static PointModel findFirstFreePointCloseTo(
            Collection<WallModel> walls, @Nullable Point nearbyPointPosition, double maxDistance) {

        // A null position yields null rather than an exception.
        if (nearbyPointPosition == null) {
            return null;
        }

        CGPoint cgPoint = new CGPoint(nearbyPointPosition.x, nearbyPointPosition.y);
        return findFirstFreePointCloseTo(walls, new PointModel(cgPoint, null),
                maxDistance);
    }

    /**
     * Finds all points that are free within an array of walls.
     *
     * @param walls the walls
     * @return a list of available points
     */
    @NonNull
    public static List<PointModel> findFreePoints(@Nullable Collection<WallModel> walls) {

        // Returning here avoids taking the lock when there is nothing to count.
        if (walls == null || walls.isEmpty()) {
            return emptyList();
        }

        // Without the lock, concurrent callers would mix their counts in the shared static maps.
        synchronized (SketchUtils.class) {
            try {
                for (WallModel wall : walls) {
                    if (wall == null) {
                        continue;
                    }
                    trackWall(wall);
                }

                // Quick exit when no position occurs exactly once.
                if (pointOccurrences.indexOfValue(1) < 0) {
                    return emptyList();
                }

                List<PointModel> freePoints = new ArrayList<>();
                for (int i = 0; i < pointOccurrences.size(); i++) {
                    int key = pointOccurrences.keyAt(i);
                    // A point is free when exactly one wall end lies there. With walls (0,0)-(5,0)
                    // and (5,0)-(5,5), (5,0) counts 2, so only (0,0) and (5,5) are returned.
                    // Results come in ascending hash order, not wall order.
                    if (pointOccurrences.get(key) == 1) {
                        freePoints.add(points.get(key));
                    }
                }

                return freePoints;

            } finally {
                // The finally block clears the maps on every exit, including early returns and
                // exceptions, so the next call starts from zero.
                pointOccurrences.clear();
                points.clear();
            }
        }
    }

    /**
     * Finds all points close to a specific location that are free within an array of walls.
     *
     * @param walls                All walls to consider.
     * @param maxDistanceModelPoint the point
     * @param maxDistance           the max distance of the point
     * @return a list of available points
     */
    @NonNull
    public static List<PointModel> findFreePointsCloseTo(Collection<WallModel> walls,
                                                         PointModel maxDistanceModelPoint,
                                                         double maxDistance) {

        // A negative maxDistance gives an empty list. Zero passes this check, but nothing can
        // match because the limit test is strict.
        if (walls == null || maxDistanceModelPoint == null || maxDistance < 0) {
            return emptyList();
        }

        // The list is created only on the first match. Otherwise the immutable shared empty list
        // is returned.
        List<PointModel> pointsInDistance = null;
        for (PointModel pointModel : findFreePoints(walls)) {
            if (isDistanceWithinLimit(maxDistanceModelPoint, pointModel, maxDistance)) {
                if (pointsInDistance == null) {
                    pointsInDistance = new ArrayList<>();
                }
                pointsInDistance.add(pointModel);
            }
        }

        return pointsInDistance == null ? emptyList() : pointsInDistance;
    }

    /**
     * To find coordinates occupied by walls at their start and end positions.
     *
     * @param walls the walls to check for coordinates
     * @return the coordinate PointModels occupied throughout the whole array
     */
    @NonNull
    public static List<PointModel> getStartEndCoordinates(@Nullable Collection<WallModel> walls) {

        if (walls == null || walls.isEmpty()) {
            return emptyList();
        }

        synchronized (SketchUtils.class) {
            try {
                for (WallModel wall : walls) {
                    if (wall == null) {
                        continue;
                    }
                    trackWall(wall);
                }

                // Each distinct position appears once, even when several walls share it, in
                // ascending hash order.
                int count = points.size();
                ArrayList<PointModel> found = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    found.add(points.valueAt(i));
                }
                return found;

            } finally {
                pointOccurrences.clear();
                points.clear();
            }
        }
    }

    /**
     * Finds the tapped object in a sketch.
     *
     * @param sketch the sketch to check
     * @return the tapped object along with its containing wall; or a pair of {@code null} values if not found
     */
    @NonNull
    public static Pair<WallObject, WallModel> getTappedObject(@Nullable MMSketch sketch) {

        if (sketch == null || sketch.getAllWalls() == null) {
            return new Pair<>(null, null);
        }

        // The first tapped object in wall order wins, and any other tapped objects are ignored.
        for (WallModel wall : sketch.getAllWalls()) {
            for (WallObject object : wall.getWallObjects()) {
                if (object.isObjectTapped()) {
                    return Pair.create(object, wall);
                }
            }
        }

        return new Pair<>(null, null);
    }

    /**
     * Evaluates if a wall has a free point connected to either of its ends.
     *
     * @param walls All walls to consider.
     * @param wall  The wall to find connection points matching its end coordinates. May be {@code null}
     * @return {@code true} if a free point connects with either end of {@code wall}; {@code false}
     * otherwise.
     */
    public static boolean hasFreeEdge(Collection<WallModel> walls, WallModel wall) {

        // Null walls or a null wall give false. Free points are recomputed on every call.
        if (walls != null && wall != null) {
            PointModel start = wall.getStartPointModel();
            PointModel end = wall.getEndPointModel();
            for (PointModel freePoint : findFreePoints(walls)) {
                if (sameCoordinates(freePoint, start) || sameCoordinates(freePoint, end)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Check if a wall is overlapped with any wall.
     *
     * @param walls   All walls to consider.
     * @param subject The subject wall to check for overlap. May be {@code null}.
     * @return {@code true} if {@code subject} overlaps with any of {@code walls}; {@code false} if
     * {@code subject} doesn't overlap or is {@code null}.
     */
    public static boolean hasOverlap(final Collection<WallModel> walls, final WallModel subject) {

        if (walls != null && subject != null) {
            for (WallModel wall : walls) {
                // Any wall equal to subject by equals() is skipped, not only the same instance.
                if (wall.equals(subject)) {
                    // Do not compare with itself.
                    continue;
                }

                if (doWallsOverlap(subject.getStartPointModel(), subject.getEndPointModel(),
                        wall.getStartPointModel(), wall.getEndPointModel())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks if a given point is within the search of a specified point.
     *
     * @param maxDistanceModelPoint the reference point
     * @param pointModel            the point to search
     * @param maxDistance           the max search distance
     * @return {@code true} if {@code pointModel} is within the max search distance of
     * {@code maxDistanceModelPoint} and not at the same position; {@code false} else.
     */
    public static boolean isDistanceWithinLimit(PointModel maxDistanceModelPoint,
                                                PointModel pointModel,
                                                double maxDistance) {

        // Neither point may be null. Distance uses CG coordinates, while sameCoordinates and point
        // tracking use UC coordinates.
        double distance = pointModel.distanceToPosition(
                maxDistanceModelPoint.getCGPointF().x,
                maxDistanceModelPoint.getCGPointF().y);
        // Both bounds are exclusive. With maxDistance 10, a distance of 9.5 passes, while 10 and 0
        // fail. A point at the reference position itself is never included.
        return distance < maxDistance && distance > 0;
    }

    /**
     * compare the coordinates of PointModels
     *
     * @param pointModel     the first PointModel
     * @param otherPointModel the second PointModel
     * @return {@code true} if the first PointModels has the same coordinates as second, {@code false} otherwise
     */
    public static boolean sameCoordinates(@Nullable final PointModel pointModel, @Nullable final PointModel otherPointModel) {

        if (pointModel == null || otherPointModel == null) {
            // Two nulls count as the same, while one null against a point never does.
            return pointModel == otherPointModel;
        }

        return Objects.equals(pointModel.getUCPointF(), otherPointModel.getUCPointF());
    }

    private static void trackPoint(PointModel pointModel) {

        if (pointModel == null) {
            return;
        }

        // Keying by the coordinates' hash makes points at the same position count together
        // regardless of object identity.
        int pointHash = pointModel.getUCPointF().hashCode();
        // An unseen key reads as 0, so the first occurrence stores 1.
        pointOccurrences.put(pointHash, pointOccurrences.get(pointHash) + 1);
        // A later PointModel at the same position replaces the earlier one.
        points.put(pointHash, pointModel);
    }

    private static void trackWall(final WallModel wall) {

        if (wall == null) {
            return;
        }

        // A wall whose start and end coincide adds 2 to that position, so the position can never
        // be free.
        trackPoint(wall.getStartPointModel());
        trackPoint(wall.getEndPointModel());
    }

    /**
     * Finds the first free drawing point (from within the known walls) that is within the search of a specified
     * point.
     *
     * @param walls                 All walls to consider.
     * @param maxDistanceModelPoint The point where the free point is located closest too.
     * @param maxDistance           The maximum distance (exclusive) of the found point to
     *                              {@code maxDistanceModelPoint}.
     * @return The found point or {@code null} if there is no matching point.
     */
    @Nullable
    public static PointModel findFirstFreePointCloseTo(Collection<WallModel> walls, PointModel maxDistanceModelPoint, double maxDistance) {

        List<PointModel> pointModels = SketchUtils.findFreePointsCloseTo(walls, maxDistanceModelPoint,
                maxDistance);
        // "First" means the first in ascending hash order among matches, not necessarily the
        // nearest.
        return pointModels.isEmpty() ? null : pointModels.get(0);
    }
}
