/*
 * Runs OpenID Connect sign-in and sign-out through AppAuth, choosing production or development
 * endpoints once from the environment. Login and logout only emit events after a browser check.
 * The request intent is then obtained from the matching getter, and the returned intent is handed
 * to the matching handle method. A successful authorization code is exchanged for tokens, stored
 * as an AuthState in AuthPreferences and announced by an event. refreshToken later reads that same
 * stored state and writes it back after a refresh, and every outcome is also written to the log
 * repository.
 */
package com.bosch.ptmt.cloudconnectionhandler.auth

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bosch.ptmt.cloudconnectionhandler.connection.GetAppEnvironmentAction
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.InitiateLogin
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.InitiateLogout
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.LoginFailureEvent
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.LoginSuccessEvent
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.LogoutSuccessEvent
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.PromptLogin
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.ShowBoschDialog
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences
import com.bosch.ptmt.cloudconnectionhandler.utils.AuthConfig
import com.bosch.ptmt.cloudconnectionhandler.utils.AuthConfigDev
import com.bosch.ptmt.cloudconnectionhandler.utils.AuthConfigInterface
import com.bosch.ptmt.cloudconnectionhandler.utils.BrowserUtil
import com.bosch.ptmt.cloudconnectionhandler.utils.EnvironmentType
import com.bosch.ptmt.cloudconnectionhandler.utils.NetworkUtils
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.get
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.browser.BrowserSelector

/**
 * One instance shares the lazily built service, environment and configuration below, so the
 * endpoint choice stays fixed once it is first read.
 */
