/*
 * Sketch element for picture markups. It supplies a rounded, fitted image view as its background,
 * shows a picture-frame border only while draggable, and keeps dropping switched off. Its size
 * comes from the screen rather than the layout: a third of the shorter screen side, or a quarter
 * of each side oriented to the picture once a bitmap is set, and half the touch target for the
 * circular thumbnail subclass. Pictures arrive through setBitMap, the setThumbnail overloads or a
 * rendered markup; only setBitMap and the markup overload also update the bitmap field that sizing
 * reads.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.moagrius.widget.ScalingScrollView;

import app.util.ThumbnailRenderer;

import geometry.DataItemTouchTarget;

public class ImageMarkupElement extends SketchDrawingElement {

    public ImageMarkupElement(Context context) {
        super(context);
        initViews();
    }

    public ImageMarkupElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageMarkupElement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public ImageView createBackgroundView() {
        // Fills the element and fits the whole picture inside it, clipped to the view's outline.
        RoundCornersImageView imageView = new RoundCornersImageView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setClipToOutline(true);
        return imageView;
    }

    @Override
    public ScalingScrollView getScalingScrollInstance() {
        // Looks exactly four parents up; any other nesting yields null.
        if (this.getParent().getParent().getParent().getParent() instanceof ScalingScrollView) {
            return (ScalingScrollView) this.getParent().getParent().getParent().getParent();
        }
        return null;
    }

    public final void initViews() {
        // Only the draggable state gets a visible frame; the normal and editable states use a
        // transparent drawable.
        setBorderNormal(getResources().getDrawable(R.color.transparent));
        setBorderDraggable(getResources().getDrawable(R.drawable.ic_frame_picture_draggable));
        setBorderEditable(getResources().getDrawable(R.color.transparent));
        // Dropping is turned off, and its helper view is hidden to match.
        setIsDropEnabled(false);
        dropHelper.setVisibility(View.GONE);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The circular subclass is sized from the touch target alone, half of it in both
        // directions, whatever the bitmap is.
        if (this instanceof CircularThumbnailElement) {
            final int dimension = (int) (DataItemTouchTarget.fromContext(getContext()).size * 0.5f);
            setMeasuredDimension(dimension, dimension);
        } else {
            Display display = getDisplay();
            display.getMetrics(displayMetrics);
            // On a 1080 by 1920 screen: no bitmap gives 360 by 360; a landscape bitmap is turned
            // 90 degrees and measured 480 wide by 270 high; a portrait or square one gets 270 by
            // 480.
            int height = displayMetrics.widthPixels <= displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
            int width = height / 3;
            int size = width;
            setMeasuredDimension(size, size);
            if (bitmap != null) {
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    backgroundImage.setRotation(90); // Rotating the image 90 degrees if the image is landscape.
                    setMeasuredDimension(displayMetrics.heightPixels / 4, displayMetrics.widthPixels / 4);
                } else {
                    backgroundImage.setRotation(0);
                    setMeasuredDimension(displayMetrics.widthPixels / 4, displayMetrics.heightPixels / 4);
                }
            }
        }
        // Children are measured against the specs this element received, not against the size it
        // just chose, and gone children are skipped.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

            }
        }
    }

    /**
     * Unlike initViews, this clears the draggable frame as well.
     */
    public void setEmptyBorderStates() {
        setBorderNormal(getResources().getDrawable(R.color.transparent));
        setBorderDraggable(getResources().getDrawable(R.color.transparent));
        setBorderEditable(getResources().getDrawable(R.color.transparent));
    }

    public void setThumbnail(Drawable thumbnail) {
        // Leaves the bitmap field unchanged, so onMeasure keeps using the previous bitmap's
        // orientation.
        backgroundImage.setImageDrawable(thumbnail);
    }

    public void setBitMap(Bitmap thumbnail) {
        // Storing the bitmap lets onMeasure choose the rotation and size on the next measure pass.
        this.bitmap = thumbnail;
        backgroundImage.setImageBitmap(bitmap);
        backgroundImage.setClipToOutline(true);
    }

    public void setThumbnail(int id) {
        Drawable drawable = getResources().getDrawable(id);
        backgroundImage.setImageDrawable(drawable);
    }

    /**
     * A null solneZa or failed render clears bitmap but leaves the previous image on screen.
     */
    public void setThumbnail(MMSolneZa solneZa, Activity activity) {
        Bitmap bitmap = null;
        if (solneZa != null) {
            bitmap = ThumbnailRenderer.renderThumbnailDefault(solneZa, activity, false);
        }
        this.bitmap = bitmap;
        if (bitmap != null) {
            backgroundImage.setImageBitmap(bitmap);
        }
    }
}
