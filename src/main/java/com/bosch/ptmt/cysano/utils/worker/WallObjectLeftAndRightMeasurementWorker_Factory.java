/*
 * Builds WallObjectLeftAndRightMeasurementWorker instances. It combines the Context and
 * WorkerParameters given at call time with four repositories held as providers: local canvas,
 * sketch, door and window. The assisted-factory adapter calls get once per worker. The private
 * constructor makes create the only way to build the factory, and newInstance builds a worker from
 * repositories the caller already holds.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository;

import dagger.internal.Provider;

public final class WallObjectLeftAndRightMeasurementWorker_Factory {
  /**
   * Each of the four providers has a distinct repository type, so create and the constructor
   * cannot mix them up without a compile error.
   */
  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<SketchRepository> sketchRepositoryProvider;

  private final Provider<DoorRepository> doorRepositoryProvider;

  private final Provider<WindowRepository> windowRepositoryProvider;

  private WallObjectLeftAndRightMeasurementWorker_Factory(
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<SketchRepository> sketchRepositoryProvider,
      Provider<DoorRepository> doorRepositoryProvider,
      Provider<WindowRepository> windowRepositoryProvider) {
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
    this.sketchRepositoryProvider = sketchRepositoryProvider;
    this.doorRepositoryProvider = doorRepositoryProvider;
    this.windowRepositoryProvider = windowRepositoryProvider;
  }

  public WallObjectLeftAndRightMeasurementWorker get(Context context,
      WorkerParameters workerParams) {
    // The providers are queried in field order on every call: canvas, sketch, door, then window. A
    // new worker is returned each time, while whether repositories are shared across workers is
    // decided by the provider bindings.
    return newInstance(context, workerParams, localCanvasRepositoryProvider.get(), sketchRepositoryProvider.get(), doorRepositoryProvider.get(), windowRepositoryProvider.get());
  }

  public static WallObjectLeftAndRightMeasurementWorker_Factory create(
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<SketchRepository> sketchRepositoryProvider,
      Provider<DoorRepository> doorRepositoryProvider,
      Provider<WindowRepository> windowRepositoryProvider) {
    return new WallObjectLeftAndRightMeasurementWorker_Factory(localCanvasRepositoryProvider, sketchRepositoryProvider, doorRepositoryProvider, windowRepositoryProvider);
  }

  public static WallObjectLeftAndRightMeasurementWorker newInstance(Context context,
      WorkerParameters workerParams, LocalCanvasRepository localCanvasRepository,
      SketchRepository sketchRepository, DoorRepository doorRepository,
      WindowRepository windowRepository) {
    // The arguments go to the worker constructor in the same order they are received, and none of
    // them is checked for null first.
    return new WallObjectLeftAndRightMeasurementWorker(context, workerParams, localCanvasRepository, sketchRepository, doorRepository, windowRepository);
  }
}
