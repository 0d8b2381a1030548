package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;

import app.ui.LanguageChangeFragment;

import kotlin.jvm.functions.Function2;

public final class b_2 {

  /**
   * True only when the resource string equals secondArg exactly. A null secondArg gives false.
   */
  public static boolean c(LanguageChangeFragment receiver, int firstArg, String secondArg) {
    return receiver.getResources().getString(firstArg).equals(secondArg);
  }

  /**
   * The value is remembered before apply is called.
   */
  public static void b(int firstArg, Composer composer, int tag, Function2 initializer) {
    composer.updateRememberedValue(firstArg);
    composer.apply(tag, initializer);
  }

  /**
   * Later relative commands start from (x, y).
   */
  public static PathBuilder a(float x, float y) {
    PathBuilder receiver = new PathBuilder();
    receiver.moveTo(x, y);
    return receiver;
  }
}
