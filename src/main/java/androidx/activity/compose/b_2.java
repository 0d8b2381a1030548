/*
 * Static helpers: one wraps a coroutine scope in a CompositionScopedCoroutineScopeCanceller and
 * stores it as the composer's remembered value before returning it, one names variance codes, and
 * one appends an int and a string to a builder.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import kotlinx.coroutines.CoroutineScope;

public final class b_2 {

  public static CompositionScopedCoroutineScopeCanceller a(
      CoroutineScope component1, Composer composer) {
    CompositionScopedCoroutineScopeCanceller result =
        new CompositionScopedCoroutineScopeCanceller(component1);
    composer.updateRememberedValue(result);
    return result;
  }

  /**
   * Codes other than 1, 2 or 3, including 0, return the text "null", not a null reference.
   */
  public static String c(int variant) {
    String str = "null";

    if (variant == 1) {
      str = "INVARIANT";
    } else if (variant == 2) {
      str = "IN";
    } else if (variant == 3) {
      str = "OUT";
    }

    return str;
  }

  public static String b(StringBuilder sb, int index, String str2) {
    sb.append(index);
    sb.append(str2);
    return sb.toString();
  }
}
