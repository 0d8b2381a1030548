/*
 * Fills the exportRepository field of an ExportPDFSettingsActivity from a Dagger Provider. create
 * wraps the provider. injectMembers asks it for a repository on every call and passes the result
 * to the static injectExportRepository, which callers can also use directly.
 */
package com.bosch.ptmt.cysano.ui;

import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExportPDFSettingsActivity_MembersInjector implements MembersInjector<ExportPDFSettingsActivity> {
  private final Provider<ExportRepository> exportRepositoryProvider;

  private ExportPDFSettingsActivity_MembersInjector(
      Provider<ExportRepository> exportRepositoryProvider) {
    this.exportRepositoryProvider = exportRepositoryProvider;
  }

  public static MembersInjector<ExportPDFSettingsActivity> create(
      Provider<ExportRepository> exportRepositoryProvider) {
    return new ExportPDFSettingsActivity_MembersInjector(exportRepositoryProvider);
  }

  @Override
  public void injectMembers(ExportPDFSettingsActivity instance) {
    injectExportRepository(instance, exportRepositoryProvider.get());
  }

  public static void injectExportRepository(ExportPDFSettingsActivity instance,
      ExportRepository exportRepository) {
    // A plain field write with no null check, so the activity's field must be accessible from this
    // package.
    instance.exportRepository = exportRepository;
  }
}
