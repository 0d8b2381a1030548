/*
 * Draws one photo markup into the current PDF page. A thumbnail from ThumbnailUtils is painted
 * into a bitmap sized to the space that DeviceUtils reports for a picture. The same thumbnail is
 * then written as a JPEG to a cache file, read back as a pdfjet Image, and aligned in the
 * element's content rect by its gravity. Callers must call setSolneZa before draw(). The
 * object type and the full-size flag are optional and change how the thumbnail is built and sized.
 */
package com.bosch.ptmt.cysano.pdf.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.enums.DisplayMode;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.utils.BitmapUtils;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.ThumbnailUtils;
import com.pdfjet.Image;
import com.pdfjet.ImageType;
import com.pdfjet.Page;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SolneZaElement extends EmbeddableElement {
    private MMSolneZa solneZa;
    private MMModelType objectType;
    /**
     * When this is false, the embedded image is shrunk to 200 points wide with its aspect ratio
     * kept; when true, it keeps the size pdfjet gives the JPEG.
     */
    private boolean drawFullSizeImage = true;

    /**
     * This value is passed straight to ThumbnailUtils as the quality for the thumbnail it builds.
     */
    private int imageQuality;

    public MMModelType getObjectType() {
        return objectType;
    }

    public void setObjectType(MMModelType objectType) {
        this.objectType = objectType;
    }

    public boolean isDrawFullSizeImage() {
        return drawFullSizeImage;
    }

    public void setDrawFullSizeImage(boolean drawFullSizeImage) {
        this.drawFullSizeImage = drawFullSizeImage;
    }

    public SolneZaElement(Context context, ElementFactory factory, DrawingHelpers helpers, int imageQuality) {
        super(context, factory, helpers);
        this.imageQuality = imageQuality;
    }

    public MMSolneZa getSolneZa() {
        return solneZa;
    }

    public void setSolneZa(MMSolneZa solneZa) {
        this.solneZa = solneZa;
    }

    @Override
    public void draw() throws Exception {
        Canvas canvas = new Canvas();
        final int desiredWidth;
        final int desiredHeight;
        DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(context);
        // Index 0 of the returned array is used as the width and index 1 as the height of the work
        // bitmap.
        int[] availableSpace = DeviceUtils.getAvailableSpaceForPicture(displayMetrics);
        desiredWidth = availableSpace[0];
        desiredHeight = availableSpace[1];

        canvas.drawColor(context.getColor(R.color.white));
        Bitmap bitmap = BitmapUtils.createBitmap(desiredWidth, desiredHeight);
        Matrix matrix;
        int rotation;
        Bitmap thumbnail;
        canvas.setBitmap(bitmap);
        // The thumbnail is built in EXPORT display mode, using this element's quality, full-size
        // flag and object type.
        thumbnail = ThumbnailUtils.createSolneZaThumbnail(solneZa, context, DisplayMode.EXPORT, true,
                imageQuality, isDrawFullSizeImage(), getObjectType());

        // If no thumbnail can be made, nothing is added to the PDF page and draw() returns
        // quietly.
        if (thumbnail != null) {
            // BitmapUtils works out the rectangle inside the desired width and height that the
            // thumbnail is stretched into.
            RectF destinationRectF = generateTargetRectForPicture(thumbnail, desiredWidth, desiredHeight);

            canvas.save();

            canvas.drawColor(context.getColor(R.color.white));
            canvas.drawBitmap(thumbnail, null, destinationRectF, null);
            canvas.restore();

            matrix = new Matrix();
            rotation = 0;
            String manufacturer = Build.MANUFACTURER;
            if (solneZa.getCapturedImageOrientationAngle() != -1) {
                if (manufacturer.equals("samsung")) {
                    if (solneZa.getCapturedImageOrientationAngle() == 1)
                        matrix.postRotate(rotation -= 90);
                    else if (solneZa.getCapturedImageOrientationAngle() == 3)
                        matrix.postRotate(rotation += 90);
                } else {
                    if (solneZa.isImageOrientationTypeLandscape())
                        matrix.postRotate(rotation -= 90);
                }


            } else {

                if (manufacturer.equals("samsung")) {
                    if (solneZa.getCreateRotationAngle() == 3)
                        matrix.postRotate(rotation += 90);
                    else if (solneZa.getCreateRotationAngle() == 1) {
                        matrix.postRotate(rotation -= 90);
                    }
                } else {
                    if ((solneZa.getCreateRotationAngle() == 3) || (solneZa.getCreateRotationAngle() == 1)) {
                        matrix.postRotate(rotation -= 90);
                    }
                }
            }

            canvas = new Canvas(bitmap);
            final Paint canvasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawBitmap(thumbnail, null, destinationRectF, canvasPaint);
            // The thumbnail is passed as both the decoded and the encoded bitmap, so the JPEG
            // written to the page is the thumbnail itself and not the composed work bitmap.
            drawSolneZaImage(thumbnail, context, thumbnail, isDrawFullSizeImage());
            thumbnail.recycle();
        }
    }

    /**
     * The bitmap is sent to pdfjet through a temporary JPEG file rather than held in memory. Both
     * bitmap arguments are recycled once the compressed bytes are written.
     */
    private void drawSolneZaImage(Bitmap decodedBitmap, Context context, Bitmap bitmap, boolean isFullSizedBitmap) throws Exception {
        Page currentPage = factory.currentPage();
        // The fixed file name means each call overwrites the JPEG left by the previous one.
        File tempFile = new File(context.getCacheDir(), "Solneza.jpeg");
        try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
            // JPEG quality 70 is applied here, separately from the imageQuality used when building
            // the thumbnail.
            // A failed write makes compress return false rather than throw.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
            decodedBitmap.recycle();
            bitmap.recycle();
            fileOutputStream.flush();
            if (!written) {
                throw new IOException("JPEG compression failed");
            }
        } catch (IOException e) {
            Logger.e("IO Exception", e);
            throw e;
        }

        try (FileInputStream fileInputStream = new FileInputStream(tempFile)) {
            Image image = new Image(factory.pdf, fileInputStream, ImageType.JPG);

            // For example, a 800×600 source gives an aspect ratio of 0.75, so the image becomes 200
            // wide and 150 high.
            if(!isFullSizedBitmap){
                float aspectRatio = (float) decodedBitmap.getHeight() / decodedBitmap.getWidth();
                float reducedSize = 200;
                image.scaleBy(reducedSize / image.getWidth(), aspectRatio * reducedSize / image.getHeight());

            }

            if (tempFile.exists()) {

                // Alignment happens after any resize, so the gravity is applied to the final image
                // size.
                helpers.align(image, getContentRect(), getGravity());
                image.drawOn(currentPage);
            }
        }
    }

    private RectF generateTargetRectForPicture(Bitmap bitmap, int desiredWidth, int desiredHeight) {
       return BitmapUtils.getBitmapRect(bitmap, desiredWidth, desiredHeight);
    }
}
