package com.bosch.ptmt.cysano.model;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The device screen size in pixels, shared by the wall views and wall models. The size is read
 * from the system display metrics at each call, so it follows rotation.
 */
public final class DeviceScreen {

    private static DeviceScreen instance;

    private DeviceScreen() {
    }

    public static synchronized DeviceScreen getInstance() {
        if (instance == null) {
            instance = new DeviceScreen();
        }
        return instance;
    }

    public int getWidth() {
        return metrics().widthPixels;
    }

    public int getHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
