/*
 * Stores the view model's fully qualified class name as a string key, next to a static field typed
 * to the view model.
 */
package com.bosch.ptmt.cysano.ui.subscription.details;

public final class SubscriptionDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SubscriptionDetailsViewModel keepFieldType;

  /**
   * Fully qualified class name of the view model, used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.subscription.details.SubscriptionDetailsViewModel";
}
