/*
 * Sets the three field-injected dependencies of an existing CanvasViewModel: connectionLiveData,
 * featureManager and cloudDatabase. These are the same fields CanvasViewModel_Factory.get()
 * assigns after construction, so an instance built through CanvasViewModel_Factory.newInstance can
 * be completed with this injector.
 */
package com.bosch.ptmt.cysano.model.canvas;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;

import com.bosch.ptmt.cysano.feature_manager.FeatureManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanvasViewModel_MembersInjector implements MembersInjector<CanvasViewModel> {
  private final Provider<ConnectionLiveData> connectionLiveDataProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CloudDatabase> cloudDatabaseProvider;

  public CanvasViewModel_MembersInjector(
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider) {
    this.connectionLiveDataProvider = connectionLiveDataProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.cloudDatabaseProvider = cloudDatabaseProvider;
  }

  public static MembersInjector<CanvasViewModel> create(
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CloudDatabase> cloudDatabaseProvider) {
    return new CanvasViewModel_MembersInjector(connectionLiveDataProvider, featureManagerProvider, cloudDatabaseProvider);
  }

  @Override
  public void injectMembers(CanvasViewModel instance) {
    // Each call pulls a value from every provider and overwrites whatever the fields held, so
    // injecting twice replaces all three references; a null instance fails here with a
    // NullPointerException.
    instance.connectionLiveData = connectionLiveDataProvider.get();
    instance.featureManager = featureManagerProvider.get();
    instance.cloudDatabase = cloudDatabaseProvider.get();
  }
}
