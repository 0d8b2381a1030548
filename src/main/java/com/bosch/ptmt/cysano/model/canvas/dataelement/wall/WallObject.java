/*
 * Models a rectangular object set into a wall, such as a door, window, opening or passage. It is
 * placed by its offset along the wall and its offset from the wall bottom, and it is tested for
 * overlap with the wall edges and with the wall's other objects. Geometry lives in the serialized
 * size and startPoint arrays, while canvas state such as rects, label positions and redraw flags
 * sits in transient fields. Side, width and height measurements live in an associated-measurement
 * collection that backs the typed getters. Most setters compare with the current value, record the
 * old one in an UndoEntry when an undo manager is attached, then assign; UndoEntry.execute replays
 * through those same setters.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.geometry.CoordinateConverter;
import app.util.ColorUtils;
import app.util.GeometryUtils;
import app.util.UndoManager;

import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.CGVector;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;
import com.bosch.ptmt.cysano.utils.AssociatedWallObjectMeasurements;
import com.google.gson.annotations.SerializedName;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses are told apart with instanceof in this class: changeWallObjectType has a branch for
 * each of Door, Window, Opening and Passage, Window gets its own size defaults, and Door gets its
 * own positioning and start-point comparison.
 */
public abstract class WallObject extends OverviewItem {
    /**
     * Tolerance in the wall's coordinate units. An object whose left edge is within it of the wall
     * side, or whose upper edge is within it of the wall height, counts as touching. It also pads
     * the neighbour checks.
     */
    public static final float OBJECT_OVERLAP_THRESHOLD = 0.1f;
    @Exclude
    transient CGSize defaultSize;
    @SerializedName("associatedMeasurement")
    public AssociatedWallObjectMeasurements associatedMeasurements = new AssociatedWallObjectMeasurements();
    @SerializedName("size")
    public float[] size = new float[2];
    @SerializedName("startPoint")
    public float[] startPoint = new float[2];
    @SerializedName("doorType")
    WallObjectType doorType;
    @Exclude
    public transient CGPoint startCGPoint;
    /**
     * These three raw values are not transient and so are serialized, unlike measureTop,
     * measureBottom, measureLeft and measureRight below.
     */
    private double measureWidth;
    private double measureHeight;
    private double measureDepth;
    @Exclude
    private transient MTMeasurement top;
    @Exclude
    private transient MTMeasurement bottom;
    @Exclude
    private transient MTMeasurement left;
    @Exclude
    private transient MTMeasurement right;
    @Exclude
    private transient MTMeasurement height;
    @Exclude
    private transient MTMeasurement width;
    /**
     * Held directly: getDepth reads this field, while the other measurement getters read from
     * associatedMeasurements.
     */
    @Exclude
    private transient MTMeasurement depth;
    @Exclude
    private transient boolean redrawWallObject;
    @Exclude
    private transient boolean reDrawInLandscape;
    @Exclude
    private transient boolean reDrawInPortrait;
    @Exclude
    private transient double measureTop;
    @Exclude
    private transient double measureBottom;
    @Exclude
    private transient double measureLeft;
    @Exclude
    private transient double measureRight;
    @Exclude
    private transient Pair<WallObject, MeasurementLabelTouchPosition> objectMeasurementLabelTouchPositionPair;
    /**
     * Distance along the wall in the space that setDistanceFromStartPoint converts from;
     * cloneObjectDistanceFromStartPoint keeps a snapshot of it in the next field.
     */
    @Exclude
    private transient float objectDistanceFromStartPoint;
    @Exclude
    private transient float cloneObjectDistanceFromStartPoint;
    @Exclude
    private transient CGPoint indicatorPosition;
    /**
     * Physical width and height used by getAreaSquareMeters and overwritten by the
     * default-applying measure setters; not transient, so it is serialized.
     */
    CGSize objectSize;
    @Exclude
    private transient RectF objectRect;
    @Exclude
    private transient RectF objectRectForLabels;
    @Exclude
    private transient RectF objectSelectorRect;
    @Exclude
    private transient boolean isObjectTapped;
    @Exclude
    private transient float referenceLengthX;
    @Exclude
    private transient float referenceLengthY;
    /**
     * Both maps are created lazily by their getters, so a null passed to setRectFHashMap becomes a
     * fresh empty map on the next get.
     */
    @Exclude
    private transient Map<MeasurementLabelTouchPosition, RectF> rectFHashMap;
    @Exclude
    private transient Map<MeasurementLabelTouchPosition, CGPoint> wallObjectLabelHashMap;


