/*
 * Reads and writes UserSubscriptionData with Moshi. A name table maps each field name to an index
 * in fromJson. One nested adapter per field type, including one for a list of Order, reads and
 * writes the values. toJson writes the four names in the same fixed order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Every field is optional: a name that is missing or null leaves its property null.
 */
class UserSubscriptionDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserSubscriptionData>() {
    /**
     * The indices 0 to 3 used in fromJson follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orders", "userRegionType", "userResUsage", "subscription")

    /**
     * Reads "orders" as a MutableList of Order, whose own adapter keeps no fields.
     */
    private val nullableMutableListOfOrderAdapter: JsonAdapter<MutableList<Order>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Order::class.java), emptySet(), "orders")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userRegionType")

    private val nullableUserResUsageAdapter: JsonAdapter<UserResUsage?> =
        moshi.adapter(UserResUsage::class.java, emptySet(), "userResUsage")

    private val nullableSubscriptionAdapter: JsonAdapter<Subscription?> =
        moshi.adapter(Subscription::class.java, emptySet(), "subscription")

    override fun toString(): String = "GeneratedJsonAdapter(UserSubscriptionData)"

    /**
     * Throws if the value is not a JSON object. Fields that are missing stay null, and a repeated
     * name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UserSubscriptionData {
        reader.beginObject()
        var orders: MutableList<Order>? = null
        var userRegionType: String? = null
        var userResUsage: UserResUsage? = null
        var subscription: Subscription? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null gives a null list, not an empty one.
                0 -> orders = nullableMutableListOfOrderAdapter.fromJson(reader)
                1 -> userRegionType = nullableStringAdapter.fromJson(reader)
                2 -> userResUsage = nullableUserResUsageAdapter.fromJson(reader)
                3 -> subscription = nullableSubscriptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    // This keeps the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserSubscriptionData(
            orders = orders,
            userRegionType = userRegionType,
            userResUsage = userResUsage,
            subscription = subscription,
        )
    }

    /**
     * A null argument throws, so nullable values need nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: UserSubscriptionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orders")
        nullableMutableListOfOrderAdapter.toJson(writer, value_.orders)
        writer.name("userRegionType")
        nullableStringAdapter.toJson(writer, value_.userRegionType)
        writer.name("userResUsage")
        nullableUserResUsageAdapter.toJson(writer, value_.userResUsage)
        writer.name("subscription")
        nullableSubscriptionAdapter.toJson(writer, value_.subscription)
        writer.endObject()
    }
}
