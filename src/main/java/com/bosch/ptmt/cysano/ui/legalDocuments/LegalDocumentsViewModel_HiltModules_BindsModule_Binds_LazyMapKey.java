/*
 * Supplies the class-name string that serves as the lazy map key for the view-model binding.
 */
package com.bosch.ptmt.cysano.ui.legalDocuments;

public final class LegalDocumentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LegalDocumentsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsViewModel";
}
