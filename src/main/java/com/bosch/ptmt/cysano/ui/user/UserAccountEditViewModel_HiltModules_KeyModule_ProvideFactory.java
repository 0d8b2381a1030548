/*
 * Supplies, as a Dagger factory, the boolean returned by
 * UserAccountEditViewModel_HiltModules.KeyModule.provide(), and reuses one shared factory object.
 */
package com.bosch.ptmt.cysano.ui.user;

import dagger.internal.Factory;

public final class UserAccountEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserAccountEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserAccountEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating INSTANCE until create() first touches it, relying on Java's class
   * initialization.
   */
  private static final class InstanceHolder {
    static final UserAccountEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserAccountEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
