package com.bosch.ptmt.cysano.app;

import androidx.hilt.work.HiltWorkerFactory;

import com.bosch.ptmt.cloudconnectionhandler.connection.GetAppEnvironmentAction;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorkerScheduler;
import com.bosch.ptmt.cysano.data.repository.app.AppRepository;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository;
import com.bosch.ptmt.cysano.data.repository.user.UserRepository;
import com.bosch.ptmt.cysano.functionality.upgrade.UpdateEntitiesSyncStatusOnAppUpgrade;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Measr_MembersInjector implements MembersInjector<Measr> {
  private final Provider<IMeasurementManager> measurementMgrProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<PeriodicCloudSyncWorkerScheduler> periodicCloudSyncWorkerSchedulerProvider;

  private final Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<AppSharedPreference> appPrefsProvider;

  private final Provider<GetAppEnvironmentAction> getAppEnvironmentActionProvider;

  private final Provider<UpdateEntitiesSyncStatusOnAppUpgrade> onAppUpgradeActionProvider;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  private final Provider<MeasurementGroupRepository> measurementGroupRepositoryProvider;

  private final Provider<GlobalEventTracker> globalEventTrackerProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private Measr_MembersInjector(Provider<IMeasurementManager> measurementMgrProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<PeriodicCloudSyncWorkerScheduler> periodicCloudSyncWorkerSchedulerProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<AppSharedPreference> appPrefsProvider,
      Provider<GetAppEnvironmentAction> getAppEnvironmentActionProvider,
      Provider<UpdateEntitiesSyncStatusOnAppUpgrade> onAppUpgradeActionProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<MeasurementGroupRepository> measurementGroupRepositoryProvider,
      Provider<GlobalEventTracker> globalEventTrackerProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    this.measurementMgrProvider = measurementMgrProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.periodicCloudSyncWorkerSchedulerProvider = periodicCloudSyncWorkerSchedulerProvider;
    this.saveLogToLocalDbActionProvider = saveLogToLocalDbActionProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.getAppEnvironmentActionProvider = getAppEnvironmentActionProvider;
    this.onAppUpgradeActionProvider = onAppUpgradeActionProvider;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
    this.measurementGroupRepositoryProvider = measurementGroupRepositoryProvider;
    this.globalEventTrackerProvider = globalEventTrackerProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  @Override
  public void injectMembers(Measr instance) {
    injectMeasurementMgr(instance, measurementMgrProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectPeriodicCloudSyncWorkerScheduler(instance, periodicCloudSyncWorkerSchedulerProvider.get());
    injectSaveLogToLocalDbAction(instance, saveLogToLocalDbActionProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
    injectGetAppEnvironmentAction(instance, getAppEnvironmentActionProvider.get());
    injectOnAppUpgradeAction(instance, onAppUpgradeActionProvider.get());
    injectMeasurementRepository(instance, measurementRepositoryProvider.get());
    injectMeasurementGroupRepository(instance, measurementGroupRepositoryProvider.get());
    injectGlobalEventTracker(instance, globalEventTrackerProvider.get());
    injectBuildConfigWrapper(instance, buildConfigWrapperProvider.get());
  }

  public static MembersInjector<Measr> create(
      Provider<IMeasurementManager> measurementMgrProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<PeriodicCloudSyncWorkerScheduler> periodicCloudSyncWorkerSchedulerProvider,
      Provider<SaveLogToLocalDbAction> saveLogToLocalDbActionProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<AppSharedPreference> appPrefsProvider,
      Provider<GetAppEnvironmentAction> getAppEnvironmentActionProvider,
      Provider<UpdateEntitiesSyncStatusOnAppUpgrade> onAppUpgradeActionProvider,
      Provider<MeasurementRepository> measurementRepositoryProvider,
      Provider<MeasurementGroupRepository> measurementGroupRepositoryProvider,
      Provider<GlobalEventTracker> globalEventTrackerProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    return new Measr_MembersInjector(measurementMgrProvider, workerFactoryProvider, periodicCloudSyncWorkerSchedulerProvider, saveLogToLocalDbActionProvider, userRepositoryProvider, appRepositoryProvider, appPrefsProvider, getAppEnvironmentActionProvider, onAppUpgradeActionProvider, measurementRepositoryProvider, measurementGroupRepositoryProvider, globalEventTrackerProvider, buildConfigWrapperProvider);
  }

  public static void injectMeasurementMgr(Measr instance, IMeasurementManager measurementMgr) {
    instance.measurementMgr = measurementMgr;
  }

  public static void injectWorkerFactory(Measr instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectPeriodicCloudSyncWorkerScheduler(Measr instance,
      PeriodicCloudSyncWorkerScheduler periodicCloudSyncWorkerScheduler) {
    instance.periodicCloudSyncWorkerScheduler = periodicCloudSyncWorkerScheduler;
  }

  public static void injectSaveLogToLocalDbAction(Measr instance,
      SaveLogToLocalDbAction saveLogToLocalDbAction) {
    instance.saveLogToLocalDbAction = saveLogToLocalDbAction;
  }

  public static void injectUserRepository(Measr instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAppRepository(Measr instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectAppPrefs(Measr instance, AppSharedPreference appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectGetAppEnvironmentAction(Measr instance,
      GetAppEnvironmentAction getAppEnvironmentAction) {
    instance.getAppEnvironmentAction = getAppEnvironmentAction;
  }

  public static void injectOnAppUpgradeAction(Measr instance,
      UpdateEntitiesSyncStatusOnAppUpgrade onAppUpgradeAction) {
    instance.onAppUpgradeAction = onAppUpgradeAction;
  }

  public static void injectMeasurementRepository(Measr instance,
      MeasurementRepository measurementRepository) {
    instance.measurementRepository = measurementRepository;
  }

  public static void injectMeasurementGroupRepository(Measr instance,
      MeasurementGroupRepository measurementGroupRepository) {
    instance.measurementGroupRepository = measurementGroupRepository;
  }

  public static void injectGlobalEventTracker(Measr instance, GlobalEventTracker globalEventTracker) {
    instance.globalEventTracker = globalEventTracker;
  }

  public static void injectBuildConfigWrapper(Measr instance, BuildConfigWrapper buildConfigWrapper) {
    instance.buildConfigWrapper = buildConfigWrapper;
  }
}
