package com.bosch.ptmt.cysano.pdf.elements;

import android.content.Context;
import android.graphics.Bitmap;

import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.pdf.base.ExportStyles;

/**
 * An element rendered through a bitmap: draw creates a bitmap of the bitmap size at the high
 * export density (ExportStyles.SCALE_FACTOR_HIGH pixels per point) and hands it to onDraw, which
 * draws into it and places the result on the page.
 */
public abstract class BitmapElement extends EmbeddableElement {
    private int bitmapWidth;
    private int bitmapHeight;

    protected BitmapElement(Context context, ElementFactory factory, DrawingHelpers helpers) {
        super(context, factory, helpers);
    }

    protected abstract void onDraw(Bitmap bitmap) throws Exception;

    public void setBitmapSize(int width, int height) {
        this.bitmapWidth = width;
        this.bitmapHeight = height;
    }

    public void setBitmapSize(int size) {
        setBitmapSize(size, size);
    }

    /** The bitmap height follows the width in the element's aspect ratio. */
    public void setBitmapWidth(int width) {
        int height = getWidth() > 0 ? Math.round((float) width * getHeight() / getWidth()) : width;
        setBitmapSize(width, height);
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    @Override
    public void draw() throws Exception {
        double scale = ExportStyles.SCALE_FACTOR_HIGH;
        int width = Math.max(1, (int) Math.round(bitmapWidth * scale));
        int height = Math.max(1, (int) Math.round(bitmapHeight * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            onDraw(bitmap);
        } finally {
            bitmap.recycle();
        }
    }
}
