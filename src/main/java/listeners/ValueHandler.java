/*
 * One-argument Kotlin callback with two behaviours chosen by type. Type 0 treats the value as a
 * stroke-width index and applies it to the SolneZaActivity drawing view. Any other type treats the
 * value as a NoteModel and opens it for editing in the SketchFragment.
 */
package listeners;

import app.util.LineIcons;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import com.bosch.ptmt.cysano.ui.widgets.NoteAttachableElements;

import app.sketch.SketchFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueHandler implements Function1 {

    // 0: target is a SolneZaActivity, otherwise a SketchFragment
    public final int type;
    public final Object target;
    public ValueHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (type) {
            case 0 -> {
                SolneZaActivity solneZaActivity = (SolneZaActivity) target;
                Integer num = (Integer) value;
                solneZaActivity.getClass();
                // num indexes LineIcons.strokeWidths; a null throws on unboxing and an out-of-range
                // value throws ArrayIndexOutOfBoundsException.
                int strength = LineIcons.strokeWidths[num.intValue()];
                // Example: an index of 2 applies LineIcons.strokeWidths[2] to the view, while the
                // view model stores the index 2 itself.
                solneZaActivity.binding.getPictureDrawView().setSelectedStrength(strength);
                solneZaActivity.viewModel.setStrengthIndex(num);
                return Unit.INSTANCE;
            }
            default -> {
                SketchFragment sketchFragment = (SketchFragment) target;
                // value must be a NoteModel; it is marked attached before the note elements view is
                // built from it.
                sketchFragment.selectedNote = (NoteModel) value;
                sketchFragment.selectedNote.setAttachedToSketch(true);
                // The view is created after the note is marked attached, so setDataItem receives
                // the attached note.
                sketchFragment.noteElements = new NoteAttachableElements(sketchFragment.requireActivity());
                sketchFragment.noteElements.setDataItem(sketchFragment.selectedNote);
                // selectedSketchElement must be non-null. Its identifier is read before the bottom
                // sheet is dismissed and is then passed to onEditNote.
                String identifier = sketchFragment.selectedSketchElement.getIdentifier();
                sketchFragment.dismissBottomSheet(sketchFragment.noteElements);
                // This is a static field on AbstractBaseActivity, so the pending note UUID is
                // visible outside this fragment.
                AbstractBaseActivity.pendingNoteUuid = sketchFragment.selectedNote.getUuid();
                sketchFragment.viewModel.onEditNote(sketchFragment.selectedNote, sketchFragment.canvasUuid, sketchFragment.projectUuid, identifier);
                // This branch returns null, unlike type 0, which returns Unit.INSTANCE.
                return null;
            }
        }
    }
}
