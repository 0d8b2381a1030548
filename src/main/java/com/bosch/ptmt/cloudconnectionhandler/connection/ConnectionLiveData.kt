/*
 * Keeps a login state machine for the cloud connection and publishes its transition events to
 * observers as LiveData. Entry points such as connectCIAMLogin and refreshCIAMToken seed or reset
 * connectionState, advance it with nextState for the current network event, and call switchStates.
 * switchStates either starts a login manager call or posts an event; the login and token callbacks
 * advance the state again and re-enter switchStates, so control loops until it reaches a state
 * that only posts. The access token is kept in appPrefs and read by isUserLoggedIn. The class also
 * merges a downloaded app configuration with the stored one, and sends subscription changes,
 * storing them locally and queueing a sync operation when the send fails.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection

import app.cloud.access.FeatureAccess
import app.cloud.access.MeasureTag
import android.content.Context
import androidx.lifecycle.LiveData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.ApiSyncOperationRepository as ApiSyncOperationAction
import app.sync.database.SyncOperationType as ApiSyncOperationType
import app.auth.DevLoginConfig
import app.auth.ProdLoginConfig
import com.bosch.ciamsdk.LoginManager
import com.bosch.ciamsdk.error.RBLoginError
import com.bosch.ciamsdk.interfaces.RBLoginListener
import com.bosch.ciamsdk.interfaces.RBTokenListener
import com.bosch.ciamsdk.models.RBCIAMToken
import com.bosch.ciamsdk.models.RBLoginUser
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.toSubscriptionData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import util.io.CommonUtils
import app.config2.ConfigApi
import app.config2.UserConfigApi
import com.github.michaelbull.result.Err as Failure
import com.github.michaelbull.result.Ok as ResultSuccess
import com.github.michaelbull.result.Result as AsyncResult
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.interaction.SubscriptionData
import app.resources2.StringResources
import retrofit2.Callback
import retrofit2.Response
import app.sketch.ensureFilesSubfolder
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.DeleteLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.GetLocalSubscriptionDataAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.SaveLocalSubscriptionDataAction
import android.widget.Toast
import app.util2.DateUtils
import app.util2.DefaultSpaceProvider
import app.util2.SpaceProvider

/**
 * Class acts as a central manager for CIAM connectivity. Depending branch/build will be used
 *
 * Based on the state, it triggers different API's and posts the result to the layers.
 * ex. network available, triggers Login
 *
 * Token refresh happens, when internet is available.
 */
