/*
 * Fills the networkMonitor and logRepository fields of a BaseActivity after the object exists,
 * rather than through its constructor. create stores two providers, and each injectMembers call
 * asks each provider for a value and passes it to the matching static setter. Those setters also
 * work alone when only one field needs setting.
 */
package com.bosch.ptmt.cysano.ui.base;

import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.utils.NetworkMonitor;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseActivity_MembersInjector<Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseUiItem> implements MembersInjector<BaseActivity<Binding, VM, IM>> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  /**
   * Private, so create is the only way to obtain an injector.
   */
  private BaseActivity_MembersInjector(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<LogRepository> logRepositoryProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public void injectMembers(BaseActivity<Binding, VM, IM> instance) {
    // Each call asks both providers again; whether that returns a shared or new object depends on
    // the provider.
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectLogRepository(instance, logRepositoryProvider.get());
  }

  public static <Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseUiItem> MembersInjector<BaseActivity<Binding, VM, IM>> create(
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<LogRepository> logRepositoryProvider) {
    return new BaseActivity_MembersInjector<Binding, VM, IM>(networkMonitorProvider, logRepositoryProvider);
  }

  public static <Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseUiItem> void injectNetworkMonitor(
      BaseActivity<Binding, VM, IM> instance, NetworkMonitor networkMonitor) {
    // Assigns the field directly, so it must stay visible within this package.
    instance.networkMonitor = networkMonitor;
  }

  public static <Binding extends ViewDataBinding, VM extends BaseViewModel, IM extends BaseUiItem> void injectLogRepository(
      BaseActivity<Binding, VM, IM> instance, LogRepository logRepository) {
    instance.logRepository = logRepository;
  }
}
