/*
 * Date text of the log table: "yyyy-MM-dd HH:mm:ss" in the device's time zone, so that the first
 * ten characters name the day.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    private const val TIMESTAMP_PATTERN = "yyyy-MM-dd HH:mm:ss"

    fun formatTimestampDate(date: Date): String =
        SimpleDateFormat(TIMESTAMP_PATTERN, Locale.US).format(date)
}
