/*
 * Stores the ViewModel's fully qualified class name as a string map key, and keepFieldType holds a
 * typed reference to that class.
 */
package com.bosch.ptmt.cysano.ui.activity.gallenex;

public final class GalleNexViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.activity.gallenex.GalleNexViewModel";


  static GalleNexViewModel keepFieldType;
}
