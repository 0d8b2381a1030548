/*
 * Supplies the Boolean from EUDataActViewModel_HiltModules.KeyModule.provide() to Dagger through
 * one shared factory instance. Both get() and provide() delegate there every call without caching
 * the result.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EUDataActViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EUDataActViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EUDataActViewModel_HiltModules.KeyModule.provide();
  }

  // This holder is initialised only on first create(), so the single instance is built lazily and
  // published through class initialisation.
  private static final class InstanceHolder {
    static final EUDataActViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EUDataActViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
