package app.util

import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import androidx.annotation.Dimension
import com.bosch.ptmt.cysano.app.Measr
import java.util.Objects
import kotlin.math.ceil
import kotlin.math.roundToInt

object ScreenUtils {
    /**
     * Converts dp (density independent pixels) to px (pixels).
     *
     * @param density Density of the value, in dp.
     * @return The respecting float value in px, as int.
     */
    @JvmStatic
    @Dimension
    fun dpToPx(@Dimension(unit = Dimension.DP) density: Float): Int {
        return dpToPxWithContext(density, appContext)
    }

    @JvmStatic
    @Dimension
    fun dpToPx(@Dimension(unit = Dimension.DP) density: Int): Int = dpToPx(density.toFloat())

    /**
     * Converts dp (density independent pixels) to px (pixels) with respect to a given context.
     *
     * @param density Density of the value, in dp.
     * @param context The context
     * @return The respecting float value in px, as int.
     */
    @JvmStatic
    @Dimension
    fun dpToPxWithContext(
        @Dimension(unit = Dimension.DP) density: Float,
        context: Context
    ): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Rounds up, so any fraction adds a pixel: 10 dp at density 2.625 is 26.25, giving 27.
        // roundToInt then only converts the already whole number.
        return ceil((density * metrics.density).toDouble()).toFloat().roundToInt()
    }

    @JvmStatic
    @Dimension
    fun intDpToPxWithContext(
        @Dimension(unit = Dimension.DP) density: Int,
        context: Context
    ): Int {
        return dpToPxWithContext(density.toFloat(), context)
    }

    @JvmStatic
    @Dimension
    fun intDpToPxScaled(@Dimension(unit = Dimension.DP) density: Int): Int {
        val resources = appContext.resources
        val metrics = resources.displayMetrics
        // The px value grows with fontScale but never shrinks below it. 10 dp at density 2 is 20
        // px, and fontScale 1.3 gives 26. Fractions are truncated: 27 × 1.15 = 31.05 becomes 31.
        return (ceil((density * metrics.density).toDouble()).toFloat().roundToInt() * (if (appContext.resources.configuration.fontScale < 1) 1f else appContext.resources.configuration.fontScale)).toInt()
    }

    @JvmStatic
    val appContext: Context
        /**
         * Gets the application context (of [Measr]).
         *
         * @return The application context
         * @throws NullPointerException if the application context is not loaded already
         */
        get() {
            // Throws NullPointerException with this message while Measr.instance is null, so every
            // helper here fails before the app instance exists.
            var context = Measr.instance as Context?
            Objects.requireNonNull(context, "Application Context is not available yet!")
            return context!!
        }

    /**
     * Returns the size of the screen's current size.
     * @see DisplayMetrics
     */
    @JvmStatic
    val screenSize: Size
        get() {
            val metrics: DisplayMetrics
            // Tablets and phones measure differently. Display.getMetrics on phones gives the app
            // display area, which leaves out system decorations.
            if (isTablet(appContext)) metrics =
                getRealDisplayMetrics(
                    appContext
                ) else {
                val windowManager: WindowManager =
                    appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                metrics = DisplayMetrics()
                Objects.requireNonNull(windowManager).defaultDisplay.getMetrics(metrics)
            }

            // Pixels, in the current orientation.
            return Size(metrics.widthPixels, metrics.heightPixels)
        }
}
