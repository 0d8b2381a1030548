/*
 * Allows at most one firmware-update check per local calendar day, comparing the last-check
 * timestamp stored in Session with the current time, and reads the firmware backend's test host.
 */
package com.bosch.ptmt.cysano.ui.fota.helper

import android.content.Context
import com.bosch.ptmt.cysano.utils.Session
import java.util.Calendar

object FOTAUtils {
    /**
     * This returns a boolean to check for firmware update
     * @param context
     * @return true if user can check for firmware update
     * false if can't
     */
    fun shouldCheckForUpdate(context: Context): Boolean {
        val lastUpdateCheck = Session.getSession().getFOTAUpdateCheckTime(context)

        // Compares calendar days in the local time zone
        val todayCal = Calendar.getInstance()
        val lastCheckCal = Calendar.getInstance()
        lastCheckCal.timeInMillis = lastUpdateCheck!!
        // Both fields are compared because DAY_OF_YEAR repeats every year: a check on day 40 of
        // one year is still due on day 40 of the next.
        return todayCal[Calendar.DAY_OF_YEAR] != lastCheckCal[Calendar.DAY_OF_YEAR] ||
                todayCal[Calendar.YEAR] != lastCheckCal[Calendar.YEAR]
    }

    /* This sets the last check time for firmware */
    fun updateLastCheckTime(context: Context) {
        Session.getSession().setFOTAUpdateCheckTime(context, System.currentTimeMillis())
    }

    /** The preference file and key of the firmware backend's test host. */
    const val FOTA_SETTINGS = "fota_settings"
    const val KEY_BACKEND_TEST_HOST = "backend_test_host"

    /**
     * The host (scheme, host and port) of the firmware backend's test stage that the update check
     * asks instead of the production backend; empty when none is set.
     */
    fun getBackendTestHost(context: Context): String =
        context.getSharedPreferences(FOTA_SETTINGS, Context.MODE_PRIVATE).getString(KEY_BACKEND_TEST_HOST, "").orEmpty()
}
