/*
 * Adapts CleanUpInvalidCharacterWorker_Factory to the
 * CleanUpInvalidCharacterWorker_AssistedFactory interface. Callers supply the Context and
 * WorkerParameters for each run, and the delegate factory fills in the repositories from its own
 * providers. Both static methods wrap one new adapter in an InstanceFactory, which returns that
 * same adapter on every get. The two methods differ only in whether the result is typed as a
 * javax.inject or a dagger.internal Provider.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CleanUpInvalidCharacterWorker_AssistedFactory_Impl implements CleanUpInvalidCharacterWorker_AssistedFactory {
  private final CleanUpInvalidCharacterWorker_Factory delegateFactory;

  CleanUpInvalidCharacterWorker_AssistedFactory_Impl(
      CleanUpInvalidCharacterWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CleanUpInvalidCharacterWorker create(Context context, WorkerParameters workerParams) {
    // Both run-time arguments are forwarded unchanged. Each call builds a separate worker object.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<CleanUpInvalidCharacterWorker_AssistedFactory> create(
      CleanUpInvalidCharacterWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CleanUpInvalidCharacterWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CleanUpInvalidCharacterWorker_AssistedFactory> createFactoryProvider(
      CleanUpInvalidCharacterWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CleanUpInvalidCharacterWorker_AssistedFactory_Impl(delegateFactory));
  }
}
