/*
 * Holds a promotion voucher that can be read from JSON by Gson through its field annotations or by
 * Moshi through a generated adapter. From the store-keyed offer map it works out whether a usable
 * Google offer exists, and hasGoogleOffer repeats that lookup on every read.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.promotion.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * A promotion voucher. [offerIds] maps a store key (such as [STORE_KEY_GOOGLE]) to the
 * offer identifier for that store.
 */
@JsonClass(generateAdapter = true)
data class Voucher(
    @field:SerializedName("voucherCode")
    val voucherCode: String? = null,

    @field:SerializedName("offerIds")
    var offerIds: Map<String, String>? = null,

    @field:SerializedName("valid")
    var valid: Boolean? = null
) {

    /**
     * Returns the offer id stored under the Google key, or null when it is missing or
     * not a valid offer id.
     */
    fun getGoogleOfferId(): String? {
        val candidate = offerIds?.get(STORE_KEY_GOOGLE)
        // A key that is present but whose value fails isValidOfferId also yields null, so callers
        // cannot tell it apart from a missing key.
        return candidate?.takeIf { it.isValidOfferId() }
    }

    /**
     * Whether a valid Google offer id is available for the voucher.
     */
    val hasGoogleOffer: Boolean
        get() = getGoogleOfferId() != null

    companion object {

        const val STORE_KEY_GOOGLE = "google"
    }
}
