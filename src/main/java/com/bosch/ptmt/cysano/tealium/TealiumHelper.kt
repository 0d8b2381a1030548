/*
 * Sends the app's analytics to Tealium and also records export and merge-conflict details through
 * the app's own logging paths. init builds one Tealium instance named "main" with lifecycle and
 * crash-reporting modules, several collectors, the Collect and TagManagement dispatchers, a GDPR
 * consent policy and timed-event triggers. Every other member reads that instance. Most helpers
 * build a key-value map and pass it to trackEvent(category, data), which wraps it in a
 * TealiumEvent; trackView sends a TealiumView instead. init must run before any other member,
 * because the lateinit field throws if it is read before it is assigned.
 */
package com.bosch.ptmt.cysano.tealium

import android.app.Application

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.GlobalAppEvents
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.enums.MergeConflictResolution
import com.bosch.ptmt.cysano.utils.ConstantsUtils
import com.bosch.ptmt.cysano.utils.DeviceUtils
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.tealium.collectdispatcher.Collect
import com.tealium.core.CollectorFactory
import com.tealium.core.Collectors
import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers
import com.tealium.core.Environment
import com.tealium.core.LogLevel
import com.tealium.core.ModuleFactory
import com.tealium.core.Modules
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.core.collection.App
import com.tealium.core.collection.Connectivity
import com.tealium.core.collection.Tealium
import com.tealium.core.collection.Device
import com.tealium.core.collection.Time
import com.tealium.core.consent.ConsentCategory
import com.tealium.core.consent.ConsentPolicy
import com.tealium.core.consent.ConsentStatus
import com.tealium.core.consent.consentManagerPolicy
import com.tealium.core.events.EventTrigger
import com.tealium.core.events.timedEventTriggers
import com.tealium.core.persistence.Expiry
import com.tealium.crashreporter.CrashReporter
import com.tealium.dispatcher.TealiumEvent
import com.tealium.dispatcher.TealiumView
import com.tealium.lifecycle.Lifecycle
import com.tealium.tagmanagementdispatcher.TagManagement

import app.interaction.Interaction
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.runBlocking

/**
 * A singleton, so every caller shares the one Tealium instance and its consent and data-layer
 * state.
 */
object TealiumHelper {
    private const val TEALIUM_MAIN = "main"
    /**
     * Assigned only by init; any tracking, consent or data-layer call before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tealium: Tealium

    @JvmStatic
    fun init(application: Application) {
        // Debug builds and the QA flavor report to the QA environment, so their traffic stays
        // apart from production data.
        val environment = if (ConstantsUtils.IS_DEBUG_BUILD_OR_QA_FLAVOR) {
            Environment.QA
        } else {
            Environment.PROD
        }

        val modules: MutableSet<ModuleFactory> =
            mutableSetOf(Modules.Lifecycle, Modules.CrashReporter)

        val collectors: MutableSet<CollectorFactory> =
            mutableSetOf(
                Collectors.Tealium,
                Collectors.Time,
                Collectors.App,
                Collectors.Device,
                Collectors.Connectivity
            )

        val dispatchers: MutableSet<DispatcherFactory> =
            mutableSetOf(Dispatchers.Collect, Dispatchers.TagManagement)

        val tealiumConfig = TealiumConfig(
            application = application,
            accountName = "YOUR_TEALIUM_ACCOUNT",
            profileName = "YOUR_TEALIUM_PROFILE",
            environment = environment,
            modules = modules,
            collectors = collectors,
            dispatchers = dispatchers
        ).apply {
            // Under the GDPR policy, the status set by setUserConsent decides whether tracked
            // events are dispatched.
            consentManagerPolicy = ConsentPolicy.GDPR
            logLevel = LogLevel.DEV
            // The triggers are built here so the library can time the intervals between paired
            // events sent later by this object.
            timedEventTriggers = getTimedEventTriggers()
        }

        // Initialize Tealium
        tealium = Tealium.create(TEALIUM_MAIN, tealiumConfig)
    }

    /**
     * Each trigger names a start event, an end event and the timed event to report. For example,
     * tutorial_begin, sent by trackEventTutorialBegin, followed by tutorial_complete yields
     * "tutorial_completed - interval". login and logout, from trackEventLogin and
     * trackEventLogout, are paired both ways, so the session length and the gap before
     * reconnecting are both measured.
     */
    private fun getTimedEventTriggers(): List<EventTrigger> {
        return mutableListOf(
            EventTrigger.forEventName(
                "tutorial_begin",
                "tutorial_complete",
                "tutorial_completed - interval"
            ),
            EventTrigger.forEventName(
                "tutorial_begin",
                "tutorial_skip",
                "tutorial_skipped - interval"
            ),
            EventTrigger.forEventName(
                "login",
                "logout",
                "webapp_connection - interval"
            ),
            EventTrigger.forEventName(
                "logout",
                "login",
                "webapp_connection - reconnection_interval"
            )
        )
    }