    /**
     * Replaces selectedWallObject with a new object of the given type at the same start point,
     * carrying over its UUID, tap state, measurements, size and undo manager. The old object is
     * removed from the model before the type is checked, so a type other than opening, passage,
     * window or door throws IllegalStateException after that removal, and nothing is added back.
     */
    @NonNull
    public static WallObject changeWallObjectType(@NonNull String type, @NonNull final WallModel wallModel, @NonNull final WallObject selectedWallObject) {
        if (selectedWallObject instanceof Door) {
            wallModel.deleteDoor((Door) selectedWallObject);
        } else if (selectedWallObject instanceof Window) {
            wallModel.deleteWindow((Window) selectedWallObject);
        } else if (selectedWallObject instanceof Opening) {
            wallModel.deleteOpening((Opening) selectedWallObject);
        } else if (selectedWallObject instanceof Passage) {
            wallModel.deletePassage((Passage) selectedWallObject);
        }

        WallObject wallObject;
        switch (type) {
            case "opening": {
                wallObject = wallModel.createOpening(selectedWallObject.getStartCGPoint());
                break;
            }
            case "passage": {
                wallObject = wallModel.createPassage(selectedWallObject.getStartCGPoint());
                break;
            }
            case "window": {
                wallObject = wallModel.createWindow(selectedWallObject.getStartCGPoint());
                break;
            }
            case "door": {
                wallObject = wallModel.createDoor(selectedWallObject.getStartCGPoint());
                break;
            }
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }

        // setUndoManager runs before the measurement setters below, so any of them that sees a
        // change records an undo entry on the new object.
        wallObject.setUUID(selectedWallObject.getUUID());
        wallObject.setObjectTapped(selectedWallObject.isObjectTapped());
        wallObject.setAssociatedMeasurements(selectedWallObject.getAssociatedMeasurements());
        wallObject.setObjectSize(selectedWallObject.getObjectSize());
        wallObject.setUndoManager(selectedWallObject.getUndoManager());
        wallObject.setHeight(selectedWallObject.getHeight());
        wallObject.setWidth(selectedWallObject.getWidth());
        wallObject.setMeasureWidthValue(selectedWallObject.getMeasureWidth());
        wallObject.setMeasureBottomValue(selectedWallObject.getMeasureBottom());
        wallObject.setMeasureHeightValue(selectedWallObject.getMeasureHeight());
        wallObject.setRight(selectedWallObject.getRight());
        wallObject.setBottom(selectedWallObject.getBottom());
        wallObject.setLeft(selectedWallObject.getLeft());
        wallObject.setTop(selectedWallObject.getTop());
        // Passing true applies the depth default, so a copied depth of zero or less arrives as
        // 0.2.
        wallObject.setMeasureDepth(selectedWallObject.getMeasureDepth(), true);
        wallObject.setDepth(selectedWallObject.getDepth());


        // Whatever is not a Door, Window or Opening can only be a Passage here, because the switch
        // creates exactly those four kinds.
        if (wallObject instanceof Door) {
            wallModel.addDoor((Door) wallObject);
        } else if (wallObject instanceof Window) {
            wallModel.addWindow((Window) wallObject);
        } else if (wallObject instanceof Opening) {
            wallModel.addOpening((Opening) wallObject);
        } else {
            wallModel.addPassage((Passage) wallObject);
        }
        return wallObject;
    }

    /**
     * Deletes each linked MTMeasurement. Entries with no params or no measurement are skipped, and
     * a null collection does nothing.
     */
    private void deleteAssociatedMeasurements() {
        if (associatedMeasurements == null) {
            return;
        }

        for (AssociatedMeasurement associatedMeasurement : associatedMeasurements) {
            final MeasuredElementParams params = associatedMeasurement.getMeasuredElementParams();
            if (params != null && params.getMeasurement() != null) {
                params.getMeasurement().delete();
            }
        }
    }

    /**
     * Only the left edge is checked: startPoint[0] of 0.05 touches, while 0.1 does not. The wall
     * argument matters only for the null check.
     */
    private boolean intersectWithWallSide(@Nullable WallModel current) {
        if (current == null)
            return false;
        float left = rounded(startPoint[0]);
        return left < OBJECT_OVERLAP_THRESHOLD;
    }

    /**
     * The gap between the wall's measured height and the object's upper edge must reach the
     * threshold. For example, height 2.5 with startPoint[1] 0 and size[1] 2.45 leaves 0.05, so it
     * touches. An upper edge above the wall gives a negative gap and also counts.
     */
    private boolean intersectWithWallTop(@Nullable WallModel current) {
        if (current == null)
            return false;
        float top = rounded(startPoint[1] + size[1]);
        return current.getMeasuredHeight() - top < OBJECT_OVERLAP_THRESHOLD;
    }

    /**
     * Axis-aligned rectangle test with strict comparisons, so shared edges do not count: a box
     * from 0 to 1 and one from 1 to 2 give 1 < 1, which is false. Passing this itself returns
     * true, which is why the public checks filter self out first.
     */
    private boolean intersects(@Nullable WallObject other) {
        if (other == null)
            return false;

        if (other == this)
            return true;

        float left = rounded(startPoint[0]);
        float right = rounded(left + size[0]);
        float top = rounded(startPoint[1]);
        float bottom = rounded(top + size[1]);
        float otherLeft = rounded(other.startPoint[0]);
        float otherRight = rounded(otherLeft + other.size[0]);
        float otherTop = rounded(other.startPoint[1]);
        float otherBottom = rounded(otherTop + other.size[1]);

        return left < otherRight && otherLeft < right && otherTop < bottom && top < otherBottom;
    }

