/*
 * Pairs a tracking handler with a private SharedPreferences file opened through the application
 * context.
 */
package app.garmeren

import android.content.Context
import android.content.SharedPreferences
import tracking.handlers.TrackingInteractionTypeHandler

class GarmeRenTracker(val store: TrackingInteractionTypeHandler, context: Context) {

    val preferences: SharedPreferences = context.applicationContext.getSharedPreferences("MONTHLY_EXPORT_TRACKING", 0)

}
