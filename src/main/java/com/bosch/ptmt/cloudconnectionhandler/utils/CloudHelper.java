/*
 * Tells the cloud code which build of the app it runs in.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils;

import com.bosch.ptmt.cysano.BuildConfig;

public final class CloudHelper {

    private static final CloudHelper INSTANCE = new CloudHelper();

    private CloudHelper() {
    }

    public static CloudHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The build flavor, e.g. measureOnProd.
     */
    public String getAppFlavor() {
        return BuildConfig.FLAVOR;
    }
}
