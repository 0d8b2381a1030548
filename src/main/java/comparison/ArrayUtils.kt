package comparison

/**
 * Null-safe comparison of two comparable values, as used by the point comparators of the canvas
 * views: null sorts before any value.
 */
object ArrayUtils {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
