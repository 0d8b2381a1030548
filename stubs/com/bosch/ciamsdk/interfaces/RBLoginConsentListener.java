/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: no session
 * is ever stored, so the app sees "not signed in", and sign-in requests are refused with an error.
 */
package com.bosch.ciamsdk.interfaces;

import com.bosch.ciamsdk.error.RBLoginError;

public interface RBLoginConsentListener {

    void onLoginError(RBLoginError error);
}
