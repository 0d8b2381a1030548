/*
 * Exposes a shared Gson instance and a timestamp formatter with milliseconds and zone offset as
 * public JVM fields.
 */
package app.promotion.db

import com.bosch.ptmt.promotionkit.data.remote.GsonProvider
import com.google.gson.Gson
import java.time.format.DateTimeFormatter

class SerializationConfig {
    @JvmField val gson: Gson = GsonProvider.gson
    @JvmField val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXX")
}
