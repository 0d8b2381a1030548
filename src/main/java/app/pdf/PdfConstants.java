/*
 * Computes page geometry and shared layout values once, in a static block, from an A4 page.
 */
package app.pdf;

import android.graphics.Rect;

import app.config.PageConfig;
import com.bosch.ptmt.cysano.model.CGSize;

public final class PdfConstants {
    public static final PageConfig PAGE_SIZE;

    public static final int PAGE_WIDTH;
    public static final int CONTENT_WIDTH;
    public static final double THUMB_WIDTH;
    public static final double MAX_WIDTH;
    public static final Rect PLACEHOLDER_RECT;
    public static final int BACKGROUND_COLOR;

    static {
        // A4 in points and in millimetres
        CGSize size = CGSize.Make(595, 842);
        CGSize sizeInMm = CGSize.Make(210, 297);
        PAGE_SIZE = new PageConfig(size, sizeInMm);
        PAGE_WIDTH = (int) size.getWidth();
        size.getHeight();
        // 595 − 56 − 46 leaves 493 points.
        CONTENT_WIDTH = PAGE_WIDTH - 56 - 46;
        THUMB_WIDTH = PAGE_SIZE.scaleFor(150);
        // Never smaller than THUMB_WIDTH.
        MAX_WIDTH = Math.max(THUMB_WIDTH, PAGE_SIZE.scaleFor(600));
        // A 100 by 100 rectangle whose top-left corner is at 431, 48.
        PLACEHOLDER_RECT = PdfLayout.makeRect(431, 48, 100, 100);
        int[] rgb = {246, 246, 246};
        // Packs the channels as 0xRRGGBB; 246 in each gives 0xF6F6F6.
        BACKGROUND_COLOR = (((rgb[0] << 8) + rgb[1]) << 8) + rgb[2];
    }
}
