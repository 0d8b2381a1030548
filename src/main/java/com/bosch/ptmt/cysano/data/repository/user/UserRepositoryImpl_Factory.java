/*
 * Builds UserRepositoryImpl objects for a Dagger object graph. create stores a Context provider
 * and a Moshi provider, and each get() resolves both and passes them to newInstance, which calls
 * the constructor, so every call returns a new repository.
 */
package com.bosch.ptmt.cysano.data.repository.user;

import com.squareup.moshi.Moshi;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> projectStoreProvider;

  public UserRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(contextProvider.get(), projectStoreProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider) {
    return new UserRepositoryImpl_Factory(contextProvider, projectStoreProvider);
  }

  /**
   * newInstance takes already-resolved values, for callers that bypass the providers.
   */
  public static UserRepositoryImpl newInstance(Context context, Moshi projectStore) {
    return new UserRepositoryImpl(context, projectStore);
  }
}