    /**
     * Same test with this object's upper edge raised by the threshold. With own top at 0 and
     * height 2, a neighbour starting at 2.05 gives 2.05 < 2.1, so it overlaps.
     */
    private boolean intersectsWallObjectsTop(@Nullable WallObject other) {
        if (other == null)
            return false;

        if (other == this)
            return true;

        float left = rounded(startPoint[0]);
        float right = rounded(left + size[0]);
        float top = rounded(startPoint[1]);
        float bottom = rounded(top + size[1] + OBJECT_OVERLAP_THRESHOLD);
        float otherLeft = rounded(other.startPoint[0]);
        float otherRight = rounded(otherLeft + other.size[0]);
        float otherTop = rounded(other.startPoint[1]);
        float otherBottom = rounded(otherTop + other.size[1]);

        return left < otherRight && otherLeft < right && otherTop < bottom && top < otherBottom;
    }

    /**
     * Same test with the other box moved right by the threshold, both edges, since otherRight is
     * built from the shifted otherLeft. With this right edge at 1, a neighbour starting at 0.95
     * shifts to 1.05 and stays clear; one starting at 0.85 shifts to 0.95 and overlaps.
     */
    private boolean isWallObjectsIntersects(@Nullable WallObject other) {
        if (other == null)
            return false;

        if (other == this)
            return true;

        float left = rounded(startPoint[0]);
        float right = rounded(left + size[0]);
        float top = rounded(startPoint[1]);
        float bottom = rounded(top + size[1]);
        float otherLeft = rounded(other.startPoint[0] + OBJECT_OVERLAP_THRESHOLD);
        float otherRight = rounded(otherLeft + other.size[0]);
        float otherTop = rounded(other.startPoint[1]);
        float otherBottom = rounded(otherTop + other.size[1]);

        return left < otherRight && otherLeft < right && otherTop < bottom && top < otherBottom;
    }

    /**
     * Static forms let the stream lambdas below call the private instance tests with
     * WallObject.this as the first argument.
     */
    public static boolean isNotSelfNonNull(WallObject o1, WallObject o2) {
        return o1.notSelfNonNull(o2);
    }

    public static boolean wallObjectsIntersect(WallObject o1, WallObject o2) {
        return o1.isWallObjectsIntersects(o2);
    }

    public static boolean isOverlapCandidate(WallObject o1, WallObject o2) {
        return o1.notSelfNonNullForOverlaps(o2);
    }

    /**
     * The three self filters are identical: other must be non-null and not equal to this by
     * equals, so an object equal to this is never tested against it.
     */
    private boolean notSelfNonNull(WallObject other) {
        return other != null && !this.equals(other);
    }

    private boolean notSelfNonNullForTop(WallObject other) {
        return other != null && !this.equals(other);
    }

    private boolean notSelfNonNullForOverlaps(WallObject other) {
        return other != null && !this.equals(other);
    }

    public static boolean intersectsObject(WallObject o1, WallObject o2) {
        return o1.intersects(o2);
    }

    public static boolean isNotSelfNonNullForTop(WallObject o1, WallObject o2) {
        return o1.notSelfNonNullForTop(o2);
    }

    public static boolean intersectsObjectTop(WallObject o1, WallObject o2) {
        return o1.intersectsWallObjectsTop(o2);
    }

    /**
     * Rounds the value to five decimal places.
     */
    public static float rounded(float toRound) {
        // The loop leaves d at 100000. A fractional part of 0.5 or more adds one before the int
        // cast truncates. For example, 1.234567 scales to about 123456.7, becomes 123457.7,
        // truncates to 123457 and returns about 1.23457, within float precision.
        int d = 10;
        for (int i = 1; i < 5; i++) {
            d *= 10;
        }
        float result = toRound * d;
        if (result - ((int) result) >= 0.5f) {
            result = result + 1;
        }
        return (int) result / (float) d;
    }

    /**
     * A null collection or a null measurement is ignored without error.
     */
    public void addAssociatedMeasurements(AssociatedMeasurement associatedMeasurement) {
        if (associatedMeasurements != null && associatedMeasurement != null) {
            associatedMeasurements.add(associatedMeasurement);
        }
    }

    public boolean checkOverlapWithWallSide(@Nullable WallModel current) {
        return intersectWithWallSide(current);
    }

    public boolean checkOverlapWithWallTop(@Nullable WallModel current) {
        return intersectWithWallTop(current);
    }

    /**
     * Uses the right-shifted test, so the result depends on the neighbour's side: one to the right
     * must overlap by more than the threshold to count. Returns false for a null wall.
     */
    public boolean checkOverlapping(@Nullable WallModel current) {
        if (current == null) {
            return false;
        }

        return current.getWallObjects()
                .stream()
                .filter(wallObject -> isNotSelfNonNull(WallObject.this, wallObject))
                .anyMatch(wallObject -> wallObjectsIntersect(WallObject.this, wallObject));
    }

