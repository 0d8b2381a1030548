/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: no session
 * is ever stored, so the app sees "not signed in", and sign-in requests are refused with an error.
 */
package com.bosch.ciamsdk.managers;

import android.content.Context;

import com.bosch.ciamsdk.LoginManager;
import com.bosch.ciamsdk.error.RBLoginError;
import com.bosch.ciamsdk.interfaces.RBLoginListener;
import com.bosch.ciamsdk.interfaces.RBLoginRefreshListener;
import com.bosch.ciamsdk.interfaces.RBTokenListener;
import com.bosch.ciamsdk.models.RBToken;
import com.bosch.ciamsdk.networklayer.RBLoginService;
import com.bosch.ciamsdk.persistence.RBLoginPersistenceUtils;
import com.bosch.ciamsdk.session_timeout.RBLoginSessionTimeoutUtils;
import com.bosch.ciamsdk.utils.RBSecretGenerator;

/** The sign-in flows (login, registration, refresh, token exchange); the service is not available, so each reports error 503. */
public class RBLoginFlowManager {

    private final Context context;

    private final RBLoginPersistenceUtils persistenceUtils;

    private RBLoginRefreshListener listener;

    private RBTokenListener<RBToken> externalTokenListener;

    public RBLoginFlowManager(Context context, LoginManager loginManager, RBLoginService loginService, RBLoginSessionTimeoutUtils sessionTimeoutUtils, RBLoginPersistenceUtils persistenceUtils, RBSecretGenerator secretGenerator) {
        this.context = context;
        this.persistenceUtils = persistenceUtils;
    }

    public RBLoginFlowManager withListener(RBLoginRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public RBLoginFlowManager withExternalTokenListener(RBTokenListener<RBToken> listener) {
        this.externalTokenListener = listener;
        return this;
    }

    /** The listener the user profile result goes to. */
    public RBLoginListener getUserInformationObserver() {
        return listener instanceof RBLoginListener ? (RBLoginListener) listener : null;
    }

    public void login() {
        refuse();
    }

    public void register(String email) {
        refuse();
    }

    public void refreshToken() {
        refuse();
    }

    public void getTokenExchange(String audience) {
        if (externalTokenListener != null) {
            externalTokenListener.onLoginError(RBLoginError.fromErrorCode(context, 503));
        }
    }

    /** Ends the session: the stored tokens and user are dropped. */
    public void clearSession() {
        persistenceUtils.clear();
    }

    private void refuse() {
        if (listener != null) {
            listener.onLoginError(RBLoginError.fromErrorCode(context, 503));
        }
    }
}
