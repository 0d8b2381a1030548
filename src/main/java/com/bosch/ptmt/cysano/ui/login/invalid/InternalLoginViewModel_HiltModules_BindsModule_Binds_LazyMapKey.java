/*
 * Holds InternalLoginViewModel's fully qualified class name as a string key, alongside a static
 * field typed to that class.
 */
package com.bosch.ptmt.cysano.ui.login.invalid;

public final class InternalLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static InternalLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.login.invalid.InternalLoginViewModel";
}
