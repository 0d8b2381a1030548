/*
 * Moshi adapter for Address that reads a JSON object into constructor arguments and writes all
 * five properties back. The first four keys must be non-null strings; region may be null or
 * absent. A bit mask records whether region was seen, and that picks either the plain constructor
 * or Kotlin's synthetic default-argument constructor.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    private val options: JsonReader.Options = JsonReader.Options.of("street", "postalCode", "city",
            "country", "region")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "street")

    /**
     * Region uses a separate adapter so that a JSON null is accepted instead of throwing
     * unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "region")

    /**
     * The synthetic constructor is looked up by reflection once and then cached; concurrent first
     * calls may each look it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<Address>? = null

    /**
     * Capacity 29 is the exact length of GeneratedJsonAdapter(Address).
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Address").append(')') }

    override fun fromJson(reader: JsonReader): Address {
        // All bits set means every defaultable parameter takes its default; bit 0x10 belongs to
        // region, the fifth parameter.
        var mask0 = -1
        reader.beginObject()
        var street: String? = null
        var postalCode: String? = null
        var city: String? = null
        var country: String? = null
        var region: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with null throws unexpectedNull; a key that never appears is
                // reported later as missingProperty.
                0 -> street = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("street", "street", reader)
                1 -> postalCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("postalCode", "postalCode", reader)
                2 -> city = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("city", "city", reader)
                3 -> country = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("country", "country", reader)
                4 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    // Clear the bit of the defaulted region parameter.
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values rather than failing the
                    // parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with region in the JSON, even as null, mask0 becomes ~0x10 (0xFFFFFFEF), and
        // the plain constructor receives region exactly as read.
        if (mask0 == 0x10.inv()) {
            return Address(
                street = street ?:
                        throw Util.missingProperty("street", "street", reader),
                postalCode = postalCode ?:
                        throw Util.missingProperty("postalCode", "postalCode", reader),
                city = city ?:
                        throw Util.missingProperty("city", "city", reader),
                country = country ?:
                        throw Util.missingProperty("country", "country", reader),
                region = region
            )
        } else {
            // Use the synthetic constructor so the missing region gets its default value.
            val localConstructor: Constructor<Address> = this.constructorRef
                    ?: Address::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Without region, mask0 stays -1, so bit 0x10 is set and the synthetic constructor
            // substitutes region's default of null; the trailing null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                street ?: throw Util.missingProperty("street", "street", reader),
                postalCode ?: throw Util.missingProperty("postalCode", "postalCode", reader),
                city ?: throw Util.missingProperty("city", "city", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                region,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Address?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("region")
        // Region goes through the nullable adapter, so a null region is written without throwing.
        nullableStringAdapter.toJson(writer, value_.region)
        writer.endObject()
    }}
