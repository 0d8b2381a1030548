package app.garmeren

import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.util.DebugLogWriter
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to DebugLogWriter.trackData; the tracking call is made directly in invoke
class TrackDataReference(dataWriter: DebugLogWriter) : FunctionReferenceImpl(2, dataWriter, DebugLogWriter::class.java, "trackData", "trackData(ILjava/lang/String;)V", 0), Function2<Int, String, Unit> {
    override fun invoke(stepIndex: Int, value: String) {
        (this.receiver as DebugLogWriter).javaClass
        // Sent under "Export Monthly" with value first and stepIndex as text, so step 2 goes out
        // as "2".
        TrackingHelper.Companion.track("Export Monthly", AnalyticsEvent(value, stepIndex.toString(), null).data)
    }
}
