/*
 * Supplies a Boolean through Dagger's Factory interface by delegating to
 * InternalLoginViewModel_HiltModules.KeyModule.provide(). One shared instance is used, since the
 * factory has no state.
 */
package com.bosch.ptmt.cysano.ui.login.invalid;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InternalLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive boolean from provide() into a Boolean.
    return provide();
  }

  public static InternalLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, which is created when InstanceHolder is first used.
    return InternalLoginViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InternalLoginViewModel_HiltModules.KeyModule.provide();
  }

  // Holding the singleton in a nested class delays its creation until create() first touches
  // INSTANCE.
  private static final class InstanceHolder {
    static final InternalLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InternalLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
