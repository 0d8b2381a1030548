/*
 * Holds the production login settings as two static constants built once at class load; it matches
 * DevLoginConfig in every argument except the server host and the client id.
 */
package app.auth;

import com.bosch.ciamsdk.RBLoginUIConfiguration;
import com.bosch.ciamsdk.networklayer.utils.RBLoginNetworkConfiguration;

public final class ProdLoginConfig {

    /**
     * Built once when the class is first used and shared by every caller, so the configuration is
     * not rebuilt per login.
     */
    public static final RBLoginNetworkConfiguration prodNetworkConfig = new RBLoginNetworkConfiguration.Builder()

            .setCIAM(
                    "https://auth.example/auth/realms/central_profile/protocol/openid-connect",
                    "YOUR_PROD_CLIENT_ID",
                    new String(new byte[0]),
                    "https://auth.example/auth/realms/central_profile/protocol/openid-connect/logout",
                    "openid%20offline_access%20profile%20email",
                    "com.example.app://login"
            )
            .setResponseType("code")
            .build();

    public static final RBLoginUIConfiguration prodUiConfig = new RBLoginUIConfiguration();
}
