/*
 * Supplies the Boolean from SubscriptionDetailsViewModel_HiltModules.KeyModule.provide, with get
 * delegating to the static provide; create always returns one shared instance.
 */
package com.bosch.ptmt.cysano.ui.subscription.details;

import dagger.internal.Factory;

public final class SubscriptionDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Creation of that single instance is deferred until create first reads INSTANCE, and class
   * initialisation makes it happen exactly once.
   */
  private static final class InstanceHolder {
    static final SubscriptionDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
