/*
 * Hands the boolean from CountrySelectionViewModel_HiltModules.KeyModule.provide to Dagger through
 * a single shared, stateless factory; get boxes it to Boolean.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

import dagger.internal.Factory;

public final class CountrySelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CountrySelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CountrySelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is created lazily and exactly
   * once.
   */
  private static final class InstanceHolder {
    static final CountrySelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountrySelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
