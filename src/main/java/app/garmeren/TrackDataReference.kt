package app.garmeren

import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.util.DebugLogWriter
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to DebugLogWriter.trackData; the tracking call is made directly in invoke
class TrackDataReference(val dataWriter: DebugLogWriter) : Function2<Int, String, Unit> {
    override fun invoke(stepIndex: Int, value: String) {
        dataWriter.javaClass
        // Sent under "Export Monthly" with value first and stepIndex as text, so step 2 goes out
        // as "2".
        TrackingHelper.track("Export Monthly", AnalyticsEvent(value, stepIndex.toString(), null).data)
    }
}
