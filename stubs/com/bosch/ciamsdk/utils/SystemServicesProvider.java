/*
 * STAND-IN for the CIAM sign-in SDK core (com.bosch.ciamsdk), which is not available: the OIDC sign-in
 * service is not rebuilt. With it the SDK's own LoginManager/RBLoginManager compile and run: no session
 * is ever stored, so the app sees "not signed in", and sign-in requests are refused with an error.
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

    public boolean hasNetworkPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }
}
