/*
 * Supplies DevelopmentMonthlyKPIFragment with its InteractionRepository and DispatcherProvider.
 * create captures the two providers, and injectMembers takes one value from each and assigns it to
 * the matching fragment field through the static inject methods, repository first.
 */
package com.bosch.ptmt.cysano.ui.fragment.development;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class DevelopmentMonthlyKPIFragment_MembersInjector implements MembersInjector<DevelopmentMonthlyKPIFragment> {
  private final Provider<InteractionRepository> interactionRepositoryProvider;

  /**
   * Holds the Provider that yields the DispatcherProvider instance; despite its name it is not
   * itself the injected value.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private DevelopmentMonthlyKPIFragment_MembersInjector(
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(DevelopmentMonthlyKPIFragment instance) {
    injectInteractionRepository(instance, interactionRepositoryProvider.get());
    // Both values are fetched at injection time, and the fragment gets whatever instance each
    // provider's scope yields.
    injectDispatcherProvider(instance, dispatcherProvider.get());
  }

  public static MembersInjector<DevelopmentMonthlyKPIFragment> create(
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new DevelopmentMonthlyKPIFragment_MembersInjector(interactionRepositoryProvider, dispatcherProvider);
  }

  /**
   * Writes the field directly, so the fragment's interactionRepository must stay visible within
   * this package; the annotation names the field it fills.
   */
  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMonthlyKPIFragment.interactionRepository")
  public static void injectInteractionRepository(DevelopmentMonthlyKPIFragment instance,
      InteractionRepository interactionRepository) {
    instance.interactionRepository = interactionRepository;
  }

  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMonthlyKPIFragment.dispatcherProvider")
  public static void injectDispatcherProvider(DevelopmentMonthlyKPIFragment instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }
}
