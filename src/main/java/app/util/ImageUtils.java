/*
 * Provides bitmap helpers: rendering a view into a scaled bitmap, showing and saving thumbnails,
 * and decoding files at reduced resolution. The thumbnail methods all resolve files in the
 * "ThumbImages" subdirectory, so a name returned by saveThumbnailJpeg can be passed to
 * loadThumbnail.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {
    /** Starting scale of a thumbnail rotation (PhotoRotation): 1, the image size unchanged. */
    public static final float initialValue = 1f;

    /**
     * The view must already be measured and f must be above zero. The bitmap is the view size
     * times f, rounded: a 200×100 view at 0.5 gives 100×50. RGB_565 stores no alpha channel.
     */
    @NonNull
    public static Bitmap captureViewBitmap(@NonNull View view, @FloatRange(from = 0.0d, fromInclusive = false) float f) {
        float scrollX;
        float scrollY;
        // Size is checked before scale, so an unmeasured view throws IllegalStateException even
        // when the scale is also invalid.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("The given view is not measured yet!");
        } else if (f > 0.0f) {
            int round = Math.round(((float) view.getWidth()) * f);
            int round2 = Math.round(((float) view.getHeight()) * f);
            scrollX = ((float) view.getScrollX()) * f;
            scrollY = ((float) view.getScrollY()) * f;
            Bitmap createBitmap = Bitmap.createBitmap(round, round2, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(createBitmap);
            // The translate happens in output pixels before scaling: a scroll of 40 at 0.5 shifts
            // by -20, which puts the visible region at the bitmap origin.
            canvas.translate(-scrollX, -scrollY);
            canvas.scale(f, f);
            view.draw(canvas);
            return createBitmap;
        } else {
            throw new IllegalArgumentException("Invalid scale factor: " + f);
        }
    }

    /**
     * A null or empty name does nothing.
     */
    public static void loadThumbnail(ImageView imageView, String fileName) {
        if (fileName != null && !fileName.equals("")) {
            File file = new File(FileUtils.getSubdirectory("ThumbImages"), fileName);
            RequestManager requestManager = Glide.with(imageView.getContext());
            // Skipping both Glide caches makes each call reread the file, so a thumbnail
            // overwritten under the same name shows its new contents.
            requestManager.load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontTransform().centerCrop().into(imageView);
        }
    }

    /**
     * Writes to name + ".png" in ThumbImages, replacing any file there. An IOException is
     * swallowed and the caller is not told.
     */
    public static void saveThumbnailPng(String fileName, Bitmap bitmap) {
        File subdirectory = FileUtils.getSubdirectory("ThumbImages");
        File file = new File(subdirectory, fileName + ".png");
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
        }
    }

    /**
     * Returns the name it wrote to, name + ".png", so the caller can store it. The name is
     * returned even when the write threw.
     */
    public static String saveThumbnailJpeg(String name, Bitmap bitmap) {
        File subdirectory = FileUtils.getSubdirectory("ThumbImages");
        String fileName = name + ".png";
        File file = new File(subdirectory, fileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
        }
        return fileName;
    }

    /**
     * Decodes the file downsampled by a power of two, so that neither side falls below the
     * requested size. The first decode reads only the bounds. If
     * the file cannot be decoded, the bounds stay at -1, the sample size stays 1 and the second
     * decode returns null.
     */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inJustDecodeBounds = false;
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // For a 4000×3000 file requested at 1000×1000: the halves are 2000×1500, which allows a
        // sample size of 2, while 4 would give 750 < 1000. The decode is therefore 2000×1500.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Largest power of two that keeps both halved sides at or above the requested size
            while (halfHeight > 0 && halfWidth > 0 && halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        // inJustDecodeBounds was reset before this point, so this second decode returns pixels
        // instead of only bounds.
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
