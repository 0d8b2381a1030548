/*
 * Builds DoorRepositoryImpl in two steps. The constructor takes a Context, a Gson and a
 * MeasurementRepository, and then the inherited textResolver and fileManager fields are filled
 * through the static setters of BaseRepositoryImpl_MembersInjector. The static newInstance can be
 * used without providers when all three constructor arguments are already at hand, but it does not
 * set those two fields.
 */
package com.bosch.ptmt.cysano.data.repository.door;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DoorRepositoryImpl_Factory implements Factory<DoorRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private DoorRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public DoorRepositoryImpl get() {
    // Constructor arguments are drawn in parameter order, so the providers run as Context, then
    // Gson, then MeasurementRepository.
    DoorRepositoryImpl instance = newInstance(contextProvider.get(), gsonProvider.get(), measurementRepositoryProvider.get());
    // Field injection can only follow construction, so the DoorRepositoryImpl constructor runs
    // before textResolver and fileManager are assigned here. Code that relies on them belongs in
    // methods called after get returns.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    return instance;
  }

  public static DoorRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new DoorRepositoryImpl_Factory(contextProvider, gsonProvider, measurementRepositoryProvider, textResolverProvider, fileManagerProvider);
  }

  public static DoorRepositoryImpl newInstance(Context context, Gson gson,
      MeasurementRepository measurementRepository) {
    return new DoorRepositoryImpl(context, gson, measurementRepository);
  }
}
