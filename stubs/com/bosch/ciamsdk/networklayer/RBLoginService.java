/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: no session
 * is ever stored, so the app sees "not signed in", and sign-in requests are refused with an error.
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

/** The identity provider's user endpoints; not available, so profile calls report error 503. Logout ends the local session. */
public class RBLoginService {

    private final Context context;

    private RBLoginNetworkConfiguration configuration = new RBLoginNetworkConfiguration();

    private RBLoginListener listener;

    private RBLoginConsentListener consentListener;

    public RBLoginService(Context context) {
        this.context = context;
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
        refuse(observer != null ? observer : listener);
    }

    public void postUserInfo(RBLoginUser user, RBCIAMToken token, RBLoginFlowManager flowManager) {
        refuse(listener);
    }

    public void updateUserInfo(RBLoginUser user, RBCIAMToken token, RBLoginFlowManager flowManager) {
        refuse(listener);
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

    private void refuse(RBLoginListener target) {
        if (target != null) {
            target.onLoginError(RBLoginError.fromErrorCode(context, 503));
        }
    }
}
