/*
 * Exposes the boolean from FeatureOnBoardingViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory of Boolean. create() always hands out one shared instance that holds no state of its
 * own.
 */
package com.bosch.ptmt.cysano.ui.featureOnBoarding;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class FeatureOnBoardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureOnBoardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureOnBoardingViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM loads this holder only when create() first reads INSTANCE, so the single instance is
  // built lazily, once, and without explicit locking.
  private static final class InstanceHolder {
    static final FeatureOnBoardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureOnBoardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
