/*
 * Fills the @Inject fields of AbstractBaseActivity (in the form Dagger generates): the injector of
 * each concrete screen calls the static helpers, which can write the package-private fields.
 */
package com.bosch.ptmt.cysano.ui.activity;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.data.CloudSyncScheduler;
import com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractBaseActivity_MembersInjector implements MembersInjector<AbstractBaseActivity> {
  // One provider per injected field. No provider is asked for a value until injectMembers runs, so
  // the binding's scope decides whether separate activities receive the same object.
  private final Provider<LogRepository> logRepositoryProvider;

  private final Provider<BluetoothDeviceRepository> deviceRepositoryProvider;

  private final Provider<IMeasurementManager> measurementMgrProvider;

  private final Provider<CloudSyncScheduler> cloudSyncSchedulerProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<SolneZaRepository> solneZaRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  private final Provider<AppSharedPreference> appPrefsProvider;

  // Private, so instances come only from create, which passes the nine providers through in the
  // same order.
  private AbstractBaseActivity_MembersInjector(Provider<LogRepository> logRepositoryProvider,
      Provider<BluetoothDeviceRepository> deviceRepositoryProvider,
      Provider<IMeasurementManager> measurementMgrProvider,
      Provider<CloudSyncScheduler> cloudSyncSchedulerProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider,
      Provider<AppSharedPreference> appPrefsProvider) {
    // The providers are only stored here; nothing is resolved at construction time.
    this.logRepositoryProvider = logRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.measurementMgrProvider = measurementMgrProvider;
    this.cloudSyncSchedulerProvider = cloudSyncSchedulerProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.solneZaRepositoryProvider = solneZaRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.encryptedSharedPreferenceProvider = encryptedSharedPreferenceProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  // Writes all nine fields in a fixed order and calls get() on each provider once per call.
  // Calling it again on the same activity replaces every field with whatever the providers return
  // then. If a provider throws, the fields before it stay set and the later ones keep their old
  // values.
  @Override
  public void injectMembers(AbstractBaseActivity instance) {
    injectLogRepository(instance, logRepositoryProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectMeasurementMgr(instance, measurementMgrProvider.get());
    injectCloudSyncScheduler(instance, cloudSyncSchedulerProvider.get());
    injectNoteRepository(instance, noteRepositoryProvider.get());
    injectSolneZaRepository(instance, solneZaRepositoryProvider.get());
    injectInteractionRepository(instance, interactionRepositoryProvider.get());
    injectEncryptedSharedPreference(instance, encryptedSharedPreferenceProvider.get());
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  // Every parameter has a different Provider type, so swapping two arguments fails to compile
  // rather than putting one dependency into another field.
  public static MembersInjector<AbstractBaseActivity> create(
      Provider<LogRepository> logRepositoryProvider,
      Provider<BluetoothDeviceRepository> deviceRepositoryProvider,
      Provider<IMeasurementManager> measurementMgrProvider,
      Provider<CloudSyncScheduler> cloudSyncSchedulerProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider,
      Provider<AppSharedPreference> appPrefsProvider) {
    return new AbstractBaseActivity_MembersInjector(logRepositoryProvider, deviceRepositoryProvider, measurementMgrProvider, cloudSyncSchedulerProvider, noteRepositoryProvider, solneZaRepositoryProvider, interactionRepositoryProvider, encryptedSharedPreferenceProvider, appPrefsProvider);
  }

  // The signature string names the field this helper fills. Being static and taking the activity
  // as an argument, it can be called for a single field without an injector instance.
  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity.logRepository")
  public static void injectLogRepository(AbstractBaseActivity instance, LogRepository logRepository) {
    // A direct field write with no check, so whatever the provider returned, null included, is
    // stored.
    instance.logRepository = logRepository;
  }

  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity.deviceRepository")
  public static void injectDeviceRepository(AbstractBaseActivity instance,
      BluetoothDeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity.measurementMgr")
  public static void injectMeasurementMgr(AbstractBaseActivity instance,
      IMeasurementManager measurementMgr) {
    instance.measurementMgr = measurementMgr;
  }

  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity.cloudSyncScheduler")
  public static void injectCloudSyncScheduler(AbstractBaseActivity instance,
      CloudSyncScheduler cloudSyncScheduler) {
    // Same pattern as the helpers above. The field must stay reachable from this package for the
    // assignment to compile.
    instance.cloudSyncScheduler = cloudSyncScheduler;
  }

  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity.noteRepository")
  public static void injectNoteRepository(AbstractBaseActivity instance,
      NoteRepository noteRepository) {
    instance.noteRepository = noteRepository;
  }

  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity.solneZaRepository")
  public static void injectSolneZaRepository(AbstractBaseActivity instance,
      SolneZaRepository solneZaRepository) {
    instance.solneZaRepository = solneZaRepository;
  }

  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity.interactionRepository")
  public static void injectInteractionRepository(AbstractBaseActivity instance,
      InteractionRepository interactionRepository) {
    instance.interactionRepository = interactionRepository;
  }

  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity.encryptedSharedPreference")
  public static void injectEncryptedSharedPreference(AbstractBaseActivity instance,
      EncryptedSharedPreference encryptedSharedPreference) {
    // The encrypted and the plain preferences are separate fields fed by separate providers.
    // Filling one does not fill the other.
    instance.encryptedSharedPreference = encryptedSharedPreference;
  }

  @InjectedFieldSignature("com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity.appPrefs")
  public static void injectAppPrefs(AbstractBaseActivity instance, AppSharedPreference appPrefs) {
    // The last of the nine writes that injectMembers performs.
    instance.appPrefs = appPrefs;
  }
}
