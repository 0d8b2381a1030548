/*
 * Injects the fragment's two dependencies by pulling an instance from each stored Provider and
 * writing it straight into the matching fragment field. The static create method builds the
 * injector from the two providers. injectMembers then performs both assignments in a fixed order,
 * and the static per-field methods let either assignment be done on its own.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import com.bosch.ptmt.cysano.functionality.thumbnail.GenerateThumbnailForEntityAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PdfExportViewFragment_MembersInjector implements MembersInjector<PdfExportViewFragment> {
  private final Provider<GenerateThumbnailForEntityAction> generateThumbnailForEntityActionProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private PdfExportViewFragment_MembersInjector(
      Provider<GenerateThumbnailForEntityAction> generateThumbnailForEntityActionProvider,
      Provider<LogRepository> logRepositoryProvider) {
    this.generateThumbnailForEntityActionProvider = generateThumbnailForEntityActionProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  /**
   * Calls get() on each provider at every injection, so whether the fragment receives a shared or
   * a fresh instance depends on how each provider was bound.
   */
  public void injectMembers(PdfExportViewFragment instance) {
    injectGenerateThumbnailForEntityAction(instance, generateThumbnailForEntityActionProvider.get());
    injectLogRepository(instance, logRepositoryProvider.get());
  }

  public static MembersInjector<PdfExportViewFragment> create(
      Provider<GenerateThumbnailForEntityAction> generateThumbnailForEntityActionProvider,
      Provider<LogRepository> logRepositoryProvider) {
    return new PdfExportViewFragment_MembersInjector(generateThumbnailForEntityActionProvider, logRepositoryProvider);
  }

  public static void injectGenerateThumbnailForEntityAction(PdfExportViewFragment instance,
      GenerateThumbnailForEntityAction generateThumbnailForEntityAction) {
    instance.generateThumbnailForEntityAction = generateThumbnailForEntityAction;
  }

  public static void injectLogRepository(PdfExportViewFragment instance, LogRepository logRepository) {
    instance.logRepository = logRepository;
  }
}
