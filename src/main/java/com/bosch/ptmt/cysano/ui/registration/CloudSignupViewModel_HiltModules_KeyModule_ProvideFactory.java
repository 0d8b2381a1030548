/*
 * A Dagger Factory for the Boolean from KeyModule.provide(); get() boxes that value, and create()
 * always returns one shared factory.
 */
package com.bosch.ptmt.cysano.ui.registration;

import dagger.internal.Factory;

public final class CloudSignupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CloudSignupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CloudSignupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialised on the first create() call, so the single instance is built lazily under the JVM's
   * class-initialisation locking.
   */
  private static final class InstanceHolder {
    static final CloudSignupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloudSignupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
