/*
 * Builds CloudSyncScheduler instances for Dagger. It holds one Provider per constructor dependency
 * and, on each get, pulls a value from every provider and passes them by position to the
 * scheduler's constructor. create wraps a set of providers into a factory, and newInstance builds
 * a scheduler directly from values that are already resolved. get goes through newInstance, so
 * both paths construct the scheduler the same way. The factory caches nothing, so whether
 * dependencies are shared between schedulers depends on how each Provider is bound.
 */
package com.bosch.ptmt.cysano.data;

import android.content.Context;

import app.cloud.access.FeatureAccess;
import app.config2.UserConfigApi;
import app.cysano.user.ProcessUserConfigurationAction;
import cloud.pelnozo.LogoService;
import network.CanvasRecursiveApi;
import com.bosch.ptmt.cloudconnectionhandler.core.project.api.ProjectClient;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository;
import com.bosch.ptmt.cysano.data.repository.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CloudSyncScheduler_Factory implements Factory<CloudSyncScheduler> {
  /**
   * Providers are stored instead of values so that each dependency is resolved when get runs, not
   * when the factory is built. All seventeen fields are final and are set only in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionLiveData> connectionLiveDataProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  /**
   * The field is named featureManager but typed FeatureAccess. The name carries through to the
   * newInstance parameter and has no effect on wiring, which goes by type and position.
   */
  private final Provider<FeatureAccess> featureManagerProvider;

  private final Provider<UserConfigApi> userSettingApiProvider;

  private final Provider<ProjectClient> projectApiProvider;

  private final Provider<CanvasRecursiveApi> canvasApiProvider;

  private final Provider<LogoService> logoApiProvider;

  private final Provider<AppSharedPreference> appPrefsProvider;

  private final Provider<NoteRepository> noteRepositoryProvider;

  /**
   * This is the local picture repository from the app's data.repository package. It has the same
   * simple type name as the remote repository below, so the two are told apart only by package and
   * position and must not be swapped.
   */
  private final Provider<SolneZaRepository> localSolneZaRepositoryProvider;

  private final Provider<ProcessUserConfigurationAction> processUserConfigurationActionProvider;

  private final Provider<UserRepository> localUserRepositoryProvider;

  private final Provider<ThumbnailRepository> thumbnailRepositoryProvider;

  private final Provider<ProjectRepository> localProjectRepositoryProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  /**
   * This type is fully qualified because its simple name SolneZaRepository clashes with the
   * imported local repository type.
   */
  private final Provider<com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository> remoteSolneZaRepositoryProvider;

  /**
   * Parameter order matches the field order, the order in which get resolves providers, and the
   * order of the create and newInstance parameters. Adding or removing a dependency means changing
   * all of these lists and the CloudSyncScheduler constructor together, or values reach the wrong
   * parameter. Where adjacent parameters share a type, the compiler cannot catch a swap.
   */
  public CloudSyncScheduler_Factory(Provider<Context> contextProvider,
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<FeatureAccess> featureManagerProvider,
      Provider<UserConfigApi> userSettingApiProvider,
      Provider<ProjectClient> projectApiProvider,
      Provider<CanvasRecursiveApi> canvasApiProvider,
      Provider<LogoService> logoApiProvider,
      Provider<AppSharedPreference> appPrefsProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> localSolneZaRepositoryProvider,
      Provider<ProcessUserConfigurationAction> processUserConfigurationActionProvider,
      Provider<UserRepository> localUserRepositoryProvider,
      Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      Provider<ProjectRepository> localProjectRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository> remoteSolneZaRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.connectionLiveDataProvider = connectionLiveDataProvider;
    this.cloudDatabaseProvider = cloudDatabaseProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.userSettingApiProvider = userSettingApiProvider;
    this.projectApiProvider = projectApiProvider;
    this.canvasApiProvider = canvasApiProvider;
    this.logoApiProvider = logoApiProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.noteRepositoryProvider = noteRepositoryProvider;
    this.localSolneZaRepositoryProvider = localSolneZaRepositoryProvider;
    this.processUserConfigurationActionProvider = processUserConfigurationActionProvider;
    this.localUserRepositoryProvider = localUserRepositoryProvider;
    this.thumbnailRepositoryProvider = thumbnailRepositoryProvider;
    this.localProjectRepositoryProvider = localProjectRepositoryProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
    this.remoteSolneZaRepositoryProvider = remoteSolneZaRepositoryProvider;
  }

  /**
   * Calls get on every provider in one fixed order each time this runs. An unscoped binding
   * therefore supplies a fresh dependency to every scheduler, while a scoped binding hands the
   * same instance to each one. Any exception thrown by a provider propagates out of get, and the
   * scheduler is not built.
   */
  @Override
  public CloudSyncScheduler get() {
    return newInstance(contextProvider.get(), connectionLiveDataProvider.get(), cloudDatabaseProvider.get(), featureManagerProvider.get(), userSettingApiProvider.get(), projectApiProvider.get(), canvasApiProvider.get(), logoApiProvider.get(), appPrefsProvider.get(), noteRepositoryProvider.get(), localSolneZaRepositoryProvider.get(), processUserConfigurationActionProvider.get(), localUserRepositoryProvider.get(), thumbnailRepositoryProvider.get(), localProjectRepositoryProvider.get(), localCanvasRepositoryProvider.get(), remoteSolneZaRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor that Dagger-style callers use to obtain a factory. The
   * providers are stored as given and are not resolved here.
   */
  public static CloudSyncScheduler_Factory create(Provider<Context> contextProvider,
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<CloudDatabase> cloudDatabaseProvider,
      Provider<FeatureAccess> featureManagerProvider,
      Provider<UserConfigApi> userSettingApiProvider,
      Provider<ProjectClient> projectApiProvider,
      Provider<CanvasRecursiveApi> canvasApiProvider,
      Provider<LogoService> logoApiProvider,
      Provider<AppSharedPreference> appPrefsProvider,
      Provider<NoteRepository> noteRepositoryProvider,
      Provider<SolneZaRepository> localSolneZaRepositoryProvider,
      Provider<ProcessUserConfigurationAction> processUserConfigurationActionProvider,
      Provider<UserRepository> localUserRepositoryProvider,
      Provider<ThumbnailRepository> thumbnailRepositoryProvider,
      Provider<ProjectRepository> localProjectRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider,
      Provider<com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository> remoteSolneZaRepositoryProvider) {
    return new CloudSyncScheduler_Factory(contextProvider, connectionLiveDataProvider, cloudDatabaseProvider, featureManagerProvider, userSettingApiProvider, projectApiProvider, canvasApiProvider, logoApiProvider, appPrefsProvider, noteRepositoryProvider, localSolneZaRepositoryProvider, processUserConfigurationActionProvider, localUserRepositoryProvider, thumbnailRepositoryProvider, localProjectRepositoryProvider, localCanvasRepositoryProvider, remoteSolneZaRepositoryProvider);
  }

  /**
   * Builds a scheduler from dependencies that are already resolved, with no providers involved.
   * Arguments are positional and must line up exactly with the CloudSyncScheduler constructor,
   * especially the local SolneZaRepository in eleventh place and the remote one last.
   */
  public static CloudSyncScheduler newInstance(Context context,
      ConnectionLiveData connectionLiveData, CloudDatabase cloudDatabase,
      FeatureAccess featureManager, UserConfigApi userSettingApi, ProjectClient projectApi,
      CanvasRecursiveApi canvasApi, LogoService logoApi, AppSharedPreference appPrefs,
      NoteRepository noteRepository, SolneZaRepository localSolneZaRepository,
      ProcessUserConfigurationAction processUserConfigurationAction,
      UserRepository localUserRepository, ThumbnailRepository thumbnailRepository,
      ProjectRepository localProjectRepository, LocalCanvasRepository localCanvasRepository,
      com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository remoteSolneZaRepository) {
    return new CloudSyncScheduler(context, connectionLiveData, cloudDatabase, featureManager, userSettingApi, projectApi, canvasApi, logoApi, appPrefs, noteRepository, localSolneZaRepository, processUserConfigurationAction, localUserRepository, thumbnailRepository, localProjectRepository, localCanvasRepository, remoteSolneZaRepository);
  }
}
