/*
 * Describes a user's profile: identity, name, email, address, language, organization, country,
 * role, user type and version, plus flags for DCS sync, marketing consent and notifications.
 * @SerializedName gives Gson its JSON keys, and @JsonClass marks the class for a Moshi adapter.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so any key may be absent. Strings and the Address stay null, and
 * the three plain Boolean flags fall back to false. isV3Created is the only nullable Boolean and
 * the only val, so it stays null when its key is missing and cannot be reassigned after
 * construction.
 */
@JsonClass(generateAdapter = true) data class UserProfile(@SerializedName("userID") var userID: String? = null,
                                                          @SerializedName("address") var address: Address? = null,
                                                          @SerializedName("firstName") var firstName: String? = null,
                                                          @SerializedName("preferableLanguage") var preferableLanguage: String? = null,
                                                          @SerializedName("synchronizedWithDCS") var isSynchronizedWithDCS: Boolean = false,
                                                          @SerializedName("email") var email: String? = null,
                                                          @SerializedName("organizationId") var organizationId: String? = null,
                                                          @SerializedName("countryCode") var countryCode: String? = null,
                                                          @SerializedName("marketingOptIn") var isMarketingOptIn: Boolean = false,
                                                          @SerializedName("userType") var userType: String? = null,
                                                          @SerializedName("lastName") var lastName: String? = null,
                                                          @SerializedName("version") var version: String? = null,
                                                          @SerializedName("isV3Created") val isV3Created: Boolean? = null,
                                                          @SerializedName("role") var role: String? = null,
                                                          @SerializedName("notificationsPermitted") var isNotificationsPermitted: Boolean = false) {

}
