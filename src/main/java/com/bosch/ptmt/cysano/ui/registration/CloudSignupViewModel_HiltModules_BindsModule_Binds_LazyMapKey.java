/*
 * Holds the view model's fully qualified class name as a string key, plus a static
 * CloudSignupViewModel-typed field that this class never assigns.
 */
package com.bosch.ptmt.cysano.ui.registration;

/**
 * A class to help with laziness around the keys for @HiltViewModel
 */
public final class CloudSignupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static CloudSignupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel";
}
