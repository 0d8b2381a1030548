/*
 * Keeps a one-time tracking start date in SharedPreferences as epoch milliseconds.
 * setStartTrackingDate writes it only when none is stored, proceedTracking reports whether that
 * moment has passed, and clearStartTrackingDate removes it so that a new date can be set.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interactionimplementation

import android.content.SharedPreferences
import androidx.core.content.edit
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.roughtinteractions.StartTrackingInteraction
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

internal class StartTrackingImpl @Inject constructor(
    private val prefs: SharedPreferences
) : StartTrackingInteraction {

    override fun setStartTrackingDate(startTrackingInDays: Int) {
        val lastSavedDate = prefs.getLong(START_TRACKING_DATE, 0L)
        if (lastSavedDate > 0L)
            return

        val date = Calendar.getInstance()
        // The offset counts from now: passing 3 gives the current time plus three days, and a
        // negative count yields a past date.
        date.add(Calendar.DAY_OF_MONTH, startTrackingInDays)
        prefs.edit {
            putLong(START_TRACKING_DATE, date.timeInMillis)
        }
    }

    override fun clearStartTrackingDate() {
        prefs.edit { remove(START_TRACKING_DATE) }
    }

    override fun proceedTracking(): Boolean {
        val savedDate = prefs.getLong(START_TRACKING_DATE, 0L)
        // Returns false while nothing is stored, since the default of 0 fails the first check.
        return savedDate > 0L && Date().after(Date(savedDate))
    }

    companion object {
        const val START_TRACKING_DATE = "START_TRACKING_DATE_KEY"
    }
}
