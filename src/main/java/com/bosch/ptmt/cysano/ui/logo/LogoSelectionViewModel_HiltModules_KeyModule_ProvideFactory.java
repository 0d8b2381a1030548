/*
 * Supplies the boolean from LogoSelectionViewModel_HiltModules.KeyModule.provide to Dagger as a
 * Factory of Boolean, boxing the value on each get() call.
 */
package com.bosch.ptmt.cysano.ui.logo;

import dagger.internal.Factory;

public final class LogoSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LogoSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LogoSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the one shared factory; the JVM creates it on the first call to create, and every later
   * call returns that same object.
   */
  private static final class InstanceHolder {
    static final LogoSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogoSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
