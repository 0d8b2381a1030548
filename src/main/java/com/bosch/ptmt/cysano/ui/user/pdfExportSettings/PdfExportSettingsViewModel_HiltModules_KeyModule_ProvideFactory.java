/*
 * Supplies KeyModule's boolean map value through Dagger's Factory interface, delegating each get()
 * to KeyModule.provide(); create() returns one shared instance.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings;

import dagger.internal.Factory;

public final class PdfExportSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PdfExportSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PdfExportSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create() call, so the shared instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final PdfExportSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PdfExportSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
