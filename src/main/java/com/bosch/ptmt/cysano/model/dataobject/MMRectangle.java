/*
 * Models a four-cornered sketch shape whose corners are MMPoints. It keeps a derived wall vector
 * in step with those corners and stores an area or volume measurement along with its
 * associated-measurement list. When an undo manager is attached, setters record the old value as
 * an UndoEntry, and most of them then recompute the derived values through calculateInternals.
 * UndoEntry.execute later passes those old values back through the same setters. getRectangleModel
 * loads a rectangle from a per-UUID JSON file and remaps its stored corners for the sketch, and
 * duplicateRectangle uses it to copy a rectangle into another sketch.
 */
package com.bosch.ptmt.cysano.model.dataobject;

import android.graphics.Path;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.AbstractDataObject;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGVector;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.pojos.MMRectanglePojo;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.ShapeUtilsKt;
import app.util.UndoManager;
import app.util.FileUtils;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import app.util.GeometryUtils;
import app.util.ColorUtils;

import com.bosch.ptmt.cysano.enums.WallTouchPos;

/**
 * The model of a rectangle shape.
 */
public class MMRectangle extends MMRectanglePojo implements AbstractDataObject, Comparable<MMRectangle> {

    /**
     * New rectangles get a fresh UUID, creation and modification times, strength 2, area mode and
     * a zero measurement. The associated-measurement list starts empty and mutable, so
     * addAssociatedMeasurements can append to it.
     */
    public MMRectangle() {
        super();
        setUUID(ColorUtils.generateUuid());
        createdDate = DateUtils.getCurrentDateTime();
        modifiedDate = DateUtils.getCurrentDateTime();
        strength = 2;
        measureStartArc = 0;
        measureEndArc = 0;
        selected = false;
        measuredLength = 0;
        normalizedVector = new CGVector(1, 0);
        measurementMode = MTMeasurementMode.area;
        hexColorString = "#fcaf17";
        associatedMeasurements = new ArrayList<>();
        modelType = "rectangle";
    }

    /**
     * Null corners 2 to 4 become copies of the start point, so the rectangle starts collapsed onto
     * one position. The undo manager is attached before the corner setters run, so those
     * assignments are recorded, while point1 is assigned directly and is not.
     */
    public MMRectangle(MMPoint startPoint, MMPoint point2, MMPoint point3, MMPoint point4, UndoManager um) {
        this();
        undoManager = um;
        point1 = startPoint;
        setPoint2(point2 == null ? startPoint.copy() : point2);
        setPoint3(point3 == null ? startPoint.copy() : point3);
        setPoint4(point4 == null ? startPoint.copy() : point4);
        // Ensures the derived values reflect all four corners, whichever setter calls above
        // actually changed anything.
        calculateInternals();
    }

    /**
     * Rebuilds all four corners from the stored A to D coordinate arrays, passing each through the
     * sketch's start-point update functions, and gives the new points the sketch's undo manager.
     * The fields are written directly, so no undo entries are recorded and calculateInternals is
     * not run.
     */
    private static void setRectanglePoints(MMRectangle rectangle, MMSolneZa mtMapSketch) {
        CGPoint point1 = new CGPoint(MMSolneZa.getUpdateStartPointX((rectangle.getPointA())[0], mtMapSketch),
                MMSolneZa.getupdateStartPointY((rectangle.getPointA())[1], mtMapSketch));
        CGPoint point2 = new CGPoint(MMSolneZa.getUpdateStartPointX((rectangle.getPointB())[0], mtMapSketch),
                MMSolneZa.getupdateStartPointY((rectangle.getPointB())[1], mtMapSketch));
        CGPoint point3 = new CGPoint(MMSolneZa.getUpdateStartPointX((rectangle.getPointC())[0], mtMapSketch),
                MMSolneZa.getupdateStartPointY((rectangle.getPointC())[1], mtMapSketch));
        CGPoint point4 = new CGPoint(MMSolneZa.getUpdateStartPointX((rectangle.getPointD())[0], mtMapSketch),
                MMSolneZa.getupdateStartPointY((rectangle.getPointD())[1], mtMapSketch));

        rectangle.point1 = new MMPoint(point1, mtMapSketch.getUndoManager());
        rectangle.point2 = new MMPoint(point2, mtMapSketch.getUndoManager());
        rectangle.point3 = new MMPoint(point3, mtMapSketch.getUndoManager());
        rectangle.point4 = new MMPoint(point4, mtMapSketch.getUndoManager());
    }

