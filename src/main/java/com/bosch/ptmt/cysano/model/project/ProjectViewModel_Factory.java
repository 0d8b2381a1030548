/*
 * Builds ProjectViewModel instances for Dagger. Only the providers are kept at construction; each
 * get call asks them for values at that moment. The four repository and preference values go to
 * the constructor through newInstance. Connection live data, feature manager and cloud database
 * are then assigned to fields, in the same order as ProjectViewModel_MembersInjector. Whether two
 * get calls share dependencies depends on how each provider is scoped.
 */
package com.bosch.ptmt.cysano.model.project;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;

import com.bosch.ptmt.cysano.feature_manager.FeatureManager;

import app.canvas2.CanvasRepositoryImpl;

import dagger.internal.Provider;

public final class ProjectViewModel_Factory implements Provider<ProjectViewModel> {
  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<CanvasRepositoryImpl> canvasRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ConnectionLiveData> connectionLiveDataProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  public ProjectViewModel_Factory(Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<CanvasRepositoryImpl> canvasRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider) {
    this.appSharedPreferenceProvider = appSharedPreferenceProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.canvasRepositoryProvider = canvasRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.connectionLiveDataProvider = connectionLiveDataProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.cloudDatabaseProvider = cloudDatabaseProvider;
  }

  @Override
  public ProjectViewModel get() {
    // The constructor runs before any field is set, so the constructor cannot rely on
    // connectionLiveData, featureManager or cloudDatabase.
    ProjectViewModel instance = newInstance(appSharedPreferenceProvider.get(), noteRepositoryProvider.get(), canvasRepositoryProvider.get(), projectRepositoryProvider.get());
    // Direct assignment needs these fields visible from this package.
    instance.connectionLiveData = connectionLiveDataProvider.get();
    instance.featureManager = featureManagerProvider.get();
    instance.cloudDatabase = cloudDatabaseProvider.get();
    return instance;
  }

  /**
   * Static entry point that only wraps the seven providers; nothing is resolved until get is
   * called.
   */
  public static ProjectViewModel_Factory create(
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<CanvasRepositoryImpl> canvasRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider) {
    return new ProjectViewModel_Factory(appSharedPreferenceProvider, noteRepositoryProvider, canvasRepositoryProvider, projectRepositoryProvider, connectionLiveDataProvider, featureManagerProvider, cloudDatabaseProvider);
  }

  /**
   * Constructs with already-resolved values and leaves the three injected fields unset.
   */
  public static ProjectViewModel newInstance(AppSharedPreference appSharedPreference,
      NoteRepository noteRepository, CanvasRepositoryImpl canvasRepository,
      ProjectRepository projectRepository) {
    return new ProjectViewModel(appSharedPreference, noteRepository, canvasRepository, projectRepository);
  }
}
