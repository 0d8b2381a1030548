/*
 * Converts CompanyProfileResponse to and from a JSON object with eleven optional keys, with one
 * Address adapter and one String adapter from Moshi doing the per-value work. fromJson reads keys
 * in any order, ignores unknown ones, and marks each recognised key in a bitmask. When all eleven
 * appear, the bitmask sends it to the ordinary constructor. Otherwise it calls a reflective
 * constructor that supplies the declared defaults for the absent ones, looked up once and kept in
 * constructorRef. toJson emits all eleven keys in a fixed order, the same order used by options.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyProfileResponse>() {
    /**
     * Index i from selectName corresponds to bit 1 shl i, so vatID at index 8 owns bit 0x100 and
     * every later key is shifted one bit up; any change here must be mirrored in the when
     * branches, the mask constants and the constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "country",
            "companyID", "creationTime", "trade", "updateTime", "email", "version", "vatID",
            "invoiceAddress", "name")

    /**
     * Used for both address and invoiceAddress; all nine string keys share the String adapter.
     */
    private val nullableAddressAdapter: JsonAdapter<Address?> =
            moshi.adapter(Address::class.java, emptySet(), "address")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "country")

    @Volatile
    private var constructorRef: Constructor<CompanyProfileResponse>? = null
    
    override fun toString(): String {
        return StringBuilder(44).append("GeneratedJsonAdapter(CompanyProfileResponse)").toString()
    }
    
    override fun fromJson(reader: JsonReader): CompanyProfileResponse? {
        reader.beginObject()
        // All bits set at the start; each recognised key clears its own bit, so after the loop a
        // set bit among the low eleven marks a key the JSON did not contain.
        var mask = -1
        var address: Address? = null
        var country: String? = null
        var companyID: String? = null
        var creationTime: String? = null
        var trade: String? = null
        var updateTime: String? = null
        var email: String? = null
        var version: String? = null
        var vatID: String? = null
        var invoiceAddress: Address? = null
        var name: String? = null
        while (reader.hasNext()) {
            // A result of -1 is a key outside options, and its name and value are both skipped so
            // the next iteration starts on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Reading a key clears its bit even for an explicit JSON null, so that null
                    // reaches the object instead of the default.
                    address = nullableAddressAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    companyID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    creationTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    trade = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    vatID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    invoiceAddress = nullableAddressAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // -2048 equals 0xFFFFF800, that is -1 with the low eleven bits cleared, reached only when
        // every key appeared.
        if (mask == -2048) {
            return CompanyProfileResponse(
                address = address,
                country = country,
                companyID = companyID,
                creationTime = creationTime,
                trade = trade,
                updateTime = updateTime,
                email = email,
                version = version,
                vatID = vatID,
                invoiceAddress = invoiceAddress,
                name = name
            )
        } else {
            // With at least one key missing, the synthetic constructor gets the eleven values plus
            // mask and uses the declared default for each parameter whose bit is still set.
            // Example: an object with everything except vatID gives mask = -2048 or 0x100 = -1792,
            // so only vatID takes its default.
            val localConstructor: Constructor<CompanyProfileResponse> = this.constructorRef ?:
            CompanyProfileResponse::class.java.getDeclaredConstructor(Address::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Address::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The final null occupies the marker parameter that distinguishes this constructor
            // from the public one.
            return localConstructor.newInstance(
                    address,
                    country,
                    companyID,
                    creationTime,
                    trade,
                    updateTime,
                    email,
                    version,
                    vatID,
                    invoiceAddress,
                    name,
                    mask,
                    null
            )
        }
    }
    
    /**
     * Null is refused rather than serialised; nullable results must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CompanyProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, with null properties passed to the
        // nullable adapters unchanged.
        writer.name("address")
        nullableAddressAdapter.toJson(writer, value_.address)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("companyID")
        nullableStringAdapter.toJson(writer, value_.companyID)
        writer.name("creationTime")
        nullableStringAdapter.toJson(writer, value_.creationTime)
        writer.name("trade")
        nullableStringAdapter.toJson(writer, value_.trade)
        writer.name("updateTime")
        nullableStringAdapter.toJson(writer, value_.updateTime)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("vatID")
        nullableStringAdapter.toJson(writer, value_.vatID)
        writer.name("invoiceAddress")
        nullableAddressAdapter.toJson(writer, value_.invoiceAddress)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
