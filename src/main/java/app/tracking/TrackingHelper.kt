package app.tracking

import app.config.env.TealiumInstance
import app.consent2.ConsentCategory
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cysano.app.Measr

object TrackingHelper {

    /**
     * Must be assigned before any method here runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tealium: TealiumInstance

    fun sendConfigType() {
        // Nothing is sent when the configuration cannot be loaded and load returns null.
        AppConfiguration.load(Measr.instance)?.let { config ->
            tealium.dataStore.putString("measureon_config_type", config.configType, lc.c.b)
        }
    }

    /**
     * True only when the stored status string reads consented, which maps to 2.
     */
    fun hasConsent(): Boolean =
        tealium.consentManager.storage.status == 2

    fun setUserConsent(userConsent: Int) {
        tealium.consentManager.setConsent(userConsent)

        // Categories are narrowed only when granting consent; other values go to setConsent alone.
        if (userConsent == 2) {
            val categories = setOf(ConsentCategory.ANALYTICS)
            val consentManager = tealium.consentManager
            // an empty category set counts as not consented
            if (categories.isEmpty()) {
                consentManager.updateConsent(3, null)
            } else {
                consentManager.updateConsent(2, categories)
            }
        }
    }

    fun sendCloudSync(actionDetail: String, labelName: String, result: String) {
        track("CLOUD_SYNC", AnalyticsEvent(actionDetail, labelName, result).data)
    }

    fun sendEventAction(pageName: String, eventAction: String) {
        track(pageName, mapOf("event_action" to eventAction))
    }

    fun sendLabel(pageName: String, actionDetail: String, label: String) {
        track(pageName, AnalyticsEvent(actionDetail, label, "").data)
    }

    fun track(pageName: String, eventData: Map<String, Any?>) {
        tealium.send(qc.c(pageName, eventData))
    }

    fun trackData(pageName: String, eventData: HashMap<String, Any?>) {
        tealium.send(qc.d_2(pageName, eventData))
    }
}
