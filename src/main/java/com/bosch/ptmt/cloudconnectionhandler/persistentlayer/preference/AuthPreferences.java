/*
 * Keeps the sign-in state (AppAuth's AuthState, serialised as JSON) and the flag that a token
 * refresh is running, in the shared preferences it is given. A user counts as authorized while the
 * stored state holds a token (AuthState.isAuthorized).
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference;

import android.content.SharedPreferences;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.json.JSONException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthPreferences {

    private static final String KEY_AUTH_STATE = "AUTH_STATE";
    private static final String KEY_TOKEN_REFRESH_IN_PROGRESS = "TOKEN_REFRESH_IN_PROGRESS";

    private final SharedPreferences prefs;

    @Inject
    public AuthPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The stored state, or a fresh (unauthorized) one when none is stored or it cannot be read.
     */
    public AuthState getAuthState() {
        String json = prefs.getString(KEY_AUTH_STATE, null);
        if (json != null) {
            try {
                return AuthState.jsonDeserialize(json);
            } catch (JSONException e) {
                // An unreadable state counts as signed out.
            }
        }
        return new AuthState();
    }

    public void setAuthState(AuthState state) {
        if (state == null) {
            clearAuthState();
        } else {
            prefs.edit().putString(KEY_AUTH_STATE, state.jsonSerializeString()).apply();
        }
    }

    public void clearAuthState() {
        prefs.edit().remove(KEY_AUTH_STATE).apply();
    }

    public boolean isAuthorized() {
        return getAuthState().isAuthorized();
    }

    public String getAccessToken() {
        return getAuthState().getAccessToken();
    }

    /**
     * The id token of the stored state; empty when there is none.
     */
    public String getIdToken() {
        String idToken = getAuthState().getIdToken();
        return idToken != null ? idToken : "";
    }

    public AuthorizationServiceConfiguration getAuthorizationServiceConfiguration() {
        return getAuthState().getAuthorizationServiceConfiguration();
    }

    public boolean isTokenRefreshInProgress() {
        return prefs.getBoolean(KEY_TOKEN_REFRESH_IN_PROGRESS, false);
    }

    public boolean getTokenRefreshInProgress() {
        return isTokenRefreshInProgress();
    }

    public void setTokenRefreshInProgress(boolean inProgress) {
        prefs.edit().putBoolean(KEY_TOKEN_REFRESH_IN_PROGRESS, inProgress).apply();
    }
}
