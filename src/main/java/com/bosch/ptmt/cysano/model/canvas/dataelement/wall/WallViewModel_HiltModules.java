/*
 * Groups two nested holders for WallViewModel: BindsModule declares it as a ViewModel, and
 * KeyModule returns its fully qualified class name as a string key. Private constructors keep all
 * three classes from being instantiated.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import androidx.lifecycle.ViewModel;

public final class WallViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(WallViewModel wallViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallViewModel";
        }
    }

    private WallViewModel_HiltModules() {
    }
}
