/*
 * Dagger factory for KeyModule's map entry. get() and provide() both forward to
 * KeyModule.provide(), so every call yields true, and create() hands out one shared instance.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf;

import dagger.internal.Factory;

public final class IncludeInPdfViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IncludeInPdfViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IncludeInPdfViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized once, on first use of create(), which makes the single
   * instance lazy.
   */
  private static final class InstanceHolder {
    static final IncludeInPdfViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IncludeInPdfViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
