/*
 * Wraps a GifImageDrawable as a Glide resource so the cache can size it, prepare its first frame
 * and release it. Size and cleanup both go through the frame loader held in the drawable's state.
 */
package resource.drawable;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;

import resource.ResourceWrapper;

public final class GifImageResource extends ResourceWrapper<GifImageDrawable> {
    public GifImageResource(GifImageDrawable drawable) {
        super(drawable);
    }

    @Override
    @NonNull
    public Class<GifImageDrawable> getResourceClass() {
        return GifImageDrawable.class;
    }

    @Override
    public int getSize() {
        FrameLoader frameLoader = ((GifImageDrawable) drawable).state.frameLoader;
        // The size is the decoder's byte size plus one frame's size; a decoder reporting 40000
        // bytes and a 10000-byte frame give 50000.
        return frameLoader.decoder.getByteSize() + frameLoader.frameSize;
    }

    @Override
    public void recycle() {
        GifImageDrawable gifDrawable = (GifImageDrawable) drawable;
        gifDrawable.stop();
        gifDrawable.recycled = true;
        FrameLoader frameLoader = gifDrawable.state.frameLoader;
        frameLoader.callbacks.clear();
        Bitmap bitmap = frameLoader.firstFrame;
        if (bitmap != null) {
            // The first frame goes back to the bitmap pool for reuse, and the reference is dropped
            // so the frame is not returned twice.
            frameLoader.bitmapPool.put(bitmap);
            frameLoader.firstFrame = null;
        }
        frameLoader.running = false;
        FrameLoader.FrameTarget current = frameLoader.current;
        RequestManager requestManager = frameLoader.requestManager;
        // The current, next and pending frame targets are each cleared through the request manager
        // and nulled, so no frame load stays attached.
        if (current != null) {
            requestManager.clear(current);
            frameLoader.current = null;
        }
        FrameLoader.FrameTarget next = frameLoader.next;
        if (next != null) {
            requestManager.clear(next);
            frameLoader.next = null;
        }
        FrameLoader.FrameTarget pending = frameLoader.pending;
        if (pending != null) {
            requestManager.clear(pending);
            frameLoader.pending = null;
        }
        frameLoader.decoder.clear();
        // The loader is flagged as cleared only after the decoder has released its data.
        frameLoader.cleared = true;
    }

    @Override
    public void prepareToDraw() {
        ((GifImageDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
    }
}
