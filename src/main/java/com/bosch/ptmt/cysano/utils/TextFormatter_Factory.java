/*
 * Supplies TextFormatter objects built from an injected LocalizedContextProvider and TextResolver.
 * create stores the two providers for later wiring. Each call to get asks both providers for a
 * value and builds a new TextFormatter through newInstance, so no instance is cached here.
 */
package com.bosch.ptmt.cysano.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TextFormatter_Factory implements Factory<TextFormatter> {
  private final Provider<LocalizedContextProvider> localizedContextProvider;

  private final Provider<TextResolver> textResolverProvider;

  private TextFormatter_Factory(Provider<LocalizedContextProvider> localizedContextProvider,
      Provider<TextResolver> textResolverProvider) {
    this.localizedContextProvider = localizedContextProvider;
    this.textResolverProvider = textResolverProvider;
  }

  @Override
  public TextFormatter get() {
    // The dependencies are fetched at call time, so the providers' own scoping decides whether
    // those dependencies are shared.
    return newInstance(localizedContextProvider.get(), textResolverProvider.get());
  }

  public static TextFormatter_Factory create(Provider<LocalizedContextProvider> localizedContextProvider,
      Provider<TextResolver> textResolverProvider) {
    return new TextFormatter_Factory(localizedContextProvider, textResolverProvider);
  }

  public static TextFormatter newInstance(LocalizedContextProvider localizedContextProvider,
      TextResolver textResolver) {
    return new TextFormatter(localizedContextProvider, textResolver);
  }
}
