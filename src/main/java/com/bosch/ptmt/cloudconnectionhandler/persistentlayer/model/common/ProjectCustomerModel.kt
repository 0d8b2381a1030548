/*
 * The client details of a project: name, company, address and contact. Every field may be
 * missing.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

import com.google.gson.annotations.SerializedName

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
)
