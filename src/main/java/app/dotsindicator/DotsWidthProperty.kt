/*
 * Lets a dynamic animation drive the layout width of indicator.m, ignoring the view passed in;
 * both methods throw if indicator.m is null.
 */
package app.dotsindicator

import android.view.View
import androidx.dynamicanimation.animation.FloatPropertyCompat
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

internal class DotsWidthProperty(private val indicator: WormDotsIndicator) :
    FloatPropertyCompat<View>("DotsWidth") {

    override fun getValue(`object`: View): Float = indicator.m!!.layoutParams.width.toFloat()

    /**
     * Truncates toward zero, so 12.7 becomes width 12, then requests a layout so the new width is
     * measured.
     */
    override fun setValue(`object`: View, value: Float) {
        indicator.m!!.layoutParams.width = value.toInt()
        indicator.m!!.requestLayout()
    }
}
