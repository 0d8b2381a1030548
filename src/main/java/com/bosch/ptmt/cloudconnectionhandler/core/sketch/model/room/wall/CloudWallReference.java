/*
 * Groups the objects attached to one wall (doors, windows, breakthroughs, sockets and universal
 * wall objects), each kept as its own list. CloudWallModel holds one instance of this in its
 * references field.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall;

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudDoorModel;
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudUniversalWallObject;
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudWindowModel;

import java.util.List;

/**
 * There is no constructor, so all five lists start as null rather than empty. Callers must check
 * for null before iterating any of them.
 */
public class CloudWallReference {

    protected List<CloudDoorModel> doors;
    protected List<CloudWindowModel> windows;
    /**
     * Despite their singular names, breakthrough and socket hold lists of any length, just like
     * the other fields.
     */
    protected List<CloudBreakthroughModel> breakthrough;
    protected List<CloudSocketModel> socket;
    protected List<CloudUniversalWallObject> wallObjects;

    public List<CloudDoorModel> getDoors() {
        return doors;
    }

    public void setDoors(List<CloudDoorModel> doors) {
        this.doors = doors;
    }

    public List<CloudWindowModel> getWindows() {
        return windows;
    }

    public void setWindows(List<CloudWindowModel> windows) {
        this.windows = windows;
    }

    public List<CloudBreakthroughModel> getBreakthrough() {
        return breakthrough;
    }

    public void setBreakthrough(List<CloudBreakthroughModel> breakthrough) {
        this.breakthrough = breakthrough;
    }

    public List<CloudSocketModel> getSocket() {
        return socket;
    }

    public void setSocket(List<CloudSocketModel> socket) {
        this.socket = socket;
    }

    public List<CloudUniversalWallObject> getWallObjects() {
        return wallObjects;
    }

    /**
     * Setters store the given list itself and getters return it as-is, so changes made through
     * either reference show up in this object.
     */
    public void setWallObjects(List<CloudUniversalWallObject> wallObjects) {
        this.wallObjects = wallObjects;
    }
}
