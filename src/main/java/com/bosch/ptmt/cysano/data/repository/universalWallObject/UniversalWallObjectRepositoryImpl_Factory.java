/*
 * Builds UniversalWallObjectRepositoryImpl objects for Dagger. The constructor receives a context,
 * a Gson and a measurement repository, and the text resolver and file manager are then assigned
 * through BaseRepositoryImpl_MembersInjector. The five providers are stored as given by create()
 * and queried afresh on every get(). Sharing of the measurement repository or other dependencies
 * therefore depends on the providers' bindings.
 */
package com.bosch.ptmt.cysano.data.repository.universalWallObject;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UniversalWallObjectRepositoryImpl_Factory implements Factory<UniversalWallObjectRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private UniversalWallObjectRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public UniversalWallObjectRepositoryImpl get() {
    // Only the three constructor dependencies are drawn here. The text resolver and file manager
    // are fetched separately below, once each per call.
    UniversalWallObjectRepositoryImpl instance =
        newInstance(
            contextProvider.get(), gsonProvider.get(), measurementRepositoryProvider.get());
    // Member assignment happens after the constructor returns, so the constructor cannot depend on
    // the text resolver or file manager.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    return instance;
  }

  /**
   * The parameter order is constructor dependencies, then member dependencies, which is the same
   * order in which the private constructor stores them.
   */
  public static UniversalWallObjectRepositoryImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<FileManager> fileManagerProvider) {
    return new UniversalWallObjectRepositoryImpl_Factory(
        contextProvider,
        gsonProvider,
        measurementRepositoryProvider,
        textResolverProvider,
        fileManagerProvider);
  }

  /**
   * Performs construction only. Callers using it directly must run
   * UniversalWallObjectRepositoryImpl_MembersInjector to have the text resolver and file manager
   * set.
   */
  public static UniversalWallObjectRepositoryImpl newInstance(
      Context context, Gson gson, MeasurementRepository measurementRepository) {
    return new UniversalWallObjectRepositoryImpl(context, gson, measurementRepository);
  }
}
