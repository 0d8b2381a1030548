/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: no session
 * is ever stored, so the app sees "not signed in", and sign-in requests are refused with an error.
 */
package com.bosch.ciamsdk.persistence;

import android.content.Context;

import com.bosch.ciamsdk.models.RBCIAMToken;
import com.bosch.ciamsdk.models.RBLoginUser;
import com.bosch.ciamsdk.models.RBToken;

import java.util.HashMap;
import java.util.Map;

/** Holds the session token, the user and the external tokens; the stand-in never signs in, so they stay empty. */
public class RBLoginPersistenceUtils {

    private RBCIAMToken ciamToken;

    private RBLoginUser ciamUser;

    private final Map<String, RBToken> externalTokens = new HashMap<>();

    public RBLoginPersistenceUtils(Context context) {
    }

    public RBCIAMToken getCIAMToken() {
        return ciamToken;
    }

    public RBLoginUser getCIAMUser() {
        return ciamUser;
    }

    public RBToken getExternalToken(String audience) {
        return externalTokens.get(audience);
    }

    public void clear() {
        ciamToken = null;
        ciamUser = null;
        externalTokens.clear();
    }
}
