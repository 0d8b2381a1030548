/*
 * Holds the view model's fully qualified name as a string, plus a field of its type, as the key
 * for the KeyModule provide binding.
 */
package com.bosch.ptmt.cysano.milestone.ui.newFeature;

/**
 * A class to prevent proguard from obfuscating lazy class key names.
 */
public final class MilestoneNewFeatureScreenDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MilestoneNewFeatureScreenDialogViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.bosch.ptmt.cysano.milestone.ui.newFeature.MilestoneNewFeatureScreenDialogViewModel";
}
