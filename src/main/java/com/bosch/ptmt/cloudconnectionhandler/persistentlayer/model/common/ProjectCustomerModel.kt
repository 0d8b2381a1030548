/*
 * The client details of a project: name, company, address and contact. Every field may be
 * missing.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectCustomerModel(
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("companyName") var companyName: String? = null,
    @SerializedName("street") var street: String? = null,
    @SerializedName("postalCode") var postalCode: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("emailAddress") var emailAddress: String? = null,
    @SerializedName("telephoneNumber") var telephoneNumber: String? = null,
    @SerializedName("streetNumber") var streetNumber: String? = null
) {
    /** First and last name, separated by a space; missing parts are left out. */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    /** Email address and telephone number, separated by a comma; missing parts are left out. */
    val contact: String
        get() = listOfNotNull(emailAddress, telephoneNumber).filter { it.isNotBlank() }.joinToString(", ")

    /** Street and number on the first line, postal code and city on the second. */
    val address: String
        get() = listOf(
            listOfNotNull(street, streetNumber).filter { it.isNotBlank() }.joinToString(" "),
            listOfNotNull(postalCode, city).filter { it.isNotBlank() }.joinToString(" ")
        ).filter { it.isNotEmpty() }.joinToString("\n")
}
