/*
 * Holds the chosen value for each Option and acts as a cache Key. Equality and hashing follow the
 * map's contents, and updateDigest sends each entry's key bytes and value through that option's
 * updater.
 */
package app.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();
  @Override
  public final boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return this.values.equals(other.values);
    } else {
      return false;
    }
  }
  @Override
  public final int hashCode() {
    return this.values.hashCode();
  }
  @Nullable
  public final <T> T get(@NonNull Option<T> option) {
    // containsKey decides, not a null check, so a value stored as null comes back as null instead
    // of the option's default.
    return (T) (this.values.containsKey(option) ? this.values.get(option) : option.value);
  }
  @Override
  public final void updateDigest(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < this.values.size(); i++) {
      Option<?> key = (Option<?>) this.values.keyAt(i);
      Object value = this.values.valueAt(i);
      Option.CacheKeyUpdater<Object> updater = (Option.CacheKeyUpdater<Object>) key.updater;
      // Key bytes are computed once per Option object and kept on it; entries reach the digest in
      // the map's index order.
      byte[] keyBytes = key.cachedKeyBytes;
      if (keyBytes == null) {
        keyBytes = key.key.getBytes(Key.CHARSET);
        key.cachedKeyBytes = keyBytes;
      }
      updater.update(keyBytes, value, messageDigest);
    }
  }
  @Override
  public final String toString() {
    return "Options{values=" + this.values + '}';
  }
}
