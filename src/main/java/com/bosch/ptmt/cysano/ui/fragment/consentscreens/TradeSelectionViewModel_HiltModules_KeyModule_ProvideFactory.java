/*
 * Supplies a boolean by delegating to TradeSelectionViewModel_HiltModules.KeyModule.provide(),
 * which get boxes into a Boolean. create always returns one shared factory held in a nested holder
 * class, and Java initializes that holder on its first use.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

import dagger.internal.Factory;

public final class TradeSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TradeSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TradeSelectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TradeSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradeSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
