/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: no session
 * is ever stored, so the app sees "not signed in", and sign-in requests are refused with an error.
 */
package com.bosch.ciamsdk.session_timeout;

import android.content.Context;

/** Records the time of the last sign-in operation and the session timeout; no session exists to expire. */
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
