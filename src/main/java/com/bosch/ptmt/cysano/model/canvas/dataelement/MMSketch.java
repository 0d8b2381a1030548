/*
 * Holds one sketched floor plan: its walls, the ids of attached notes, photo markups and room
 * objects, and view state such as zoom, offsets and tap or drag flags that is never persisted.
 * Walls connect by sharing PointModel objects, so setStartEndPointModels and
 * updateWallPointsOnLoad rebuild that sharing after loading or duplicating. getNextPoint, getPath
 * and mergeWall compare point objects by identity, while checkIfPointIsFree counts by identifier.
 * Static helpers compute floor area, perimeter, volume and gross and net wall area, each giving
 * zero once a wall it considers fails isRoomInfoCalculationAllowed. Attach, detach and edit
 * methods record a SketchUndoEntry before changing the id lists and then notify the fragment
 * callback. saveSketch copies those lists into the persisted references, then saves the sketch and
 * every wall.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import app.measure.SketchHelper;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import com.bosch.ptmt.cysano.wall.WallState;

import app.util.ColorUtils;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import app.util.FileUtils;
import app.util.UndoManager;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Attachable;
import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.data.persistence.Persistence;
import com.bosch.ptmt.cysano.data.persistence.PersistenceKt;
import com.bosch.ptmt.cysano.data.persistence.provider.Provider;
import com.bosch.ptmt.cysano.data.persistence.provider.Providers;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepository;
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject;
import com.github.michaelbull.result.GetKt;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGRect;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.ISketchFragmentCallback;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.sketch.SketchUndoEntry;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;
import com.bosch.ptmt.cysano.ui.view.UCPointSketchBounds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Extends CanvasModel and reads and writes its inherited state directly: rawSize,
 * attachableProperties, undoManager, uuid, modelType and the typed reference map reached through
 * getReferences and addReference.
 */
public class MMSketch extends CanvasModel {

    /**
     * The wall ids of the persisted references map (the stored list itself); empty when there are none.
     */
    public List<String> wallReferences() {
        return getReferences(MMModelType.WALL);
    }
    @Exclude
    private static final String TAG = MMSketch.class.getSimpleName();
    /**
     * Shared by every instance; getPersistence returns PERSISTENCE, and the provider serves
     * getProvider as well as the static load, delete and duplicate helpers.
     */
    private static final Persistence<MMSketch> PERSISTENCE =
            PersistenceKt.getSketchPersistence();
    private static final Provider<MMSketch> PROVIDER = Providers.getSketchProvider();
    /**
     * Wall identifiers held in memory, filled by prepareWall and setStartEndPointModels.
     * saveSketch writes them into the persisted WALL references unless the save follows an
     * initialization. The field is final, so setAllWallReferenceIds refills it in place and anyone
     * holding the list from getAllWallReferenceIds sees the new contents.
     */
    @Exclude
    public final transient List<String> wallIds = new ArrayList<>();
    /**
     * Screen points gathered while drawing: addAllPoints appends, clearAllPoints empties, and
     * getAllPointsToDraw returns this same list.
     */
    @Exclude
    private final transient ArrayList<Point> drawPoints = new ArrayList<>();
    /**
     * Ids of the attached photo markups and notes. Attach and detach methods change these final
     * lists in place, saveSketch mirrors them into the persisted references, and delete walks them
     * to remove the attached items from storage.
     */
    @Exclude
    private final transient List<String> attachedSolneZaIds = new ArrayList<>();
    @Exclude
    private final transient List<String> attachedNoteIds = new ArrayList<>();
    /**
     * Filled only by addAllUniversalRoomObjects and addAllUniversalRoomObject;
     * addUniversalRoomObjectReferenceToSketch changes the persisted references, not this list.
     */
    @Exclude
    private final transient List<UniversalRoomObject> allUniversalRoomObjects = new ArrayList<>();
    /**
     * The three view offsets are final objects. Their setters copy values in with set, so a point
     * obtained from a getter follows later updates.
     */
    @Exclude
    private final transient CGPoint contentOffset;
    @Exclude
    private final transient CGPoint scrollPosition;
    @Exclude
    private final transient CGPoint drawViewPadding;
    /**
     * Last end point placed while drawing. findNearestPoint tests it before any wall point, and
     * when it lies within the search radius plus one it decides the result on its own.
     */
    @Exclude
    public PointModel prevEndPoint;
    @Exclude
    private transient float zoomScale = 1f;
    /**
     * Walls of the sketch, diagonals included. Most queries below iterate this list in order, so
     * answers such as the first free end depend on that order. setWallIds swaps in the caller's
     * list object rather than filling this one.
     */
    @Exclude
    private transient List<WallModel> allWalls = new ArrayList<>();
    @Exclude
    private transient RectF bounds;
    @Exclude
    private transient float screenScale;
    /**
     * Replaced as a whole by setTemporaryDiagonals and kept apart from allWalls, so none of the
     * area, perimeter or topology calculations here include these walls.
     */
    @Exclude
    private transient List<WallModel> temporaryDiagonals = new ArrayList<>();
    @Exclude
    private transient boolean isWallTapped;
    private transient boolean isWallDeleted;
    @Exclude
    private transient boolean isObjectTapped;
    @Exclude
    private transient boolean isWallLabelTapped;
    @Exclude
    private transient boolean isObjectDragged;
    @Exclude
    private transient boolean isWallDragging;
    @Exclude
    private transient boolean isWallDraggingFromCenter;
    private transient boolean isWallObjectLabelTapped;
    /**
     * Used only in findNearestPoint: when set and the search runs in append mode, a point whose
     * wall has both point models set is not returned.
     */
    @Exclude
    private transient boolean isLineDrawnOnCanvas;
    /**
     * Receives the attach, detach and delete notifications. It is called without a null check, so
     * it must be set before any of those methods reaches its notify step.
     */
    @Exclude
    private ISketchFragmentCallback sketchFragmentCallback;
    @Exclude
    private transient String currentState;

    /**
     * Sets the model type, allocates the offset points and a fresh UUID, then runs init, which
     * installs new attachable properties and the default 80 by 80 size.
     */
    public MMSketch() {
        this.modelType = "sketch";
        contentOffset = new CGPoint();
        scrollPosition = new CGPoint();
        drawViewPadding = new CGPoint();
        this.setUUID(ColorUtils.generateUuid());
        this.init();
    }

    /**
     * Shoelace formula over each wall's start and end UC points. Example square
     * (0,0)→(1,0)→(1,1)→(0,1)→(0,0): the x1·y2 terms sum to 0+1+1+0=2, the y1·x2 terms to 0, and
     * |2−0|/2 gives 1. The sum runs over getAllWalls, diagonals included. An open sketch, or any
     * wall failing isRoomInfoCalculationAllowed, returns 0 at once.
     */
    public static float calculateArea(MMSketch usedSketch) {
        float area = 0;
        float reverseArea = 0;
        if (usedSketch.isSketchOpen()) {
            return 0f;
        }
        List<WallModel> allWalls = usedSketch.getAllWalls();
        for (int i = 0, wallsSize = allWalls.size(); i < wallsSize; i++) {
            WallModel wall =
                    allWalls.get(i);
            if (isRoomInfoCalculationAllowed(wall, usedSketch)) {
                PointF point1Cgpoint = wall.getStartPointModel().getUCPointF();
                PointF point2Cgpoint = wall.getEndPointModel().getUCPointF();
                area += point1Cgpoint.x * point2Cgpoint.y;
                reverseArea += point1Cgpoint.y * point2Cgpoint.x;
            } else {
                return 0;
            }
        }
        return Math.abs((area - reverseArea) / 2f);
    }

    /**
     * A wall counts only when measured or proposed, and bracket values stop the calculation unless
     * the in-bracket calculation setting is on. Any single failing wall makes every caller return
     * 0.
     */
    private static boolean isRoomInfoCalculationAllowed(WallModel wall,
                                                        MMSketch usedSketch) {
        return (wall.getWallState().equals(WallState.MEASURED) || wall.getWallState().equals(WallState.PROPOSED)) && (!usedSketch.hasBracketValues() || LocalSettings.getInstance().isInBracketCalculationEnabled());
    }

    /**
     * Sums non-diagonal walls, taking the measured length when positive and the drawn length
     * otherwise. Example: measured 3 and 4 plus an unmeasured wall drawn 2.5 long give 9.5. Unlike
     * calculateArea there is no open-sketch check, and the first disallowed wall yields 0.
     */
    public static float calculatePerimeter(MMSketch usedSketch) {
        float perimeter = 0f;
        List<WallModel> allWallsWithoutDiagonals = usedSketch.getAllWallsWithoutDiagonals();
        for (int i = 0, allWallsWithoutDiagonalsSize = allWallsWithoutDiagonals.size();
             i < allWallsWithoutDiagonalsSize; i++) {
            WallModel wall = allWallsWithoutDiagonals.get(i);
            if (isRoomInfoCalculationAllowed(wall, usedSketch)) {
                perimeter = (float) ((wall.getMeasuredLength() > 0 ? wall.getMeasuredLength() :
                        wall.length()) + perimeter);
            } else {
                return 0f;
            }
        }
        return perimeter;
    }

    /**
     * Floor area times the measured height of the first wall in the list, used as the room height.
     * Example: area 12 and height 2.5 give 30. An open or empty sketch gives 0, and so does any
     * case where calculateArea gives 0.
     */
    public static float calculateVolumeOfRoom(MMSketch measrSketch) {
        float flArea = 0f;
        if (measrSketch.isSketchOpen() || measrSketch.getAllWalls().isEmpty()) {
            return 0f;
        }
        double area = calculateArea(measrSketch);
        WallModel wall = measrSketch.getAllWalls().get(0);
        flArea = (float) (area * wall.getMeasuredHeight());
        return flArea;
    }

