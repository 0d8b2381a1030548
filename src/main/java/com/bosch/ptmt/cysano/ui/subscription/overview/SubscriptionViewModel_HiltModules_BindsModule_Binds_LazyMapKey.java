/*
 * Pairs SubscriptionViewModel's fully qualified class name, held as a plain string, with a static
 * field typed to that class, for use as a class-keyed map key.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview;

public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Name of the key class used as the lazy class map key.
   */
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionViewModel";

  /**
   * Reference to the key class.
   */
  @SuppressWarnings("unused")
  static SubscriptionViewModel keepFieldType;
}
