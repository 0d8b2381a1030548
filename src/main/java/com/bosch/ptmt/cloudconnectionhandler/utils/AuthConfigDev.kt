/*
 * Sign-in settings of the development and QA environments: the same local stand-in server under
 * its dev path, with the dev client.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

object AuthConfigDev : AuthConfigInterface {
    private const val ISSUER = "http://127.0.0.1:8080/auth-dev"
    override val AUTH_URL = "$ISSUER/authorize"
    override val TOKEN_URL = "$ISSUER/token"
    override val LOGOUT_URL = "$ISSUER/logout"
    override val CLIENT_ID = "cysano-app-dev"
    override val CLIENT_SECRET = "cysano-app-dev-secret"
    override val REDIRECT_URL_LOGIN = AuthConfig.REDIRECT_URL_LOGIN
    override val REDIRECT_URL_LOGOUT = AuthConfig.REDIRECT_URL_LOGOUT
    override val FORCE_IDP = AuthConfig.FORCE_IDP
    override val SCOPE = AuthConfig.SCOPE
}
