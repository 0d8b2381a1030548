/*
 * Builds WallRepositoryImpl objects for Dagger, with one Provider held per dependency. Each get()
 * call draws from every provider, passes six values to the constructor through newInstance, and
 * then sets the text resolver and file manager through BaseRepositoryImpl_MembersInjector. Those
 * two fields are filled only after construction finishes, so the constructor cannot use them. The
 * constructor is private, so the graph can only get a factory through create.
 */
package com.bosch.ptmt.cysano.data.repository.wall;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository;
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WallRepositoryImpl_Factory implements Factory<WallRepositoryImpl> {
  /**
   * Each Provider is called once per get(). Whether that yields a shared object or a new one
   * depends on the Provider the graph passes to create, not on this class.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<DoorRepository> doorRepositoryProvider;

  private final Provider<WindowRepository> windowRepositoryProvider;

  private final Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private WallRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<DoorRepository> doorRepositoryProvider,
      Provider<WindowRepository> windowRepositoryProvider,
      Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider,
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.doorRepositoryProvider = doorRepositoryProvider;
    this.windowRepositoryProvider = windowRepositoryProvider;
    this.universalWallObjectRepositoryProvider = universalWallObjectRepositoryProvider;
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public WallRepositoryImpl get() {
    // Providers are called in argument order, from context to the universal wall object
    // repository. If any one throws, no instance is built and the later providers are never
    // called.
    WallRepositoryImpl instance = newInstance(contextProvider.get(), gsonProvider.get(), measurementRepositoryProvider.get(), doorRepositoryProvider.get(), windowRepositoryProvider.get(), universalWallObjectRepositoryProvider.get());
    // Field injection runs after the constructor returns. The base-class injector is used because
    // both fields belong to the base repository, so every repository type gets them filled the
    // same way.
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the eight providers and calls none of them. Nothing is resolved until get() runs.
   */
  public static WallRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<DoorRepository> doorRepositoryProvider,
      Provider<WindowRepository> windowRepositoryProvider,
      Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider,
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new WallRepositoryImpl_Factory(contextProvider, gsonProvider, measurementRepositoryProvider, doorRepositoryProvider, windowRepositoryProvider, universalWallObjectRepositoryProvider, textResolverProvider, fileManagerProvider);
  }

  /**
   * Passes only the six constructor dependencies. An object built through this method has no text
   * resolver or file manager until someone injects them.
   */
  public static WallRepositoryImpl newInstance(Context context, Gson gson,
      MeasurementRepository measurementRepository, DoorRepository doorRepository,
      WindowRepository windowRepository,
      UniversalWallObjectRepository universalWallObjectRepository) {
    return new WallRepositoryImpl(context, gson, measurementRepository, doorRepository, windowRepository, universalWallObjectRepository);
  }
}
