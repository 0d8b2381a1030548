/*
 * Converts UserMeasData to and from a JSON object with userRegionType and companyLogo keys, for
 * use through Moshi. Reading records each value it finds and clears that key's bit in a mask, and
 * skips unknown names. When both keys were seen, the plain constructor is called. Otherwise the
 * mask goes to a cached reflective constructor so that missing properties take their defaults.
 * Writing always emits both keys in the same order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserMeasDataJsonAdapter(moshi: Moshi) : JsonAdapter<UserMeasData>() {
    @Volatile
    private var constructorRef: Constructor<UserMeasData>? = null
    /**
     * Index 0 and 1 returned by selectName must match the when branches, so the order of these
     * names matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userRegionType", "companyLogo")
    private val nullableStringAdapter: JsonAdapter<String?>
    /**
     * Obtained once in init from the given Moshi instance, so CompanyLogo is read and written by
     * whichever adapter that instance supplies.
     */
    private val nullableCompanyLogoAdapter: JsonAdapter<CompanyLogo?>
    override fun fromJson(reader: JsonReader): UserMeasData {
        var userRegionType: String? = null
        var companyLogo: CompanyLogo? = null
        // Each bit still set marks a property missing from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userRegionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    companyLogo = nullableCompanyLogoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 and 1 both cleared means no default is needed. Example: JSON with only
        // companyLogo leaves 0xfffffffe, so bit 0 stays set and the default path gives
        // userRegionType its declared null.
        if (mask0 == 0xfffffffc.toInt()) {
            return UserMeasData(
                userRegionType,
                companyLogo)
        }
        // Missing properties get their defaults through the synthetic default-arguments constructor
        val localConstructor: Constructor<UserMeasData> = this.constructorRef
            ?: UserMeasData::class.java.getDeclaredConstructor(String::class.java, CompanyLogo::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            userRegionType,
            companyLogo,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, userMeasData: UserMeasData?) {
        // A null object throws; wrapping this adapter with nullSafe() lets null be written
        // instead.
        if (userMeasData == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userRegionType")
        nullableStringAdapter.toJson(writer, userMeasData.userRegionType)
        writer.name("companyLogo")
        nullableCompanyLogoAdapter.toJson(writer, userMeasData.companyLogo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserMeasData)"
    }

    init {
        nullableStringAdapter = moshi.adapter(String::class.java,
            emptySet(), "userRegionType")
        nullableCompanyLogoAdapter = moshi.adapter(CompanyLogo::class.java,
            emptySet(),
            "companyLogo")
    }
}
