/*
 * Sign-in settings of the production environment. The sign-in service here is the local stand-in
 * server, reached on the loopback address; the redirects come back to the app's own scheme.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

object AuthConfig : AuthConfigInterface {
    private const val ISSUER = "http://127.0.0.1:8080/auth"
    override val AUTH_URL = "$ISSUER/authorize"
    override val TOKEN_URL = "$ISSUER/token"
    override val LOGOUT_URL = "$ISSUER/logout"
    override val CLIENT_ID = "cysano-app"
    override val CLIENT_SECRET = "cysano-app-secret"
    override val REDIRECT_URL_LOGIN = "com.bosch.ptmt.cysano:/oauth2redirect"
    override val REDIRECT_URL_LOGOUT = "com.bosch.ptmt.cysano:/logoutredirect"
    override val FORCE_IDP = "local"
    override val SCOPE = "openid profile email offline_access"
}
