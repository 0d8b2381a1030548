/*
 * Checks a store offer id as Google Play accepts them: 1 to 63 characters of lowercase letters,
 * digits and hyphens, starting with a letter or digit.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.promotion.model

private val OFFER_ID_PATTERN = Regex("[a-z0-9][a-z0-9-]{0,62}")

fun String.isValidOfferId(): Boolean = OFFER_ID_PATTERN.matches(this)
