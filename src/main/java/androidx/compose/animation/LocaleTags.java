/*
 * Maps the index range 1 to 43 onto locale and region tag strings, and provides a helper that runs
 * an initializer and then opens a replaceable group. _values is the list of valid indices for
 * tagOf, so the two must grow or shrink together. The tag helper is a pure lookup with no state.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

public final class LocaleTags {

  /**
   * The count 43 must match the number of cases in tagOf.
   */
  public static int[] _values() {
    // Entries run 1 through 43 in order, so every element is an index tagOf accepts.
    return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43};
  }

  public static String tagOf(int index) {
    String result;

    // For example, tagOf(32) returns "zh-rCN", while indices 41 to 43 yield only the region parts
    // "BR", "CN" and "TW".
    switch (index) {
      case 1:  result = "en"; break;
      case 2:  result = "en-rUS"; break;
      case 3:  result = "de"; break;
      case 4:  result = "fr"; break;
      case 5:  result = "es"; break;
      case 6:  result = "pt"; break;
      case 7:  result = "it"; break;
      case 8:  result = "nl"; break;
      case 9:  result = "da"; break;
      case 10: result = "sv"; break;
      case 11: result = "no"; break;
      case 12: result = "fi"; break;
      case 13: result = "el"; break;
      case 14: result = "tr"; break;
      case 15: result = "pl"; break;
      case 16: result = "cs"; break;
      case 17: result = "sk"; break;
      case 18: result = "hu"; break;
      case 19: result = "ru"; break;
      case 20: result = "ro"; break;
      case 21: result = "bg"; break;
      case 22: result = "mk"; break;
      case 23: result = "sr"; break;
      case 24: result = "sl"; break;
      case 25: result = "hr"; break;
      case 26: result = "et"; break;
      case 27: result = "lv"; break;
      case 28: result = "lt"; break;
      case 29: result = "ja"; break;
      case 30: result = "ko"; break;
      case 31: result = "zh"; break;
      case 32: result = "zh-rCN"; break;
      case 33: result = "zh-rTW"; break;
      case 34: result = "in"; break;
      case 35: result = "vi"; break;
      case 36: result = "ar"; break;
      case 37: result = "th"; break;
      case 38: result = "fa"; break;
      case 39: result = "kk"; break;
      case 40: result = "uk"; break;
      case 41: result = "BR"; break;
      case 42: result = "CN"; break;
      case 43: result = "TW"; break;
      // "throw null" raises a NullPointerException, so any index outside 1 to 43, including 0 or a
      // negative value, fails here instead of returning a fallback.
      default: throw null;
    }

    return result;
  }

  /**
   * The initializer receives the updater, the composer and value boxed to an Integer, and it runs
   * before startReplaceableGroup, so its composer calls happen outside the new group; closing that
   * group is left to the caller.
   */
  public static void invokeThenStartGroup(int value, Function3 initializer, SkippableUpdater updater, Composer composer, int tag) {
    initializer.invoke(updater, composer, value);
    composer.startReplaceableGroup(tag);
  }
}
