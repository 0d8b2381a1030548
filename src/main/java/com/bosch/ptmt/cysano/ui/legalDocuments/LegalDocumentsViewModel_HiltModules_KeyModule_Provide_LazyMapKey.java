/*
 * Supplies the same class-name key string for the KeyModule entry that marks the view model.
 */
package com.bosch.ptmt.cysano.ui.legalDocuments;

public final class LegalDocumentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LegalDocumentsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsViewModel";
}
