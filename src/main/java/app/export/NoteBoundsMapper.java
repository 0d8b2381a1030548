/*
 * Function whose kind picks the mapping: kind 0 takes the sketch out of a sketch holder, and any
 * other kind builds a rectangle from a note's attachable origin point and size.
 */
package app.export;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;

import java.util.function.Function;

public final class NoteBoundsMapper implements Function {
    public final int kind;

    public NoteBoundsMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((SketchHolder) obj).sketch;
            default:
                NoteModel noteModel = (NoteModel) obj;
                return UCRect.Make (noteModel.getAttachableProperties().getOriginUCPoint(), noteModel.getAttachableProperties().getSizeUCSize());
        }
    }
}
