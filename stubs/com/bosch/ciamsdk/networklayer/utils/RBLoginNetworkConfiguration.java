/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: a sign-in
 * opens the stand-in sign-in screen (activities/RBCIAMWebViewActivity), whose action stores a session
 * (a token whose access token is a JWT with the user's e-mail, and the user); refresh and the user's
 * profile answer from that session, and logout drops it. A sign-in the user cancels fails.
 */
package com.bosch.ciamsdk.networklayer.utils;

/** The sign-in endpoints and client settings. */
public class RBLoginNetworkConfiguration {

    private String ciamBaseAPI = "";

    private String clientId;

    private String clientSecret;

    private String logoutUrl;

    private String scope;

    private String redirectUri;

    private String responseType;

    public String getCiamBaseAPI() {
        return ciamBaseAPI;
    }

    /** The account page of the identity provider (its base address). */
    public String getUserEditUrl() {
        return ciamBaseAPI;
    }

    public static class Builder {

        private final RBLoginNetworkConfiguration config = new RBLoginNetworkConfiguration();

        public Builder setCIAM(String baseApi, String clientId, String clientSecret, String logoutUrl, String scope, String redirectUri) {
            config.ciamBaseAPI = baseApi;
            config.clientId = clientId;
            config.clientSecret = clientSecret;
            config.logoutUrl = logoutUrl;
            config.scope = scope;
            config.redirectUri = redirectUri;
            return this;
        }

        public Builder setResponseType(String responseType) {
            config.responseType = responseType;
            return this;
        }

        public RBLoginNetworkConfiguration build() {
            return config;
        }
    }
}
