/*
 * Hands out one shared factory whose get() boxes the boolean from
 * RenameDialogViewModel_HiltModules.KeyModule.provide() into a Boolean.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import dagger.internal.Factory;

public final class RenameDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RenameDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RenameDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class, so the JVM builds INSTANCE once, on the first create() call, even when callers
   * run concurrently.
   */
  private static final class InstanceHolder {
    static final RenameDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenameDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
