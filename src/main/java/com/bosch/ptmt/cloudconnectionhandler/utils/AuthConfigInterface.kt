/*
 * The OpenID Connect settings of one sign-in environment: endpoints, client and redirects.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

@Suppress("PropertyName")
interface AuthConfigInterface {
    val AUTH_URL: String
    val TOKEN_URL: String
    val LOGOUT_URL: String
    val CLIENT_ID: String
    val CLIENT_SECRET: String
    val REDIRECT_URL_LOGIN: String
    val REDIRECT_URL_LOGOUT: String
    val FORCE_IDP: String
    val SCOPE: String
}
