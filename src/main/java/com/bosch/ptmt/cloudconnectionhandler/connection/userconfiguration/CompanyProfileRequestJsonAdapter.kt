/*
 * Converts CompanyProfileRequest to and from a JSON object with ten optional keys, using
 * Moshi-supplied adapters for the Address and String values. fromJson walks the object once,
 * records in a bitmask which keys it actually saw, and then builds the object through the plain
 * constructor when all ten were present. When some were missing, it builds the object through a
 * reflective constructor that fills in the declared defaults, and caches that constructor in
 * constructorRef for later calls. toJson writes all ten keys back in one fixed order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompanyProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyProfileRequest>() {
    /**
     * The position of each name here is the index selectName returns, and index i pairs with bit 1
     * shl i in fromJson's mask, so adding or reordering names means changing the when branches and
     * mask constants to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "country",
            "companyID", "creationTime", "trade", "updateTime", "email", "version", "invoiceAddress",
            "name")

    /**
     * A single Address adapter serves both address and invoiceAddress, and the String adapter
     * serves all eight string keys.
     */
    private val nullableAddressAdapter: JsonAdapter<Address?> =
            moshi.adapter(Address::class.java, emptySet(), "address")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "country")

    @Volatile
    private var constructorRef: Constructor<CompanyProfileRequest>? = null
    
    override fun toString(): String {
        return StringBuilder(43).append("GeneratedJsonAdapter(CompanyProfileRequest)").toString()
    }
    
    override fun fromJson(reader: JsonReader): CompanyProfileRequest? {
        reader.beginObject()
        // Starts with every bit set; reading key i clears bit i, so a cleared bit means "present
        // in the JSON", even if its value was null.
        var mask = -1
        var address: Address? = null
        var country: String? = null
        var companyID: String? = null
        var creationTime: String? = null
        var trade: String? = null
        var updateTime: String? = null
        var email: String? = null
        var version: String? = null
        var invoiceAddress: Address? = null
        var name: String? = null
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options; both name and value are skipped so
            // the reader stays on the next key, and unknown keys never touch mask.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address = nullableAddressAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the property's default instead of falling back to it.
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
                    invoiceAddress = nullableAddressAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with the low ten bits cleared (0xFFFFFC00), which happens only when all ten
        // keys appeared at least once.
        if (mask == -1024) {
            return CompanyProfileRequest(
                address = address,
                country = country,
                companyID = companyID,
                creationTime = creationTime,
                trade = trade,
                updateTime = updateTime,
                email = email,
                version = version,
                invoiceAddress = invoiceAddress,
                name = name
            )
        } else {
            // Some key was absent, so this path uses Kotlin's synthetic constructor, which takes
            // the ten values, the mask and a marker, and applies the declared default for every
            // parameter whose bit is still set. Example: JSON holding only "name" leaves mask = -1
            // and not 0x200 = -513, so the first nine parameters take defaults and name comes from
            // the JSON.
            val localConstructor: Constructor<CompanyProfileRequest> = this.constructorRef ?:
            CompanyProfileRequest::class.java.getDeclaredConstructor(Address::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Address::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot, which only serves to
            // tell this constructor apart from the public one.
            return localConstructor.newInstance(
                    address,
                    country,
                    companyID,
                    creationTime,
                    trade,
                    updateTime,
                    email,
                    version,
                    invoiceAddress,
                    name,
                    mask,
                    null
            )
        }
    }
    
    /**
     * A null root value is rejected here rather than written; callers that need nulls must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CompanyProfileRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        // Every key is written in a fixed order whatever the value, and null properties are handed
        // to the nullable adapters like any other value.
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
        writer.name("invoiceAddress")
        nullableAddressAdapter.toJson(writer, value_.invoiceAddress)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
