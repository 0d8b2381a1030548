/*
 * Models an opening in a wall, persisted and loaded through the opening Persistence and Provider
 * held in static fields. The public (point, undoManager) constructor runs the no-argument
 * constructor and then the private one, so modelType, the start point and size objects, the
 * default size and the uuid exist before the point and the OutsideRightShadow type are applied.
 * Static delete, load and duplicate pass a string key with the shared PROVIDER to OverviewItem.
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

public class Opening extends WallObject {
    private static final Persistence<Opening> PERSISTENCE = PersistenceKt.getOpeningPersistence();
    private static final Provider<Opening> PROVIDER = Providers.getOpeningProvider();

    public Opening(CGPoint point, UndoManager undoManager) {
        this(undoManager);
        this.startCGPoint.set(point);
        this.doorType = WallObjectType.OutsideRightShadow;
        // This has to come after this(undoManager), which allocated objectSize and set
        // defaultSize; run earlier, set would be called on null.
        this.objectSize.set(this.defaultSize);
        this.modelType = "opening";
        this.createdDate = DateUtils.getCurrentDateTime();
    }

    private Opening(UndoManager undoManager) {
        this();
        this.startCGPoint = new CGPoint();
        this.undoManager = undoManager;
        this.objectSize = new CGSize();
        this.defaultSize = CGSize.Make(0.9d, 2.11d);
        // Passes the same 0.9 and 2.11 that defaultSize was just given, so the recorded width and
        // height use the values the public constructor then copies into objectSize.
        setMeasureWidth(0.9d, true);
        setMeasureHeight(2.11d, true);
        this.uuid = UUID.fromString(ColorUtils.generateUuid()).toString();
    }

    public static boolean delete(String str) {
        return OverviewItem.delete(str, PROVIDER);
    }

    @Nullable
    public static Opening load(@NonNull String str) {
        return OverviewItem.load(str, PROVIDER);
    }

    @Nullable
    public static Opening duplicate(@NonNull String str) {
        return OverviewItem.duplicate(str, PROVIDER);
    }

    @Override
    public Persistence<Opening> getPersistence() {
        return PERSISTENCE;
    }

    @Override
    public Provider<Opening> getProvider() {
        return PROVIDER;
    }

    @Override
    @Nullable
    public Opening duplicate() {
        return (Opening) super.duplicate();
    }

    public Opening() {
        this.modelType = "opening";
    }
}
