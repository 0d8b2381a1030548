package app.tracking

import com.bosch.ptmt.cysano.tealium.DataLayerImpl

/**
 * The data of one analytics event: an action, a label and a value under the event_action,
 * event_label and event_value keys (null label or value left out), as DataLayerImpl builds it.
 */
class AnalyticsEvent(action: String?, label: Any?, value: Any?) : DataLayerImpl(action, label, value)
