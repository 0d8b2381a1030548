/*
 * Transforms a Resource to an output width and height, and as a Key joins cache keys.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {
  @NonNull
  Resource<T> transform(@NonNull android.content.Context context, @NonNull Resource<T> resource,
      int outWidth, int outHeight);
}
