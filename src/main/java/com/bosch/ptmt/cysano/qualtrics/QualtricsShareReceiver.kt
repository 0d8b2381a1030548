/*
 * Turns the user's pick in the system share sheet into a contextual survey trigger. pendingIntent
 * builds an explicit broadcast carrying the feature's string value and an entry-type label. When
 * that broadcast arrives, onReceive maps the value back to a Feature and calls
 * ContextualSurveyManager.trigger with an Export entry point.
 */
package com.bosch.ptmt.cysano.qualtrics

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver fired after the user picks a target in the Android share
 * sheet. Reads the feature and entry type from the intent extras, then triggers
 * the appropriate Qualtrics survey.
 */
class QualtricsShareReceiver : BroadcastReceiver() {

    companion object {
        /**
         * pendingIntent and onReceive must use the same keys; a missing extra makes onReceive
         * return without a trace.
         */
        private const val EXTRA_FEATURE = "qualtrics_feature"
        private const val EXTRA_ENTRY_TYPE = "qualtrics_entry_type"

        /**
         * Creates a broadcast PendingIntent targeting this receiver.
         *
         * @param feature  The [ContextualSurveyManager.Feature] being exported.
         * @param entryType A label for the type of file being exported.
         */
        @JvmStatic
        fun pendingIntent(
            context: Context,
            feature: ContextualSurveyManager.Feature,
            entryType: String
        ): PendingIntent {
            // Naming the receiver class makes this an explicit broadcast for this receiver only;
            // FLAG_UPDATE_CURRENT lets a later call for the same feature replace the stored extras
            // so the newest entryType wins, and FLAG_IMMUTABLE stops the sender from adding
            // extras.
            val intent = Intent(context, QualtricsShareReceiver::class.java).apply {
                putExtra(EXTRA_FEATURE, feature.value)
                putExtra(EXTRA_ENTRY_TYPE, entryType)
            }
            // Request code is unique per feature.
            return PendingIntent.getBroadcast(
                context,
                feature.ordinal,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra or an unknown feature value ends the broadcast with no log and no
        // survey.
        val featureValue = intent.getStringExtra(EXTRA_FEATURE) ?: return
        val entryType = intent.getStringExtra(EXTRA_ENTRY_TYPE) ?: return

        // A linear search that matches the string stored by pendingIntent back to its enum entry.
        val feature = ContextualSurveyManager.Feature.entries.firstOrNull { it.value == featureValue }
            ?: return

        QualtricsLogger.d(
            "QualtricsShareReceiver",
            "Share target chosen \u2014 triggering survey: feature=$featureValue, entry=$entryType"
        )

        // Delegate to the survey trigger.
        ContextualSurveyManager.trigger(
            feature = feature,
            entryPoint = ContextualSurveyManager.EntryPoint.Export(fileType = entryType)
        )
    }
}
