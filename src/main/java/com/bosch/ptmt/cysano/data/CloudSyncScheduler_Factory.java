package com.bosch.ptmt.cysano.data;

import android.content.Context;

import app.cloud.access.FeatureAccess;
import app.config2.UserConfigApi;
import app.cysano.user.ProcessUserConfigurationAction;
import app.picture.SolneZaRepository2;
import cloud.pelnozo.LogoService;
import network.CanvasRecursiveApi;
import promotion.PromotionApi;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository;
import com.bosch.ptmt.cysano.data.repository.user.UserRepository;

import zd.a_2;

/**
 * Builds CloudSyncScheduler instances from seventeen providers. It holds only the providers, so no
 * dependency is resolved until get() runs.
 */
public final class CloudSyncScheduler_Factory implements a_2<CloudSyncScheduler> {
  private final a_2<Context> contextProvider;

  private final a_2<ConnectionLiveData> connectionLiveDataProvider;

  private final a_2<CloudDatabase> cloudDatabaseProvider;

  private final a_2<FeatureAccess> featureManagerProvider;

  private final a_2<UserConfigApi> userSettingApiProvider;

  private final a_2<PromotionApi> projectApiProvider;

  private final a_2<CanvasRecursiveApi> canvasApiProvider;

  private final a_2<LogoService> logoApiProvider;

  private final a_2<AppSharedPreference> appPrefsProvider;

  private final a_2<NoteRepository> noteRepositoryProvider;

  private final a_2<SolneZaRepository> localSolneZaRepositoryProvider;

  private final a_2<ProcessUserConfigurationAction> processUserConfigurationActionProvider;

  private final a_2<UserRepository> localUserRepositoryProvider;

  private final a_2<ThumbnailRepository> thumbnailRepositoryProvider;

  private final a_2<ProjectRepository> localProjectRepositoryProvider;

  private final a_2<LocalCanvasRepository> localCanvasRepositoryProvider;

  private final a_2<SolneZaRepository2> remoteSolneZaRepositoryProvider;

  /**
   * Stores the providers without calling them. The parameter order is the same here, in create and
   * in newInstance, and get() and newInstance pass values on by that position.
   */
  public CloudSyncScheduler_Factory(a_2<Context> contextProvider,
      a_2<ConnectionLiveData> connectionLiveDataProvider,
      a_2<CloudDatabase> cloudDatabaseProvider,
      a_2<FeatureAccess> featureManagerProvider,
      a_2<UserConfigApi> userSettingApiProvider,
      a_2<PromotionApi> projectApiProvider,
      a_2<CanvasRecursiveApi> canvasApiProvider,
      a_2<LogoService> logoApiProvider,
      a_2<AppSharedPreference> appPrefsProvider,
      a_2<NoteRepository> noteRepositoryProvider,
      a_2<SolneZaRepository> localSolneZaRepositoryProvider,
      a_2<ProcessUserConfigurationAction> processUserConfigurationActionProvider,
      a_2<UserRepository> localUserRepositoryProvider,
      a_2<ThumbnailRepository> thumbnailRepositoryProvider,
      a_2<ProjectRepository> localProjectRepositoryProvider,
      a_2<LocalCanvasRepository> localCanvasRepositoryProvider,
      a_2<SolneZaRepository2> remoteSolneZaRepositoryProvider) {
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

  @Override
  public CloudSyncScheduler get() {
    // Every call asks each provider for its value, in field order, and constructs a new
    // CloudSyncScheduler. Nothing is cached between calls. Whether the dependencies are shared
    // depends on what each provider returns.
    return newInstance(contextProvider.get(), connectionLiveDataProvider.get(), cloudDatabaseProvider.get(), featureManagerProvider.get(), userSettingApiProvider.get(), projectApiProvider.get(), canvasApiProvider.get(), logoApiProvider.get(), appPrefsProvider.get(), noteRepositoryProvider.get(), localSolneZaRepositoryProvider.get(), processUserConfigurationActionProvider.get(), localUserRepositoryProvider.get(), thumbnailRepositoryProvider.get(), localProjectRepositoryProvider.get(), localCanvasRepositoryProvider.get(), remoteSolneZaRepositoryProvider.get());
  }

  public static CloudSyncScheduler_Factory create(a_2<Context> contextProvider,
      a_2<ConnectionLiveData> connectionLiveDataProvider,
      a_2<CloudDatabase> cloudDatabaseProvider,
      a_2<FeatureAccess> featureManagerProvider,
      a_2<UserConfigApi> userSettingApiProvider,
      a_2<PromotionApi> projectApiProvider,
      a_2<CanvasRecursiveApi> canvasApiProvider,
      a_2<LogoService> logoApiProvider,
      a_2<AppSharedPreference> appPrefsProvider,
      a_2<NoteRepository> noteRepositoryProvider,
      a_2<SolneZaRepository> localSolneZaRepositoryProvider,
      a_2<ProcessUserConfigurationAction> processUserConfigurationActionProvider,
      a_2<UserRepository> localUserRepositoryProvider,
      a_2<ThumbnailRepository> thumbnailRepositoryProvider,
      a_2<ProjectRepository> localProjectRepositoryProvider,
      a_2<LocalCanvasRepository> localCanvasRepositoryProvider,
      a_2<SolneZaRepository2> remoteSolneZaRepositoryProvider) {
    // Same as the constructor and adds no checks. A null provider fails only later, when get()
    // calls it.
    return new CloudSyncScheduler_Factory(contextProvider, connectionLiveDataProvider, cloudDatabaseProvider, featureManagerProvider, userSettingApiProvider, projectApiProvider, canvasApiProvider, logoApiProvider, appPrefsProvider, noteRepositoryProvider, localSolneZaRepositoryProvider, processUserConfigurationActionProvider, localUserRepositoryProvider, thumbnailRepositoryProvider, localProjectRepositoryProvider, localCanvasRepositoryProvider, remoteSolneZaRepositoryProvider);
  }

  public static CloudSyncScheduler newInstance(Context context,
      ConnectionLiveData connectionLiveData, CloudDatabase cloudDatabase,
      FeatureAccess featureManager, UserConfigApi userSettingApi, PromotionApi projectApi,
      CanvasRecursiveApi canvasApi, LogoService logoApi, AppSharedPreference appPrefs,
      NoteRepository noteRepository, SolneZaRepository localSolneZaRepository,
      ProcessUserConfigurationAction processUserConfigurationAction,
      UserRepository localUserRepository, ThumbnailRepository thumbnailRepository,
      ProjectRepository localProjectRepository, LocalCanvasRepository localCanvasRepository,
      SolneZaRepository2 remoteSolneZaRepository) {
    // Builds a scheduler directly from resolved values and bypasses the providers. Each argument
    // goes to the CloudSyncScheduler constructor unchanged and in the same order.
    return new CloudSyncScheduler(context, connectionLiveData, cloudDatabase, featureManager, userSettingApi, projectApi, canvasApi, logoApi, appPrefs, noteRepository, localSolneZaRepository, processUserConfigurationAction, localUserRepository, thumbnailRepository, localProjectRepository, localCanvasRepository, remoteSolneZaRepository);
  }
}
