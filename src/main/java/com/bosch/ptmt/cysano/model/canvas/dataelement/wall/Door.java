/*
 * Models a door placed on a wall, loaded, stored and deleted through door-specific Persistence and
 * Provider objects held in static fields. The public (point, undoManager) constructor runs the
 * no-argument constructor first, which sets modelType to "door", and then the private one, which
 * allocates the point and size objects, sets a 0.9 by 2.11 default and assigns a new uuid. Only
 * after that are the point, the OutsideLeftShadow type, the size and the creation time filled in.
 * Static delete, load and duplicate pass a string key and the shared PROVIDER to OverviewItem.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.data.persistence.Persistence;
import com.bosch.ptmt.cysano.data.persistence.PersistenceKt;
import com.bosch.ptmt.cysano.data.persistence.provider.Provider;
import com.bosch.ptmt.cysano.data.persistence.provider.Providers;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;

import java.util.UUID;

import app.util.ColorUtils;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import app.util.UndoManager;

public class Door extends WallObject {
    private static final Persistence<Door> PERSISTENCE = PersistenceKt.getDoorPersistence();
    private static final Provider<Door> PROVIDER = Providers.getDoorProvider();

    /**
     * this(undoManager) first allocates startCGPoint and objectSize. The set calls below would
     * throw NullPointerException without that. objectSize copies defaultSize, the door's default
     * of 0.9 by 2.11 set there.
     */
    public Door(CGPoint point, UndoManager undoManager) {
        this(undoManager);
        this.startCGPoint.set(point);
        this.doorType = WallObjectType.OutsideLeftShadow;
        this.objectSize.set(this.defaultSize);
        this.createdDate = DateUtils.getCurrentDateTime();
    }

    private Door(UndoManager undoManager) {
        this();
        this.startCGPoint = new CGPoint();
        this.undoManager = undoManager;
        this.objectSize = new CGSize();
        this.defaultSize = CGSize.Make(0.9d, 2.11d);
        // Parsing the string from ColorUtils.generateUuid with UUID.fromString and printing it
        // back gives the canonical lowercase form, and throws IllegalArgumentException if the
        // string is not in UUID format.
        this.uuid = UUID.fromString(ColorUtils.generateUuid()).toString();
    }

    public static boolean delete(String str) {
        return OverviewItem.delete(str, PROVIDER);
    }

    @Nullable
    public static Door load(@NonNull String str) {
        return OverviewItem.load(str, PROVIDER);
    }

    @Nullable
    public static Door duplicate(@NonNull String str) {
        return OverviewItem.duplicate(str, PROVIDER);
    }

    @Override
    public Persistence<Door> getPersistence() {
        return PERSISTENCE;
    }

    @Override
    public Provider<Door> getProvider() {
        return PROVIDER;
    }

    @Override
    @Nullable
    public Door duplicate() {
        // The cast narrows whatever the inherited duplicate returns: null passes through, and a
        // copy of any other class raises ClassCastException.
        return (Door) super.duplicate();
    }

    public Door() {
        this.modelType = "door";
    }
}
