/*
 * Mode 0 delegates to EasingFunctionsKt.d; every other mode delegates to EasingKt.a.
 */
package androidx.compose.animation.core;

/** Switching Easing implementation by transformation mode. */
public final class ModeEasing implements Easing {

  /**
   * Fixed at construction, so an instance never switches curves.
   */
  public final int mode;

  public ModeEasing(int mode) {
    this.mode = mode;
  }

  @Override public final float transform(float num) {
    switch (mode) {
      case 0:  return EasingFunctionsKt.d(num);
      default: return EasingKt.a(num);
    }
  }
}
