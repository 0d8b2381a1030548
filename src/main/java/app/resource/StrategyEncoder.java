/*
 * Encoder of Resources that also names the DiskCacheStrategy to use under given Options.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface StrategyEncoder<T> extends Encoder<Resource<T>> {
  @NonNull
  DiskCacheStrategy getStrategy(@NonNull Options options);
}
