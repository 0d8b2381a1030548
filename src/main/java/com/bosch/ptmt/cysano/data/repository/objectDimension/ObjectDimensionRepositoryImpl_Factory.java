/*
 * Builds ObjectDimensionRepositoryImpl objects for a Dagger object graph. create wraps a Context
 * provider and a Moshi provider, and each get() resolves both and passes them to newInstance, the
 * one place the constructor is called, so a new repository comes back from every call.
 */
package com.bosch.ptmt.cysano.data.repository.objectDimension;

import com.squareup.moshi.Moshi;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ObjectDimensionRepositoryImpl_Factory implements Factory<ObjectDimensionRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> projectStoreProvider;

  public ObjectDimensionRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  @Override
  public ObjectDimensionRepositoryImpl get() {
    return newInstance(contextProvider.get(), projectStoreProvider.get());
  }

  public static ObjectDimensionRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider) {
    return new ObjectDimensionRepositoryImpl_Factory(contextProvider, projectStoreProvider);
  }

  /**
   * newInstance is shared by get() and by callers that already hold a Context and a Moshi, so both
   * routes construct the repository identically.
   */
  public static ObjectDimensionRepositoryImpl newInstance(Context context,
      Moshi projectStore) {
    return new ObjectDimensionRepositoryImpl(context, projectStore);
  }
}
