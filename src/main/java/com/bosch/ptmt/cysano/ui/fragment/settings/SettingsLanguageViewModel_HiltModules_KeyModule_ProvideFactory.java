/*
 * Supplies a Boolean by delegating to SettingsLanguageViewModel_HiltModules.KeyModule.provide(),
 * with create() always returning the one shared factory instance.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings;

import dagger.internal.Factory;

public final class SettingsLanguageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive result of provide() so it fits the Factory<Boolean> contract.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingsLanguageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsLanguageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized once, on first access to INSTANCE, by Java
   * class-initialization rules.
   */
  private static final class InstanceHolder {
    static final SettingsLanguageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsLanguageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
