/*
 * Declares the sign-in contract: paired methods build the browser request intents for login and
 * logout and process the intents that come back afterwards.
 */
package com.bosch.ptmt.cloudconnectionhandler.auth

import android.content.Intent

interface AuthRepository {
    fun login()
    fun getAuthorizationRequestIntent(): Intent
    fun handleAuthorizationResponseIntent(data: Intent?)
    suspend fun refreshToken(): Boolean
    fun logout()
    fun getEndSessionRequestIntent(shouldSkipAuthServiceConfig: Boolean = false): Intent?
    fun handleEndSessionResponseIntent(data: Intent?)
    fun isUserLoggedIn(): Boolean
}
