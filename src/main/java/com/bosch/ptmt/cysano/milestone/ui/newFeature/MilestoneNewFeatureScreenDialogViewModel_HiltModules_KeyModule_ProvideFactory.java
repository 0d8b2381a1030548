/*
 * Hands out one shared factory whose get() boxes the boolean returned by KeyModule.provide(); that
 * value is decided there, not here.
 */
package com.bosch.ptmt.cysano.milestone.ui.newFeature;

import dagger.internal.Factory;

public final class MilestoneNewFeatureScreenDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MilestoneNewFeatureScreenDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MilestoneNewFeatureScreenDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on first use by create(), so every caller receives the
   * same factory.
   */
  private static final class InstanceHolder {
    static final MilestoneNewFeatureScreenDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MilestoneNewFeatureScreenDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
