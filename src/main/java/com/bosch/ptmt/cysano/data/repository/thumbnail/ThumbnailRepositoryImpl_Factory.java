/*
 * Builds ThumbnailRepositoryImpl objects from a single Context provider. create wraps the
 * provider, and each get() asks it for a Context and passes that to newInstance, which calls the
 * constructor, so no repository is cached here.
 */
package com.bosch.ptmt.cysano.data.repository.thumbnail;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThumbnailRepositoryImpl_Factory implements Factory<ThumbnailRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public ThumbnailRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThumbnailRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ThumbnailRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new ThumbnailRepositoryImpl_Factory(contextProvider);
  }

  public static ThumbnailRepositoryImpl newInstance(Context context) {
    return new ThumbnailRepositoryImpl(context);
  }
}
