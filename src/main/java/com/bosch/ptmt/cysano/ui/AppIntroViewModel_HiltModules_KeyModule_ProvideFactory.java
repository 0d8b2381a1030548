/*
 * Supplies the Boolean from AppIntroViewModel_HiltModules.KeyModule.provide through Dagger's
 * Factory, sharing one factory object among all callers.
 */
package com.bosch.ptmt.cysano.ui;

import dagger.internal.Factory;

public final class AppIntroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide is autoboxed to Boolean here.
    return provide();
  }

  public static AppIntroViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppIntroViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create call, and JVM class initialization makes
   * that happen once, even across threads.
   */
  private static final class InstanceHolder {
    static final AppIntroViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppIntroViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
