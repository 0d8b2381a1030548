/*
 * Supplies the Boolean for the UserAccountViewModel key binding by delegating to
 * KeyModule.provide(). get() and the static provide() return the same value, and create() always
 * hands back one shared instance.
 */
package com.bosch.ptmt.cysano.ui.user.account;

import dagger.internal.Factory;

public final class UserAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserAccountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the singleton until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final UserAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
