/*
 * Supplies SolneZaRepositoryImpl instances to dependency injection from two providers, one for
 * a PictureClient and one for a SaveLogToLocalDbAction. The constructor is private, so the factory
 * can only be obtained through create. get then resolves both providers and hands the values to
 * newInstance, which calls the repository constructor directly.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.picture;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SolneZaRepositoryImpl_Factory implements Factory<SolneZaRepositoryImpl> {
  private final Provider<PictureClient> pictureClientProvider;

  private final Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private SolneZaRepositoryImpl_Factory(Provider<PictureClient> pictureClientProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider) {
    this.pictureClientProvider = pictureClientProvider;
    this.saveLogToLocalDbActionProvider = saveLogToLocalDbActionProvider;
  }

  @Override
  public SolneZaRepositoryImpl get() {
    // Both providers are queried on every call, picture client first. No result is cached, so each
    // call returns a separate repository.
    return newInstance(pictureClientProvider.get(), saveLogToLocalDbActionProvider.get());
  }

  public static SolneZaRepositoryImpl_Factory create(
      Provider<PictureClient> pictureClientProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider) {
    return new SolneZaRepositoryImpl_Factory(pictureClientProvider,
        saveLogToLocalDbActionProvider);
  }

  public static SolneZaRepositoryImpl newInstance(PictureClient pictureClient,
      SaveLogToLocalDbAction saveLogToLocalDbAction) {
    return new SolneZaRepositoryImpl(pictureClient, saveLogToLocalDbAction);
  }
}
