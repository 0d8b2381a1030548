/*
 * Supplies Dagger with a Boolean by delegating to KeyModule.provide() in
 * MeasurementGroupSettingsViewModel_HiltModules, and create() returns one shared factory instead
 * of building new ones.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.settings;

import dagger.internal.Factory;

public final class MeasurementGroupSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean from provide() is autoboxed into a Boolean here.
    return provide();
  }

  public static MeasurementGroupSettingsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MeasurementGroupSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access from create(), so INSTANCE is built lazily and
   * only once, even across threads.
   */
  private static final class InstanceHolder {
    static final MeasurementGroupSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasurementGroupSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
