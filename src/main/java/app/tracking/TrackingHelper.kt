package app.tracking

import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cysano.app.Measr
import com.tealium.core.Tealium
import com.tealium.core.consent.ConsentCategory
import com.tealium.core.consent.ConsentStatus
import com.tealium.core.persistence.Expiry
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView

object TrackingHelper {

    /**
     * Must be assigned before any method here runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tealium: Tealium

    /** The consented status in setUserConsent's numbering. */
    const val CONSENT_GIVEN = 2

    fun sendConfigType() {
        // Nothing is sent when the configuration cannot be loaded and load returns null.
        AppConfiguration.load(Measr.instance)?.let { config ->
            tealium.dataLayer.putString("measureon_config_type", config.configType, Expiry.FOREVER)
        }
    }

    /**
     * True only when the stored status reads consented (2 in the 1 unknown, 2 consented, 3 not
     * consented numbering that setUserConsent takes).
     */
    fun hasConsent(): Boolean =
        tealium.consentManager.userConsentStatus == ConsentStatus.CONSENTED

    fun setUserConsent(userConsent: Int) {
        tealium.consentManager.userConsentStatus = ConsentStatus.values()[userConsent - 1]

        // Categories are narrowed only when granting consent; other values only set the status.
        if (userConsent == CONSENT_GIVEN) {
            val categories = setOf(ConsentCategory.ANALYTICS)
            val consentManager = tealium.consentManager
            // an empty category set counts as not consented
            if (categories.isEmpty()) {
                consentManager.userConsentStatus = ConsentStatus.NOT_CONSENTED
            } else {
                consentManager.userConsentStatus = ConsentStatus.CONSENTED
                consentManager.userConsentCategories = categories
            }
        }
    }

    @JvmStatic
    fun sendCloudSync(actionDetail: String, labelName: String, result: String?) {
        track("CLOUD_SYNC", DataLayerImpl(actionDetail, labelName, result).data)
    }

    fun sendEventAction(pageName: String, eventAction: String) {
        track(pageName, mapOf("event_action" to eventAction))
    }

    /** Sends one event parameter with its value under pageName. */
    fun sendEventParameter(pageName: String, parameter: String, value: Any?) {
        track(pageName, mapOf(parameter to value))
    }

    @JvmStatic
    fun sendLabel(pageName: String, actionDetail: String, label: String) {
        track(pageName, DataLayerImpl(actionDetail, label, "").data)
    }

    @JvmStatic
    fun track(pageName: String, eventData: Map<String, Any?>) {
        tealium.track(TealiumEvent(pageName, eventData))
    }

    @JvmStatic
    fun trackData(pageName: String, eventData: HashMap<String, Any?>?) {
        tealium.track(TealiumView(pageName, eventData))
    }
}
