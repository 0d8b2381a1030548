/*
 * Answers connectivity questions from the active network's capabilities, and also reports whether
 * the app flavor given by CloudHelper is one of two production flavors. Each check fetches
 * ConnectivityManager afresh and returns false when the service or the capabilities are
 * unavailable.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkUtils {

    private static final String FLAVOR_PROD = "measureOnProd";
    private static final String FLAVOR_NA_PROD = "measureOn_NAProd";

    private NetworkUtils() {
    }

    /**
     * True only when the active network carries Wi-Fi or cellular transport; a network with only
     * other transports, such as Ethernet, reports false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            return capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        }
        return false;
    }

    /**
     * Unlike the other checks, this one tests for a null active network before asking for its
     * capabilities.
     */
    public static boolean isVpnConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null) {
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }

        }
        return false;
    }

    /**
     * Wi-Fi only: a cellular-only connection returns false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        return false;
    }

    /**
     * getAppFlavor must return a non-null value, because equals is called on it; the comparison is
     * exact and case-sensitive.
     */
    public static boolean isProduction() {
        String flavor = CloudHelper.getInstance().getAppFlavor();
        return flavor.equals(FLAVOR_PROD) || flavor.equals(FLAVOR_NA_PROD);
    }
}
