/*
 * Fills the exportRepository field of a SettingsRoundingFragment from a Dagger Provider. create
 * wraps the provider. injectMembers asks the provider for an instance on each call and passes it
 * to the static injectExportRepository, which assigns the fragment's field directly.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SettingsRoundingFragment_MembersInjector implements
    MembersInjector<SettingsRoundingFragment> {
  private final Provider<ExportRepository> exportRepositoryProvider;

  private SettingsRoundingFragment_MembersInjector(
      Provider<ExportRepository> exportRepositoryProvider) {
    this.exportRepositoryProvider = exportRepositoryProvider;
  }

  public static MembersInjector<SettingsRoundingFragment> create(
      Provider<ExportRepository> exportRepositoryProvider) {
    return new SettingsRoundingFragment_MembersInjector(exportRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsRoundingFragment instance) {
    injectExportRepository(instance, exportRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, which works only because exportRepository is not private in the
   * fragment.
   */
  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.fragment.SettingsRoundingFragment.exportRepository")
  public static void injectExportRepository(SettingsRoundingFragment instance,
      ExportRepository exportRepository) {
    instance.exportRepository = exportRepository;
  }
}
