package app.consent2

import java.util.concurrent.TimeUnit

/**
 * Time amount and unit of a consent expiry.
 *
 * @param time the time amount
 * @param unit the time unit amount
 */
data class ConsentExpiry(
    val time: Long,
    val unit: TimeUnit)
