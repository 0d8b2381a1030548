/*
 * Contract for cache keys: equality, hash code, and feeding identifying bytes into a
 * MessageDigest.
 */
package app.resource;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
  Charset CHARSET = Charset.forName("UTF-8");
  @Override
  boolean equals(Object o);
  @Override
  int hashCode();
  void updateDigest(@NonNull MessageDigest messageDigest);
}
