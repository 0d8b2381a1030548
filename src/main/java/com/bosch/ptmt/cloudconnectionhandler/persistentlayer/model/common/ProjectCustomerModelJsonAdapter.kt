/*
 * Moshi adapter that reads and writes ProjectCustomerModel as a JSON object with nine nullable
 * string fields. fromJson matches each key against the options table by index and decodes each
 * value through one shared nullable String adapter. It also records which keys appeared, and only
 * those are assigned onto a newly constructed model, so absent keys keep the model's defaults.
 * toJson writes the same nine names in a fixed order. The key order in the input JSON does not
 * matter, but the index order of options must match the when branches.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProjectCustomerModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProjectCustomerModel>() {
    override fun toString() = "GeneratedJsonAdapter(ProjectCustomerModel)"

    /**
     * The index order here must match the when branches in fromJson, running from 0 for firstName
     * to 8 for streetNumber. Adding or reordering a name means updating both places.
     */
    private val options = JsonReader.Options.of(
        "firstName",
        "lastName",
        "companyName",
        "street",
        "postalCode",
        "city",
        "emailAddress",
        "telephoneNumber",
        "streetNumber",
    )

    /**
     * All nine fields are String?, so one adapter serves them all. "firstName" is only the field
     * name passed to Moshi for this lookup, and the adapter is reused for every field.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "firstName",
    )

    override fun fromJson(reader: JsonReader): ProjectCustomerModel {
        var firstName: String? = null
        var lastName: String? = null
        var companyName: String? = null
        var street: String? = null
        var postalCode: String? = null
        var city: String? = null
        var emailAddress: String? = null
        var telephoneNumber: String? = null
        var streetNumber: String? = null
        // These flags separate a key that is present with a JSON null from a key that is missing.
        // For example, {"city":null} sets city to null, while leaving out city keeps whatever
        // ProjectCustomerModel() starts with.
        var firstNameSet = false
        var lastNameSet = false
        var companyNameSet = false
        var streetSet = false
        var postalCodeSet = false
        var citySet = false
        var emailAddressSet = false
        var telephoneNumberSet = false
        var streetNumberSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 for a name not in
            // options. If a key repeats, it hits the same branch again and the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader on the next name, so
                    // extra keys do not stop parsing.
                    reader.skipValue()
                }

                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    firstNameSet = true
                }

                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    lastNameSet = true
                }

                2 -> {
                    companyName = nullableStringAdapter.fromJson(reader)
                    companyNameSet = true
                }

                3 -> {
                    street = nullableStringAdapter.fromJson(reader)
                    streetSet = true
                }

                4 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    postalCodeSet = true
                }

                5 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    citySet = true
                }

                6 -> {
                    emailAddress = nullableStringAdapter.fromJson(reader)
                    emailAddressSet = true
                }

                7 -> {
                    telephoneNumber = nullableStringAdapter.fromJson(reader)
                    telephoneNumberSet = true
                }

                8 -> {
                    streetNumber = nullableStringAdapter.fromJson(reader)
                    streetNumberSet = true
                }
            }
        }
        reader.endObject()
        // Values are assigned only after the whole object has been read, onto a model built with
        // its no-argument constructor.
        val result = ProjectCustomerModel().apply {
            if (firstNameSet) {
                this.firstName = firstName
            }
            if (lastNameSet) {
                this.lastName = lastName
            }
            if (companyNameSet) {
                this.companyName = companyName
            }
            if (streetSet) {
                this.street = street
            }
            if (postalCodeSet) {
                this.postalCode = postalCode
            }
            if (citySet) {
                this.city = city
            }
            if (emailAddressSet) {
                this.emailAddress = emailAddress
            }
            if (telephoneNumberSet) {
                this.telephoneNumber = telephoneNumber
            }
            if (streetNumberSet) {
                this.streetNumber = streetNumber
            }
        }

        return result
    }

    /**
     * value_ must not be null. A null value throws here instead of writing JSON null, so callers
     * that may pass null should wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ProjectCustomerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every field. When the writer's serializeNulls is off, which is
        // Moshi's default, a null value drops its name as well, so a model with only city set
        // writes just the city pair.
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("companyName")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value_.emailAddress)
        writer.name("telephoneNumber")
        nullableStringAdapter.toJson(writer, value_.telephoneNumber)
        writer.name("streetNumber")
        nullableStringAdapter.toJson(writer, value_.streetNumber)
        writer.endObject()
    }
}
