/*
 * Round thumbnail form of the image markup element. Its background is a circular CustomImageView
 * that crops the element's bitmap to fill it, and all three border states are cleared after the
 * parent's setup. A long press marks the thumbnail with the selected background before the parent
 * handles the press. updateThumbnailImage swaps in a freshly rendered picture.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.utils.ThumbnailUtils;

public class CircularThumbnailElement extends ImageMarkupElement {

    public CustomImageView imageView;

    public CircularThumbnailElement(Context context) {
        super(context);
        // Clearing all border states overrides the picture-frame border set by the parent's
        // initViews; the 70 by 70 size is replaced by whatever onMeasure sets on the next measure
        // pass.
        setMeasuredDimension(70, 70);
        setEmptyBorderStates();
    }

    public CircularThumbnailElement(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMeasuredDimension(70, 70);
        setEmptyBorderStates();
    }

    public CircularThumbnailElement(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMeasuredDimension(70, 70);
        setEmptyBorderStates();
    }

    @Override
    public final ImageView createBackgroundView() {
        // Kept in imageView because setBackgroundSelector works on it; the field stays null until
        // this method runs.
        imageView = new CustomImageView(getContext(), null);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setClipToOutline(true);
        return imageView;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        // The selected background is applied first, so it is already visible while the parent
        // handles the long press.
        setBackgroundSelector(true);
        super.onLongPress(event);
    }

    public void setBackgroundSelector(boolean checked) {
        imageView.setBackgroundSelector(checked);
    }

    /**
     * Shows the photo markup's current thumbnail, after the markup was edited or turned; keeps the
     * old picture when no thumbnail can be made.
     */
    public void updateThumbnailImage(MMSolneZa solneZa, Activity activity) {
        Bitmap thumbnail = ThumbnailUtils.createSolneZaThumbnail(solneZa, activity, true);
        if (thumbnail != null) {
            setBitMap(thumbnail);
        }
    }
}
