/*
 * Same key holder as the BindsModule variant: the view model's full class name as a string, plus a
 * typed static field never assigned here.
 */
package com.bosch.ptmt.cysano.ui.registration;

/**
 * A class to help with laziness around the keys for @HiltViewModel
 */
public final class CloudSignupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static CloudSignupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel";
}
