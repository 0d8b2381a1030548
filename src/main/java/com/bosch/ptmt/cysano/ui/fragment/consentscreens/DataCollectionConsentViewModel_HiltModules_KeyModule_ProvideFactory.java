/*
 * Supplies the boolean from DataCollectionConsentViewModel_HiltModules.KeyModule.provide() as a
 * Dagger Factory, boxing it in get(); create() always returns one shared instance.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

import dagger.internal.Factory;

public final class DataCollectionConsentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DataCollectionConsentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DataCollectionConsentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    static final DataCollectionConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataCollectionConsentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
