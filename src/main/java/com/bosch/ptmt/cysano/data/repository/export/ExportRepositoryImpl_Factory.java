/*
 * Builds ExportRepositoryImpl purely by constructor injection from a Context, a Gson and a
 * SaveLogToLocalDbAction, with no field injection step afterwards. get pulls one value from each
 * provider per call. newInstance lets callers that already hold the three objects construct the
 * repository directly.
 */
package com.bosch.ptmt.cysano.data.repository.export;

import android.content.Context;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExportRepositoryImpl_Factory implements Factory<ExportRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private ExportRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.saveLogToLocalDbActionProvider = saveLogToLocalDbActionProvider;
  }

  @Override
  public ExportRepositoryImpl get() {
    // Arguments are requested in constructor parameter order: Context, then Gson, then
    // SaveLogToLocalDbAction. An exception from any provider stops construction before the
    // repository exists.
    return newInstance(contextProvider.get(), gsonProvider.get(), saveLogToLocalDbActionProvider.get());
  }

  public static ExportRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider) {
    return new ExportRepositoryImpl_Factory(contextProvider, gsonProvider, saveLogToLocalDbActionProvider);
  }

  public static ExportRepositoryImpl newInstance(Context context, Gson gson,
      SaveLogToLocalDbAction saveLogToLocalDbAction) {
    return new ExportRepositoryImpl(context, gson, saveLogToLocalDbAction);
  }
}
