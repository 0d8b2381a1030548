/*
 * A note marker on the sketch canvas whose border shows its state: normal after reset, draggable
 * on focus or long press, editable on double tap. The constructors call initView, which adds a
 * circular icon and a full-size border view on top of it. A single tap goes through
 * updateFocusState, which zooms and scrolls an enclosing ScalingScrollView onto the note and then
 * tells the bottom popup listener. Sizes come from onMeasure and onLayout, which treat
 * NoteIconElement subclasses as fixed 70 px icons placed at the model's origin.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import app.markup2.MarkupMode;
import app.sketch.NoteTextListener;
import app.util.ScreenUtils;

import app.gesture.GestureHandler;
import app.popup.NoteAttachListener;
import app.state.StateChangeListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.gesture.MMGestureHandlingView;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.ui.view.SketchItemActionListener;
import com.bosch.ptmt.cysano.utils.NotesCircularImageView;
import com.moagrius.widget.ScalingScrollView;

public class NoteAttachableElements extends MMGestureHandlingView implements StateChangeListener, NoteTextListener {
    public Context context;
    public NoteModel noteModel;
    public String identifier;
    public View backgroundView;
    public boolean scrollPending = true;
    public NoteAttachListener bottomPopupListener = null;
    public DataItem dataItem = null;
    public ImageView circleView;

    /**
     * These initializers run before initView, so its border view can already use normalBorder; the
     * editable and draggable borders start from the same resource and differ only once a setter
     * replaces one.
     */
    public Drawable normalBorder = getResources().getDrawable(R.drawable.ic_frame_default, null);
    public Drawable editableBorder = getResources().getDrawable(R.drawable.ic_frame, null);
    public Drawable draggableBorder = getResources().getDrawable(R.drawable.ic_frame, null);

    public SketchItemActionListener actionListener;

    public void setActionListener(SketchItemActionListener newListener) {
        actionListener = newListener;
    }

    public NoteAttachableElements(Context context) {
        super(context);
        initView(context);
    }

    public NoteAttachableElements(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoteAttachableElements(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Any state change restores the focused border and notifies the popup listener, but passes
     * false so it never zooms.
     */
    @Override
    public final void onStateChanged(@Nullable String s) {
        updateFocusState(false);
    }

    public void setNoteShrinked(boolean noteShrinked) {
        this.noteShrinked = noteShrinked;
    }

    /**
     * Only onMeasure reads this flag; the border choices in the tap handlers use
     * noteModel.isShrinked() instead.
     */
    public boolean noteShrinked = false;


    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setOrigin(CGPoint origin) {
        return;
    }

    public CGPoint getOrigin() {
        return null;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public ScalingScrollView getScalingScrollInstance() {
        // Returns the fourth ancestor when it is a ScalingScrollView, otherwise null.
        if (getParent().getParent().getParent().getParent() instanceof ScalingScrollView) {
            return (ScalingScrollView) getParent().getParent().getParent().getParent();
        }
        return null;
    }

    @Override
    public void setGestureHandler(GestureHandler gestureHandler) {

    }

    public void setBorderNormal(Drawable border) {
        normalBorder = border;
    }

    public void setBorderEditable(Drawable border){
        editableBorder = border;
    }

    public void setBorderDraggable(Drawable border){
        draggableBorder = border;
    }

    /**
     * Back to the unselected look: the note's frame shows the normal border again.
     */
    public void resetLayout() {
        if (backgroundView != null) {
            backgroundView.setBackground(normalBorder);
        }
        invalidate();
    }

    public final void updateFocusState(boolean isTapped) {
        // With no model, or a shrunk one, the current border is left as it is.
        if (noteModel == null || noteModel.isShrinked()) {
        } else {
            if (backgroundView != null) {
                backgroundView.setBackground(draggableBorder);
            }
        }
        invalidate();
        // The zoom target is looked up three parents up, and only for a tap.
        ViewParent parent = getParent();
        if (isTapped && parent != null) {
            parent = parent.getParent();
            if (parent != null) {
                parent = parent.getParent();
                if (parent != null && (parent instanceof ScalingScrollView)) {
                    final ScalingScrollView scalingScrollView = (ScalingScrollView) parent;
                    CGPoint targetPos = CGPoint.Zero;
                    Rect result = new Rect();
                    getFocusedRect(result);
                    if (scrollPending) {
                        scrollPending = false;
                    }
                    // The 200 dp margin is split evenly around the note, half on each side.
                    int margin = ScreenUtils.dpToPx(200);
                    float sw = (float) scalingScrollView.getWidth();
                    // The view's current scale cancels out across these two lines, so sca =
                    // viewWidth / (noteWidth + margin); for example a 1080 px wide view, a 360 px
                    // note and a 600 px margin give 1080 / 960 = 1.125.
                    float sca = sw / (((float) (result.width() + margin)) * scalingScrollView.getScale());
                    sca = sca * scalingScrollView.getScale();
                    // The grandparent's padding is added because getLeft and getTop are measured
                    // inside that padded container.
                    View parentView = (View) getParent().getParent();
                    // zoom so the note plus margin fills the width, then scroll to its scaled position
                    PointF scalingTarget = new CGPoint(
                            (getLeft() + parentView.getPaddingLeft()) * sca,
                            (getTop() + parentView.getPaddingTop()) * sca);
                    // Subtracting margin / 2 * sca leaves half the margin visible to the left of
                    // and above the note; with sca 1.125 and a 600 px margin, the scroll lands 337
                    // px before the note's scaled position.
                    scalingScrollView.smoothScaleAndScrollTo(
                            sca,
                            (int) (scalingTarget.x - margin / 2.0 * sca),
                            (int) (scalingTarget.y - margin / 2.0 * sca)
                    );
                }
            }
        }

        // The listener is told on every call, tapped or not, and gets this view both as the note
        // view and as its text listener.
        if (bottomPopupListener != null) {
            final NoteModel currentNote = noteModel;
            bottomPopupListener.onCircleNoteClicked(this, currentNote, this);
        }
    }

    /**
     * NotesCircularImageView gives the icon its shadow background; clipping to the outline keeps
     * the image inside that shape.
     */
    public ImageView createCircleView() {

        // Circular ImageView
        ImageView imageView = new NotesCircularImageView(getContext(), null);
        imageView.setImageResource(R.drawable.circle_note);
        imageView.setClipToOutline(true);

        return imageView;
    }

    /**
     * Touch handling depends on the view being focusable and clickable, which these three calls
     * set.
     */
    public final void initView(Context activityContext) {
        context = activityContext;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);


        // The circle is added first, so the border view added after it is drawn on top.
        circleView = createCircleView();
        addView(circleView);
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shadow, null));
        setClipToOutline(true);

        // When run from a constructor noteModel is normally still null, so the border view is
        // added and later calls to backgroundView find it.
        if (noteModel != null && noteModel.isShrinked()) {
        } else {
            backgroundView = new View(context);
            backgroundView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            backgroundView.setBackground(normalBorder);
            addView(backgroundView);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // NoteIconElement children get a 70 px box centered on the model's origin; every other
        // child fills this view.
        for (int i = 0; i < getChildCount(); ++i) {

            View child = getChildAt(i);
            if(child instanceof NoteIconElement){
                PointF originUCPoint = ((NoteModel) ((NoteIconElement)child).getDataItem()).getAttachableProperties().getOriginUCPoint();
                float originX = originUCPoint.x;
                // When the origin's x truncates to 0 the icon falls back to the fixed box 20..55;
                // otherwise an origin of (100, 50) gives left 65, top 15, right 135, bottom 85.
                int left = (int)originX== 0 ? 20 : (int)originX-35;
                int top = (int)(originX) == 0 ? 20 : (int) originUCPoint.y-35;
                int right = (int)(originX) == 0 ? 55 : (int) originX+35;
                int bottom = (int)(originX) == 0 ? 55 : (int) originUCPoint.y+35;
                child.layout(left, top, right, bottom);
            }else {
                child.layout(0, 0, r - l, b - t);
            }


        }
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        // Double tap switches to the editable border, then hands the item to the action listener
        // in NOTE mode; returning true consumes the event.
        if (noteModel == null || noteModel.isShrinked()) {
        } else {
            if (backgroundView != null) {
                backgroundView.setBackground(editableBorder);
            }
        }
        if (actionListener != null) {
            actionListener.onItemDoubleTapped(this, dataItem, MarkupMode.NOTE);
        }
        super.onDoubleTap(event);
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Only a confirmed single tap, not the first tap of a double tap, triggers the zoom and
        // the popup.
        updateFocusState(true);
        super.onSingleTapConfirmed(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Long press shows the same draggable border as focus; the event is still passed on to the
        // gesture handler.
        if (noteModel == null || noteModel.isShrinked()) {
        } else {
            if (backgroundView != null) {
                backgroundView.setBackground(draggableBorder);
            }
        }
        super.onLongPress(e);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Icon subclasses get a fixed 70x70 size, and all three borders become transparent so no
        // frame is drawn around them.
        if (this instanceof NoteIconElement) {
            int baseSize = 70;
            setMeasuredDimension(baseSize,  70);
            setBorderNormal(ContextCompat.getDrawable(getContext(), R.color.transparent));
            setBorderDraggable(ContextCompat.getDrawable(getContext(), R.color.transparent));
            setBorderEditable(ContextCompat.getDrawable(getContext(), R.color.transparent));
        } else {
            // Other notes are 360 px wide and one fifth of the shorter screen side tall: a
            // 1080x1920 screen gives 216 px, or 72 px when shrunk, because both sides are divided
            // by 3 first.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            int height = Resources.getSystem().getDisplayMetrics().heightPixels;
            if (noteShrinked) {
                width /= 3;
                height /= 3;
            }
            int baseSize = Math.min(height, width);
            setMeasuredDimension(360, baseSize / 5);
        }
        // Children are measured against the parent's specs, not this view's own size; onLayout
        // sets their final bounds.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setBottomPopupListener(NoteAttachListener listener, NoteModel noteModel) {
        bottomPopupListener = listener;
        // This also replaces noteModel, which can then differ from dataItem until setDataItem is
        // called again.
        this.noteModel = noteModel;
    }

    @Override
    public DataItem getDataItem() {
        return dataItem;
    }

    @Override
    public void setDataItem(DataItem dataItem) {
        this.dataItem = dataItem;
        // The item must be a NoteModel or null; any other DataItem throws ClassCastException here.
        this.noteModel = (NoteModel) dataItem;
        invalidate();
    }
}
