/*
 * Builds MeasurementGroupWorker instances from a call-time Context and WorkerParameters plus a
 * measurement repository and a measurement-group repository held as providers. The
 * assisted-factory adapter calls get for each worker. create is the only way to build the factory
 * because its constructor is private. newInstance skips the providers when both repositories are
 * already at hand.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository;

import dagger.internal.Provider;

public final class MeasurementGroupWorker_Factory {
  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<MeasurementGroupRepository> measurementGroupRepositoryProvider;

  private MeasurementGroupWorker_Factory(
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<MeasurementGroupRepository> measurementGroupRepositoryProvider) {
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.measurementGroupRepositoryProvider = measurementGroupRepositoryProvider;
  }

  public MeasurementGroupWorker get(Context context, WorkerParameters workerParams) {
    // The measurement provider is queried before the group provider on every call. Each call
    // returns a new worker, though the repositories inside it may be shared if the providers
    // return shared objects.
    return newInstance(context, workerParams, measurementRepositoryProvider.get(), measurementGroupRepositoryProvider.get());
  }

  public static MeasurementGroupWorker_Factory create(
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<MeasurementGroupRepository> measurementGroupRepositoryProvider) {
    return new MeasurementGroupWorker_Factory(measurementRepositoryProvider, measurementGroupRepositoryProvider);
  }

  public static MeasurementGroupWorker newInstance(Context context, WorkerParameters workerParams,
      MeasurementRepository measurementRepository,
      MeasurementGroupRepository measurementGroupRepository) {
    // The parameter order must match the MeasurementGroupWorker constructor. The two repositories
    // have different types, so a mismatch would fail to compile.
    return new MeasurementGroupWorker(context, workerParams, measurementRepository, measurementGroupRepository);
  }
}
