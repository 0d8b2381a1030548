/*
 * Adapts EmptyTextBoxCleanupWorker_Factory to the EmptyTextBoxCleanupWorker_AssistedFactory
 * interface. The caller supplies the Context and WorkerParameters, and the delegate supplies the
 * SolneZaRepository. Both static methods wrap a single new adapter in an InstanceFactory, so
 * each get on the returned provider yields that same adapter. They differ only in the Provider
 * type they declare.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EmptyTextBoxCleanupWorker_AssistedFactory_Impl implements EmptyTextBoxCleanupWorker_AssistedFactory {
  private final EmptyTextBoxCleanupWorker_Factory delegateFactory;

  EmptyTextBoxCleanupWorker_AssistedFactory_Impl(EmptyTextBoxCleanupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EmptyTextBoxCleanupWorker create(Context context, WorkerParameters workerParams) {
    // Passes the run-time arguments straight to the delegate, which builds a new worker on every
    // call.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<EmptyTextBoxCleanupWorker_AssistedFactory> create(
      EmptyTextBoxCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EmptyTextBoxCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<EmptyTextBoxCleanupWorker_AssistedFactory> createFactoryProvider(
      EmptyTextBoxCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EmptyTextBoxCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }
}
