/*
 * Holds the view model's fully qualified name as a plain string, next to a field typed with that
 * class, for use as a lazy map key.
 */
package com.bosch.ptmt.cysano.milestone.ui.newFeature;

/**
 * A class to prevent proguard from obfuscating lazy class key names.
 */
public final class MilestoneNewFeatureScreenDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MilestoneNewFeatureScreenDialogViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.bosch.ptmt.cysano.milestone.ui.newFeature.MilestoneNewFeatureScreenDialogViewModel";
}