    /**
     * Uses the raised-upper-edge test against each other object of the wall; false for a null
     * wall.
     */
    public boolean checkOverlappingTop(@Nullable WallModel current) {
        return current != null && current.getWallObjects()
                .stream()
                .filter(firstObject -> isNotSelfNonNullForTop(WallObject.this, firstObject))
                .anyMatch(wallObject -> intersectsObjectTop(WallObject.this, wallObject));
    }

    /**
     * Snapshot of the current along-wall distance, read back by
     * getCloneObjectDistanceFromStartPoint.
     */
    public void cloneObjectDistanceFromStartPoint() {
        cloneObjectDistanceFromStartPoint = objectDistanceFromStartPoint;
    }

    /**
     * Linked measurements are deleted before the base delete, so they are gone whatever
     * super.delete returns.
     */
    @Override
    public boolean delete() {
        deleteAssociatedMeasurements();
        return super.delete();
    }

    /**
     * Product of objectSize width and height, e.g. 0.9 by 2.11 gives 1.899; zero when no size is
     * set.
     */
    public float getAreaSquareMeters() {
        if (objectSize == null) {
            return 0;
        }
        float area = objectSize.getWidth() * objectSize.getHeight();
        return area;
    }

    public AssociatedWallObjectMeasurements getAssociatedMeasurements() {
        return associatedMeasurements;
    }

    public MTMeasurement getBottom() {
        return associatedMeasurements.getBottom().getMeasurement();
    }

    public float getCloneObjectDistanceFromStartPoint() {
        return cloneObjectDistanceFromStartPoint;
    }

    public CGSize getDefaultSize() {
        return defaultSize;
    }

    public MTMeasurement getDepth() {
        return depth;
    }

    public float getDistanceFromStartPoint() {
        return objectDistanceFromStartPoint;
    }

    /**
     * @return The concrete subtype of the wall object.
     */
    public WallObjectType getDoorType() {
        return doorType;
    }

    public MTMeasurement getHeight() {
        return associatedMeasurements.getHeight().getMeasurement();
    }

    public CGPoint getIndicatorPosition() {
        return indicatorPosition;
    }

    public MTMeasurement getLeft() {
        return associatedMeasurements.getLeft().getMeasurement();
    }

    public double getMeasureBottom() {
        return measureBottom;
    }

    public double getMeasureDepth() {
        return measureDepth;
    }

    public double getMeasureHeight() {
        return measureHeight;
    }

    public double getMeasureLeft() {
        return measureLeft;
    }

    public double getMeasureRight() {
        return measureRight;
    }

    public double getMeasureTop() {
        return measureTop;
    }

    public double getMeasureWidth() {
        return measureWidth;
    }

    public Pair<WallObject, MeasurementLabelTouchPosition> getObjectMeasurementLabelTouchPositionPair() {
        return objectMeasurementLabelTouchPositionPair;
    }

    /**
     * Created on first access. setObjectPosition reads the field directly, so it must be set or
     * fetched here before that call.
     */
    public RectF getObjectRect() {
        if (objectRect == null) {
            objectRect = new RectF();
        }
        return objectRect;
    }

    public RectF getObjectRectForLabels() {
        return objectRectForLabels;
    }

    public RectF getObjectSelectorRect() {
        return objectSelectorRect;
    }

    public CGSize getObjectSize() {
        return objectSize;
    }

    public Map<MeasurementLabelTouchPosition, RectF> getRectFHashMap() {
        if (rectFHashMap == null) {
            rectFHashMap = new HashMap<>();
        }
        return rectFHashMap;
    }

    public float getReferenceLengthX() {
        return referenceLengthX;
    }

    public float getReferenceLengthY() {
        return referenceLengthY;
    }

    public MTMeasurement getRight() {
        return associatedMeasurements.getRight().getMeasurement();
    }

    public float[] getSize() {
        return size;
    }

    public CGPoint getStartCGPoint() {
        return startCGPoint;
    }

    public float[] getStartPoint() {
        return startPoint;
    }

    public MTMeasurement getTop() {
        return associatedMeasurements.getTop().getMeasurement();
    }

    public Map<MeasurementLabelTouchPosition, CGPoint> getWallObjectLabelHashMap() {
        if (wallObjectLabelHashMap == null) {
            wallObjectLabelHashMap = new HashMap<>();
        }
        return wallObjectLabelHashMap;
    }

    public MTMeasurement getWidth() {
        return associatedMeasurements.getWidth().getMeasurement();
    }

    /**
     * Both require startCGPoint to be set.
     */
    public float getX() {
        return startCGPoint.x;
    }

    public float getY() {
        return startCGPoint.y;
    }
    
    /**
     * True if any stored dimension disagrees with its linked measurement by
     * MTMeasurement.isDisproportional. size[0] and size[1] are checked against width and height,
     * startPoint[0] against the right measurement, startPoint[1] against bottom, and the far edges
     * (start plus size) against left and top.
     */
    public boolean hasBracketValues() {
        return MTMeasurement.isDisproportional(size[0], getWidth())
                || MTMeasurement.isDisproportional(size[1], getHeight())
                || MTMeasurement.isDisproportional(startPoint[0], getRight())
                || MTMeasurement.isDisproportional(startPoint[1], getBottom())
                || MTMeasurement.isDisproportional(size[0] + startPoint[0], getLeft())
                || MTMeasurement.isDisproportional(size[1] + startPoint[1], getTop());
    }

