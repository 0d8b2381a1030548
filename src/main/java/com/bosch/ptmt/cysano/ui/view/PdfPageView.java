/*
 * Displays one page of a PdfRenderer in an image view, using a bitmap sized to the view. Every
 * invalidate, including those from the page and renderer setters, marks the page dirty. The next
 * onDraw then re-renders the page into the bitmap before the image is drawn. onSizeChanged
 * replaces the bitmap when the size changes and forces a fresh render.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public final class PdfPageView
        extends AppCompatImageView
{
    /**
     * Set by each invalidate and cleared in onDraw just before rendering.
     */
    public boolean dirty;
    public int pageIndex;
    public PdfRenderer renderer;
    /**
     * Created only once the view has a positive size; it is also the image the view shows.
     */
    public Bitmap bitmap;

    public
    PdfPageView(@NonNull final Context context)
    {
        this(context, null);
    }

    public
    PdfPageView(@NonNull final Context context, @Nullable final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public
    PdfPageView(@NonNull final Context context, @Nullable final AttributeSet attr, final int style)
    {
        super(context, attr, style);
    }

    @Override
    public final void
    invalidate()
    {
        super.invalidate();
        dirty = true;
    }

    @Override
    public final void
    onDraw(final Canvas canvas)
    {
        // Without a renderer the last bitmap content is drawn unchanged, and the page stays marked
        // dirty.
        if(dirty && renderer != null)
        {
            dirty = false;
            // try-with-resources closes the page, since the renderer allows only one open page at
            // a time.
            try(final PdfRenderer.Page page = renderer.openPage(pageIndex))
            {
                // Rendering draws over the existing pixels, so the old page is cleared first.
                bitmap.eraseColor(Color.TRANSPARENT);
                // With no clip and no transform, the page is scaled to fill the whole bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public final void
    onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight)
    {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A new bitmap is made only for positive sizes that differ from the current one.
        if((width > 0) && (height > 0) && (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height))
        {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            setImageBitmap(bitmap);
            // The fresh bitmap is empty, so a re-render is forced.
            invalidate();
        }
    }

    public void
    setPageIndex(final int index)
    {
        pageIndex = index;
        invalidate();
    }

    public void
    setPdfRenderer(final PdfRenderer pdfRndr)
    {
        renderer = pdfRndr;
        invalidate();
    }
}
