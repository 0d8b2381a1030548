/*
 * Pairs a non-empty key string with a default value and a CacheKeyUpdater. The updater feeds the
 * key bytes and a chosen value into a cache-key digest. Options maps these options to chosen
 * values. EMPTY_UPDATER leaves the digest untouched, so options built with it add nothing to cache
 * keys.
 */
package app.resource;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
  public final T value;
  public final String key;
  public final CacheKeyUpdater<T> updater;
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
    @Override
    public final void update(@NonNull byte[] keyBytes, @NonNull Object value,
        @NonNull MessageDigest messageDigest) {
    }
  };
  /**
   * UTF-8 key bytes, filled on first use by Options.updateDigest. It is volatile so other threads
   * see the stored array, and racing first uses compute equal bytes.
   */
  public volatile byte[] cachedKeyBytes;

  public Option(@NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> updater) {
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    } else {
      this.key = key;
      this.value = value;
      this.updater = updater;
    }
  }

  @NonNull
  public static Option of(@NonNull Object value, @NonNull String key) {
    return new Option<>(key, value, EMPTY_UPDATER);
  }

  /**
   * Only key counts here. Two options that share a key but differ in default or updater are equal,
   * so they replace each other as map keys.
   */
  @Override
  public final boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return this.key.equals(other.key);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return this.key.hashCode();
  }

  @Override
  public final String toString() {
    return new StringBuilder("Option{key='").append(this.key).append("'}").toString();
  }

  public interface CacheKeyUpdater<T> {
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
