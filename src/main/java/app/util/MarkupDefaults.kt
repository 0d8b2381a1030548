/*
 * Holds a mutable default fraction, initially 0.5, kept between 0 and 1.
 */
package app.util

import androidx.annotation.FloatRange

object MarkupDefaults {
    @JvmField
    @FloatRange(from = 0.0, to = 1.0)
    var defaultFraction = 50 / 100f
}
