/*
 * Runnable that draws a photo markup's thumbnail into a marker; MarkerOverlayRenderer runs it
 * while the canvas is clipped to the marker circle. It reads the file named by the markup from the
 * thumbnail subdirectory, decodes it sampled towards the marker's diameter and stretches the whole
 * bitmap into the marker's bounding square.
 */
package app.sketch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;

import app.util.FileUtils;
import app.util.ImageUtils;

import java.io.File;

public final class ThumbnailDrawer implements Runnable {
    public final MarkerOverlayRenderer renderer;
    public final MMSolneZa markupItem;
    public final CGPoint center;
    public final Canvas target;

    public ThumbnailDrawer(MarkerOverlayRenderer renderer, MMSolneZa markupItem, CGPoint center, Canvas target) {
        this.renderer = renderer;
        this.markupItem = markupItem;
        this.center = center;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MarkerOverlayRenderer markerOverlayRenderer = this.renderer;
        markerOverlayRenderer.getClass();
        File subdirectory = FileUtils.getSubdirectory("ThumbImages");
        MMSolneZa mMSolneZa = this.markupItem;
        File file = new File(subdirectory, mMSolneZa.getImageFilename());
        float radius = markerOverlayRenderer.markerRadius;
        // The requested decode size is the rounded diameter: radius 12.4 asks for 25 by 25.
        int ceil = Math.round(2.0f * radius);
        Bitmap bitmapDecodeSampledBitmap = ImageUtils.decodeSampledBitmap(file, ceil, ceil);
        // When decoding yields null nothing is drawn, so the marker shows only its gradient and
        // outline.
        if (bitmapDecodeSampledBitmap != null) {
            Rect rect = new Rect(0, 0, bitmapDecodeSampledBitmap.getWidth(), bitmapDecodeSampledBitmap.getHeight());
            PointF point = this.center;
            // The source is the full bitmap and the destination a square of side 2r, so the aspect
            // ratio is not kept; the clip then makes it round.
            RectF rectF = new RectF(point.x - radius, point.y - radius, point.x + radius, point.y + radius);
            this.target.drawBitmap(bitmapDecodeSampledBitmap, rect, rectF, null);
        }
    }
}
