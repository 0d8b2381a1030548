/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean: get and the static provide both
 * forward to it and return true. create always hands back the single shared instance from
 * InstanceHolder, which the JVM builds on first access of that nested class.
 */
package com.bosch.ptmt.cysano.ui.settings.objectDimensions;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EditObjectDimensionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into the Boolean the Factory interface requires.
    return provide();
  }

  public static EditObjectDimensionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditObjectDimensionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    @SuppressWarnings("InlineMeSuggester")
    static final EditObjectDimensionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditObjectDimensionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
