/*
 * Bundles the resource IDs and editable values for a project's client-details view: each image or
 * label is a fixed Android resource ID defaulted from R, paired with a nullable var text value.
 */
package com.bosch.ptmt.cysano.ui.project

import com.bosch.ptmt.cysano.R

/**
 * As a data class, its equality and copies cover every field, including the nullable
 * selectedFiled.
 */
data class ClientDetailsData(
    var projectUUID: String? = null,
    val suitcaseImageRes: Int = R.drawable.project_client_info,
    val infoImageRes: Int = R.drawable.info_client_header,
    val customerSummaryDefaultRes: Int = R.string.project_details,
    var customerSummary: String? = null,
    val tapToEditRes: Int = R.string.client_textfield_placeholder,
    val projectNameRes: Int = R.string.project_name,
    var projectNameValue: String? = null,
    val projectDetailsRes: Int = R.string.project_details,
    val editDetailsRes: Int = R.string.edit_details,
    val addressRes: Int = R.string.address,
    var addressValue: String? = null,
    val contactRes: Int = R.string.contact_0,
    var telephoneValue: String? = null,
    var emailValue: String? = null,
    val editImageRes: Int = R.drawable.ic_icon_edit_blue,
    var selectedFiled: Int? = null
)
