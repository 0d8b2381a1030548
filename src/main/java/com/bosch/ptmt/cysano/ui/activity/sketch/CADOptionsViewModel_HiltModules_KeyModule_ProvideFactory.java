/*
 * Supplies the Boolean from CADOptionsViewModel_HiltModules.KeyModule.provide() through one shared
 * factory, and get() boxes that primitive result.
 */
package com.bosch.ptmt.cysano.ui.activity.sketch;

import dagger.internal.Factory;

public final class CADOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CADOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CADOptionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder creates INSTANCE only when create() first touches it, and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final CADOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CADOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
