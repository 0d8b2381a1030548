package com.bosch.ptmt.cysano.model.project;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;

import app.cloud.access.FeatureAccess;

import injector.Component;

import provider.Provider2;

/**
 * Fills the three field-injected dependencies of an existing ProjectViewModel. These are the same
 * three fields that ProjectViewModel_Factory.get assigns.
 */
public final class ProjectViewModel_MembersInjector implements Component<ProjectViewModel> {
  private final Provider2<ConnectionLiveData> connectionLiveDataProvider;

  private final Provider2<FeatureAccess> featureManagerProvider;

  private final Provider2<CloudDatabase> cloudDatabaseProvider;

  public ProjectViewModel_MembersInjector(Provider2<ConnectionLiveData> connectionLiveDataProvider,
      Provider2<FeatureAccess> featureManagerProvider,
      Provider2<CloudDatabase> cloudDatabaseProvider) {
    this.connectionLiveDataProvider = connectionLiveDataProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.cloudDatabaseProvider = cloudDatabaseProvider;
  }

  public static Component<ProjectViewModel> create(
      Provider2<ConnectionLiveData> connectionLiveDataProvider,
      Provider2<FeatureAccess> featureManagerProvider,
      Provider2<CloudDatabase> cloudDatabaseProvider) {
    return new ProjectViewModel_MembersInjector(connectionLiveDataProvider, featureManagerProvider, cloudDatabaseProvider);
  }

  /**
   * Each call fetches fresh values from the providers and overwrites whatever the fields held.
   * Calling it on an instance built by the factory replaces the values it already set.
   */
  @Override
  public void injectMembers(ProjectViewModel instance) {
    instance.connectionLiveData = connectionLiveDataProvider.get();
    instance.featureManager = featureManagerProvider.get();
    instance.cloudDatabase = cloudDatabaseProvider.get();
  }
}
