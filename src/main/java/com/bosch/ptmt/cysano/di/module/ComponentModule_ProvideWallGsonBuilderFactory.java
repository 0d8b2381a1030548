/*
 * Supplies a built Gson, not a builder, from the module's provideWallGsonBuilder; each get asks
 * the module again, and a null result throws instead of being returned.
 */
package com.bosch.ptmt.cysano.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentModule_ProvideWallGsonBuilderFactory implements Factory<Gson> {
  private final ComponentModule module;

  private ComponentModule_ProvideWallGsonBuilderFactory(ComponentModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Returns whatever the module yields on this call; nothing is cached here.
    return provideWallGsonBuilder(module);
  }

  public static ComponentModule_ProvideWallGsonBuilderFactory create(ComponentModule module) {
    return new ComponentModule_ProvideWallGsonBuilderFactory(module);
  }

  public static Gson provideWallGsonBuilder(ComponentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWallGsonBuilder());
  }
}
