/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: a sign-in
 * opens the stand-in sign-in screen (activities/RBCIAMWebViewActivity), whose action stores a session
 * (a token whose access token is a JWT with the user's e-mail, and the user); refresh and the user's
 * profile answer from that session, and logout drops it. A sign-in the user cancels fails.
 */
package com.bosch.ciamsdk.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.ciamsdk.models.RBCIAMToken;
import com.bosch.ciamsdk.models.RBLoginUser;
import com.bosch.ciamsdk.models.RBToken;
import com.bosch.ciamsdk.utils.SystemServicesProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the session token and the user in the running application's private preferences (so a session
 * outlives the process, as the SDK's does), and the external tokens in memory.
 */
public class RBLoginPersistenceUtils {

    private static final String FILE = "rb_login_session";

    private final Context context;

    private final Map<String, RBToken> externalTokens = new HashMap<>();

    public RBLoginPersistenceUtils(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return SystemServicesProvider.application(context).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public RBCIAMToken getCIAMToken() {
        SharedPreferences prefs = prefs();
        String accessToken = prefs.getString("access_token", null);
        if (accessToken == null) {
            return null;
        }
        return new RBCIAMToken(accessToken, prefs.getLong("expires_at", 0L), prefs.getString("id_token", null), prefs.getString("user_id", null));
    }

    public void saveCIAMToken(RBCIAMToken token) {
        prefs().edit()
                .putString("access_token", token.getAccessToken())
                .putLong("expires_at", token.getExpiresAt())
                .putString("id_token", token.getIdToken())
                .putString("user_id", token.getUserGlobalId())
                .apply();
    }

    public RBLoginUser getCIAMUser() {
        SharedPreferences prefs = prefs();
        String userId = prefs.getString("profile_user_id", null);
        return userId == null ? null : new RBLoginUser(userId, prefs.getString("profile_email", null));
    }

    public void saveCIAMUser(RBLoginUser user) {
        prefs().edit().putString("profile_user_id", user.getUserId()).putString("profile_email", user.getEmail()).apply();
    }

    public RBToken getExternalToken(String audience) {
        return externalTokens.get(audience);
    }

    public void clear() {
        prefs().edit().clear().apply();
        externalTokens.clear();
    }
}
