/*
 * Holds the development login settings as two static constants built once at class load: a network
 * configuration for an OpenID Connect realm with its logout endpoint, scopes and app redirect URI,
 * and a default UI configuration.
 */
package app.auth;

import com.bosch.ciamsdk.RBLoginUIConfiguration;
import com.bosch.ciamsdk.networklayer.utils.RBLoginNetworkConfiguration;

public final class DevLoginConfig {

    /**
     * Response type "code" asks for an authorization code at the redirect URI; the scope list is
     * already URL-encoded, with %20 between scopes.
     */
    public static final RBLoginNetworkConfiguration devNetworkConfig = new RBLoginNetworkConfiguration.Builder()

            .setCIAM(
                    "https://auth-dev.example/auth/realms/central_profile/protocol/openid-connect",
                    "YOUR_DEV_CLIENT_ID",
                    new String(new byte[0]),
                    "https://auth-dev.example/auth/realms/central_profile/protocol/openid-connect/logout",
                    "openid%20offline_access%20profile%20email",
                    "com.example.app://login"
            )
            .setResponseType("code")
            .build();

    public static final RBLoginUIConfiguration devUiConfig = new RBLoginUIConfiguration();
}
