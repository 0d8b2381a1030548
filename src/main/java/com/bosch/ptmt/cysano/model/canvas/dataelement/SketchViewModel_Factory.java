/*
 * Produces SketchViewModel instances for Dagger from nine providers. The first six, from encrypted
 * preferences through the app repository, are passed to the constructor via newInstance.
 * connectionLiveData, featureManager and cloudDatabase are then assigned directly on the finished
 * object, matching what SketchViewModel_MembersInjector does. Nothing is requested from any
 * provider until get() is called.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.data.repository.app.AppRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;

import com.bosch.ptmt.cysano.feature_manager.FeatureManager;

import dagger.internal.Provider;

/**
 * The final providers are the only state, so the factory may be reused for many get() calls.
 */
public final class SketchViewModel_Factory implements Provider<SketchViewModel> {
  private final Provider<EncryptedSharedPreference> prefsProvider;

  private final Provider<ObjectDimensionRepository> objectDimensionRepositoryProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  private final Provider<SolneZaRepository> solneZaRepositoryProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<ConnectionLiveData> connectionLiveDataProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  /**
   * Storing the providers is the only work done here; none of them is called yet, so a missing
   * dependency would not surface at this point.
   */
  public SketchViewModel_Factory(Provider<EncryptedSharedPreference> prefsProvider,
      Provider<ObjectDimensionRepository> objectDimensionRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider) {
    this.prefsProvider = prefsProvider;
    this.objectDimensionRepositoryProvider = objectDimensionRepositoryProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.solneZaRepositoryProvider = solneZaRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.connectionLiveDataProvider = connectionLiveDataProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.cloudDatabaseProvider = cloudDatabaseProvider;
  }

  @Override
  public SketchViewModel get() {
    // Every call resolves all six constructor dependencies in the listed order and constructs a
    // separate SketchViewModel; scoping or reuse of the dependency objects is up to the providers.
    SketchViewModel instance = newInstance(prefsProvider.get(), objectDimensionRepositoryProvider.get(), noteRepositoryProvider.get(), solneZaRepositoryProvider.get(), projectRepositoryProvider.get(), appRepositoryProvider.get());
    // Field assignment follows construction, so while the SketchViewModel constructor runs these
    // three fields have not yet been given the provided values.
    instance.connectionLiveData = connectionLiveDataProvider.get();
    instance.featureManager = featureManagerProvider.get();
    instance.cloudDatabase = cloudDatabaseProvider.get();
    return instance;
  }

  /**
   * Same as the public constructor; it serves as a static creation point and reorders nothing.
   */
  public static SketchViewModel_Factory create(Provider<EncryptedSharedPreference> prefsProvider,
      Provider<ObjectDimensionRepository> objectDimensionRepositoryProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> solneZaRepositoryProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider) {
    return new SketchViewModel_Factory(prefsProvider, objectDimensionRepositoryProvider, noteRepositoryProvider, solneZaRepositoryProvider, projectRepositoryProvider, appRepositoryProvider, connectionLiveDataProvider, featureManagerProvider, cloudDatabaseProvider);
  }

  /**
   * Direct construction path that skips the three field assignments done in get(); an instance
   * built here lacks connectionLiveData, featureManager and cloudDatabase until they are set
   * separately, such as by the members injector.
   */
  public static SketchViewModel newInstance(EncryptedSharedPreference prefs,
      ObjectDimensionRepository objectDimensionRepository, NoteRepository noteRepository,
      SolneZaRepository solneZaRepository, ProjectRepository projectRepository,
      AppRepository appRepository) {
    return new SketchViewModel(prefs, objectDimensionRepository, noteRepository, solneZaRepository, projectRepository, appRepository);
  }
}
