/*
 * Moshi adapter that reads and writes AppConfiguration as a JSON object with configType,
 * createdDate and modifiedDate strings. Reading starts from a fresh AppConfiguration, so absent
 * keys keep its defaults, while a key present with a null value throws.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppConfiguration>() {
    /**
     * Index order here must match the selectName branches below: 0 is configType, 1 is createdDate
     * and 2 is modifiedDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configType",
            "createdDate", "modifiedDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "configType")

    /**
     * Capacity 38 is the exact length of GeneratedJsonAdapter(AppConfiguration).
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("AppConfiguration").append(')') }

    override fun fromJson(reader: JsonReader): AppConfiguration {
        reader.beginObject()
        var configType: String? = null
        var createdDate: String? = null
        var modifiedDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> configType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("configType", "configType", reader)
                1 -> createdDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdDate", "createdDate", reader)
                2 -> modifiedDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("modifiedDate", "modifiedDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unlisted keys are skipped along with their values, so extra JSON fields
                    // don't fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"configType":"type2"} yields type2, with both timestamps taken from
        // nowTimestamp at construction.
        return AppConfiguration().apply {
            this.configType = configType ?: this.configType
            this.createdDate = createdDate ?: this.createdDate
            this.modifiedDate = modifiedDate ?: this.modifiedDate
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppConfiguration?) {
        if (value_ == null) {
            // Null values are rejected; wrapping this adapter with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, in the same order as the options.
        writer.beginObject()
        writer.name("configType")
        stringAdapter.toJson(writer, value_.configType)
        writer.name("createdDate")
        stringAdapter.toJson(writer, value_.createdDate)
        writer.name("modifiedDate")
        stringAdapter.toJson(writer, value_.modifiedDate)
        writer.endObject()
    }}
