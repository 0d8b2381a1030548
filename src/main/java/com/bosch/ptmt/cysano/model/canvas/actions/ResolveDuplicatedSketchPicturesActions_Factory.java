/*
 * Builds ResolveDuplicatedSketchPicturesActions for Dagger from eight dependencies: the two
 * duplicated-picture log actions and six repositories covering projects, canvases, photo markup,
 * sketches, walls and universal wall objects. Each dependency is held as a Provider and resolved
 * only when get runs. The path is create, then get, then newInstance, then the constructor. The
 * same parameter order is kept at every step, with the project repository second, between the
 * lookup and delete actions. The factory keeps only its final provider fields and builds a new
 * actions object on every get.
 */
package com.bosch.ptmt.cysano.model.canvas.actions;

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository;
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.DeleteDuplicatedPictureFromLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.GetAllDuplicatedPicturesFromLocalDbAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResolveDuplicatedSketchPicturesActions_Factory implements Factory<ResolveDuplicatedSketchPicturesActions> {
  private final Provider<GetAllDuplicatedPicturesFromLocalDbAction> getAllDuplicatedPicturesFromLocalDbActionProvider;

  /**
   * Kept in second place to match the constructor's parameter order, not grouped with the other
   * repositories.
   */
  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<DeleteDuplicatedPictureFromLocalDbAction> deletePictureFromLocalDbActionProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<SolneZaRepository> localSolneZaRepositoryProvider;

  /**
   * This and the two following providers are only asked for values inside get, so wiring problems
   * in the sketch, wall or universal wall object bindings surface there, not when the factory is
   * created.
   */
  private final Provider<SketchRepository> sketchRepositoryProvider;

  private final Provider<WallRepository> wallRepositoryProvider;

  private final Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider;

  /**
   * Private, so factories come only from create; storing the eight providers performs no lookups
   * and cannot fail on account of a dependency.
   */
  private ResolveDuplicatedSketchPicturesActions_Factory(
      Provider<GetAllDuplicatedPicturesFromLocalDbAction> getAllDuplicatedPicturesFromLocalDbActionProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<DeleteDuplicatedPictureFromLocalDbAction> deletePictureFromLocalDbActionProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<SolneZaRepository> localSolneZaRepositoryProvider,
      Provider<SketchRepository> sketchRepositoryProvider,
      Provider<WallRepository> wallRepositoryProvider,
      Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider) {
    this.getAllDuplicatedPicturesFromLocalDbActionProvider = getAllDuplicatedPicturesFromLocalDbActionProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.deletePictureFromLocalDbActionProvider = deletePictureFromLocalDbActionProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
    this.localSolneZaRepositoryProvider = localSolneZaRepositoryProvider;
    this.sketchRepositoryProvider = sketchRepositoryProvider;
    this.wallRepositoryProvider = wallRepositoryProvider;
    this.universalWallObjectRepositoryProvider = universalWallObjectRepositoryProvider;
  }

  @Override
  public ResolveDuplicatedSketchPicturesActions get() {
    // Evaluates all eight providers in declaration order before any construction; if one throws,
    // the remaining providers are skipped and no ResolveDuplicatedSketchPicturesActions is built.
    // Calling get twice asks every provider twice.
    return newInstance(getAllDuplicatedPicturesFromLocalDbActionProvider.get(), projectRepositoryProvider.get(), deletePictureFromLocalDbActionProvider.get(), localCanvasRepositoryProvider.get(), localSolneZaRepositoryProvider.get(), sketchRepositoryProvider.get(), wallRepositoryProvider.get(), universalWallObjectRepositoryProvider.get());
  }

  /**
   * Wraps the given providers without checking them, so an unusable provider shows up only when
   * get is first called.
   */
  public static ResolveDuplicatedSketchPicturesActions_Factory create(
      Provider<GetAllDuplicatedPicturesFromLocalDbAction> getAllDuplicatedPicturesFromLocalDbActionProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<DeleteDuplicatedPictureFromLocalDbAction> deletePictureFromLocalDbActionProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<SolneZaRepository> localSolneZaRepositoryProvider,
      Provider<SketchRepository> sketchRepositoryProvider,
      Provider<WallRepository> wallRepositoryProvider,
      Provider<UniversalWallObjectRepository> universalWallObjectRepositoryProvider) {
    return new ResolveDuplicatedSketchPicturesActions_Factory(getAllDuplicatedPicturesFromLocalDbActionProvider, projectRepositoryProvider, deletePictureFromLocalDbActionProvider, localCanvasRepositoryProvider, localSolneZaRepositoryProvider, sketchRepositoryProvider, wallRepositoryProvider, universalWallObjectRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold all eight dependencies; get also goes
   * through this method, so anything added to the constructor call here applies to both paths.
   */
  public static ResolveDuplicatedSketchPicturesActions newInstance(
      GetAllDuplicatedPicturesFromLocalDbAction getAllDuplicatedPicturesFromLocalDbAction,
      ProjectRepository projectRepository,
      DeleteDuplicatedPictureFromLocalDbAction deletePictureFromLocalDbAction,
      LocalCanvasRepository localCanvasRepository, SolneZaRepository localSolneZaRepository,
      SketchRepository sketchRepository, WallRepository wallRepository,
      UniversalWallObjectRepository universalWallObjectRepository) {
    return new ResolveDuplicatedSketchPicturesActions(getAllDuplicatedPicturesFromLocalDbAction, projectRepository, deletePictureFromLocalDbAction, localCanvasRepository, localSolneZaRepository, sketchRepository, wallRepository, universalWallObjectRepository);
  }
}
