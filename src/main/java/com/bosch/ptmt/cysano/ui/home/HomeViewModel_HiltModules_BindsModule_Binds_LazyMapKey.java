/*
 * Holds HomeViewModel's fully qualified name as a String map key. The text must match the class's
 * real package and name for a lookup by name to find it.
 */
package com.bosch.ptmt.cysano.ui.home;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Class name used as the lazy map key for {@link HomeViewModel}.
   */
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.home.HomeViewModel";

  /**
   * Keeps a reference to the {@link HomeViewModel} type.
   */
  static HomeViewModel keepFieldType = null;
}
