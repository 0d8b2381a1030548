/*
 * Builds WindowRepositoryImpl objects in two phases. get() takes a context, a Gson and a
 * measurement repository from their providers to construct the object, then sets the inherited
 * text resolver and file manager through BaseRepositoryImpl_MembersInjector. The pattern matches
 * the wall repository factory, but with three constructor dependencies instead of six. Instances
 * of this factory come only from create.
 */
package com.bosch.ptmt.cysano.data.repository.window;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManager;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl_MembersInjector;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WindowRepositoryImpl_Factory implements Factory<WindowRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<FileManager> fileManagerProvider;

  private WindowRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.textResolverProvider = textResolverProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public WindowRepositoryImpl get() {
    // The constructor runs first and the two base fields are set afterwards, so neither is
    // available while WindowRepositoryImpl is being constructed.
    WindowRepositoryImpl instance = newInstance(contextProvider.get(), gsonProvider.get(), measurementRepositoryProvider.get());
    BaseRepositoryImpl_MembersInjector.injectTextResolver(instance, textResolverProvider.get());
    BaseRepositoryImpl_MembersInjector.injectFileManager(instance, fileManagerProvider.get());
    return instance;
  }

  /**
   * Stores the five providers without calling them; each get() resolves them anew.
   */
  public static WindowRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<TextResolver> textResolverProvider, Provider<FileManager> fileManagerProvider) {
    return new WindowRepositoryImpl_Factory(contextProvider, gsonProvider, measurementRepositoryProvider, textResolverProvider, fileManagerProvider);
  }

  /**
   * Skips field injection, so the returned object lacks a text resolver and file manager until
   * they are injected separately.
   */
  public static WindowRepositoryImpl newInstance(Context context, Gson gson,
      MeasurementRepository measurementRepository) {
    return new WindowRepositoryImpl(context, gson, measurementRepository);
  }
}
