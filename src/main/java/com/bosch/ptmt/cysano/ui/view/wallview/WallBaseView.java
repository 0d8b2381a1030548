/*
 * Draws one wall as a scaled rectangle, together with its doors, windows and generic wall objects,
 * their size handles, and the measurement labels around the selected object. onDraw fits the
 * wall's length and height into half the screen to get scaleFactor, centres wallRect from it, and
 * hands the grid, the wall and its own measurement lines to WallBaseViewExtKt. It then draws every
 * object, and in a second pass sorted by left measure it draws each object's labels. The first
 * pass stores each object's label rectangle and the second reads it, so the object pass must run
 * first. Pan and zoom live in translationDx/Dy and translationScale and are applied to the canvas
 * before anything else. Paints, paths and rects are shared fields reused on every frame.
 */
package com.bosch.ptmt.cysano.ui.view.wallview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.enums.MeasurementLineStyle;
import com.bosch.ptmt.cysano.enums.UIRectEdge;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.DeviceScreen;
import com.bosch.ptmt.cysano.model.GeometricEntity;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLabel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;
import com.bosch.ptmt.cysano.model.roofslope.SlopePointTouchArea;
import com.bosch.ptmt.cysano.model.wall.WallViewMeasurementLine;
import com.bosch.ptmt.cysano.ui.listeners.OnProgressChangedListener;
import com.bosch.ptmt.cysano.ui.view.WallGridView;
import com.bosch.ptmt.cysano.ui.wall.WallViewActivity;
import com.bosch.ptmt.cysano.ui.wall.WallViewModel;
import com.bosch.ptmt.cysano.utils.BracketsUtil;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.Dimensions;
import com.bosch.ptmt.cysano.utils.HiltUtils;
import com.bosch.ptmt.cysano.utils.MathUtils;
import com.bosch.ptmt.cysano.utils.OnItemChangedListener;
import com.bosch.ptmt.cysano.utils.PaintUtils;
import com.bosch.ptmt.cysano.utils.ResourceHelper;
import app.util.UndoManager;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;
import com.bosch.ptmt.cysano.utils.ViewUtils;
import com.bosch.ptmt.cysano.utils.WallModelExtKt;
import com.bosch.ptmt.cysano.utils.WallObjectUtils;
import com.bosch.ptmt.cysano.utils.WobbleHandler;
import com.bosch.ptmt.cysano.utils.Wobblybar;
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.DoorPlacement;
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.WallObjectPlacement;
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.WallObjectPlacementKt;
import com.bosch.ptmt.cysano.utils.objectPlacement.wall.WindowPlacement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.inject.Inject;

/**
 * Implements Wobblybar so that the wobbleHandler field can push an angle back through
 * setWobbleRotation. That angle tilts only the objects drawn as overlapping.
 */
public abstract class WallBaseView extends Hilt_WallBaseView implements Wobblybar {
    private static final float PADDING_X = 10F;
    static final float CONST_SCREEN_SCALE = 15F;
    protected static final float DOT_RADIUS = 5f;
    protected static final float MEASURE_FONT_SIZE = 8f;
    protected static final int LABEL_OFFSET = 4;
    protected static final int FONT_SIZE = 12;
    private static final float TOUCH_RECT_PADDING = 40f;
    /**
     * Sorts objects by ascending getMeasureLeft for the label pass, so labels are drawn left to
     * right. Where labels meet, the later one is painted over the earlier one.
     */
    private static final Comparator<WallObject> sortByMeasureLeft = Comparator.comparingDouble(WallObject::getMeasureLeft);

    public Paint wallHighlightColor;
    private final Settings settings = LocalSettings.getInstance();
    protected WallViewModel viewModel;
    /**
     * Height available while the bottom drawer is open. onDraw sets it to height the first time it
     * is still zero, then compares the scaled wall plus the drawer's extra space against it.
     */
    protected float heightWithBottomDrawer;
    protected float visibleHeight;
    /**
     * Injected, and handed to the wall model in applyWallModelState. The debug placement preview
     * also switches undo registration off and on with it.
     */
    @Inject
    UndoManager undoManager;
    private boolean reDrawDoor = false;
    /**
     * Pixels per model unit, recomputed in every onDraw from the wall's length and height. Every
     * conversion between model units and screen positions in this class reads it, so it holds 1
     * only until the first draw.
     */
    double scaleFactor = 1;
    private boolean isWallSelected = false;
    private Paint paintFillObject, paintShadow;
    protected Paint paint;
    protected Paint paintStroke,
            paintStrokeObject,
            paintLine,
            slopeWallOutlinePaint,
            paintFill,
            emptyMeasurementPaint,
            paintStrokeForSelectedWall,
            paintFillForSelectedWallObject,
            paintForMeasurementMarker,
            selectedLabelPaint;
    private Paint guideColorPaint;
    protected WallGridView wallGridView;
    /**
     * width and height come from DeviceScreen once in init, not from the view's measured size. The
     * fit and the centring in onDraw are therefore relative to the full screen.
     */
    protected int width;
    protected int height;
    /**
     * Always empty and never reassigned. The debug placement preview passes it to
     * suggestedPlacement.
     */
    protected final UCRect viewport = UCRect.empty();
    private Path path;
    protected Path wallPath;
    protected Path highlightWallPath;
    protected RectF rect;
    protected RectF wallRect;
    private RectF shadowRect;
    /**
     * Mirrors translationDx/translationDy as a CGSize. Only setTranslation writes it.
     */
    private CGSize translation;
    private float translationDx;
    private float translationDy;
    protected TextPaint paintFont;
    private Matrix transform;
    protected Animator highlightAnimator = null;
    protected PathEffect dashPathEffect;
    protected PathEffect dashPathEffectLinePattern;
    /**
     * Canvas scale applied in onDraw after the translation. applyWallModelState sets it to the
     * wall's zoom scale, the same value getScaleSize divides by.
     */
    private float translationScale;
    /**
     * Angle set by the wobble handler. It is applied only around objects flagged as overlapping,
     * rotating them about their own centre.
     */
    private float wobbleRotation;
    // To save the points of the complete wall.
    final List<PointModel> allPoints = new ArrayList<>();
    private OnItemChangedListener<WallModel> onWallModelChangedListener;
    private boolean isRoofSlopeTypeBottomDrawerOpen = false;
    private boolean isMeasureLeftOrRightTapped = false;
    /**
     * When true, every object draw rebuilds the start position from the model's start-point array.
     * When false, only objects with a pending redraw flag are rebuilt.
     */
    private boolean canDraw = false;
    /**
     * Maps a slope point's screen position to its model entity. Insertion order is kept, so the
     * reverse lookup in getSelectedSlopeCGPoint returns the first key that matches.
     */
    protected Map<CGPoint, GeometricEntity> slopePoints = new LinkedHashMap<>();
    protected List<CGPoint> wallPoints = new ArrayList<>();
    protected List<SlopePointTouchArea> slopeTouchAreas = new ArrayList<>();
    protected GeometricEntity selectedSlopePoint = null;
    /**
     * Keyed by the label's screen rectangle, so a touch inside a rectangle can be resolved to the
     * slope point whose height it shows.
     */
    protected Map<RectF, GeometricEntity> slopePointHeightMeasurementLabels = new HashMap<>();
    /**
     * Created with this view as its Wobblybar target. onDraw feeds it the selected object and the
     * wall on every frame.
     */
    private final WobbleHandler<?> wobbleHandler = new WobbleHandler<>(this);
    private boolean isMeasureRightSelected = false;
    /**
     * Null unless the debug placement setting is on when init runs. onDraw draws it only when it
     * is set.
     */
    private DebugWallObjectPositioning debugWallObjectPositioning;
    private WallModel nextWall;
    private WallModel previousWall;
    private Drawable measurementLabelInfoIcon;
    /**
     * The object and the label position that are currently selected. Only the accessors below read
     * or write it.
     */
    Pair<WallObject, MeasurementLabelTouchPosition> selectedMeasurementLabel;

    /**
     * All four constructors call init right after super, so paints, paths and rects exist before
     * the first onDraw.
     */
    protected WallBaseView(Context context) {
        super(context);
        init(context);
    }

    protected WallBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected WallBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    WallBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public boolean isRoofSlopeTypeBottomDrawerOpen() {
        return isRoofSlopeTypeBottomDrawerOpen;
    }

    public void setRoofSlopeTypeBottomDrawerOpen(boolean roofSlopeTypeBottomDrawerOpen) {
        isRoofSlopeTypeBottomDrawerOpen = roofSlopeTypeBottomDrawerOpen;
    }

    public boolean isMeasureLeftOrRightTapped() {
        return isMeasureLeftOrRightTapped;
    }

