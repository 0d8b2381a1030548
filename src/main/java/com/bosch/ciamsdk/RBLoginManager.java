/*
 * Implements the login interface by combining stored session data, session-timeout bookkeeping,
 * network calls and multi-step login flows. Most operations that need a session token go through
 * the asynchronous getAuthToken. It reads the stored token, refreshes it when expired, and hands
 * either a usable token or an error to an inner listener that performs the actual request. Many
 * methods record the current time as the last operation before acting. Each call on the flow
 * manager or service is preceded by withListener, or a similar method, carrying that call's
 * listener.
 */
package com.bosch.ciamsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ciamsdk.error.RBLoginError;
import com.bosch.ciamsdk.interfaces.RBLoginConsentListener;
import com.bosch.ciamsdk.interfaces.RBLoginListener;
import com.bosch.ciamsdk.interfaces.RBLoginRefreshListener;
import com.bosch.ciamsdk.interfaces.RBTokenListener;
import com.bosch.ciamsdk.managers.RBLoginFlowManager;
import com.bosch.ciamsdk.models.RBCIAMToken;
import com.bosch.ciamsdk.models.RBLoginUser;
import com.bosch.ciamsdk.models.RBToken;
import com.bosch.ciamsdk.networklayer.RBLoginService;
import com.bosch.ciamsdk.networklayer.utils.RBLoginNetworkConfiguration;
import com.bosch.ciamsdk.persistence.RBLoginPersistenceUtils;
import com.bosch.ciamsdk.session_timeout.RBLoginSessionTimeoutUtils;
import com.bosch.ciamsdk.utils.RBSecretGenerator;
import com.bosch.ciamsdk.utils.SystemServicesProvider;

public class RBLoginManager implements LoginManager {

    /**
     * The shared instance, assigned lazily by LoginManager.getInstance. It is package-private so
     * the interface in this package can set it.
     */
    static RBLoginManager instance;

    private RBLoginService loginService;

    private RBLoginSessionTimeoutUtils loginSessionTimeoutUtils;

    private RBLoginPersistenceUtils loginPersistenceUtils;

    private SystemServicesProvider systemServices;

    private RBLoginFlowManager loginFlowManager;

    private RBLoginUIConfiguration uiConfiguration;

    private Context context;

    /**
     * Held only in memory and reads 0 until setSessionTimeout is called.
     */
    private long sessionTimeout;

    /**
     * Builds every collaborator from the same context. The second constructor accepts them
     * ready-made instead.
     */
    public RBLoginManager(Context context) {
        this(context, new SystemServicesProvider(context), new RBLoginSessionTimeoutUtils(context), new RBLoginPersistenceUtils(context), new RBLoginService(context), new RBSecretGenerator());
    }

    public RBLoginManager(Context context, SystemServicesProvider systemServices, RBLoginSessionTimeoutUtils sessionTimeoutUtils, RBLoginPersistenceUtils persistenceUtils, RBLoginService loginService, RBSecretGenerator secretGenerator) {
        this.context = context;
        this.systemServices = systemServices;
        this.loginSessionTimeoutUtils = sessionTimeoutUtils;
        this.loginPersistenceUtils = persistenceUtils;
        this.loginService = loginService;
        // The flow manager receives this manager plus the same service, timeout and persistence
        // objects, so both classes work on one set of collaborators.
        this.loginFlowManager =
                new RBLoginFlowManager(context, this, loginService, sessionTimeoutUtils, persistenceUtils, secretGenerator);
        // -1: no static loading resource
        this.uiConfiguration = new RBLoginUIConfiguration(R.drawable.ic_next_terms, -1, R.drawable.spin_animation);
    }

    /**
     * There are three outcomes. No stored token gives error 401, an expired token leads to a
     * refresh, and a valid token goes to onSuccess at once within this call. Unlike the deprecated
     * overload, this method records no last-operation time.
     */
    @Override
    public void getAuthToken(@NonNull RBTokenListener<RBCIAMToken> tokenListener) {
        RBCIAMToken result = loginPersistenceUtils.getCIAMToken();

        if (result == null) {
            // 401: not logged in
            tokenListener.onLoginError(RBLoginError.fromErrorCode(context, 401));
        } else if (result.isExpired()) {

            // Without network permission no refresh is attempted, and the caller gets error code 2
            // straight away.
            if (systemServices.hasNetworkPermission()) {
               RBLoginRefreshListener refreshListener = new RBLoginRefreshListener() {
                    @Override
                    public void onRefreshTokenSuccess() {
                        // The refresh callback carries no token, so the renewed token is read back
                        // from storage and checked for expiry once more.
                        RBCIAMToken renewedToken = loginPersistenceUtils.getCIAMToken();

                        if (renewedToken.isExpired()) {
                            // 1011: token still expired after refresh
                            tokenListener.onLoginError(RBLoginError.fromErrorCode(context, 1011));
                        } else {
                            tokenListener.onSuccess(renewedToken);
                        }
                    }

                    @Override
                    public void onLoginError(RBLoginError error) {
                        tokenListener.onLoginError(error);
                    }
                };
                // The refresh listener is attached immediately before the refresh starts, so its
                // outcome is passed on to this caller's tokenListener.
                loginFlowManager.withListener(refreshListener).refreshToken();
            } else {
                // 2: no network permission
                tokenListener.onLoginError(RBLoginError.fromErrorCode(context, 2));
            }
        } else {
            tokenListener.onSuccess(result);
        }
    }

