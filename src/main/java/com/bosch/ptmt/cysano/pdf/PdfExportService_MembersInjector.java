/*
 * Fills the dependency fields of a PdfExportService through Dagger's MembersInjector contract. It
 * keeps one Provider per dependency, and injectMembers asks each provider for a value and assigns
 * it to the matching field of the service. The static inject methods each write a single field and
 * can also be called on their own. The expected sequence is create, then injectMembers on a
 * service instance before that service reads any of these fields.
 */
package com.bosch.ptmt.cysano.pdf;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Declared final and built only through create, so every injector holds exactly the ten providers
 * passed there.
 */
public final class PdfExportService_MembersInjector implements MembersInjector<PdfExportService> {
  /**
   * Providers are stored rather than values, so each call to injectMembers calls get again;
   * whether that returns the same object each time depends on how the provider is bound.
   */
  private final Provider<EncryptedSharedPreference> preferenceProvider;

  private final Provider<ProjectRepository> localProjectRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<SketchRepository> sketchRepositoryProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<SolneZaRepository> solneZaRepositoryProvider;

  private final Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<ExportRepository> exportRepositoryProvider;

  /**
   * Private, so instances can only be created through the static create method.
   */
  private PdfExportService_MembersInjector(
      Provider<EncryptedSharedPreference> preferenceProvider,
      Provider<ProjectRepository> localProjectRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<SketchRepository> sketchRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<ExportRepository> exportRepositoryProvider) {
    this.preferenceProvider = preferenceProvider;
    this.localProjectRepositoryProvider = localProjectRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.sketchRepositoryProvider = sketchRepositoryProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.solneZaRepositoryProvider = solneZaRepositoryProvider;
    this.saveLogToLocalDbActionProvider = saveLogToLocalDbActionProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.exportRepositoryProvider = exportRepositoryProvider;
  }

  /**
   * Assigns fields in a fixed order, and each provider's get runs right before its own assignment.
   * A null instance therefore fails with a NullPointerException at the first assignment, after
   * preferenceProvider.get has already run. A provider that throws leaves the fields listed after
   * it unset.
   */
  @Override
  public void injectMembers(PdfExportService instance) {
    injectPreference(instance, preferenceProvider.get());
    injectLocalProjectRepository(instance, localProjectRepositoryProvider.get());
    injectInteractionRepository(instance, interactionRepositoryProvider.get());
    injectSketchRepository(instance, sketchRepositoryProvider.get());
    injectLocalCanvasRepository(instance, localCanvasRepositoryProvider.get());
    injectNoteRepository(instance, noteRepositoryProvider.get());
    injectSolneZaRepository(instance, solneZaRepositoryProvider.get());
    injectSaveLogToLocalDbAction(instance, saveLogToLocalDbActionProvider.get());
    injectLogRepository(instance, logRepositoryProvider.get());
    injectExportRepository(instance, exportRepositoryProvider.get());
  }

  /**
   * Parameters follow the same order as the constructor. Because every provider has a distinct
   * type, a swapped argument is rejected at compile time rather than injecting the wrong
   * dependency.
   */
  public static MembersInjector<PdfExportService> create(
      Provider<EncryptedSharedPreference> preferenceProvider,
      Provider<ProjectRepository> localProjectRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<SketchRepository> sketchRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<ExportRepository> exportRepositoryProvider) {
    return new PdfExportService_MembersInjector(preferenceProvider, localProjectRepositoryProvider, interactionRepositoryProvider, sketchRepositoryProvider, localCanvasRepositoryProvider, noteRepositoryProvider, solneZaRepositoryProvider, saveLogToLocalDbActionProvider, logRepositoryProvider, exportRepositoryProvider);
  }

  /**
   * Writes the field directly, with no accessor and no null check. The field in PdfExportService
   * must be visible from this package for the assignment to compile.
   */
  public static void injectPreference(PdfExportService instance,
      EncryptedSharedPreference preference) {
    instance.preference = preference;
  }

  public static void injectLocalProjectRepository(PdfExportService instance,
      ProjectRepository localProjectRepository) {
    instance.localProjectRepository = localProjectRepository;
  }

  public static void injectInteractionRepository(PdfExportService instance,
      InteractionRepository interactionRepository) {
    instance.interactionRepository = interactionRepository;
  }

  public static void injectSketchRepository(PdfExportService instance,
      SketchRepository sketchRepository) {
    instance.sketchRepository = sketchRepository;
  }

  public static void injectLocalCanvasRepository(PdfExportService instance,
      LocalCanvasRepository localCanvasRepository) {
    instance.localCanvasRepository = localCanvasRepository;
  }

  public static void injectNoteRepository(PdfExportService instance,
      NoteRepository noteRepository) {
    instance.noteRepository = noteRepository;
  }

  public static void injectSolneZaRepository(PdfExportService instance,
      SolneZaRepository solneZaRepository) {
    instance.solneZaRepository = solneZaRepository;
  }

  public static void injectSaveLogToLocalDbAction(PdfExportService instance,
      SaveLogToLocalDbAction saveLogToLocalDbAction) {
    instance.saveLogToLocalDbAction = saveLogToLocalDbAction;
  }

  /**
   * Has the same shape as the other inject helpers, and calling it again overwrites the field with
   * the new value.
   */
  public static void injectLogRepository(PdfExportService instance, LogRepository logRepository) {
    instance.logRepository = logRepository;
  }

  /**
   * Last in the injectMembers order, so this field is set only after all nine earlier providers
   * have succeeded.
   */
  public static void injectExportRepository(PdfExportService instance,
      ExportRepository exportRepository) {
    instance.exportRepository = exportRepository;
  }
}