    /**
     * Adds length × height for each non-diagonal wall, with the measured length preferred as in
     * calculatePerimeter. Height is used only when dExclusionValue is positive; otherwise each
     * term, and the sum, is 0. Example: walls 4 and 3 long, height 2.5, exclusion 1, give 17.5. A
     * disallowed wall returns 0.
     */
    public static float calculateWallGrossArea(MMSketch model,
                                               double dExclusionValue) {
        float grossArea;
        grossArea = 0f;
        if (!model.getAllWalls().isEmpty()) {
            for (WallModel oneWall : model.getAllWallsWithoutDiagonals()) {
                if (isRoomInfoCalculationAllowed(oneWall, model)) {
                    double w = oneWall.getMeasuredLength() > 0 ? oneWall.getMeasuredLength() :
                            oneWall.length();
                    double h = dExclusionValue > 0.0 ? oneWall.getMeasuredHeight() : 0.0d;
                    grossArea = (float) (grossArea + (w * h));
                } else {
                    return 0f;
                }
            }
        }
        return grossArea;
    }

    /**
     * Covered area is subtracted only when the gross area is positive, and the difference is taken
     * absolute. Example: gross 17.5 and covered 3.9 give 13.6. Covered area larger than gross
     * returns the excess rather than a negative value.
     */
    public static float calculateWallNetArea(MMSketch usedSketch,
                                             double dExclusionValue) {
        float netArea = 0f;
        float wallArea = calculateWallGrossArea(usedSketch, dExclusionValue);
        if (wallArea > 0) {
            float coveredArea = objectCoveredArea(usedSketch);
            netArea = Math.abs(wallArea - coveredArea);
        }
        return netArea;
    }

    // Reuses an already known point object of another wall when a point of the given wall
    // carries the same identifier
    private void checkIfAnyPointsAreDisconnectedWithSameRef(WallModel wall) {
        // Each wall in list order can replace a point of the given wall, so when several walls
        // hold matching identifiers, the last match decides which object the wall ends up sharing.
        for (WallModel otherWall : allWalls) {
            if (otherWall != wall) {
                if (wall.getStartPointModel().getIdentifier().equals(otherWall.getStartPointModel().getIdentifier())
                        && wall.getStartPointModel() != otherWall.getStartPointModel()) {
                    wall.setStartPointModel(otherWall.getStartPointModel());
                }
                if (wall.getEndPointModel().getIdentifier().equals(otherWall.getStartPointModel().getIdentifier())
                        && wall.getEndPointModel() != otherWall.getStartPointModel()) {
                    wall.setEndPointModel(otherWall.getStartPointModel());
                }
                if (wall.getEndPointModel().getIdentifier().equals(otherWall.getEndPointModel().getIdentifier())
                        && wall.getStartPointModel() != otherWall.getEndPointModel()) {
                    wall.setEndPointModel(otherWall.getEndPointModel());
                }
                if (wall.getStartPointModel().getIdentifier().equals(otherWall.getEndPointModel().getIdentifier())
                        && wall.getEndPointModel() != otherWall.getEndPointModel()) {
                    wall.setStartPointModel(otherWall.getEndPointModel());
                }
            }
        }
    }

    // A point is free when exactly one non-diagonal wall uses it
    public boolean checkIfPointIsFree(PointModel point) {
        // Counting goes by identifier, so separate objects with the same identifier count
        // together. A corner used by two walls gives 2 and a point used by none gives 0; neither
        // is free. Diagonals are not counted, so a corner shared by one wall and one diagonal
        // still counts as free.
        int usageCount = 0;
        for (WallModel wall : getAllWallsWithoutDiagonals()) {
            if (wall.getStartPointModel().getIdentifier().equals(point.getIdentifier())) {
                usageCount++;
            }
            if (wall.getEndPointModel().getIdentifier().equals(point.getIdentifier())) {
                usageCount++;
            }
        }
        return usageCount == 1;
    }

    /**
     * Removes both the stored JSON and the note file for each id in the in-memory list, which may
     * differ from the persisted references until the next save.
     */
    private void deleteReferencedNotes() {
        for (String noteId : getAllAttachedNoteIds()) {
            FileUtils.deleteJson("Note", noteId);
            FileUtils.deleteNote(noteId);
        }
    }

    /**
     * Goes through removeSolneZaJson for each in-memory photo markup id.
     */
    private void deleteReferencedPhotoMarkups() {
        for (String solneZaId : getAllAttachedSolneZaIds()) {
            removeSolneZaJson(solneZaId);
        }
    }

    /**
     * Deletes each wall whose identifier is in wallIds, the in-memory list.
     */
    private void deleteReferencedWalls() {
        for (String wallId : getAllWallReferenceIds()) {
            WallModel.delete(wallId);
        }
    }

    /**
     * Matches by object identity, so a different object with the same identifier gives null.
     */
    private PointModel getOtherPoint(WallModel wall, PointModel point) {
        if (wall.getStartPointModel() == point) {
            return wall.getEndPointModel();
        }
        if (wall.getEndPointModel() == point) {
            return wall.getStartPointModel();
        }
        return null;
    }

    /**
     * The start point is preferred; null when neither end is free under checkIfPointIsFree.
     */
    private PointModel getWallFreeEndPoint(WallModel wall) {
        if (checkIfPointIsFree(wall.getStartPointModel())) {
            return wall.getStartPointModel();
        }
        if (checkIfPointIsFree(wall.getEndPointModel())) {
            return wall.getEndPointModel();
        }
        return null;
    }

    private boolean hasBracketsInWallObjects(WallModel wall) {
        return wall.getWallObjects().stream().anyMatch(WallObject::hasBracketValues);
    }

    /**
     * The distance must be strictly above 20, so a segment of exactly 20 is rejected; used by
     * checkIfWallLengthIsValid.
     */
    private boolean isDistanceAcceptable(PointModel startPoint, PointModel endPoint) {
        return endPoint.distanceToPosition(startPoint.getCGPointF().x, startPoint.getCGPointF().y) > 20.0;
    }

