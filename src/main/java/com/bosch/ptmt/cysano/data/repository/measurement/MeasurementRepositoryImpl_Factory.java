/*
 * Supplies MeasurementRepositoryImpl objects to Dagger from three providers held since create: a
 * Context, a Gson and an EUDataActRepository. Each get() resolves all three and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.bosch.ptmt.cysano.data.repository.measurement;

import android.content.Context;

import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MeasurementRepositoryImpl_Factory
    implements Factory<MeasurementRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<EUDataActRepository> euDataActRepositoryProvider;

  private MeasurementRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<EUDataActRepository> euDataActRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.euDataActRepositoryProvider = euDataActRepositoryProvider;
  }

  @Override
  public MeasurementRepositoryImpl get() {
    // The providers are asked left to right at call time, not at create, so if one throws, the
    // later ones are skipped and nothing is built; each successful call yields a new repository.
    return newInstance(contextProvider.get(), gsonProvider.get(), euDataActRepositoryProvider.get());
  }

  public static MeasurementRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<EUDataActRepository> euDataActRepositoryProvider) {
    return new MeasurementRepositoryImpl_Factory(contextProvider, gsonProvider,
        euDataActRepositoryProvider);
  }

  /**
   * Static route for callers that already hold the three dependencies; it bypasses the providers
   * entirely.
   */
  public static MeasurementRepositoryImpl newInstance(Context context, Gson gson,
      EUDataActRepository euDataActRepository) {
    return new MeasurementRepositoryImpl(context, gson, euDataActRepository);
  }
}
