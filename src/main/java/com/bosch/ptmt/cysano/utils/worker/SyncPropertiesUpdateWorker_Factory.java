/*
 * Builds SyncPropertiesUpdateWorker instances. It takes the Context and WorkerParameters at call
 * time and draws four dependencies from stored providers: an EncryptedSharedPreference, an
 * AppSharedPreference, a ProjectRepository and a LocalCanvasRepository. The assisted-factory
 * adapter reaches this class through get. create is the only public way to construct it, and
 * newInstance builds a worker directly when all six values are already available.
 */
package com.bosch.ptmt.cysano.utils.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;

import dagger.internal.Provider;

public final class SyncPropertiesUpdateWorker_Factory {
  /**
   * This provider supplies the EncryptedSharedPreference, which is a different type from the
   * AppSharedPreference held below. The compiler therefore rejects any attempt to swap the two in
   * create or the constructor.
   */
  private final Provider<EncryptedSharedPreference> prefsProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<LocalCanvasRepository> localCanvasRepositoryProvider;

  private SyncPropertiesUpdateWorker_Factory(Provider<EncryptedSharedPreference> prefsProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.appSharedPreferenceProvider = appSharedPreferenceProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.localCanvasRepositoryProvider = localCanvasRepositoryProvider;
  }

  public SyncPropertiesUpdateWorker get(Context context, WorkerParameters workerParams) {
    // All four providers are queried on each call, in declaration order: encrypted preferences,
    // app preferences, projects, then canvas. The order matters only if a provider has side
    // effects on first access.
    return newInstance(context, workerParams, prefsProvider.get(), appSharedPreferenceProvider.get(), projectRepositoryProvider.get(), localCanvasRepositoryProvider.get());
  }

  public static SyncPropertiesUpdateWorker_Factory create(
      Provider<EncryptedSharedPreference> prefsProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<LocalCanvasRepository> localCanvasRepositoryProvider) {
    return new SyncPropertiesUpdateWorker_Factory(prefsProvider, appSharedPreferenceProvider, projectRepositoryProvider, localCanvasRepositoryProvider);
  }

  public static SyncPropertiesUpdateWorker newInstance(Context context,
      WorkerParameters workerParams, EncryptedSharedPreference prefs,
      AppSharedPreference appSharedPreference, ProjectRepository projectRepository,
      LocalCanvasRepository localCanvasRepository) {
    // The argument order follows the SyncPropertiesUpdateWorker constructor exactly. No argument
    // is checked for null before it is handed on.
    return new SyncPropertiesUpdateWorker(context, workerParams);
  }
}
