/*
 * Records the view model's class name as a string key, paired with a static field of the view
 * model type.
 */
package com.bosch.ptmt.cysano.ui.user;

/**
 * Reference to the view model class used as lazy map key.
 */
public final class UserAccountEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UserAccountEditViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.user.UserAccountEditViewModel";
}