    /**
     * Thumbnail variant that copies the stored coordinates unchanged instead of mapping them
     * through the sketch.
     */
    private static void setRectanglePointsThumbnail(MMRectangle rectangle, MMSolneZa mtMapSketch) {
        CGPoint point1 = new CGPoint((rectangle.getPointA())[0], (rectangle.getPointA())[1]);
        CGPoint point2 = new CGPoint((rectangle.getPointB())[0], (rectangle.getPointB())[1]);
        CGPoint point3 = new CGPoint((rectangle.getPointC())[0], (rectangle.getPointC())[1]);
        CGPoint point4 = new CGPoint((rectangle.getPointD())[0], (rectangle.getPointD())[1]);
        rectangle.point1 = new MMPoint(point1, mtMapSketch.getUndoManager());
        rectangle.point2 = new MMPoint(point2, mtMapSketch.getUndoManager());
        rectangle.point3 = new MMPoint(point3, mtMapSketch.getUndoManager());
        rectangle.point4 = new MMPoint(point4, mtMapSketch.getUndoManager());
    }

    /**
     * A valid rectangle needs its first two corners at different positions. The collapsed state
     * left by the four-point constructor with null corners therefore fails this check.
     */
    private boolean isValid() {
        if (point1 == null ||
                point2 == null) return false;
        return !point1.getPosition().equals(getPoint2().getPosition());
    }

    /**
     * Always false; compareTo passes it to classifyHit for both rectangles.
     */
    public boolean isConnected() {
        return false;
    }

    /**
     * Only a corner or a wall result counts as a hit. Any other WallTouchPos value is a miss.
     */
    public boolean isHit(CGPoint cgPoint) {
        WallTouchPos rectTesthit = MMRectExtKt.hitRectTest(this, cgPoint);
        return rectTesthit == WallTouchPos.POINT_1 || rectTesthit == WallTouchPos.POINT_2 ||
                rectTesthit == WallTouchPos.POINT_3 || rectTesthit == WallTouchPos.POINT_4 ||
                rectTesthit == WallTouchPos.WALL;
    }

    public void calculatePath(Path path) {
        // Nothing is appended to the path when the shape is invalid or any corner is missing, so
        // callers cannot assume the path changed.
        if (!isValid() || path == null ||
                getPoint1() == null ||
                getPoint2() == null ||
                getPoint3() == null ||
                getPoint4() == null)
            return;
        // The outline visits corners 1, 2, 4, 3 and closes back to 1. Corner 4 is therefore joined
        // to corners 2 and 3 and lies opposite corner 1; tracing 1-2-3-4 instead would draw the
        // diagonals.
        path.moveTo(getPoint1().getX(), getPoint1().getY());
        path.lineTo(getPoint2().getX(), getPoint2().getY());
        path.lineTo(getPoint4().getX(), getPoint4().getY());
        path.lineTo(getPoint3().getX(), getPoint3().getY());
        path.close();
    }

