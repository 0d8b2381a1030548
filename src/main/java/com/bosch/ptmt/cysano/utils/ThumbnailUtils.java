/*
 * Builds thumbnail bitmaps for photo markups and notes, and offers small resize, recompression and
 * quality-label helpers. For a photo, the public entry looks up the image in the project's
 * thumbnail folder: if the file is there it is decoded, optionally recompressed, and the markup is
 * drawn onto it through a markup view; if not, a grey placeholder with an icon and an "upload
 * pending" message is built at the markup's raw size. The photo path writes a scaled ratio,
 * thumbnail mode and shape objects back into the passed model before drawing, so callers see those
 * changes on their model.
 */
package com.bosch.ptmt.cysano.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cysano.R;
import app.util.TypefaceSpanCompat;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.enums.DisplayMode;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.ui.view.SolneZaBaseView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ThumbnailUtils {

    /**
     * Fixed absolute folder paths that isDefaultThumbnailFolder accepts as the default location,
     * in addition to null or empty input.
     */
    private static final Set<String> DEFAULT_THUMBNAIL_FOLDERS = new HashSet<>(Arrays.asList(
            "/data/user/0/com.bosch.ptmt.cysaNo/files/ThumbImages",
            "/data/user/0/com.bosch.ptmt.na.cysaNo/files/ThumbImages"));

    private ThumbnailUtils() {
    }

    // A missing or empty path is treated like one of the known default thumbnail folders, and so
    // is this app's own ThumbImages folder, wherever its files directory lies.
    public static boolean isDefaultThumbnailFolder(String path) {
        return path == null || path.isEmpty() || DEFAULT_THUMBNAIL_FOLDERS.contains(path)
                || path.equals(new File(Measr.getContext().getFilesDir(), "ThumbImages").getPath());
    }

    /**
     * create Thumbnail for given SolneZa, the createSolneZaThumbnailPlaceholder will only be called when an thumbnail should be
     * created and no matching Filename can be found inside "ThumbImages" folder.
     * This placeholder shows that the upload of these photos is pending.
     *
     * @param pictureModel         MMSolneZa for creating Thumbnail
     * @param activity             Context for accessing resources
     * @param isAttachedToCanvas   Flag to specify if Thumbnail will be attached to canvas
     *                             use small image with text if attached, otherwise a bigger image only
     * @return bitmap of solneZa thumbnail
     */
    public static Bitmap createSolneZaThumbnail(final MMSolneZa pictureModel, final Context activity, final boolean isAttachedToCanvas) {
        // Uses thumbnail display mode, full quality (so no recompression happens), and draws every
        // shape; the model type is unused when all shapes are drawn.
        return createSolneZaThumbnail(pictureModel, activity, DisplayMode.THUMBNAIL, isAttachedToCanvas, 100, true, null);
    }

    /***
     * Create specify thumbnail for photo markup
     * @param pictureModel The photo references to create thumbnail
     * @param activity activity
     * @param displayMode The display mode used to draw the markup
     * @param isAttachedToCanvas Flag whether the placeholder thumbnail will be attached to a canvas
     * @param bitmapQuality The quality to create the thumbnail
     * @param drawFullImage The flag to know the thumbnail process to process all shape markup or just few shape markup (e.g; crop)
     * @param type The model type that need to draw if parameter drawFullImage is false
     * @return a drawable thumbnail
     */
    public static Bitmap createSolneZaThumbnail(final MMSolneZa pictureModel,
                                                    final Context activity,
                                                    final DisplayMode displayMode,
                                                    final boolean isAttachedToCanvas,
                                                    final int bitmapQuality,
                                                    final boolean drawFullImage,
                                                    MMModelType type) {
        // The file name comes from the model, so the same lookup decides between the real
        // thumbnail and the placeholder on every call.
        File thumbnailFolder = FileUtils.getProjectFolder("ThumbImages");
        File file = new File(thumbnailFolder, pictureModel.getImageFilename());

        if (file.exists()) {
            return createSolneZaThumbnailForFile(file, pictureModel, activity, displayMode, bitmapQuality, drawFullImage, type);
        }
        return createSolneZaThumbnailPlaceholder(pictureModel, activity, isAttachedToCanvas);
    }

    /***
     * Create specify thumbnail for photo markup
     * @param file The corresponding photo file
     * @param pictureModel The photo markup
     * @param activity activity
     * @param displayMode The display mode used to draw the markup
     * @param bitmapQuality The quality to create the thumbnail
     * @param drawFullImage The flag to know the thumbnail process to process all shape markup or just few shape markup (e.g; crop)
     * @param type The model type that need to draw if parameter drawFullImage is false
     * @return a drawable thumbnail
     */
    private static Bitmap createSolneZaThumbnailForFile(final File file,
                                                            final MMSolneZa pictureModel,
                                                            final Context activity,
                                                            final DisplayMode displayMode,
                                                            final int bitmapQuality,
                                                            final boolean drawFullImage,
                                                            final MMModelType type) {
        // Only the stored image dimensions are needed first; the same options object is then
        // reused for the real decode, so its bounds-only flag must be cleared before decoding.
        final BitmapFactory.Options options = BitmapUtils.getImageSize(file);
        final int fullHeight = options.outHeight;
        final int fullWidth = options.outWidth;

        // The device's full display size sets the target box that the markup scale is fitted to; a
        // zero or negative size means no thumbnail and a null return.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        if (height <= 0 || width <= 0) {
            return null;
        }
        // Asks BitmapUtils for a subsampling factor against a 24,000,000-pixel budget so very
        // large photos are decoded smaller; inMutable is required because the markup is drawn
        // straight onto the decoded bitmap.
        options.inSampleSize = BitmapUtils.calculateSampleSizeForPixelSize(options, 24000000);
        options.inJustDecodeBounds = false;
        options.inMutable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);

        if (bitmap == null) {
            return null;
        }
        // Any quality other than 100 sends the decoded bitmap through a JPEG round trip via
        // compress; the sample size is reset first so the already subsampled bitmap keeps its
        // decoded size, and width and height are read only after this step.
        if (bitmapQuality != 100) {
            options.inSampleSize = 1;
            bitmap = compress(bitmap, options, bitmapQuality);
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Compute scale  ratio
        Matrix scaleMatrix = new Matrix();
        // Fits the decoded bitmap into the display box keeping its aspect ratio, and reads the
        // resulting uniform scale factor out of the matrix values.
        scaleMatrix.setRectToRect(new RectF(0, 0, bitmapWidth, bitmapHeight), new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        float[] values = new float[9];
        scaleMatrix.getValues(values);

        // Set ratio
        float dx = (float) (bitmapWidth) / (float) (fullWidth);
        float dy = (float) (bitmapHeight) / (float) (fullHeight);

        // dx and dy are the decoded-to-original size factors; multiplied by the fit scale they
        // give the model's scaled ratio. Example: a 4000x3000 photo decoded at 2000x1500 gives dx
        // 0.5; on a 1080x2340 display the fit scale is min(1080/2000, 2340/1500) = 0.54, so ratioX
        // is 0.27.
        float ratioX = dx * values[Matrix.MSCALE_X];
        float ratioY = dy * values[Matrix.MSCALE_Y];

        // The ratio and thumbnail mode must be set on the model before shapes are added and before
        // the view draws, since both steps read from this same model.
        pictureModel.setScaledRatio(Pair.create(ratioX, ratioY));
        pictureModel.setThumbnailMode(true);

        // With drawFullImage false only shapes of the given type are added, which lets callers
        // render a reduced markup such as a crop.
        if (drawFullImage) {
            pictureModel.addShapeObjects(pictureModel);
        } else {
            pictureModel.addShapeObjectsByType(pictureModel, type);
        }

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by dx and dy lets the view draw in the original image's pixel units
        // while landing on the smaller decoded bitmap.
        canvas.scale(dx, dy);
        SolneZaBaseView baseView = new SolneZaBaseView(activity);
        baseView.setRotation(0f);
        baseView.setDisplayMode(displayMode);
        baseView.setPictureModel(pictureModel);
        baseView.draw(canvas);
        return bitmap;
    }

    /**
     * NOTE: this function will only be called if no matching  filename can be found inside "ThumbImages" folder!
     *
     * This placeholder shows that the upload of these photos is pending.
     *
     * @param pictureModel MMSolneZa to create the thumbnail
     * @param context Context for accessing resources
     * @param isAttached Flag wether the Thumbnail will be attached to a canvas
     *                 If true the small status icon and the message are shown otherwise the big status icon is shown
     * @return a drawable thumbnail
     */
    private static Bitmap createSolneZaThumbnailPlaceholder(final MMSolneZa pictureModel, final Context context, final boolean isAttached) {
        // The placeholder uses the model's raw size, truncated to whole pixels, so it takes up the
        // same space as the real image would.
        final int imageWidth = (int) pictureModel.getRawSize().x;
        final int imageHeight = (int) pictureModel.getRawSize().y;
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas thumbnailCanvas = new Canvas(bitmap);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        thumbnailCanvas.drawPaint(paint);

        // Text size is one tenth of the shorter side, for example 60 for an 800x600 placeholder;
        // the attached icon height is derived from it as well.
        final float textSize = (float) (Math.min(thumbnailCanvas.getHeight(), thumbnailCanvas.getWidth()) * 0.1);
        final TextPaint textPaint = PaintUtils.getUploadBannerTextPaint(context, textSize);

        final CharSequence messageText = context.getString(R.string.upload_pending);

        // The message wraps at the full image width, and its laid-out height is later used to lift
        // the icon above the text.
        final StaticLayout messageStaticLayout = StaticLayout.Builder.obtain(messageText, 0, messageText.length(), textPaint, imageWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(5f, 1f)
                .setIncludePad(true)
                .build();

        // this is our base bitmap we draw the message into. We might add some status icons to draw above the text.
        Bitmap newBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newBitmap);

        Paint backgroundPaint = new Paint(
                Paint.ANTI_ALIAS_FLAG
                        | Paint.LINEAR_TEXT_FLAG
        );
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(context.getColor(R.color.background_banner));

        newCanvas.drawPaint(backgroundPaint);

        int collectiveBitmapsHeight = 0;
        Bitmap statusImage;

        // load the small or big status icon depending on whether the thumbnail is attached to a canvas
        if (isAttached) {
            // Only the attached variant shows the message, so only then is the text height added
            // to the icon's upward offset.
            collectiveBitmapsHeight += messageStaticLayout.getHeight();
            Bitmap originalImage = getBitmap(context, R.drawable.ic_efficiency_emote_sad);

            float aspectRatio = originalImage.getWidth() / (float) originalImage.getHeight();
            // The text size is truncated to an int before doubling, so 60.7 gives a 120-pixel
            // icon; the width follows the icon's aspect ratio.
            int height = (int) textSize * 2;
            int width = Math.round(height * aspectRatio);

            statusImage = Bitmap.createScaledBitmap(originalImage, width, height, false);
        } else {
            // The unattached variant uses the large icon at its native size and leaves the offset
            // at zero, so the icon is centred exactly.
            statusImage = getBitmap(context, R.drawable.ic_efficiency_emote_sad_big);
        }

        //adjust positioning of messageText and badges. the messageText is placed below the status icon(s)
        int statusBitmapTop_X = (int) (thumbnailCanvas.getWidth() / 2.0f - statusImage.getWidth() / 2.0f);
        // The icon is centred horizontally and, when attached, raised by the message height so it
        // sits above the text, which starts at the canvas centre.
        int statusBitmapTop_Y = (int) (thumbnailCanvas.getHeight() / 2.0f - collectiveBitmapsHeight - (statusImage.getHeight() / 2.0f));

        int textX = (int) (thumbnailCanvas.getWidth() / 2.0f);
        int textY = (int) (thumbnailCanvas.getHeight() / 2.0f);

        //draw status icon(s) and messageText
        newCanvas.drawBitmap(statusImage, statusBitmapTop_X, statusBitmapTop_Y, null);
        newCanvas.save();
        newCanvas.translate(textX, textY);
        // The translation to the centre point is always applied but then undone by restore, so
        // skipping the text leaves the canvas state unchanged.
        if (isAttached) {
            messageStaticLayout.draw(newCanvas);
        }
        newCanvas.restore();

        return newBitmap;
    }

    /**
     * Compress input image
     * @param bitmap Input image bitmap
     * @param options The input param of the compress image
     * @param bitmapQuality The quality to create the thumbnail
     * @return A bitmap base on the input parameter;
     */
    public static Bitmap compress(Bitmap bitmap, BitmapFactory.Options options, int bitmapQuality) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Encodes the bitmap as JPEG at the requested quality into memory and decodes it again, so
        // the result carries the lossy artefacts and is a new bitmap object.
        bitmap.compress(Bitmap.CompressFormat.JPEG, bitmapQuality, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        // The caller's options are passed to the decode, so settings such as subsampling and
        // mutability apply to the recompressed image too; a null is returned if decoding fails.
        Bitmap compressedBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length,
                options);
        return compressedBitmap;
    }

    /**
     * Loads a drawable resource as a bitmap: bitmap resources are decoded directly, vector
     * resources are rasterised, and any other drawable type throws IllegalArgumentException.
     */
    private static Bitmap getBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return BitmapFactory.decodeResource(context.getResources(), drawableId);
        } else if (drawable instanceof VectorDrawable) {
            return getBitmap((VectorDrawable) drawable);
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    /**
     * Renders the vector at its intrinsic size into a new ARGB_8888 bitmap; the bounds must be set
     * to the full canvas or the vector would draw with empty bounds.
     */
    private static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;
    }

    /**
     * Scales to fit inside the target box while keeping the aspect ratio; if either target is zero
     * or negative the input bitmap is returned unchanged.
     */
    public static Bitmap resize(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (targetHeight > 0 && targetWidth > 0) {
            float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
            // If the box is wider than the image, height is kept and width shrinks; otherwise
            // width is kept. Example: 400x300 into 200x200 gives 200x150, and into 300x100 gives
            // 133x100.
            if (((float) targetWidth / (float) targetHeight) > aspectRatio) {
                targetWidth = (int) ((float) targetHeight * aspectRatio);
            } else {
                targetHeight = (int) ((float) targetWidth / aspectRatio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
        return bitmap;
    }

    /**
     * Draw bitmap thumbnail for notes
     * @param title a title of given note
     * @param noteItem the text of given note
     * @param color a background color of given note
     * @param activity activity for accessing resources
     * @param notecGSize size of the note thumbnail
     * @return bitmap of the note thumbnail
     */
    public static Bitmap drawNoteTextThumbnail(String title, String noteItem, int color, Activity activity, CGSize notecGSize) {
        // The title is drawn with a weight-500 face from the font provider, while the body uses a
        // font loaded from the app's assets at a fixed size of 40.
        Typeface poppinsMedium = BoschFontProvider.provideFont(activity, 500);

        Typeface boschofficeSansRegular = Typeface.createFromAsset(activity.getAssets(),"fonts/boschofficesans_regular_v2_45.ttf");
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(activity.getColor(R.color.note_text_description_color));

        textPaint.setTypeface(boschofficeSansRegular);
        textPaint.setTextSize(40.0F);
        float textWidth = notecGSize.getWidth();
        float textHeight = notecGSize.getHeight();

        int line = 5;
        // Title and note text are joined by the system line separator into one spannable, so a
        // single layout wraps both and the spans can mark just the title range.
        SpannableString text = new SpannableString(title
                + System.getProperty("line.separator")
                + noteItem);
        TypefaceSpanCompat spanTitleTypeface = new TypefaceSpanCompat(poppinsMedium);
        text.setSpan(spanTitleTypeface, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan spanTitleColor = new ForegroundColorSpan(Color.BLACK);
        text.setSpan(spanTitleColor, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The layout wraps at the note's width and adds 5 pixels between lines; the bitmap below
        // is sized to the layout width and the note height, so text past that height is cut off.
        StaticLayout textStaticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int) textWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(line, 1f)
                .setIncludePad(true)
                .build();
        // init Bitmap for note text representation
        Bitmap textBitmap = Bitmap.createBitmap(textStaticLayout.getWidth(), (int) textHeight, Bitmap.Config.ARGB_8888);
        // The whole canvas is filled with the caller's colour before the text is drawn, so the
        // note background has no transparent areas.
        Canvas textCanvas = new Canvas(textBitmap);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.LINEAR_TEXT_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // set background color
        backgroundPaint.setColor(color);
        textCanvas.drawPaint(backgroundPaint);
        textCanvas.save();
        textCanvas.translate(0, 0);
        textStaticLayout.draw(textCanvas);
        textCanvas.restore();
        return textBitmap;
    }

    /**
     * Get image quality string by value
     *
     * @param value Input value as image quality
     * @return Image quality string
     */
    public static String getImageQualityStringByValue(final int value) {
        // Maps the three supported quality levels 20, 60 and 100 to localised low, medium and high
        // labels.
        switch (value) {
            case 20:
                return Measr.getContext().getString(R.string.low);
            case 60:
                return Measr.getContext().getString(R.string.medium);
            case 100:
                return Measr.getContext().getString(R.string.high);
        }

        // Any other quality value yields an empty label rather than an error.
        return "";
    }
}
