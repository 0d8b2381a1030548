/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: no session
 * is ever stored, so the app sees "not signed in", and sign-in requests are refused with an error.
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
