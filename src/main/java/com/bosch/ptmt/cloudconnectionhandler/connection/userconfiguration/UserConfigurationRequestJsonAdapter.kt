/*
 * Reads and writes a UserConfigurationRequest as a JSON object with the keys userMeasData,
 * userAccountDataRequest and userSubscriptionData, each handled by a nested Moshi adapter. While
 * reading, a bit mask tracks which of the three keys were seen. If all were seen, the plain
 * constructor builds the result. Otherwise a reflective constructor that fills in defaults is used
 * and kept in constructorRef for later reads. Writing always emits the three keys in the same
 * order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserConfigurationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserConfigurationRequest>() {
    /**
     * selectName returns the index of the matched name in this list, so the when branches 0 to 2
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userMeasData",
            "userAccountDataRequest",
            "userSubscriptionData")

    /**
     * The nested adapters are obtained once at construction and shared by every fromJson and
     * toJson call.
     */
    private val userMeasDataAdapter: JsonAdapter<UserMeasData?> =
            moshi.adapter(UserMeasData::class.java, emptySet(), "userMeasData")

    private val userAccountDataRequestAdapter: JsonAdapter<UserAccountDataRequest?> =
            moshi.adapter(UserAccountDataRequest::class.java, emptySet(), "userAccountDataRequest")

    private val userSubscriptionDataAdapter: JsonAdapter<UserSubscriptionData?> =
            moshi.adapter(UserSubscriptionData::class.java, emptySet(), "userSubscriptionData")

    /**
     * This holds the reflectively found constructor after its first use. Concurrent first reads
     * may each look it up, which is harmless because the result is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserConfigurationRequest>? = null

    /**
     * 46 is the exact label length: 21 for the prefix, 24 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UserConfigurationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): UserConfigurationRequest {
        reader.beginObject()
        // All bits start set. Bits 0, 1 and 2 are cleared as userMeasData, userAccountDataRequest
        // and userSubscriptionData are read.
        var mask0 = -1
        var userMeasData: UserMeasData? = null
        var userAccountDataRequest: UserAccountDataRequest? = null
        var userSubscriptionData: UserSubscriptionData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key appears twice, the last value wins. A JSON null still counts as
                    // present, so its bit is cleared.
                    userMeasData = userMeasDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userAccountDataRequest = userAccountDataRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userSubscriptionData = userSubscriptionDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // A name not in options yields -1, and both the name and its whole value are
                    // discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is 0xfffffff8 only when the three low bits are all cleared, meaning every key
        // was present and no default is required.
        if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UserConfigurationRequest(
                    userMeasData as UserMeasData?,
                    userAccountDataRequest as UserAccountDataRequest?,
                    userSubscriptionData as UserSubscriptionData?
            )
        } else {
            // The lookup targets the constructor whose extra int parameter marks with set bits
            // which arguments take their Kotlin default, followed by a marker parameter.
            val localConstructor: Constructor<UserConfigurationRequest> = this.constructorRef ?:
                    UserConfigurationRequest::class.java.getDeclaredConstructor(UserMeasData::class.java,
                            UserAccountDataRequest::class.java, UserSubscriptionData::class.java, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: a body holding only userAccountDataRequest gives the mask 0xfffffffd. Bits
            // 0 and 2 remain set, so userMeasData and userSubscriptionData fall back to their
            // defaults.
            return localConstructor.newInstance(userMeasData, userAccountDataRequest, userSubscriptionData, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserConfigurationRequest?) {
        // A null value throws instead of producing JSON null. Wrapping with nullSafe() is needed
        // to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in fixed order regardless of its value, and null properties are
        // passed to the nested adapter.
        writer.beginObject()
        writer.name("userMeasData")
        userMeasDataAdapter.toJson(writer, value_.userMeasData)
        writer.name("userAccountDataRequest")
        userAccountDataRequestAdapter.toJson(writer, value_.userAccountDataRequest)
        writer.name("userSubscriptionData")
        userSubscriptionDataAdapter.toJson(writer, value_.userSubscriptionData)
        writer.endObject()
    }
}
