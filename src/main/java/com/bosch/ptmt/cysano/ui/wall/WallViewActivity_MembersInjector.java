/*
 * Fills a WallViewActivity's dependencies from nine providers captured when the injector is
 * created. Seven values belong to the AbstractBaseActivity level and are written through that
 * class's own injector helpers. The remaining two, undoManager and textResolver, are assigned
 * directly by the static methods at the end. Every injectMembers call asks each provider again, so
 * whether two activities share an instance depends on how each type is bound.
 */
package com.bosch.ptmt.cysano.ui.wall;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.data.CloudSyncScheduler;
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepository;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity_MembersInjector;
import com.bosch.ptmt.cysano.utils.TextResolver;
import app.util.UndoManager;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WallViewActivity_MembersInjector implements MembersInjector<WallViewActivity> {
  private final Provider<CloudSyncScheduler> cloudSyncSchedulerProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<IMeasurementManager> measurementMgrProvider;

  private final Provider<BluetoothDeviceRepository> deviceRepositoryProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  private final Provider<AppSharedPreference> appPrefsProvider;

  private final Provider<UndoManager> undoManagerProvider;

  private final Provider<TextResolver> textResolverProvider;

  /**
   * Private, so create is the only way in; every parameter has a distinct type, so a misordered
   * argument fails to compile instead of mixing up providers.
   */
  private WallViewActivity_MembersInjector(
      Provider<CloudSyncScheduler> cloudSyncSchedulerProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<IMeasurementManager> measurementMgrProvider,
      Provider<BluetoothDeviceRepository> deviceRepositoryProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider,
      Provider<AppSharedPreference> appPrefsProvider, Provider<UndoManager> undoManagerProvider,
      Provider<TextResolver> textResolverProvider) {
    this.cloudSyncSchedulerProvider = cloudSyncSchedulerProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.measurementMgrProvider = measurementMgrProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.encryptedSharedPreferenceProvider = encryptedSharedPreferenceProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.undoManagerProvider = undoManagerProvider;
    this.textResolverProvider = textResolverProvider;
  }

  /**
   * Builds a new injector on each call; nothing is cached here.
   */
  public static MembersInjector<WallViewActivity> create(
      Provider<CloudSyncScheduler> cloudSyncSchedulerProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<LogRepository> logRepositoryProvider,
      Provider<IMeasurementManager> measurementMgrProvider,
      Provider<BluetoothDeviceRepository> deviceRepositoryProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider,
      Provider<AppSharedPreference> appPrefsProvider, Provider<UndoManager> undoManagerProvider,
      Provider<TextResolver> textResolverProvider) {
    return new WallViewActivity_MembersInjector(cloudSyncSchedulerProvider, interactionRepositoryProvider, logRepositoryProvider, measurementMgrProvider, deviceRepositoryProvider, encryptedSharedPreferenceProvider, appPrefsProvider, undoManagerProvider, textResolverProvider);
  }

  @Override
  public void injectMembers(WallViewActivity instance) {
    // Base-class values are set first, then the two subclass ones; each get runs just before its
    // assignment, so a provider that throws leaves earlier fields filled and later ones untouched.
    AbstractBaseActivity_MembersInjector.injectCloudSyncScheduler(instance, cloudSyncSchedulerProvider.get());
    AbstractBaseActivity_MembersInjector.injectInteractionRepository(instance, interactionRepositoryProvider.get());
    AbstractBaseActivity_MembersInjector.injectLogRepository(instance, logRepositoryProvider.get());
    AbstractBaseActivity_MembersInjector.injectMeasurementMgr(instance, measurementMgrProvider.get());
    AbstractBaseActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    AbstractBaseActivity_MembersInjector.injectEncryptedSharedPreference(instance, encryptedSharedPreferenceProvider.get());
    AbstractBaseActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    injectUndoManager(instance, undoManagerProvider.get());
    injectTextResolver(instance, textResolverProvider.get());
  }

  /**
   * Public and static so a value can be set without a provider; the field is written directly, so
   * it must stay reachable from this package.
   */
  public static void injectUndoManager(WallViewActivity instance, UndoManager undoManager) {
    instance.undoManager = undoManager;
  }

  /**
   * Same pattern as injectUndoManager, for the text resolver.
   */
  public static void injectTextResolver(WallViewActivity instance, TextResolver textResolver) {
    instance.textResolver = textResolver;
  }
}
