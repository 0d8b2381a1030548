/*
 * Builds NoteRepositoryImpl objects for a Dagger object graph. create stores a Context provider
 * and a Moshi provider, and every get() resolves both and passes them to newInstance, which calls
 * the constructor, so no repository instance is kept here.
 */
package com.bosch.ptmt.cysano.data.repository.note;

import com.squareup.moshi.Moshi;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NoteRepositoryImpl_Factory implements Factory<NoteRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> projectStoreProvider;

  public NoteRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
  }

  @Override
  public NoteRepositoryImpl get() {
    return newInstance(contextProvider.get(), projectStoreProvider.get());
  }

  public static NoteRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider) {
    return new NoteRepositoryImpl_Factory(contextProvider, projectStoreProvider);
  }

  /**
   * newInstance lets callers that already hold both values skip the providers and still build the
   * repository the same way.
   */
  public static NoteRepositoryImpl newInstance(Context context, Moshi projectStore) {
    return new NoteRepositoryImpl(context, projectStore);
  }
}
