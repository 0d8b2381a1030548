/*
 * Contract for decoding a source into a Resource at a requested width and height; handles says
 * whether the decoder accepts a source.
 */
package app.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;

  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;
}
