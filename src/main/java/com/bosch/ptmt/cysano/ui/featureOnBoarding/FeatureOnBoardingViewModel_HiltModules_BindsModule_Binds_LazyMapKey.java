/*
 * Pairs the view model's fully qualified class name, kept as a string key, with a static field
 * declared with that class's type; the field is never assigned here, so it stays null.
 */
package com.bosch.ptmt.cysano.ui.featureOnBoarding;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureOnBoardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FeatureOnBoardingViewModel keepFieldType;

  /**
   * Fully qualified view model class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingViewModel";
}
