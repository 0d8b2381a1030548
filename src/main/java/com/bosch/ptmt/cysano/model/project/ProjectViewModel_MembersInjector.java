/*
 * Fills the three field dependencies of an existing ProjectViewModel: connection live data,
 * feature manager and cloud database. Every injectMembers call asks each provider again, so a
 * second call replaces the fields with what the providers give at that time. The factory's get
 * assigns the same fields in the same order after construction.
 */
package com.bosch.ptmt.cysano.model.project;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;

import com.bosch.ptmt.cysano.feature_manager.FeatureManager;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ProjectViewModel_MembersInjector implements MembersInjector<ProjectViewModel> {
  private final Provider<ConnectionLiveData> connectionLiveDataProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  public ProjectViewModel_MembersInjector(Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider) {
    this.connectionLiveDataProvider = connectionLiveDataProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.cloudDatabaseProvider = cloudDatabaseProvider;
  }

  public static MembersInjector<ProjectViewModel> create(
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider) {
    return new ProjectViewModel_MembersInjector(connectionLiveDataProvider, featureManagerProvider, cloudDatabaseProvider);
  }

  @Override
  public void injectMembers(ProjectViewModel instance) {
    // Fields are written directly, so they must stay visible from this package.
    instance.connectionLiveData = connectionLiveDataProvider.get();
    instance.featureManager = featureManagerProvider.get();
    instance.cloudDatabase = cloudDatabaseProvider.get();
  }
}
