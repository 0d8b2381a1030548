/*
 * Small helpers for packed ARGB color ints, plus a random UUID string generator. Each color method
 * works channel by channel through Color's accessors.
 */
package app.util

import android.graphics.Color
import androidx.annotation.ColorInt
import java.util.UUID
import kotlin.math.roundToInt

object ColorUtils {
    @JvmStatic fun generateUuid(): String = UUID.randomUUID().toString()
    fun blendWithWhite(color: Int): Int {
        val alphaRatio: Int = Color.alpha(color)
        // Composites the color over white using its alpha, with integer division. Red 100 at alpha
        // 128 gives (100·128 + 255·127) / 255 = 177. The result is always opaque.
        return Color.rgb(
            (Color.red(color) * alphaRatio + Color.red(Color.WHITE) * (255 - alphaRatio)) / 255,
            (Color.green(color) * alphaRatio + Color.green(Color.WHITE) * (255 - alphaRatio)) / 255,
            (Color.blue(color) * alphaRatio + Color.blue(Color.WHITE) * (255 - alphaRatio)) / 255,
        )
    }

    /**
     * A null alpha keeps the color's own alpha.
     */
    fun withAlpha(color: Int, alpha: Int?) = Color.argb(
        alpha ?: Color.alpha(color),
        Color.red(color),
        Color.green(color),
        Color.blue(color),
    )

    @ColorInt
    fun scaleBrightness(f: Float, @ColorInt i: Int): Int {
        val a = Color.alpha(i)
        val r = (Color.red(i) * f).roundToInt()
        val g = (Color.green(i) * f).roundToInt()
        val b = (Color.blue(i) * f).roundToInt()
        // Channels are capped at 255 and alpha is kept. A factor of 1.5 on red 200 gives 300,
        // which is capped to 255.
        return Color.argb(a, if (r > 255) 255 else r, if (g > 255) 255 else g, if (b > 255) 255 else b)
    }
}