    // Tests whether a point next to the wall's center, shifted perpendicular to the wall,
    // lies inside the filled sketch outline
    private boolean isPointInsideFillRegion(WallModel wall) {
        // The sign of the 10-unit offset flips with whether the oriented arc equals the wall arc,
        // so the test point lands on one side of the wall or the other.
        int offset = wall.getOrientedArc() == wall.getWallArc() ? -10 : 10;
        Path path = getPath();
        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);
        // The region is the filled outline from getPath, clipped to the path's own integer bounds
        // so that setPath has a finite clip area.
        Region region = new Region();
        region.setPath(path, new Region((int) pathBounds.left, (int) pathBounds.top,
                (int) pathBounds.right, (int) pathBounds.bottom));
        region.getBounds();
        float orientedArc = (float) wall.getOrientedArc();
        PointF center = wall.getCenterPoint().getCGPointF();
        // The perpendicular direction is 90 degrees in radians plus the oriented arc. Example: arc
        // 0 with equal arcs gives offset −10 and angle π/2, so cos is 0, sin is 1, and the test
        // point is (center.x, center.y − 10).
        double angle = Math.toRadians(90.0) + orientedArc;
        double centerX = center.x;
        double cos = Math.cos(angle);
        double distance = offset;
        float testY = (float) (Math.sin(angle) * distance + center.y);
        wall.getCenterPoint().getCGPointF();
        // Both coordinates are truncated to int before the region lookup, as Region only accepts
        // integer points.
        return region.contains((int) (float) (cos * distance + centerX), (int) testY);
    }

    /**
     * True only when the wall exists and both of its point models are set; findNearestPoint passes
     * a null wall when nothing was near.
     */
    private boolean isWallClosed(WallModel wall) {
        return wall != null && wall.getEndPointModel() != null && wall.getStartPointModel() != null;
    }

    private boolean isWallHasFreePoint(WallModel wall) {
        return checkIfPointIsFree(wall.getStartPointModel()) || checkIfPointIsFree(wall.getEndPointModel());
    }

    /**
     * Overlap means a door shares the window's start point, or the absolute distances from the
     * wall start differ by no more than the window's width. Example: door at 1.0, window at 1.5,
     * width 0.6 gives |1.0−1.5| = 0.5 ≤ 0.6, so overlapped.
     */
    private static boolean isWindowOverlappedWithDoor(Window window,
                                                      WallModel wall) {
        for (Door door : wall.getAllDoors()) {
            if (door.getStartCGPoint().equals(window.getStartCGPoint()) ||
                    Math.abs(Math.abs(door.getDistanceFromStartPoint()) - Math.abs((window.getDistanceFromStartPoint()))) <=
                            Math.abs(window.getObjectRect().width())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the MMSketch model with the given uuid.
     *
     * @return true on success.
     */
    public static boolean delete(@NonNull String uuid) {
        return OverviewItem.delete(uuid, PROVIDER);
    }

    /**
     * Gets a MMSketch model by uuid.
     *
     * @param uuid the item uuid (should not be null);
     * @return a measr sketch model on success, null otherwise.
     */
    @Nullable
    public static MMSketch load(@NonNull String uuid) {
        // Wall lengths are estimated on every successfully loaded sketch before it is returned; a
        // missing sketch is returned as null without that step.
        MMSketch loadedModel = OverviewItem.load(uuid, PROVIDER);
        if(loadedModel != null) {
            SketchHelper.estimateWallLengths(loadedModel);
        }
        return loadedModel;
    }

    /**
     * calculates object covered area to subtract with gross area
     * to give net wall area.
     *
     * @param usedSketch the sketch
     * @return objectCoveredArea
     */
    public static float objectCoveredArea(MMSketch usedSketch) {
        // Sums width × height of every door and window on non-diagonal walls, then subtracts
        // pairwise rectangle overlaps on walls where a window overlaps a door. The totals run
        // across all walls, and the result is objectArea − overlapArea.
        double objectArea = 0;
        float overlapArea = 0;
        boolean isDoorWindowEatedByAnyOtherOuterWall = false;
        // Values are formatted and parsed back with up to four fraction digits, HALF_UP, so each
        // edge coordinate is rounded before widths and heights are taken.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumIntegerDigits(1);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        nf.setMaximumFractionDigits(4);
        for (WallModel wall : usedSketch.getAllWalls()) {
            if (wall != null && !wall.isDiagonal()) {
                List<RectF> rectFList = new ArrayList<>();
                // The overlap flag is reset per wall, so only walls that themselves have a window
                // overlapping a door get the pairwise subtraction.
                isDoorWindowEatedByAnyOtherOuterWall = false;
                for (Door door : wall.getAllDoors()) {
                    // A missing size is written back onto the door itself, so the default persists
                    // on the object after this call.
                    if (door.getObjectSize() == null)
                        // Default door size
                        door.setObjectSize(CGSize.Make(0.9, 2.11));
                    objectArea += door.getObjectSize().getWidth() * door.getObjectSize().getHeight();
                    RectF rectF = new RectF();
                    // The object rectangle is scaled down by 100 before it is compared with the
                    // others.
                    rectF.set(
                            (door.getObjectRect().left / 100.0F
                            ), door.getObjectRect().top / 100.0F,
                            door.getObjectRect().right / 100.0F,
                            door.getObjectRect().bottom / 100.0F);
                    rectFList.add(rectF);
                }
                for (Window window : wall.getAllWindows()) {
                    if (window.getObjectSize() == null)
                        // Default window size
                        window.setObjectSize(CGSize.Make(1.0, 1.0));
                    objectArea += window.getObjectSize().getWidth() * window.getObjectSize().getHeight();
                    RectF rectF = new RectF();
                    rectF.set(
                            (window.getObjectRect().left / 100.0F
                            ), window.getObjectRect().top / 100.0F,
                            window.getObjectRect().right / 100.0F,
                            window.getObjectRect().bottom / 100.0F);
                    rectFList.add(rectF);
                    // Once any window on the wall overlaps a door, the flag stays true for the
                    // remaining windows of that wall.
                    isDoorWindowEatedByAnyOtherOuterWall =
                            isDoorWindowEatedByAnyOtherOuterWall || isWindowOverlappedWithDoor(window, wall);
                }
                if (isDoorWindowEatedByAnyOtherOuterWall) {
                    // Every unordered pair of rectangles is compared once, door with door and
                    // window with window included, not only door with window.
                    for (int rectFLstIndex = 0; rectFLstIndex < rectFList.size();
                         rectFLstIndex++) {
                        RectF rect_1 = rectFList.get(rectFLstIndex);
                        for (int rectFNestedLstIndex = rectFLstIndex + 1; rectFNestedLstIndex < rectFList.size(); rectFNestedLstIndex++) {
                            double width = 0;
                            double height = 0;
                            RectF rect_2 = rectFList.get(rectFNestedLstIndex);
                            try {
                                // The right and bottom edges are clamped to at least 0 before the
                                // left and top edges are subtracted.
                                Number right = nf.parse(nf.format(Math.max(0f,
                                        Math.min(rect_1.right, rect_2.right))));
                                Objects.requireNonNull(right);
                                double w1 = right.doubleValue();
                                Number left = nf.parse(nf.format(Math.max(rect_1.left,
                                        rect_2.left)));
                                Objects.requireNonNull(left);
                                double w2 = left.doubleValue();
                                width = w1 - w2;
                                // Example: rectangles (0,0,1,2) and (0.5,1,1.5,2) give right min 1
                                // − left max 0.5 = 0.5 and bottom min 2 − top max 1 = 1, so 0.5 is
                                // added to the overlap.
                                Number bottom = nf.parse(nf.format(Math.max(0f,
                                        Math.min(rect_1.bottom, rect_2.bottom))));
                                Objects.requireNonNull(bottom);
                                double h1 = bottom.doubleValue();
                                Number top = nf.parse(nf.format(Math.max(rect_1.top,
                                        rect_2.top)));
                                Objects.requireNonNull(top);
                                double h2 = top.doubleValue();
                                height = h1 - h2;
                            } catch (ParseException parseExeption) {
                                // An unparsable value leaves the missing extent at zero
                            }
                            // When parsing failed, or the pair does not overlap, width or height
                            // is 0 or less, so that pair adds nothing.
                            overlapArea = (float) (overlapArea + (Math.max(0, width) *
                                    Math.max(0, height)));
                        }
                    }
                }
            }
        }
        return (float) (objectArea - overlapArea);
    }

    // Keeps the origin of an attached element within the sketch bounds
    private void updateChildOrigin(Attachable attachable) {
        // Bounds are treated as centered on 0, so the allowed range is ±half the width and height.
        // Example: width 10 gives halfWidth 5; x = −6 becomes −4.5 and x = 4.7 becomes 4.5, while
        // x = −4.8 is kept because only values below −5 move.
        UCPointSketchBounds sketchBounds = new UCPointSketchBounds();
        sketchBounds.computeBounds(this);
        float halfWidth = sketchBounds.getWidth() / 2.0F;
        float halfHeight = sketchBounds.getHeight() / 2.0F;
        UCPoint origin = attachable.getAttachableProperties().getOriginUCPoint();
        float x = origin.x;
        float minX = -halfWidth;
        if (x < minX) {
            origin.x = minX + 0.5F;
            attachable.getAttachableProperties().setOriginUCPoint(origin);
        } else if (x + 0.5F > halfWidth) {
            origin.x = halfWidth - 0.5F;
            attachable.getAttachableProperties().setOriginUCPoint(origin);
        }
        float y = origin.y;
        float minY = -halfHeight;
        if (y < minY) {
            origin.y = minY + 0.5F;
            attachable.getAttachableProperties().setOriginUCPoint(origin);
        } else if (y + 0.5F > halfHeight) {
            origin.y = halfHeight - 0.5F;
            attachable.getAttachableProperties().setOriginUCPoint(origin);
        }
    }

    /**
     * Copies the wall's measured length and height into its linked measurement objects, where
     * present, so they agree with the wall before it is saved.
     */
    private void updateMTMeasurement(WallModel wall) {
        if (wall.getMtMeasurementLength() != null) {
            wall.getMtMeasurementLength().setValue(wall.getMeasuredLength());
        }
        if (wall.getMtMeasurementHeight() != null) {
            wall.getMtMeasurementHeight().setValue(wall.getMeasuredHeight());
        }
    }

    public void addAllPoints(Point point) {
        drawPoints.add(point);
    }

    @Deprecated
    public void applyUndoManagerToAllChildren() {
        setUndoManager(getUndoManager());
    }

    /**
     * Loads each attached note and photo markup by id, skipping ids the provider cannot supply,
     * clamps its origin into the sketch bounds and saves it. Photo markups are marked modified
     * before the local save.
     */
    public void assertAttachableElementsPlacedInBounds(NoteRepository noteRepository,
                                                       SolneZaRepository solneZaRepository) {
        Provider<NoteModel> noteProvider = Providers.getNoteProvider();
        for (String id : getAllAttachedNoteIds()) {
            NoteModel provideNote = noteProvider.provide(id);
            if (provideNote != null) {
                updateChildOrigin(provideNote);
                noteRepository.saveLocalNote(provideNote);
            }
        }
        Provider<MMSolneZa> solneZaProvider = Providers.getSolneZaProvider();
        for (String id : getAllAttachedSolneZaIds()) {
            MMSolneZa solneZa = solneZaProvider.provide(id);
            if (solneZa != null) {
                updateChildOrigin(solneZa);
                solneZa.setModified(true);
                solneZaRepository.saveLocalSolneZa(solneZa, false);
            }
        }
    }

    /**
     * Wraps the two screen points in temporary point models so isDistanceAcceptable can measure
     * them; the length is valid only when above 20.
     */
    public boolean checkIfWallLengthIsValid(Point startPoint, Point endPoint) {
        CGPoint sPTemp = new CGPoint(startPoint.x, startPoint.y);
        CGPoint ePTemp = new CGPoint(endPoint.x, endPoint.y);
        PointModel inTemp = new PointModel(sPTemp);
        PointModel enTemp = new PointModel(ePTemp);
        return isDistanceAcceptable(inTemp, enTemp);
    }

    public void clearAllPoints() {
        drawPoints.clear();
    }

    /**
     * Includes diagonals; any wall with a non-zero measured length counts.
     */
    public boolean containsMeasuredWall() {
        return allWalls.stream().anyMatch(wall -> wall.getMeasuredLength() > 0);
    }

    /**
     * The new point is bound to this sketch's current undo manager.
     */
    public PointModel createPointWithPosition(CGPoint pos) {
        return new PointModel(pos, undoManager);
    }

    /**
     * Clears only tapped flags that are set, skipping null doors and windows.
     */
    public void deSelectAllObjects() {
        for (WallModel oneWall : allWalls) {
            for (Door door : oneWall.getAllDoors()) {
                if (door != null && door.isObjectTapped()) {
                    door.setObjectTapped(false);
                }
            }
            for (Window window : oneWall.getAllWindows()) {
                if (window != null && window.isObjectTapped()) {
                    window.setObjectTapped(false);
                }
            }
        }
    }

    public void deSelectAllWalls() {
        for (WallModel oneWall : allWalls) {
            oneWall.setWallTapped(false);
        }
    }

    /**
     * Records undo action 10 with the note before removing its id, then tells the callback with
     * keep-linked set to true. A note that is not attached leaves everything unchanged.
     */
    public void deleteNote(NoteModel note, Boolean fromCanvas) {
        if (attachedNoteIds.contains(note.getUuid())) {
            if (null != undoManager)
                undoManager.record(new SketchUndoEntry(null, this, "Delete note", 10,
                        note));
            attachedNoteIds.remove(note.getUuid());
            sketchFragmentCallback.onNoteDetached(note, true, fromCanvas);
        }
    }

    /**
     * Records undo action 11 when a manager exists and removes the id; the callback is told only
     * when updateUI is true.
     */
    public void deleteSolneZa(MMSolneZa solneZa, boolean updateUI) {
        if (attachedSolneZaIds.contains(solneZa.getUUID())) {
            if (null != undoManager) {
                undoManager.record(new SketchUndoEntry(null, this, "Delete photo markup", 11,
                        solneZa));
            }
            attachedSolneZaIds.remove(solneZa.getUUID());
            if (updateUI) {
                sketchFragmentCallback.onPictureDetached(solneZa);
            }
        }
    }

    /**
     * Records undo action 7 when detaching from a view and 17 otherwise, then removes the id. The
     * callback is called only when removeNoteFromUndoManager is true, passing the keep-linked and
     * wall flags through.
     */
    public void detachNote(NoteModel note, boolean removeNoteFromUndoManager,
                           boolean isAttachedFromView, boolean keepNoteLinkedToDrawPinImageView,
                           boolean isAttachedWall) {
        if (attachedNoteIds.contains(note.getUuid())) {
            if (null != undoManager) {
                if (isAttachedFromView)
                    undoManager.record(new SketchUndoEntry(null, this, "Detach note from sketch"
                            , 7, note));
                else
                    undoManager.record(new SketchUndoEntry(null, this, "Detach note from canvas"
                            , 17, note));
            }
            attachedNoteIds.remove(note.getUuid());
            if (removeNoteFromUndoManager) {
                sketchFragmentCallback.onNoteDetached(note,
                        keepNoteLinkedToDrawPinImageView, isAttachedWall);
            }
        }
    }

    public void detachSolneZa(MMSolneZa solneZa,
                                  boolean removeSolneZaFromUndoManager,
                                  boolean isAttachedFromView, boolean undoSolneza) {
        // Undo action 5 is used for a view detach and 18 otherwise; the callback fires only when
        // removeSolneZaFromUndoManager is true.
        if (attachedSolneZaIds.contains(solneZa.getUUID())) {
            // No undo entry is recorded unless undoSolneza is set, even when an undo manager
            // exists.
            if ((null != undoManager) && (undoSolneza)) {
                if (isAttachedFromView) {
                    undoManager.record(new SketchUndoEntry(null, this,
                            "Detach photo markup", 5,
                            solneZa));
                } else {
                    undoManager.record(new SketchUndoEntry(null, this,
                            "Detach photo markup", 18,
                            solneZa));
                }
            }
            attachedSolneZaIds.remove(solneZa.getUUID());
            if (removeSolneZaFromUndoManager) {
                sketchFragmentCallback.onPictureDetached(solneZa);
            }
        }
    }

    /**
     * Finds the wall point nearest to the given position.
     *
     * @param posX                x of the position to calculate the distance from
     * @param posY                y of the position to calculate the distance from
     * @param nearestDistanceFrom maximum distance of a point to be returned
     * @param newPoint            point that is skipped
     * @param isAppendMode        append mode flag
     * @return the nearest point, or null if no point is close enough.
     */
    public PointModel findNearestPoint(float posX, float posY,
                                       float nearestDistanceFrom, PointModel newPoint,
                                       boolean isAppendMode) {
        PointModel nearestPoint = null;

        WallModel nearestWall = null;
        // The search starts one unit beyond the allowed distance and shrinks to each closer point
        // found; a point lying between the allowed distance and that extra unit is tracked but
        // rejected at the end.
        double lookUpRadiusMax = nearestDistanceFrom + 1f;
        // Check the previous end point first
        if (prevEndPoint != null) {
            double currentDistance = prevEndPoint.distanceToPosition(posX, posY);
            // Example with nearestDistanceFrom 30: prevEndPoint at 30.5 is below 31, so the method
            // returns null without looking at any wall; at 29 it returns prevEndPoint.
            if (currentDistance < lookUpRadiusMax) {
                return currentDistance <= nearestDistanceFrom ? prevEndPoint : null;
            }
        }
        // Strict comparison keeps the earlier of two equally distant points, so list order breaks
        // ties.
        for (WallModel oneWall : allWalls) {
            // Skip the point that is being moved
            if (oneWall.getStartPointModel() != newPoint) {
                double currentDistance = oneWall.getStartPointModel().distanceToPosition(posX,
                        posY);
                if (currentDistance < lookUpRadiusMax) {
                    lookUpRadiusMax = currentDistance;
                    nearestPoint = oneWall.getStartPointModel();
                    nearestWall = oneWall;
                }
            }
            if (oneWall.getEndPointModel() != newPoint) {
                double currentDistance = oneWall.getEndPointModel().distanceToPosition(posX,
                        posY);
                if (currentDistance < lookUpRadiusMax) {
                    lookUpRadiusMax = currentDistance;
                    nearestPoint = oneWall.getEndPointModel();
                    nearestWall = oneWall;
                }
            }
        }
        // The wall of the nearest point is tested here before the distance filter below, so a
        // rejected nearest point still ends the search in append mode.
        if (isLineDrawnOnCanvas && isAppendMode && isWallClosed(nearestWall)) {
            return null;
        }
        // When no point came closer than the starting radius, this condition also produces null.
        if (lookUpRadiusMax > nearestDistanceFrom)
            nearestPoint = null;
        return nearestPoint;

    }

    /**
     * Both getters return the live lists, so changes by callers affect the sketch directly.
     */
    public List<String> getAllAttachedNoteIds() {
        return attachedNoteIds;
    }

    public List<String> getAllAttachedSolneZaIds() {
        return attachedSolneZaIds;
    }

    /**
     * Returns the live list of the room objects placed on this sketch.
     */
    public List<UniversalRoomObject> getAllUniversalRoomObjects() {
        return allUniversalRoomObjects;
    }

    public void addAllUniversalRoomObject(UniversalRoomObject universalRoomObject) {
        allUniversalRoomObjects.add(universalRoomObject);
    }

    /**
     * Loads the room objects this sketch references; ids the repository cannot load are skipped.
     */
    public void addAllUniversalRoomObjects(UniversalRoomObjectRepository universalRoomObjectRepository) {
        // Clears first, so repeated calls rebuild the list from the persisted references rather
        // than appending.
        allUniversalRoomObjects.clear();
        for (String id : getReferences(MMModelType.UNIVERSAL_ROOM_OBJECT)) {
            // GetKt.get yields the success value of the repository result or null on failure, and
            // null entries are skipped.
            UniversalRoomObject roomObject = GetKt.get(universalRoomObjectRepository.getUniversalRoomObject(id));
            if (roomObject != null) {
                allUniversalRoomObjects.add(roomObject);
            }
        }
    }

    public void addWallReferenceToSketch(String wallUuid) {
        addReferenceToSketch(MMModelType.WALL, wallUuid, wallIds);
    }

    public void addSolneZaReferenceToSketch(String solneZaUuid) {
        addReferenceToSketch(MMModelType.PHOTO_MARKUP, solneZaUuid, attachedSolneZaIds);
    }

    public void addNoteReferenceToSketch(String noteUuid) {
        addReferenceToSketch(MMModelType.NOTE, noteUuid, attachedNoteIds);
    }

    /**
     * Room objects have no in-memory id list here, so only the persisted references change.
     */
    public void addUniversalRoomObjectReferenceToSketch(String universalRoomObjectUuid) {
        addReferenceToSketch(MMModelType.UNIVERSAL_ROOM_OBJECT, universalRoomObjectUuid, null);
    }

    /**
     * Adds the id once to the persisted references of the type and to the matching in-memory list,
     * if the type has one.
     */
    private void addReferenceToSketch(MMModelType type, String uuid, List<String> inMemory) {
        if (uuid == null) {
            return;
        }
        // Works on a copy of the stored list, so a duplicate uuid is added neither to the
        // references nor to the in-memory list.
        List<String> ids = new ArrayList<>(getReferences(type));
        if (!ids.contains(uuid)) {
            ids.add(uuid);
        }
        // The references are written back even when the uuid was already present.
        addReference(type, ids);
        if (inMemory != null && !inMemory.contains(uuid)) {
            inMemory.add(uuid);
        }
    }

    /**
     * Collect all the endpoints of all walls
     *
     * @return all endpoints of all the walls
     */
    public List<PointModel> getAllPoints() {
        // Start and end points of every wall, diagonals included, returned in a new LinkedList
        // each call.
        List<PointModel> allPoints = SketchUtils.getStartEndCoordinates(allWalls);
        return new LinkedList<>(allPoints);
    }

    public List<Point> getAllPointsToDraw() {
        return drawPoints;
    }

    public List<String> getAllWallReferenceIds() {
        return wallIds;
    }

    public List<WallModel> getAllWalls() {
        return allWalls;
    }

    /**
     * getAllWallsWithSamePoint
     * Get all walls which is attached with given point model
     *
     * @param removeWallPointFreeEnd1 point 1
     * @param removeWallPointFreeEnd2 point 2
     * @return List<WallModel> wallsWithSamePoint
     */
    public List<WallModel> getAllWallsWithSamePoint(PointModel removeWallPointFreeEnd1,
                                                    PointModel removeWallPointFreeEnd2) {
        // Matches by identity. A wall whose start and end both match is added twice.
        List<WallModel> wallsWithSamePoint = new ArrayList<>();
        for (WallModel wall : getAllWalls()) {
            if (wall.getStartPointModel() == removeWallPointFreeEnd1 || wall.getStartPointModel() == removeWallPointFreeEnd2) {
                wallsWithSamePoint.add(wall);
            }
            if (wall.getEndPointModel() == removeWallPointFreeEnd1 || wall.getEndPointModel() == removeWallPointFreeEnd2) {
                wallsWithSamePoint.add(wall);
            }
        }
        return wallsWithSamePoint;
    }

    /**
     * Builds a new filtered list on each call; changes to it do not reach allWalls.
     */
    public List<WallModel> getAllWallsWithoutDiagonals() {
        return allWalls.stream().filter(wall -> !wall.isDiagonal()).collect(Collectors.toList());
    }

    //
    //  anyFreeEndWallModel
    //
    //  Searches any of the walls with a free end.
    //  The result depends on the order of the walls.
    //
    // first: the free end point
    // second: just the wall
    //
    // returns null if no wall with a free end can be found
    public Pair<PointModel, WallModel> getAnyFreeEndWallModel() {
        // The walls iterated include diagonals, but freeness is counted without them. The start
        // point is tested before the end point, and the first wall in list order wins.
        Pair<PointModel, WallModel> anyFreeEndWall = null;
        for (WallModel wall : getAllWalls()) {
            if (checkIfPointIsFree(wall.getStartPointModel())) {
                anyFreeEndWall = new Pair<>(wall.getStartPointModel(), wall);
                break;
            } else if (checkIfPointIsFree(wall.getEndPointModel())) {
                anyFreeEndWall = new Pair<>(wall.getEndPointModel(), wall);
                break;
            }
        }
        return anyFreeEndWall;
    }

    public RectF getBounds() {
        return bounds;
    }

    /**
     * The rectangle from getRoomCGRect stores the bounding-box center as its origin, so this is
     * the center, not a corner.
     */
    public CGPoint getCenterPointOfRoom() {
        return getRoomCGRect().origin;
    }

    /**
     * Finds a wall, other than the removed one and not yet modified, whose start or end point
     * lies on one of the given points.
     *
     * @param removeWallPointFreeEnd1    point 1
     * @param removeWallPointFreeEnd2    point 2
     * @param removeWall                 the removed wall
     * @param modifiedWalls              walls that are skipped
     * @param getAllWallswithoutmodified walls to search
     * @return the wall and which of its points matched, or null
     */
    public Pair<WallModel,
            String> getConnectedModifiedPoints(PointModel removeWallPointFreeEnd1,
                                               PointModel removeWallPointFreeEnd2,
                                               WallModel removeWall, List<WallModel> modifiedWalls,
                                               List<WallModel> getAllWallswithoutmodified) {
        // Nothing matches unless modifiedWalls and removeWall are both non-null; walls in
        // modifiedWalls and the removed wall itself are skipped.
        for (WallModel wall : getAllWallswithoutmodified) {
            if (modifiedWalls != null &&
                    !modifiedWalls.contains(wall) && removeWall != null) {
                // Positions are compared by exact float equality of CG coordinates, not by point
                // identity, so a point differing in the last digit does not match.
                if ((!(removeWall.getIdentifier().equals(wall.getIdentifier()))) && ((wall.getStartPointModel().getCGPointF().x ==
                        removeWallPointFreeEnd1.getCGPointF().x &&
                        wall.getStartPointModel().getCGPointF().y ==
                                removeWallPointFreeEnd1.getCGPointF().y) ||
                        (wall.getStartPointModel().getCGPointF().x ==
                                removeWallPointFreeEnd2.getCGPointF().x &&
                                wall.getStartPointModel().getCGPointF().y ==
                                        removeWallPointFreeEnd2.getCGPointF().y))) {
                    return new Pair<>(wall, "Start Point");
                } else if ((!(removeWall.getIdentifier().equals(wall.getIdentifier()))) && ((wall.getEndPointModel().getCGPointF().x ==
                        removeWallPointFreeEnd1.getCGPointF().x &&
                        wall.getEndPointModel().getCGPointF().y ==
                                removeWallPointFreeEnd1.getCGPointF().y) ||
                        (wall.getEndPointModel().getCGPointF().x ==
                                removeWallPointFreeEnd2.getCGPointF().x &&
                                wall.getEndPointModel().getCGPointF().y
                                        == removeWallPointFreeEnd2.getCGPointF().y))) {
                    // A start-point match is checked before an end-point match, and the first wall
                    // in list order to match decides the result.
                    return new Pair<>(wall, "End Point");
                }
            }
        }

        return null;
    }

    public CGPoint getContentOffset() {
        return contentOffset;
    }

    public String getCurrentState() {
        return currentState;
    }

    public CGPoint getDrawViewPadding() {
        return drawViewPadding;
    }

    /**
     * Goes through non-diagonal walls in order, adding each free start point and then each free
     * end point.
     */
    public List<PointModel> getFreeEdgePoints() {
        List<PointModel> freeEdgePoints = new ArrayList<>();
        for (WallModel wall : getAllWallsWithoutDiagonals()) {
            if (checkIfPointIsFree(wall.getStartPointModel())) {
                freeEdgePoints.add(wall.getStartPointModel());
            }
            if (checkIfPointIsFree(wall.getEndPointModel())) {
                freeEdgePoints.add(wall.getEndPointModel());
            }
        }
        return freeEdgePoints;
    }

    /**
     * Only an open sketch, with exactly two free points, yields a pair, given in the order
     * getFreeEdgePoints found them; a closed sketch gives null.
     */
    public FreeEndPoints getFreeEndPairs() {
        if (isSketchOpen()) {
            List<PointModel> freePoints = getFreeEdgePoints();
            return new FreeEndPoints(freePoints.get(0), freePoints.get(1));
        } else {
            return null;
        }
    }

    //
    // freeEnd
    //
    // Returns the first wall whose start point is free, or null if there is none.
    //
    public WallModel getFreeEndWallModel() {
        WallModel freeEndWallModel = null;
        for (WallModel wall : getAllWalls()) {
            if (checkIfPointIsFree(wall.getStartPointModel())) {
                freeEndWallModel = wall;
                break;
            }
        }
        return freeEndWallModel;
    }

    public Pair<PointModel, WallModel> getNextPoint(PointModel point, WallModel removeWall) {
        // Walks from the given point to the far end of another non-diagonal wall that holds the
        // same point object. The first such wall in list order is taken; null when removeWall is
        // null or no other wall holds the point.
        if (removeWall == null) return null;
        List<WallModel> getAllWallswithoutmodified = getAllWallsWithoutDiagonals();
        for (WallModel wall : getAllWallswithoutmodified) {
            if (wall != removeWall) {
                if (wall.getStartPointModel() == point) {
                    return new Pair<>(wall.getEndPointModel(),
                            wall);
                } else if (wall.getEndPointModel() == point)
                    return new Pair<>(wall.getStartPointModel(),
                            wall);
            }
        }

        return null;
    }

    /**
     * To get Origin of sketch
     *
     * @return Origin ucpoint
     */
    @Override
    public UCPoint getOrigin() {
        return attachableProperties.getOriginUCPoint();
    }

    /**
     * Like getAnyFreeEndWallModel but skips the given wall. It returns the first other wall with a
     * free point in list order, not the closest.
     */
    public Pair<PointModel, WallModel> getOtherFreeEndWallModel(WallModel model) {
        Pair<PointModel, WallModel> otherFreeEndPointModel = null;
        for (WallModel wall : getAllWalls()) {
            if (model == wall) {
                continue;
            }
            if (checkIfPointIsFree(wall.getStartPointModel())) {
                otherFreeEndPointModel = new Pair<>(wall.getStartPointModel(),
                        wall);
                break;
            } else if (checkIfPointIsFree(wall.getEndPointModel())) {
                otherFreeEndPointModel = new Pair<>(wall.getEndPointModel(),
                        wall);
                break;
            }
        }
        return otherFreeEndPointModel;
    }

    public Path getPath() {
        Path path = new Path();
        // Needs at least one wall; an empty sketch makes get(0) throw. The default start is the
        // first wall's start point.
        WallModel wall = new ArrayList<>(getAllWalls()).get(0);
        Pair<PointModel, WallModel> freeEndWallModel = getAnyFreeEndWallModel();
        PointModel point = wall.getStartPointModel();
        PointModel other = wall.getEndPointModel();
        // For an open sketch the trace starts at a free end, so the chain can run to the other end
        // instead of stopping in the middle.
        if (freeEndWallModel != null) {
            wall = freeEndWallModel.second;
            point = freeEndWallModel.first;
            other = getOtherPoint(freeEndWallModel.second, point);
        }
        // When the free point is not one of that wall's point objects, other is null and an empty
        // path is returned.
        if (other != null) {
            path.moveTo(point.getCGPointF().x,
                    point.getCGPointF().y);
            path.lineTo(other.getCGPointF().x,
                    other.getCGPointF().y);
            Pair<PointModel, WallModel> nextPointToUse = getNextPoint(other, wall);
            // Example closed square A(p0→p1), B(p1→p2), C(p2→p3), D(p3→p0): the path starts at p0,
            // lines to p1, then p2, p3 and p0, and stops when getNextPoint returns A, the start
            // wall. The wall count caps the steps for loops that never return to the start wall.
            int wallCount = getAllWalls().size();
            int currentIndex = 0;
            while (nextPointToUse != null && wall != nextPointToUse.second) {
                if (currentIndex >= wallCount) break;
                else currentIndex++;
                path.lineTo(nextPointToUse.first.getCGPointF().x,
                        nextPointToUse.first.getCGPointF().y);
                nextPointToUse = getNextPoint(nextPointToUse.first, nextPointToUse.second);
            }
            // Closing joins the last point back to the first, so an open sketch is also drawn as a
            // closed outline.
            path.close();
        }
        return path;
    }

    @Override
    public Persistence<MMSketch> getPersistence() {
        return PERSISTENCE;
    }

    @Override
    public Provider<MMSketch> getProvider() {
        return PROVIDER;
    }

    @Override
    public CGPoint getRawSize() {
        // The raw size array holds width and height, returned as an x and y pair.
        return CGPoint.Make(rawSize[0], rawSize[1]);
    }

    public CGRect getRoomCGRect() {
        // With no walls the extremes stay at ±Float.MAX_VALUE, so the center is (0,0) and the size
        // is negative infinity.
        float minX = Float.MAX_VALUE,
                maxX = -Float.MAX_VALUE,
                maxY = -Float.MAX_VALUE,
                minY = Float.MAX_VALUE;

        List<WallModel> wallModelList = getAllWalls();
        for (final WallModel wallModel : wallModelList) {
            final PointF startPoint = wallModel.getStartPointModel().getCGPointF();
            final PointF endPoint = wallModel.getEndPointModel().getCGPointF();
            if (minX > startPoint.x || minX > endPoint.x) {
                minX = Math.min(startPoint.x, endPoint.x);
            }
            if (minY > startPoint.y || minY > endPoint.y) {
                minY = Math.min(startPoint.y, endPoint.y);
            }
            if (maxX < startPoint.x || maxX < endPoint.x) {
                maxX = Math.max(startPoint.x, endPoint.x);
            }
            if (maxY < startPoint.y || maxY < endPoint.y) {
                maxY = Math.max(startPoint.y, endPoint.y);
            }
        }
        // Example: walls spanning x 0 to 4 and y 1 to 3 give origin (2,2) and size (4,2).
        return CGRect.Make(CGPoint.Make(((minX + maxX) / 2), ((minY + maxY) / 2)),
                CGSize.Make(maxX - minX, maxY - minY));
    }

    public float getScreenScale() {
        return screenScale;
    }

    public CGPoint getScrollPosition() {
        return scrollPosition;
    }

    @Override
    public List<String> getSketchReferences() {
        // The only sketch reference a sketch reports is its own uuid.
        return Collections.singletonList(uuid);
    }

    public List<WallModel> getTemporaryDiagonals() {
        return temporaryDiagonals;
    }

    public List<WallModel> getWallForArcDrawing(PointModel anchor, PointModel point, boolean ccw,
                                                boolean isEndPoint) {
        List<WallModel> lstWalls = new ArrayList<>();
        // For an end point every wall touching the point object is returned, and a wall touching
        // it at both ends appears twice. Otherwise only walls starting at the anchor are taken
        // when counter-clockwise, and walls starting at the point when clockwise.
        if (isEndPoint) {
            for (WallModel wall : getAllWalls()) {
                if (wall.getStartPointModel() == point) {
                    lstWalls.add(wall);
                }
                if (wall.getEndPointModel() == point) {
                    lstWalls.add(wall);
                }
            }
        } else {
            for (WallModel wall : getAllWalls()) {
                if ((wall.getStartPointModel() == point && !ccw) || (wall.getStartPointModel() == anchor && ccw)) {
                    lstWalls.add(wall);
                }
            }
        }
        return lstWalls;
    }

    /**
     * Returns the wall's own object for the identifier, preferring the start point;
     * updateConnectedWall uses it to relink walls to one shared object.
     */
    public PointModel getWallPointWithSameRefPoint(WallModel oneWall, PointModel startPoint) {
        if (oneWall.getStartPointModel().getIdentifier().equals(startPoint.getIdentifier())) {
            return oneWall.getStartPointModel();
        } else if (oneWall.getEndPointModel().getIdentifier().equals(startPoint.getIdentifier())) {
            return oneWall.getEndPointModel();
        }
        return null;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    public boolean hasBracketValues() {
        boolean result = false;
        // Precedence groups this as (not proposed and measured length non-zero and not
        // proportional) OR brackets in the wall's doors or windows. Any single wall meeting either
        // condition makes the whole sketch true.
        result = allWalls.stream().anyMatch(wall -> wall.getWallState() != WallState.PROPOSED
                && wall.getMeasuredLength() != 0 && !wall.isProportionalLength()
                || hasBracketsInWallObjects(wall));
        return result;
    }

    public boolean hasSuggestedWallLengths() {
        // Any wall with a positive estimated length counts, diagonals included.
        return allWalls.stream().anyMatch(wall -> wall.getEstimatedLength() > 0);
    }

    /**
     * Explicitly called after construction
     */
    @Override
    public void init() {
        // Properties are replaced before setRawSize runs, because the override writes the size
        // into attachableProperties. The 80 by 80 default applies only when both raw dimensions
        // are zero.
        attachableProperties = new MMAttachableProperties();
        if (this.rawSize[0] == 0 && this.rawSize[1] == 0) {
            this.setRawSize(80f, 80f);
            attachableProperties.setSizeUCSize(UCSize.Make(80, 80));
        }
    }

    public boolean isAttachedSolneZaImageDownloadPending() {
        // Loads each attached photo markup and stops at the first whose cloud image download is
        // still pending; ids that fail to load are skipped.
        for (String solneZaUuid : getAllAttachedSolneZaIds()) {
            MMSolneZa model = MMSolneZa.getSolneZaModel(solneZaUuid);
            if (model != null) {
                if (model.isImageDownloadFromCloudPending()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Accepts distances from 0 inclusive up to NEAR_DISTANCE exclusive, so coincident points
     * qualify here but not in isDistanceWithinLimit.
     */
    public boolean isDistanceLessThanNearDistance(PointModel deletedWallPoint,
                                                  PointModel currentPoint, double NEAR_DISTANCE) {
        double distanceToPint =
                currentPoint.distanceToPosition(deletedWallPoint.getCGPointF().x,
                        deletedWallPoint.getCGPointF().y);
        return distanceToPint < NEAR_DISTANCE && distanceToPint >= 0;
    }

    /**
     * Both bounds are exclusive, so a point at distance 0, such as the same point, never
     * qualifies.
     */
    public boolean isDistanceWithinLimit(PointModel freeEndPoint, PointModel currentPoint,
                                         double distance) {
        double firstDistance =
                currentPoint.distanceToPosition(freeEndPoint.getCGPointF().x, freeEndPoint.getCGPointF().y);
        return firstDistance < distance && firstDistance > 0;
    }

    public boolean isObjectDragged() {
        return isObjectDragged;
    }

    public boolean isObjectTapped() {
        return isObjectTapped;
    }

    /** True while the sketch has no walls. */
    public boolean isEmpty() {
        // A null wall list, possible after setWallIds(null), also counts as empty.
        return getAllWalls() == null || getAllWalls().isEmpty();
    }

    public boolean isSketchOpen() {
        // A closed loop has no free points, so it is not open; a sketch with four free points is
        // not open either.
        return getFreeEdgePoints().size() == 2;
    }

    public boolean isWallDeleted() {
        return isWallDeleted;
    }

    // Wall drag and Tap
    public boolean isWallDragging() {
        return isWallDragging;
    }

    public boolean isWallDraggingFromCenter() {
        return isWallDraggingFromCenter;
    }

    public boolean isWallLabelTapped() {
        return isWallLabelTapped;
    }

    public boolean isWallObjectLabelTapped() {
        return isWallObjectLabelTapped;
    }

    /**
     * Reads each wall's own tapped flag, whereas isWallTapped reads the sketch-level flag set
     * through setWallTapped.
     */
    public boolean isWallSelected() {
        for (WallModel oneWall : allWalls) {
            if (oneWall.isWallTapped()) {
                return true;
            }
        }
        return false;
    }

    public boolean isWallTapped() {
        return isWallTapped;
    }

    /**
     * @param wall  the wall whose free end is merged with another free end
     */
    public PointModel mergeWall(WallModel wall) {
        List<WallModel> allWallsWithoutModified = getAllWalls();
        // Fewer than three walls cannot form a closed room, so nothing is merged.
        if (allWallsWithoutModified.size() < 3) {
            return null;
        }
        // Point objects are relinked by identifier first, so the free-point test below sees the
        // shared objects.
        checkIfAnyPointsAreDisconnectedWithSameRef(wall);
        PointModel freeEndPoint = getWallFreeEndPoint(wall);
        if (freeEndPoint == null)
            return null;
        // The candidate is the first other wall with a free point in list order.
        Pair<PointModel, WallModel> nearestPoint =
                getOtherFreeEndWallModel(wall);
        if (nearestPoint == null)
            return null;
        // Within 100, the wall is attached to the other point, and its free point is replaced by
        // that object so the two walls share it. Example: free ends 60 apart merge and return the
        // shared point; 150 apart do not.
        if (isDistanceLessThanNearDistance(freeEndPoint, nearestPoint.first,
                100)) {
            nearestPoint.first.attachWall(wall);
            if (wall.getStartPointModel() == freeEndPoint) {
                wall.setStartPointModel(nearestPoint.first);
            }
            if (wall.getEndPointModel() == freeEndPoint) {
                wall.setEndPointModel(nearestPoint.first);
            }
            return nearestPoint.first;
        } else {
            // When not merged, walls whose offset test point lies inside the outline are flipped,
            // and null is returned.
            revereWallsIfAntiClockWise();
        }
        return null;
    }

    // Applies the end points of the given wall to the stored wall with the same UUID
    public void modifyWall(WallModel model, PointModel wallPoint) {
        // The loop keeps running after a match, so with duplicate UUIDs the last matching wall is
        // used.
        WallModel globalWall = null;
        for (WallModel wall : getAllWalls()) {
            if (wall != null && model.getUUID().equals(wall.getUUID())) {
                globalWall = wall;
            }
        }
        if (globalWall != null) {
            // The undo entry gets a copy made by a JSON round trip before any point changes, so it
            // holds the old positions. Special float handling lets NaN or infinite values be
            // written, and transient fields are not carried into the copy.
            Gson litle2 =
                    new GsonBuilder().serializeSpecialFloatingPointValues().create();
            WallModel.UndoEntry.setUndoAction(13);
            if (null != undoManager) {
                undoManager.record(new SketchUndoEntry(null, this,
                        "Modify wall", 13,
                        litle2.fromJson(litle2.toJson(globalWall), WallModel.class), wallPoint,
                        WallModel.class));
            }
            // After the stored wall takes the new point objects, every other wall holding a point
            // with the same identifier is switched to those objects.
            globalWall.setEndPointModel(model.getEndPointModel());
            globalWall.setStartPointModel(model.getStartPointModel());
            for (WallModel oneWall : getAllWalls()) {
                if (oneWall != globalWall) {
                    updateConnectedWall(oneWall, model);
                }
            }
            // Every wall's saved start and end points then follow its point models, also where a
            // grouped undo restoring wall after wall relinked a wall restored before.
            getAllWalls().forEach(WallModel::updateWallPoints);
        }
    }

    public void onNoteAttached(NoteModel model, boolean canvasNoteAttach,
                               boolean isAttachedFromView) {
        // Already attached notes are ignored. Undo action 8 marks a view attach and 16 a canvas
        // attach; the callback fires only when canvasNoteAttach is true.
        if (!attachedNoteIds.contains(model.getUuid())) {
            if (null != undoManager) {
                if (isAttachedFromView) {
                    undoManager.record(new SketchUndoEntry(null,
                            this, "Attach note to sketch", 8,
                            model));
                } else {
                    undoManager.record(new SketchUndoEntry(null,
                            this, "Attach note to canvas", 16, model));
                }
            }
            attachedNoteIds.add(model.getUuid());
            if (canvasNoteAttach) {
                sketchFragmentCallback.onNoteAttached(model, isAttachedFromView);
            }
        }
    }

    public void onSolnezaAttached(MMSolneZa solneZa,
                                      boolean isPictureAttached, boolean isAttacheAtElevation
    ) {
        // Undo action 6 marks an elevation attach and 19 a canvas attach; the callback fires only
        // when isPictureAttached is true.
        if (!attachedSolneZaIds.contains(solneZa.getUUID())) {
            if (null != undoManager) {
                if (isAttacheAtElevation) {
                    undoManager.record(new SketchUndoEntry(null, this,
                            "Attach photo markup sketch",
                            6, solneZa));
                } else {
                    undoManager.record(new SketchUndoEntry(null, this,
                            "Attach photo markup canvas", 19, solneZa));
                }
            }
            attachedSolneZaIds.add(solneZa.getUUID());
            if (isPictureAttached) {
                sketchFragmentCallback.onPictureAttached(solneZa, isAttacheAtElevation);
            }
        }
    }

    public void prepareWall(WallModel model1) {
        // The wall is added once by identity, and its identifier is added to wallIds only if
        // missing.
        if (allWalls.contains(model1)) {
            return;
        }
        allWalls.add(model1);
        if (!wallIds.contains(model1.getIdentifier())) {
            wallIds.add(model1.getIdentifier());
        }
    }

    /**
     * The parameter shadows the field; each wall in the given list computes its fields against the
     * sketch's full wall list.
     */
    public void recalculateWallFields(List<WallModel> allWalls) {
        for (WallModel wall : allWalls) {
            wall.calculateWallFields(getAllWalls());
        }
    }

    /**
     * Records undo action 13 with the given wall object as passed, unlike modifyWall, which
     * records a JSON copy.
     */
    public void registerForUndo(WallModel model) {
        if (null != undoManager) {
            undoManager.record(new SketchUndoEntry(null,
                    this, "Modify wall", 13, model, WallModel.class));
        }
    }

    public void revereWallsIfAntiClockWise() {
        List<WallModel> allWallsWithoutModified = getAllWalls();
        for (WallModel wall : allWallsWithoutModified) {
            // Swaps both the point models and the stored float arrays, so the two representations
            // of the wall agree after the flip.
            if (isPointInsideFillRegion(wall)) {
                PointModel tmpPoint = wall.getStartPointModel();
                wall.setStartPointModel(wall.getEndPointModel());
                wall.setEndPointModel(tmpPoint);
                float[] startPoint1 = wall.getStartPoint();
                wall.setStartPoint(wall.getEndPoint());
                wall.setEndPoint(startPoint1);
            }
        }
    }

    /**
     * Saves the MMSketch Model and its walls.
     */
    public void saveSketch(String globalParentUuid, String globalUuid,
                           boolean isSaveAndInitializePerformed, boolean alwaysSave,
                           boolean batchSave) {
        // The modified date is refreshed only when there is something to undo or alwaysSave is
        // set, and the parent's date follows it.
        if ((null != undoManager && undoManager.canUndo()) || alwaysSave) {
            setModifiedDate(DateUtils.getCurrentDateTime());
            CanvasModel.updateParentModifiedDate(globalUuid, globalParentUuid);
        }
        // References are rewritten from the in-memory lists before save so the stored sketch holds
        // the current ids; a save right after initialization keeps the stored references.
        if (!isSaveAndInitializePerformed) {
            addReference(MMModelType.PHOTO_MARKUP, getAllAttachedSolneZaIds());
            addReference(MMModelType.NOTE, getAllAttachedNoteIds());
            addReference(MMModelType.WALL, getAllWallReferenceIds());
        }
        save();
        // Each wall's measurement values are synced before that wall is saved.
        for (WallModel wall : getAllWalls()) {
            updateMTMeasurement(wall);
            wall.saveWall(
                    wall, isSaveAndInitializePerformed,
                    batchSave, false, false,
                    Measr.instance, false
            );
        }
    }

    /**
     * These setters clear and refill the final lists, so references handed out earlier see the new
     * ids.
     */
    public void setAllAttachedNoteIds(List<String> attachedNoteIds) {
        this.attachedNoteIds.clear();
        this.attachedNoteIds.addAll(attachedNoteIds);
    }

    public void setAllAttachedSolneZaIds(List<String> attachedSolneZaIds) {
        this.attachedSolneZaIds.clear();
        this.attachedSolneZaIds.addAll(attachedSolneZaIds);
    }

    public void setAllWallReferenceIds(List<String> ids) {
        this.wallIds.clear();
        this.wallIds.addAll(ids);
    }

    public void setBounds(RectF bounds1) {
        bounds = bounds1;
    }

    public void setContentOffset(CGPoint offset) {
        // Copies the values into the existing point instead of replacing it.
        contentOffset.set(offset);
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public void setDrawViewPadding(CGPoint padding) {
        drawViewPadding.set(padding);
    }

    public void setLineDrawnOnCanvas(boolean lineDrawnOnCanvas) {
        isLineDrawnOnCanvas = lineDrawnOnCanvas;
    }

    public void setObjectDragged(boolean objectDragged) {
        isObjectDragged = objectDragged;
    }

    public void setObjectTapped(boolean objectTapped) {
        isObjectTapped = objectTapped;
    }

    @Override
    public void setOrigin(UCPoint ucPoint) {
        // The old origin is copied into undo action 4 before it is replaced.
        if (null != undoManager)
            undoManager.record(new SketchUndoEntry(null, this, "Set sketch Origin", 4, attachableProperties.getOriginUCPoint().copy()));
        attachableProperties.setOriginUCPoint(ucPoint);
    }

    /**
     * Keeps the raw size array and the attachable size in step.
     */
    @Override
    public void setRawSize(float width, float height) {
        rawSize[0] = width;
        rawSize[1] = height;
        attachableProperties.setSizeUCSize(UCSize.Make(width, height));
    }

    public void setRawSizeWithUndoAction(float rawArrayElementOne, float rawArrayElementTwo) {
        // The old width and height are recorded as undo action 15 before the new size is applied.
        if (null != undoManager)
            undoManager.record(new SketchUndoEntry(null, this, "resize", 15, rawSize[0],
                    rawSize[1]));
        setRawSize(rawArrayElementOne, rawArrayElementTwo);
    }

    public void setScrollPosition(CGPoint offset) {
        scrollPosition.set(offset);
    }

    public void setSketchFragmentCallback(ISketchFragmentCallback sketchFragmentCallback) {
        this.sketchFragmentCallback = sketchFragmentCallback;
    }

    public void setStartEndPointModels(WallModel oneWall, List<PointModel> globalPoints) {
        // Stored UC coordinates are converted to CG points, and an existing point with exactly the
        // same position is reused, so walls meeting at a corner share one object.
        CGPoint startPoint1 =
                Measr.uiHelper.getConverter().toCGPoint(UCPoint.Make(oneWall.startPoint[0], oneWall.startPoint[1]));
        CGPoint endPoint1 =
                Measr.uiHelper.getConverter().toCGPoint(UCPoint.Make(oneWall.endPoint[0], oneWall.endPoint[1]));
        for (PointModel point : globalPoints) {
            // Example: wall A (0,0)-(1,0) creates points at (0,0) and (1,0); wall B (1,0)-(1,1)
            // then reuses the (1,0) point and creates only (1,1).
            if (point.getPosition().x == startPoint1.x && point.getPosition().y == startPoint1.y) {
                point.attachWall(oneWall);
                oneWall.setStartPointModel(point);
            }
            if (point.getPosition().x == endPoint1.x && point.getPosition().y == endPoint1.y) {
                point.attachWall(oneWall);
                oneWall.setEndPointModel(point);
            }
        }
        // New points are created only when no match was found and the wall has no point yet; they
        // are added to globalPoints so later walls can reuse them.
        if (oneWall.getStartPointModel() == null) {
            PointModel pointModel = new PointModel(startPoint1);
            pointModel.attachWall(oneWall);
            globalPoints.add(pointModel);
            oneWall.setStartPointModel(pointModel);
        }
        if (oneWall.getEndPointModel() == null) {
            PointModel pointModel = new PointModel(endPoint1);
            pointModel.attachWall(oneWall);
            globalPoints.add(pointModel);
            oneWall.setEndPointModel(pointModel);
        }
        // Fields are computed against the current wall list before the wall is added to it if
        // missing.
        oneWall.calculateWallFields(getAllWalls());
        if (!allWalls.contains(oneWall)) {
            allWalls.add(oneWall);
            wallIds.add(oneWall.getIdentifier());
        }
    }

    public void setTemporaryDiagonals(WallModel... temporaryDiagonals) {
        // Replaces the whole contents; calling with no arguments empties the list.
        this.temporaryDiagonals.clear();
        this.temporaryDiagonals.addAll(Arrays.asList(temporaryDiagonals));
    }

    @Override
    public void setUndoManager(final @Nullable UndoManager undoManager) {
        super.setUndoManager(undoManager);
        // The guard covers a null wall list, which setWallIds permits.
        if (allWalls != null)
            for (WallModel wall : allWalls) {
                wall.setUndoManager(undoManager);
            }
    }

    public void setWallDeleted(boolean isDeleted) {
        isWallDeleted = isDeleted;
    }

    public void setWallDragging(boolean wallDragging) {
        isWallDragging = wallDragging;
    }

    public void setWallDraggingFromCenter(boolean wallDraggingFromCenter) {
        isWallDraggingFromCenter = wallDraggingFromCenter;
    }

    /**
     * An empty list returns at once; otherwise each wall receives the same measurement and value.
     */
    public void setWallHeight(List<WallModel> wallIds1, MTMeasurement mtMeasurement,
                              double measuredValue) {
        if (wallIds1.isEmpty()) {
            return;
        }
        for (WallModel wallId : wallIds1) {
            wallId.setMtMeasurementHeightFromSketch(mtMeasurement, measuredValue);
        }
    }

    public void setWallIds(List<WallModel> walls) {
        // Assigns the caller's list object directly, so later changes to either list affect the
        // other.
        allWalls = walls;
    }

    public void setWallLabelTapped(boolean isTapped) {
        isWallLabelTapped = isTapped;
    }

    public void setWallObjectLabelTapped(boolean isTapped) {
        isWallObjectLabelTapped = isTapped;
    }

    public void setWallTapped(boolean isTapped) {
        isWallTapped = isTapped;
    }

    public void setZoomScale(float zoomScale1) {
        zoomScale = zoomScale1;
    }

    public boolean shouldMergeWalls(WallModel wall) {
        List<WallModel> allWallsWithoutModified = getAllWalls();
        // Fewer than three walls, or a wall without a free point, never merges.
        if (allWallsWithoutModified.size() < 3) {
            return false;
        }
        PointModel freeEndPoint = getWallFreeEndPoint(wall);
        if (freeEndPoint == null)
            return false;
        // Only an open sketch has a pair of free ends. The wall's own free end is one of the two
        // and lies at distance 0, which the limit excludes, so in effect the other free end must
        // be closer than 100.
        FreeEndPoints freeEndPoints = getFreeEndPairs();
        if (freeEndPoints != null && freeEndPoints.getFirstFreeEndPoint() != null && freeEndPoints.getSecondFreeEndPoint() != null) {
            if (isDistanceWithinLimit(freeEndPoint, freeEndPoints.getSecondFreeEndPoint(),
                    100) || isDistanceWithinLimit(freeEndPoint,
                    freeEndPoints.getFirstFreeEndPoint(), 100)) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    public void unDeleteNote(NoteModel restoreNote) {
        // Already attached notes are ignored; undo action 9 is recorded before re-adding the id,
        // and the callback is told it was not a view attach.
        if (!attachedNoteIds.contains(restoreNote.getUuid())) {
            if (null != undoManager) {
                undoManager.record(new SketchUndoEntry(null, this, "Undelete note", 9,
                        restoreNote));
            }
            attachedNoteIds.add(restoreNote.getUuid());
            sketchFragmentCallback.onNoteAttached(restoreNote, false);
        }
    }

    public void unModifyWall(WallModel modifyingWall) {
        Gson litle2 =
                new GsonBuilder().serializeSpecialFloatingPointValues().create();
        // A JSON copy of the given wall is recorded as undo action 13; unlike modifyWall, no other
        // walls are relinked afterwards.
        WallModel copyToUnModifyWall =
                litle2.fromJson(litle2.toJson(modifyingWall), WallModel.class);
        Log.e(TAG, "modifyWall: " + modifyingWall.getStartPointModel().getCGPointF().toString());
        Log.e(TAG, "modifyWall: " + modifyingWall.getEndPointModel().getCGPointF().toString());
        WallModel.UndoEntry.setUndoAction(13);
        if (null != undoManager) {
            undoManager.record(new SketchUndoEntry(null, this, "unModify wall", 13
                    , copyToUnModifyWall));
        }
        // Every stored wall with the same UUID takes the given wall's point objects.
        for (WallModel wall : getAllWalls()) {
            if (modifyingWall.getUUID().equals(wall.getUUID())) {
                wall.setStartPointModel(modifyingWall.getStartPointModel());
                wall.setEndPointModel(modifyingWall.getEndPointModel());
            }
        }
    }

    public void undeleteSolneZa(MMSolneZa solneZa, boolean canvasAttach) {
        // Undo action 12 is recorded before re-adding the id; onPictureAdded always fires, and
        // onPictureAttached only when canvasAttach is true.
        if (!attachedSolneZaIds.contains(solneZa.getUUID())) {
            if (null != undoManager) {
                undoManager.record(new SketchUndoEntry(null, this, "Undelete photo markup", 12,
                        solneZa));
            }
            attachedSolneZaIds.add(solneZa.getUUID());
            sketchFragmentCallback.onPictureAdded(solneZa);
            if (canvasAttach) {
                sketchFragmentCallback.onPictureAttached(solneZa, false);
            }
        }
    }

    public void updateConnectedWall(WallModel oneWall, WallModel modifyWall) {
        // Each end of oneWall is replaced by modifyWall's object with the same identifier, so both
        // walls share one point.
        if (getWallPointWithSameRefPoint(modifyWall, oneWall.getStartPointModel()) != null) {
            oneWall.setStartPointModel(getWallPointWithSameRefPoint(modifyWall,
                    oneWall.getStartPointModel()));
        }
        if (getWallPointWithSameRefPoint(modifyWall, oneWall.getEndPointModel()) != null) {
            oneWall.setEndPointModel(getWallPointWithSameRefPoint(modifyWall,
                    oneWall.getEndPointModel()));
        }
    }

    public void updateWallPointsOnLoad() {
        // A fresh shared list makes walls connect only by matching positions found during this
        // pass.
        List<PointModel> allPointsOfSketch = new ArrayList<>();
        for (WallModel oneWall : allWalls) {
            setStartEndPointModels(oneWall, allPointsOfSketch);
        }
    }

    /**
     * Duplicates the MMSketch with the given uuid.
     *
     * @param uuid the item uuid (should not be null).
     * @return new MMSketch instance on success, null otherwise.
     */
    @Nullable
    public static MMSketch duplicate(@NonNull String uuid) {
        return OverviewItem.duplicate(uuid, PROVIDER);
    }

    @Override
    public boolean delete() {
        // Walls, photo markups and notes are removed using the in-memory id lists before the
        // sketch itself is deleted.
        deleteReferencedWalls();
        deleteReferencedPhotoMarkups();
        deleteReferencedNotes();
        return super.delete();
    }

    @Override
    @Nullable
    public MMSketch duplicate() {
        MMSketch result = (MMSketch) super.duplicate();
        if (result == null) {
            return null;
        }

        // Walls are loaded from the persisted references, not from allWalls; ids that cannot be
        // loaded or duplicated are skipped.
        List<String> wallIds = new ArrayList<>();
        List walls = new ArrayList<>();
        for (String wallId : getReferences(MMModelType.WALL)) {
            WallModel wall = WallModel.load(wallId);
            if (wall == null) {
                continue;
            }
            MMBaseItem wallDuplicate = wall.duplicate();
            if (wallDuplicate != null) {
                wallIds.add(wallDuplicate.getUUID());
                walls.add(wallDuplicate);
            }
        }

        // The new wall ids go into both the references and the in-memory list, the walls get
        // shared point models, and the undo manager is passed to them.
        result.addReference(MMModelType.WALL, wallIds);
        result.setAllWallReferenceIds(wallIds);
        result.setWallIds(walls);
        result.updateWallPointsOnLoad();
        result.applyUndoManagerToAllChildren();

        List<String> solneZaIds = new ArrayList<>();
        // Each photo markup is copied, and the ids of successful copies replace the duplicate's
        // references and in-memory list before the final save.
        for (String solneZaId : getReferences(MMModelType.PHOTO_MARKUP)) {
            String duplicateId = MMSolneZa.duplicateSolneZa(solneZaId);
            if (duplicateId != null) {
                solneZaIds.add(duplicateId);
            }
        }
        result.addReference(MMModelType.PHOTO_MARKUP, solneZaIds);
        result.setAllAttachedSolneZaIds(solneZaIds);
        result.save();
        return result;
    }

    /**
     * Holds the two free end points of an open sketch in the order getFreeEndPairs found them.
     */
    public static class FreeEndPoints {
        PointModel firstFreeEndPoint;
        PointModel secondFreeEndPoint;

        public FreeEndPoints(PointModel firstFreeEndPoint, PointModel secondFreeEndPoint) {
            this.firstFreeEndPoint = firstFreeEndPoint;
            this.secondFreeEndPoint = secondFreeEndPoint;
        }

        public PointModel getFirstFreeEndPoint() {
            return firstFreeEndPoint;
        }

        public PointModel getSecondFreeEndPoint() {
            return secondFreeEndPoint;
        }
    }
}
