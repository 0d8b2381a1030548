package com.bosch.ciamsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ciamsdk.interfaces.RBLoginConsentListener;
import com.bosch.ciamsdk.interfaces.RBLoginListener;
import com.bosch.ciamsdk.interfaces.RBTokenListener;
import com.bosch.ciamsdk.models.RBCIAMToken;
import com.bosch.ciamsdk.models.RBLoginUser;
import com.bosch.ciamsdk.models.RBToken;
import com.bosch.ciamsdk.networklayer.utils.RBLoginNetworkConfiguration;

/**
 * The interface that all communication with the Login service has to go through. The instance of the Manager can be
 * obtained with the static getter method. Eg.:
 *
 * <pre>LoginManager manager = LoginManager.getInstance(context);</pre>
 */
public interface LoginManager {

    /**
     * Returns the single shared instance, creating it on the first call with the application context of the given
     * context.
     *
     * @param context any context; its application context is used to create the instance.
     * @return Unique {@link LoginManager} instance
     */
    static LoginManager getInstance(@NonNull Context context) {
        // The instance is created only on the first call and kept in a static field of the
        // implementation. Later calls ignore the context they are given.
        if (RBLoginManager.instance == null) {
            // The application context is kept instead of the caller's, so the static instance does
            // not hold on to a short-lived activity.
            RBLoginManager.instance = new RBLoginManager(context.getApplicationContext());
        }

        // Every caller shares this one manager, so UI, network and session timeout settings made
        // through it apply to all callers.
        return RBLoginManager.instance;
    }

    /**
     * This method retrieves the session token if present as a object of type {@link RBCIAMToken}. If the access token
     * has expired, it is automatically renewed in the process of obtaining it.
     *
     * @param tokenListener callback used to provide the {@link RBCIAMToken} or an error to the caller
     */
    void getAuthToken(@NonNull RBTokenListener<RBCIAMToken> tokenListener);

    /**
     * Returns the stored session token without checking its expiration, so <b>it can return expired access
     * tokens</b>. The callers should check the token expiration when retrieved.
     *
     * @return The session token if available otherwise {@code null}, {@link RBCIAMToken}
     * @deprecated it can return expired access tokens, use {@link #getAuthToken(RBTokenListener)} instead
     */
    @Deprecated
    @Nullable
    RBCIAMToken getAuthToken();

    /**
     * Method that allows to refresh the access token. The result is reported to the given listener.
     *
     * @param listener {@link RBLoginListener} will provide execution result
     * @deprecated the get access token method {@link #getAuthToken(RBTokenListener)} will already refresh the token if needed
     */
    @Deprecated
    void refreshToken(@NonNull RBLoginListener listener);

    /**
     * Returns the global identifier of the current single sign on account.
     *
     * @return The global identifier from the signed in account, {@link RBCIAMToken#getUserGlobalId()}, or
     * {@code null} if no user is logged in
     * @deprecated use {@link #getUserInfo()} instead
     */
    @Nullable
    @Deprecated
    String getUserGlobalId();

    /**
     * Retrieve the cached User information.
     *
     * @return if user is authenticated then it returns the {@link RBLoginUser} object containing the user information
     * otherwise returns {@code null}
     */
    @Nullable
    RBLoginUser getUserInfo();

    /**
     * Starts the login flow if there is no stored session; otherwise loads the user information with the current
     * session token.
     *
     * @param listener {@link RBLoginListener} will provide details about the login result
     */
    void login(RBLoginListener listener);

    /**
     * Method that allows to clear the current session.
     *
     * @param listener {@link RBLoginListener} will provide execution result.
     */
    void logout(RBLoginListener listener);

    /**
     * Call this method to start the registration flow for a user with the given email.
     *
     * @param email Email to register for a user
     * @param listener the object to handle the result of the called operation; it gets an error if network access
     *                 is not permitted.
     */
    void register(@NonNull String email, @NonNull RBLoginListener listener);

    /**
     * Provides an access token for an external service. A stored, unexpired token is returned directly; otherwise
     * the session token is exchanged for a new one.
     *
     * @param audience      the external service the token is requested for
     * @param tokenListener {@link RBTokenListener} will provide the token or an error
     */
    void getExternalServiceAccessToken(String audience, RBTokenListener<RBToken> tokenListener);

    /**
     * Sends the given user information to the server using the current session token.
     *
     * @param user     the {@link RBLoginUser} to send.
     * @param listener the object to handle the result of the called operation.
     *                 {@link RBLoginListener#onLoginError} will be called in case of failure, which specifies the error.
     */
    void postUserInfo(@NonNull RBLoginUser user, @NonNull RBLoginListener listener);

    /**
     * Retrieve the current set network configurations.
     *
     * @return an {@link RBLoginNetworkConfiguration} object representing the current network configuration settings.
     */
    RBLoginNetworkConfiguration getNetworkConfiguration();

    /**
     * Configure the network and connection environment of the login SDK.
     *
     * @param config an {@link RBLoginNetworkConfiguration} object to hold the new configuration settings.
     */
    void setNetworkConfiguration(@NonNull RBLoginNetworkConfiguration config);

    /**
     * Retrieve the current session timeout.
     *
     * @return the session timeout of the login service.
     */
    long getSessionTimeout();

    /**
     * Set the timeout for the current login session and schedule the session timeout.
     *
     * @param sessionTimeout the value of the session timeout.
     */
    void setSessionTimeout(long sessionTimeout);

    /**
     * Retrieve the UI configuration object.
     *
     * @return a {@link RBLoginUIConfiguration} object holding the UI configuration.
     */
    RBLoginUIConfiguration getUIConfiguration();

    /**
     * Set the UI configuration for the login screens.
     *
     * @param uiConfiguration a {@link RBLoginUIConfiguration} instance holding the UI configuration.
     */
    void setUIConfiguration(@NonNull RBLoginUIConfiguration uiConfiguration);

    /**
     * Check if the end user is logged in
     *
     * @return true if end user is logged in otherwise false
     */
    boolean isUserLoggedIn();

    /**
     * Check if user profile is present
     *
     * @return true if profile is present otherwise false
     */
    boolean isProfileLoggedIn();

    /**
     * Logs the user out and opens the configured user edit page in a browser, where the email address can be edited.
     *
     * @param user     a {@link RBLoginUser} object representing the current user.
     * @param listener {@link RBLoginListener} receives the logout result.
     */
    void updateUserEmail(@NonNull RBLoginUser user, @NonNull RBLoginListener listener);

    /**
     * This method requests a user info data update on the server using the current session token.
     *
     * @param user     {@link RBLoginUser}
     * @param listener {@link RBLoginListener} will provide information regarding result of operation.
     */
    void updateUserInfo(@NonNull RBLoginUser user, @NonNull RBLoginListener listener);

    /**
     * This method tells whether the library is configured to be used with the CIAM service
     *
     * @return true if the configured URL is the CIAM one otherwise false
     */
    boolean isCIAMLogin();

    /**
     * This method tells whether the library is configured to be used with the ICPM service (central_profile)
     *
     * @return true if the configured URL is an ICPM one otherwise false
     */
    boolean isICPMLogin();

    /**
     * This method helps to revoke the consent confirmed previously by the user of the application.
     *
     * @param user          the user whose consent is revoked
     * @param loginListener {@link RBLoginConsentListener} will provide the result of the operation
     */
    void revokeConsent(RBLoginUser user, RBLoginConsentListener loginListener);
}
