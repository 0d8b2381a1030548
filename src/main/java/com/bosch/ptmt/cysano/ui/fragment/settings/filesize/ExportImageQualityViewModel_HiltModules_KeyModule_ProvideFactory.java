/*
 * Exposes the boolean from ExportImageQualityViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory of Boolean. The holder class creates one shared factory on the first create() call, and
 * every get() delegates straight to provide().
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.filesize;

import dagger.internal.Factory;

public final class ExportImageQualityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExportImageQualityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExportImageQualityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ExportImageQualityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportImageQualityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