    /**
     * Returns whatever is stored, expired or not, and records activity only when a token exists.
     */
    @Override
    @Deprecated
    @Nullable
    public RBCIAMToken getAuthToken() {
        RBCIAMToken token = loginPersistenceUtils.getCIAMToken();

        if (token != null) {
            loginSessionTimeoutUtils.saveLastOperation(System.currentTimeMillis());
        }

        return token;
    }

    public RBLoginFlowManager getLoginFlowManager() {
        return loginFlowManager;
    }

    /**
     * isUserLoggedIn and the deprecated getAuthToken each record the time, so a logged-in call
     * records it twice. The result is null when no token is stored.
     */
    @Override
    @Deprecated
    @Nullable
    public String getUserGlobalId() {
        if (isUserLoggedIn()) {
            RBCIAMToken token = getAuthToken();
            return token == null ? null : token.getUserGlobalId();
        }

        return null;
    }

    /**
     * Records activity even when no user is cached, then returns the cached user without any
     * network request.
     */
    @Nullable
    @Override
    public RBLoginUser getUserInfo() {
        loginSessionTimeoutUtils.saveLastOperation(System.currentTimeMillis());

        return loginPersistenceUtils.getCIAMUser();
    }

    /**
     * Reuses getAuthToken. With a valid or refreshed token, it fetches the user info through the
     * service, passing the flow manager's user information observer. Only error 401, meaning
     * nothing is stored, starts the login flow. For example, an expired token without network
     * permission ends with error 2 at the listener, and no login flow starts.
     */
    @Override
    public void login(@NonNull RBLoginListener listener) {
        RBTokenListener<RBCIAMToken> existingTokenListener = new RBTokenListener<RBCIAMToken>() {
            @Override
            public void onSuccess(RBCIAMToken token) {
                loginService.withListener(listener).getUserInfo(token, loginFlowManager.withListener(listener).getUserInformationObserver());
            }

            @Override
            public void onLoginError(RBLoginError error) {
                // 401: no stored session, start the login flow
                if (error.getCode() == 401) {
                    loginFlowManager.withListener(listener).login();
                } else {
                    listener.onLoginError(error);
                }
            }
        };

        getAuthToken(existingTokenListener);
    }

    @Override
    public void logout(@NonNull RBLoginListener listener) {
        loginService.withListener(listener).logout(loginFlowManager);
    }

    /**
     * Activity is recorded before the token lookup, so the time is saved even when no token exists
     * or the refresh fails. Token errors go straight to the listener and no request is sent.
     */
    @Override
    public void postUserInfo(@NonNull RBLoginUser user, @NonNull RBLoginListener listener) {
        loginSessionTimeoutUtils.saveLastOperation(System.currentTimeMillis());

        RBTokenListener<RBCIAMToken> existingTokenListener = new RBTokenListener<RBCIAMToken>() {
            @Override
            public void onSuccess(RBCIAMToken token) {
                loginService.withListener(listener).postUserInfo(user, token, loginFlowManager);
            }

            @Override
            public void onLoginError(RBLoginError error) {
                listener.onLoginError(error);
            }
        };

        getAuthToken(existingTokenListener);
    }

    /**
     * Unlike getAuthToken, this path does no network-permission check before refreshing.
     */
    @Override
    @Deprecated
    public void refreshToken(@NonNull RBLoginListener listener) {
        loginSessionTimeoutUtils.saveLastOperation(System.currentTimeMillis());
        loginFlowManager.withListener(listener).refreshToken();
    }

    @Override
    public void register(@NonNull String email, @NonNull RBLoginListener listener) {
        // Uses the same permission check and error code 2 as getAuthToken, so registration never
        // starts without network permission.
        if (systemServices.hasNetworkPermission()) {
            loginFlowManager.withListener(listener).register(email);
        } else {
            listener.onLoginError(RBLoginError.fromErrorCode(context, 2));
        }
    }

    /**
     * External tokens are stored per audience, and a stored one that has not expired is returned
     * at once. Otherwise the session token is first made valid through getAuthToken, which may
     * refresh it, and only then does the exchange for the audience begin. Session errors such as
     * 401 go to the external token listener.
     */
    @Override
    public void getExternalServiceAccessToken(final String audience, final RBTokenListener<RBToken> tokenListener) {
        RBToken existingAuthToken = loginPersistenceUtils.getExternalToken(audience);

        if (existingAuthToken != null && !existingAuthToken.isExpired()) {
            tokenListener.onSuccess(existingAuthToken);
        } else {
            RBTokenListener<RBCIAMToken> authTokenListener = new RBTokenListener<RBCIAMToken>() {
                @Override
                public void onSuccess(RBCIAMToken token) {
                    loginFlowManager.withExternalTokenListener(tokenListener).getTokenExchange(audience);
                }

                @Override
                public void onLoginError(RBLoginError error) {
                    tokenListener.onLoginError(error);
                }
            };

            getAuthToken(authTokenListener);
        }
    }