    public void setMeasureLeftOrRightTapped(boolean measureLeftOrRightTapped) {
        isMeasureLeftOrRightTapped = measureLeftOrRightTapped;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public void setReDrawDoor(final boolean reDrawDoor) {
        this.reDrawDoor = reDrawDoor;
    }

    public float getTranslationScale() {
        return translationScale;
    }

    public void setTranslationScale(final float translationScale) {
        this.translationScale = translationScale;
    }

    public void setNextWall(final WallModel nextWall) {
        this.nextWall = nextWall;
    }

    public void setPreviousWall(final WallModel previousWall) {
        this.previousWall = previousWall;
    }

    public float getTranslationDx() {
        return translationDx;
    }

    public float getTranslationDy() {
        return translationDy;
    }

    public UCRect getViewport() {
        return viewport;
    }

    public WallModel getNextWall() {
        return nextWall;
    }

    public WallModel getPreviousWall() {
        return previousWall;
    }

    public Pair<WallObject, MeasurementLabelTouchPosition> getSelectedMeasurementLabel() {
        return selectedMeasurementLabel;
    }

    public void setSelectedMeasurementLabel(Pair<WallObject, MeasurementLabelTouchPosition> selectedMeasurementLabel) {
        this.selectedMeasurementLabel = selectedMeasurementLabel;
    }

    public boolean isWallSelected() {
        return isWallSelected;
    }

    public void setWallSelected(final boolean wallSelected) {
        isWallSelected = wallSelected;
    }

    /**
     * Looks the point up as a key in slopePoints. A point that is not a key clears the selection
     * to null instead of leaving the old one.
     */
    public void setSelectedSlopePoint(final CGPoint selectedSlopePoint) {
        this.selectedSlopePoint = slopePoints.get(selectedSlopePoint);
    }

    /**
     * Reverse lookup from the selected entity back to its screen point, comparing values with
     * equals. Returns null when nothing is selected or no entry matches.
     */
    public CGPoint getSelectedSlopeCGPoint() {
        return slopePoints.entrySet().stream()
                .filter(entry -> entry.getValue().equals(selectedSlopePoint)).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public GeometricEntity getSelectedSlopePoint() {
        return selectedSlopePoint;
    }

    public void setMeasureRightSelected(final boolean measureRightSelected) {
        isMeasureRightSelected = measureRightSelected;
    }

    public boolean isMeasureRightSelected() {
        return isMeasureRightSelected;
    }

    public RectF getWallRect() {
        return wallRect;
    }

    /**
     * Returns null when there is no view model or no selected wall. Most drawing methods call this
     * without a null check, so setViewModel and a selected wall are preconditions for drawing.
     */
    public WallModel getWallModel() {
        if ((viewModel != null) && viewModel.getSelectedWall() != null)
            return viewModel.getSelectedWall();
        else
            return null;
    }

    public Path getWallPath() {
        return wallPath;
    }

    public void setViewModel(WallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Pushes the wall's stored zoom and content offset into the canvas transform. The offset is
     * negated: an offset of (100, 50) becomes dx = -100 and dy = -50. It then redraws and notifies
     * the wall-changed listener. It needs a selected wall.
     */
    public void applyWallModelState() {
        getWallModel().setUndoManager(undoManager);
        CGPoint offset = getWallModel().getContentOffset();
        setTranslation(getWallModel().getZoomScale(), -offset.x, -offset.y);
        invalidate();
        fireOnWallChangedEvent();
    }

    /**
     * Order per frame: wobble update, translate, scale, fit scaleFactor, lay out wallRect, grid
     * and wall, wall measurement lines, objects, debug preview, then object labels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs before anything is drawn, so the rotation used below already reflects this frame's
        // selection.
        wobbleHandler.update(viewModel.getSelectedObject(), getWallModel());
        // Translation comes before scale, so dx and dy are in screen pixels and everything drawn
        // afterwards is in zoomed content coordinates.
        canvas.translate(translationDx, translationDy);
        float scaleTranslation = translationScale;
        canvas.scale(scaleTranslation, scaleTranslation);
        canvas.save();
        // For a sloped roof the height used for fitting is the slope's highest point rather than
        // the measured height.
        var WallLengthView = getWallModel() != null ? getWallModel().lengthWallView() : 0;
        var wallMeasuredHeight = getWallModel().getMeasuredHeight();

        if (getWallModel().getRoofSlope() != null) {
            wallMeasuredHeight = WallModelExtKt.getRoofSlopeMaxHeight(getWallModel());
        }

        // Fits the wall into half the screen on each axis and keeps the smaller factor. Example:
        // screen 1080x1920, wall length 4, height 2.5 gives 135 and 384, so scaleFactor is 135.
        var horizontalScaleFactor = width / 2.0f / WallLengthView;
        var verticalScaleFactor = height / 2.0 / wallMeasuredHeight;
        scaleFactor = Math.min(horizontalScaleFactor, verticalScaleFactor);

        // While a slope point is being edited, and neither left nor right measure was tapped, the
        // wall is shrunk when its scaled height plus the drawer's extra space exceeds
        // heightWithBottomDrawer.
        if (selectedSlopePoint != null && !isMeasureLeftOrRightTapped()) {
            if (heightWithBottomDrawer == 0)
                heightWithBottomDrawer = height;
            var heightScaleFactor = wallMeasuredHeight * scaleFactor;
            var bottomDrawerHeight = heightScaleFactor + Dimensions.dpToPx(12) + 144 + 36;
            // The shrink ratio is heightWithBottomDrawer divided by the view height plus 48 dp.
            // The vertical factor and the view's translationY are both multiplied by it, so the
            // content moves in step with the smaller scale.
            if (heightScaleFactor != 0 && bottomDrawerHeight > heightWithBottomDrawer) {
                int deltaHeight = getHeight() + Dimensions.dpToPx(48);
                float valueToScaleWith = heightWithBottomDrawer / deltaHeight;
                scaleFactor = Math.min(horizontalScaleFactor, (verticalScaleFactor * valueToScaleWith));
                setTranslationY(getTranslationY() * valueToScaleWith);
            }
        }
        // With no positive height the wall is drawn as tall as it is long. Here
        // verticalScaleFactor is infinite or negative, so the min above gave the horizontal
        // factor. Tablets in landscape then halve it.
        if (wallMeasuredHeight <= 0) {
            wallMeasuredHeight = WallLengthView;
            if (DeviceUtils.isTabletDevice(getContext())
                    && DeviceUtils.isLandscape(getContext())) {
                scaleFactor = scaleFactor / 2;
            }
        }

        // A zero wall length gives an infinite or NaN factor, and then nothing past the canvas
        // transform is drawn for this frame.
        if (!Double.isNaN(scaleFactor) && !Double.isInfinite(scaleFactor)) {
            // Create the whole rectangle of the wall with given
            // width and height of the measurements.

            MathUtils.CGRectMake(rect, 0, 0, (float) (WallLengthView * scaleFactor), (float) (wallMeasuredHeight * scaleFactor));

            // wallRect deliberately holds width in right and height in bottom, not edge
            // coordinates. Throughout the class the true right edge is left + right and the floor
            // is top + bottom. Example: 540x337.5 on 1080x1920 gives left 270 and top 791.25.
            wallRect.set(
                    (width - rect.width()) / 2f,
                    (height - rect.height()) / 2f, rect.width(), rect.height());
            var currentWall = getWallModel();
            // The model needs the current factor before any object conversion below, and each
            // object draw sets it again.
            currentWall.setScaleFactor(scaleFactor);
            // Save the whole rectangle into all points.
            saveWallPoints(wallRect);
            // Variable setup must come before the grid and wall drawing, which read it. The wall's
            // measurement lines are skipped while the add-object sheet is shown.
            WallBaseViewExtKt.initWallVariables(this);
            WallBaseViewExtKt.createGridBackground(this, canvas);
            WallBaseViewExtKt.drawWall(this, canvas);
            if (viewModel != null && !viewModel.isAddObjectBottomSheetPresented()) {
                WallBaseViewExtKt.drawMeasurementLines(this, canvas);
            }
            List<WallObject> objects = new ArrayList<>();

            if (getWallModel() != null) {
                // Iterates over a copy so that drawing, which may update objects, does not change
                // the list being walked. The copy is reused for the sorted label pass.
                objects.addAll(getWallModel().getWallObjects());
                for (WallObject object : objects) {
                    // An object is flagged when it is the selected one and overlaps something on
                    // the wall. It is then stroked red and wobbled; otherwise the selection colour
                    // is used.
                    final boolean outOfWallBounds = (viewModel.getSelectedObject() != null && (viewModel.getSelectedObject().getUUID().equals(object.getUUID())) && object.hasOverlaps(getWallModel()));
                    int color = outOfWallBounds ? R.color.red : R.color.selected_wall_color;
                    // Set before drawWallObject because drawWallObjectSelector and the door arcs
                    // read this shared paint.
                    paintStrokeForSelectedWall.setColor(ResourceHelper.getColor(color));
                    drawWallObject(object, canvas, scaleFactor, outOfWallBounds);
                }
            }
            if (debugWallObjectPositioning != null) {
                debugWallObjectPositioning.draw(canvas);
            }
            // Labels come after all objects so they paint on top. Each one reads the rectangle its
            // object stored in the first pass.
            if (!objects.isEmpty()) {
                objects.sort(sortByMeasureLeft);
                for (WallObject object : objects) {
                    drawMeasurementLabelsForObjects(canvas, object.getObjectRectForLabels(), object, scaleFactor);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Dispatches by runtime type. A WallObject that is none of the three types is neither drawn
     * nor given a label rectangle.
     */
    private void drawWallObject(WallObject wallObject, Canvas canvas, double scaleFactor, boolean isOverlapping) {
        if (wallObject instanceof Door) {
            drawDoor((Door) wallObject, canvas, scaleFactor, isOverlapping);
        } else if (wallObject instanceof Window) {
            drawWindow((Window) wallObject, canvas, scaleFactor, isOverlapping);
        } else if (wallObject instanceof UniversalWallObject) {
            drawUniversalWallObject((UniversalWallObject) wallObject, canvas, scaleFactor, isOverlapping);
        }
    }

    /**
     * Resets alpha to 255 because findAndDrawDoorType leaves the shared stroke paint at 50 after a
     * door. Stroke width is divided by zoom so it stays about 1.5 px on screen.
     */
    private void drawWindow(Window windowObject, Canvas canvas, double scaleFactor, boolean isWindowOverlapping) {
        paintStrokeObject.setAlpha(255);
        paintStrokeObject.setStrokeWidth(getScaleSize(1.5f));
        paintFillObject.setColor(ContextCompat.getColor(getContext(), R.color.object_color));
        drawWindow(windowObject, canvas, scaleFactor, paintStrokeObject, paintFillObject, isWindowOverlapping);
        // Size handles are hidden while the add-object sheet is open.
        if (!viewModel.isAddObjectBottomSheetPresented()) {
            drawVerticalWindowHandler(windowObject, canvas);
            drawHorizontalWindowHandler(windowObject, canvas);
        }
    }

    private void drawUniversalWallObject(UniversalWallObject orientationObject, Canvas canvas, double scaleFactor, boolean isOverlapping) {
        paintStrokeObject.setAlpha(255);
        paintStrokeObject.setStrokeWidth(getScaleSize(1.5f));
        paintFillObject.setColor(ContextCompat.getColor(getContext(), R.color.object_color));
        drawUniversalWallObject(orientationObject, canvas, scaleFactor, paintStrokeObject, paintFillObject, isOverlapping);
    }

    /**
     * Shared by normal drawing and the debug preview, which passes its own translucent paints.
     */
    private void drawWindow(Window windowObject, Canvas canvas, double scaleFactor, Paint strokePaint, Paint fillPaint, boolean isWindowOverlapping) {
        final var currentWall = getWallModel();
        currentWall.setScaleFactor(scaleFactor);
        // Clamps the object's size to the wall before positioning, so an oversized object is never
        // laid out beyond the wall.
        validateAndRedrawObject(windowObject);

        // The redraw flags are one-shot: each is cleared once it is used. Without canDraw, later
        // frames keep the stored start position until some flag is set again.
        if (canDraw || windowObject.isRedrawWallObject() || windowObject.isReDrawInLandscape() || windowObject.isReDrawInPortrait()) {
            if (windowObject.isRedrawWallObject()) {
                windowObject.setRedrawWallObject(false);
            }
            if (windowObject.isReDrawInLandscape()) {
                windowObject.setReDrawInLandscape(false);
            }
            if (windowObject.isReDrawInPortrait()) {
                windowObject.setReDrawInPortrait(false);
            }
            recalculateStartPoint(windowObject);
        }
        RectF allRect;
        // Screen rectangle of the object from the model. The offsetTo call keeps its origin where
        // it is.
        allRect = getWallModel().rectFromObject(windowObject);
        Log.d("WallBaseView", "drawWindow: " + windowObject.getStartCGPoint());
        allRect.offsetTo(allRect.left, allRect.top);
        transform.reset();
        transform.preScale(1, 1);
        // With the matrix reset to identity, mapRect copies allRect into the shared rect field
        // that the path and the selector use.
        transform.mapRect(rect, allRect);

        path.rewind();
        path.addRect(rect, Path.Direction.CW);

        // The save/restore pair around the rotation is what keeps the wobble from tilting later
        // objects.
        if (isWindowOverlapping) {
            canvas.save();
            canvas.rotate(wobbleRotation, rect.centerX(), rect.centerY());
        }

        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        drawWallObjectSelector(canvas, windowObject, path, rect, 8);
        // Stored for the label pass in onDraw. It must be set on every frame so that labels follow
        // moved objects.
        windowObject.setObjectRectForLabels(allRect);
        if (isWindowOverlapping) {
            canvas.restore();
        }
    }

    /**
     * Same steps as the window version, without size handles.
     */
    private void drawUniversalWallObject(UniversalWallObject universalWallObject, Canvas canvas, double scaleFactor, Paint strokePaint, Paint fillPaint, boolean isWallObjectOverlapping) {
        final var currentWall = getWallModel();

        currentWall.setScaleFactor(scaleFactor);
        validateAndRedrawObject(universalWallObject);

        if (canDraw || universalWallObject.isRedrawWallObject() || universalWallObject.isReDrawInLandscape() || universalWallObject.isReDrawInPortrait()) {
            if (universalWallObject.isRedrawWallObject()) {
                universalWallObject.setRedrawWallObject(false);
            }
            if (universalWallObject.isReDrawInLandscape()) {
                universalWallObject.setReDrawInLandscape(false);
            }
            if (universalWallObject.isReDrawInPortrait()) {
                universalWallObject.setReDrawInPortrait(false);
            }
            recalculateStartPoint(universalWallObject);
        }
        RectF allRect;
        allRect = getWallModel().rectFromObject(universalWallObject);
        allRect.offsetTo(allRect.left, allRect.top);
        transform.reset();
        transform.preScale(1, 1);
        transform.mapRect(rect, allRect);
        path.rewind();
        path.addRect(rect, Path.Direction.CW);
        if (isWallObjectOverlapping) {
            canvas.save();
            canvas.rotate(wobbleRotation, rect.centerX(), rect.centerY());
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        drawWallObjectSelector(canvas, universalWallObject, path, rect, 8);
        universalWallObject.setObjectRectForLabels(allRect);
        if (isWallObjectOverlapping) {
            canvas.restore();
        }
    }

    /**
     * Converts the model start point to a screen top-left. Start y counts up from the floor, and
     * (height + wallRect.bottom) / 2 is the floor line. Example: floor 1128.75, y 0.9, object
     * height 1.2, scale 135 gives top 845.25.
     */
    protected void recalculateStartPoint(WallObject wallObject) {
        unWrapObjectCGSizeFromFloatArray(wallObject);
        var left = (float) (wallObject.getStartPoint()[0] * scaleFactor + wallRect.left);
        var startPointTop = (float) (wallObject.getStartPoint()[1] * scaleFactor);
        var top = (float) ((height + wallRect.bottom) / 2f - startPointTop - wallObject.getObjectSize().getHeight() * scaleFactor);
        wallObject.setStartPosition(new CGPoint(left, top));
    }

    /**
     * Refreshes objectSize and the start position from the raw float arrays, index 0 x/width and
     * index 1 y/height. Null input is ignored.
     */
    private void unWrapObjectCGSizeFromFloatArray(WallObject wallObject) {
        if (wallObject != null) {
            var objectSizeArray = wallObject.getSize();
            wallObject.setObjectSize(CGSize.Make(objectSizeArray[0], objectSizeArray[1]));
            var objectPointArray = wallObject.getStartPoint();
            wallObject.setStartPosition(CGPoint.Make(objectPointArray[0], objectPointArray[1]));
        }
    }

    /**
     * Draws the width handle centred on the top edge, or a dot when the handle would not fit. The
     * touch rectangle is registered either way.
     */
    private void drawHorizontalWindowHandler(Window windowObject, Canvas canvas) {
        var dimension = WallBaseViewExtKt.formatWallObjectMeasurementValue(this, windowObject, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH);

        // Builds fresh handle paints on every call, so the stroke width follows the current zoom.
        initializePaintObjects(getContext());

        CGPoint pointStart = windowObject.getStartCGPoint();
        float windowHandleDefaultWidth = getScaleSize(56f);
        float windowHandleDefaultHeight = getScaleSize(30f);

        // Right edge on screen. Example: x 405 and width 1.0 at scale 135 give 540, so the handle
        // centre cx is 472.5.
        var nx = pointStart.x + (float) (windowObject.getObjectSize().getWidth() * scaleFactor);

        // Calculate the center of the windowObject
        float cx = (pointStart.x + nx) / 2f;
        float cy = pointStart.y;

        var measuredWidth = nx - pointStart.x;

        // An object with zero width shows the view model's default window width as plain text
        // instead of the formatted value.
        if (windowObject.getObjectSize().getWidth() == 0.0) {
            dimension = String.valueOf(viewModel.getWindowDimensions().getWidth());
        }

        canvas.save();
        WallBaseViewExtKt.setScaledTextSizeDp(this, paintFont, 14);

        float textWidth = paintFont.measureText(dimension);
        float textHeight = paintFont.descent() - paintFont.ascent();
        // The handle is at least 56 scaled px wide, or the text plus 20. When it equals the text
        // plus 20, textX works out to exactly half the handle width.
        float windowHandleWidth = Math.max(20.0f + textWidth, windowHandleDefaultWidth);
        float windowHandleHeight = Math.max(textHeight, windowHandleDefaultHeight);

        // A dot replaces the handle when another object overlaps the top, when the object is
        // narrower than the handle, or when it touches the wall's top.
        if (windowObject.checkOverlappingTop(getWallModel()) || (measuredWidth < windowHandleWidth) || windowObject.checkOverlapWithWallTop(getWallModel())) {
            WallBaseViewExtKt.drawDot(this, canvas, cx, cy);
        } else {
            float windowHandleHalfWidth = windowHandleWidth / 2f;
            float windowHandleHalfHeight = windowHandleHeight / 2f;
            canvas.translate(cx - windowHandleHalfWidth, cy - windowHandleHalfHeight);

            canvas.drawRect(0f, 0f, windowHandleWidth, windowHandleHeight, doorHandlerPaint);
            canvas.drawRect(0f, 0f, windowHandleWidth, windowHandleHeight, doorHandlerInnerPaint);

            // Draw text
            float textX = windowHandleWidth - textWidth / 2f - 10.0f;
            // ascent is negative, so subtracting half of descent plus ascent from the half-height
            // puts the text's vertical middle at the handle's centre.
            float textY = windowHandleHalfHeight - (paintFont.descent() + paintFont.ascent()) / 2f;
            canvas.drawText(dimension, textX, textY, paintFont);
        }

        canvas.restore();

        // Registered even when only the dot is drawn, so the width stays tappable on small
        // objects.
        createLabelRectangle(
                cx,
                cy,
                windowHandleWidth + getScaleSize(40f),
                MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH,
                0f,
                getScaleSize(10f),
                windowHandleHeight + getScaleSize(10f),
                UIRectEdge.TOP,
                windowObject);
    }

    /**
     * Height handle centred on the left edge. The text is rotated -90 degrees, so text width sets
     * the handle height.
     */
    private void drawVerticalWindowHandler(Window windowObject, Canvas canvas) {
        var dimension = WallBaseViewExtKt.formatWallObjectMeasurementValue(this, windowObject, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT);

        initializePaintObjects(getContext());

        CGPoint pointStart = windowObject.getStartCGPoint();
        float windowButtonDefaultWidth = getScaleSize(30f);
        float windowButtonDefaultHeight = getScaleSize(56f);

        // Calculate the ny
        var ny = pointStart.y + (float) (windowObject.getObjectSize().getHeight() * scaleFactor);

        // Calculate the center of the windowOject
        float cx = pointStart.x;
        float cy = (pointStart.y + ny) / 2f;

        var measuredHeight = ny - pointStart.y;

        if (windowObject.getObjectSize().getHeight() == 0.0) {
            dimension = String.valueOf(viewModel.getWindowDimensions().getHeight());
        }

        canvas.save();
        WallBaseViewExtKt.setScaledTextSizeDp(this, paintFont, 14);

        float textWidth = paintFont.measureText(dimension);
        float textHeight = paintFont.descent() - paintFont.ascent();
        float windowButtonWidth = Math.max(textHeight, windowButtonDefaultWidth);
        // The handle is at least 56 scaled px tall, or the text length plus 20 unscaled px.
        float windowButtonHeight = Math.max(textWidth + 20f, windowButtonDefaultHeight);

        // A dot replaces the handle on overlap, when the object is shorter than the handle, or
        // when it touches a wall side.
        if (windowObject.checkOverlapping(getWallModel()) || (measuredHeight < windowButtonHeight) || windowObject.checkOverlapWithWallSide(getWallModel())) {
            WallBaseViewExtKt.drawDot(this, canvas, cx, cy);
        } else {

            float windowButtonHalfWidth = windowButtonWidth / 2f;
            float windowButtonHalfHeight = windowButtonHeight / 2f;
            canvas.translate(cx - windowButtonHalfWidth, cy - windowButtonHalfHeight);

            canvas.drawRect(0f, 0f, windowButtonWidth, windowButtonHeight, doorHandlerPaint);
            canvas.drawRect(0f, 0f, windowButtonWidth, windowButtonHeight, doorHandlerInnerPaint);

            // Draw text
            float textX = windowButtonWidth - textHeight / 2f;
            float textY = (windowButtonHeight + textHeight) / 2f - paintFont.descent();
            // Rotates about the handle's centre. Because textX and textY are computed before the
            // rotation, they are read in the rotated frame.
            canvas.rotate(-90f, windowButtonHalfWidth, windowButtonHalfHeight);
            canvas.drawText(dimension, textX, textY, paintFont);
        }
        canvas.restore();

        // The touch rectangle is a vertical strip on the left edge, as tall as the handle plus 40
        // scaled px.
        createLabelRectangle(
                cx,
                cy,
                windowButtonHeight + getScaleSize(40f),
                MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT,
                0f,
                (windowButtonHeight + getScaleSize(40f)),
                getScaleSize(10f) + windowButtonWidth,
                UIRectEdge.LEFT,
                windowObject);
    }

    /**
     * On a flat wall the object is clamped to the wall's height and length. Example: a 2.4 high
     * window on a 2.2 wall becomes 2.2. Sloped walls use the extension check instead.
     */
    private void validateAndRedrawObject(WallObject wallObject) {
        if (getWallModel().getRoofSlope() == null) {
            if (getWallModel().getMeasuredHeight() < wallObject.getObjectSize().getHeight()) {
                wallObject.getObjectSize().setHeight(getWallModel().getMeasuredHeight());
            }
            var wallMeasuredWidth = getWallModel().lengthWallView();
            if (wallMeasuredWidth < wallObject.getObjectSize().getWidth()) {
                wallObject.getObjectSize().setWidth(wallMeasuredWidth);
            }
        } else {
            WallBaseViewExtKt.validateWallObjectInSlopedWall(this, wallObject);
        }
    }

    /**
     * For the selected object only, strokes the outline thickly in the current selection colour,
     * then fills the rect with translucent blue. The padding argument is not read.
     */
    private void drawWallObjectSelector(Canvas canvas, WallObject wallObject, Path path, RectF rect, float padding) {
        if (viewModel.getSelectedObject() != null && (viewModel.getSelectedObject().getUUID().equals(wallObject.getUUID()))) {
            paintStrokeForSelectedWall.setStrokeWidth(getScaleSize(6f));
            canvas.drawPath(path, paintStrokeForSelectedWall);
            // rect is the same shared field as this.rect, so for doors the blue fill ends 4 px
            // above the outline's bottom.
            if (wallObject instanceof Door)
                this.rect.bottom -= 4f;

            path.rewind();
            path.addRect(rect, Path.Direction.CW);
            canvas.drawPath(path, paintFillForSelectedWallObject);
        }
    }

    /**
     * The door is drawn before its handles so the handles paint on top. Handles are hidden while
     * the add-object sheet is open.
     */
    private void drawDoor(Door door, Canvas canvas, double scaleFactor, boolean isDoorOverlapping) {
        paintStrokeObject.setAlpha(255);
        paintStrokeObject.setStrokeWidth(getScaleSize(1.5f));

        paintFillObject.setColor(ContextCompat.getColor(getContext(), R.color.object_color));

        drawDoor(door, canvas, scaleFactor, paintStrokeObject, paintFillObject, isDoorOverlapping);
        if (!viewModel.isAddObjectBottomSheetPresented()) {
            drawHorizontalDoorHandler(door, canvas);
            drawVerticalDoorHandler(door, canvas);
        }
    }

    /**
     * Shared by normal drawing and the debug preview. The door is positioned and drawn like a
     * window, then its swing arc is added.
     */
    private void drawDoor(Door door, Canvas canvas, double scaleFactor, Paint strokePaint, Paint fillPaint, boolean isOverlapping) {
        final var currentWall = getWallModel();

        currentWall.setScaleFactor(scaleFactor);
        validateAndRedrawObject(door);

        if (canDraw || door.isRedrawWallObject() || door.isReDrawInLandscape() || door.isReDrawInPortrait()) {
            if (door.isRedrawWallObject()) {
                door.setRedrawWallObject(false);
            }
            if (door.isReDrawInLandscape()) {
                door.setReDrawInLandscape(false);
            }
            if (door.isReDrawInPortrait()) {
                door.setReDrawInPortrait(false);
            }
            recalculateStartPoint(door);
        }

        RectF allRect = getWallModel().rectFromObject(door);
        allRect.offsetTo(allRect.left, allRect.top);

        transform.reset();
        transform.preScale(1, 1);
        transform.mapRect(rect, allRect);
        // The door outline path reaches 4 px below the object rectangle.
        this.rect.set(rect.left, rect.top, rect.right, rect.bottom + 4f);
        path.rewind();
        path.addRect(rect, Path.Direction.CW);
        // Puts rect back to the object's bounds, so the selector and centre rotation use the
        // unextended rectangle.
        this.rect.set(rect.left, rect.top, rect.right, rect.bottom - 4f);

        if (isOverlapping) {
            canvas.save();
            canvas.rotate(wobbleRotation, rect.centerX(), rect.centerY());
        }

        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        drawWallObjectSelector(canvas, door, path, rect, 8);
        // The swing arc is drawn inside the wobble rotation, so it tilts with the door.
        drawDoorType(canvas, door);
        door.setObjectRectForLabels(allRect);
        if (isOverlapping) {
            canvas.restore();
        }
    }

    /**
     * Labels are drawn only for the selected object. The right labels get a fresh list each time,
     * while the top labels share topLabelList.
     */
    private void drawMeasurementLabelsForObjects(Canvas canvas, RectF allRect, WallObject wallObject, double scaleFactor) {
        final var measuredHeight = wallObject.getObjectSize().getHeight();
        final var measuredWidth = wallObject.getObjectSize().getWidth();
        float topLabelMarginFactor;
        float rightLabelMarginFactor;

        // Tablets get larger scaled margins: 40 and 65 instead of 25 and 50.
        if (DeviceUtils.isTabletDevice(getContext())) {
            topLabelMarginFactor = getScaleSize(40f);
            rightLabelMarginFactor = getScaleSize(65f);
        } else {
            topLabelMarginFactor = getScaleSize(25f);
            rightLabelMarginFactor = getScaleSize(50f);
        }

        // If the selected object is equal to the current object,
        // then we need to draw the labels around the object.
        if (viewModel.getSelectedObject() != null
                && (viewModel.getSelectedObject().getUUID().equals(wallObject.getUUID()))) {
            List<MeasurementLabel> topLabelList = new ArrayList<>();

            // Draw all right side measurement labels here.
            drawRightMeasurementLabels(canvas, allRect, wallObject, scaleFactor, rightLabelMarginFactor, measuredHeight, new ArrayList<>());

            // Draw all top side measurement labels here.
            drawTopMeasurementLabels(canvas, allRect, wallObject, scaleFactor, topLabelMarginFactor, measuredWidth, topLabelList);
        } else {
            // Unselected objects lose their label touch rectangles so that taps cannot hit labels
            // that are not drawn. The top and bottom gaps are still recomputed to keep the
            // object's stored values current.
            removeMeasurementLineTouchRects(wallObject);
            getMeasureTop(allRect, wallObject);
            getMeasureBottom(allRect, wallObject);
        }
    }

    /**
     * All labels sit on the wall's right edge, left + right. The object's height label is placed
     * at the object's vertical centre.
     */
    private void drawRightMeasurementLabels(Canvas canvas,
                                            RectF allRect,
                                            WallObject wallObject,
                                            double scaleFactor,
                                            float top, double measuredHeight,
                                            List<MeasurementLabel> rightLabelList) {
        // A stored measure of zero falls back to the object's size height.
        var optimizedMeasuredHeight = wallObject.getMeasureHeight();
        optimizedMeasuredHeight = optimizedMeasuredHeight == 0 ? wallObject.getObjectSize().getHeight() : optimizedMeasuredHeight;
        // Draw the object height labels on the right wall side of the object.
        drawMeasureValue(
                canvas,
                (float) scaleFactor,
                wallRect.left + wallRect.right,
                allRect.centerY(),
                optimizedMeasuredHeight,
                wallObject.getObjectSize().getHeight() * scaleFactor,
                UIRectEdge.RIGHT,
                wallObject,
                top,
                false,
                measuredHeight,
                MeasurementLabelTouchPosition.OBJECT_HEIGHT, rightLabelList
        );

        // If the wall object is window or orientation object,
        // draw the top height and bottom height.
        if ((wallObject instanceof Window) || (wallObject instanceof UniversalWallObject)) {
            // Windows and generic objects get both the gap above and the gap below. Each label is
            // placed at the midpoint of its gap, and a value set through getTop or getBottom
            // overrides the derived one.
            var measureHeightFromWall = getMeasureTop(allRect, wallObject);
            var measuredLength = (wallObject.getTop() != null) ? wallObject.getTop().getValue().doubleValue() : measureHeightFromWall;
            // Draw the top height on the right wall side.
            drawMeasureValue(
                    canvas,
                    (float) scaleFactor,
                    wallRect.left + wallRect.right,
                    wallRect.top + (allRect.top - wallRect.top) / 2f,
                    measuredLength,
                    wallObject.getMeasureTop(),
                    UIRectEdge.RIGHT,
                    wallObject,
                    top,
                    false,
                    getMeasureTop(allRect, wallObject),
                    MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT, rightLabelList
            );
            // Draw the bottom height on the right wall side.
            measureHeightFromWall = getMeasureBottom(allRect, wallObject);
            // The bottom gap's midpoint is half the way from the object's bottom down to the floor
            // line, top + bottom.
            measuredLength = (wallObject.getBottom() != null) ? wallObject.getBottom().getValue().doubleValue() : measureHeightFromWall;
            drawMeasureValue(
                    canvas,
                    (float) scaleFactor,
                    wallRect.left + wallRect.right,
                    wallRect.top + wallRect.bottom - (wallRect.top + wallRect.bottom - allRect.bottom) / 2f,
                    measuredLength,
                    wallObject.getMeasureBottom(),
                    UIRectEdge.RIGHT,
                    wallObject,
                    top,
                    false,
                    getMeasureBottom(allRect, wallObject),
                    MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT, rightLabelList
            );
        } else {
            // Doors get only the gap above them on the right side.
            var measureHeightFromWall = getMeasureTop(allRect, wallObject);
            // Length to be displayed
            var length = (wallObject.getTop() != null) ? wallObject.getTop().getValue().doubleValue() : measureHeightFromWall;

            drawMeasureValue(
                    canvas,
                    (float) scaleFactor,
                    wallRect.left + wallRect.right,
                    wallRect.top + (allRect.top - wallRect.top) / 2f,
                    length,
                    wallObject.getMeasureTop(),
                    UIRectEdge.RIGHT,
                    wallObject,
                    top,
                    false,
                    getMeasureTop(allRect, wallObject),
                    MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT, rightLabelList
            );
        }
    }

    /**
     * Places the width, right-gap and left-gap labels along the wall's top. On a sloped wall they
     * go along the smallest slope-point y, the highest point on screen.
     */
    private void drawTopMeasurementLabels(Canvas canvas,
                                          RectF allRect,
                                          WallObject wallObject,
                                          double scaleFactor,
                                          float rightMargin, double measuredWidth,
                                          List<MeasurementLabel> topLabelList) {
        // Falls back to wallRect.top when slopePoints is empty.
        var slopedWall = wallRect.top;
        if (getWallModel().getRoofSlope() != null) {
            slopedWall = slopePoints.keySet().stream()
                    .min(Comparator.comparingDouble(wallPoint -> wallPoint.y))
                    .map(wallPoint -> wallPoint.y).orElse(slopedWall);
        }

        // Draw the width labels
        var measuredWidthFromWall = wallObject.getMeasureWidth();
        // A stored width of zero falls back to the object's size width.
        measuredWidthFromWall = measuredWidthFromWall == 0 ? wallObject.getObjectSize().getWidth() : measuredWidthFromWall;
        drawMeasureValue(
                canvas,
                (float) scaleFactor,
                allRect.centerX(),
                slopedWall,
                measuredWidthFromWall,
                wallObject.getObjectSize().getWidth() * this.scaleFactor,
                UIRectEdge.TOP,
                wallObject,
                rightMargin,
                false,
                measuredWidth,
                MeasurementLabelTouchPosition.OBJECT_WIDTH, topLabelList
        );

        // Draw the measure right
        var measureRightFromWall = getMeasureRightLength(allRect, wallObject);
        // The gap to the right wall is labelled at its midpoint. An explicit getRight value wins
        // over the derived one.
        var length = wallObject.getRight() != null ? wallObject.getRight().getValue().doubleValue() : measureRightFromWall;
        drawMeasureValue(
                canvas,
                (float) scaleFactor,
                allRect.right + (wallRect.left + wallRect.right - allRect.right) / 2f,
                slopedWall,
                length,
                wallObject.getMeasureRight(),
                UIRectEdge.TOP,
                wallObject,
                rightMargin,
                false,
                getMeasureRightLength(allRect, wallObject),
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH, topLabelList
        );

        // Draw the measure left
        var measuredLeftFromWall = getMeasureLeftLength(allRect, wallObject);
        // The same for the gap to the left wall, with getLeft as the override.
        length = wallObject.getLeft() != null ? wallObject.getLeft().getValue().doubleValue() : measuredLeftFromWall;
        drawMeasureValue(
                canvas,
                (float) scaleFactor,
                wallRect.left + (allRect.left - wallRect.left) / 2f,
                slopedWall,
                length,
                wallObject.getMeasureLeft(),
                UIRectEdge.TOP,
                wallObject,
                rightMargin,
                false,
                getMeasureLeftLength(allRect, wallObject),
                MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH, topLabelList
        );
    }

    /**
     * Distance from the object's bottom to the floor in model units, also stored on the object.
     * Example: floor 1128.75, bottom 966.75, scale 135 gives 1.2.
     */
    protected double getMeasureBottom(RectF allRect, WallObject windowObject) {
        windowObject.setMeasureBottomValue((wallRect.top + wallRect.bottom - allRect.bottom) / scaleFactor);
        return ((wallRect.top + wallRect.bottom) - allRect.bottom) / scaleFactor;
    }

    /**
     * Distance from the wall's top to the object's top in model units, also stored on the object.
     */
    protected double getMeasureTop(RectF allRect, WallObject windowObject) {
        windowObject.setMeasureTopValue((allRect.top - wallRect.top) / scaleFactor);
        return (allRect.top - wallRect.top) / scaleFactor;
    }

    /**
     * Distance from the object's right edge to the wall's right edge, which is left + right.
     */
    private double getMeasureRightLength(RectF allRect, WallObject windowObject) {
        windowObject.setMeasureRightValue((wallRect.left + wallRect.right - allRect.right) / scaleFactor);
        return ((wallRect.left + wallRect.right) - allRect.right) / scaleFactor;
    }

    /**
     * Distance from the wall's left edge to the object's left. Example: 405 minus 270 at scale 135
     * gives 1.0.
     */
    private double getMeasureLeftLength(RectF allRect, WallObject windowObject) {
        windowObject.setMeasureLeftValue((allRect.left - wallRect.left) / scaleFactor);
        return (allRect.left - wallRect.left) / scaleFactor;
    }

    /**
     * Builds the swing arc's bounding box at the door's bottom, two door widths wide and half a
     * door height tall. Left-hinged types extend left from the right edge; right-hinged types
     * extend right from the left edge.
     */
    private void drawDoorType(Canvas canvas, Door door) {
        final var doorType = door.getDoorType();
        CGPoint leftPoint;
        CGPoint rightPoint;
        CGPoint startPosition = door.getStartCGPoint();
        if (doorType.equals(WallObjectType.InsideLeftShadow) || doorType.equals(WallObjectType.OutsideLeftShadow)) {
            rightPoint = new CGPoint(startPosition.x + (float) (door.getObjectSize().getWidth() * scaleFactor), startPosition.y + (float) (door.getObjectSize().getHeight() * scaleFactor));
            leftPoint = new CGPoint(rightPoint.x - (float) (door.getObjectSize().getWidth() * scaleFactor) * 2, startPosition.y + (float) (door.getObjectSize().getHeight() * scaleFactor));

        } else if (doorType.equals(WallObjectType.InsideRightShadow) || doorType.equals(WallObjectType.OutsideRightShadow)) {
            leftPoint = new CGPoint(startPosition.x, startPosition.y + (float) (door.getObjectSize().getHeight() * scaleFactor));
            rightPoint = new CGPoint(leftPoint.x + (float) (door.getObjectSize().getWidth() * scaleFactor) * 2, startPosition.y + (float) (door.getObjectSize().getHeight() * scaleFactor));
        } else {
            // Any other door type leaves both points at their default position, and the arc is
            // drawn from that degenerate box.
            leftPoint = new CGPoint();
            rightPoint = new CGPoint();
        }

        // Spans a quarter of the door's scaled height above and below the bottom line. Example:
        // height 2.0 at scale 135 gives 67.5 each way.
        shadowRect.set(leftPoint.x, leftPoint.y - ((float) (door.getObjectSize().getHeight() * scaleFactor) / 4), rightPoint.x, rightPoint.y + (((float) (door.getObjectSize().getHeight() * scaleFactor)) / 4));

        findAndDrawDoorType(canvas, shadowRect, door);
    }

    /**
     * Called by each handler before drawing, so each handler uses paints with the current zoom's
     * stroke width.
     */
    private void initializePaintObjects(Context context) {
        doorHandlerPaint = PaintUtils.getDoorHandlerPaint(context);
        doorHandlerPaint.setStrokeWidth(getScaleSize(4f));
        doorHandlerInnerPaint = PaintUtils.getDoorHandlerInnerPaint(context);
    }

    private Paint doorHandlerPaint, doorHandlerInnerPaint;

    /**
     * Same layout as the window width handler, falling back to the view model's default door width
     * when the width is zero.
     */
    public void drawHorizontalDoorHandler(Door doorObject, Canvas canvas) {
        var dimension = WallBaseViewExtKt.formatWallObjectMeasurementValue(this, doorObject, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH);

        initializePaintObjects(getContext());

        CGPoint pointStart = doorObject.getStartCGPoint();
        float doorHandleWidth = getScaleSize(56f);
        float doorHandleHeight = getScaleSize(30f);

        float nx = (pointStart.x + (float) (doorObject.getObjectSize().getWidth() * scaleFactor));

        // Calculate the center of the doorObject object
        float cx = (pointStart.x + nx) / 2f;
        float cy = pointStart.y;

        float calculatedTextWidth = nx - pointStart.x;

        if (doorObject.getObjectSize().getWidth() == 0.0) {
            dimension = String.valueOf(viewModel.getDoorDimensions().getWidth());
        }

        canvas.save();

        WallBaseViewExtKt.setScaledTextSizeDp(this, paintFont, 14);

        float textWidth = paintFont.measureText(dimension);
        float textHeight = paintFont.descent() - paintFont.ascent();
        float windowHandleWidth = Math.max(20.0f + textWidth, doorHandleWidth);
        float windowHandleHeight = Math.max(textHeight, doorHandleHeight);

        if (doorObject.checkOverlappingTop(getWallModel()) || (calculatedTextWidth < windowHandleWidth) || doorObject.checkOverlapWithWallTop(getWallModel())) {
            WallBaseViewExtKt.drawDot(this, canvas, cx, cy);
        } else {

            float windowHandleHalfWidth = windowHandleWidth / 2f;
            float windowHandleHalfHeight = windowHandleHeight / 2f;
            canvas.translate(cx - windowHandleHalfWidth, cy - windowHandleHalfHeight);

            canvas.drawRect(0f, 0f, windowHandleWidth, windowHandleHeight, doorHandlerPaint);
            canvas.drawRect(0f, 0f, windowHandleWidth, windowHandleHeight, doorHandlerInnerPaint);

            // Draw text
            float textX = windowHandleWidth - textWidth / 2f - 10.0f;
            float textY = windowHandleHalfHeight - (paintFont.descent() + paintFont.ascent()) / 2f;
            canvas.drawText(dimension, textX, textY, paintFont);
        }
        canvas.restore();

        createLabelRectangle(
                cx,
                cy,
                windowHandleWidth + getScaleSize(40f),
                MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH,
                0f, getScaleSize(10f),
                windowHandleHeight + getScaleSize(10f),
                UIRectEdge.TOP,
                doorObject);
    }

    /**
     * Formats a length with the unit system and decimal places from the current settings.
     */
    protected static String getValueString(double length) {
        Settings settings = LocalSettings.getInstance();
        final var unitSystem = settings.getBaseUnit();
        final var decimalPlaces = settings.getDecimalPlaces();
        return UnitFormatterUtils.getConvertedUnitValue(length, false, true, unitSystem, decimalPlaces);
    }

    /**
     * Same as the window height handler, but the text padding is scaled by zoom.
     */
    private void drawVerticalDoorHandler(Door doorObject, Canvas canvas) {
        String dimension = WallBaseViewExtKt.formatWallObjectMeasurementValue(this, doorObject, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT);

        initializePaintObjects(getContext());

        CGPoint pointStart = doorObject.getStartCGPoint();
        float doorWindowButtonDefaultWidth = getScaleSize(30f);
        float doorWindowButtonDefaultHeight = getScaleSize(56f);

        float ny = pointStart.y + (float) (doorObject.getObjectSize().getHeight() * scaleFactor);

        // Calculate the center of the doorObject
        float cx = pointStart.x;
        float cy = (pointStart.y + ny) / 2f;

        float calculatedHeight = ny - pointStart.y;

        if (doorObject.getObjectSize().getHeight() == 0.0) {
            dimension = String.valueOf(viewModel.getDoorDimensions().getHeight());
        }
        canvas.save();
        WallBaseViewExtKt.setScaledTextSizeDp(this, paintFont, 14);

        float textWidth = paintFont.measureText(dimension);
        float textHeight = paintFont.descent() - paintFont.ascent();
        float doorWindowButtonWidth = Math.max(textHeight, doorWindowButtonDefaultWidth);
        // The text padding here is divided by zoom, unlike the window handler's fixed 20.
        float doorWindowButtonHeight = Math.max(textWidth + getScaleSize(20f), doorWindowButtonDefaultHeight);

        if (doorObject.checkOverlapping(getWallModel()) || (calculatedHeight < doorWindowButtonHeight) || doorObject.checkOverlapWithWallSide(getWallModel())) {
            WallBaseViewExtKt.drawDot(this, canvas, cx, cy);
        } else {
            float windowButtonHalfWidth = doorWindowButtonWidth / 2f;
            float windowButtonHalfHeight = doorWindowButtonHeight / 2f;
            canvas.translate(cx - windowButtonHalfWidth, cy - windowButtonHalfHeight);
            canvas.drawRect(0f, 0f, doorWindowButtonWidth, doorWindowButtonHeight, doorHandlerPaint);

            canvas.drawRect(0f, 0f, doorWindowButtonWidth, doorWindowButtonHeight, doorHandlerInnerPaint);

            // Draw text
            float textX = doorWindowButtonWidth - textHeight / 2;
            float textY = (doorWindowButtonHeight + textHeight) / 2f - paintFont.descent();
            canvas.rotate(-90f, windowButtonHalfWidth, windowButtonHalfHeight);
            canvas.drawText(dimension, textX, textY, paintFont);
        }
        canvas.restore();

        // Registered even when the dot is drawn, so the door's height stays tappable.
        createLabelRectangle(
                cx,
                cy,
                doorWindowButtonHeight + getScaleSize(40f),
                MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT,
                0f,
                doorWindowButtonHeight + getScaleSize(40f),
                getScaleSize(10f) + doorWindowButtonWidth,
                UIRectEdge.LEFT,
                doorObject);
    }

    /**
     * Draws a grey strip along the door's bottom with a blurred shadow. The shadow's x offset is
     * positive for right-hinged doors and negative for left ones. paintShadow keeps the last
     * shadow layer set.
     */
    private void drawDoorBaseShadow(Canvas canvas, Door door, boolean isRightShadowSelected) {
        Paint paintForSelectedObject = paintShadow;
        if (isRightShadowSelected) {
            paintForSelectedObject.setShadowLayer(4f / 0.75f, 2f, 2f, Color.GRAY);
        } else {
            paintForSelectedObject.setShadowLayer(4f / 0.75f, -2f, 2f, Color.GRAY);
        }
        CGPoint startPointCGPoint = door.getStartCGPoint();
        CGPoint pointCGPointTop = new CGPoint(startPointCGPoint.x + (float) (door.getObjectSize().getWidth() * scaleFactor), startPointCGPoint.y + (float) (door.getObjectSize().getHeight() * scaleFactor));
        CGPoint pointCGPointBottom = new CGPoint(pointCGPointTop.x - (float) (door.getObjectSize().getWidth() * scaleFactor), startPointCGPoint.y + (float) (door.getObjectSize().getHeight() * scaleFactor));
        canvas.drawRect(pointCGPointBottom.x, pointCGPointBottom.y - 2f, pointCGPointTop.x, pointCGPointTop.y + 2f, paintShadow);
    }

    /**
     * Chooses the arc angles and paints per door type. The selected door gets an outlined arc, and
     * inside types also get a filled wedge and a base shadow. Unselected doors get a faint arc
     * narrowed by 8 px on the hinge side.
     */
    private void findAndDrawDoorType(Canvas canvas, RectF shadowRect, Door door) {
        final var doorType = door.getDoorType();
        // Leaves the shared stroke paint at alpha 50, which is why each object draw resets it to
        // 255 first.
        paintStrokeObject.setAlpha(50);
        if (doorType.equals(WallObjectType.OutsideLeftShadow)) {
            if (viewModel.getSelectedObject() != null && viewModel.getSelectedObject().equals(door)) {
                shadowRect.right -= 4f;
                drawDoorTypeArc(canvas, shadowRect, 270, 90, false, paintStrokeForSelectedWall, -4f, 4f);
            } else {
                shadowRect.left += 8f;
                drawDoorTypeArc(canvas, shadowRect, 270, 90, false, paintStrokeObject, 4f, -4f);
            }
        } else if (doorType.equals(WallObjectType.InsideLeftShadow)) {
            if (viewModel.getSelectedObject() != null && viewModel.getSelectedObject().equals(door)) {
                drawDoorTypeArc(canvas, shadowRect, 0, 135, true, paintFillObject, -4f, 4f);
                // draw the base shadow of the door
                drawDoorBaseShadow(canvas, door, false);
                drawDoorTypeArc(canvas, shadowRect, 0, 135, true, paintStrokeForSelectedWall, -4f, 4f);
            } else {
                shadowRect.left += 8f;
                drawDoorTypeArc(canvas, shadowRect, 0, 135, true, paintStrokeObject, 4f, -4f);
            }
        } else if (doorType.equals(WallObjectType.OutsideRightShadow)) {
            if (viewModel.getSelectedObject() != null && viewModel.getSelectedObject().equals(door)) {
                shadowRect.left += 4f;
                drawDoorTypeArc(canvas, shadowRect, 180, 90, false, paintStrokeForSelectedWall, -4f, 4f);
            } else {
                shadowRect.right -= 8f;
                drawDoorTypeArc(canvas, shadowRect, 180, 90, false, paintStrokeObject, 4f, -4f);
            }
        } else {
            if (viewModel.getSelectedObject() != null && viewModel.getSelectedObject().equals(door)) {
                drawDoorTypeArc(canvas, shadowRect, 45, 135, true, paintFillObject, -4f, 4f);
                // draw the base shadow of the door
                drawDoorBaseShadow(canvas, door, true);
                drawDoorTypeArc(canvas, shadowRect, 45, 135, true, paintStrokeForSelectedWall, -4f, 4f);
            } else {
                shadowRect.right -= 8f;
                drawDoorTypeArc(canvas, shadowRect, 45, 135, true, paintStrokeObject, 4f, -4f);
            }
        }
    }

    /**
     * Insets by shadowSize, draws, then insets by padding. Every call here passes opposite values,
     * for example -4 then 4, so the rect's size is back to where it started. Angles are in degrees
     * clockwise from 3 o'clock.
     */
    private void drawDoorTypeArc(Canvas canvas, RectF shadowRect, final int startAngle, final int angleDegree, boolean isUse, Paint paint, float shadowSize, float padding) {
        shadowRect.inset(shadowSize, shadowSize);
        canvas.drawArc(shadowRect, startAngle, angleDegree, isUse, paint);
        shadowRect.inset(padding, padding);
    }

    /**
     * Rebuilds the four corners in the order top-left, bottom-left, bottom-right, top-right, using
     * the width-in-right and height-in-bottom layout of wallRect. The model's points are cleared
     * first and then replaced with this list.
     */
    private void saveWallPoints(RectF wallRect) {
        if (allPoints != null) {
            allPoints.clear();
            getWallModel().getAllPoints().clear();
            allPoints.add(0, new PointModel(new CGPoint(wallRect.left, wallRect.top)));
            allPoints.add(1, new PointModel(new CGPoint(wallRect.left, wallRect.top + wallRect.bottom)));
            allPoints.add(2, new PointModel(new CGPoint(wallRect.left + wallRect.right, wallRect.top + wallRect.bottom)));
            allPoints.add(3, new PointModel(new CGPoint(wallRect.left + wallRect.right, wallRect.top)));
            getWallModel().setAllPoints(allPoints);
        }
    }

    /**
     * Maps a screen point into content coordinates by undoing the translation, then the scale. The
     * passed point is changed as well as copied. Example: x 500, dx 100, scale 2 gives 200. Metric
     * units round to whole values.
     */
    CGPoint convertToPoint(final CGPoint point) {
        point.x = (point.x - getTranslationDx()) / getTranslationScale();
        point.y = (point.y - getTranslationDy()) / getTranslationScale();

        if (BaseUnit.isMetricUnit(LocalSettings.getInstance().getBaseUnit())) {
            point.x = Math.round(point.x);
            point.y = Math.round(point.y);
        }

        return CGPoint.Make(point.x, point.y);
    }

    /**
     * Subclasses receive the wall's corner points and decide what follows from a change to them.
     */
    protected abstract void onAllPointsChanged(List<PointModel> allPoints);

    /**
     * Draws one measurement line with its label and markers, then registers its touch rectangle.
     * MeasurementLineHelper holds the per-line state between the steps, so initVariables must run
     * first for each line.
     */
    protected void drawMeasureValue(
            final Canvas canvas,
            final float scaleFactor,
            final float nx,
            final float ny,
            final double measuredLength,
            final double roomSmartObjectMeasureLength,
            final UIRectEdge rectEdge,
            WallObject wallObject,
            float rightMargin,
            boolean enforceTriangle,
            double length,
            MeasurementLabelTouchPosition side, List<MeasurementLabel> rightLabelList) {
        // Prepares the helper's line length, arc and distances for this edge and length, which
        // every helper getter below returns.
        MeasurementLineHelper.initVariables(
                rectEdge,
                length,
                scaleFactor,
                getWallModel(),
                false
        );

        // UNMEASURED stands unless the helper reports a style. Its length, when given, replaces
        // measuredLength for display.
        var lineMeasurementStyle = MeasurementLineStyle.UNMEASURED;
        var lineMeasurementStyleAndLength = MeasurementLineHelper.getMeasurementStyleAndLength(
                side, length, measuredLength, wallObject, getWallModel());

        if (lineMeasurementStyleAndLength != null && lineMeasurementStyleAndLength.getLineMeasurementStyle() != null) {
            lineMeasurementStyle = lineMeasurementStyleAndLength.getLineMeasurementStyle();
        }

        double modifiedLength = lineMeasurementStyleAndLength != null && lineMeasurementStyleAndLength.getLength() != null
                ? lineMeasurementStyleAndLength.getLength() : measuredLength;

        // A positive measured value that BracketsUtil finds out of proportion to the drawn length
        // switches to the DISPROPORTIONAL style.
        if (BracketsUtil.isDisproportionalObjectMeasurement(measuredLength, length) && measuredLength > 0) {
            lineMeasurementStyle = MeasurementLineStyle.DISPROPORTIONAL;
        }

        final var baseUnit = settings.getBaseUnit();
        final var decimalPlaces = settings.getDecimalPlaces();

        // The helper may replace the formatted value and ask for the info icon. Without an icon
        // request, animationIcon stays null.
        final var value = UnitFormatterUtils.getConvertedUnitValue(modifiedLength, false, true, baseUnit, decimalPlaces);

        WallViewMeasurementLine lineValueAndIcon = MeasurementLineHelper.getValueAndIcon(lineMeasurementStyle, value, getContext());
        String dimension = value;

        if (lineValueAndIcon != null && lineValueAndIcon.getFormattedValue() != null) {
            dimension = lineValueAndIcon.getFormattedValue();
        }

        Drawable animationIcon = lineValueAndIcon != null && lineValueAndIcon.getAddDisproportionalIcon() ? measurementLabelInfoIcon : null;

        // Sets the label text size before the text is measured below, so textWidth matches the
        // drawn text.
        WallBaseViewExtKt.setLabelTextSize(this);
        // canvas.restore() further down undoes what this call sets up, so the two must stay
        // paired.
        MeasurementLineHelper.modifyCanvas(
                canvas,
                rectEdge,
                nx,
                ny,
                MeasurementLineHelper.getArc()
        );

        paintStrokeObject.setAlpha(255);
        paintStrokeObject.setStrokeWidth(getScaleSize(0.8f));

        // Stroke width is divided by zoom, and textWidth includes a small fixed margin.
        float textWidth = paintFont.measureText(dimension) + 4.6200004f;

        // Line segments are drawn only when either length is positive. The last argument says
        // whether both are.
        if (roomSmartObjectMeasureLength > 0 || length > 0) {
            WallBaseViewExtKt.drawMeasurementLines(this, canvas, side, wallObject, dimension, animationIcon, roomSmartObjectMeasureLength > 0 && length > 0);
        }

        WallBaseViewExtKt.setLabelColor(this, lineMeasurementStyle);
        WallBaseViewExtKt.initObjectVariables(this, side, lineMeasurementStyle, dimension, animationIcon);

        float lineLength = MeasurementLineHelper.getLineLength();

        if (((lineLength - (textWidth) - WallBaseViewExtKt.getIconSize()) > 8f) && !WallBaseViewExtKt.getEnforceTriangle()) {
            /* To draw the label text. */
            if (!enforceTriangle) {
                WallBaseViewExtKt.drawLabelTextOrDot(this, canvas, dimension, side, nx, ny, textWidth, rectEdge, animationIcon, rightLabelList, false);
            }
        } else if (lineLength > 0 && (lineLength - (textWidth) - WallBaseViewExtKt.getIconSize() <= 8) && !WallBaseViewExtKt.getEnforceTriangle()) {
            // When the label does not fit, it is drawn with the last flag set, and a plain line
            // spans the line length centred at zero. Both ends shift left by half an icon when
            // there is one.
            WallBaseViewExtKt.drawLabelTextOrDot(this, canvas, dimension, side, nx, ny, textWidth, rectEdge, animationIcon, rightLabelList, true);
            float startX = -(lineLength / 2);
            float stopX = lineLength / 2;

            if (animationIcon != null) {
                startX -= (WallBaseViewExtKt.getIconSize() / 2);
                stopX -= (WallBaseViewExtKt.getIconSize() / 2);
            }
            canvas.drawLine(startX, MeasurementLineHelper.getHorizontalLineDistanceFromWall(), stopX, MeasurementLineHelper.getHorizontalLineDistanceFromWall(), paintStrokeObject);
        }

        // A dot instead of triangles is possible only for bottom or left edges without an object,
        // and only when the caller forces triangles.
        boolean showDot = ((rectEdge.equals(UIRectEdge.BOTTOM) || rectEdge.equals(UIRectEdge.LEFT)) && wallObject == null);

        // When triangles are forced for a positive length, a line too short for the label gets a
        // centre dot instead.
        if ((enforceTriangle && showDot)
                || (length > 0 && WallBaseViewExtKt.getEnforceTriangle())) {
            if ((MeasurementLineHelper.getLineLength() - textWidth - WallBaseViewExtKt.getIconSize()) <= 8) {
                WallBaseViewExtKt.drawDot(this, canvas, 0, MeasurementLineHelper.getHorizontalLineDistanceFromWall());
            } else {
                /* To draw the filled triangles on the ends of the lines. */
                WallBaseViewExtKt.drawTriangleExt(this, canvas, rectEdge);
            }
        }

        // Closes the transform from modifyCanvas. The markers after it are drawn in the unrotated
        // frame.
        canvas.restore();

        if (rectEdge != UIRectEdge.NONE) {
            /* Draw the line indicators on the ends of each side */
            WallBaseViewExtKt.drawMeasurementMarkers(this, canvas, nx, ny, MeasurementLineHelper.getArc(), MeasurementLineHelper.getLineLength(), MeasurementLineHelper.getVerticalLineDistanceFromWall(), rectEdge);
        }

        // When the label was pushed outside the line, the touch rectangle is moved outward by 8
        // scaled px plus the font height. The shift is applied to top on right edges and to the
        // right margin otherwise.
        if (wallObject != null) {
            float offset = ((MeasurementLineHelper.getLineLength() - (textWidth) - WallBaseViewExtKt.getIconSize()) <= 8) && !WallBaseViewExtKt.getEnforceTriangle()
                    ? (getScaleSize(8f) + MeasurementLineHelper.getFontHeightExt())
                    : 0f;

            if (rectEdge == UIRectEdge.RIGHT) {
                createLabelRectangle(
                        nx, ny,
                        MeasurementLineHelper.getLineLength(),
                        side,
                        rightMargin,
                        MeasurementLineHelper.getLabelDistanceFromWall() + offset,
                        MeasurementLineHelper.getFontHeightExt(), rectEdge,
                        wallObject);
            } else
                createLabelRectangle(
                        nx, ny,
                        MeasurementLineHelper.getLineLength(),
                        side,
                        rightMargin + offset,
                        MeasurementLineHelper.getLabelDistanceFromWall(),
                        MeasurementLineHelper.getFontHeightExt(),
                        rectEdge,
                        wallObject);

        }
    }

    /**
     * Stores a label's touch rectangle in the object's map, keyed by position, and replaces any
     * earlier one. Wall width and height and NONE are skipped, as is any edge other than top, left
     * or right.
     */
    protected void createLabelRectangle(float nx, float ny, float measureLine,
                                        MeasurementLabelTouchPosition edge, float right, float top,
                                        float bottom, UIRectEdge rectEdge, WallObject object) {
        if (edge != MeasurementLabelTouchPosition.NONE
                && edge != MeasurementLabelTouchPosition.WALL_WIDTH
                && edge != MeasurementLabelTouchPosition.WALL_HEIGHT) {
            if (rectEdge == UIRectEdge.TOP) {
                RectF rect = WallBaseViewExtKt.createHorizontalLabelRect(bottom, measureLine, top, right, new PointF(nx, ny));
                object.getRectFHashMap().put(edge, rect);
            } else if (rectEdge == UIRectEdge.RIGHT || rectEdge == UIRectEdge.LEFT) {
                RectF rect = WallBaseViewExtKt.createVerticalLabelRect(bottom, measureLine, top, right, new PointF(nx, ny));
                object.getRectFHashMap().put(edge, rect);
            }
        }
    }

    /**
     * The width, height and gap rectangles are removed, but the handle rectangles stay, so the
     * handles remain tappable.
     */
    private void removeMeasurementLineTouchRects(WallObject wallObject) {
        wallObject.getRectFHashMap().remove(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH);
        wallObject.getRectFHashMap().remove(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH);
        wallObject.getRectFHashMap().remove(MeasurementLabelTouchPosition.OBJECT_WIDTH);
        wallObject.getRectFHashMap().remove(MeasurementLabelTouchPosition.OBJECT_HEIGHT);
        wallObject.getRectFHashMap().remove(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT);

        // Only windows and generic objects ever store a bottom-gap rectangle.
        if ((wallObject instanceof Window) || (wallObject instanceof UniversalWallObject)) {
            wallObject.getRectFHashMap().remove(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT);
        }
    }

    /**
     * Upward isosceles triangle centred on (x, y) with half-size length / 2 by integer division.
     * Example: length 9 gives 4, so the base runs from x-4 to x+4.
     */
    protected void drawTriangle(float x, float y, int length, Canvas canvas) {
        var weight = length / 2;
        path.reset();
        path.moveTo(x, y - weight);
        path.lineTo(x - weight, y + weight);
        path.lineTo(x + weight, y + weight);
        path.lineTo(x, y - weight);
        path.close();
        canvas.drawPath(path, guideColorPaint);
    }

    /**
     * Builds every shared paint, path and rect once. The drawing code only reconfigures them and
     * never creates them, except for the handle paints.
     */
    void init(final Context context) {
        // Rendering is in software for this view. Shadow layers and dash effects are drawn through
        // it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        translation = new CGSize();
        paintFont = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(3f);
        paintStroke.setStrokeCap(Paint.Cap.ROUND);
        paintStroke.setStrokeJoin(Paint.Join.ROUND);

        wallHighlightColor = PaintUtils.getRoomHighlightDefaultPaint();

        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(5f);
        paintLine.setStrokeCap(Paint.Cap.ROUND);
        paintLine.setStrokeJoin(Paint.Join.ROUND);
        paintLine.setColor(ContextCompat.getColor(context, R.color.boschGray35));
        paintLine.setAntiAlias(true);
        paintLine.setDither(true);

        slopeWallOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slopeWallOutlinePaint.setStyle(Paint.Style.STROKE);
        slopeWallOutlinePaint.setStrokeWidth(5f);
        slopeWallOutlinePaint.setStrokeCap(Paint.Cap.ROUND);
        slopeWallOutlinePaint.setStrokeJoin(Paint.Join.ROUND);
        slopeWallOutlinePaint.setColor(ContextCompat.getColor(context, R.color.slope_outline_color));
        slopeWallOutlinePaint.setAntiAlias(true);
        slopeWallOutlinePaint.setDither(true);

        paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(Color.WHITE);

        paintFillObject = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFillObject.setStyle(Paint.Style.FILL);

        paintStrokeObject = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintStrokeObject.setStyle(Paint.Style.STROKE);
        guideColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guideColorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        guideColorPaint.setColor(ContextCompat.getColor(getContext(), R.color.guiding_line));
        guideColorPaint.setFilterBitmap(true);
        guideColorPaint.setStrokeWidth(4.0f);
        guideColorPaint.setDither(true);

        emptyMeasurementPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyMeasurementPaint.setStyle(Paint.Style.STROKE);
        emptyMeasurementPaint.setColor(ContextCompat.getColor(getContext(), R.color.guiding_line));
        emptyMeasurementPaint.setFilterBitmap(true);
        emptyMeasurementPaint.setStrokeWidth(4.0f);
        emptyMeasurementPaint.setDither(true);

        paintStrokeForSelectedWall = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintStrokeForSelectedWall.setStyle(Paint.Style.STROKE);
        paintStrokeForSelectedWall.setStrokeWidth(3f);
        paintStrokeForSelectedWall.setColor(ContextCompat.getColor(getContext(), R.color.selected_wall_color));
        paintStrokeForSelectedWall.setStrokeCap(Paint.Cap.ROUND);
        paintStrokeForSelectedWall.setStrokeJoin(Paint.Join.ROUND);

        paintFillForSelectedWallObject = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFillForSelectedWallObject.setStyle(Paint.Style.FILL);
        paintFillForSelectedWallObject.setColor(ContextCompat.getColor(getContext(), R.color.boschBlue50));
        paintFillForSelectedWallObject.setAlpha(51);

        paintShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintShadow.setStyle(Paint.Style.FILL);
        paintShadow.setColor(Color.LTGRAY);
        paintShadow.setStrokeWidth(1.5F);

        paintForMeasurementMarker = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintForMeasurementMarker.setStyle(Paint.Style.STROKE);
        paintForMeasurementMarker.setStrokeWidth(0.5f);
        paintForMeasurementMarker.setStrokeCap(Paint.Cap.ROUND);
        paintForMeasurementMarker.setStrokeJoin(Paint.Join.ROUND);
        // The dashed effect on the measurement-marker paint is fixed here at 5 on, 5 off.
        paintForMeasurementMarker.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        selectedLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedLabelPaint.setStyle(Paint.Style.STROKE);
        selectedLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.wall_selected_color));

        path = new Path();
        wallPath = new Path();
        rect = new RectF();
        wallRect = new RectF();
        dashPathEffect = new DashPathEffect(new float[]{5, 15}, 0);
        dashPathEffectLinePattern = new DashPathEffect(new float[]{0, 0}, 0);
        paint = new Paint();
        wallGridView = new WallGridView(getContext());
        transform = new Matrix();
        shadowRect = new RectF();

        // width and height are screen dimensions, captured once. They are not updated if the view
        // is later resized.
        DeviceScreen deviceScreen = DeviceScreen.getInstance();
        width = deviceScreen.getWidth();
        height = deviceScreen.getHeight();

        // The debug preview is decided only at construction, so changing the setting later has no
        // effect on existing views.
        if (LocalSettings.getInstance().isShowDebugWallObjectPlacement()) {
            debugWallObjectPositioning = new DebugWallObjectPositioning();
        }

        // Shown next to labels whose line style requests the disproportional icon.
        measurementLabelInfoIcon = ResourceHelper.getDrawable(R.drawable.ic_bracket_info);
    }

    /**
     * Re-applies the current values, which also syncs translation and triggers a redraw.
     */
    public void applyTranslation() {
        setTranslation(translationScale, translationDx, translationDy);
    }

    /**
     * dx and dy are in screen pixels, because onDraw translates before it scales.
     */
    protected void setTranslation(float scale, float x, float y) {
        this.translation.set(x, y);
        translationScale = scale;
        translationDx = x;
        translationDy = y;
        invalidate();
    }

    public CGSize getTranslation() {
        return translation;
    }

    /**
     * Divides by the wall's zoom so sizes stay constant on screen under canvas.scale. Example:
     * zoom 2 turns 6 into 3, drawn 6 px wide. It needs a selected wall.
     */
    protected float getScaleSize(final float size) {
        return size / getWallModel().getZoomScale();
    }

    public void setOnWallModelChangedListener(OnItemChangedListener<WallModel> onWallModelChangedListener) {
        this.onWallModelChangedListener = onWallModelChangedListener;
    }

    /**
     * Does nothing without a listener. The listener gets the current wall, which may be null.
     */
    protected void fireOnWallChangedEvent() {
        if (this.onWallModelChangedListener != null) {
            this.onWallModelChangedListener.onItemChanged(getWallModel());
        }
    }

    /**
     * The redraw is what animates the wobble. Every call causes a new frame.
     */
    @Override
    public void setWobbleRotation(float wobbleRotation) {
        this.wobbleRotation = wobbleRotation;
        invalidate();
    }

    /**
     * Debug overlay that previews where a new door and window of the view model's default sizes
     * would be placed. It is drawn with dashed, translucent paints.
     */
    private class DebugWallObjectPositioning {

        private final Paint strokePaint = new Paint();
        private final Paint fillPaint = new Paint();

        private DebugWallObjectPositioning() {
            // Waits until the root view is laid out so that the activity and its stub can be
            // found. The instanceof check also covers a null result.
            ViewUtils.executeWhenLaidOut(getRootView(), () -> {
                WallViewActivity parentActivity = (WallViewActivity) HiltUtils.getParentActivity(WallBaseView.this);
                View debugStub = parentActivity != null ? parentActivity.findViewById(R.id.debugViewStub) : null;
                if (debugStub instanceof ViewStub) {
                    ViewStub stub = (ViewStub) debugStub;
                    SeekBar horizontalBias = stub.inflate().findViewById(R.id.horizontalBias);
                    // The slider's 0–100 maps to an alignment of 0–1. Example: 0.35 becomes 35.
                    // Each change stores the new value and asks the activity to redraw.
                    horizontalBias.setProgress(Math.round(WallObjectPlacementKt.getHorizontalAlignment() * 100));
                    horizontalBias.setOnSeekBarChangeListener((OnProgressChangedListener) (seekBar, progress, fromUser) -> {
                        WallObjectPlacementKt.setHorizontalAlignment(progress / 100f);
                        parentActivity.invalidateWallDrawView();
                    });
                }
            });
        }

        void draw(Canvas canvas) {
            drawDoorPlacement(canvas);
            drawWindowPlacement(canvas);
        }

        /**
         * Copies the object paints, then recolours them. The stroke gets alpha 128 and a dash
         * scaled by zoom; the fill gets alpha 16.
         */
        private void setupPaintObjects(int color) {
            this.strokePaint.set(paintStrokeObject);
            strokePaint.setStrokeWidth(getScaleSize(3f));
            fillPaint.set(paintFillObject);

            strokePaint.setColor(color);
            strokePaint.setAlpha(128);
            strokePaint.setPathEffect(new DashPathEffect(new float[]{getScaleSize(8f), getScaleSize(8f)}, 0f));
            fillPaint.setColor(color);
            fillPaint.setAlpha(16);
        }

        /**
         * Preview with the view model's door dimensions, drawn through the same drawDoor path as
         * real doors, so it is clamped and positioned the same way.
         */
        private void drawDoorPlacement(Canvas canvas) {
            setupPaintObjects(0xFF00884A);
            UCSize size = WallObjectUtils.Companion.toUCSize(
                    new CGSize(viewModel.getDoorDimensions().getWidth(),
                            viewModel.getDoorDimensions().getHeight()));
            Door door = createWallObject(new DoorPlacement(getWallModel(), size),
                    getWallModel()::createDoor);
            if (door != null) {
                drawDoor(door, canvas, scaleFactor, strokePaint, fillPaint, false);
            }
        }

        private void drawWindowPlacement(Canvas canvas) {
            setupPaintObjects(0xFF9E2896);
            UCSize size = WallObjectUtils.Companion.toUCSize(
                    new CGSize(viewModel.getWindowDimensions().getWidth(),
                            viewModel.getWindowDimensions().getHeight()));
            Window window = createWallObject(new WindowPlacement(getWallModel(), size),
                    getWallModel()::createWindow);
            if (window != null) {
                drawWindow(window, canvas, scaleFactor, strokePaint, fillPaint, false);
            }
        }

        /**
         * Converts the placement's suggestion in model units to screen coordinates and creates the
         * object there. Returns null when there is no suggestion.
         */
        private <T extends WallObject> T createWallObject(WallObjectPlacement<T> placement, Function<CGPoint, T> createAction) {
            UCPoint point = placement.suggestedPlacement(null, viewport);
            if (point != null) {
                // Undo registration is off around the create call so that the preview is not
                // recorded as an undoable step.
                undoManager.disableUndoRegistration();
                float lengthInView = wallRect.bottom;
                float potentialMaxHeight = (float) placement.getWallObjectSize().getHeight();
                final float wallX = wallRect.left + (point.x * (float) scaleFactor);
                // Converts a floor-based y to a screen top using the object's height. Example: top
                // 791.25 with height 337.5 puts the floor at 1128.75, and y 0.9 with height 1.2 at
                // scale 135 gives 845.25.
                final float top = wallRect.top + lengthInView - (point.y + potentialMaxHeight) * (float) scaleFactor;
                T object = createAction.apply(new CGPoint(wallX, top));
                undoManager.enableUndoRegistration();
                return object;
            }
            return null;
        }
    }
}
