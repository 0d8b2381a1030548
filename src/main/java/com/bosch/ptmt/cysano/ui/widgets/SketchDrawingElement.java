/*
 * Shows a sketch thumbnail on the workspace as a container view, with note icons and photo markups
 * attached to the sketch laid out inside it as children. init adds the fixed children in drawing
 * order: optional background, thumbnail, border view, drop helper. onLayout places each attached
 * child at its model origin, converted through absoluteCoordinateSystem. Tap, double tap and long
 * press swap the background drawable and notify bottomPopupListener, actionListener or the
 * SketchActivity. Drag events recolour the border and pass drops to the activity. attachedBitmaps
 * caches rendered note and markup images by UUID, and getAttachedBitmaps returns them newest
 * first.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import app.sketch.NoteTextListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import app.data.model.DataItemProvider2;
import app.geometry.CanvasScaler;
import app.geometry.CoordinateMapper;
import geometry.DisplayScale;
import app.gesture.GestureHandler;
import app.markup2.MarkupMode;
import touch.DataItemTarget;
import util.DateUtils;
import app.util.ThumbnailRenderer;
import app.util.TypefaceSpanCompat;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.Identifiable;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.gesture.MMGestureHandlingView;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.dataobject.BitmapDataModel;
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity;
import com.bosch.ptmt.cysano.ui.view.CGPointSketchBounds;
import com.bosch.ptmt.cysano.ui.view.CircleResizeableImageView;
import com.bosch.ptmt.cysano.ui.view.SketchItemActionListener;
import com.bosch.ptmt.cysano.ui.view.ResizableImageView;
import com.bosch.ptmt.cysano.ui.view.SketchThumbnailView;
import com.bosch.ptmt.cysano.ui.view.SketchBoundsCalculator;
import com.moagrius.widget.ScalingScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SketchDrawingElement extends MMGestureHandlingView implements DataItemTarget, NoteTextListener {

    /**
     * Shows the drop-not-possible icon. init, onLongPress and the end of every drag hide it, and
     * onLayout fixes it at 40 by 40 in the top-left corner.
     */
    public DropHelperView dropHelper;
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public SketchThumbnailView thumbnailView;
    public ImageView backgroundImage;
    /**
     * All three border drawables start transparent until the setBorder* methods replace them. init
     * and setDefaultBorder apply normalBorder, onDoubleTap applies editableBorder and onLongPress
     * applies draggableBorder.
     */
    public Drawable normalBorder = getResources().getDrawable(R.color.transparent, null);
    public Drawable editableBorder = getResources().getDrawable(R.color.transparent, null);
    public Drawable draggableBorder = getResources().getDrawable(R.color.transparent, null);
    public BorderView borderView;
    public Bitmap bitmap;
    public CGPoint origin;
    public int photoIdentifier;
    public String identifier;
    public String name;

    @Nullable
    private SketchActivity getSketchActivity() {
        // Looks up the hosting activity from this view and casts it to SketchActivity. Callers
        // must handle null, as the drop branch of handleDrag does.
        return (SketchActivity) DateUtils.findActivity(this);
    }

    /**
     * Routes every drag event on this view to the static handleDrag, with this element as the drop
     * target.
     */
    public final OnDragListener dragListener = (v, event) -> handleDrag(this, v, event);
    public ScalingScrollView scalingScrollView;
    public CanvasScaler absoluteCoordinateSystem;
    public SketchItemActionListener actionListener;
    /**
     * While null, showBottomPopup does nothing, so single taps only reach the superclass.
     */
    public BottomPopupListener bottomPopupListener = null;
    /**
     * Keyed by the attached item's UUID, and each value keeps a creation date used for ordering.
     * init creates the map, so it is empty but non-null after construction.
     */
    public ArrayMap<String, BitmapDataModel> attachedBitmaps;

    public SketchDrawingElement(Context context) {
        super(context);
        init(context);
    }

    /**
     * Returns false only for a dragged view that is a SketchDrawingElement but not an
     * ImageMarkupElement, which refuses whole-sketch drags; every other event returns true.
     * ENTERED and EXITED recolour the border, but setBorderColor ignores photo elements, so only
     * sketches show that highlight.
     */
    public static boolean handleDrag(SketchDrawingElement element, View v, DragEvent event) {
        int action = event.getAction();
        // The local state is the view being dragged, as supplied by whoever started the drag.
        View sourceView = (View) event.getLocalState();

        // Whole sketch elements are not accepted as drop sources
        if (sourceView instanceof SketchDrawingElement && !(sourceView instanceof ImageMarkupElement)) {
            return false;
        }

        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                Log.d("SketchDrawingElement", "onDrag: ACTION_DRAG_STARTED");
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                element.setBorderColor(ContextCompat.getColor(element.getContext(), R.color.colorOnPrimary));
                Log.d("SketchDrawingElement", "onDrag: ACTION_DRAG_ENTERED");
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                element.setBorderColor(ContextCompat.getColor(element.getContext(), com.bosch.ciamsdk.R.color.white));
                Log.d("SketchDrawingElement", "onDrag: ACTION_DRAG_EXITED");
                return true;
            case DragEvent.ACTION_DROP:

                if (element instanceof ImageMarkupElement) {
                    element.setBorderColor(ContextCompat.getColor(element.getContext(), R.color.note_border));
                }
                Log.d("SketchDrawingElement", "onDrag: ACTION_DROP");
                // Without a SketchActivity host the drop is still accepted, but nothing is
                // attached.
                if (element.getSketchActivity() == null) {
                    return true;
                }
                SketchActivity activity = element.getSketchActivity();

                DataItem dataItem = element.dataItem;

                // The workspace attaches the dropped note or photo to this sketch, or moves it
                // between sketches, and saves the canvas and the sketches.
                activity.updateSketchAttachableElements(event, dataItem, v);
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // Sketches go back to a white border and photo elements to the note border colour,
                // whichever way the drag ended.
                if (!(element instanceof ImageMarkupElement)) {
                    element.setBorderColor(ContextCompat.getColor(element.getContext(), com.bosch.ciamsdk.R.color.white));
                }
                if (element instanceof ImageMarkupElement) {
                    element.setBorderColor(ContextCompat.getColor(element.getContext(), R.color.note_border));
                }
                Point point = new Point();
                element.dropHelper.setVisibility(GONE);

                // Requires the element to sit at least four levels deep, with a ViewGroup at that
                // level that is also an ancestor of v. Otherwise the cast or the upward walk
                // fails.
                accumulateOffset((ViewGroup) element.getParent().getParent().getParent().getParent(), v.getParent(), v, point);
                Log.d("SketchDrawingElement", "onDrag: ACTION_DRAG_ENDED " + point);
                int[] locationOnScreen = new int[2];
                int[] loc2 = new int[2];

                v.getLocationOnScreen(locationOnScreen);
                ((View) v.getParent()).getLocationOnScreen(loc2);

                // Centre of v relative to its parent. For example, v at screen x 300 with width 80
                // inside a parent at screen x 100 gives 200 + 40 = 240.
                float x = (locationOnScreen[0] - loc2[0]) + (v.getWidth() / 2f);
                float y = (locationOnScreen[1] - loc2[1]) + (v.getHeight() / 2f);

                CGPoint drop = new CGPoint(x, y);
                return true;
        }

        return true;
    }

    public SketchDrawingElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SketchDrawingElement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Adds the left and top of c and of each ancestor below parentLayout into offset, stopping
     * when the parent equals parentLayout. For example, c at left 10 inside a group at left 30
     * whose parent is parentLayout gives x + 40. Scroll positions and translations are not
     * included, and parentLayout must be an ancestor.
     */
    public static void accumulateOffset(ViewGroup parentLayout, ViewParent parent, View c, Point offset) {
        ViewGroup vp = (ViewGroup) parent;
        offset.x += c.getLeft();
        offset.y += c.getTop();
        Rect r = new Rect();

        c.getDrawingRect(r);
        parentLayout.offsetDescendantRectToMyCoords(c, r);

        final boolean b = vp.equals(parentLayout);
        if (b) {
            return;
        }
        accumulateOffset(parentLayout, vp.getParent(), vp, offset);
    }

    /**
     * A null identifier selects this element itself by opening the bottom popup. Otherwise the
     * matching child is asked to select itself with null. An id with no matching child, or a child
     * that is not a NoteTextListener, does nothing.
     */
    @Override
    public final void selectByIdentifier(@Nullable String identifier) {
        if (identifier == null) {
            showBottomPopup();
        } else {
            View childWithIdentifier = findChildByIdentifier(identifier);
            if (childWithIdentifier instanceof NoteTextListener) {
                NoteTextListener noteTextListener = (NoteTextListener) childWithIdentifier;
                noteTextListener.selectByIdentifier(null);
            }
        }
    }

    /**
     * Renders only when the UUID is not cached yet, so a later change to the markup keeps the old
     * image until removeBitmap clears it.
     */
    public final void cacheMarkupBitmap(MMSolneZa MMSolneZa, Activity activity) {

        if (!attachedBitmaps.containsKey(MMSolneZa.getUUID())) {
            Bitmap bitmap = ThumbnailRenderer.renderThumbnailDefault(MMSolneZa, activity, true);
            attachedBitmaps.put(MMSolneZa.getUUID(), new BitmapDataModel(bitmap, MMSolneZa.getCreatedDate()));
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Clears the disallow-intercept flag on the scroll view and its ancestors at the start of
        // each dispatch, so the scroll view can again take over panning and zooming even if a
        // child blocked it earlier.
        if (scalingScrollView != null) {
            scalingScrollView.requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Draws the title, then the description on the next line, onto a bitmap exactly cgSize in
     * size, filled with the note background colour. Text past the bottom is cut off. Title must be
     * non-null for the span ranges, and a zero width or height makes Bitmap.createBitmap throw.
     */
    public final void cacheNoteBitmap(NoteModel NoteModel, FragmentActivity fragmentActivity, CGSize cgSize) {


        String title = NoteModel.getName();
        String description = NoteModel.getNoteDescription();

        final int backgroundColor = fragmentActivity.getColor(R.color.note_background_color);

        Typeface typeFaceName = Typeface.create(ResourcesCompat.getFont(fragmentActivity, R.font.bosch_sans_font_family), 500, false);
        Typeface typeFaceDescription = Typeface.createFromAsset(fragmentActivity.getAssets(), "fonts/boschofficesans_regular_v2_45.ttf");

        // In pixels, because TextPaint.setTextSize takes pixels and no scaling is applied.
        final float textSize = 40;
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(fragmentActivity.getColor(R.color.note_text_description_color));
        textPaint.setTypeface(typeFaceDescription);
        textPaint.setTextSize(textSize);

        // The float cast truncates, so a width of 320.7 becomes 320.
        int bitmapWidth = (int) (float) cgSize.getWidth();
        int bitmapHeight = (int) (float) cgSize.getHeight();


        String textContent = title + System.getProperty("line.separator") + description;
        SpannableString spannableText = new SpannableString(textContent);
        // Both spans cover only the first title.length() characters, so only the title gets the
        // title typeface and black colour. The description keeps the paint's font and colour.
        spannableText.setSpan(new TypefaceSpanCompat(typeFaceName), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Wraps the text at bitmapWidth and adds 5 pixels of extra spacing between lines, with a
        // multiplier of 1.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(spannableText, 0, spannableText.length(), textPaint, bitmapWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(5, 1f).setIncludePad(true).build();

        int bmapHeight = bitmapHeight;

        Bitmap bitmap = Bitmap.createBitmap(staticLayout.getWidth(), bmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(backgroundColor);

        // Fills the whole bitmap with the background before the text goes on top.
        canvas.drawPaint(paint);
        canvas.save();
        float left = 0;
        float top = 0;

        canvas.translate(left, top);
        staticLayout.draw(canvas);
        canvas.restore();

        if (attachedBitmaps.containsKey(NoteModel.getUuid())) {
            attachedBitmaps.remove(NoteModel.getUuid());
        }

        // The new render replaces any earlier one for this note, so edits show up, and the note's
        // creation date keeps its place in the ordering.
        attachedBitmaps.put(NoteModel.getUuid(), new BitmapDataModel(bitmap, NoteModel.getCreatedDate()));
    }

    /**
     * Subclass hook that init calls during construction. Null means no background view is added,
     * so an override runs before the subclass's own field initializers.
     */
    @Nullable
    public ImageView createBackgroundView() {
        return null;
    }

    /**
     * Tells listeners whether this element is a photo markup or a sketch.
     */
    private MarkupMode getAttachableItemType() {
        if (this instanceof ImageMarkupElement) {
            return MarkupMode.PHOTO;
        } else {
            return MarkupMode.SKETCH;
        }
    }

    public final void showBottomPopup() {
        if (bottomPopupListener != null) {
            MarkupMode attachableItemType = getAttachableItemType();
            // Only sketches get the selection highlight, since setBorderColor ignores photo
            // elements anyway.
            if (attachableItemType == MarkupMode.SKETCH)
                setBorderColor(ContextCompat.getColor(this.getContext(), R.color.colorOnPrimary));
            bottomPopupListener.onItemSelected(dataItem, this, attachableItemType);
        }
    }

    public CGPointSketchBounds getViewport() {
        return thumbnailView.getViewport();
    }

    public CanvasScaler getAbsoluteCoordinateSystem() {
        return absoluteCoordinateSystem;
    }

    /**
     * Copies the entries, sorts them by ascending date and reverses the list, so a LinkedHashMap
     * iterates newest first. Dates A older than B give B, A. Entries with equal dates end up in
     * the reverse of their ArrayMap order, and a null date fails the comparator. The map is new,
     * but the BitmapDataModel values are shared with the cache.
     */
    public Map<String, BitmapDataModel> getAttachedBitmaps() {

        List<Map.Entry<String, BitmapDataModel>> sortedList = new ArrayList<>(attachedBitmaps.size());

        sortedList.addAll(attachedBitmaps.entrySet());

        // Sort the list by timestamp
        sortedList.sort(Comparator.comparing(e -> e.getValue().getDate()));

        Collections.reverse(sortedList);

        Map<String, BitmapDataModel> sortedMap = new LinkedHashMap<>();
        sortedList.forEach(e -> sortedMap.put(e.getKey(), e.getValue()));

        return sortedMap;
    }

    @Override
    public DataItem getDataItem() {
        return dataItem;
    }

    /**
     * Stays null until setDataItem. Drops, taps and popups pass it on unchanged.
     */
    public DataItem dataItem = null;

    /**
     * Note icons and photo markups go to their model origin, converted to view coordinates. They
     * are skipped when the origin is null or the coordinate system has no canvas width yet, and
     * then keep their previous bounds. The drop helper gets a fixed box, and every other child
     * fills this view.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {

        final int childCount = getChildCount();

        DisplayScale scale = DisplayScale.of(getContext());

        // The truncating cast keeps this small. Density 3 gives (int) 1.5 = 1, so attached
        // children are 2 pixels square.
        int defaultSize = (int) (0.5f * scale.density);

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child instanceof ImageMarkupElement || child instanceof NoteIconElement) {
                UCPoint point = null;
                if (child instanceof NoteIconElement)
                    point = ((NoteModel) ((NoteIconElement) child).getDataItem()).getAttachableProperties().getOriginUCPoint();
                else point = ((MMSolneZa) ((ImageMarkupElement) child).getDataItem()).getOrigin();

                if (point != null) {
                    if (absoluteCoordinateSystem != null && absoluteCoordinateSystem.getCanvasSize().getWidth() > 0) {
                        PointF pointF = absoluteCoordinateSystem.toCGPoint(point);
                        int x = (int) pointF.x;

                        // A child at x == 0 is placed at a fixed offset of 5
                        int left = x == 0 ? 5 : x;
                        int top = x == 0 ? 5 : (int) pointF.y;

                        final int size = defaultSize * 2;

                        // Right and bottom add size to the chosen left and top. An origin at x 0
                        // gives bounds 5, 5 to size + 5, size + 5.
                        child.layout(left, top, x == 0 ? size + 5 : size + x, x == 0 ? size + 5 : (int) pointF.y + size);
                    }
                }
            } else if (child instanceof DropHelperView) {
                child.layout(0, 0, 40, 40);
            } else {
                child.layout(0, 0, r - l, b - t);
            }
        }
        // Looks three parents up (playground, its holder, the scroll view), as onLongPress does.
        if (getParent().getParent().getParent() instanceof ScalingScrollView) {
            scalingScrollView = ((ScalingScrollView) getParent().getParent().getParent());
        } else {
            scalingScrollView = null;
        }

        Rect rect = new Rect();
        this.getDrawingRect(rect);

        if (scalingScrollView != null) scalingScrollView.offsetDescendantRectToMyCoords(this, rect);

    }

    /**
     * Linear scan that returns the first child whose data item is Identifiable with an equal id.
     * Children without a DataItemProvider2 item are skipped, and null means no match.
     */
    @Nullable
    public final View findChildByIdentifier(@NonNull String identifier) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof DataItemProvider2) {
                DataItem dataItem = ((DataItemProvider2) child).getDataItem();
                if (dataItem instanceof Identifiable) {
                    Identifiable identifiable = (Identifiable) dataItem;
                    if (identifiable != null && identifier.equals(identifiable.getId())) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs from every constructor after super, so all fields above are already set. Children are
     * added in drawing order: background, thumbnail, border, drop helper, with later additions
     * drawn on top. That is why attached children added later cover the border until addBorderView
     * runs.
     */
    public final void init(Context context) {

        attachedBitmaps = new ArrayMap<>();

        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        setBackground(normalBorder);
        setOnDragListener(dragListener);
        backgroundImage = createBackgroundView();
        if (backgroundImage != null) {
            addView(backgroundImage);
        }
        thumbnailView = new SketchThumbnailView(context);
        thumbnailView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(thumbnailView);
        borderView = new BorderView(getContext());
        addView(borderView);

        dropHelper = new DropHelperView(getContext());
        dropHelper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dropHelper.setScaleType(ImageView.ScaleType.FIT_CENTER);
        dropHelper.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_drop_not_possible, null));
        addView(dropHelper);
        dropHelper.setVisibility(GONE);
        CoordinateMapper mapper = new CoordinateMapper(getContext());
        // The converter onLayout uses. Its canvas size must be positive before attached children
        // get positioned.
        absoluteCoordinateSystem = new CanvasScaler(getContext());

        mapper.setConverter(absoluteCoordinateSystem);
    }

    /**
     * Puts the border view back on top after the attached children (and with them the border)
     * were removed; the same border view is kept, so setBorderColor still reaches it.
     */
    public final void addBorderView() {
        // A view that already has a parent cannot be added again, so it is detached first.
        if (borderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) borderView.getParent()).removeView(borderView);
        }
        addView(borderView);
    }

    /**
     * Removing an unknown UUID leaves the cache unchanged.
     */
    public final void removeBitmap(String uuid) {
        attachedBitmaps.remove(uuid);
    }

    /**
     * Shows the editable border, tells the action listener if one is set, then lets the superclass
     * see the event. The tap is always reported as consumed.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        setBackground(editableBorder);
        if (actionListener != null) actionListener.onItemDoubleTapped(this, dataItem, getAttachableItemType());
        super.onDoubleTap(e);
        return true;
    }

    /**
     * Switches to the draggable border and highlight and hides the drop helper. It then refreshes
     * scalingScrollView the same way onLayout does, and resets the activity before the superclass
     * handles the press.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        setBackground(draggableBorder);
        dropHelper.setVisibility(GONE);
        setBorderColor(ResourcesCompat.getColor(getResources(), R.color.colorOnPrimary, null));

        if (getParent().getParent().getParent() instanceof ScalingScrollView) {
            scalingScrollView = ((ScalingScrollView) getParent().getParent().getParent());
        } else {
            scalingScrollView = null;
        }

        if (getSketchActivity() != null) {
            getSketchActivity().reset();
        }
        super.onLongPress(e);
    }

    /**
     * A confirmed single tap opens the bottom popup, or does nothing visible without a listener,
     * and is always consumed.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        showBottomPopup();
        super.onSingleTapConfirmed(e);
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = widthMeasureSpec;
        int desiredHeight = heightMeasureSpec;

        setMeasuredDimension(desiredWidth, desiredHeight);

        // Each child that is not GONE is measured with the same specs this view received, so the
        // hidden drop helper is skipped.
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public void setGestureHandler(GestureHandler gestureHandler) {

    }

    public void setActionListener(SketchItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Does nothing for ImageMarkupElement. Otherwise it recolours the stroke paint of the shared
     * border view and redraws it.
     */
    public void setBorderColor(int color) {
        if (this instanceof ImageMarkupElement) return;
        borderView.paint.setColor(color);
        borderView.invalidate();
    }

    /**
     * The setBorder* methods only store the drawable. It shows on the next setBackground call from
     * a gesture or setDefaultBorder.
     */
    public void setBorderDraggable(Drawable border) {
        draggableBorder = border;
    }

    public void setBorderEditable(Drawable border) {
        editableBorder = border;
    }

    public void setBorderNormal(Drawable border) {
        normalBorder = border;
    }

    public void setBottomPopupListener(BottomPopupListener bottomPopupListener) {
        this.bottomPopupListener = bottomPopupListener;
    }

    @Override
    public void setDataItem(DataItem dataItem) {
        this.dataItem = dataItem;
    }

    public void setDefaultBorder() {
        setBackground(normalBorder);
    }

    public int getPhotoIdentifier() {
        return photoIdentifier;
    }

    public void setPhotoIdentifier(int photoIdentifier) {
        this.photoIdentifier = photoIdentifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CGPoint getOrigin() {
        return origin;
    }

    public void setOrigin(CGPoint origin) {
        this.origin = origin;
    }

    public void setOnViewportChangedListener(SketchBoundsCalculator.BoundsListener onViewportChangedListener) {
        thumbnailView.setOnViewportChangedListener(onViewportChangedListener);
    }

    public void setSketch(MMSketch MMSketch) {
        thumbnailView.setSketch(MMSketch);
    }

    @Override
    public ScalingScrollView getScalingScrollInstance() {
        return scalingScrollView;
    }

    /**
     * Draws a stroke-only rectangle along its own bounds. The stroke is centred on the edges, so
     * the outer half is clipped and only half its width shows.
     */
    public static final class BorderView extends View {

        public final Paint paint = new Paint();

        public BorderView(Context context) {
            super(context);

            // Fully transparent, so no border shows until setBorderColor sets a colour.
            paint.setColor(Color.TRANSPARENT);
            // getDimensionPixelSize rounds the dimension to whole pixels.
            paint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.border_stroke_width));
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
