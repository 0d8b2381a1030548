/*
 * Reads and writes Subscription as a JSON object for Moshi. fromJson walks the object's keys and
 * matches each against a fixed option list. It sends each value to the string or UserResUsage
 * adapter, then builds the Subscription from the collected locals. toJson writes the eight keys
 * back in the same order. The option indices and the when branches must stay aligned.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
    /**
     * selectName returns an index into this list, and the when in fromJson switches on that index.
     * For example "id" is index 3, so inserting a key here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "billing", "expirationDate", "id", "params", "startingDate", "renewalFrequency", "type")

    /**
     * Shared by all seven string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    private val nullableUserResUsageAdapter: JsonAdapter<UserResUsage?> = moshi.adapter(UserResUsage::class.java, emptySet(), "params")

    /**
     * Capacity 34 matches the label's length: 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Subscription").append(')')
    }

    override fun fromJson(reader: JsonReader): Subscription {
        reader.beginObject()
        var status: String? = null
        var billing: String? = null
        var expirationDate: String? = null
        var id: String? = null
        var params: UserResUsage? = null
        var startingDate: String? = null
        var renewalFrequency: String? = null
        var type: String? = null

        // A key absent from the input leaves its local null, and a key seen twice keeps the later
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> billing = nullableStringAdapter.fromJson(reader)
                2 -> expirationDate = nullableStringAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                4 -> params = nullableUserResUsageAdapter.fromJson(reader)
                5 -> startingDate = nullableStringAdapter.fromJson(reader)
                6 -> renewalFrequency = nullableStringAdapter.fromJson(reader)
                7 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just past this object.
        reader.endObject()
        return Subscription(
            status = status,
            billing = billing,
            expirationDate = expirationDate,
            id = id,
            params = params,
            startingDate = startingDate,
            renewalFrequency = renewalFrequency,
            type = type,
        )
    }

    /**
     * Writes all eight names on every call, whatever their values. A null field goes to its
     * adapter, and the writer's settings decide whether its name then appears.
     */
    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("billing")
        nullableStringAdapter.toJson(writer, value_.billing)
        writer.name("expirationDate")
        nullableStringAdapter.toJson(writer, value_.expirationDate)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("params")
        nullableUserResUsageAdapter.toJson(writer, value_.params)
        writer.name("startingDate")
        nullableStringAdapter.toJson(writer, value_.startingDate)
        writer.name("renewalFrequency")
        nullableStringAdapter.toJson(writer, value_.renewalFrequency)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
