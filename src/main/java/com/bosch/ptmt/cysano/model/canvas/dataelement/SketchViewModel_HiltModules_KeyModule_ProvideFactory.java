/*
 * Dagger provider of SketchViewModel's string key; both get() and provide() fetch it again from
 * SketchViewModel_HiltModules.KeyModule on every call.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class SketchViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SketchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = SketchViewModel_HiltModules.KeyModule.provide();
    // A null key would stop here with a NullPointerException rather than enter the graph.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, so every create() call returns this one
     * stateless object.
     */
    private static final SketchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SketchViewModel_HiltModules_KeyModule_ProvideFactory();

    public static SketchViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
