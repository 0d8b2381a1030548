/*
 * Supplies the boolean returned by SketchViewModel_HiltModules.KeyModule.provide(); get boxes that
 * primitive. The factory has no state, so create always returns one shared instance kept in a
 * holder class.
 */
package com.bosch.ptmt.cysano.ui.sketch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
@QualifierMetadata
public final class SketchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static SketchViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SketchViewModel_HiltModules.KeyModule.provide();
    }

    // Java class initialization creates the single instance once, the first time create touches
    // this holder.
    private static final class InstanceHolder {
        static final SketchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SketchViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
