/*
 * Dagger factory that supplies the Boolean returned by
 * LogViewModel_HiltModules.KeyModule.provide(), sharing one stateless instance.
 */
package com.bosch.ptmt.cysano.ui.log;

import dagger.internal.Factory;

public final class LogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized by the JVM on its first access, so create() lazily returns one
   * shared factory.
   */
  private static final class InstanceHolder {
    static final LogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
