/*
 * Exposes the key module's boolean through the Factory interface: get() boxes the value from
 * provide(), and create() always returns the same single instance.
 */
package com.bosch.ptmt.cysano.ui.informationDialog;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InformationDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InformationDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InformationDialogViewModel_HiltModules.KeyModule.provide();
  }

  // Class loading defers building that shared instance until the first create() call.
  private static final class InstanceHolder {
    static final InformationDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InformationDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
