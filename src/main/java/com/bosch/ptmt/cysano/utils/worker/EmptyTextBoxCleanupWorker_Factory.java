/*
 * Builds EmptyTextBoxCleanupWorker instances from a call-time Context and WorkerParameters plus a
 * SolneZaRepository drawn from a stored provider. The private constructor leaves create as the
 * only entry point, and newInstance bypasses the provider entirely.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;

import dagger.internal.Provider;

public final class EmptyTextBoxCleanupWorker_Factory {
  private final Provider<SolneZaRepository> solneZaRepositoryProvider;

  private EmptyTextBoxCleanupWorker_Factory(
      Provider<SolneZaRepository> solneZaRepositoryProvider) {
    this.solneZaRepositoryProvider = solneZaRepositoryProvider;
  }

  public EmptyTextBoxCleanupWorker get(Context context, WorkerParameters workerParams) {
    // The provider is asked for a repository on every get. Whether workers share one repository
    // depends on that provider's binding.
    return newInstance(context, workerParams, solneZaRepositoryProvider.get());
  }

  public static EmptyTextBoxCleanupWorker_Factory create(
      Provider<SolneZaRepository> solneZaRepositoryProvider) {
    return new EmptyTextBoxCleanupWorker_Factory(solneZaRepositoryProvider);
  }

  public static EmptyTextBoxCleanupWorker newInstance(Context context,
      WorkerParameters workerParams, SolneZaRepository solneZaRepository) {
    // newInstance performs no checks and hands context and workerParams to the worker
    // constructor; the worker builds its own repository, so solneZaRepository is not passed on.
    return new EmptyTextBoxCleanupWorker(context, workerParams);
  }
}
