/*
 * A Dagger Factory that builds ConvertCloudCanvasToLocalAction from five dependencies. Three are
 * cloud-to-local sync actions, for canvas notes, photo markups and sketches, and two are
 * repositories, for local canvases and projects. create() keeps the five providers. Each get()
 * pulls one value from every provider and hands them to newInstance(), which calls the action's
 * constructor in the same fixed order. The factory itself caches nothing.
 */
package com.bosch.ptmt.cysano.functionality.canvas;

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.functionality.note.CanvasNotesCloudToLocalSyncAction;
import com.bosch.ptmt.cysano.functionality.solneZa.CanvasSolneZaCloudToLocalSyncAction;
import com.bosch.ptmt.cysano.functionality.sketch.CanvasSketchCloudToLocalSyncAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConvertCloudCanvasToLocalAction_Factory implements Factory<ConvertCloudCanvasToLocalAction> {
  private final Provider<CanvasNotesCloudToLocalSyncAction> canvasNotesCloudToLocalSyncActionProvider;

  private final Provider<CanvasSolneZaCloudToLocalSyncAction> canvasSolneZaCloudToLocalSyncActionProvider;

  private final Provider<CanvasSketchCloudToLocalSyncAction> canvasSketchCloudToLocalSyncActionProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  /**
   * Typed as ProjectRepository; the "local" prefix comes only from the parameter name used by the
   * action's constructor.
   */
  private final Provider<ProjectRepository> localProjectRepositoryProvider;

  /**
   * Private, so instances come only from create(); the providers are stored unchecked, so a null
   * provider fails on the first get(), not here.
   */
  private ConvertCloudCanvasToLocalAction_Factory(
      Provider<CanvasNotesCloudToLocalSyncAction> canvasNotesCloudToLocalSyncActionProvider,
      Provider<CanvasSolneZaCloudToLocalSyncAction> canvasSolneZaCloudToLocalSyncActionProvider,
      Provider<CanvasSketchCloudToLocalSyncAction> canvasSketchCloudToLocalSyncActionProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<ProjectRepository> localProjectRepositoryProvider) {
    this.canvasNotesCloudToLocalSyncActionProvider = canvasNotesCloudToLocalSyncActionProvider;
    this.canvasSolneZaCloudToLocalSyncActionProvider = canvasSolneZaCloudToLocalSyncActionProvider;
    this.canvasSketchCloudToLocalSyncActionProvider = canvasSketchCloudToLocalSyncActionProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
    this.localProjectRepositoryProvider = localProjectRepositoryProvider;
  }

  /**
   * Queries the providers in order: notes, photo markup, sketch, canvas repository, project
   * repository. An exception from any one of them stops construction, and the remaining providers
   * are not queried.
   */
  @Override
  public ConvertCloudCanvasToLocalAction get() {
    return newInstance(canvasNotesCloudToLocalSyncActionProvider.get(), canvasSolneZaCloudToLocalSyncActionProvider.get(), canvasSketchCloudToLocalSyncActionProvider.get(), localCanvasRepositoryProvider.get(), localProjectRepositoryProvider.get());
  }

  /**
   * Returns a fresh factory on every call, unlike the dependency-free factories, because each one
   * holds its own set of providers.
   */
  public static ConvertCloudCanvasToLocalAction_Factory create(
      Provider<CanvasNotesCloudToLocalSyncAction> canvasNotesCloudToLocalSyncActionProvider,
      Provider<CanvasSolneZaCloudToLocalSyncAction> canvasSolneZaCloudToLocalSyncActionProvider,
      Provider<CanvasSketchCloudToLocalSyncAction> canvasSketchCloudToLocalSyncActionProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<ProjectRepository> localProjectRepositoryProvider) {
    return new ConvertCloudCanvasToLocalAction_Factory(canvasNotesCloudToLocalSyncActionProvider, canvasSolneZaCloudToLocalSyncActionProvider, canvasSketchCloudToLocalSyncActionProvider, localCanvasRepositoryProvider, localProjectRepositoryProvider);
  }

  /**
   * Lets callers build the action from existing objects without providers. Every parameter has a
   * distinct type, so passing arguments in the wrong order fails to compile instead of mis-wiring
   * the action.
   */
  public static ConvertCloudCanvasToLocalAction newInstance(
      CanvasNotesCloudToLocalSyncAction canvasNotesCloudToLocalSyncAction,
      CanvasSolneZaCloudToLocalSyncAction canvasSolneZaCloudToLocalSyncAction,
      CanvasSketchCloudToLocalSyncAction canvasSketchCloudToLocalSyncAction,
      LocalCanvasRepository localCanvasRepository, ProjectRepository localProjectRepository) {
    return new ConvertCloudCanvasToLocalAction(canvasNotesCloudToLocalSyncAction, canvasSolneZaCloudToLocalSyncAction, canvasSketchCloudToLocalSyncAction, localCanvasRepository, localProjectRepository);
  }
}
