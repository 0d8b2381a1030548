/*
 * Lets Moshi read and write Order. Reading consumes each order's JSON value and keeps none of its
 * fields. Writing always gives {}, so the count of orders survives but not their content.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Order has no properties: its object is read over and written empty.
 */
class OrderJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<Order>() {
    override fun toString(): String = "GeneratedJsonAdapter(Order)"

    override fun fromJson(reader: JsonReader): Order {
        reader.skipValue()
        return Order()
    }

    override fun toJson(writer: JsonWriter, value_: Order?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