    @JvmStatic
    fun trackView(viewName: String?, data: Map<String, Any>? = null) {
        // A null view name sends nothing.
        viewName?.let {
            val entry = TealiumView(it, data)
            tealium.track(entry)
        }
    }

    @JvmStatic
    fun trackEvent(eventName: String, eventAction: String) {
        // Delegates to the map overload with a single entry, keyed by DataLayerEventKey.ACTION,
        // that carries eventAction.
        trackEvent(
            eventName, mutableMapOf(
                DataLayerEventKey.ACTION.event to eventAction
            )
        )
    }

    @JvmStatic
    fun trackError(category: String, action: String, label: String, error: String?) {
        // The only difference from the three-string trackEvent is that the caller's error, which
        // may be null, is passed on instead of an empty string.
        val dataLayerImpl = DataLayerImpl(action, label, error)
        val data = dataLayerImpl.getData()
        trackEvent(category, data)
        Logger.d("track error log: category : $category action: $action label: $label error: $error")
    }

    @JvmStatic
    fun trackEvent(category: String, action: String, label: String) {
        // An empty string is passed where trackError passes the error.
        val dataLayerImpl = DataLayerImpl(action, label, "")
        val data = dataLayerImpl.getData()
        trackEvent(category, data)
        Logger.d("track event log: category : $category action: $action label: $label")
    }

    @JvmStatic
    fun joinTrace(traceId: String) {
        // The safe call turns this into a no-op when no instance is registered under TEALIUM_MAIN,
        // unlike the members that read the lateinit field.
        Tealium.get(TEALIUM_MAIN)?.joinTrace(traceId)
    }

    @JvmStatic
    fun leaveTrace() {
        Tealium.get(TEALIUM_MAIN)?.leaveTrace()
    }

    @JvmStatic
    val isUserConsented: Boolean
        get() = ConsentStatus.CONSENTED == tealium.consentManager.userConsentStatus

    @JvmStatic
    fun setUserConsent(userConsent: ConsentStatus) {
        // The status is always written first. Categories are set only on consent, so any other
        // status leaves previously set categories as they were.
        tealium.consentManager.userConsentStatus = userConsent
        // To activate consentCategory logging in Tealium
        if (userConsent == ConsentStatus.CONSENTED) {
            tealium.consentManager.userConsentCategories = setOf(ConsentCategory.ANALYTICS)
        }
    }

    @JvmStatic
    val isUserConsentUnknown: Boolean
        get() = ConsentStatus.UNKNOWN == tealium.consentManager.userConsentStatus

    @JvmStatic
    fun addConfigTypeToDataLayer() {
        // If AppConfiguration.load returns null, nothing is stored and any earlier value stays in
        // the data layer.
        val appConfiguration = AppConfiguration.load(Measr.getContext())
        appConfiguration?.let {
            // Expiry.FOREVER keeps the value across app sessions, so it needs to be written only
            // when the config type changes.
            tealium.dataLayer.putString(
                "measureon_config_type",
                it.configType,
                Expiry.FOREVER
            )
        }
    }

