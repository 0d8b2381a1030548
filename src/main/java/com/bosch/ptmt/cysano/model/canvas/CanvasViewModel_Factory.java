/*
 * Builds CanvasViewModel instances for Dagger's dependency graph from nine injected providers. Six
 * of them feed the constructor through newInstance. The other three are written straight into
 * fields of the new object afterwards, the same three fields CanvasViewModel_MembersInjector sets.
 * The constructor only stores the providers and get() is the first place any of them is asked for
 * a value, so building the factory resolves no dependency.
 */
package com.bosch.ptmt.cysano.model.canvas;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;

import app.canvas2.CanvasRepositoryImpl;
import com.bosch.ptmt.cysano.feature_manager.FeatureManager;
import app.util.StringResolver;

import dagger.internal.Provider;

/**
 * The providers are the factory's only state, so one factory can serve any number of get() calls.
 */
public final class CanvasViewModel_Factory implements Provider<CanvasViewModel> {
  private final Provider<EncryptedSharedPreference> prefsProvider;

  private final Provider<StringResolver> textResolverProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<CanvasRepositoryImpl> remoteCanvasRepositoryProvider;

  private final Provider<ConnectionLiveData> connectionLiveDataProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  public CanvasViewModel_Factory(
      Provider<EncryptedSharedPreference> prefsProvider,
      Provider<StringResolver> textResolverProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<CanvasRepositoryImpl> remoteCanvasRepositoryProvider,
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider) {
    this.prefsProvider = prefsProvider;
    this.textResolverProvider = textResolverProvider;
    this.appSharedPreferenceProvider = appSharedPreferenceProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.remoteCanvasRepositoryProvider = remoteCanvasRepositoryProvider;
    this.connectionLiveDataProvider = connectionLiveDataProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.cloudDatabaseProvider = cloudDatabaseProvider;
  }

  @Override
  public CanvasViewModel get() {
    // Each call asks every provider for a value, in this argument order, and returns a new view
    // model; whether those values are shared or fresh depends on the providers, not on this
    // method.
    CanvasViewModel instance = newInstance(prefsProvider.get(), textResolverProvider.get(), appSharedPreferenceProvider.get(), noteRepositoryProvider.get(), projectRepositoryProvider.get(), remoteCanvasRepositoryProvider.get());
    // These three assignments run only after the constructor has returned, so code inside the
    // CanvasViewModel constructor cannot rely on connectionLiveData, featureManager or
    // cloudDatabase having been set by this factory.
    instance.connectionLiveData = connectionLiveDataProvider.get();
    instance.featureManager = featureManagerProvider.get();
    instance.cloudDatabase = cloudDatabaseProvider.get();
    return instance;
  }

  /**
   * Static entry point equivalent to calling the constructor; the providers are passed through
   * unchanged and in the same order.
   */
  public static CanvasViewModel_Factory create(Provider<EncryptedSharedPreference> prefsProvider,
      Provider<StringResolver> textResolverProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<CanvasRepositoryImpl> remoteCanvasRepositoryProvider,
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider) {
    return new CanvasViewModel_Factory(prefsProvider, textResolverProvider, appSharedPreferenceProvider, noteRepositoryProvider, projectRepositoryProvider, remoteCanvasRepositoryProvider, connectionLiveDataProvider, featureManagerProvider, cloudDatabaseProvider);
  }

  /**
   * Builds a view model from values that are already resolved but leaves connectionLiveData,
   * featureManager and cloudDatabase untouched, so callers using it directly must set those fields
   * themselves, for example through the members injector.
   */
  public static CanvasViewModel newInstance(EncryptedSharedPreference prefs,
      StringResolver textResolver, AppSharedPreference appSharedPreference,
      NoteRepository noteRepository, ProjectRepository projectRepository,
      CanvasRepositoryImpl remoteCanvasRepository) {
    return new CanvasViewModel(prefs, textResolver, appSharedPreference, noteRepository, projectRepository, remoteCanvasRepository);
  }
}
