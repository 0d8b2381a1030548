/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: a sign-in
 * opens the stand-in sign-in screen (activities/RBCIAMWebViewActivity), whose action stores a session
 * (a token whose access token is a JWT with the user's e-mail, and the user); refresh and the user's
 * profile answer from that session, and logout drops it. A sign-in the user cancels fails.
 */
package com.bosch.ciamsdk.session_timeout;

import android.content.Context;

/** Records the time of the last sign-in operation and the session timeout; the stand-in schedules no alarm. */
public class RBLoginSessionTimeoutUtils {

    private long lastOperation;

    private long sessionTimeout;

    public RBLoginSessionTimeoutUtils(Context context) {
    }

    public void saveLastOperation(long time) {
        lastOperation = time;
    }

    public void scheduleSessionTimeoutAlarm(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }
}
