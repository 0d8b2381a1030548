/*
 * Builds ProjectRepositoryImpl objects for a Dagger object graph from a Context, a Moshi instance
 * and a LocalCanvasRepository. create stores the three providers, and each get() resolves them in
 * that order and hands the values to newInstance, which calls the constructor. No repository is
 * cached, so every get() returns a new one, holding whatever canvas repository its provider
 * supplied at that moment.
 */
package com.bosch.ptmt.cysano.data.repository.project;

import com.squareup.moshi.Moshi;

import android.content.Context;

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProjectRepositoryImpl_Factory implements Factory<ProjectRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> projectStoreProvider;

  /**
   * Typed as the LocalCanvasRepository interface, so any binding of that interface can be supplied
   * here.
   */
  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  public ProjectRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.projectStoreProvider = projectStoreProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
  }

  @Override
  public ProjectRepositoryImpl get() {
    // The canvas repository provider is asked last, after the context and Moshi providers.
    return newInstance(contextProvider.get(), projectStoreProvider.get(), localCanvasRepositoryProvider.get());
  }

  public static ProjectRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Moshi> projectStoreProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider) {
    return new ProjectRepositoryImpl_Factory(contextProvider, projectStoreProvider, localCanvasRepositoryProvider);
  }

  public static ProjectRepositoryImpl newInstance(Context context, Moshi projectStore,
      LocalCanvasRepository localCanvasRepository) {
    return new ProjectRepositoryImpl(context, projectStore, localCanvasRepository);
  }
}
