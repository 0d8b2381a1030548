/*
 * A Dagger Factory for GetLocalExportModelAction. It holds one ExportRepository provider and, on
 * every get(), builds a new action from that provider's current value.
 */
package com.bosch.ptmt.cysano.functionality;

import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetLocalExportModelAction_Factory implements Factory<GetLocalExportModelAction> {
  private final Provider<ExportRepository> exportRepositoryProvider;

  private GetLocalExportModelAction_Factory(
      Provider<ExportRepository> exportRepositoryProvider) {
    this.exportRepositoryProvider = exportRepositoryProvider;
  }

  @Override
  public GetLocalExportModelAction get() {
    // A new action is built on every call; whether the repository is shared depends on how its
    // provider is bound.
    return newInstance(exportRepositoryProvider.get());
  }

  public static GetLocalExportModelAction_Factory create(
      Provider<ExportRepository> exportRepositoryProvider) {
    return new GetLocalExportModelAction_Factory(exportRepositoryProvider);
  }

  public static GetLocalExportModelAction newInstance(ExportRepository exportRepository) {
    return new GetLocalExportModelAction(exportRepository);
  }
}
