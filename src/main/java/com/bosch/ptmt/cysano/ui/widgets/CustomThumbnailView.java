/*
 * Image view that paints its picture through a bitmap shader as a circle or a rectangle, with an
 * optional border and background fill. Every way of setting an image goes through updateBitmap,
 * which turns the current drawable into a bitmap. updateShader then scales that bitmap, works out
 * the drawing rectangles from the view size and padding, and fits the shader matrix; size and
 * padding changes rerun it. onDraw only paints from the state these two leave behind, so setters
 * that change geometry call updateShader while color-only setters just invalidate.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;


@SuppressLint("AppCompatCustomView")
public class CustomThumbnailView extends ImageView {

    /**
     * The only scale type allowed; getScaleType always reports it and setScaleType rejects any
     * other.
     */
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.FIT_CENTER;
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * drawableRect is where the picture and fill are painted; borderRect is the outer square the
     * border circle is centred on, equal to drawableRect unless the border insets the picture.
     */
    public final RectF drawableRect = new RectF();
    public final RectF borderRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint circleBackgroundPaint = new Paint();
    /**
     * When true, the view draws like a plain ImageView and the converted bitmap is dropped.
     */
    public boolean disableCircularTransformation;
    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;
    public float circleRadius;
    public float borderRadius;
    public ColorFilter colorFilter;
    /**
     * Chooses circle or rectangle for the fill, the picture and the border in onDraw.
     */
    public boolean isCircular;
    /**
     * initialized and pendingSetup defer shader setup requested while the superclass constructor
     * runs: at that point initialized is still false and fields with initializers, such as the
     * paints and rectangles, are not yet assigned, so updateShader only records the request.
     */
    public boolean initialized;
    public boolean borderOverlay;
    public boolean pendingSetup;
    public int borderColor = Color.BLACK;
    public int borderWidth = 0;
    public int circleBackgroundColor = 0;

    public CustomThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(DEFAULT_SCALE_TYPE);
        initialized = true;
        // A deferred request is replayed here; with no size yet it returns early, and
        // onSizeChanged runs it again once the view is laid out.
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    public final void updateBitmap() {
        // Disabled mode keeps no bitmap, so nothing stale is reused when the mode is switched back
        // on.
        if (disableCircularTransformation) {
            bitmap = null;
        } else {
            Drawable drawable = getDrawable();

            Bitmap copyBitmap = null;
            if (drawable != null) {
                // Bitmap drawables are used directly; any other drawable is painted onto a new
                // bitmap of its intrinsic size, or onto a 2 by 2 bitmap for a plain color.
                if (drawable instanceof BitmapDrawable) {
                    copyBitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    try {
                        if (drawable instanceof ColorDrawable) {
                            copyBitmap = Bitmap.createBitmap(2, 2, DEFAULT_BITMAP_CONFIG);
                        } else {
                            copyBitmap = Bitmap.createBitmap(
                                    drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight(),
                                    DEFAULT_BITMAP_CONFIG);
                        }

                        Canvas canvas = new Canvas(copyBitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    } catch (Exception e) {
                        copyBitmap = null;
                    }
                }
            }
            this.bitmap = copyBitmap;
        }

        updateShader();
    }

    public final void updateShader() {
        if (!initialized) {
            pendingSetup = true;
            return;
        }
        // Only a view with both sides zero is skipped, since there is no area to fit the picture
        // into; onSizeChanged repeats the call later.
        if (this.getWidth() == 0 && this.getHeight() == 0) {
            return;
        }

        // Without a bitmap only a redraw is requested, and onDraw then paints nothing.
        if (this.bitmap == null) {
            invalidate();
            return;
        }
        // The bitmap is replaced by a square copy whose side is 70 pixels plus the border width,
        // so every later step sees a square source; a border of 4 gives 74 by 74.
        int sz = 70 + borderWidth;
        this.bitmap = Bitmap.createScaledBitmap(bitmap, sz, sz, false);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        circleBackgroundPaint.setStyle(Paint.Style.FILL);
        circleBackgroundPaint.setAntiAlias(true);
        circleBackgroundPaint.setColor(circleBackgroundColor);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        int contentWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = this.getHeight() - getPaddingTop() - getPaddingBottom();
        // The drawing square is the largest even side that fits the padded content, centred in it.
        // A 120 by 100 view without padding gives halves 60 and 50, so a 100-pixel square at x 10,
        // y 0.
        int drawableDiameter = Math.min(contentWidth / 2, contentHeight / 2);
        float diameter = drawableDiameter * 2f;
        float x = getPaddingLeft() + (contentWidth - diameter) / 2f;
        float y = getPaddingTop() + (contentHeight - diameter) / 2f;

        RectF rect = new RectF(x, y, x + diameter, y + diameter);
        borderRect.set(rect);

        // Radius of the centre line of the border stroke, keeping half the stroke inside the
        // square; with the 100-pixel square and border 4 this is 48.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f);

        drawableRect.set(borderRect);

        // Unless the border overlays the picture, the picture shrinks by one pixel less than the
        // border width on each side: border 4 turns (10,0,110,100) into (13,3,107,97), giving a
        // circle radius of 47.
        if (!borderOverlay && borderWidth > 0) {
            drawableRect.inset(borderWidth - 1.0f, borderWidth - 1.0f);
        }

        circleRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f);

        bitmapPaint.setColorFilter(colorFilter);

        shaderMatrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;
        // Center-crop fit: the side that is short relative to the target sets the scale, and the
        // other axis is centred. With the square 74-pixel bitmap and the 94-pixel square above,
        // the else branch gives scale 94/74 and no offset.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / (float) bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / (float) bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }
        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and then moved to the drawing rectangle's corner,
        // here 13 and 3.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);
        shader.setLocalMatrix(shaderMatrix);
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }


    public int getBorderWidth() {
        return borderWidth;
    }


    public int getCircleBackgroundColor() {
        return circleBackgroundColor;
    }


    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // With the transformation off, the normal ImageView drawing is used and none of the shader
        // state matters.
        if (disableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }

        if (bitmap == null) {
            return;
        }
        // Layers are painted fill first, then picture, then border; a transparent background color
        // skips the fill.
        if (circleBackgroundColor != Color.TRANSPARENT) {
            if (isCircular) {
                canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), circleRadius, circleBackgroundPaint);
            } else {
                canvas.drawRect(drawableRect.left, drawableRect.top, drawableRect.right, drawableRect.bottom, circleBackgroundPaint);
            }
        }
        if (isCircular) {
            canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), circleRadius, bitmapPaint);
        } else {
            canvas.drawRect(drawableRect.left, drawableRect.top, drawableRect.right, drawableRect.bottom, bitmapPaint);
        }
        if (borderWidth > 0) {
            if (isCircular) {
                canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
            } else {
                // In rectangle mode the border follows drawableRect rather than borderRect.
                canvas.drawRect(drawableRect.left, drawableRect.top, drawableRect.right, drawableRect.bottom, borderPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Only false is accepted, and the value is never passed on to ImageView.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(@ColorInt int borderColor) {
        // Color-only change: the paint is updated in place and no shader rebuild is needed.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }


    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        // A width change moves the rectangles and changes the bitmap's scaled size, so the whole
        // shader is rebuilt.
        this.borderWidth = borderWidth;
        updateShader();
    }

    public void setCircleBackgroundColor(@ColorInt int circleBackgroundColor) {
        if (circleBackgroundColor == this.circleBackgroundColor) {
            return;
        }

        this.circleBackgroundColor = circleBackgroundColor;
        circleBackgroundPaint.setColor(circleBackgroundColor);
        invalidate();
    }


    public void setCircleBackgroundColorResource(@ColorRes int circleBackgroundRes) {
        setCircleBackgroundColor(ContextCompat.getColor(getContext(), circleBackgroundRes));
    }

    public void setCircular(boolean circular) {
        // Not followed by invalidate; the new shape shows on the next redraw.
        this.isCircular = circular;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Compared by reference; the filter is also reapplied on every updateShader run.
        if (colorFilter == this.colorFilter) {
            return;
        }

        this.colorFilter = colorFilter;
        bitmapPaint.setColorFilter(this.colorFilter);
        invalidate();
    }

    public void setDisableCircularTransformation(boolean disableCircularTransformation) {
        if (this.disableCircularTransformation == disableCircularTransformation) {
            return;
        }

        this.disableCircularTransformation = disableCircularTransformation;
        // Turning the transformation back on reconverts the current drawable; turning it off drops
        // the bitmap.
        updateBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Each image setter first lets ImageView store the image, then rebuilds the bitmap from
        // getDrawable.
        updateBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBitmap();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        updateBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBitmap();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding changes the content area, so the drawing rectangles are recomputed.
        updateShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // FIT_CENTER is accepted and ignored, because the constructor already set it through
        // super.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
