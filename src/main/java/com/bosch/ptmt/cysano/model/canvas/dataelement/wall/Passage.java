/*
 * Models a passage in a wall and is built and stored the same way as an opening. Persistence and
 * Provider objects for passages are held in static fields, and the no-argument constructor sets
 * modelType to "passage". The private constructor allocates point and size, sets a 0.9 by 2.11
 * default, records a width and height with those values and assigns a new uuid. The public
 * constructor then adds the start point, the OutsideRightShadow type, the size and the creation
 * time.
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

public class Passage extends WallObject {
    private static final Persistence<Passage> PERSISTENCE = PersistenceKt.getPassagePersistence();
    private static final Provider<Passage> PROVIDER = Providers.getPassageProvider();

    public Passage(CGPoint point, UndoManager undoManager) {
        this(undoManager);
        this.startCGPoint.set(point);
        this.doorType = WallObjectType.OutsideRightShadow;
        this.objectSize.set(this.defaultSize);
        // Writes the same value the no-argument constructor already set, so modelType is "passage"
        // on either constructor path.
        this.modelType = "passage";
        this.createdDate = DateUtils.getCurrentDateTime();
    }

    private Passage(UndoManager undoManager) {
        this();
        this.startCGPoint = new CGPoint();
        this.undoManager = undoManager;
        this.objectSize = new CGSize();
        this.defaultSize = CGSize.Make(0.9d, 2.11d);
        setMeasureWidth(0.9d, true);
        setMeasureHeight(2.11d, true);
        this.uuid = UUID.fromString(ColorUtils.generateUuid()).toString();
    }

    public static boolean delete(String str) {
        return OverviewItem.delete(str, PROVIDER);
    }

    @Nullable
    public static Passage load(@NonNull String str) {
        return OverviewItem.load(str, PROVIDER);
    }

    @Nullable
    public static Passage duplicate(@NonNull String str) {
        return OverviewItem.duplicate(str, PROVIDER);
    }

    @Override
    public Persistence<Passage> getPersistence() {
        return PERSISTENCE;
    }

    @Override
    public Provider<Passage> getProvider() {
        return PROVIDER;
    }

    @Override
    @Nullable
    public Passage duplicate() {
        // Narrows the inherited copy to Passage: a null result passes through, and a copy of
        // another class raises ClassCastException.
        return (Passage) super.duplicate();
    }

    public Passage() {
        this.modelType = "passage";
    }
}
