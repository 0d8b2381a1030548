/*
 * Holds a node setup helper and an Easter calculator. The helper applies the measure policy and
 * composition locals through Updater, then hands back the composite key hash setter for the caller
 * to apply. The calculator is pure integer arithmetic.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public final class e_2 {

  /**
   * Note that two composers are involved: the measure policy is set through composer and the
   * locals through thirdArg.
   */
  public static Function2 b(ComposeUiNode.Companion receiver, Composer composer, MeasurePolicy firstArg, Composer thirdArg, CompositionLocalMap fifthArg) {
    Updater.set_impl_2(composer, firstArg, receiver.getSetMeasurePolicy());
    Updater.set_impl_2(thirdArg, fifthArg, receiver.getSetResolvedCompositionLocals());
    return receiver.getSetCompositeKeyHash();
  }

  /**
   * Easter Sunday of the given year as a day of March (values above 31 fall in April);
   * Gregorian when useGregorian == 1 and year > 1582, Julian otherwise.
   */
  public static final int a(int useGregorian, int year) {
    // Years below 532 raise an IllegalArgumentException.
    if (year < 532) {
      throw new IllegalArgumentException(androidx.appcompat.widget.b_2.a("Out of range: ", year));
    }

    int century = year / 100, cFull = century * 8 + 13, cLeap = century * 3 + 3;
    int epactPasch, epactGreg;

    // Gregorian century corrections apply only when both conditions hold; otherwise the fixed
    // Julian values 0 and 15 are used.
    if (useGregorian == 1 && year > 1582) {
      epactPasch = 2 - cLeap / 4;
      epactGreg = cLeap / 4 + 15 - cFull / 25;
    } else {
      epactPasch = 0;
      epactGreg = 15;
    }

    int golden = year % 19;
    int epact = (epactGreg + golden * 19) % 30;
    int limit = epact - ((golden / 11) * ((epact / 28) - epact / 29) + epact / 29);
    int lunarPhase = limit + 21;
    int weekday = 7 - ((year + year / 4 + epactPasch) % 7);
    // For year 2024 with useGregorian 1, epactGreg is 24, golden is 10, epact is 4, lunarPhase is
    // 25 and weekday is 3, so the result is 7 - 1 + 25 = 31.
    return 7 - (lunarPhase - weekday) % 7 + lunarPhase;
  }

}
