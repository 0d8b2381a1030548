/*
 * Base class for page renderers that paint into an off-screen bitmap before it is placed in the
 * PDF. Callers set the logical size with setSize. prepareBitmap then keeps the current bitmap if
 * its pixel size still equals that size times scale; otherwise it allocates a new white RGB_565
 * bitmap. Either way it passes the bitmap to the subclass's drawContent.
 */
package app.export2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;

import app.pdf.PdfBuilder;
import app.pdf.PdfConstants;
import app.pdf.PdfLayout;

public abstract class BitmapRenderer extends PageRenderer {
    public static final double DEFAULT_SCALE = PdfConstants.MAX_WIDTH;
    public Bitmap bitmap;
    public int contentHeight;
    /**
     * The subclasses shown also use this same constant as their view density, so the upscaled
     * bitmap and their later inverse image scaling line up.
     */
    public final double scale = BitmapRenderer.DEFAULT_SCALE;
    public int contentWidth;

    public BitmapRenderer(Context context, PdfBuilder pdfBuilder, PdfLayout util) {
        super(context, pdfBuilder, util);
    }

    public abstract void drawContent(Bitmap bitmap) throws Exception;

    /**
     * A reused bitmap is not erased, so drawContent paints over its earlier pixels; only a newly
     * allocated one is filled with white.
     */
    public final void prepareBitmap() throws Exception {
        Bitmap bitmap = this.bitmap;
        // reuse the bitmap only when it already has the scaled size
        boolean roughBitmap =
                bitmap != null
                        && bitmap.getWidth() == this.contentWidth * this.scale
                        && bitmap.getHeight() == this.contentHeight * this.scale;

        if (!roughBitmap) {
            // Each side is the logical size times scale, truncated to int; for example, 100 × 100
            // with scale s becomes (int)(100·s) on each side.
            this.bitmap = Bitmap.createBitmap((int) (this.contentWidth * this.scale),
                    (int) (this.contentHeight * this.scale),
                    Bitmap.Config.RGB_565);

            this.bitmap.eraseColor(Color.WHITE);
        }

        drawContent(this.bitmap);
    }

    /**
     * Width is checked first, so 0 × 0 reports the width error and changes nothing. A valid width
     * with a bad height stores the width before throwing.
     */
    public final void setSize(int width, int height) {
        if (width > 0) {
            this.contentWidth = width;

            if (height > 0) {
                this.contentHeight = height;
            } else {
                throw new IllegalArgumentException("Height has to be larger zero!");
            }
        } else {
            throw new IllegalArgumentException("Width has to be larger zero!");
        }
    }
}
