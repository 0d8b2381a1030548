/*
 * When a canvas load succeeds, the loaded CanvasModel goes into the shared SketchCanvasHelper, and
 * the canvas layout is sized from the model's raw size. Each sketch reference that is not yet on
 * screen then gets a SketchDrawingElement: the sketch is loaded, its attached pictures and notes
 * are requested, and the element is positioned and added to sketchContainer. After that, loads are
 * started for the canvas's own SolneZa and note references, and a task is posted to the main
 * thread four seconds later. On failure, the helper gets an empty CanvasModel and the error is
 * logged.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.pdf.DispatchConsumer;
import app.geometry.CanvasScaler;
import app.geometry.CoordinateConverter;
import app.measure.MeasureUtils;
import app.markup2.MarkupMode;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.view.ResizableImageView;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;

import java.util.HashMap;

public final class CanvasLoadObserver implements LoadDataObserver {
    public final SketchCanvasHelper canvasHelper;
    public final GenericPersistenceLayer persistenceLayer;
    public final NoteRepository noteRepository;

    public CanvasLoadObserver(SketchCanvasHelper sketchCanvasHelper, GenericPersistenceLayer genericPersistenceLayer, NoteRepository noteRepository) {
        this.canvasHelper = sketchCanvasHelper;
        this.persistenceLayer = genericPersistenceLayer;
        this.noteRepository = noteRepository;
    }

    @Override
    public final void onLoadDataSuccess(DataItem dataItem) {
        // Only the success path detaches the observer; onLoadFailure leaves it registered on the
        // layer.
        this.persistenceLayer.removeLoadDataObserver(this);
        SketchCanvasHelper sketchCanvasHelper = this.canvasHelper;
        // The cast requires the loaded item to be a CanvasModel, otherwise a ClassCastException is
        // thrown. Every later step reads the model from the helper, so it must be installed first.
        sketchCanvasHelper.canvasModel = (CanvasModel) dataItem;
        sketchCanvasHelper.canvasModel.addAttachableElements();
        // One converted size feeds both the ratio helper and the layout params, so view scaling
        // and layout size agree.
        CGSize canvasSize = ((CoordinateConverter) sketchCanvasHelper.coordinateMapper.converter).toCanvasSize(UCSize.Make(sketchCanvasHelper.canvasModel.getRawSize().x, sketchCanvasHelper.canvasModel.getRawSize().y));
        sketchCanvasHelper.ratioHelper.setCanvasSize(canvasSize);
        ViewGroup.LayoutParams layoutParams = sketchCanvasHelper.relativeLayout.getLayoutParams();
        // The int cast truncates fractional pixels: a width of 1023.7 becomes 1023.
        layoutParams.width = (int) canvasSize.getWidth();
        layoutParams.height = (int) canvasSize.getHeight();
        sketchCanvasHelper.relativeLayout.setLayoutParams(layoutParams);
        sketchCanvasHelper.relativeLayout.invalidate();
        sketchCanvasHelper.layoutScrollView();
        CanvasModel canvasModel = sketchCanvasHelper.canvasModel;
        NoteRepository noteRepository = this.noteRepository;
        // A reference already in sketchElements is skipped, so a repeated load does not add a
        // second view for the same sketch.
        if (!canvasModel.getSketchReferences().isEmpty()) {
            for (String str : canvasModel.getSketchReferences()) {
                HashMap<String, SketchDrawingElement> sketchElements = sketchCanvasHelper.sketchElements;
                if (!sketchElements.containsKey(str)) {
                    HashMap<String, MMSketch> sketches = sketchCanvasHelper.sketches;
                    if (str != null) {
                        // A cached sketch is removed and reloaded, so either way the sketch comes
                        // fresh from storage. If the load returns null, no entry remains, and the
                        // sketch-dependent steps below are skipped because sketches.get(str) is
                        // null.
                        if (!sketches.containsKey(str)) {
                            MMSketch sketch = MMSketch.load(str);
                            if (sketch != null) {
                                sketches.put(str, sketch);
                            }
                        } else {
                            // Replace the cached sketch with a fresh copy from storage
                            sketches.remove(str);
                            MMSketch sketch = MMSketch.load(str);
                            if (sketch != null) {
                                sketches.put(str, sketch);
                            }
                        }
                    }
                    (sketchCanvasHelper.currentSketchElement = new SketchDrawingElement(sketchCanvasHelper.context)).setIdentifier(str);
                    sketchCanvasHelper.currentSketchElement.setIsDragEnabled(true);
                    ResizableImageView resizableImageView = new ResizableImageView(sketchCanvasHelper.context);
                    resizableImageView.setColorBorder(sketchCanvasHelper.context.getColor(R.color.colorOnPrimary));
                    resizableImageView.setScrollView(sketchCanvasHelper.scrollView);
                    resizableImageView.setDataItem(sketches.get(str));
                    resizableImageView.setAttachableItemType(MarkupMode.SKETCH);
                    sketchCanvasHelper.currentSketchElement.setId(View.generateViewId());
                    sketchCanvasHelper.currentSketchElement.setDataItem(sketches.get(str));
                    Context context = sketchCanvasHelper.context;
                    MMSketch sketch = sketches.get(str);
                    // The element is captured in a local so that asynchronous picture results stay
                    // bound to this sketch's element, even after currentSketchElement moves on.
                    SketchDrawingElement element = sketchCanvasHelper.currentSketchElement;
                    if (sketch != null && sketch.getAllAttachedSolneZaIds() != null
                            && !sketch.getAllAttachedSolneZaIds().isEmpty()) {
                        for (String solneZaId : sketch.getAllAttachedSolneZaIds()) {
                            // Each picture id gets its own layer and observer, which keeps each
                            // result matched to its sketch. The observer is registered before
                            // getPictureByID is called with that layer.
                            GenericPersistenceLayer layer = new GenericPersistenceLayer<>(MMSolneZa.class);
                            layer.addLoadDataObserver(new SketchPhotoLoadObserver(sketch, sketchCanvasHelper, element, layer, context));
                            MMSolneZa.getPictureByID(solneZaId, layer);
                        }
                    }
                    MMSketch sketch1 = sketches.get(str);
                    SketchDrawingElement element1 = sketchCanvasHelper.currentSketchElement;
                    if (sketch1 != null && sketch1.getAllAttachedNoteIds() != null
                            && !sketch1.getAllAttachedNoteIds().isEmpty()) {
                        for (String noteId : sketch1.getAllAttachedNoteIds()) {
                            // Each attached note id is attached through the helper to this
                            // sketch's element, captured in element1.
                            SketchCanvasHelper.addNoteToSketch(noteId, element1, false, sketchCanvasHelper.context, sketchCanvasHelper, noteRepository);
                        }
                    }
                    sketchCanvasHelper.currentSketchElement.setIdentifier(str);
                    sketchCanvasHelper.sketchContainer.addView(sketchCanvasHelper.currentSketchElement);
                    // An id made only of whitespace is not registered again on the canvas model.
                    if (!str.trim().equals("")) {
                        sketchCanvasHelper.canvasModel.addSketchReferenceId((MMSketch) sketchCanvasHelper.currentSketchElement.getDataItem());
                    }
                    SketchDrawingElement element2 = sketchCanvasHelper.currentSketchElement;
                    CanvasScaler scaler = sketchCanvasHelper.ratioHelper;
                    // The listener, sketch and position are applied only when the sketch loaded.
                    // The sketch's origin is converted to a view point by the ratio helper, which
                    // received the canvas size above.
                    if (sketches.get(str) != null) {
                        element2.setOnViewportChangedListener(new androidx.compose.ui.graphics.colorspace.f_2(element2, 5));
                        MMSketch sketchItem = (MMSketch) element2.getDataItem();
                        element2.setSketch(sketchItem);
                        ViewPositionHelper.applyPosition(element2, scaler.toViewPoint(sketchItem.getOrigin()));
                    }
                    // A missing or empty filename gets a default: canvasIdentifier "abc" gives
                    // "abc.png".
                    if (sketchCanvasHelper.canvasModel.getImageFilename() == null || sketchCanvasHelper.canvasModel.getImageFilename().equals("")) {
                        sketchCanvasHelper.canvasModel.setImageFilename(sketchCanvasHelper.canvasIdentifier + ".png");
                    }
                    // This entry is what makes the containsKey check skip this reference on a
                    // later load.
                    sketchElements.put(str, sketchCanvasHelper.currentSketchElement);
                    new GenericPersistenceLayer<>(CanvasModel.class).addSaveDataObserver(new CanvasSaveObserver());
                }
            }
        }
        CanvasModel canvasModel2 = sketchCanvasHelper.canvasModel;
        if (canvasModel2 != null && canvasModel2.getSolneZaReferences() != null && !canvasModel2.getSolneZaReferences().isEmpty()) {
            // The helper is passed twice, once as the helper and once as the CanvasElementListener
            // that SolneZaConsumer hands to each PhotoLoadObserver.
            canvasModel2.getSolneZaReferences().forEach(new SolneZaConsumer(sketchCanvasHelper, canvasModel2, sketchCanvasHelper));
        }
        CanvasModel canvasModel3 = sketchCanvasHelper.canvasModel;
        if (!canvasModel3.getNoteReferences().isEmpty()) {
            // Each note reference goes to a DispatchConsumer together with the helper and the note
            // repository.
            canvasModel3.getNoteReferences().forEach(new DispatchConsumer(1, sketchCanvasHelper, this.noteRepository));
        }
        // The task runs on the main looper 4000 ms later, whatever thread delivered this callback,
        // and only after all the load requests above have been issued.
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.p_2(this, 13), 4000L);
    }

    @Override
    public final void onLoadFailure(Throwable th) {
        // An empty model takes the place of whatever the helper held, so later reads of
        // canvasModel get a fresh model rather than a previous one.
        this.canvasHelper.canvasModel = new CanvasModel();
        Context context = this.canvasHelper.context;
        int i = SketchCanvasHelper.NONE;
        MeasureUtils.logImportError(th, context, "i");
    }
}
