package com.bosch.ptmt.cysano.model;

import androidx.annotation.Nullable;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Identifiable;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cysano.app.Measr;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.geometry.CoordinateConverter;
import app.util.UndoManager;

/**
 * A corner point of a sketch, shared by the walls that meet there. Its position is held in CG
 * coordinates; the UC form goes through the app's coordinate converter. Moves are recorded on the
 * undo manager, if the point has one.
 */
public class PointModel {

    private final CGPoint position;
    private final String identifier;
    @Nullable
    private final transient UndoManager undoManager;
    private final List<String> wallIdentifiers = new ArrayList<>();
    private transient boolean highlighted;
    private transient boolean nearby;

    public PointModel(@Nullable CGPoint position, @Nullable UndoManager undoManager) {
        this.position = position != null ? new CGPoint(position.x, position.y) : new CGPoint();
        this.identifier = UUID.randomUUID().toString();
        this.undoManager = undoManager;
    }

    public PointModel(@Nullable CGPoint position) {
        this(position, null);
    }

    /**
     * A copy at the same position with a new identifier, sharing the other's undo manager.
     */
    public PointModel(PointModel other) {
        this(other.position, other.undoManager);
    }

    public PointModel copy() {
        return new PointModel(this);
    }

    private static CoordinateConverter converter() {
        return Measr.uiHelper.getConverter();
    }

    public String getIdentifier() {
        return identifier;
    }

    public CGPoint getPosition() {
        return position;
    }

    public CGPoint getCGPointF() {
        return position;
    }

    public UCPoint getUCPointF() {
        return converter().toUCPoint(position);
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    /**
     * A copy of the position that snapping may move without moving the point.
     */
    public CGPoint getNewSnappingPoint() {
        return new CGPoint(position.x, position.y);
    }

    public void set(CGPoint point) {
        set(point.x, point.y);
    }

    /**
     * An unchanged position records nothing, so no-op moves add no undo entries.
     */
    public void set(float x, float y) {
        if (position.x == x && position.y == y) {
            return;
        }
        if (undoManager != null) {
            final float oldX = position.x;
            final float oldY = position.y;
            undoManager.record(() -> set(oldX, oldY));
        }
        position.set(x, y);
    }

    public void setFromCGPoint(float x, float y) {
        set(x, y);
    }

    public void setFromUCPoint(float x, float y) {
        set(converter().toCGPoint(UCPoint.Make(x, y)));
    }

    /**
     * A new point distance away from this one in the direction angle (radians, 0 along +x).
     */
    public PointModel getPointAlongAxis(double angle, float distance) {
        return new PointModel(position.getPointAlongAxis(angle, distance), undoManager);
    }

    public double distanceToPosition(CGPoint point) {
        return distanceToPosition(point.x, point.y);
    }

    public double distanceToPosition(float x, float y) {
        double dx = x - position.x;
        double dy = y - position.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Records a wall that has this point as one of its ends, by its identifier; a wall is recorded
     * once.
     */
    public void attachWall(Identifiable wall) {
        if (!wallIdentifiers.contains(wall.getId())) {
            wallIdentifiers.add(wall.getId());
        }
    }

    /**
     * The identifiers of the walls that end at this point.
     */
    public List<String> getWallIdentifiers() {
        return wallIdentifiers;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isNearby() {
        return nearby;
    }

    public void setNearby(boolean nearby) {
        this.nearby = nearby;
    }
}
