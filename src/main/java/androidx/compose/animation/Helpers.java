/*
 * Three static helpers: a fragment resource string comparison, a step that stores a value in a
 * Composer's remembered slot before calling apply with a tag and initializer, and a PathBuilder
 * factory.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;

import app.ui.LanguageChangeFragment;

import kotlin.jvm.functions.Function2;

public final class Helpers {

  /**
   * True only when the resource string equals value exactly. A null value gives false.
   */
  public static boolean resourceStringEquals(LanguageChangeFragment fragment, int resId, String value) {
    return fragment.getResources().getString(resId).equals(value);
  }

  public static void rememberThenApply(int value, Composer composer, int tag, Function2 initializer) {
    composer.updateRememberedValue(value);
    composer.apply(tag, initializer);
  }

  public static PathBuilder pathBuilderAt(float x, float y) {
    PathBuilder builder = new PathBuilder();
    // The path's first subpath starts at (x, y).
    builder.moveTo(x, y);
    return builder;
  }
}
