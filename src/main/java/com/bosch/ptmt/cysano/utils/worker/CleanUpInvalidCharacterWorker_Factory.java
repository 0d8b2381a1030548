/*
 * Builds CleanUpInvalidCharacterWorker instances by combining the Context and WorkerParameters
 * passed at call time with three repositories taken from stored providers. The assisted-factory
 * adapter calls get for each worker it needs. create is the only way to construct this factory,
 * and newInstance builds a worker from values the caller already holds.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;

import dagger.internal.Provider;

public final class CleanUpInvalidCharacterWorker_Factory {
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  /**
   * This provider has the same ProjectRepository type as projectRepositoryProvider but feeds a
   * separate constructor slot. Swapping the two in create or in the constructor would still
   * compile, yet it would wire the wrong repository into the worker.
   */
  private final Provider<ProjectRepository> localProjectRepositoryProvider;

  private CleanUpInvalidCharacterWorker_Factory(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<ProjectRepository> localProjectRepositoryProvider) {
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
    this.localProjectRepositoryProvider = localProjectRepositoryProvider;
  }

  public CleanUpInvalidCharacterWorker get(Context context, WorkerParameters workerParams) {
    // Each of the three providers is queried once per call, in field order. Whether a worker gets
    // fresh or shared repositories depends on the binding behind each provider.
    return newInstance(context, workerParams, projectRepositoryProvider.get(), localCanvasRepositoryProvider.get(), localProjectRepositoryProvider.get());
  }

  public static CleanUpInvalidCharacterWorker_Factory create(
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<ProjectRepository> localProjectRepositoryProvider) {
    return new CleanUpInvalidCharacterWorker_Factory(projectRepositoryProvider, localCanvasRepositoryProvider, localProjectRepositoryProvider);
  }

  /**
   * The argument order mirrors the worker constructor. projectRepository and
   * localProjectRepository have the same type, so only their position tells them apart.
   */
  public static CleanUpInvalidCharacterWorker newInstance(Context context,
      WorkerParameters workerParams, ProjectRepository projectRepository,
      LocalCanvasRepository localCanvasRepository, ProjectRepository localProjectRepository) {
    return new CleanUpInvalidCharacterWorker(context, workerParams, projectRepository, localCanvasRepository, localProjectRepository);
  }
}
