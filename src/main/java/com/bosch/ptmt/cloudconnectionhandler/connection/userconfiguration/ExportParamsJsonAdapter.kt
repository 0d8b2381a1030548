/*
 * Lets Moshi read and write ExportParams. Reading consumes the whole JSON value, whatever it
 * holds, and keeps none of it. Writing always gives {}.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ExportParams has no properties: its object is read over and written empty.
 */
class ExportParamsJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<ExportParams>() {
    override fun toString(): String = "GeneratedJsonAdapter(ExportParams)"

    override fun fromJson(reader: JsonReader): ExportParams {
        // skipValue consumes the entire value, including any nested content, so the reader ends up
        // past it.
        reader.skipValue()
        return ExportParams()
    }

    override fun toJson(writer: JsonWriter, value_: ExportParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
