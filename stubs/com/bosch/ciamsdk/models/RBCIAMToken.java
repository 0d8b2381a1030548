/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: no session
 * is ever stored, so the app sees "not signed in", and sign-in requests are refused with an error.
 */
package com.bosch.ciamsdk.models;

/** The session token: access token plus the id token and the user's global id. */
public class RBCIAMToken extends RBToken {

    private final String idToken;

    private final String userGlobalId;

    public RBCIAMToken(String accessToken, long expiresAt, String idToken, String userGlobalId) {
        super(accessToken, expiresAt);
        this.idToken = idToken;
        this.userGlobalId = userGlobalId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getUserGlobalId() {
        return userGlobalId;
    }
}
