package com.bosch.ptmt.cysano.data.repository.user;

import json.ProjectStore;

import android.content.Context;

import di.Provider2;

/**
 * Supplies a new UserRepositoryImpl on each get(), built from the context and project store
 * providers.
 */
public final class UserRepositoryImpl_Factory implements Provider2<UserRepositoryImpl> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ProjectStore> projectStoreProvider;

  public UserRepositoryImpl_Factory(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  /**
   * Each call asks both providers again, so two calls give two repositories unless a provider
   * caches.
   */
  @Override
  public UserRepositoryImpl get() {
    return newInstance(contextProvider.get(), projectStoreProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider2<Context> contextProvider,
      Provider2<ProjectStore> projectStoreProvider) {
    return new UserRepositoryImpl_Factory(contextProvider, projectStoreProvider);
  }

  /**
   * The arguments go straight to the constructor in this order.
   */
  public static UserRepositoryImpl newInstance(Context context, ProjectStore projectStore) {
    return new UserRepositoryImpl(context, projectStore);
  }
}
