/*
 * Kotlin three-argument callback that receives layout params, a slide offset and a bottom sheet
 * view. It applies the params to the activity's container layout and sets the left image's alpha
 * from the offset.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallLayoutParamsUpdater implements kotlin.jvm.functions.Function3 {
    public final WallViewActivity activity;
    public WallLayoutParamsUpdater(WallViewActivity activity) { this.activity = activity; }
    @Override
    public final Object invoke(Object lp, Object slideOffset, Object bottomSheet) {
        ViewGroup.LayoutParams frameLp = (ViewGroup.LayoutParams)lp; Float offset = (Float)slideOffset; View sheet = (View)bottomSheet;
        WallViewActivity a = this.activity;
        a.binding.containerLayout.setLayoutParams(frameLp);
        // abs keeps alpha non-negative: an offset of -0.4 gives alpha 0.4, the same as 0.4.
        a.binding.leftImage.setAlpha(java.lang.Math.abs(offset));
        return kotlin.Unit.INSTANCE;
    }
}
