/*
 * The export settings part of the user's resource usage. The app reads none of its values; it is
 * kept so that the usage round-trips as the cloud sends it.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExportParams
