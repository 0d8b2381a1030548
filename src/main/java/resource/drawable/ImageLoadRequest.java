/*
 * Pairs an image source with an optional callback as a load listener for the frame decoder; it
 * only holds the two values.
 */
package resource.drawable;

import androidx.annotation.Nullable;

import app.promotion.pool.ImageCallback;
import app.promotion.pool.ImageSource;
import decoder.FrameDecoder.ImageLoadListener;

public final class ImageLoadRequest implements ImageLoadListener {

    @Nullable
    public final ImageCallback callback;
    public final ImageSource source;

    public ImageLoadRequest(ImageSource source, @Nullable ImageCallback callback) {
        this.source = source;
        this.callback = callback;
    }
}
