/*
 * Adapts WallObjectLeftAndRightMeasurementWorker_Factory to
 * WallObjectLeftAndRightMeasurementWorker_AssistedFactory. Callers pass the per-run Context and
 * WorkerParameters, and the canvas, sketch, door and window repositories come from the delegate's
 * providers. Both static methods wrap a single new adapter in an InstanceFactory that returns that
 * same adapter every time. They differ only in whether the result is typed as a javax.inject or a
 * dagger.internal Provider.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WallObjectLeftAndRightMeasurementWorker_AssistedFactory_Impl implements WallObjectLeftAndRightMeasurementWorker_AssistedFactory {
  private final WallObjectLeftAndRightMeasurementWorker_Factory delegateFactory;

  WallObjectLeftAndRightMeasurementWorker_AssistedFactory_Impl(
      WallObjectLeftAndRightMeasurementWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WallObjectLeftAndRightMeasurementWorker create(Context context,
      WorkerParameters workerParams) {
    // Both run-time arguments go to the delegate unchanged, and every call builds a separate
    // worker.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<WallObjectLeftAndRightMeasurementWorker_AssistedFactory> create(
      WallObjectLeftAndRightMeasurementWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WallObjectLeftAndRightMeasurementWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WallObjectLeftAndRightMeasurementWorker_AssistedFactory> createFactoryProvider(
      WallObjectLeftAndRightMeasurementWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WallObjectLeftAndRightMeasurementWorker_AssistedFactory_Impl(delegateFactory));
  }
}
