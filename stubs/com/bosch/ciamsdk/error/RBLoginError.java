/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: a sign-in
 * opens the stand-in sign-in screen (activities/RBCIAMWebViewActivity), whose action stores a session
 * (a token whose access token is a JWT with the user's e-mail, and the user); refresh and the user's
 * profile answer from that session, and logout drops it. A sign-in the user cancels fails.
 */
package com.bosch.ciamsdk.error;

import android.content.Context;

/** A sign-in failure: a numeric code (401 not signed in, 2 no network permission, 503 service unavailable). */
public class RBLoginError {

    private final int code;

    private final String message;

    public RBLoginError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static RBLoginError fromErrorCode(Context context, int code) {
        String message;
        switch (code) {
            case 2: message = "No network permission"; break;
            case 401: message = "Not signed in"; break;
            case 503: message = "Sign-in service not available"; break;
            case 1011: message = "Token expired"; break;
            default: message = "Sign-in error";
        }
        return new RBLoginError(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
