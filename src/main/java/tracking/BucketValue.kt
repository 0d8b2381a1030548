package tracking

import java.math.BigDecimal

/**
 * Sorts values into buckets of one size for analytics labels: with size 5, 12.3 falls into bucket
 * 2, labelled "10-15". A size of 0 or less puts every value into bucket 0, labelled "0".
 */
class BucketValue(private val size: Double) {

    fun quantize(value: Double): Int = if (size > 0.0) Math.floor(value / size).toInt() else 0

    fun format(index: Int): String {
        if (size <= 0.0) return "0"
        return plain(index * size) + "-" + plain((index + 1) * size)
    }

    private fun plain(value: Double) = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
}
