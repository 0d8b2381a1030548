/*
 * Static bitmap helpers: sizing decodes of large image files, saving and deleting images in
 * project folders, rendering views and drawables into bitmaps, loading thumbnails with Glide,
 * fit-center geometry, rotation, dark-mode tints and sharing through a FileProvider.
 * decodeLargeBitmap pairs a bounds-only decode with calculateInSampleSize, while getImageSize
 * returns bounds that calculateSampleSizeForPixelSize can turn into a sample size for a pixel
 * budget. Thumbnail helpers resolve names inside the ThumbImages project folder; the other file
 * helpers take the folder name from the caller.
 */
package com.bosch.ptmt.cysano.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.ImageViewCompat;

import com.bosch.ptmt.cysano.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getName();

    /**
     * Pixel-count limit for width times height, e.g. 6000 x 4000.
     */
    public static final int MAX_SUPPORTED_BITMAP_PIXEL_SIZE = 24000000;

    private BitmapUtils() {
    }

    /**
     * Makes two passes over the same file: the first only fills outWidth and outHeight, the second
     * decodes pixels subsampled by the computed power of two. BitmapFactory returns null if the
     * file cannot be decoded.
     */
    public static Bitmap decodeLargeBitmap(File imageFile, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // Must be cleared before the second decode, otherwise it would again return only bounds
        // and no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
    }

    /**
     * Calculates the sampling size used to downscale too large images.
     *
     * @return the bitmap sampling size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options bitmapOptions, int requiredWidth, int requiredHeight) {

        int height = bitmapOptions.outHeight;
        int width = bitmapOptions.outWidth;
        int inSampleSize = 1;

        // A zero image dimension or a zero requested size leaves the sample size at 1.
        if ((height != 0 && width != 0) && (requiredHeight != 0 && requiredWidth != 0)) {
            if (height > requiredHeight || width > requiredWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                // Doubles the sample size while the sampled half dimensions still reach the required size
                while ((halfHeight > 0 && halfWidth > 0)
                        && ((halfHeight / inSampleSize) >= requiredHeight && (halfWidth / inSampleSize) >= requiredWidth)) {
                    // Example: a 4000x3000 image with a required size of 1000x750 has halves of
                    // 2000x1500; sizes 1 and 2 pass (2 gives 1000x750), 4 fails, so the result is
                    // 4 and the decode is 1000x750.
                    inSampleSize *= 2;
                }
            }
        }
        return inSampleSize;
    }

    /**
     * Only the out fields are filled; inJustDecodeBounds is left true, so these options must have
     * it cleared before being reused for a real decode.
     */
    public static BitmapFactory.Options getImageSize(File imageFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        return options;
    }

    /**
     * @param bitmapOptions the options defining the image properties.
     * @param maxPixelSize  the max supported pixel size of the bitmap.
     * @return the adjusted bitmap sample size in range <code>&gt;= 1</code>.
     */
    public static int calculateSampleSizeForPixelSize(BitmapFactory.Options bitmapOptions, int maxPixelSize) {
        int sampleSize = 1;
        if (bitmapOptions != null) {
            int height = bitmapOptions.outHeight;
            int width = bitmapOptions.outWidth;

            // Images under the budget keep 1; at or above it the loop finds the smallest divisor
            // whose integer-divided sides fit, and the final increment returns that divisor.
            if (height * width >= maxPixelSize) {

                // Example with budget 24000000: 12000x9000 tries 6000x4500 (27M, too big), then
                // 4000x3000 (12M), so the result is 3; exactly 6000x4000 still enters the branch
                // and returns 2.
                while ((width / (sampleSize + 1)) * (height / (sampleSize + 1)) > maxPixelSize) {
                    sampleSize++;
                }
                ++sampleSize;
            }
        }
        return sampleSize;
    }

    /**
     * Writes a PNG named imageName.png into the project folder and returns its absolute path even
     * if writing failed, since I/O errors are only logged; PNG is lossless, so the quality
     * argument has no effect.
     */
    public static String saveImage(String imageName, Bitmap mBitmap, String folderName) {
        File folder = FileUtils.getProjectFolder(folderName);
        File file = new File(folder, imageName + ".png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
        return file.getAbsolutePath();
    }

    public static void deleteImage(String imageName, String folderName) {
        File folder = FileUtils.getProjectFolder(folderName);
        File file = new File(folder, imageName + ".png");
        // The delete result is only logged; false covers both a missing file and a failed delete.
        Logger.d(String.format("File %s was deleted: %s", file, file.delete()));
    }

    /**
     * Encodes PNG under the name solneZaName.png and returns only that file
     * name, not a path; I/O errors are logged, not thrown.
     */
    public static String saveImageWithoutScaling(String solneZaName, Bitmap mBitmap, String folderName) {
        String fileName = solneZaName + ".png";
        File folder = FileUtils.getProjectFolder(folderName);
        File file = new File(folder, fileName);

        try (FileOutputStream fos = new FileOutputStream(file)) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
        return fileName;
    }

    public static Bitmap renderViewIntoBitmap(View whatToDraw) {
        return renderViewIntoBitmap(whatToDraw, 1.0F);
    }

    /**
     * Requires a laid-out view and a positive scale, e.g. a 400x300 view at scale 0.5 yields a
     * 200x150 bitmap.
     */
    public static Bitmap renderViewIntoBitmap(View whatToDraw, float scale) {
        if (whatToDraw.getWidth() == 0 || whatToDraw.getHeight() == 0) {
            throw new IllegalStateException("The given view is not measured yet!");
        }
        if (scale <= 0) {
            throw new IllegalArgumentException("Invalid scale factor: ".concat(String.valueOf(scale)));
        }

        int scaledViewWidth = Math.round(scale * whatToDraw.getWidth());
        int scaledViewHeight = Math.round(scale * whatToDraw.getHeight());
        float scaledXOffset = scale * whatToDraw.getScrollX();
        float scaledYOffset = scale * whatToDraw.getScrollY();

        // RGB_565 has no alpha and a new bitmap starts black, so transparent parts of the view
        // come out black.
        Bitmap bitmap = Bitmap.createBitmap(scaledViewWidth, scaledViewHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Translating before scaling keeps the offset in bitmap pixels, so the scrolled-to region
        // lands at the origin; the scale then lets the view draw in its own unscaled coordinates.
        canvas.translate(-scaledXOffset, -scaledYOffset);
        canvas.scale(scale, scale);
        whatToDraw.draw(canvas);
        return bitmap;
    }

    /**
     * A BitmapDrawable hands back its own backing bitmap; any other drawable is rasterized at its
     * intrinsic size into a new ARGB_8888 bitmap, and createBitmap throws if that size is not
     * positive, as with a ColorDrawable's -1.
     */
    public static Bitmap convertVectorDrawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();

            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // setBounds changes the drawable's own bounds, which stay changed after this call.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    /**
     * A null or empty path leaves the view untouched; otherwise the name is resolved in
     * ThumbImages and loaded with both Glide caches off, so a thumbnail rewritten under the same
     * name is read fresh.
     */
    public static void loadIntoImageView(String path, ImageView imageView) {
        if (!(path == null || path.equals(""))) {
            File folder = FileUtils.getProjectFolder("ThumbImages");
            File file = new File(folder, path);
            Glide.with(imageView.getContext())
                    .load(file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontTransform()
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * Checks the same ThumbImages location that loadIntoImageView reads from.
     */
    public static boolean fileExits(String path) {
        File folder = FileUtils.getProjectFolder("ThumbImages");
        File file = new File(folder, path);
        return file.exists();
    }

    /**
     * Fit-center rectangle, e.g. a 200x100 bitmap in a 400x400 view: scale min(2, 4) = 2, scaled
     * size 400x200, so the rect is (0, 100, 400, 300).
     */
    public static RectF getBitmapRect(Bitmap bitmap, int viewWidth, int viewHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        float scaleX = (float) viewWidth / bitmapWidth;
        float scaleY = (float) viewHeight / bitmapHeight;
        float scale = Math.min(scaleX, scaleY);

        float scaledWidth = bitmapWidth * scale;
        float scaledHeight = bitmapHeight * scale;

        float left = (viewWidth - scaledWidth) / 2f;
        float top = (viewHeight - scaledHeight) / 2f;
        float right = left + scaledWidth;
        float bottom = top + scaledHeight;

        return new RectF(left, top, right, bottom);
    }

    public static Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns a bitmap sized to the rotated bounding box, so angles that are not multiples of 90
     * make it larger; filtering smooths the resampled pixels.
     */
    public static Bitmap rotateImage(Bitmap bitmap, int angle) {
        return rotateImage(bitmap, (float) angle);
    }

    public static Bitmap rotateImage(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Tints the button background with one fixed color and the icon with a color state list.
     */
    public static void floatingButtonDarkMode(Context context, FloatingActionButton floatingActionButton) {
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.solneza_dark_background)));
        ImageViewCompat.setImageTintList(floatingActionButton, ContextCompat.getColorStateList(context, R.color.floating_button_light));

    }

    public static void blueToothIconDarkMode(Context context, View view) {
        view.setBackground(context.getDrawable(R.drawable.blutooth_circular_background_black));
    }

    /**
     * Writes a PNG named with a millisecond timestamp into the cache images folder and returns a
     * content URI for the authority package name plus ".provider". getUriForFile throws
     * IllegalArgumentException unless that provider is declared with a path covering this folder.
     */
    public static Uri convertBitmapToUri(Context context, Bitmap bitmap) throws IOException {
        File imagesFolder = new File(context.getCacheDir(), "images");
        if (!imagesFolder.exists()) {
            if (!imagesFolder.mkdirs()) {
                throw new IOException("Could not create images directory: " + imagesFolder.getAbsolutePath());
            }
        }
        String fileName = "share_" + System.currentTimeMillis() + ".png";
        File imageFile = new File(imagesFolder, fileName);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // A failed compress throws after the file was created, so the incomplete file stays in
            // the cache.
            boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (!success) {
                throw new IOException("Failed to compress bitmap to PNG");
            }
            fos.flush();
        }

        return FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".provider",
                imageFile
        );
    }
}
