/*
 * Maps a UserConfigurationResponse to and from a JSON object with the keys userMeasData,
 * userAccountDataResponse and userSubscriptionData, each converted by its own nested Moshi
 * adapter. fromJson records in a bit mask which keys it met. When all three were met it calls the
 * ordinary constructor. Otherwise it calls a reflectively found defaults constructor, held in
 * constructorRef after the first lookup. toJson writes all three keys in a fixed order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserConfigurationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserConfigurationResponse>() {
    /**
     * The index of each name is what selectName returns, and the branches in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userMeasData",
            "userAccountDataResponse",
            "userSubscriptionData")

    private val userMeasDataAdapter: JsonAdapter<UserMeasData?> =
            moshi.adapter(UserMeasData::class.java, emptySet(), "userMeasData")

    /**
     * The nested value is read and written by whatever adapter Moshi supplies for
     * UserAccountDataResponse, resolved once here.
     */
    private val userAccountDataResponseAdapter: JsonAdapter<UserAccountDataResponse?> =
            moshi.adapter(UserAccountDataResponse::class.java, emptySet(), "userAccountDataResponse")

    private val userSubscriptionDataAdapter: JsonAdapter<UserSubscriptionData?> =
            moshi.adapter(UserSubscriptionData::class.java, emptySet(), "userSubscriptionData")

    /**
     * This is filled lazily on the first read that lacks a key. Racing threads may both look it
     * up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<UserConfigurationResponse>? = null

    /**
     * The capacity of 47 matches the label exactly: a 21-character prefix, a 25-character type
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UserConfigurationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserConfigurationResponse {
        reader.beginObject()
        // A bit that is still set when reading ends means the constructor should apply that
        // parameter's default. Bit 0 is userMeasData, bit 1 is userAccountDataResponse and bit 2
        // is userSubscriptionData.
        var mask0 = -1
        var userMeasData: UserMeasData? = null
        var userAccountDataResponse: UserAccountDataResponse? = null
        var userSubscriptionData: UserSubscriptionData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userMeasData = userMeasDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A later duplicate key replaces the earlier value. A JSON null here passes
                    // null rather than the default, because the bit is cleared anyway.
                    userAccountDataResponse = userAccountDataResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userSubscriptionData = userSubscriptionDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown names are skipped with their values, so extra fields in the input
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffff8 appears only after all three low bits are cleared, so every key was
        // present and the plain constructor suffices.
        if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UserConfigurationResponse(
                    userMeasData as UserMeasData?,
                    userAccountDataResponse as UserAccountDataResponse?,
                    userSubscriptionData as UserSubscriptionData?
            )
        } else {
            // The lookup asks for the three values plus an int default mask and a marker
            // parameter, and the found constructor is stored for later reads.
            val localConstructor: Constructor<UserConfigurationResponse> = this.constructorRef ?:
                    UserConfigurationResponse::class.java.getDeclaredConstructor(UserMeasData::class.java,
                            UserAccountDataResponse::class.java, UserSubscriptionData::class.java, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: with only userMeasData present, the mask is 0xfffffffe. Bits 1 and 2 stay
            // set, so the other two properties take their defaults. The marker argument is passed
            // as null.
            return localConstructor.newInstance(userMeasData, userAccountDataResponse, userSubscriptionData, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserConfigurationResponse?) {
        // This adapter writes no JSON null for a missing value and throws instead. nullSafe()
        // provides that behaviour.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written every time, with values delegated in order, so nulls reach
        // the nested adapters rather than being filtered here.
        writer.beginObject()
        writer.name("userMeasData")
        userMeasDataAdapter.toJson(writer, value_.userMeasData)
        writer.name("userAccountDataResponse")
        userAccountDataResponseAdapter.toJson(writer, value_.userAccountDataResponse)
        writer.name("userSubscriptionData")
        userSubscriptionDataAdapter.toJson(writer, value_.userSubscriptionData)
        writer.endObject()
    }
}