    /**
     * Loads the rectangle with the given UUID for the source sketch and saves a copy under a new
     * UUID into the target sketch. It returns that new UUID, or null when no model could be
     * loaded.
     */
    public String duplicateRectangle(String oldRectangleUuid, MMSolneZa source, MMSolneZa target) {
        MMRectangle oldRectangle = getRectangleModel(oldRectangleUuid, source);
        if (oldRectangle == null) return null;

        // The copy has no undo manager, so none of the setters below record entries.
        MMRectangle rectangle = new MMRectangle();
        // The copy takes the loaded rectangle's MMPoint objects by reference; these are the new
        // points created during loading, not points already on a sketch.
        rectangle.setStartPoint(oldRectangle.getPoint1());
        rectangle.setPoint2(oldRectangle.getPoint2());
        rectangle.setPoint3(oldRectangle.getPoint3());
        rectangle.setPoint4(oldRectangle.getPoint4());
        rectangle.setWallColor(oldRectangle.getWallColor());
        rectangle.setWallStrength(oldRectangle.getStrength());
        // Area is applied before volume. When both exist, the volume call clears the associated
        // measurements again, leaves only the volume entry and sets volume mode. The following
        // setMeasurementType call then restores the stored type.
        rectangle.setMTMeasurementArea(oldRectangle.getMTMeasurementArea());
        rectangle.setMTMeasurementVolume(oldRectangle.getMTMeasurementVolume());
        rectangle.setMeasurementType(oldRectangle.getMeasurementType());
        ShapeUtilsKt.copyMeasurements(rectangle, oldRectangle);
        ShapeUtilsKt.saveShape(rectangle, new GenericPersistenceLayer<>(MMRectangle.class), target, false);
        return rectangle.getUUID();
    }

    public void setPoint2(MMPoint point2) {
        // The comparison is by identity, so an equal but distinct MMPoint still counts as a change
        // and records the old point reference. The other corner setters follow the same pattern.
        if (this.point2 != point2) {
            if (undoManager != null) {
                undoManager.record(new UndoEntry(this, "Set Rect Point 2", UndoEntry.SET_POINT_2, this.point2));
            }
            this.point2 = point2;
            calculateInternals();
        }
    }

    public void setPoint3(MMPoint point3) {
        if (this.point3 != point3) {
            if (undoManager != null) {
                undoManager.record(new UndoEntry(this, "Set Rect Point 3", UndoEntry.SET_POINT_3, this.point3));
            }
            this.point3 = point3;
            calculateInternals();
        }
    }

    public void setPoint4(MMPoint point4) {
        if (this.point4 != point4) {
            if (undoManager != null) {
                undoManager.record(new UndoEntry(this, "Set Rect Point 4", UndoEntry.SET_POINT_4, this.point4));
            }
            this.point4 = point4;
            calculateInternals();
        }
    }

    public MMPoint getStartPoint() {
        return point1;
    }

    public void setStartPoint(MMPoint startPoint) {
        if (startPoint != this.point1) {
            if (undoManager != null) {
                undoManager.record(new UndoEntry(this, "Set Rect startPoint", UndoEntry.SET_START_POINT, this.point1));
            }
            this.point1 = startPoint;
            calculateInternals();
        }
    }

    /**
     * Replaces all four corners as one undo step: a single SET_ALL_POINTS entry holds the four old
     * points, so undo restores them together.
     */
    public void setRectPositions(MMPoint point1, MMPoint point2, MMPoint point3, MMPoint point4) {
        if (this.point1 != point1 ||
                this.point2 != point2 ||
                this.point3 != point3 ||
                this.point4 != point4) {
            if (undoManager != null) {
                undoManager.record(new UndoEntry(this, "Move Rect points",
                        UndoEntry.SET_ALL_POINTS, this.point1, this.point2, this.point3, this.point4));
            }
            this.point1 = point1;
            this.point2 = point2;
            this.point3 = point3;
            this.point4 = point4;
        }
    }

