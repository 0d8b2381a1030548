/*
 * Factory for the KeyModule entry: get() boxes the value from provide(), and create() always
 * returns one shared instance instead of building a new factory.
 */
package com.bosch.ptmt.cysano.ui.legalDocuments;

import dagger.internal.Factory;

public final class LegalDocumentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LegalDocumentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LegalDocumentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This nested holder is initialised only when create() first reads INSTANCE, which delays
   * creating the shared factory until then.
   */
  private static final class InstanceHolder {
    static final LegalDocumentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LegalDocumentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
