/*
 * Adapts SyncPropertiesUpdateWorker_Factory to SyncPropertiesUpdateWorker_AssistedFactory. The
 * caller passes the Context and WorkerParameters, and the two preference stores and two
 * repositories come from the delegate. Each static method wraps one new adapter in an
 * InstanceFactory that always returns it, and they differ only in the Provider type.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncPropertiesUpdateWorker_AssistedFactory_Impl implements SyncPropertiesUpdateWorker_AssistedFactory {
  private final SyncPropertiesUpdateWorker_Factory delegateFactory;

  SyncPropertiesUpdateWorker_AssistedFactory_Impl(SyncPropertiesUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncPropertiesUpdateWorker create(Context context, WorkerParameters workerParams) {
    // Forwards both arguments unchanged, and each call produces a separate worker.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<SyncPropertiesUpdateWorker_AssistedFactory> create(
      SyncPropertiesUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncPropertiesUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncPropertiesUpdateWorker_AssistedFactory> createFactoryProvider(
      SyncPropertiesUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncPropertiesUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
