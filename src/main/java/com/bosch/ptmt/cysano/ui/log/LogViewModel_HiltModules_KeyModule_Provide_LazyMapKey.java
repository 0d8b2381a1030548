/*
 * Stores LogViewModel's fully qualified name as a string key, beside a LogViewModel-typed static
 * field.
 */
package com.bosch.ptmt.cysano.ui.log;

public final class LogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.log.LogViewModel";
}
