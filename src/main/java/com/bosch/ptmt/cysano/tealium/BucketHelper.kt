/*
 * Groups a measured value into fixed-size buckets for analytics, so events carry a range such as
 * "20 - 40" (bucket size 20) or "2.3 - 2.4" (bucket size 0.1) instead of the exact value.
 * Negative or NaN values have no bucket (index -1, label null).
 */
package com.bosch.ptmt.cysano.tealium

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.floor

class BucketHelper(private val bucketSize: Double) {

    fun getBucketIndex(value: Double): Int =
        if (value.isNaN() || value < 0.0 || bucketSize <= 0.0) NO_BUCKET
        else if (!value.isFinite() || !bucketSize.isFinite()) floor(value / bucketSize).toInt()
        else BigDecimal.valueOf(value).divide(BigDecimal.valueOf(bucketSize), 0, RoundingMode.FLOOR).toDouble().toInt()

    fun getBucketIndex(value: Int): Int = getBucketIndex(value.toDouble())

    fun getRangeLabel(bucketIndex: Int): String? {
        if (bucketIndex < 0) return null
        val size = BigDecimal.valueOf(bucketSize)
        val start = size.multiply(BigDecimal.valueOf(bucketIndex.toLong()))
        return start.toLabel() + " - " + start.add(size).toLabel()
    }

    private fun BigDecimal.toLabel(): String =
        if (signum() == 0) "0" else stripTrailingZeros().toPlainString()

    private companion object {
        const val NO_BUCKET = -1
    }
}
