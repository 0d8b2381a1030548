/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: a sign-in
 * opens the stand-in sign-in screen (activities/RBCIAMWebViewActivity), whose action stores a session
 * (a token whose access token is a JWT with the user's e-mail, and the user); refresh and the user's
 * profile answer from that session, and logout drops it. A sign-in the user cancels fails.
 */
package com.bosch.ciamsdk.networklayer;

import android.content.Context;

import com.bosch.ciamsdk.error.RBLoginError;
import com.bosch.ciamsdk.interfaces.RBLoginConsentListener;
import com.bosch.ciamsdk.interfaces.RBLoginListener;
import com.bosch.ciamsdk.managers.RBLoginFlowManager;
import com.bosch.ciamsdk.models.RBCIAMToken;
import com.bosch.ciamsdk.models.RBLoginUser;
import com.bosch.ciamsdk.networklayer.utils.RBLoginNetworkConfiguration;
import com.bosch.ciamsdk.persistence.RBLoginPersistenceUtils;

/**
 * The identity provider's user endpoints: the profile is the signed-in user that the session holds (posting or
 * updating it replaces it); consent is not offered (error 503). Logout ends the session.
 */
public class RBLoginService {

    private final Context context;

    private final RBLoginPersistenceUtils session;

    private RBLoginNetworkConfiguration configuration = new RBLoginNetworkConfiguration();

    private RBLoginListener listener;

    private RBLoginConsentListener consentListener;

    public RBLoginService(Context context) {
        this.context = context;
        this.session = new RBLoginPersistenceUtils(context);
    }

    public RBLoginService withListener(RBLoginListener listener) {
        this.listener = listener;
        return this;
    }

    public RBLoginService withConsentListener(RBLoginConsentListener listener) {
        this.consentListener = listener;
        return this;
    }

    public RBLoginNetworkConfiguration getNetworkConfiguration() {
        return configuration;
    }

    public void setConfiguration(RBLoginNetworkConfiguration configuration) {
        this.configuration = configuration;
    }

    public void getUserInfo(RBCIAMToken token, RBLoginListener observer) {
        answer(observer != null ? observer : listener, session.getCIAMUser());
    }

    public void postUserInfo(RBLoginUser user, RBCIAMToken token, RBLoginFlowManager flowManager) {
        session.saveCIAMUser(user);
        answer(listener, user);
    }

    public void updateUserInfo(RBLoginUser user, RBCIAMToken token, RBLoginFlowManager flowManager) {
        session.saveCIAMUser(user);
        answer(listener, user);
    }

    public void revokeConsent(RBLoginUser user, RBCIAMToken token, RBLoginFlowManager flowManager) {
        if (consentListener != null) {
            consentListener.onLoginError(RBLoginError.fromErrorCode(context, 503));
        }
    }

    public void logout(RBLoginFlowManager flowManager) {
        flowManager.clearSession();
        if (listener != null) {
            listener.onLogout();
        }
    }

    /** The user to the listener; without a signed-in user, error 401 (not signed in). */
    private void answer(RBLoginListener target, RBLoginUser user) {
        if (target == null) {
            return;
        }
        if (user != null) {
            target.onLoginResult(true, user);
        } else {
            target.onLoginError(RBLoginError.fromErrorCode(context, 401));
        }
    }
}
