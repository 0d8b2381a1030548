/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: a sign-in
 * opens the stand-in sign-in screen (activities/RBCIAMWebViewActivity), whose action stores a session
 * (a token whose access token is a JWT with the user's e-mail, and the user); refresh and the user's
 * profile answer from that session, and logout drops it. A sign-in the user cancels fails.
 */
package com.bosch.ciamsdk.managers;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.bosch.ciamsdk.LoginManager;
import com.bosch.ciamsdk.activities.RBCIAMWebViewActivity;
import com.bosch.ciamsdk.error.RBLoginError;
import com.bosch.ciamsdk.interfaces.RBLoginListener;
import com.bosch.ciamsdk.interfaces.RBLoginRefreshListener;
import com.bosch.ciamsdk.interfaces.RBTokenListener;
import com.bosch.ciamsdk.models.RBCIAMToken;
import com.bosch.ciamsdk.models.RBLoginUser;
import com.bosch.ciamsdk.models.RBToken;
import com.bosch.ciamsdk.networklayer.RBLoginService;
import com.bosch.ciamsdk.persistence.RBLoginPersistenceUtils;
import com.bosch.ciamsdk.session_timeout.RBLoginSessionTimeoutUtils;
import com.bosch.ciamsdk.utils.RBSecretGenerator;
import com.bosch.ciamsdk.utils.SystemServicesProvider;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * The sign-in flows. Login opens the sign-in screen; its action (signedIn) issues the session as the
 * identity provider would: an access token and an id token, each an unsigned JWT with the user's id
 * ("sub"), e-mail and expiry ("exp"), valid for an hour. Refresh issues a new token for the stored user.
 * Registration and the token exchange for other services are not offered (error 503).
 */
public class RBLoginFlowManager {

    private static final long TOKEN_LIFETIME_MS = 60L * 60L * 1000L;

    private final Context context;

    private final RBLoginPersistenceUtils persistenceUtils;

    private RBLoginRefreshListener listener;

    private RBTokenListener<RBToken> externalTokenListener;

    /** The listener of the login the sign-in screen is open for; null when no screen waits. */
    private RBLoginRefreshListener pendingLogin;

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

    /** Opens the sign-in screen; the result goes to the current listener once the user acts there. */
    public void login() {
        pendingLogin = listener;
        Intent intent = new Intent(SystemServicesProvider.application(context), RBCIAMWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SystemServicesProvider.application(context).startActivity(intent);
    }

    /** The sign-in screen's action: the user signed in with the given e-mail address. */
    public void signedIn(String email) {
        String userId = UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)).toString();
        RBLoginUser user = new RBLoginUser(userId, email);
        persistenceUtils.saveCIAMUser(user);
        persistenceUtils.saveCIAMToken(issueToken(user));
        RBLoginRefreshListener waiting = pendingLogin;
        pendingLogin = null;
        if (waiting instanceof RBLoginListener) {
            ((RBLoginListener) waiting).onLoginResult(true, user);
        } else if (waiting != null) {
            waiting.onRefreshTokenSuccess();
        }
    }

    /** The user left the sign-in screen without signing in: the login fails. */
    public void signInCancelled() {
        RBLoginRefreshListener waiting = pendingLogin;
        pendingLogin = null;
        if (waiting instanceof RBLoginListener) {
            ((RBLoginListener) waiting).onLoginResult(false, null);
        } else if (waiting != null) {
            waiting.onLoginError(RBLoginError.fromErrorCode(context, 401));
        }
    }

    public void register(String email) {
        refuse(503);
    }

    /** A new token for the stored user; without a stored user, error 401 (not signed in). */
    public void refreshToken() {
        RBLoginUser user = persistenceUtils.getCIAMUser();
        if (user == null) {
            refuse(401);
            return;
        }
        persistenceUtils.saveCIAMToken(issueToken(user));
        if (listener != null) {
            listener.onRefreshTokenSuccess();
        }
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

    private RBCIAMToken issueToken(RBLoginUser user) {
        long expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        String claims = "{\"sub\":" + JSONObject.quote(user.getUserId())
                + ",\"email\":" + JSONObject.quote(user.getEmail())
                + ",\"exp\":" + expiresAt / 1000L + "}";
        return new RBCIAMToken(jwt(claims), expiresAt, jwt(claims), user.getUserId());
    }

    private static String jwt(String claims) {
        return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims) + ".";
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private void refuse(int code) {
        if (listener != null) {
            listener.onLoginError(RBLoginError.fromErrorCode(context, code));
        }
    }
}
