/*
 * Builds one shared Gson that reads and writes OffsetDateTime values as strings in one fixed
 * pattern, with both adapters using the same formatter so a written value parses back the same
 * way; all other types keep Gson's default handling.
 */
package com.bosch.ptmt.promotionkit.data.remote

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * This class provides a Gson instance, configured with a custom deserializer and serializer for OffsetDateTime.
 */
object GsonProvider {

    /**
     * Requires exactly three fraction digits and an offset without a colon (XX); any other string
     * makes OffsetDateTime.parse throw, and that exception leaves the deserializer during Gson
     * parsing.
     */
    private val DATE_FORMAT: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXX")

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            OffsetDateTime::class.java,
            JsonDeserializer { json, _, _ -> OffsetDateTime.parse(json.asString, DATE_FORMAT) }
        )
        .registerTypeAdapter(
            OffsetDateTime::class.java,
            JsonSerializer { src: OffsetDateTime, _, _ -> JsonPrimitive(src.format((DATE_FORMAT))) }
        )
        .create()
}
