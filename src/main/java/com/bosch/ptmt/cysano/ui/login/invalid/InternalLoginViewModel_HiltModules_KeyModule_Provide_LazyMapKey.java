/*
 * Keeps the view model's fully qualified class name as a string map key, and a static field whose
 * type references that class.
 */
package com.bosch.ptmt.cysano.ui.login.invalid;

public final class InternalLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Only the field type matters: it keeps a reference to the view model class.
   */
  static InternalLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.login.invalid.InternalLoginViewModel";
}