    @Override
    public void setWallStrength(int strength) {
        // An unchanged strength returns before anything is recorded.
        if (this.strength == strength) return;
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set Rect strength", UndoEntry.SET_STRENGTH, this.strength));
        }
        this.strength = strength;
        // Strength feeds offsetWall inside calculateInternals, hence the recomputation.
        calculateInternals();
    }

    @Override
    public void setWallColor(String wallColor) {
        // Repeating the current colour returns before recording, so it leaves no undo entry.
        if (hexColorString.equals(wallColor)) return;
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set Rect color", UndoEntry.SET_COLOR, hexColorString));
        }
        this.hexColorString = wallColor;
    }

    /**
     * Undo entries are recorded only when an undo manager is attached. Two non-null areas count
     * as equal when their values are equal.
     */
    public void setMTMeasurementArea(MTMeasurement newArea) {
        if ((area != null && newArea != null) &&
                (area.getValue().equals(newArea.getValue()))) {
            return;
        }
        // Clearing an area that is already empty is also a no-op.
        if (area == null && newArea == null) {
            return;
        }

        if (undoManager != null) {
            // branch and flush bracket the undo entry recorded below.
            undoManager.branch();
        }

        // prevArea and prevVolume remember which kind of measurement was set last. After either
        // measurement setter finishes, at most one of them is non-null, and the undo entry below
        // restores that kind.
        if ((area != null) && (prevArea == null)) {
            prevArea = area;
        }
        area = newArea;

        // This is the first area: undo must bring back the previous volume if there was one, or
        // else clear the area. For example, if volume V was set last, prevVolume is V and prevArea
        // is null, so setting area A records (V, volume) and undoing calls
        // setMTMeasurementVolume(V).
        if ((prevArea == null) && (newArea != null)) {
            if (prevVolume == null) {
                addAreaUndo(null, MTMeasurementMode.area);
            } else {
                addAreaUndo(prevVolume, MTMeasurementMode.volume);
            }
        } else {
            // Here prevArea is always non-null, because clearing a null area returned early, so
            // the earlier area is what gets recorded.
            addAreaUndo(prevArea, MTMeasurementMode.area);
        }
        area = newArea;
        // Marks area as the last kind set and drops any remembered volume.
        prevArea = area;
        prevVolume = null;

        // The list is rebuilt to hold only the entry for the new area. For a null area,
        // resetMeasurement then removes that first entry again.
        getAssociatedMeasurements().clear();
        addAssociatedMeasurements(AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(
                MeasuredType.area, newArea, MeasuredElementState.measured, getAssociatedMeasurements()));

        if (newArea != null) {
            setMeasurementType(MTMeasurementMode.area);
            setMeasureValue(newArea.getValue());
        } else {
            resetMeasurement();
        }
        // Setting the modified flag also stamps modifiedDate.
        setModified(true);
        if (undoManager != null) {
            undoManager.flush();
        }
    }

    /**
     * Mirrors setMTMeasurementArea for volume with the roles of prevArea and prevVolume swapped. A
     * first volume records the area if that was set last: area A followed by volume V records (A,
     * area).
     */
    public void setMTMeasurementVolume(MTMeasurement newVolume) {
        if ((volume != null && newVolume != null) &&
                (volume.getValue().equals(newVolume.getValue()))) {
            return;
        }
        if (volume == null && newVolume == null) {
            return;
        }

        if (undoManager != null) {
            undoManager.branch();
        }
        if ((volume != null) && (prevVolume == null)) {
            prevVolume = volume;
        }
        volume = newVolume;

        if ((prevVolume == null) && (newVolume != null)) {
            if (prevArea == null) {
                addAreaUndo(null, MTMeasurementMode.volume);
            } else {
                addAreaUndo(prevArea, MTMeasurementMode.area);
            }
        } else {
            addAreaUndo(prevVolume, MTMeasurementMode.volume);
        }
        volume = newVolume;
        // Marks volume as the last kind set and drops any remembered area.
        prevArea = null;
        prevVolume = volume;

        getAssociatedMeasurements().clear();
        addAssociatedMeasurements(AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(
                MeasuredType.volume, newVolume, MeasuredElementState.measured, getAssociatedMeasurements()));

        if (newVolume != null) {
            setMeasurementType(MTMeasurementMode.volume);
            setMeasureValue(newVolume.getValue());
        } else {
            resetMeasurement();
        }
        setModified(true);
        if (undoManager != null) {
            undoManager.flush();
        }
    }

    @Override
    public void setMeasureValue(double length) {
        // Unlike MMShape's version, this has no equality check and always recomputes the
        // internals.
        measuredLength = length;
        calculateInternals();
    }

    /**
     * One entry type serves both kinds of measurement. oldMode is consulted on undo only when
     * oldValue is null, because a stored measurement supplies its own mode.
     */
    private void addAreaUndo(MTMeasurement oldValue, MTMeasurementMode oldMode) {
        if (undoManager != null) {
            undoManager.record(new UndoEntry(
                    this, "Set measure value rect", UndoEntry.SET_MEASURE_VALUE, oldValue, oldMode));
        }
    }

    /**
     * Returns the shape to area mode with a zero value and drops the first associated measurement,
     * if any.
     */
    private void resetMeasurement() {
        setMeasurementType(MTMeasurementMode.area);
        setMeasureValue(0.0);
        List<AssociatedMeasurement> listOfMeasurement = getAssociatedMeasurements();
        if (listOfMeasurement != null && !listOfMeasurement.isEmpty()) listOfMeasurement.remove(0);
    }

    /**
     * The arc setters record the previous arc only when it changes; being private, they are
     * reached here through the nested UndoEntry.
     */
    private void setMeasureStartArc(double newStartArc) {
        if (newStartArc == measureStartArc) return;
        if (undoManager != null) {
            undoManager.record(new UndoEntry(
                    this, "Set measureStartArc", UndoEntry.SET_MEASURE_START_ARC, measureStartArc));
        }
        measureStartArc = newStartArc;
    }

    private void setMeasureEndArc(double newEndArc) {
        if (newEndArc == measureEndArc) return;
        if (undoManager != null) {
            undoManager.record(new UndoEntry(
                    this, "Set measureStartArc", UndoEntry.SET_MEASURE_END_ARC, measureEndArc));
        }
        measureEndArc = newEndArc;
    }

    private void calculateInternals() {
        // Returns without touching the derived values until all four corners exist, so setters can
        // run while corners are still being assigned.
        if (point1 == null ||
                point2 == null ||
                point3 == null ||
                point4 == null)
            return;

        // The wall vector runs from corner 1 to corner 4, the opposite corner in calculatePath's
        // outline, and normalizedVector is its unit direction. For example, corners (0, 0) and (3,
        // 4) give wallLength 5 and normalizedVector (0.6, 0.8). Coincident corners give length 0
        // and fall back to (1, 0), which avoids dividing by zero.
        wallVector = new CGVector(point1.getPosition(), point4.getPosition());
        wallLength = GeometryUtils.vectorLength(wallVector);
        if (wallLength <= 0) {
            normalizedVector = new CGVector(1, 0);
        } else {
            normalizedVector = new CGVector(wallVector);
            double scale = 1.0 / wallLength;
            normalizedVector.dx *= scale;
            normalizedVector.dy *= scale;
        }
        ShapeUtilsKt.offsetWall(strength, wallVector);
    }

    /**
     * Reads <uuid>.json from the ShapeRectangle subdirectory, parses it, then replaces the corners
     * using either the thumbnail mapping or the sketch mapping. Any exception is logged and
     * swallowed, and a failure before parsing completes leaves the result null.
     */
    public static MMRectangle getRectangleModel(String uuid, MMSolneZa target) {
        File folder = FileUtils.getSubdirectory("ShapeRectangle");
        MMRectangle model = null;
        try {
            File file = new File(folder + "/" + uuid + ".json");
            String data = FileUtils.readFile(file);
            model = ShapeUtilsKt.fromJson2(data, MMRectangle.class);
            if (target.isThumbnailMode()) {
                setRectanglePointsThumbnail(model, target);
            } else {
                setRectanglePoints(model, target);
            }
        } catch (Exception e) {
            Log.e(MMShape.TAG_SHAPE, "getRectangleModel: ", e);
        }
        return model;
    }

    /**
     * Undo command holding the target rectangle, an action code and the old values as varargs. The
     * data layout depends on the code: one value for single fields, four points for
     * SET_ALL_POINTS, and a measurement plus a mode for SET_MEASURE_VALUE.
     */
    public static class UndoEntry implements UndoManager.Command {

        private static final int SET_STRENGTH = 1;
        private static final int SET_START_POINT = 2;
        private static final int SET_POINT_2 = 4;
        private static final int SET_POINT_3 = 5;
        private static final int SET_POINT_4 = 6;
        private static final int SET_COLOR = 7;
        private static final int SET_MEASURE_START_ARC = 8;
        private static final int SET_MEASURE_END_ARC = 9;
        private static final int SET_ALL_POINTS = 10;
        private static final int SET_MEASURE_VALUE = 11;

        private final MMRectangle target;
        private final String actionName;
        private final int action;
        private final Object[] data;

        public UndoEntry(MMRectangle target, String actionName, int action, Object... data) {
            this.target = target;
            this.actionName = actionName;
            this.action = action;
            this.data = data;
        }

        /**
         * Reapplies the stored old values through the rectangle's own setters. When the rectangle
         * has an undo manager, each restore that changes a value therefore records a new entry
         * holding the value it replaces.
         */
        @Override
        public void execute() {
            switch (action) {
                case SET_STRENGTH:
                    // The cast unboxes the Integer that was autoboxed when setWallStrength
                    // recorded the old strength.
                    target.setWallStrength((int) data[0]);
                    break;
                case SET_START_POINT:
                    target.setStartPoint((MMPoint) data[0]);
                    break;
                case SET_POINT_2:
                    target.setPoint2((MMPoint) data[0]);
                    break;
                case SET_POINT_3:
                    target.setPoint3((MMPoint) data[0]);
                    break;
                case SET_POINT_4:
                    target.setPoint4((MMPoint) data[0]);
                    break;
                case SET_COLOR:
                    target.setWallColor((String) data[0]);
                    break;
                case SET_MEASURE_START_ARC:
                    target.setMeasureStartArc((double) data[0]);
                    break;
                case SET_MEASURE_END_ARC:
                    target.setMeasureEndArc((double) data[0]);
                    break;
                case SET_ALL_POINTS:
                    target.setRectPositions((MMPoint) data[0], (MMPoint) data[1], (MMPoint) data[2], (MMPoint) data[3]);
                    break;
                case SET_MEASURE_VALUE:
                    // A null measurement carries no mode, so the mode saved alongside it decides
                    // whether the area or the volume is cleared.
                    if (data[0] == null) {
                        if (data[1] == MTMeasurementMode.area) {
                            target.setMTMeasurementArea((MTMeasurement) data[0]);
                        } else {
                            target.setMTMeasurementVolume((MTMeasurement) data[0]);
                        }
                    } else {
                        // A stored measurement's own mode picks the setter, and the saved mode is
                        // ignored.
                        if (((MTMeasurement) data[0]).getMeasurementMode() == MTMeasurementMode.area) {
                            target.setMTMeasurementArea((MTMeasurement) data[0]);
                        } else {
                            target.setMTMeasurementVolume((MTMeasurement) data[0]);
                        }
                    }
                    break;
            }
        }

        public String getActionName() {
            return actionName;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Shows the UUID together with the positions of corners 1 and 3.
        return String.format(
                "<MMRectangle: 0x%s %s - %s>",
                uuid, GeometryUtils.formatPoint(point1.getPosition()), GeometryUtils.formatPoint(point3.getPosition()));
    }

    @Override
    public int compareTo(MMRectangle mmRectangle) {
        // Ranks each rectangle with classifyHit from its selection state, its connection flag and
        // the x and y of corners 1 and 2, then orders by ascending rank.
        int ownRank = ShapeUtilsKt.classifyHit(isSelected(), isConnected(),
                getPoint1().getX(), getPoint2().getX(), getPoint1().getY(), getPoint2().getY());
        int otherRank = ShapeUtilsKt.classifyHit(mmRectangle.isSelected(), mmRectangle.isConnected(),
                mmRectangle.getPoint1().getX(), mmRectangle.getPoint2().getX(), mmRectangle.getPoint1().getY(), mmRectangle.getPoint2().getY());
        return Integer.compare(ownRank, otherRank);
    }
}
