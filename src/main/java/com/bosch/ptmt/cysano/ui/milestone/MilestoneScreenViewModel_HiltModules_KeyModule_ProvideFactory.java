/*
 * Supplies the Boolean from MilestoneScreenViewModel_HiltModules.KeyModule.provide() through one
 * shared factory; get() boxes the primitive result on each call.
 */
package com.bosch.ptmt.cysano.ui.milestone;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MilestoneScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MilestoneScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MilestoneScreenViewModel_HiltModules.KeyModule.provide();
  }

  // Initialized on the first create() call, so INSTANCE is built lazily and only once.
  private static final class InstanceHolder {
    static final MilestoneScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MilestoneScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
