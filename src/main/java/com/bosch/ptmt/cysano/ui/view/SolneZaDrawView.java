/*
 * Drawing surface for a markup plan that turns touch gestures into actions of its tool handlers.
 * dispatchTouchEvent passes every event to a gesture listener and a pinch detector, which call
 * back into the tap, drag and scale methods here. Those methods convert view coordinates to plan
 * coordinates with (x - dx) / scale, clamp them, and hand them to the handler group built by
 * rebuildTools. Selection and the shape type name live in the inherited fields selectedShape,
 * selectedTextBox, draggedShape and lastText. The registered listeners are told of touches, drags,
 * selection and text box changes. Tools capture the model and magnifier when they are built, so
 * rebuildTools has to run after setPictureModel.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.dataobject.MMAngle;
import com.bosch.ptmt.cysano.model.dataobject.MMLine;
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle;
import com.bosch.ptmt.cysano.model.dataobject.MMShape;
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;
import com.bosch.ptmt.cysano.model.dataobject.photomarkup.SelectionType;

import app.model.DragBeginDispatch;
import app.model.DragToggleListener;
import app.model.DragDistanceHost;
import app.model.GestureEventListener;
import app.model.HitTester;
import app.model.InteractionHandlerGroup;
import app.model.MeasurementDragHost;
import app.model.ScrollDragDispatch;
import app.model.TouchGestureListener;
import app.model.TranslationControl;
import app.markup.touch.MarkupActionDispatcher;
import app.markup.touch.TextBoxCreateTouchHandler;
import app.markup.touch.TextBoxDragHandler;
import app.markup.touch.TextBoxSelectTouchHandler;
import app.measure.SketchHelper;
import app.sketch.CanvasActionConsumer;
import app.util.UndoManager;
import solneza.drag.AngleDragTouchHandler;
import solneza.drag.AngleInsertTouchHandler;
import solneza.drag.LineDragTouchHandler;
import solneza.drag.LineInsertTouchHandler;
import solneza.drag.PanZoomTouchHandler;
import solneza.drag.PinchZoomListener;
import solneza.drag.RectangleDragController;
import solneza.drag.RectangleInsertTouchHandler;
import solneza.drag.SelectionTouchHandler;

import java.util.ArrayList;
import java.util.function.Consumer;

public class SolneZaDrawView extends HiltSolneZaDrawView implements GestureEventListener, MeasurementDragHost, DragToggleListener, TranslationControl, DragDistanceHost {

    public ScaleGestureDetector scaleDetector;
    public TouchGestureListener gestureListener;
    public UndoManager undoManager;
    /**
     * Created in initView, so every constructor must reach it before the first touch; listeners
     * are called in the order they were added.
     */
    public ArrayList<SolneZaDrawViewListener> listeners;
    public final ArrayList<SelectionListener> selectionListeners = new ArrayList<>();

    public InteractionHandlerGroup toolGroup;
    public MagnifierView magnifierView;
    /**
     * hasShapeTool and isDragging together decide whether the pinch detector sees events.
     * shouldAllowTap reaches the selection tool only when the tools are rebuilt.
     */
    public boolean hasShapeTool, isDragging, shouldAllowTap = true;

    /**
     * All three are in plan coordinates. translatedPosition is replaced on every touch event.
     */
    public CGPoint pressPoint, translatedDragStart, translatedPosition;
    public LineInsertTouchHandler lineTool;
    public RectangleInsertTouchHandler rectangleTool;
    public AngleInsertTouchHandler angleTool;
    public LineDragTouchHandler lineDragTool;
    public RectangleDragController rectangleDragTool;
    public AngleDragTouchHandler angleDragTool;
    public TextBoxDragHandler textBoxTool;

    public SolneZaDrawView(Context context) {
        super(context);
        initView(context);
    }

    public SolneZaDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SolneZaDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Lays out nothing, since this view places no children.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) { }

    public final void initView(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this, 3));
        gestureListener = new TouchGestureListener(context, this);

        listeners = new ArrayList<>();
    }

    /**
     * Builds a fresh set of handlers bound to the current pictureModel and magnifierView. Without
     * preserveType, lastText reads "None" while the insert tools are built, so none starts active,
     * and it is then restored. For example, with type "Line" and preserveType false, the line tool
     * gets false, yet getShapeType still returns "Line".
     */
    public final void rebuildTools(boolean preserveType) {
        String mType = lastText;

        if (!preserveType) {
            lastText = "None";
        }

        lineTool = new LineInsertTouchHandler(this, this, pictureModel, lastText.equals("Line"), magnifierView);
        rectangleTool = new RectangleInsertTouchHandler(this, this, pictureModel, lastText.equals("Rectangle"), magnifierView);
        angleTool = new AngleInsertTouchHandler(this, this, pictureModel, lastText.equals("Angle"), magnifierView);

        textBoxTool = new TextBoxDragHandler(this, pictureModel, magnifierView);

        lineDragTool = new LineDragTouchHandler(this, pictureModel, getContext(), magnifierView);
        rectangleDragTool = new RectangleDragController(this, pictureModel, getContext(), magnifierView);
        angleDragTool = new AngleDragTouchHandler(this, pictureModel, getContext(), magnifierView);

        SelectionTouchHandler selectionTool = new SelectionTouchHandler(this, pictureModel, shouldAllowTap);
        TextBoxCreateTouchHandler textBoxCreateTouchHandler = new TextBoxCreateTouchHandler(this, pictureModel, lastText.equals("TextBox"));
        TextBoxSelectTouchHandler textBoxSelectTouchHandler = new TextBoxSelectTouchHandler(this, pictureModel);
        PanZoomTouchHandler mScrollTouchHandler = new PanZoomTouchHandler(pictureModel, this, true, 0);
        lastText = mType;

        // onDragBegin and onDragging offer a drag to these handlers through anyMatch, which stops
        // at the first handler returning true. Insert tools therefore come before drag tools, and
        // pan/zoom comes last, receiving only drags that no tool claimed.
        ArrayList dragHandlers = new ArrayList<>();
        dragHandlers.add(lineTool);
        dragHandlers.add(rectangleTool);
        dragHandlers.add(angleTool);
        dragHandlers.add(lineDragTool);
        dragHandlers.add(angleDragTool);
        dragHandlers.add(rectangleDragTool);
        dragHandlers.add(textBoxTool);
        dragHandlers.add(mScrollTouchHandler);

        // Every tap handler must implement HitTester, because onDoubleTap casts each one.
        ArrayList tapHandlers = new ArrayList<>();
        tapHandlers.add(selectionTool);
        tapHandlers.add(textBoxSelectTouchHandler);
        tapHandlers.add(textBoxCreateTouchHandler);

        this.toolGroup = new InteractionHandlerGroup(tapHandlers, dragHandlers);
    }

    @Override
    public final void onSingleTapConfirmed(@NonNull MotionEvent e) {
        if (translatedPosition == null) {
            translatedPosition = new CGPoint();
        }

        float x = e.getX();
        float y = e.getY();

        // For example, x 300 with dx -100 at scale 2 maps to (300 + 100) / 2 = 200 in plan
        // coordinates, which is then clamped.
        translatedPosition.set(((x - getTranslationDx()) / getTranslationScale()) * 1, ((y - getTranslationDy()) / getTranslationScale()) * 1);
        SketchHelper.clampPoint(translatedPosition);
        // dispatchToTools recomputes pressPoint from the same event. translatedPosition stays set
        // for tools that read getTranslatedPosition.
        dispatchToTools(e, new CanvasActionConsumer(this,  2));
    }

    /**
     * The cast to HitTester throws if a tap handler does not implement it. anyMatch stops at the
     * first handler near the press point.
     */
    @Override
    public final void onDoubleTap(@NonNull MotionEvent e) {
        // A double tap offers the press point to the tap handlers as a point hit (text box editing).
        dispatchToTools(e, group -> group.handlers.stream().anyMatch(handler -> ((HitTester) handler).isNearPoint(pressPoint, getTranslationScale())));
    }

    @Override
    public final void onLongPressed(@NonNull MotionEvent e) {
        // A long press is passed to the tools through the markup action dispatcher after
        // pressPoint is set.
        dispatchToTools(e, new MarkupActionDispatcher(this,  2));
    }

    public final void onShowPress(@NonNull MotionEvent e) { }

    /** Taps are handled once confirmed, in onSingleTapConfirmed. */
    @Override
    public final void onSingleTapUp(@NonNull MotionEvent e) { }

    @Override
    public final void onDown(@NonNull MotionEvent e) {
        // Listeners receive the raw action code of the down event; onUp does the same for the up
        // event.
        int action = e.getAction();

        for (SolneZaDrawViewListener l : listeners) {
            l.onTouchActionChanged(action);
        }
    }

    @Override
    public final void onDragBegin(@NonNull MotionEvent ds, @NonNull MotionEvent de) {
        // While this stays true, dispatchTouchEvent keeps the pinch detector from seeing events
        // until onDragEnd.
        isDragging = true;

        pressPoint = new CGPoint();
        translatedDragStart = new CGPoint();
        float x = de.getX();
        float y = de.getY();

        // translatedPosition is non-null here because dispatchTouchEvent assigns a fresh point
        // before the gesture listener runs.
        this.translatedPosition.set(((x - getTranslationDx()) / getTranslationScale()) * 1, ((y - getTranslationDy()) / getTranslationScale()) * 1);
        SketchHelper.clampPoint(translatedPosition);
        this.pressPoint.set(translatedPosition);

        // pressPoint and translatedDragStart start out equal, so the offset used in onDragging is
        // zero until a handler replaces translatedDragStart through setTranslatedDragStart.
        translatedDragStart.set(pressPoint);

        if (toolGroup != null) {
            // The first drag handler that accepts the start point at the current scale takes the
            // drag.
            toolGroup.dragHandlers.stream().anyMatch(new DragBeginDispatch(getTranslationScale(), 1f, translatedPosition));
        }
        notifyDragStarted();
    }

    public final void notifyDragStarted() {
        for (SolneZaDrawViewListener listener : listeners) {
            listener.onDragBegin();
        }
    }

    @Override
    public final void onDragging(@NonNull MotionEvent ds, @NonNull MotionEvent de) {
        float x = de.getX();
        float y = de.getY();
        // Handlers receive whole-unit positions, while translatedPosition keeps the fraction and
        // is the only one clamped.
        float mappedX = (((x - getTranslationDx()) / getTranslationScale()) * 1);
        float mappedY = (((y - getTranslationDy()) / getTranslationScale()) * 1);
        float translatedX = Math.round(mappedX);
        float translatedY = Math.round(mappedY);
        translatedPosition.set((((x - getTranslationDx()) / getTranslationScale()) * 1), (((y - getTranslationDy()) / getTranslationScale()) * 1));
        // Example: press (100, 100) with the drag start replaced by (110, 95) gives an offset of
        // (10, -5). A touch at plan (200.4, 150.6) rounds to (200, 151) and is sent as (210, 146).
        float dx = (float) (translatedDragStart.x - pressPoint.x);
        float dy = (float) (translatedDragStart.y - pressPoint.y);
        float mappedDragX = (translatedX + dx);
        float mappedDragY = (translatedY + dy);
        SketchHelper.clampPoint(translatedPosition);

        if (toolGroup != null) {
            toolGroup.dragHandlers.stream().anyMatch(new ScrollDragDispatch(de, mappedDragX, mappedDragY));
        }

        // Redrawn on every move so the dragged shape follows the finger, and then listeners get
        // onMove.
        invalidate();
        for (SolneZaDrawViewListener l : listeners) {
            l.onMove();
        }
    }

    @Override
    public final void onUp(@NonNull MotionEvent e) {
        int action = e.getAction();

        for (SolneZaDrawViewListener l : listeners) {
            l.onTouchActionChanged(action);
        }
    }

    @Override
    public final void onDragEnd(@NonNull MotionEvent e) {
        isDragging = false;

        // When no shape is being dragged, the insert tool that ends the drag follows lastText,
        // with the text box tool used when a box is selected or the type is "TextBox". Otherwise
        // the drag tool matching the dragged shape's class ends it.
        if (getDraggingShape() == null) {
            if (getDraggingShape() instanceof MMRectangle || lastText.equals("Rectangle")) {
                rectangleTool.endDrag();
            } else if (getDraggingShape() instanceof MMAngle || lastText.equals("Angle")) {
                angleTool.endDrag();
            } else if (getDraggingShape() instanceof MMLine || lastText.equals("Line")) {
                lineTool.endDrag();
            } else if (selectedTextBox != null || lastText.equals("TextBox")) {
                textBoxTool.endDrag();
            }
        } else if (getDraggingShape() instanceof MMRectangle) {
            rectangleDragTool.endDrag();
        } else if (getDraggingShape() instanceof MMAngle) {
            angleDragTool.endDrag();
        } else if (getDraggingShape() instanceof MMLine) {
            lineDragTool.endDrag();
        } else if (selectedTextBox != null) {
            textBoxTool.endDrag();
        }

        for (SolneZaDrawViewListener l : listeners) {
            l.onRelease();
        }
        // Cleared only after onRelease, so listeners can still read getDraggingShape while they
        // handle it.
        draggedShape = null;
        invalidate();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event gets a new point, so a point a tool kept from getTranslatedPosition is not
        // changed by later events.
        this.translatedPosition = new CGPoint();

        // When the plan is not clickable, no taps, drags or long presses reach the tools.
        if (planClickable) {
            gestureListener.dispatchTouchEvent(ev);
        }

        if (hasShapeTool && !isDragging) {
            this.scaleDetector.onTouchEvent(ev);
        }
        // Every event is consumed here, and View's own touch dispatch (onTouchEvent and touch
        // listeners) is never reached.
        return true;
    }

    /**
     * Converts the event to plan coordinates, stores the result as pressPoint, runs toolAction on
     * the handler group if one is built, and always redraws.
     */
    public final void dispatchToTools(MotionEvent event, Consumer<? super InteractionHandlerGroup> toolAction) {
        float x = event.getX();
        float y = event.getY();
        float newX = ((x - getTranslationDx()) / getTranslationScale()) * 1;
        float newY = ((y - getTranslationDy()) / getTranslationScale()) * 1;
        this.pressPoint = new CGPoint(newX, newY);
        SketchHelper.clampPoint(pressPoint);

        if (toolGroup != null) {
            toolAction.accept(toolGroup);
        }
        invalidate();
    }

    @Override
    public float getMaxDistance() {
        float mMaxDistance;
        // The result reduces to 18 + sqrt(scale). For example, scale 4 gives rangeFactor 0.5 and
        // (9 + 1) / 0.5 = 20, and scale 1 gives 19.
        final float rangeFactor = (float) (1.0 / Math.sqrt(getTranslationScale()));
        mMaxDistance = (rangeFactor * 18 + 1) / rangeFactor;
        return mMaxDistance;
    }

    public final void clearEditingTextBox() {
        if (selectedTextBox == null) {
            return;
        }
        MMTextBox previousBox = selectedTextBox;
        selectedTextBox = null;
        // currentBox is always null here, so listeners get (null, previous box, false).
        MMTextBox currentBox = selectedTextBox;
        invalidate();

        for (SolneZaDrawViewListener l : listeners) {
            l.onTextBoxChanged(currentBox, previousBox, false);
        }
    }

    public final void setEditingTextBox(@NonNull MMTextBox textBox) {
        MMTextBox previousBox = selectedTextBox;
        // Selecting the box that is already selected changes nothing, yet listeners still get
        // onTextBoxSelected with the same box as both arguments.
        if (selectedTextBox != textBox) {
            if (selectedShape != null) {
                selectedShape.setSelected(false);
            }
            selectedShape = null;
            selectedTextBox = textBox;
            selectedTextBox.setSelected(true);
            invalidate();
        }
        MMTextBox currentBox = selectedTextBox;

        for (SolneZaDrawViewListener l : listeners) {
            l.onTextBoxSelected(currentBox, previousBox);
        }
    }

    public final void clearSelection() {
        if (selectedShape != null) {
            selectedShape.setSelected(false);
        }

        selectedShape = null;
        clearEditingTextBox();
        invalidate();
    }

    public final float clampWidth(float width) {
        // Widths are kept within 20 to 57700. For example, 10 becomes 20, 60000 becomes 57700, and
        // in-range values pass through unchanged.
        if (width > 57700.0 || width < 20.0f) {
            width = (float) Math.max(20.0, Math.min(width, 57700.0));
        }
        return width;
    }

    public final float clampHeight(float height) {
        // Heights are kept within 20 to 40780 in the same way.
        if (height > 40780.0 || height < 20.0f) {
            height = (float) Math.max(20.0, Math.min(height, 40780.0));
        }
        return height;
    }

    @Override
    public int getMeasurementType() {
        return 0;
    }

    public final void selectShape(@Nullable MMShape shape, SelectionType selectionType) {
        // clear existing selected shape, textbox etc
        if (selectedShape != shape) {
            clearSelection();
        }

        if (shape != null) {
            selectedShape = shape;
            selectedShape.setSelected(true);

            // An undo manager already attached to the shape is kept.
            if (selectedShape.getUndoManager() == null) {
                selectedShape.setUndoManager(undoManager);
            }

            // Only a SELECTED selection reaches the listeners; other types just mark the shape.
            if (selectionType == SelectionType.SELECTED) {
                for (SolneZaDrawViewListener l : listeners) {
                    l.onShapeSelected();
                }
            }
        }
        invalidate();
    }

    /**
     * get max translation x/y based on current scale
     */
    public final CGPoint getMaxTranslation(float newScale) {
        // For example, scale 2 with width 1000 gives a maximum of 1000, and scale 1 gives 0, so
        // there is no panning. Below scale 1 the value is negative, and setTranslation then forces
        // the offset to 0.
        float maxX = (0 + ((newScale - 1) * getWidth()));
        float maxY = (0 + ((newScale - 1) * getHeight()));
        return new CGPoint(maxX, maxY);
    }

    public void setSelectedColor(String color) {
        if (selectedShape != null) {
            selectedShape.setWallColor(color);
            selectedShape.setModified(true);
        }
        invalidate();
    }

    public void setSelectedStrength(int strength) {
        if (selectedShape != null) {
            selectedShape.setWallStrength(strength);
            selectedShape.setModified(true);
        }
        invalidate();
    }

    @Override
    public void setPictureModel(MMSolneZa markupPlan) {
        super.setPictureModel(markupPlan);
        if (getParent() instanceof ViewGroup) {
            // The magnifier is searched for by id under the parent. Tools get magnifierView when
            // they are built, so tools built before this call keep the earlier value.
            magnifierView = ((ViewGroup) getParent()).findViewById(R.id.magnifier_view);
            if (magnifierView != null) {
                magnifierView.setPicture(markupPlan, getContext());
            }
        }
    }

    /**
     * Rebuilds the tools from the current markup, keeping the shape type, after shapes were
     * changed outside the tools (a measurement cleared, undo, a reset of the offsets).
     */
    public void refreshShapes() {
        rebuildTools(true);
        invalidate();
    }

    /** Shows or hides the point handles of the selected shape. */
    public void setHandlesVisible(boolean visible) {
        handlesVisible = visible;
        invalidate();
    }

    /**
     * SELECTED selects the shape as selectShape does. HOVERED only highlights it while a
     * measurement is dragged over it, leaving the selection and the listeners alone.
     */
    public void setSelectionType(@NonNull MMShape shape, SelectionType selectionType) {
        if (selectionType == SelectionType.SELECTED) {
            selectShape(shape, selectionType);
            return;
        }
        shape.setSelected(true);
        invalidate();
    }

    /**
     * Ends the edit of the selected text box: it is deselected and the listeners are told, as
     * clearEditingTextBox does.
     */
    public void commitSelectedTextBox() {
        if (selectedTextBox != null) {
            // The box is deselected here, because clearEditingTextBox only drops the reference and
            // notifies.
            selectedTextBox.setSelected(false);
        }
        clearEditingTextBox();
    }

    public void setShapeType(String mType, boolean preserve) {
        lastText = mType;
        invalidate();
        // Pinch zooming is only detected while a shape type other than "None" is set.
        hasShapeTool = !lastText.equals("None");
        rebuildTools(preserve);
    }

    public String getShapeType() {
        return lastText;
    }

    public MMRectangle getSelectedWallRect() {
        if (selectedShape instanceof MMRectangle) {
            return ((MMRectangle) selectedShape);
        }
        return null;
    }

    @Override
    public MMAngle getSelectedAngleModel() {
        if (selectedShape instanceof MMAngle) {
            return ((MMAngle) selectedShape);
        }
        return null;
    }

    public MMLine getSelectedWallLine() {
        if (selectedShape instanceof MMLine) {
            return ((MMLine) selectedShape);
        }
        return null;
    }

    public void setShouldAllowTap(boolean shouldAllowTap) {
        this.shouldAllowTap = shouldAllowTap;
    }

    @Override
    public void setTranslation(float scale, float dx, float dy) {
        // Nothing changes while the plan is not clickable.
        if (planClickable) {
            //prevent moving too much in the margin
            if (getHeight() > 0) {
                PointF maxPF = getMaxTranslation(scale);
                // Each offset is clamped to the range -max to 0. For example, with a maximum of
                // 1000, dx -1500 becomes -1000 and dx 50 becomes 0.
                dx = -Math.max(0, Math.min(maxPF.x, -dx));
                dy = -Math.max(0, Math.min(maxPF.y, -dy));
            }
            super.setTranslation(scale, dx, dy);

            if (pictureModel != null && pictureModel.getContentOffset() != null) {
                // The model stores the offsets as positive distances, the negation of dx and dy.
                pictureModel.getContentOffset().x = -dx;
                pictureModel.getContentOffset().y = -dy;
                pictureModel.setZoomScale(scale);
            }
        }
    }

    @Override
    public void setTranslatedDragStart(@Nullable CGPoint translatedDragStart) {
        this.translatedDragStart = translatedDragStart;
    }

    @Override
    public CGPoint getTranslatedDragStart() {
        return translatedDragStart;
    }

    @Override
    public CGPoint getTranslatedPosition() {
        return translatedPosition;
    }

    @Override
    public void setDragEnabled(boolean enabled) {
        // Only the listeners are told; nothing is stored in this view.
        for (SolneZaDrawViewListener l : listeners) {
            l.onActiveChanged(enabled);
        }
    }

    /** Told when a tap clears the shape selection. */
    public interface SelectionListener {
        void onSelectionCleared();
    }

    /**
     * onShapeSelected, onMove, onScaleChanged, onReset and onTextBoxChanged must be implemented;
     * the other methods default to doing nothing.
     */
    public interface SolneZaDrawViewListener {
        void onShapeSelected();
        default void onRelease() { }
        default void onDragBegin() { }
        void onMove();
        void onScaleChanged(float scale);
        default void onTranslationDyChanged(float translationDy) { }
        void onReset();

        default void onTouchActionChanged(int action) { }
        void onTextBoxChanged(MMTextBox newBox, MMTextBox oldBox, boolean isLifeCycleChange);
        default void onTextBoxSelected(MMTextBox newBox, MMTextBox oldBox) { }

        default void onActiveChanged(boolean active) { }
    }

    public UndoManager getUndoManager() {
        return undoManager;
    }

    @Override
    public final void setTranslationDx(float translationDx) {
        for (final SolneZaDrawViewListener l : listeners) {
            l.onScaleChanged(translationDx);
        }
    }

    @Override
    public final void setTranslationDy(float translationDy) {
        // Listeners hear of dy changes only while the plan is clickable.
        if (planClickable) {
            for (final SolneZaDrawViewListener l : listeners) {
                l.onTranslationDyChanged(translationDy);
            }
        }
    }

    @Nullable
    @Override
    public MMShape getDraggingShape() {
        // onDragEnd resets this to null once a drag is finished.
        return draggedShape;
    }
}
