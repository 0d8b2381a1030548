/*
 * Builds UniversalRoomObjectRepositoryImpl objects for Dagger. Unlike the neighbouring factories,
 * all four dependencies, including the text resolver, go straight into the constructor. No member
 * injection follows and no file manager provider is held, so get() simply forwards one value from
 * each provider to newInstance.
 */
package com.bosch.ptmt.cysano.data.repository.universalRoomObject;

import android.content.Context;

import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UniversalRoomObjectRepositoryImpl_Factory implements Factory<UniversalRoomObjectRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TextResolver> textResolverProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private UniversalRoomObjectRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.textResolverProvider = textResolverProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
  }

  @Override
  public UniversalRoomObjectRepositoryImpl get() {
    // Providers are read in the constructor's parameter order: context, Gson, text resolver,
    // measurement repository. A new object is built on every call.
    return newInstance(
        contextProvider.get(),
        gsonProvider.get(),
        textResolverProvider.get(),
        measurementRepositoryProvider.get());
  }

  /**
   * The only way to obtain this factory, since the constructor is private. The providers are kept
   * as given and queried on each get().
   */
  public static UniversalRoomObjectRepositoryImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<TextResolver> textResolverProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider) {
    return new UniversalRoomObjectRepositoryImpl_Factory(
        contextProvider, gsonProvider, textResolverProvider, measurementRepositoryProvider);
  }

  /**
   * Because every dependency is a constructor argument here, calling this directly yields an
   * object as complete as one from get().
   */
  public static UniversalRoomObjectRepositoryImpl newInstance(
      Context context,
      Gson gson,
      TextResolver textResolver,
      MeasurementRepository measurementRepository) {
    return new UniversalRoomObjectRepositoryImpl(context, gson, textResolver, measurementRepository);
  }
}
