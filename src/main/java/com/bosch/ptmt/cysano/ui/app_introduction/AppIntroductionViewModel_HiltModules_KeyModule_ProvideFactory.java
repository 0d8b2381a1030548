/*
 * Singleton Dagger factory for the Boolean returned by
 * AppIntroductionViewModel_HiltModules.KeyModule.provide(). get() boxes that static result, and
 * create() always returns one shared instance.
 */
package com.bosch.ptmt.cysano.ui.app_introduction;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppIntroductionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppIntroductionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppIntroductionViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class builds INSTANCE only when create() first touches it, through JVM lazy class
  // initialization.
  private static final class InstanceHolder {
    static final AppIntroductionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppIntroductionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