    @JvmStatic
    fun addSoftwareInformationToDataLayer() {
        tealium.dataLayer.putString(
            "app_name",
            "MeasureOn",
            Expiry.FOREVER
        )

        // The device category is derived at call time from the context's tablet check and stored
        // permanently beside the fixed app name.
        val deviceCategory : String = if (DeviceUtils.isTabletDevice(Measr.getContext())){
            "tablet"
        }else {
            "phone"
        }
        tealium.dataLayer.putString(
            "device_category", deviceCategory, Expiry.FOREVER)
    }

    fun trackExportType(type: String, extension: String, insertInteractionRepository: InteractionRepository) {
        // Calendar.MONTH is zero-based, so 1 is added and the result padded. For example, January
        // is 0, becomes 1 and then "01", giving a value like "PDF - pdf - 2024-01" for type "PDF"
        // and extension "pdf".
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val year = calendar.get(Calendar.YEAR)
        val month = (calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
        val trackValue = "$type - $extension - $year-$month"
        // Records the export value through the interaction repository
        try {
            // runBlocking holds the calling thread until the suspend call returns. Any exception
            // is printed and swallowed, so a failed record never reaches the caller.
            runBlocking {
                insertInteractionRepository.insertType(Interaction(type = trackValue, count = 1, date = Date()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackData(count : Int, actionType: String) {
        // The count becomes the label text, for example 3 becomes "3". The error is null rather
        // than the empty string used by the three-string trackEvent.
        val dataLayerImpl = DataLayerImpl(actionType, count.toString(), null)
        val data = dataLayerImpl.getData()
        trackEvent("Export Monthly", data)
    }

    fun logConflictDecision(
        saveLogToLocalDbAction: SaveLogToLocalDbAction,
        decision: String,
        uuid: String,
        projectName: String
    ) {
        // The message is assembled as plain text. For example, decision "keep", uuid "u1" and
        // projectName "P" give "{ decision: keep, uuid: u1 , projectName: P }". It goes to the
        // app's own log action on the IO dispatcher rather than to Tealium.
        GlobalAppEvents.logEventsWrapper(
            saveLogToLocalDbAction,
            kotlinx.coroutines.Dispatchers.IO,
            com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment.CLOUD_DATA_SYNC.environment,
            Action.CONFLICT_DECISION.action,
            "{ decision: " + decision + ", uuid: " + uuid + " , projectName: " + projectName + " }"
        )
    }

    fun trackTealiumConflictEvent(cloudModelModifiedDate :String, localModelModifiedDate : String, result: MergeConflictResolution) {
        // The kept side's date is always passed first, so trackConflict compares the winner
        // against the loser. Any other resolution sends no event.
        when (result) {
            MergeConflictResolution.KEEP_APP -> {
                trackConflict("Keep - App", localModelModifiedDate, cloudModelModifiedDate)
            }
            MergeConflictResolution.KEEP_CLOUD -> {
                trackConflict("Keep - Cloud", cloudModelModifiedDate, localModelModifiedDate)
            }
            else -> { }
        }
    }
    private fun trackConflict (action: String, modifiedDate1: String, modifiedDate2: String) {
        // "Latest" means DateUtils.after found the kept side's date later than the other one. For
        // example, with a 15-minute difference and the kept side newer, the label reads "Latest-15
        // minutes".
        val modifiedDate = if(DateUtils.after(modifiedDate1, modifiedDate2)) "Latest" else "Oldest"
        val diffDates = DateUtils.getMinutesDifference(modifiedDate1, modifiedDate2)
        val label = "%s-%s minutes".format(modifiedDate, diffDates)
        trackConflictProjectResolution(action, label)
    }

    private fun trackConflictProjectResolution(action: String, label: String) {
        val dataLayerImpl = DataLayerImpl(action, label, null)
        trackEvent("Screen - Sync Resolution", dataLayerImpl.getData())
    }

    fun trackProjectDetail(detail: String) {
        trackEvent("Project Detail", "Open", detail)
    }

    fun trackProjectImage() {
        trackEvent("Item - Project", "Item - Project Details", "Project - Image")
    }

    /**
     * Every other tracking helper in this object ends here; it wraps the category and map in a
     * TealiumEvent and sends it through the lateinit instance.
     */
    @JvmStatic
    fun trackEvent(category: String, data: Map<String, Any>) {
        val entry = TealiumEvent(category, data)
        tealium.track(entry)
    }

    fun trackEventSelectContent(contentType: String, contentId: String) {
        trackEvent(
            "select_content", mutableMapOf(
                "content_type" to contentType, "content_id" to contentId
            )
        )
    }

    /**
     * Builds one element for the subItems list of trackEventItemInfo, using the same key names as
     * its top-level fields.
     */
    fun createItemInfoSubItem(itemType: String, quantity: String): Map<String, Any> {
        return mapOf(
            "item_type" to itemType, "quantity" to quantity
        )
    }

    fun trackEventItemInfo(
        itemType: String,
        itemId: String? = null,
        quantity: Int,
        subItems: List<Map<String, Any>>? = null
    ) {
        // The as Any casts make the map's value type Any, so the list of sub-items can be put into
        // it below.
        val keyVals = mutableMapOf(
            "item_type" to itemType as Any, "quantity" to quantity as Any
        )
        // Optional fields are added only when non-null, so an omitted id or sub-item list leaves
        // the key absent rather than sending a null.
        itemId?.let { keyVals["item_id"] = it }
        subItems?.let { keyVals["items"] = it }

        trackEvent("item_info", keyVals)
    }

    fun createObjectInfoSubItem(
        value: Double, valueRange: String, unit: String, contentType: String
    ): Map<String, Any> {
        // The value is sent as text, for example 2.5 becomes "2.5", while the other fields pass
        // through unchanged.
        return mapOf(
            "value" to value.toString(),
            "value_range" to valueRange,
            "unit" to unit,
            "content_type" to contentType
        )
    }

    fun trackEventObjectInfo(
        itemType: String, itemId: String, subItems: List<Map<String, Any>>? = null
    ) {
        // As in trackEventItemInfo, the casts widen the value type so the sub-item list can be
        // added when present.
        val keyVals = mutableMapOf(
            "item_type" to itemType as Any, "item_id" to itemId as Any
        )

        subItems?.let { keyVals["items"] = it }
        trackEvent("object_info", keyVals)
    }

    fun trackEventLogin(method: String, reason: String) {
        trackEvent(
            "login", mutableMapOf(
                "method" to method as Any, "reason" to reason
            )
        )
    }

    fun trackEventSearch(searchTerm: String) {
        trackEvent(
            "search", mutableMapOf(
                "search_term" to searchTerm as Any
            )
        )
    }

    fun trackEventTutorialBegin() {
        // An empty map still sends the event, which the tutorial triggers need as their start
        // marker.
        trackEvent("tutorial_begin", mutableMapOf())
    }

    fun trackEventTutorialSkipped() {
        trackEvent("tutorial_skip", mutableMapOf())
    }

    fun trackEventTutorialCompleted() {
        trackEvent("tutorial_complete", mutableMapOf())
    }

    fun trackEventShare(
        itemType: String,
        contentType: String,
        quantity: String? = null,
        quality: String? = null,
        contentId: String? = null
    ) {
        // Only item type and content type are always sent; the three optional fields appear only
        // when the caller supplies them.
        val keyVals = mutableMapOf(
            "item_type" to itemType as Any, "content_type" to contentType as Any
        )

        quantity?.let { keyVals["quantity"] = it }
        quality?.let { keyVals["quality"] = it }
        contentId?.let { keyVals["content_id"] = it }

        trackEvent("share", keyVals)
    }

    fun trackEventShareMonthly(itemType: String, contentType: String, quantity: Int, month: String) {
        trackEvent(
            "share_monthly", mutableMapOf(
                "item_type" to itemType as Any,
                "content_type" to contentType as Any,
                "quantity" to quantity as Any,
                "month" to month
            )
        )
    }

    fun trackEventLogout(method: String, reason: String) {
        trackEvent(
            "logout", mutableMapOf(
                "method" to method as Any, "reason" to reason
            )
        )
    }

    fun trackEventCloudSync(itemType: String, itemID: String, value: String) {
        trackEvent(
            "cloud_sync", mutableMapOf(
                "item_type" to itemType as Any,
                "item_id" to itemID as Any,
                "value" to value as Any
            )
        )
    }

    fun trackEventSubscription(action: String, itemId: String, itemName: String) {
        trackEvent(
            "subscription", mutableMapOf(
                "action" to action as Any,
                "item_id" to itemId as Any,
                "item_name" to itemName as Any
            )
        )
    }

    fun trackEventOrderCancelled(
        currency: String, value: Double, items: List<Map<String, Any>>? = null
    ) {
        // The event name sent is remove_from_cart, and the item list is added only when it is
        // non-null.
        val keyVals = mutableMapOf(
            "currency" to currency as Any, "value" to value as Any
        )

        items?.let { keyVals["items"] = it }
        trackEvent("remove_from_cart", keyVals)
    }

    fun trackEventPromotion(
        action: String, target: String, presentationStyle: String, presentationLocation: String
    ) {
        trackEvent(
            "promotion", mutableMapOf(
                "access" to action as Any,
                "target" to target as Any,
                "presentation_style" to presentationStyle,
                "presentation_location" to presentationLocation
            )
        )
    }

    fun trackEventToolConnection(
        connectionMethod: String, connectionType: String, toolType: String, toolId: String
    ) {
        trackEvent(
            "tool_connection", mutableMapOf(
                "method" to connectionMethod as Any,
                "connection_type" to connectionType as Any,
                "tool_type" to toolType as Any,
                "tool_id" to toolId as Any
            )
        )
    }

    fun trackEventMeasurement(
        method: String,
        measurementType: String,
        value: Double,
        valueRange: String,
        unit: String,
        toolMode: String,
        toolReferencePoint: String
    ) {
        trackEvent(
            "measurement", mutableMapOf(
                "method" to method as Any,
                "measurement_type" to measurementType as Any,
                "value" to value as Any,
                "value_range" to valueRange as Any,
                "unit" to unit as Any,
                "tool_mode" to toolMode as Any,
                "tool_reference_point" to toolReferencePoint as Any
            )
        )
    }

    fun trackFeatureAccess(
        access: String, featureType: String, contentType: String, proAvailable: Boolean
    ) {
        trackEvent(
            "feature_access", mutableMapOf(
                "access" to access as Any,
                "feature_type" to featureType as Any,
                "content_type" to contentType as Any,
                "pro_available" to proAvailable as Any
            )
        )
    }

    /**
     * The cast lets a map holding nulls reach the non-null Map overload of trackEvent; nothing
     * checks or removes null values first.
     */
    @Suppress("UNCHECKED_CAST")
    fun trackFeature(featureType: String, contentType: String, value: String?, contentId: String?) {
        // Null values are passed on to Tealium unchanged
        trackEvent(
            "feature", mutableMapOf<String, Any?>(
                "feature_type" to featureType,
                "content_type" to contentType,
                "value" to value,
                "content_id" to contentId
            ) as Map<String, Any>
        )
    }

    /**
     * The origin argument is sent under the key "entry". Like trackFeature, nullable values reach
     * trackEvent through an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    fun trackPurchase(
        origin: String?,
        currency: String,
        value: Double,
        transactionId: String?,
        coupon: String?,
        items: Map<String, Any>
    ) {
        // Null values are passed on to Tealium unchanged
        trackEvent(
            "purchase", mutableMapOf<String, Any?>(
                "entry" to origin,
                "currency" to currency,
                "value" to value,
                "transaction_id" to transactionId,
                "coupon" to coupon,
                "items" to items
            ) as Map<String, Any>
        )
    }
}
