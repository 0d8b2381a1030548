/*
 * Converts a UserAccountDataResponse to and from a JSON object with four keys, handing each value
 * to a Moshi adapter for its own type. fromJson reads the keys in any order into four locals and
 * keeps an int bit mask of which keys appeared. It then builds the object with the plain
 * constructor when all four appeared, and otherwise with a reflectively found constructor that
 * applies defaults for the missing ones. That constructor is cached in constructorRef. toJson
 * always writes the four keys in one fixed order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAccountDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserAccountDataResponse>() {
    /**
     * The position of each name here is the index selectName returns, so branches 0 to 3 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userLegalAcceptance",
            "companyProfileResponse",
            "userRole",
            "userProfile")

    /**
     * Each nested adapter is looked up once when this adapter is built and reused for every read
     * and write. The last argument names the property in Moshi's error messages.
     */
    private val userLegalAcceptanceAdapter: JsonAdapter<UserLegalAcceptance?> =
            moshi.adapter(UserLegalAcceptance::class.java, emptySet(), "userLegalAcceptance")

    private val companyProfileResponseAdapter: JsonAdapter<CompanyProfileResponse?> =
            moshi.adapter(CompanyProfileResponse::class.java, emptySet(), "companyProfileResponse")

    private val userRoleAdapter: JsonAdapter<UserRole?> =
            moshi.adapter(UserRole::class.java, emptySet(), "userRole")

    private val userProfileAdapter: JsonAdapter<UserProfile?> =
            moshi.adapter(UserProfile::class.java, emptySet(), "userProfile")

    @Volatile
    private var constructorRef: Constructor<UserAccountDataResponse>? = null

    /**
     * A capacity of 45 is the exact label length: a 21-character prefix, 23 characters of type
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UserAccountDataResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserAccountDataResponse {
        reader.beginObject()
        // Starts with every bit set. Each key read clears its own bit, from bit 0 for
        // userLegalAcceptance to bit 3 for userProfile. A bit still set at the end marks a
        // parameter that should take its default.
        var mask0 = -1
        var userLegalAcceptance: UserLegalAcceptance? = null
        var companyProfileResponse: CompanyProfileResponse? = null
        var userRole: UserRole? = null
        var userProfile: UserProfile? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value. An explicit JSON null also
                    // clears the bit, so null is passed instead of the default.
                    userLegalAcceptance = userLegalAcceptanceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    companyProfileResponse = companyProfileResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userRole = userRoleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userProfile = userProfileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields
                    // never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff0 only when all four low bits were cleared, that is, when every
        // key appeared, so no default is needed.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UserAccountDataResponse(
                    userLegalAcceptance as UserLegalAcceptance?,
                    companyProfileResponse as CompanyProfileResponse?,
                    userRole as UserRole?,
                    userProfile as UserProfile?
            )
        } else {
            // Finds the constructor that takes the four values, an int whose set bits pick default
            // arguments, and a Kotlin marker parameter.
            val localConstructor: Constructor<UserAccountDataResponse> = this.constructorRef ?:
                    UserAccountDataResponse::class.java.getDeclaredConstructor(UserLegalAcceptance::class.java,
                            CompanyProfileResponse::class.java, UserRole::class.java, UserProfile::class.java,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Example: if only userRole was present, the mask is 0xfffffffb. Bits 0, 1 and 3 stay
            // set, so the other three properties get defaults, and the marker argument is null.
            return localConstructor.newInstance(userLegalAcceptance, companyProfileResponse, userRole, userProfile,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserAccountDataResponse?) {
        // Null is refused rather than written. Callers that may hold null must use nullSafe() on
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names are always written, even for null values, and each value is handed to its
        // nested adapter, so this method never drops a key itself.
        writer.beginObject()
        writer.name("userLegalAcceptance")
        userLegalAcceptanceAdapter.toJson(writer, value_.userLegalAcceptance)
        writer.name("companyProfileResponse")
        companyProfileResponseAdapter.toJson(writer, value_.companyProfileResponse)
        writer.name("userRole")
        userRoleAdapter.toJson(writer, value_.userRole)
        writer.name("userProfile")
        userProfileAdapter.toJson(writer, value_.userProfile)
        writer.endObject()
    }
}
