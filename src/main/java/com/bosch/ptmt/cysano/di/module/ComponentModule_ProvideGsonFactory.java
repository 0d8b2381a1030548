/*
 * Hands out the module's Gson through provideGson, with no other dependencies; each get asks the
 * module again and throws if it returns null.
 */
package com.bosch.ptmt.cysano.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentModule_ProvideGsonFactory implements Factory<Gson> {
  private final ComponentModule module;

  private ComponentModule_ProvideGsonFactory(ComponentModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Returns whatever the module yields on this call; nothing is cached here.
    return provideGson(module);
  }

  public static ComponentModule_ProvideGsonFactory create(ComponentModule module) {
    return new ComponentModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(ComponentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
