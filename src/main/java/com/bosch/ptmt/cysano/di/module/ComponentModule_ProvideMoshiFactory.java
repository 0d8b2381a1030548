/*
 * Hands out the module's Moshi through provideMoshi, with no other dependencies; each get asks the
 * module again and throws if it returns null.
 */
package com.bosch.ptmt.cysano.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final ComponentModule module;

  private ComponentModule_ProvideMoshiFactory(ComponentModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    // Returns whatever the module yields on this call; nothing is cached here.
    return provideMoshi(module);
  }

  public static ComponentModule_ProvideMoshiFactory create(ComponentModule module) {
    return new ComponentModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(ComponentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
