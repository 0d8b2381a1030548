/*
 * Static canvas helpers: sizing the canvas view and its free-space locator from the model's raw
 * size, collecting the bounds of sketches, photo markups and notes already on a canvas, fitting
 * the scroll viewport to its tiles, and default element sizes. Both bounds lists come from one
 * shared stream pipeline; the CG variant maps each UC rect through the given coordinate system.
 * setCanvasSize casts the provider's coordinate system to MMAbsoluteCoordinateSystem, so it
 * requires that implementation.
 */
package com.bosch.ptmt.cysano.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.coordinate.ICoordinateSystem;
import com.bosch.ptmt.cysano.coordinate.MMAbsoluteCoordinateSystem;
import com.bosch.ptmt.cysano.coordinate.MMCoordinateSystemProvider;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.model.CGRect;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.ui.sketch.FreeSpaceLocator;
import com.bosch.ptmt.cysano.ui.view.CGPointSketchBounds;
import com.github.michaelbull.result.Result;
import com.moagrius.widget.ScalingScrollView;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CanvasUtils {

    public static final int DEFAULT_CANVAS_UC_SIZE = 27;
    public static final int DEFAULT_NUMBER_OF_TILES_TO_EXPAND = 6;
    /**
     * getMaxScale converts this value as dp.
     */
    public static final int DRAWING_CANVAS_UC_SIZE = 80;

    private CanvasUtils() {
        //static class
    }

    /**
     * Converts the raw model size to CG, resizes both the view and the absolute coordinate system
     * to it, then gives the locator a smaller area.
     */
    public static void setCanvasSize(CanvasModel canvasModel, View canvas, MMCoordinateSystemProvider mmCSProvider,
                                     FreeSpaceLocator emptySpaceLocator) {
        CGSize canvasSizeInCG = mmCSProvider.getCoordinateSystem()
                .getCGSize(UCSize.Make(canvasModel.getRawSize().x, canvasModel.getRawSize().y));
        ViewUtils.updateViewSize(canvas, (int) canvasSizeInCG.getWidth(), (int) canvasSizeInCG.getHeight());
        ((MMAbsoluteCoordinateSystem) mmCSProvider.getCoordinateSystem()).setSize(canvasSizeInCG);

        // The same amount comes off both axes: border plus twice the left padding. Example:
        // 1000x800 CG, border 10, padding 20 gives 50, so the locator gets 950x750.
        int borderSize = canvas.getResources().getDimensionPixelSize(R.dimen.border_size) + (canvas.getPaddingLeft() * 2);
        emptySpaceLocator.setCanvasSize(
                CGSize.Make(canvasSizeInCG.getWidth() - borderSize,
                        canvasSizeInCG.getHeight() - borderSize));
    }

    private static Stream<UCRect> getElementUCBounds(
            final CanvasModel canvasModel,
            final ICoordinateSystem coordinateSystem,
            String currentElementId,
            NoteRepository noteRepository,
            SketchRepository sketchRepository) {

        // A null model yields an empty stream, so both public bounds lists come back empty.
        if (canvasModel == null) {
            return Stream.empty();
        }
        // Each reference list skips currentElementId so that element is left out of the result;
        // references whose model lookup gives null are dropped.
        Stream<UCRect> sketchesRectList = canvasModel.sketchReferences().stream()
                .filter(sketchUUID -> !sketchUUID.equals(currentElementId))
                .map(sketchUUID -> sketchRepository.getLocalSketch(sketchUUID).component1())
                .filter(Objects::nonNull)
                .map((MMSketch sktech) -> {
                    // The origin is already in UC; the size comes from a SketchCGViewport over the
                    // sketch and is converted from CG to UC.
                    UCSize elementUCSize = coordinateSystem.getUCSize(getSketchCGSize(sktech));
                    return UCRect.Make(Objects.requireNonNull(sktech).getOrigin(), elementUCSize);
                });

        Stream<UCRect> solneZaRectList = canvasModel.solneZaReferences().stream()
                .filter(solneZaUUID -> !solneZaUUID.equals(currentElementId))
                .map(MMSolneZa::getSolneZaModel)
                .filter(Objects::nonNull)
                .map(solneZaModel -> UCRect.Make(Objects.requireNonNull(solneZaModel).getOrigin(),
                        solneZaModel.getAttachableProperties().getSizeUCSize()));

        //Note sub item used to reserve the positions
        Stream<UCRect> noteRectList = canvasModel.noteReferences().stream()
                .filter(noteUUID -> !noteUUID.equals(currentElementId))
                .map(noteRepository::getLocalNote)
                .map(Result::component1)
                .filter(Objects::nonNull)
                .map(note -> UCRect.Make(note.getAttachableProperties().getOriginUCPoint(),
                        note.getAttachableProperties().getSizeUCSize()));

        // The streams are lazy, so no lookup runs until a caller collects; results are ordered
        // sketches, then photo markups, then notes.
        Stream<UCRect> stream1 = Stream.concat(sketchesRectList, solneZaRectList);
        return Stream.concat(stream1, noteRectList);
    }

    public static List<UCRect> getElementsUCBounds(CanvasModel canvasModel, ICoordinateSystem coordinateSystem, String id, NoteRepository noteRepository, SketchRepository sketchRepository) {
        return getElementUCBounds(canvasModel, coordinateSystem, id, noteRepository, sketchRepository).collect(Collectors.toList());
    }

    /**
     * Returns the same elements as getElementsUCBounds, each converted to CG by the given
     * coordinate system.
     */
    public static List<CGRect> getElementsCGBounds(CanvasModel canvasModel ,ICoordinateSystem mmCoordinateSystem, String id, NoteRepository noteRepository, SketchRepository sketchRepository) {
        return getElementUCBounds(canvasModel, mmCoordinateSystem, id, noteRepository, sketchRepository)
                .map(mmCoordinateSystem::getCGRect)
                .collect(Collectors.toList());
    }

    /**
     * Measures the sketch through a fresh SketchCGViewport.
     */
    public static CGSize getSketchCGSize(MMSketch mmSketch) {
        CGPointSketchBounds sketchCGViewport = new CGPointSketchBounds();
        sketchCGViewport.computeBounds(mmSketch);
        return CGSize.Make(sketchCGViewport.getWidth(), sketchCGViewport.getHeight());
    }

    public static void centerViewportToFitContent(ScalingScrollView sketchScroller, ConstraintLayout playground) {
        // Does nothing if either view is null.
        if (sketchScroller == null || playground == null) {
            return;
        }
        sketchScroller.runWithoutConstraints(() -> {
            // The untransformed bounding rectangle of the inner tiles.
            Rect tilesBounds = new Rect(0, 0, 0, 0);

            // Calculate the tile bounds by accumulating the coordinates of
            // their bounds
            for (int index = 0; index < playground.getChildCount(); index++) {
                View tile = playground.getChildAt(index);
                // The starting rect is empty, so the first union replaces it; the bounds cover
                // only the tiles, not the origin, and stay empty with no children.
                tilesBounds.union(tile.getLeft(), tile.getTop(), tile.getRight(), tile.getBottom());
            }

            // The larger content side is fitted into the smaller viewport side, so the content
            // fits on both axes.
            float viewportMinDim = Math.min(sketchScroller.getWidth(), sketchScroller.getHeight());
            float playgroundMargin = 2 * playground.getLeft();

            float contentWidth = playgroundMargin + tilesBounds.width();
            float contentHeight = playgroundMargin + tilesBounds.height();
            float contentMaxDim = Math.max(contentWidth, contentHeight);
            // Example: viewport 1000x600, tiles 1200x800, playground left 100: content 1400x1000,
            // scale 600 / 1400, about 0.4286.
            float viewportScale = viewportMinDim / contentMaxDim;
            sketchScroller.setScale(viewportScale);

            // Centers the scaled tile box: its scaled left edge minus half the unused viewport
            // width; in the example the content is 600 wide scaled, so x = tilesLeft * 0.4286 -
            // 200.
            int x = (int) (tilesBounds.left * viewportScale
                    - (sketchScroller.getWidth() - (contentWidth * viewportScale)) / 2);
            int y = (int) (tilesBounds.top * viewportScale
                    - (sketchScroller.getHeight() - (contentHeight * viewportScale)) / 2);
            sketchScroller.scrollTo(x, y);
        });
    }

    /**
     * Returns a new UCSize, using the default note size when the stored size is missing or has a
     * zero side, e.g. 0x3.
     */
    public static UCSize getNoteUCSize(NoteModel note) {
        UCSize uCSizePOJO = new UCSize();
        UCSize size = note.getAttachableProperties().getSizeUCSize();
        if (size == null || (size.getWidth() == 0 || size.getHeight() == 0)) {
            uCSizePOJO.set(NoteModel.DEFAULT_NOTE_UC_SIZE);
        } else {
            uCSizePOJO.set(size.getWidth(), size.getHeight());
        }
        return uCSizePOJO;
    }

    /**
     * A missing or zero-sided size falls back to width 2.0 and the caller's height.
     */
    public static UCSize getPhotoUCSize(MMSolneZa photo, float height) {
        UCSize uCSizePOJO = new UCSize();
        UCSize size = photo.getAttachableProperties().getSizeUCSize();
        if (size == null || size.getWidth() == 0 || size.getHeight() == 0) {
            uCSizePOJO.set(2.0, height);
        } else {
            uCSizePOJO.set(size.getWidth(), size.getHeight());
        }
        return uCSizePOJO;
    }

    /**
     * Divides 80 dp in pixels by the CG length of 0.01 UC in the app-wide coordinate system.
     */
    public static float getMaxScale() {
        float screenWidth = Dimensions.dpToPx(DRAWING_CANVAS_UC_SIZE);
        float maxScale = CanvasUtils.getCoordinateSystem().getCGFloat(0.01f);
        return screenWidth / maxScale;
    }

    /**
     * Reads the global provider from Measr on every call, so it reflects the coordinate system
     * current at that moment.
     */
    private static ICoordinateSystem getCoordinateSystem() {
        return Measr.getMmCordinateSystemprovider().getCoordinateSystem();
    }
}
