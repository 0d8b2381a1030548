/*
 * Stores ProjectViewModel's fully qualified name as a string key, and keepFieldType only
 * references the type.
 */
package com.bosch.ptmt.cysano.ui.project;

public final class ProjectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProjectViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.project.ProjectViewModel";
}
