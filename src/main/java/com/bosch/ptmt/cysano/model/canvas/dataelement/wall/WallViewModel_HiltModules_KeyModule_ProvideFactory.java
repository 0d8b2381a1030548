/*
 * Provides one shared Factory<String> that hands out the WallViewModel key from
 * WallViewModel_HiltModules.KeyModule, with get() delegating to the static provide().
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class WallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    /**
     * INSTANCE is created when create() first touches InstanceHolder, and class initialization
     * runs only once, so every create() returns the same object.
     */
    public static final class InstanceHolder {
        private static final WallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WallViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static WallViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // Every call re-reads the key and passes it through Preconditions.checkNotNullFromProvides before returning it.
        String s = WallViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(s);
        return s;
    }

    @Override
    public String get() {
        return provide();
    }
}
