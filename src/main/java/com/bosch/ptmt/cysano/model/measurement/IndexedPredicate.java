/*
 * A single Predicate whose check is picked by the classId given at construction, with each id
 * casting the object to a different type. Id 0 matches null AssociatedMeasurement entries, 1
 * matches records whose sync status is ERROR, 2 matches non-null CGRect values, and any other id
 * matches non-null NoteModel values.
 */
package com.bosch.ptmt.cysano.model.measurement;

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.model.CGRect;

import app.canvas.CanvasSyncRecord;

import java.util.Objects;
import java.util.function.Predicate;

// Predicate whose check is selected by classId.
public final class IndexedPredicate implements Predicate {

    public final int classId;

    public IndexedPredicate(int classId) {
        this.classId = classId;
    }

    @Override
    public final boolean test(Object obj) {
        // An object of the wrong type throws ClassCastException; a null passes the casts for ids 0
        // and 2 and the default, but makes id 1 throw.
        switch (classId) {
            case 0:
                return Objects.isNull((AssociatedMeasurement) obj);
            case 1:
                CanvasSyncRecord canvasSync = (CanvasSyncRecord) obj;
                return canvasSync.getSyncStatus() == CanvasSyncStatusType.ERROR;
            case 2:
                return Objects.nonNull((CGRect) obj);
            default:
                return Objects.nonNull((NoteModel) obj);
        }
    }
}