    @Override
    public RBLoginNetworkConfiguration getNetworkConfiguration() {
        return loginService.getNetworkConfiguration();
    }

    @Override
    public void setNetworkConfiguration(@NonNull RBLoginNetworkConfiguration config) {
        loginService.setConfiguration(config);
    }

    /**
     * Checks only that a token is stored, not whether it has expired, so an expired session still
     * counts as logged in. Activity is recorded only when the answer is true.
     */
    @Override
    public boolean isUserLoggedIn() {
        RBToken token = loginPersistenceUtils.getCIAMToken();

        if (token != null) {
            loginSessionTimeoutUtils.saveLastOperation(System.currentTimeMillis());
            return true;
        }

        return false;
    }

    @Override
    public boolean isProfileLoggedIn() {
        // Tests the cached user rather than the token, and records activity only when a user is
        // cached.
        if (loginPersistenceUtils.getCIAMUser() != null) {
            loginSessionTimeoutUtils.saveLastOperation(System.currentTimeMillis());
            return true;
        }

        return false;
    }

    @Override
    public void updateUserEmail(@NonNull RBLoginUser user, @NonNull RBLoginListener listener) {
        // Logout starts first and the browser opens right after, without waiting for the logout
        // result.
        logout(listener);
        String userEditUrl = getNetworkConfiguration().getUserEditUrl();
        Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(userEditUrl));
        // The manager may hold an application context, and starting an activity from a
        // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void updateUserInfo(@NonNull RBLoginUser user, @NonNull RBLoginListener listener) {
        // Follows the postUserInfo pattern: record activity, obtain a valid token, then send the
        // update through the service.
        loginSessionTimeoutUtils.saveLastOperation(System.currentTimeMillis());

        RBTokenListener<RBCIAMToken> existingTokenListener = new RBTokenListener<RBCIAMToken>() {
            @Override
            public void onSuccess(RBCIAMToken token) {
                loginService.withListener(listener).updateUserInfo(user, token, loginFlowManager);
            }

            @Override
            public void onLoginError(RBLoginError error) {
                listener.onLoginError(error);
            }
        };

        getAuthToken(existingTokenListener);
    }

    @Override
    public RBLoginUIConfiguration getUIConfiguration() {
        return uiConfiguration;
    }

    @Override
    public void setUIConfiguration(@NonNull RBLoginUIConfiguration uiConfiguration) {
        // Replaces the whole object, so none of the constructor defaults are merged into the new
        // configuration.
        this.uiConfiguration = uiConfiguration;
    }

    @Override
    public long getSessionTimeout() {
        return this.sessionTimeout;
    }

    @Override
    public void setSessionTimeout(long sessionTimeout) {
        // The value is stored first and then passed on to schedule the timeout alarm. The stored
        // copy is what getSessionTimeout returns.
        this.sessionTimeout = sessionTimeout;
        this.loginSessionTimeoutUtils.scheduleSessionTimeoutAlarm(this.sessionTimeout);
    }

    @Override
    public boolean isCIAMLogin() {
        // An exact string comparison with one fixed base API address, so any difference, such as a
        // trailing slash, gives false.
        return loginService.getNetworkConfiguration().getCiamBaseAPI().equals("https://identity.example/connect");
    }

    @Override
    public boolean isICPMLogin() {
        // True when the base API exactly equals either of two fixed addresses.
        return loginService.getNetworkConfiguration().getCiamBaseAPI().equals("https://p32.authz.example/auth/realms/central_profile/protocol/openid-connect") ||
                loginService.getNetworkConfiguration().getCiamBaseAPI().equals("https://p36.authz.example/auth/realms/central_profile/protocol/openid-connect");
    }

    @Override
    public void revokeConsent(final RBLoginUser user, final RBLoginConsentListener listener) {
        // Follows the postUserInfo pattern, but a consent listener, attached through
        // withConsentListener, receives both token errors and the result.
        loginSessionTimeoutUtils.saveLastOperation(System.currentTimeMillis());

        RBTokenListener<RBCIAMToken> existingTokenListener = new RBTokenListener<RBCIAMToken>() {
            @Override
            public void onSuccess(RBCIAMToken token) {
                loginService.withConsentListener(listener).revokeConsent(user, token, loginFlowManager);
            }

            @Override
            public void onLoginError(RBLoginError error) {
                listener.onLoginError(error);
            }
        };
        getAuthToken(existingTokenListener);
    }
}
