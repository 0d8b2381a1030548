/*
 * Holds the same String key as the binds-module holder, for the key module. It equals
 * HomeViewModel's full name and must change if that class moves or is renamed.
 */
package com.bosch.ptmt.cysano.ui.home;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Class name used as the lazy map key for {@link HomeViewModel}.
   */
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.home.HomeViewModel";

  /**
   * Keeps a reference to the {@link HomeViewModel} type.
   */
  static HomeViewModel keepFieldType = null;
}