@Singleton
class AuthRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val globalEventTracker: GlobalEventTracker,
    private val logRepository: LogRepository,
    private val authPrefs: AuthPreferences,
    private val appSharedPreference: AppSharedPreference,
    private val getLocalAppEnvironmentAction: GetAppEnvironmentAction
) : AuthRepository {

    /**
     * The key of the extra request parameter and the prompt value used by buildAuthRequest.
     */
    companion object {
        private const val FORCE_IDP = "force_idp"
        private const val LOGIN = "login"
    }

    /**
     * Created on first use from the application context; it launches the browser flows and runs
     * token requests for every method below.
     */
    private val authService: AuthorizationService by lazy { AuthorizationService(context) }

    /**
     * The thread that first reads this value blocks until the environment action returns; the
     * result is cached and not read again.
     */
    private val localAppEnvironment by lazy { runBlocking { getLocalAppEnvironmentAction.invoke().get() } }

    /**
     * Chosen once: production settings when either the build check or the stored environment says
     * production, e.g. isProduction false with PROD stored still yields AuthConfig; every other
     * case gets the development settings.
     */
    private val activeAuthConfig: AuthConfigInterface by lazy {
        if (NetworkUtils.isProduction() || localAppEnvironment == EnvironmentType.PROD) {
            AuthConfig
        } else {
            AuthConfigDev
        }
    }

    /**
     * Configuration for the SSO authentication service.
     */
    private val authServiceConfig: AuthorizationServiceConfiguration by lazy {
        // The null argument leaves out the registration endpoint; the last URI is the end-session
        // endpoint that logout requests go to.
        AuthorizationServiceConfiguration(
            Uri.parse(activeAuthConfig.AUTH_URL),
            Uri.parse(activeAuthConfig.TOKEN_URL),
            null,
            Uri.parse(activeAuthConfig.LOGOUT_URL)
        )
    }

    /**
     * Client authentication for the SSO authentication.
     */
    private val clientAuthentication: ClientAuthentication by lazy {
        // Sends the client secret with HTTP Basic authentication on every code exchange and token
        // refresh.
        ClientSecretBasic(activeAuthConfig.CLIENT_SECRET)
    }

    /**
     * Login the user to the application
     */
    override fun login() {
        // Emits an event instead of launching anything; when no installed browser is on the
        // supported list, a dialog event is sent in place of the login event.
        if (isSupportedBrowserAvailable(context))
            globalEventTracker.sendEvent(InitiateLogin)
        else
            globalEventTracker.sendEvent(ShowBoschDialog)
    }

    /**
     * Build the authorization request
     */
    private fun buildAuthRequest(config: AuthorizationServiceConfiguration): AuthorizationRequest =
        AuthorizationRequest.Builder(
            config,
            activeAuthConfig.CLIENT_ID,
            ResponseTypeValues.CODE,
            Uri.parse(activeAuthConfig.REDIRECT_URL_LOGIN)
        ).setPrompt(LOGIN)
            .setAdditionalParameters(mapOf(FORCE_IDP to activeAuthConfig.FORCE_IDP))
            .setScope(activeAuthConfig.SCOPE)
            .build()

    /**
     * Provides the authorization request intent to perform the user authentication
     */
    override fun getAuthorizationRequestIntent(): Intent {
        // Builds a fresh authorization-code request on each call, with prompt=login so the
        // provider asks for credentials even when a session exists, plus the force_idp parameter,
        // the configured scope and the login redirect.
        val request = buildAuthRequest(authServiceConfig)
        // The returned intent is launched for a result, and that result goes to
        // handleAuthorizationResponseIntent.
        return authService.getAuthorizationRequestIntent(request)
    }

    /**
     * Handle the authorization response intent
     */
    override fun handleAuthorizationResponseIntent(data: Intent?) {
        // Fallback run only when data is null: it logs and reports a login failure.
        val resp: () -> Unit = {
            saveLogToDB("No authorization response intent data!")
            globalEventTracker.sendEvent(LoginFailureEvent)
        }
        // A non-null intent carries either an AuthorizationResponse or an error; when fromIntent
        // finds no response, the error is read from the same intent. The inner resp shadows the
        // fallback lambda, which is reached only through the elvis.
        data?.let {
            val resp = AuthorizationResponse.fromIntent(data)
            if (null != resp) authorizationResponseSuccess(resp)
            else authorizationResponseFailure(data)
        } ?: return resp()
    }

    /**
     * Handles the authorization success response
     */
    private fun authorizationResponseSuccess(resp: AuthorizationResponse) {
        // authorization completed
        saveLogToDB(
            "Authorization successful:"
                    + "state: " + resp.state
                    + "scope: " + resp.scope
                    + "accessTokenExpirationTime: " + resp.accessTokenExpirationTime
                    + "tokenType: " + resp.tokenType
                    + "hasAccessTokenExpired: " + resp.hasAccessTokenExpired()
        )
        // Exchanges the authorization code for tokens asynchronously; the callback runs later, so
        // login success can only be signalled from inside it.
        authService.performTokenRequest(
            resp.createTokenExchangeRequest(),
            clientAuthentication
        ) { tokenResponse, exception ->
            if (tokenResponse != null) {
                saveLogToDB(
                    "Token request successful:"
                            + "tokenType: " + tokenResponse.tokenType
                            + "scope: " + tokenResponse.scope
                            + "accessTokenExpirationTime: " + tokenResponse.accessTokenExpirationTime
                )
                // The state is built from the authorization response and then updated with the
                // token response, so it holds the tokens, their expiry and the refresh token that
                // refreshToken relies on.
                val state = AuthState(resp, exception)
                state.update(tokenResponse, exception)
                // Stored before the success event, so anything reacting to the event can already
                // read the new state.
                authPrefs.setAuthState(state)
                globalEventTracker.sendEvent(LoginSuccessEvent)
            } else {
                // Without a token response only a log entry is written, and no event follows.
                saveLogToDB("Token request exception: ${exception?.message}")
            }
        }
    }

    /**
     * Handles the authorization failure response
     */
    private fun authorizationResponseFailure(data: Intent) {
        // Logs the error carried in the returned intent, then reports the login as failed.
        saveLogToDB(AuthorizationException.fromIntent(data).toString())
        globalEventTracker.sendEvent(LoginFailureEvent)
    }

    /**
     * Refreshes the SSO access token.
     */
    override suspend fun refreshToken(): Boolean {
        authPrefs.setTokenRefreshInProgress(true)
        // The state read here is the one saved by the login exchange or an earlier refresh.
        val currentAuthState = authPrefs.getAuthState()
        return try {
            // Bridges the AppAuth callback into this suspend function, and each callback branch
            // resumes exactly once. performActionWithFreshTokens refreshes only when the access
            // token has expired; otherwise it calls back with the current token.
            suspendCoroutine { continuation ->
                currentAuthState.performActionWithFreshTokens(
                    authService,
                    clientAuthentication
                ) { newAccessToken, newRefreshToken, exception ->
                    if (newAccessToken != null) {
                        // token refresh success
                        saveLogToDB("Refresh token success!")
                        // The refresh updates currentAuthState in place, so writing it back stores
                        // the new tokens; the flag is cleared before the caller resumes with true.
                        authPrefs.setAuthState(currentAuthState)
                        authPrefs.setTokenRefreshInProgress(false)
                        continuation.resume(true)
                    } else {
                        // failure
                        saveLogToDB("{ Refresh token failure with exception: " + exception?.message + "}")
                        // A failed refresh asks the user to sign in again, and the caller gets
                        // false.
                        authPrefs.setTokenRefreshInProgress(false)
                        globalEventTracker.sendEvent(PromptLogin)
                        continuation.resume(false)
                    }
                }
            }
        } catch (e: Exception) {
            // Reached when starting the refresh throws rather than through the callback; it clears
            // the flag, prompts a new login and returns false.
            saveLogToDB("{ Unexpected exception: " + e.message + " }")
            authPrefs.setTokenRefreshInProgress(false)
            globalEventTracker.sendEvent(PromptLogin)
            false
        }
    }

    /**
     * Logout from single sign on authentication
     */
    override fun logout() {
        // Same browser check as login: logout starts only through an event, and otherwise the
        // dialog event is sent.
        if (isSupportedBrowserAvailable(context))
            globalEventTracker.sendEvent(InitiateLogout)
        else globalEventTracker.sendEvent(ShowBoschDialog)
    }

    /**
     * Provides the end session request intent
     *
     * @return The end session request intent or null if creation fails.
     */
    override fun getEndSessionRequestIntent(shouldSkipAuthServiceConfig: Boolean): Intent? {
        return try {
            // true uses the endpoints built from the active config; false uses the configuration
            // stored in preferences, and the return inside the elvis ends the whole method with
            // null when none is stored.
            val authServiceConfig = if (shouldSkipAuthServiceConfig) {
                authServiceConfig
            } else {
                authPrefs.getAuthorizationServiceConfiguration() ?: return null
            }
            // The stored ID token is sent as a hint for the session to end, and the browser
            // returns to the logout redirect afterwards.
            val request: EndSessionRequest = EndSessionRequest.Builder(authServiceConfig)
                .setIdTokenHint(authPrefs.getAuthState().idToken)
                .setPostLogoutRedirectUri(Uri.parse(activeAuthConfig.REDIRECT_URL_LOGOUT)).build()
            authService.getEndSessionRequestIntent(request)
        } catch (e: ActivityNotFoundException) {
            // When no activity can handle the request, the user gets the dialog event; any other
            // exception is only logged. Both paths return null.
            saveLogToDB("No suitable browser found for logout request ${e.localizedMessage}")
            globalEventTracker.sendEvent(ShowBoschDialog)
            null
        } catch (e: Exception) {
            saveLogToDB("Unexpected error while creating end session request ${e.localizedMessage}")
            null
        }
    }

    /**
     * Handles the end session response based on the log out is success or not
     */
    override fun handleEndSessionResponseIntent(data: Intent?) {
        // With null data the call only logs, and no event is sent.
        val resp: () -> Unit = {
            saveLogToDB("No end session response intent data!")
        }
        data?.let {
            // An EndSessionResponse in the intent means logout succeeded and LogoutSuccessEvent
            // follows; otherwise the error from the intent is only logged.
            if (null != EndSessionResponse.fromIntent(data)) {
                // Logout success
                saveLogToDB("Logout from library success!")
                globalEventTracker.sendEvent(LogoutSuccessEvent)
            } else {
                saveLogToDB(AuthorizationException.fromIntent(data).toString())
            }
        } ?: resp()
    }

    /**
     * Checks if the user is logged in base on the token availability.
     *
     * @return true if the token available
     */
    override fun isUserLoggedIn(): Boolean =
        authPrefs.isAuthorized || appSharedPreference.token.isNotEmpty()

    /**
     * Saves the message into the log database
     * @param details message
     */
    private fun saveLogToDB(details: String = "") {
        // Every message is written as one LogData row with the same environment, APP_AUTH tag and
        // fixed numeric field; only the details text changes.
        logRepository.saveLogData(
            LogData(
                environment = Environment.SINGLE_KEY_ID.environment,
                action = "APP_AUTH",
                details = details
            )
        )
    }

    /**
     * Checks if a supported browser is available
     */
    private fun isSupportedBrowserAvailable(context: Context): Boolean {
        // True as soon as one installed browser's package is on the supported list, e.g. two
        // installed browsers with one listed gives true; no installed browsers gives false.
        return BrowserSelector.getAllBrowsers(context)
            .any { BrowserUtil.getSupportedBrowsers().contains(it.packageName) }
    }
}