class ConnectionLiveData(
    private val context: Context,
    private val prefs: EncryptedSharedPreference,
    private val appPrefs: AppSharedPreference
) : LiveData<TransitionEvent>(), IConnectionLiveData {

    /**
     * Parses the subscription type string stored in appPrefs on every read, so it reflects
     * whatever value is stored at that moment.
     */
    internal val getSubscriptionType: MeasureTag
        get() = MeasureTag.MeasureTagParser.parse(appPrefs.subscriptionType)

    companion object {
        private const val TAG: String = "ConnectionLiveData"
        private const val RESPONSE_IS_NULL_MSG = "onResponse: response is null"
        private const val USER_TYPE_MSG_FORMAT = "userType %s"
    }

    /**
     * Obtained once per instance from the context; this same manager receives the network and UI
     * configuration set in attemptCIAMLogin and isUserLoggedIn.
     */
    private val loginManager: LoginManager = LoginManager.getInstance(context)
    /**
     * Null before the first connect call and after a failed login. Every transition uses
     * ?.nextState, so a null state stays null until connectCIAMLogin or refreshCIAMToken seeds
     * INIT_STATE.
     */
    private var connectionState: CloudConnectionState? = null

    /**
     * Returned by getDisposable; the class itself only hands it out.
     */
    private val disposable = CompositeDisposable()
    private val scheduler = DefaultSpaceProvider()

    /**
     * One-shot callbacks: the login listener invokes each one at most once and then clears it, so
     * a caller must set it again before every login or logout it wants to hear about.
     */
    private var onFailedLoginAction: (() -> Unit)? = null
    private var onSuccessLoginAction: (() -> Unit)? = null
    private var onSuccessLogoutAction: (() -> Unit)? = null
    /**
     * Unlike the one-shot actions, this listener is kept after onLogout fires.
     */
    private var loginStateListener: OnLoginStateChangedListener? = null

    /**
     * Lets a caller learn of a completed logout without observing the LiveData.
     */
    interface OnLoginStateChangedListener {
        fun onLoggedOut()
    }

    /**
     * Handles the login and logout results of the CIAM login manager.
     */
    private var loginListener: RBLoginListener = object : RBLoginListener {

        // On success the state is advanced with USER_LOGIN and switchStates runs before the
        // success action, so any posted event is queued ahead of the caller's callback. On failure
        // the failure action runs and the state becomes null, so later transitions have no effect
        // until a connect call reseeds it.
        override fun onLoginResult(isSuccess: Boolean, loginData: RBLoginUser?) {
            if (isSuccess) {
                // The new session's token is stored first, so the requests that follow carry it.
                loginManager.authToken?.let { appPrefs.token = it.accessToken }
                connectionState = connectionState?.nextState(TransitionEvent.USER_LOGIN)
                switchStates()
                onSuccessLoginAction?.invoke()
                onSuccessLoginAction = null
            } else {
                onFailedLoginAction?.invoke()
                onFailedLoginAction = null
                connectionState = null
            }
        }

        override fun onLoginError(loginError: RBLoginError?) {
        }

        override fun onRegistrationResult(result: String?) {
            // Do nothing
        }

        override fun onRefreshTokenSuccess() {
            // Do nothing
        }

        // Clears the stored session and removes the cached user configuration file. It then forces
        // USER_LOGGED_OUT, so switchStates posts that event and resets the state to INIT_STATE
        // before the callbacks run.
        override fun onLogout() {
            appPrefs.clearLoggedInSession()
            // The file name is built as UserConfiguration.json inside the Cloud subfolder.
            val folderPath = ensureFilesSubfolder("Cloud")
            val userConfigFile =
                File(folderPath, String.format("%s%s", "UserConfiguration", ".json"))

            if (userConfigFile.exists())
                userConfigFile.delete()

            // Set directly rather than through nextState, so this logout path works from any
            // state, including null.
            connectionState = CloudConnectionState.USER_LOGGED_OUT
            switchStates()

            onSuccessLogoutAction?.invoke()
            onSuccessLogoutAction = null

            loginStateListener?.onLoggedOut()
        }
    }

    /*
    Configures the login manager for the build and transitions
    depending on whether the user is logged in.
     */
    private fun attemptCIAMLogin() {
        loginListener = getLoginListener()
        // Production builds get the production network and UI configuration, and all other builds
        // get the development ones. Both are set before the manager's isUserLoggedIn is read
        // below.
        loginManager.setNetworkConfiguration(if (CommonUtils.isProductionBuild()) ProdLoginConfig.prodNetworkConfig else DevLoginConfig.devNetworkConfig)
        loginManager.setUIConfiguration(if (CommonUtils.isProductionBuild()) ProdLoginConfig.prodUiConfig else DevLoginConfig.devUiConfig)
        // A logged-in user advances the machine with CONNECTED and anyone else with
        // USER_LOGGED_OUT; switchStates then acts on whatever state nextState returns.
        connectionState = connectionState?.nextState(if (loginManager.isUserLoggedIn) TransitionEvent.CONNECTED else TransitionEvent.USER_LOGGED_OUT)
        switchStates()
    }

    // Method is used to fetch (get auth) a new token
    private fun attemptTokenRetrieval() {
        // The result arrives asynchronously in the listener. On success the token is saved and the
        // state advances with TOKEN_VALID; on error only TOKEN_EXPIRED is posted and the state is
        // left as it was.
        loginManager.getAuthToken(object : RBTokenListener<RBCIAMToken> {
            override fun onSuccess(rbciamToken: RBCIAMToken) {
                appPrefs.token = rbciamToken.accessToken
                connectionState =
                    connectionState?.nextState(TransitionEvent.TOKEN_VALID)
                switchStates()
            }

            override fun onLoginError(rbLoginError: RBLoginError) {
                // postValue may be called from a background thread; observers receive the value on
                // the main thread, and of several quick posts only the latest is delivered.
                postValue(TransitionEvent.TOKEN_EXPIRED)
            }
        })
    }

    private fun getLoginListener(): RBLoginListener {
        return loginListener
    }

    /**
     * Initializes the state if needed and transitions depending on the network.
     * States are only switched when internet is available.
     */
    fun connectCIAMLogin(context: Context) {
        // Unlike refreshCIAMToken, an existing state is kept and advanced from where it stands;
        // only a null state is seeded with INIT_STATE.
        if (connectionState == null) {
            connectionState = CloudConnectionState.INIT_STATE
        }
        connectionState = connectionState?.nextState(
            if (CommonUtils.hasInternetConnection(context))
                TransitionEvent.NETWORK_AVAILABLE
            else
                TransitionEvent.NO_NETWORK_AVAILABLE
        )
        // Without a connection the state still moves with NO_NETWORK_AVAILABLE, but switchStates
        // is not run, so nothing is posted from here.
        if (CommonUtils.hasInternetConnection(context)) {
            switchStates()
        }
    }

    /**
     * True only for the FREE_CLOUD tag parsed from the stored subscription type.
     */
    override fun isFreeAccount(): Boolean = getSubscriptionType == MeasureTag.FREE_CLOUD

    /**
     * Delegates to refreshCIAMToken with the constructor's context, so it restarts from
     * INIT_STATE.
     */
    override fun connectCiamLogin() {
        refreshCIAMToken(context)
    }

    override fun getDisposable(): CompositeDisposable = disposable

    override fun getScheduler(): SpaceProvider = scheduler

    /**
     * Enqueues the config request, so the callback receives the result asynchronously; a null
     * callback means the call is created but never sent. An exception while creating or enqueuing
     * the call shows a short toast instead of propagating.
     */
    fun getAppConfig(callback: Callback<AppConfiguration>?, configApi: ConfigApi) {
        try {
            val call = configApi.loadConfig()
            callback?.let { call.enqueue(it) }
        } catch (ex: Exception) {
            Toast.makeText(context, context.getString(StringResources.cloud_config_init_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves the stored configuration back, or a default AppConfiguration when none can be loaded,
     * so a save happens either way.
     */
    fun initAppConfig() {
        val appConfiguration = AppConfiguration.load(context)
        if (appConfiguration != null) {
            appConfiguration.save()
        } else {
            val newConfig = AppConfiguration()
            newConfig.save()
        }
    }

    /**
     * Configures the login manager for the build as a side effect, then judges login only by a
     * non-empty stored token, not by the manager's own flag.
     */
    fun isUserLoggedIn(): Boolean {
        loginManager.setNetworkConfiguration(if (CommonUtils.isProductionBuild()) ProdLoginConfig.prodNetworkConfig else DevLoginConfig.devNetworkConfig)
        loginManager.setUIConfiguration(if (CommonUtils.isProductionBuild()) ProdLoginConfig.prodUiConfig else DevLoginConfig.devUiConfig)
        return appPrefs.token.isNotEmpty()
    }

    /**
     * App Configuration settings returned by @see getAppConfig.
     *
     * The "createdDate" value is use to capture, when the data is created
     * The "modifiedDate" value is use to capture, last valid or expiration date.
     *
     * 1. If config contains user cloud type and new config also contains user cloud type.
     *      If the config type changed, set modified date to now() and save.
     * 2. Local configuration is local storage and new one is for cloud user.
     *      If the local modified date is more than 7 days old, set modified date to now() and save.
     * 3. Local configuration is cloud and new one is for local storage.
     *      If the local modified date is more than 30 days old, save and log out a logged in user.
     * 4. Without a known local configuration, created and modified dates are set to now() and saved.
     */

    fun handleAppConfig(cloudAppConfig: AppConfiguration) {
        // A missing local configuration, or one for an unknown user, falls to the else branch,
        // which stamps both dates on the downloaded configuration and saves it.
        val configuration = AppConfiguration.load(context)
        if (configuration != null && !configuration.isUnknownUser()) {

            // Cloud to cloud: the downloaded configuration is saved with a fresh modifiedDate only
            // when configType differs; an unchanged type saves nothing.
            if (configuration.isCloudUser() && cloudAppConfig.isCloudUser()) {
                if (configuration.configType != cloudAppConfig.configType) {
                    cloudAppConfig.modifiedDate = DateUtils.nowTimestamp()
                    cloudAppConfig.save()
                }
            } else if (!configuration.isCloudUser() && cloudAppConfig.isCloudUser()) {
                // A null local modifiedDate counts as not old enough. Example: if daysBetween
                // yields 8, the date is refreshed and the configuration saved; with 7 nothing is
                // saved, because the test is strictly greater.
                val shouldUpdateModifiedDate = configuration.modifiedDate?.let {
                    DateUtils.daysBetween(
                        DateUtils.nowTimestamp(), it
                    ) > 7
                } ?: false
                if (shouldUpdateModifiedDate) {
                    cloudAppConfig.modifiedDate = DateUtils.nowTimestamp()
                    cloudAppConfig.save()
                }
            } else if (configuration.isCloudUser() && !cloudAppConfig.isCloudUser()) {
                // Cloud to local: expiry is judged by isDaysMoreThan30 on the stored modifiedDate.
                // When it has expired, the downloaded configuration is saved and, if a token is
                // stored and the network is up, logout is started.
                val isAppConfigExpired = isDaysMoreThan30(
                    DateUtils.nowTimestamp(), configuration.modifiedDate
                )
                if (isAppConfigExpired) {
                    cloudAppConfig.save()
                    if (isUserLoggedIn() && CommonUtils.hasInternetConnection(context)) {
                        // Logout is asynchronous; its result arrives in loginListener.onLogout.
                        triggerLogout()
                    }
                }
            }
        } else {
            cloudAppConfig.createdDate = DateUtils.nowTimestamp()
            cloudAppConfig.modifiedDate = DateUtils.nowTimestamp()
            cloudAppConfig.save()
        }
        // Runs after every branch, including those that save nothing, so feature defaults are
        // applied on each call.
        FeatureAccess.Initializer.applyDefaults(context, prefs)
    }

    /**
     * Compares difference between dates in days.
     */
    fun isDaysMoreThan30(currentDate: String?, modifiedDate: String?): Boolean {
        // Either date missing yields false. Example: a daysBetween result of 31 gives true, and 30
        // gives false.
        if (currentDate != null && modifiedDate != null) {
            return DateUtils.daysBetween(currentDate, modifiedDate) > 30
        }
        return false
    }

    /**
     * purchase sku comparison with subscriptions
     */
    fun isThereDifferentSubscriptionTypesAvailable(isCloudSupported: Boolean): Boolean {
        // The nested branches reduce to this. The result is false when cloud is not supported.
        // When logged out, it is true if either SKU flag is set. When logged in with a pro cloud
        // account, it is true only when the export SKU flag is set, whatever the cloud flag. In
        // any other logged-in case it is true when either flag is set.
        if (!isCloudSupported) {
            return false
        }
        return if (!isUserLoggedIn()) {
            if (prefs.isProExportPurchaseSku || prefs.isProCloudPurchaseSku) {
                return true
            }
            false
        } else {
            if (isProCloudAccount) {
                if (prefs.isProCloudPurchaseSku) {
                    if (prefs.isProExportPurchaseSku) {
                        return true
                    }
                    false
                } else {
                    if (prefs.isProExportPurchaseSku) {
                        true
                    } else false
                }
            } else {
                if (prefs.isProExportPurchaseSku) {
                    if (prefs.isProCloudPurchaseSku) {
                        true
                    } else true
                } else {
                    if (prefs.isProCloudPurchaseSku) {
                        true
                    } else false
                }
            }
        }
    }

    /**
     * Flag to determine, full cloud features is allowed for use
     */
    val isProCloudAccount: Boolean
        get() = getSubscriptionType.isProCloud

    /**
     * Reads the flag straight from the login manager.
     */
    fun isICPMLogin(): Boolean {
        return loginManager.isICPMLogin
    }

    /*
     Restarts from the initial state and
     triggers a transition depending on the network.
     */
    fun refreshCIAMToken(context: Context) {
        // Restarts from INIT_STATE, discarding the current state, then advances with the network
        // event; switchStates runs only when there is a connection.
        connectionState = CloudConnectionState.INIT_STATE
        connectionState = connectionState?.nextState(
            if (CommonUtils.hasInternetConnection(context))
                TransitionEvent.NETWORK_AVAILABLE
            else
                TransitionEvent.NO_NETWORK_AVAILABLE
        )
        if (CommonUtils.hasInternetConnection(context)) {
            switchStates()
        }
    }

    /**
     * Switch States based on last event
     * ex. init state -> network -> attemptToken, user relogin
     */
    fun switchStates() {
        // Each state either starts a login manager call, whose callback advances the state and
        // re-enters here, or posts an event and stops. Example: CHECK_TOKEN runs attemptCIAMLogin,
        // which advances a logged-in user with CONNECTED and calls back in. A null state, or any
        // state without a branch such as INIT_STATE, throws, so callers must advance the state
        // first.
        when (connectionState) {
            CloudConnectionState.CHECK_TOKEN -> {
                attemptCIAMLogin()
            }
            CloudConnectionState.USER_RELOGIN -> {
                // The token request is asynchronous, so USER_RELOGIN is posted before its result
                // arrives.
                attemptTokenRetrieval()
                postValue(TransitionEvent.USER_RELOGIN)
            }
            CloudConnectionState.USER_LOGIN -> {
                // Starts the login manager's login flow; the outcome comes back in
                // loginListener.onLoginResult.
                loginManager.login(loginListener)
            }
            CloudConnectionState.CONNECTED -> {
                postValue(TransitionEvent.CONNECTED)
            }
            CloudConnectionState.REFRESH_USER_CONFIG -> {
                postValue(TransitionEvent.TOKEN_VALID)
            }
            CloudConnectionState.NO_NETWORK -> {
                postValue(TransitionEvent.NO_NETWORK_AVAILABLE)
            }
            CloudConnectionState.USER_LOGGED_OUT -> {
                postValue(TransitionEvent.USER_LOGGED_OUT)
                // Reset after posting, so the next connect call starts from the initial state.
                connectionState = CloudConnectionState.INIT_STATE
            }
            else -> {
                throw IllegalStateException("Unexpected value: $connectionState")
            }
        }
    }

    /**
     * can only trigger logout, if the user is logged in
     */
    fun triggerLogout() {
        // Without a stored token no logout call is made: the state is set to USER_LOGGED_OUT, but
        // switchStates is not run, so nothing is posted and no callbacks fire.
        if (isUserLoggedIn()) {
            loginManager.logout(loginListener)
        } else {
            connectionState = CloudConnectionState.USER_LOGGED_OUT
        }
    }

    /**
     * Advances with TOKEN_VALID and acts on the result; if the state is null, switchStates throws.
     */
    fun switchEventToTokenValid() {
        connectionState =
            connectionState?.nextState(TransitionEvent.TOKEN_VALID)
        switchStates()
    }

    // Method suspends till new token is fetched.
    suspend fun refreshToken(): AsyncResult<Boolean, RBLoginError> {
        // Bridges the callback-based token request into a suspend call. Success stores the new
        // token and resumes with Ok(true); an error resumes with Err carrying the login error.
        return suspendCancellableCoroutine { continuation ->
            val logger: RBTokenListener<RBCIAMToken> = object : RBTokenListener<RBCIAMToken> {
                override fun onSuccess(rbciamToken: RBCIAMToken) {
                    appPrefs.token = rbciamToken.accessToken
                    continuation.resume(ResultSuccess(true))
                }

                override fun onLoginError(rbLoginError: RBLoginError) {
                    continuation.resume(Failure(rbLoginError))
                }
            }
            loginManager.getAuthToken(logger)
        }
    }

    /**
     * When a stored record exists, its subscriptionId is kept and the other fields come from the
     * request, with null request fields stored as empty strings. When no record exists, the
     * request is converted as a whole.
     */
    private suspend fun saveDataToRescheduleSync(
        subscriptionDataRequest: SubscriptionDataRequest,
        apiSyncOperationAction: ApiSyncOperationAction,
        getLocalSubscriptionDataAction: GetLocalSubscriptionDataAction,
        saveLocalSubscriptionDataAction: SaveLocalSubscriptionDataAction
    ) {
        when (val localResponse = getLocalSubscriptionDataAction()) {
            is ResultSuccess -> {
                val updatedResponse = SubscriptionData(
                    localResponse.value.subscriptionId,
                    subscriptionDataRequest.subscriptionNewType ?: "",
                    subscriptionDataRequest.timeOfStatusChanged ?: "",
                    subscriptionDataRequest.billingId ?: "",
                    subscriptionDataRequest.uniqueSubscriptionStoreId ?: ""
                )
                saveLocalSubscriptionDataAction(updatedResponse)
            }
            is Failure -> {
                val subscriptionData = subscriptionDataRequest.toSubscriptionData()
                saveLocalSubscriptionDataAction(subscriptionData)
            }
        }
        // A null new subscription type is queued as an empty string.
        val apiSyncOperationToBeQueued =
            subscriptionDataRequest.subscriptionNewType ?: ""
        // Once the data has been saved locally, a sync operation carrying the new subscription type
        // is queued, so the send is retried later.
        apiSyncOperationAction.createNew(
            ApiSyncOperationType.UpdateSubscriptionData, apiSyncOperationToBeQueued
        )
    }

    /**
     * Runs on the IO dispatcher. A successful post clears the stored subscription record and every
     * queued sync operation. A non-success HTTP code or any exception stores the request and
     * queues a retry, then returns Err carrying either the status code as its message or the
     * caught exception.
     */
    suspend fun updateSubscriptionData(
        subscriptionDataRequest: SubscriptionDataRequest,
        apiSyncOperationAction: ApiSyncOperationAction,
        getLocalSubscriptionDataAction: GetLocalSubscriptionDataAction,
        saveLocalSubscriptionDataAction: SaveLocalSubscriptionDataAction,
        deleteLocalSubscriptionDataAction: DeleteLocalSubscriptionDataAction,
        userClient: UserConfigApi
    ): AsyncResult<Response<Unit>, Exception> {
        return withContext(Dispatchers.IO) {
            try {
                val apiResult = userClient.postSubscription(subscriptionDataRequest)
                if (apiResult.isSuccessful) {
                    // also runs deleteAll after the delete, whatever the delete returned.
                    deleteLocalSubscriptionDataAction()
                        .also {
                            apiSyncOperationAction.deleteAll()
                        }
                } else {
                    saveDataToRescheduleSync(
                        subscriptionDataRequest,
                        apiSyncOperationAction,
                        getLocalSubscriptionDataAction,
                        saveLocalSubscriptionDataAction
                    )
                    // Example: a 500 response yields Err whose exception message is "500".
                    return@withContext Failure(Exception(apiResult.code().toString()))
                }
                ResultSuccess(apiResult)
            } catch (error: Exception) {
                saveDataToRescheduleSync(
                    subscriptionDataRequest,
                    apiSyncOperationAction,
                    getLocalSubscriptionDataAction,
                    saveLocalSubscriptionDataAction
                )
                Failure(error)
            }
        }
    }

    /**
     * These setters and the getters below only swap stored references; the login listener reads
     * them when its callbacks fire.
     */
    fun setOnFailedLoginAction(onFailedLoginAction: (() -> Unit)?) {
        this.onFailedLoginAction = onFailedLoginAction
    }

    fun setOnSuccessLoginAction(onSuccessLoginAction: (() -> Unit)?) {
        this.onSuccessLoginAction = onSuccessLoginAction
    }

    fun setOnSuccessLogoutAction(onSuccessLogoutAction: (() -> Unit)?) {
        this.onSuccessLogoutAction = onSuccessLogoutAction
    }

    fun setLoginStateListener(loginStateListener: OnLoginStateChangedListener?) {
        this.loginStateListener = loginStateListener
    }

    fun getOnFailedLoginAction(): (() -> Unit)? {
        return onFailedLoginAction
    }

    fun getOnSuccessLoginAction(): (() -> Unit)? {
        return onSuccessLoginAction
    }

    fun getOnSuccessLogoutAction(): (() -> Unit)? {
        return onSuccessLogoutAction
    }

    fun getLoginStateListener(): OnLoginStateChangedListener? {
        return loginStateListener
    }
}
