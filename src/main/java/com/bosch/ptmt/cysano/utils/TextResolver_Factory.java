/*
 * Supplies TextResolver objects built from an injected LocalizedContextProvider. create keeps the
 * provider, and each call to get fetches a provider value and builds a new TextResolver through
 * newInstance, with no caching here.
 */
package com.bosch.ptmt.cysano.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TextResolver_Factory implements Factory<TextResolver> {
  private final Provider<LocalizedContextProvider> localizedContextProvider;

  private TextResolver_Factory(Provider<LocalizedContextProvider> localizedContextProvider) {
    this.localizedContextProvider = localizedContextProvider;
  }

  @Override
  public TextResolver get() {
    return newInstance(localizedContextProvider.get());
  }

  public static TextResolver_Factory create(
      Provider<LocalizedContextProvider> localizedContextProvider) {
    return new TextResolver_Factory(localizedContextProvider);
  }

  /**
   * Can also be called directly to build a TextResolver without going through a Provider.
   */
  public static TextResolver newInstance(LocalizedContextProvider localizedContextProvider) {
    return new TextResolver(localizedContextProvider);
  }
}
