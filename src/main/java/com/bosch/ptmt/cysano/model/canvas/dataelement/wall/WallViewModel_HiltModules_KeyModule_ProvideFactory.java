package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import com.airbnb.epoxy.c0_2;

import zd.a_2;

/**
 * A single shared instance, created lazily on first use of InstanceHolder.
 */
public final class WallViewModel_HiltModules_KeyModule_ProvideFactory implements a_2<String> {

    public static final class InstanceHolder {
        private static final WallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WallViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static WallViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // Every call re-reads the key and passes it through c0_2.b before returning it.
        String s = WallViewModel_HiltModules.KeyModule.provide();
        c0_2.b(s);
        return s;
    }

    @Override
    public String get() {
        return provide();
    }
}
