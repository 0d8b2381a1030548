/*
 * Supplies the Gson from the module's provideSketchGson, a binding kept apart from the plain
 * provideGson one; each get asks the module again and throws on null.
 */
package com.bosch.ptmt.cysano.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentModule_ProvideSketchGsonFactory implements Factory<Gson> {
  private final ComponentModule module;

  private ComponentModule_ProvideSketchGsonFactory(ComponentModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Returns whatever the module yields on this call; nothing is cached here.
    return provideSketchGson(module);
  }

  public static ComponentModule_ProvideSketchGsonFactory create(ComponentModule module) {
    return new ComponentModule_ProvideSketchGsonFactory(module);
  }

  public static Gson provideSketchGson(ComponentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSketchGson());
  }
}
