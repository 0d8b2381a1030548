/*
 * Builds a tracking key of the form "type - phoneId - year-MM" from the current local month. It
 * then launches a new coroutine that passes the key to a TrackingInteractionTypeHandler, and does
 * not wait for it.
 */
package app.util

import app.geometry.CoordinateMapper
import app.tracking.InteractionTracker
import com.bosch.ptmt.cysano.app.Measr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.handlers.TrackingInteractionTypeHandler

import java.util.Calendar
import java.util.TimeZone

object DebugLogWriter {

    @JvmStatic
    fun writeDebugLog(type: String, phoneId: String?) {
        val trackingHandler = TrackingInteractionTypeHandler(InteractionTracker())

        val cal = Calendar.getInstance(TimeZone.getDefault())
        // Calendar.MONTH starts at 0, so March is 2, and adding one and padding gives "03".
        val month = cal.get(Calendar.MONTH) + 1
        val formattedMonth = month.toString().padStart(2, '0')
        val year = cal.get(Calendar.YEAR)
        val idDateString = "$type - $phoneId - $year-$formattedMonth"
        try {
            CoroutineScope(trackingHandler.coroutineContext)
                .launch { trackingHandler.trackByType(idDateString) }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }
}
