/*
 * One order of the user's subscription data. The app reads none of its values; it is kept so that
 * the subscription data round-trips as the cloud sends it.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Order
