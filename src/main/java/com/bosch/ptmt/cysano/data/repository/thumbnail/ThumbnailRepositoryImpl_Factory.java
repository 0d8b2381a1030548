package com.bosch.ptmt.cysano.data.repository.thumbnail;

import android.content.Context;

import di.Provider2;

/**
 * Supplies a new ThumbnailRepositoryImpl on each get(); it needs only a context.
 */
public final class ThumbnailRepositoryImpl_Factory implements Provider2<ThumbnailRepositoryImpl> {
  private final Provider2<Context> contextProvider;

  public ThumbnailRepositoryImpl_Factory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The context provider is asked once per call.
   */
  @Override
  public ThumbnailRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ThumbnailRepositoryImpl_Factory create(Provider2<Context> contextProvider) {
    return new ThumbnailRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Lets callers build the repository directly from a context.
   */
  public static ThumbnailRepositoryImpl newInstance(Context context) {
    return new ThumbnailRepositoryImpl(context);
  }
}
