/*
 * Supplies the Boolean that EditClientInfoViewModel_HiltModules.KeyModule.provide() returns, from
 * a single shared factory that holds no state.
 */
package com.bosch.ptmt.cysano.ui.projectList;

import dagger.internal.Factory;

public final class EditClientInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditClientInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditClientInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder creates INSTANCE on the first create() call, and every later call returns that same
   * object.
   */
  private static final class InstanceHolder {
    static final EditClientInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditClientInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
