package app.util;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bosch.ptmt.cysano.utils.CanvasUtils;
import com.moagrius.widget.ScalingScrollView;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGRect;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.measurement.IndexedPredicate;
import com.bosch.ptmt.cysano.ui.view.ElementLookupFunction;

import app.cloudupload.MatchPredicate;
import app.export.NoteBoundsMapper;
import app.geometry.CanvasScaler;
import app.geometry.CoordinateConverter;
import app.geometry.CoordinateMapper;
import app.sketch.PlacementFinder;
import java.util.Objects;
import listeners.ModifiedAfterFilter;
import pdfexport.NonNullFilter;
import com.github.michaelbull.result.Result;

import java.util.stream.Stream;

/**
 * Static helpers that size the canvas view and gather the bounds of the elements placed on a
 * canvas.
 */
public final class CanvasLayoutUtils {

    /**
     * Collects the UC rectangles of the sketches, photo markups and notes referenced by
     * {@code canvas}, each reference list filtered with {@code maxAllowedID}.
     *
     * Returns an empty stream if {@code canvas} is null.
     *
     * @param canvas         model to inspect; may be null
     * @param converter      coordinate converter used for the sketch rectangles
     * @param maxAllowedID   value the references are filtered with
     * @param noteRepository repository used to fetch note models
     */
    public static Stream<UCRect> collectReferences(
            @Nullable CanvasModel canvas,
            CoordinateConverter converter,
            @Nullable String maxAllowedID,
            NoteRepository noteRepository) {

        // A null canvas gives an empty stream, so callers can concatenate or iterate without a
        // null check.
        if (canvas == null) {
            return java.util.stream.Stream.empty();
        }

        // These are raw streams, so the element types are not checked at compile time. Each chain
        // must end in UCRect values, or the unchecked result fails with a ClassCastException only
        // when the caller reads it.
        Stream sketchRects = canvas.getSketchReferences().stream()
                .filter(new ModifiedAfterFilter(maxAllowedID, 1))
                .map(new ElementRectFunction(0))
                .filter(new NonNullFilter(2))
                .map(new SketchFrameFunction(converter, 0));

        Stream solneZaRects = canvas.getSolneZaReferences().stream()
                .filter(new MatchPredicate(maxAllowedID, 3))
                .map(new ElementLookupFunction(1))
                .filter(Objects::nonNull)
                .map(new ElementRectFunction(1));

        Stream<String> noteReferences = canvas.getNoteReferences().stream()
                .filter(new ModifiedAfterFilter(maxAllowedID, 2));
        // Each note ID is resolved through the repository and unwrapped with getResult before it
        // is filtered and mapped to bounds.
        Stream noteRects = noteReferences
                .map(new SketchFrameFunction(noteRepository, 1))
                .map(result -> ((Result) result).component1())
                .filter(new IndexedPredicate(3))
                .map(new NoteBoundsMapper(1));

        // Output order is sketches, then photo markups, then notes. Nothing runs until the caller
        // consumes the stream, including the repository lookups, and the stream can be consumed
        // only once.
        return Stream.concat(Stream.concat(sketchRects, solneZaRects), noteRects);
    }

    /**
     * Returns the pixel length of 80 dp divided by the converted length of 0.01.
     */
    public static float getScaleFactor() {
        // Worked example: if 80 dp is 240 px and ucToPixels(0.01) is 12 px, the factor is 20.
        float unitLength = ScreenUtils.dpToPx(80);
        return unitLength / Measr.uiHelper.getConverter().toCGFloat(0.01f);
    }

    /**
     * Returns the stored size of a note, falling back to the default note size
     * if the stored value is absent or degenerate.
     */
    public static UCSize getNoteSize(NoteModel note) {
        // The result is always a new instance, never the object stored on the note.
        UCSize result = new UCSize();
        UCSize stored = note.getAttachableProperties().getSizeUCSize();
        // Both dimensions must be nonzero. A stored 3.0 x 0.0 falls back to the default, while
        // negative values are kept as they are.
        if (stored != null && stored.getWidth() != 0.0 && stored.getHeight() != 0.0) {
            result.set(stored.getWidth(), stored.getHeight());
        } else {
            result.set(NoteModel.DEFAULT_NOTE_UC_SIZE);
        }
        return result;
    }

    /**
     * Returns the stored size of a photo markup, falling back to width 2.0 and
     * the given {@code defaultHeight} if the stored value is absent or degenerate.
     */
    public static UCSize getSolneZaSize(float defaultHeight, MMSolneZa solneZa) {
        UCSize result = new UCSize();
        UCSize stored = solneZa.getAttachableProperties().getSizeUCSize();
        // Same rule as for notes: a stored 0.0 x 1.5 becomes 2.0 x defaultHeight.
        if (stored != null && stored.getWidth() != 0.0 && stored.getHeight() != 0.0) {
            result.set(stored.getWidth(), stored.getHeight());
        } else {
            result.set(2.0, defaultHeight);
        }
        return result;
    }

    /**
     * The step that fits the laid-out elements of the layout into the scroll view: run after
     * layout, it scales the content to the viewport and centres it (CanvasUtils
     * centerViewportToFitContent, whose margin is the layout's own left offset; margin is kept
     * for the callers).
     */
    public static Runnable addLayoutListenerForElements(int margin, ConstraintLayout layout, ScalingScrollView scrollView) {
        return () -> CanvasUtils.centerViewportToFitContent(scrollView, layout);
    }

    /**
     * Sizes the canvas layout to the converted raw canvas size and stores the inner
     * bounds (without border and padding) in {@code placementFinder}.
     */
    public static void applyCanvasSize(
            CanvasModel canvasModel,
            RelativeLayout canvasRelativeLayout,
            CoordinateMapper coordinateMapper,
            PlacementFinder placementFinder) {

        // The raw size's x and y are taken as the UC width and height.
        UCSize ucSize = UCSize.Make(
                canvasModel.getRawSize().x,
                canvasModel.getRawSize().y);

        CGSize pixelSize = coordinateMapper.getConverter().toCGSize(ucSize);
        // The casts truncate toward zero, so 799.9 px becomes 799 px for the layout params.
        int widthPx  = (int) pixelSize.getWidth();
        int heightPx = (int) pixelSize.getHeight();

        Rect scratchRect = ViewUtils.scratchRect;

        // The layout must already have layout params, which it gets when attached to a parent.
        // Without them this dereferences null.
        ViewGroup.LayoutParams params = canvasRelativeLayout.getLayoutParams();
        params.width  = widthPx;
        params.height = heightPx;
        canvasRelativeLayout.setLayoutParams(params);

        ((CanvasScaler) coordinateMapper.getConverter()).applySize(pixelSize);

        int borderThicknessPx =
                canvasRelativeLayout.getResources().getDimensionPixelSize(R.dimen.border_size);
        // The border is counted once, and only the left padding is read and then doubled. The same
        // inset is used for both axes: border 2 px and padding 8 px give 18, so 800 x 600 becomes
        // 782 x 582.
        int totalInset = borderThicknessPx + canvasRelativeLayout.getPaddingLeft() * 2;

        CGSize innerSize = CGSize.Make(
                pixelSize.getWidth()  - totalInset,
                pixelSize.getHeight() - totalInset);

        // The inner bounds start at the origin and keep the untruncated float size.
        placementFinder.bounds = CGRect.Make(CGPoint.Zero, innerSize);
    }
}
