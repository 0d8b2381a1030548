/*
 * Reads and writes CompanyProfile as one JSON object with eleven named fields, using Moshi. The
 * options table maps each name to an index, and the when in fromJson turns that index into a local
 * variable. Two nested adapters taken from the given Moshi read and write the values: one for both
 * Address fields and one shared by all nine string fields. fromJson builds the profile only after
 * the whole object is read. toJson writes every name in a fixed order.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every field is optional: a name that is missing or null leaves its property null.
 */
class CompanyProfileJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyProfile>() {
    /**
     * The order here must match the indices 0 to 10 in fromJson. For example, "vatID" is index 8,
     * which case 8 stores in vatID. Reordering this list without also changing the when would put
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "country", "companyID", "creationTime", "trade", "updateTime", "email", "version", "vatID", "invoiceAddress", "name")

    /**
     * Shared by "address" and "invoiceAddress".
     */
    private val nullableAddressAdapter: JsonAdapter<Address?> =
        moshi.adapter(Address::class.java, emptySet(), "address")

    /**
     * Serves all nine string fields, not only "country".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "country")

    override fun toString(): String = "GeneratedJsonAdapter(CompanyProfile)"

    override fun fromJson(reader: JsonReader): CompanyProfile {
        reader.beginObject()
        // Every local starts as null, so a name that is absent from the input stays null in the
        // result.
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
            // selectName gives the index of the name in options, or -1 for any other name. If a
            // name appears twice, its later value replaces the earlier one.
            when (reader.selectName(options)) {
                // A JSON null value is read as null.
                0 -> address = nullableAddressAdapter.fromJson(reader)
                1 -> country = nullableStringAdapter.fromJson(reader)
                2 -> companyID = nullableStringAdapter.fromJson(reader)
                3 -> creationTime = nullableStringAdapter.fromJson(reader)
                4 -> trade = nullableStringAdapter.fromJson(reader)
                5 -> updateTime = nullableStringAdapter.fromJson(reader)
                6 -> email = nullableStringAdapter.fromJson(reader)
                7 -> version = nullableStringAdapter.fromJson(reader)
                8 -> vatID = nullableStringAdapter.fromJson(reader)
                9 -> invoiceAddress = nullableAddressAdapter.fromJson(reader)
                10 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader on the next name, so
                    // the loop keeps going.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after endObject has succeeded.
        return CompanyProfile(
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
            name = name,
        )
    }

    /**
     * A null profile throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CompanyProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
