/*
 * Renders an MMSolneZa as a thumbnail and embeds it as a JPEG image on the last PDF page.
 * renderSolneZa reads the JPEG quality preference and asks ThumbnailRenderer for an export-mode
 * thumbnail with gridlines. It writes that bitmap to a cache file, reads the file back as a PDF
 * image and fits the image into getBounds. Callers set solneZa, modelType and fullSize first.
 * fullSize turns on markup in the thumbnail and decides whether the image keeps its size or is
 * forced to a width of 200. When no thumbnail comes back, nothing is drawn.
 */
package app.export2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bosch.ciamsdk.R;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.pdfjet.Image;
import com.pdfjet.Page;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import com.bosch.ptmt.cysano.enums.DisplayMode;
import app.pdf.PdfBuilder;
import app.pdf.PdfLayout;
import app.util.AndroidUtils;
import app.util.ThumbnailRenderer;

public final class SolneZaRenderer extends PageRenderer {
    public MMSolneZa solneZa;
    public MMModelType modelType;
    public boolean fullSize = true;

    public SolneZaRenderer(Context context, PdfBuilder pdfBuilder, PdfLayout util) {
        super(context, pdfBuilder, util);
    }

    public final void renderSolneZa() throws Exception {
        // The quality is read from a private preferences file and defaults to 100 when unset. It
        // is passed to the thumbnail renderer only, not to the JPEG written later.
        int quality =
                context.getSharedPreferences("JPEG_IMAGE_QUALITY", 0)
                        .getInt("JPEG_IMAGE_QUALITY_VALUE", 100);
        Canvas canvas = new Canvas();
        DisplayMetrics metrics = AndroidUtils.getRealDisplayMetrics(context);
        int[] arr = {metrics.widthPixels, metrics.heightPixels};
        // portrait size: the shorter display side is the width
        int width = arr[0] < arr[1] ? arr[0] : arr[1];
        int height = arr[0] < arr[1] ? arr[1] : arr[0];
        canvas.drawColor(context.getColor(R.color.white));
        // The canvas bitmap has the portrait display size, for example 1080 × 2340 on a 2340 ×
        // 1080 display; the thumbnail is letterboxed into it further down.
        Bitmap measureAreaBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(measureAreaBitmap);
        boolean showMarkupOnThumbnail = fullSize;
        boolean gridlinesVisible = true;
        Bitmap bitmap =
                ThumbnailRenderer.renderThumbnail(
                        solneZa,
                        context,
                        DisplayMode.EXPORT,
                        gridlinesVisible,
                        quality,
                        showMarkupOnThumbnail,
                        modelType);
        if (bitmap != null) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the scaled drawing onto the canvas
            // bitmap.
            Paint paint = new Paint(1);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float widthScale = ((float) width) / ((float) bitmapWidth);
            float heightScale = ((float) height) / ((float) bitmapHeight);
            // Taking the smaller ratio fits the whole thumbnail inside the canvas while keeping
            // its aspect. A 2000 × 1000 thumbnail on 1080 × 2340 gives ratios 0.54 and 2.34, so
            // 0.54 is used and the thumbnail becomes 1080 × 540.
            float bitmapScaledRatio = Math.min(widthScale, heightScale);
            float bitmapScaledWidth = ((float) bitmapWidth) * bitmapScaledRatio;
            float bitmapScaledHeight = ((float) bitmapHeight) * bitmapScaledRatio;
            // These offsets center the scaled thumbnail; in the example, x = 0 and y = (2340 −
            // 540) / 2 = 900.
            float bitmapX = (((float) width) - bitmapScaledWidth) / 2.0f;
            float bitmapY = (((float) height) - bitmapScaledHeight) / 2.0f;
            RectF bitmapRect = new RectF(
                    bitmapX,
                    bitmapY,
                    bitmapX + bitmapScaledWidth,
                    bitmapY + bitmapScaledHeight);

            canvas.save();
            canvas.drawColor(context.getColor(R.color.white));
            canvas.drawBitmap(bitmap, null, bitmapRect, null);
            canvas.restore();
            Matrix matrix = new Matrix();
            String manufacturer = Build.MANUFACTURER;

            // rotation depends on the device maker and on how the photo was captured
            if (solneZa.getCapturedImageOrientationAngle() != -1) {
                if (manufacturer.equals("samsung")) {
                    if (solneZa.getCapturedImageOrientationAngle() == 1) {
                        matrix.postRotate(-90.0f);
                    } else if (solneZa.getCapturedImageOrientationAngle() == 3) {
                        matrix.postRotate(90.0f);
                    }
                } else if (solneZa.isImageOrientationTypeLandscape()) {
                    matrix.postRotate(-90.0f);
                }
            } else if (manufacturer.equals("samsung")) {
                if (solneZa.getCreateRotationAngle() == 3) {
                    matrix.postRotate(90.0f);
                } else if (solneZa.getCreateRotationAngle() == 1) {
                    matrix.postRotate(-90.0f);
                }
            } else if (solneZa.getCreateRotationAngle() == 3 || solneZa.getCreateRotationAngle() == 1) {
                matrix.postRotate(-90.0f);
            }

            new Canvas(measureAreaBitmap).drawBitmap(bitmap, null, bitmapRect, paint);
            boolean showMarkupOnThumbnail2 = fullSize;
            PdfBuilder builder = pdfDocument;
            Page page = builder.getLastPage();
            File cacheDirectory = context.getCacheDir();
            // The file name is fixed, so each call overwrites the previous image in the cache
            // directory.
            File solneZaFile = new File(cacheDirectory, "Solneza.jpeg");
            try (FileOutputStream outputStream = new FileOutputStream(solneZaFile)) {
                // The full-resolution thumbnail is written, not the letterboxed canvas, and its
                // JPEG quality is fixed at 70 regardless of the preference.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                outputStream.flush();
            } catch (IOException e) {
                throw e;
            }

            FileInputStream inputStream = new FileInputStream(solneZaFile);
            try {
                // The PDF image is decoded from that JPEG file. The input stream stays open until
                // after drawing and is closed in the finally block.
                Image image = new Image(builder.pdf, inputStream, 0);

                if (!showMarkupOnThumbnail2) {
                    // Without full size, the image is scaled to a width of 200 and its height
                    // follows the thumbnail's aspect. A 2000 × 1000 thumbnail gives val 0.5 and a
                    // 200 × 100 image before fitImage.
                    float val = (float) bitmapHeight / (float) bitmapWidth;
                    float targetWidth = 200;
                    image.scaleBy(targetWidth / image.getWidth(), val * targetWidth / image.getHeight());
                }

                if (solneZaFile.exists()) {
                    Rect rect = this.getBounds();
                    this.pageUtils.getClass();
                    PdfLayout.fitImage(image, rect, this.flags);
                    image.drawOn(page);
                }
            } finally {
                inputStream.close();
            }

            // The thumbnail's pixels are freed only after the image has been drawn; an exception
            // anywhere earlier skips this step.
            bitmap.recycle();
        }
    }
}
