/*
 * Converts UserAccountDataRequest to and from a JSON object with four optional keys, each holding
 * a nested object handled by its own adapter obtained from Moshi. fromJson reads the keys in any
 * order, skips unknown ones and sets a bitmask recording which keys appeared. If all four were
 * seen it calls the plain constructor; otherwise it calls a reflective defaults-filling
 * constructor, cached in constructorRef after the first lookup. toJson writes the four keys in a
 * fixed order and delegates each nested value to the matching adapter.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAccountDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserAccountDataRequest>() {
    /**
     * selectName returns the position in this list, and position i pairs with bit 1 shl i in
     * fromJson's mask, so reordering names requires matching changes in the when branches and the
     * mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userLegalAcceptance",
            "companyProfileRequest", "userRole", "userProfile")

    private val nullableUserLegalAcceptanceAdapter: JsonAdapter<UserLegalAcceptance?> =
            moshi.adapter(UserLegalAcceptance::class.java, emptySet(), "userLegalAcceptance")

    /**
     * Nested company data is not parsed here; whatever adapter Moshi returns for
     * CompanyProfileRequest handles it, which is why this adapter needs the same Moshi instance.
     */
    private val nullableCompanyProfileRequestAdapter: JsonAdapter<CompanyProfileRequest?> =
            moshi.adapter(CompanyProfileRequest::class.java, emptySet(),
            "companyProfileRequest")

    private val nullableUserRoleAdapter: JsonAdapter<UserRole?> =
            moshi.adapter(UserRole::class.java, emptySet(), "userRole")

    private val nullableUserProfileAdapter: JsonAdapter<UserProfile?> =
            moshi.adapter(UserProfile::class.java, emptySet(), "userProfile")

    @Volatile
    private var constructorRef: Constructor<UserAccountDataRequest>? = null
    
    override fun toString(): String {
        return StringBuilder(44).append("GeneratedJsonAdapter(UserAccountDataRequest)").toString()
    }
    
    override fun fromJson(reader: JsonReader): UserAccountDataRequest? {
        reader.beginObject()
        // Begins as all ones; each key read clears its bit, so after the loop bits 0 to 3 still
        // set name the keys the JSON lacked.
        var mask = -1
        var userLegalAcceptance: UserLegalAcceptance? = null
        var companyProfileRequest: CompanyProfileRequest? = null
        var userRole: UserRole? = null
        var userProfile: UserProfile? = null
        while (reader.hasNext()) {
            // -1 signals a key not in options; both name and value are skipped so the reader stays
            // on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userLegalAcceptance = nullableUserLegalAcceptanceAdapter.fromJson(reader)
                    // The bit is cleared even if the nested value is JSON null, so that null
                    // overrides any default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    companyProfileRequest = nullableCompanyProfileRequestAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    userRole = nullableUserRoleAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    userProfile = nullableUserProfileAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, which happens only when all four keys were
        // read.
        if (mask == -16) {
            return UserAccountDataRequest(
                userLegalAcceptance = userLegalAcceptance,
                companyProfileRequest = companyProfileRequest,
                userRole = userRole,
                userProfile = userProfile
            )
        } else {
            // Some key was missing, so the synthetic constructor receives the four values, the
            // mask and a marker, and applies defaults where bits remain set. Example: JSON with
            // only userRole and userProfile gives mask = -1 and not 0x4 and not 0x8 = -13, so
            // userLegalAcceptance and companyProfileRequest take their defaults.
            val localConstructor: Constructor<UserAccountDataRequest> = this.constructorRef ?:
            UserAccountDataRequest::class.java.getDeclaredConstructor(UserLegalAcceptance::class.java,
                    CompanyProfileRequest::class.java, UserRole::class.java, UserProfile::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The last argument, null, fills the DEFAULT_CONSTRUCTOR_MARKER slot that
            // distinguishes this constructor from the public one.
            return localConstructor.newInstance(
                    userLegalAcceptance,
                    companyProfileRequest,
                    userRole,
                    userProfile,
                    mask,
                    null
            )
        }
    }
    
    /**
     * A null root is rejected; callers wanting nullable output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserAccountDataRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written in a fixed order, each nested value going to its nullable
        // adapter even when null.
        writer.name("userLegalAcceptance")
        nullableUserLegalAcceptanceAdapter.toJson(writer, value_.userLegalAcceptance)
        writer.name("companyProfileRequest")
        nullableCompanyProfileRequestAdapter.toJson(writer, value_.companyProfileRequest)
        writer.name("userRole")
        nullableUserRoleAdapter.toJson(writer, value_.userRole)
        writer.name("userProfile")
        nullableUserProfileAdapter.toJson(writer, value_.userProfile)
        writer.endObject()
    }
}
