/*
 * Supplies the boolean from MeasurementGroupsViewModel_HiltModules.KeyModule.provide() through the
 * Factory interface, boxing it as a Boolean in get(). create always returns one shared instance,
 * built on first use by loading the holder class.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.group;

import dagger.internal.Factory;

public final class MeasurementGroupsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MeasurementGroupsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MeasurementGroupsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MeasurementGroupsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasurementGroupsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
