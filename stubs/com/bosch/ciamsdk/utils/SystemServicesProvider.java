/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: a sign-in
 * opens the stand-in sign-in screen (activities/RBCIAMWebViewActivity), whose action stores a session
 * (a token whose access token is a JWT with the user's e-mail, and the user); refresh and the user's
 * profile answer from that session, and logout drops it. A sign-in the user cancels fails.
 */
package com.bosch.ciamsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class SystemServicesProvider {

    private final Context context;

    public SystemServicesProvider(Context context) {
        this.context = context;
    }

    /**
     * The running application. LoginManager makes its manager once per process and keeps the context it was
     * first given; the session and the sign-in screen belong to the application that runs now.
     */
    public static Context application(Context given) {
        try {
            Object running = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (running instanceof Context) {
                return (Context) running;
            }
        } catch (ReflectiveOperationException e) {
            // No running application known: the given context is the one.
        }
        return given.getApplicationContext() != null ? given.getApplicationContext() : given;
    }

    public boolean hasNetworkPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }
}
