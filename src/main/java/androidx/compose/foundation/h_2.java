/*
 * Mixes a Dp into a running hash as (Dp hash + seed) * prime.
 */
package androidx.compose.foundation;

import androidx.compose.ui.unit.Dp;

public final class h_2 {

  public static int a(float value, int seed, int prime) {
    return (Dp.hashCode_impl(value) + seed) * prime;
  }
}
