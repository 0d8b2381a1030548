/*
 * A Dagger Factory that builds CopyCanvasAction from the note, sketch, local canvas and photo
 * markup repositories plus DuplicateThumbnailPathAction. create() stores the five providers. get()
 * takes one value from each and forwards them through newInstance() to the action's constructor. A
 * new action comes out of every get() call, while sharing of the underlying repositories is left
 * to their provider bindings.
 */
package com.bosch.ptmt.cysano.functionality.canvas;

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.functionality.thumbnail.DuplicateThumbnailPathAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CopyCanvasAction_Factory implements Factory<CopyCanvasAction> {
  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<SketchRepository> sketchRepositoryProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<SolneZaRepository> solneZaRepositoryProvider;

  /**
   * The thumbnail action is injected alongside the repositories and is resolved fresh from this
   * provider on each get().
   */
  private final Provider<DuplicateThumbnailPathAction> duplicateThumbnailPathActionProvider;

  private CopyCanvasAction_Factory(Provider<NoteRepository> noteRepositoryProvider,
      Provider<SketchRepository> sketchRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<DuplicateThumbnailPathAction> duplicateThumbnailPathActionProvider) {
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.sketchRepositoryProvider = sketchRepositoryProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
    this.solneZaRepositoryProvider = solneZaRepositoryProvider;
    this.duplicateThumbnailPathActionProvider = duplicateThumbnailPathActionProvider;
  }

  /**
   * Argument order is note, sketch, local canvas, photo markup, thumbnail action. This matches the
   * constructor but not the order of the imports, so edits must follow the constructor.
   */
  @Override
  public CopyCanvasAction get() {
    return newInstance(noteRepositoryProvider.get(), sketchRepositoryProvider.get(), localCanvasRepositoryProvider.get(), solneZaRepositoryProvider.get(), duplicateThumbnailPathActionProvider.get());
  }

  /**
   * Provider arguments are stored without validation; a null one surfaces only as an exception
   * inside get().
   */
  public static CopyCanvasAction_Factory create(Provider<NoteRepository> noteRepositoryProvider,
      Provider<SketchRepository> sketchRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<DuplicateThumbnailPathAction> duplicateThumbnailPathActionProvider) {
    return new CopyCanvasAction_Factory(noteRepositoryProvider, sketchRepositoryProvider, localCanvasRepositoryProvider, solneZaRepositoryProvider, duplicateThumbnailPathActionProvider);
  }

  /**
   * Because each of the five parameter types differs, the compiler rejects a reordered call, which
   * keeps this factory and the CopyCanvasAction constructor in step.
   */
  public static CopyCanvasAction newInstance(NoteRepository noteRepository,
      SketchRepository sketchRepository, LocalCanvasRepository localCanvasRepository,
      SolneZaRepository solneZaRepository,
      DuplicateThumbnailPathAction duplicateThumbnailPathAction) {
    return new CopyCanvasAction(noteRepository, sketchRepository, localCanvasRepository, solneZaRepository, duplicateThumbnailPathAction);
  }
}
