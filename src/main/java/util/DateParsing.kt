package util

import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import java.time.Instant

/**
 * The moment an ISO offset date-time text such as a model's modifiedDate names, or null when the
 * text is missing or not such a date.
 */
fun String?.parseDate(): Instant? = DateUtils.toInstantFromOffsetDateTime(this)
