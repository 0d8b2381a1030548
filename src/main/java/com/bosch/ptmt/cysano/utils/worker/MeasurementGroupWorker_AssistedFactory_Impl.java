/*
 * Adapts MeasurementGroupWorker_Factory to MeasurementGroupWorker_AssistedFactory, so callers pass
 * only the Context and WorkerParameters. Both static methods wrap one adapter in an
 * InstanceFactory that keeps returning that instance, and they differ only in the declared
 * Provider type.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MeasurementGroupWorker_AssistedFactory_Impl implements MeasurementGroupWorker_AssistedFactory {
  private final MeasurementGroupWorker_Factory delegateFactory;

  MeasurementGroupWorker_AssistedFactory_Impl(MeasurementGroupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MeasurementGroupWorker create(Context context, WorkerParameters workerParams) {
    // Delegates to the factory's get, which draws both repositories and builds a fresh worker each
    // time.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<MeasurementGroupWorker_AssistedFactory> create(
      MeasurementGroupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MeasurementGroupWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MeasurementGroupWorker_AssistedFactory> createFactoryProvider(
      MeasurementGroupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MeasurementGroupWorker_AssistedFactory_Impl(delegateFactory));
  }
}