    /**
     * Plain strict-edge test with no threshold against each other object; false for a null wall.
     */
    public boolean hasOverlaps(@Nullable WallModel current) {
        return current != null && current.getWallObjects()
                .stream()
                .filter(firstObject -> isOverlapCandidate(WallObject.this, firstObject))
                .anyMatch(wallObject -> intersectsObject(WallObject.this, wallObject));
    }

    public boolean isObjectTapped() {
        return isObjectTapped;
    }

    public void setObjectTapped(boolean objectTapped) {
        isObjectTapped = objectTapped;
    }

    public boolean isReDrawInLandscape() {
        return reDrawInLandscape;
    }

    public void setReDrawInLandscape(boolean reDrawInLandscape) {
        this.reDrawInLandscape = reDrawInLandscape;
    }

    public boolean isReDrawInPortrait() {
        return reDrawInPortrait;
    }

    public void setReDrawInPortrait(boolean reDrawInPortrait) {
        this.reDrawInPortrait = reDrawInPortrait;
    }

    public boolean isRedrawWallObject() {
        return redrawWallObject;
    }

    public void setRedrawWallObject(boolean redrawWallObject) {
        this.redrawWallObject = redrawWallObject;
    }

    /**
     * Null becomes an empty list, so the field is never left null; each call wraps the list in a
     * new AssociatedWallObjectMeasurements.
     */
    public void setAssociatedMeasurements(List<AssociatedMeasurement> associatedMeasurements) {
        if (associatedMeasurements == null) {
            associatedMeasurements = Collections.emptyList();
        }
        this.associatedMeasurements = new AssociatedWallObjectMeasurements(associatedMeasurements);
    }

