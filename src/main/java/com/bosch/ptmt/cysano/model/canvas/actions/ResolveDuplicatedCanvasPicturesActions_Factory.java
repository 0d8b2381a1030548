/*
 * Builds ResolveDuplicatedCanvasPicturesActions for Dagger from four dependencies, each held as a
 * Provider. A caller gets the factory through create. Each get call then asks every provider for a
 * value and passes the four results to newInstance, which calls the constructor directly. The
 * factory keeps no state besides its four final providers, and it caches nothing between get
 * calls.
 */
package com.bosch.ptmt.cysano.model.canvas.actions;

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.DeleteDuplicatedPictureFromLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.GetAllDuplicatedPicturesFromLocalDbAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResolveDuplicatedCanvasPicturesActions_Factory implements Factory<ResolveDuplicatedCanvasPicturesActions> {
  /**
   * Read afresh on every get, so whether successive actions objects share one lookup action
   * depends on how this provider is bound, not on this class.
   */
  private final Provider<GetAllDuplicatedPicturesFromLocalDbAction> getAllDuplicatedPicturesFromLocalDbActionProvider;

  private final Provider<DeleteDuplicatedPictureFromLocalDbAction> deletePictureFromLocalDbActionProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<SolneZaRepository> localSolneZaRepositoryProvider;

  /**
   * Private, so create is the only way to obtain a factory; the providers are only stored here and
   * not called, so no dependency is resolved until get runs.
   */
  private ResolveDuplicatedCanvasPicturesActions_Factory(
      Provider<GetAllDuplicatedPicturesFromLocalDbAction> getAllDuplicatedPicturesFromLocalDbActionProvider,
      Provider<DeleteDuplicatedPictureFromLocalDbAction> deletePictureFromLocalDbActionProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<SolneZaRepository> localSolneZaRepositoryProvider) {
    this.getAllDuplicatedPicturesFromLocalDbActionProvider = getAllDuplicatedPicturesFromLocalDbActionProvider;
    this.deletePictureFromLocalDbActionProvider = deletePictureFromLocalDbActionProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
    this.localSolneZaRepositoryProvider = localSolneZaRepositoryProvider;
  }

  @Override
  public ResolveDuplicatedCanvasPicturesActions get() {
    // Providers are called left to right in constructor order; if one of them throws, the later
    // ones are not called, no instance is created and the exception reaches the caller.
    return newInstance(getAllDuplicatedPicturesFromLocalDbActionProvider.get(), deletePictureFromLocalDbActionProvider.get(), localCanvasRepositoryProvider.get(), localSolneZaRepositoryProvider.get());
  }

  public static ResolveDuplicatedCanvasPicturesActions_Factory create(
      Provider<GetAllDuplicatedPicturesFromLocalDbAction> getAllDuplicatedPicturesFromLocalDbActionProvider,
      Provider<DeleteDuplicatedPictureFromLocalDbAction> deletePictureFromLocalDbActionProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<SolneZaRepository> localSolneZaRepositoryProvider) {
    return new ResolveDuplicatedCanvasPicturesActions_Factory(getAllDuplicatedPicturesFromLocalDbActionProvider, deletePictureFromLocalDbActionProvider, localCanvasRepositoryProvider, localSolneZaRepositoryProvider);
  }

  /**
   * Constructs the actions object from dependencies that are already resolved, with no provider
   * involved, for callers that hold the four objects directly; every call yields a new instance.
   */
  public static ResolveDuplicatedCanvasPicturesActions newInstance(
      GetAllDuplicatedPicturesFromLocalDbAction getAllDuplicatedPicturesFromLocalDbAction,
      DeleteDuplicatedPictureFromLocalDbAction deletePictureFromLocalDbAction,
      LocalCanvasRepository localCanvasRepository, SolneZaRepository localSolneZaRepository) {
    return new ResolveDuplicatedCanvasPicturesActions(getAllDuplicatedPicturesFromLocalDbAction, deletePictureFromLocalDbAction, localCanvasRepository, localSolneZaRepository);
  }
}
