package androidx.compose.animation.core;

/** Switching Easing implementation by transformation mode. */
public final class a_2 implements Easing {

  public final int a;

  public a_2(int mode) {
    this.a = mode;
  }

  /**
   * Mode 0 uses EasingFunctionsKt.d. Every other mode uses EasingKt.a.
   */
  @Override public final float transform(float num) {
    switch (a) {
      case 0:  return EasingFunctionsKt.d(num);
      default: return EasingKt.a(num);
    }
  }
}