    /**
     * The side, width and height setters compare by reference with the current linked measurement
     * and record that old one under their code, here 11 for SET_BOTTOM. They then add a new
     * associated measurement built from the argument and the existing collection.
     */
    public void setBottom(MTMeasurement bottom) {
        if (getBottom() == bottom) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set bottom", 11, this.getBottom()));
        }
        addAssociatedMeasurements(AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(MeasuredType.bottom, bottom, MeasuredElementState.measured, getAssociatedMeasurements()));
    }

    /**
     * Unlike the side setters, this stores depth in the field as well as in the collection, and
     * records the old field value.
     */
    public void setDepth(MTMeasurement depth) {
        if (this.depth == depth) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set Depth", 17, this.depth));
        }
        this.depth = depth;
        addAssociatedMeasurements(AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(MeasuredType.depth, this.depth, MeasuredElementState.measured, getAssociatedMeasurements()));
    }

    /**
     * Records no undo entry. The converter maps the distance into startPoint[0], which the overlap
     * tests read.
     */
    public void setDistanceFromStartPoint(float objectDistanceFromStartPoint) {
        this.objectDistanceFromStartPoint = objectDistanceFromStartPoint;
        final CoordinateConverter converter = Measr.uiHelper.getConverter();
        startPoint[0] = converter.toUCFloat(objectDistanceFromStartPoint);
    }

    /**
     * A current distance of exactly 0 is recorded as -1, so undoing restores -1 rather than 0.
     * Undo replays through this method, so each replay records the value it replaces.
     */
    public void setDistanceFromStartPointForUndo(float objectDistanceFromStartPoint) {
        if (this.objectDistanceFromStartPoint == 0) {
            this.objectDistanceFromStartPoint = -1;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set distance from start point", 9, this.objectDistanceFromStartPoint));
        }
        setDistanceFromStartPoint(objectDistanceFromStartPoint);
    }

    /**
     * Code 1 matches SET_WALL_OBJECT_TYPE in UndoEntry. Every recording setter here passes such a
     * literal code, and each must stay in step with its constant.
     */
    public void setDoorType(WallObjectType wallObjectSubtype) {
        if (doorType == wallObjectSubtype) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set object subtype", 1, doorType));
        }
        doorType = wallObjectSubtype;
    }

    public void setHeight(MTMeasurement height) {
        if (getHeight() == height) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set height", 15, this.getHeight()));
        }
        addAssociatedMeasurements(AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(MeasuredType.height, height, MeasuredElementState.measured, getAssociatedMeasurements()));
    }

    public void setIndicatorPosition(CGPoint indicatorPosition) {
        this.indicatorPosition = indicatorPosition;
    }

    public void setLeft(MTMeasurement left) {
        if (getLeft() == left) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set measure left", 12, this.getLeft()));
        }
        addAssociatedMeasurements(AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(MeasuredType.left, left, MeasuredElementState.measured, getAssociatedMeasurements()));
    }

    /**
     * Records under SET_MEASURE_BOTTOM. The matching ...Value variants assign the same fields
     * without recording undo.
     */
    public void setMeasureBottom(double measureBottom) {
        if (this.measureBottom == measureBottom) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set measure bottom", 6, this.measureBottom));
        }
        this.measureBottom = measureBottom;
    }

    public void setMeasureBottomValue(double measureBottom) {
        if (this.measureBottom == measureBottom) {
            return;
        }
        this.measureBottom = measureBottom;
    }

    /**
     * With defaultNeeded, a value of zero or less becomes 0.2 in measureDepth itself, while the
     * undo entry still holds the previous value.
     */
    public void setMeasureDepth(double depthValue, boolean defaultNeeded) {
        if (this.measureDepth == depthValue) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set object depth", 16, this.measureDepth));
        }
        this.measureDepth = depthValue;
        if (defaultNeeded)
            this.measureDepth = depthValue > 0 ? depthValue : 0.2D;
    }

    public void setMeasureDepthValue(double measureDepth) {
        if (this.measureDepth == measureDepth) {
            return;
        }
        this.measureDepth = measureDepth;
    }

    /**
     * measureHeight keeps the raw value. With defaultNeeded, objectSize height gets the value, or
     * for zero or less 1 on a Window and 2.11 otherwise; objectSize must then be set.
     */
    public void setMeasureHeight(double heightValue, boolean defaultNeeded) {
        if (this.measureHeight == heightValue) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set object height", 4, this.measureHeight));
        }
        this.measureHeight = heightValue;
        if (defaultNeeded) {
            double defaultHeight = this instanceof Window ? 1 : 2.11;
            objectSize.setHeight(heightValue > 0 ? heightValue : defaultHeight);
        }
    }

    public void setMeasureHeightValue(double measureHeight) {
        if (this.measureHeight == measureHeight) {
            return;
        }
        this.measureHeight = measureHeight;
    }

    public void setMeasureLeft(double measureLeft) {
        if (this.measureLeft == measureLeft) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set measure left", 7, this.measureLeft));
        }
        this.measureLeft = measureLeft;
    }

    public void setMeasureLeftValue(double measureLeft) {
        if (this.measureLeft == measureLeft) {
            return;
        }
        this.measureLeft = measureLeft;
    }

    public void setMeasureRight(double measureRight) {
        if (this.measureRight == measureRight) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set measure right", 8, this.measureRight));
        }
        this.measureRight = measureRight;
    }

    public void setMeasureRightValue(double measureRight) {
        if (this.measureRight == measureRight) {
            return;
        }
        this.measureRight = measureRight;
    }

    public void setMeasureTop(double measureTop) {
        if (this.measureTop == measureTop) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set measure top", 5, this.measureTop));
        }
        this.measureTop = measureTop;
    }

    public void setMeasureTopValue(double measureTop) {
        if (this.measureTop == measureTop) {
            return;
        }
        this.measureTop = measureTop;
    }

    /**
     * As in setMeasureHeight, objectSize width gets the value, or for zero or less 1 on a Window
     * and 0.9 otherwise. For example, 0 on a door sets width 0.9 while measureWidth stays 0.
     */
    public void setMeasureWidth(double widthValue, boolean defaultNeeded) {
        if (this.measureWidth == widthValue) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set object width", 3, this.measureWidth));
        }
        this.measureWidth = widthValue;

        if (defaultNeeded) {
            double defaultWidth = this instanceof Window ? 1 : 0.9;
            objectSize.setWidth(widthValue > 0 ? widthValue : defaultWidth);
        }
    }

    public void setMeasureWidthValue(double measureWidth) {
        if (this.measureWidth == measureWidth) {
            return;
        }
        this.measureWidth = measureWidth;

    }

    public void setObjectMeasurementLabelTouchPositionPair(Pair<WallObject, MeasurementLabelTouchPosition> objectMeasurementLabelTouchPositionPair) {
        this.objectMeasurementLabelTouchPositionPair = objectMeasurementLabelTouchPositionPair;
    }

    /**
     * Projects a point onto the selected wall and stores its distance from the wall start, capped
     * near the wall end. Unless the position is fixed, the current distance is recorded for undo
     * first.
     */
    public void setObjectPosition(CGPoint point, WallObject selectedWallObject, WallModel selectedLineModel, boolean isObjectPositionFixed) {
        if (!isObjectPositionFixed) {
            setDistanceFromStartPointForUndo(getDistanceFromStartPoint());
        }
        PointF points[] = new PointF[2];
        points[0] = selectedLineModel.getStartPointModel().getCGPointF();
        points[1] = selectedLineModel.getEndPointModel().getCGPointF();
        // Bounding box of the wall's two end points; clamping keeps the point inside it.
        float minX = Math.min(points[0].x, points[1].x);
        float maxX = Math.max(points[0].x, points[1].x);
        float minY = Math.min(points[0].y, points[1].y);
        float maxY = Math.max(points[0].y, points[1].y);
        float additionalSize;

        float x, y;
        x = (float) GeometryUtils.clamp(minX, point.x, maxX);
        y = (float) GeometryUtils.clamp(minY, point.y, maxY);

        // Distance is measured from the wall's start point model, whichever end that is.
        CGVector directionVector = new CGVector(selectedLineModel.getStartPointModel().getCGPointF(), CGPoint.Make(x, y));
        double distance = GeometryUtils.vectorLength(directionVector);
        // The negated test also catches NaN, since NaN > 0 is false; zero or NaN becomes -1.
        if (!(distance > 0)) {
            distance = -1;
        }
        RectF wallObjectSize = objectRect;
        // Doors are anchored at their centre; on a reversed wall the offset points the other way
        if (selectedWallObject instanceof Door)
            additionalSize = (selectedLineModel.getOrientedArc() == selectedLineModel.getWallArc()
                    ? wallObjectSize.width() : -wallObjectSize.width()) / 2;
        else
            additionalSize = wallObjectSize.width();

        // Example with wall length 5 and matching arcs: a window of width 1 at distance 4.6
        // exceeds 5 - 1 = 4 and is set to 4. A door of width 0.9 is capped at 4.55 either way,
        // because on a reversed wall its negative half width is added.
        if (selectedLineModel.getOrientedArc() == selectedLineModel.getWallArc()) {
            if (distance > selectedLineModel.getWallLength() - additionalSize) {
                setDistanceFromStartPoint((float) selectedLineModel.getWallLength() - additionalSize);
            } else {
                setDistanceFromStartPoint((float) distance);
            }
        } else {
            if (distance > selectedLineModel.getWallLength() + additionalSize) {
                setDistanceFromStartPoint((float) selectedLineModel.getWallLength() + additionalSize);
            } else {
                setDistanceFromStartPoint((float) distance);
            }
        }
    }

    public void setObjectRect(RectF objectRect) {
        this.objectRect = objectRect;
    }

    public void setObjectRectForLabels(RectF objectRectForLabels) {
        this.objectRectForLabels = objectRectForLabels;
    }

    public void setObjectSelectorRect(RectF objectSelectorRect) {
        this.objectSelectorRect = objectSelectorRect;
    }

    public void setObjectSize(CGSize objectSize) {
        this.objectSize = objectSize;
    }

    public void setRectFHashMap(HashMap<MeasurementLabelTouchPosition, RectF> rectFHashMap) {
        this.rectFHashMap = rectFHashMap;
    }

    public void setReferenceLengthX(float referenceLengthX) {
        this.referenceLengthX = referenceLengthX;
    }

    public void setReferenceLengthY(float referenceLengthY) {
        this.referenceLengthY = referenceLengthY;
    }

    public void setRight(MTMeasurement right) {
        if (getRight() == right) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set measure right", 13, this.getRight()));
        }
        addAssociatedMeasurements(AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(MeasuredType.right, right, MeasuredElementState.measured, getAssociatedMeasurements()));
    }

    public void setSize(float[] size) {
        this.size = size;
    }

    /**
     * For a door that already has a start point, the comparison point takes the current x with the
     * new y. start.y - (start.y - position.y) is position.y up to float rounding, so only a change
     * in x is seen. The first assignment, with startCGPoint null, records no undo entry; later
     * ones record a copy of the old point.
     */
    public void setStartCGPoint(CGPoint position) {
        CGPoint currentStart = startCGPoint;

        if (this instanceof Door && startCGPoint != null) {
            currentStart = new CGPoint(startCGPoint.x, (startCGPoint.y - (startCGPoint.y - position.y)));
        }

        if (currentStart != null && currentStart.x == position.x && currentStart.y == position.y) {
            return;
        }
        if (undoManager != null && startCGPoint != null) {
            undoManager.record(new UndoEntry(this, "Move object position", 2, startCGPoint.copy()));
        }
        startCGPoint = position;
    }

    public void setStartPoint(float[] startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * Assigns without comparing or recording undo.
     */
    public void setStartPosition(CGPoint position) {
        startCGPoint = position;
    }

    public void setTop(MTMeasurement top) {
        if (getTop() == top) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set top", 10, this.getTop()));
        }
        addAssociatedMeasurements(AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(MeasuredType.top, top, MeasuredElementState.measured, getAssociatedMeasurements()));
    }

    public void setWidth(MTMeasurement width) {
        if (getWidth() == width) {
            return;
        }
        if (undoManager != null) {
            undoManager.record(new UndoEntry(this, "Set width", 14, this.getWidth()));
        }
        addAssociatedMeasurements(AssociatedMeasurement.createAssociatedMeasurementFromMTMeasurement(MeasuredType.width, width, MeasuredElementState.measured, getAssociatedMeasurements()));
    }

    /**
     * Mutates the shared point in place without undo; startCGPoint must be set.
     */
    public void setX(float x) {
        startCGPoint.x = x;
    }

    public void setY(float y) {
        startCGPoint.y = y;
    }


    /**
     * Room left between the object's distance plus |rangeMin| and the wall end. For example, wall
     * length 5, distance 3 and rangeMin -0.5 give 1.5; a negative result means the object would
     * pass the end.
     */
    public double validateObjectPosition(WallModel selectedLineModel, float rangeMin) {
        float distance = getDistanceFromStartPoint() + Math.abs(rangeMin);
        return (selectedLineModel.getWallLength() - (distance));
    }

    @Nullable
    @Override
    public WallObject duplicate() {
        WallObject duplicate = (WallObject) super.duplicate();

        if (duplicate == null) {
            return null;
        }

        // Each linked measurement gets a newly generated UUID and is saved before the duplicate
        // itself is saved. Neither params nor measurement is null-checked here, so every entry
        // must have both.
        if (duplicate.associatedMeasurements != null) {
            for (AssociatedMeasurement measurement : duplicate.associatedMeasurements) {
                MTMeasurement mTMeasurement = measurement.getMeasuredElementParams().getMeasurement();
                mTMeasurement.setUUID(ColorUtils.generateUuid());
                mTMeasurement.save();
            }
        }

        duplicate.save();
        return duplicate;
    }

    /**
     * Undo command: action picks the setter and data[0] holds the value to restore. execute goes
     * through the recording setters, so running an entry records the opposite entry when the
     * target has an undo manager.
     */
    public static class UndoEntry implements UndoManager.Command {

        /**
         * The casts in execute expect the boxed type each setter recorded: Double for measure
         * values, Float for the distance, and otherwise CGPoint, WallObjectType or MTMeasurement.
         */
        private static final int SET_WALL_OBJECT_TYPE = 1;
        private static final int SET_POSITION = 2;
        private static final int SET_MEASURE_WIDTH = 3;
        private static final int SET_MEASURE_HEIGHT = 4;
        private static final int SET_MEASURE_TOP = 5;
        private static final int SET_MEASURE_BOTTOM = 6;
        private static final int SET_MEASURE_LEFT = 7;
        private static final int SET_MEASURE_RIGHT = 8;
        private static final int SET_DISTANCE_FROM_START_POINT = 9;
        private static final int SET_TOP = 10;
        private static final int SET_BOTTOM = 11;
        private static final int SET_LEFT = 12;
        private static final int SET_RIGHT = 13;
        private static final int SET_WIDTH = 14;
        private static final int SET_HEIGHT = 15;
        private static final int SET_MEASURE_DEPTH = 16;
        private static final int SET_DEPTH = 17;

        private final WallObject target;
        private final String actionName;
        private final int action;
        private final Object[] data;

        /**
         * actionName is only returned by getActionName. Dispatch uses action alone, so the label
         * "Set measure left" recorded under code 12 runs setLeft.
         */
        public UndoEntry(WallObject target, String actionName, int action, Object... data) {
            this.target = target;
            this.actionName = actionName;
            this.action = action;
            this.data = data;
        }

        @Override
        public void execute() {
            switch (action) {
                case SET_WALL_OBJECT_TYPE:
                    target.setDoorType((WallObjectType) data[0]);
                    break;
                case SET_POSITION:
                    target.setStartCGPoint((CGPoint) data[0]);
                    break;
                case SET_MEASURE_WIDTH:
                    // Measure width, height and depth are replayed with defaults applied, so a
                    // restored zero resizes objectSize, or sets depth to 0.2.
                    target.setMeasureWidth((Double) data[0], true);
                    break;
                case SET_MEASURE_HEIGHT:
                    target.setMeasureHeight((Double) data[0], true);
                    break;
                case SET_MEASURE_TOP:
                    target.setMeasureTop((Double) data[0]);
                    break;
                case SET_MEASURE_BOTTOM:
                    target.setMeasureBottom((Double) data[0]);
                    break;
                case SET_MEASURE_LEFT:
                    target.setMeasureLeft((Double) data[0]);
                    break;
                case SET_MEASURE_RIGHT:
                    target.setMeasureRight((Double) data[0]);
                    break;
                case SET_DISTANCE_FROM_START_POINT:
                    target.setDistanceFromStartPointForUndo((Float) data[0]);
                    break;
                case SET_TOP:
                    target.setTop((MTMeasurement) data[0]);
                    break;
                case SET_BOTTOM:
                    target.setBottom((MTMeasurement) data[0]);
                    break;
                // Restoring a left or right measurement also resets the along-wall distance to 0,
                // which rewrites startPoint[0] through the converter.
                case SET_LEFT:
                    target.setLeft((MTMeasurement) data[0]);
                    target.setDistanceFromStartPoint(0);
                    break;
                case SET_RIGHT:
                    target.setRight((MTMeasurement) data[0]);
                    target.setDistanceFromStartPoint(0);
                    break;
                case SET_WIDTH:
                    target.setWidth((MTMeasurement) data[0]);
                    break;
                case SET_HEIGHT:
                    target.setHeight((MTMeasurement) data[0]);
                    break;
                case SET_MEASURE_DEPTH:
                    target.setMeasureDepth((Double) data[0], true);
                    break;
                case SET_DEPTH:
                    target.setDepth((MTMeasurement) data[0]);
                    break;
                // Unknown codes do nothing.
                default:
                    break;
            }
        }

        public String getActionName() {
            return actionName;
        }
    }

    /**
     * Orders wall objects by created date, oldest first.
     */
    public static class SortByDate implements Comparator<WallObject> {
        @Override
        public int compare(WallObject obj1, WallObject obj2) {
            return obj1.getCreatedDate().compareTo(obj2.getCreatedDate());
        }
    }
}
