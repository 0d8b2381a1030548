/*
 * Fills the three field dependencies of a WallViewModel that already exists, taking the connection
 * state, feature manager and cloud database from providers. The repository is not here because the
 * view model receives it through its constructor. WallViewModel_Factory.get() makes the same three
 * assignments itself after construction.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;

import com.bosch.ptmt.cysano.feature_manager.FeatureManager;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WallViewModel_MembersInjector implements MembersInjector<WallViewModel> {
    private final Provider<CloudDatabase> cloudDatabaseProvider;
    private final Provider<ConnectionLiveData> connectionLiveDataProvider;
    private final Provider<FeatureManager> featureManagerProvider;

    public WallViewModel_MembersInjector(Provider<ConnectionLiveData> connectionLiveDataProvider, Provider<FeatureManager> featureManagerProvider, Provider<CloudDatabase> cloudDatabaseProvider) {
        this.connectionLiveDataProvider = connectionLiveDataProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.cloudDatabaseProvider = cloudDatabaseProvider;
    }

    /**
     * Takes the providers in connection, feature manager, cloud database order, matching the
     * constructor.
     */
    public static MembersInjector<WallViewModel> create(Provider<ConnectionLiveData> connectionLiveDataProvider, Provider<FeatureManager> featureManagerProvider, Provider<CloudDatabase> cloudDatabaseProvider) {
        return new WallViewModel_MembersInjector(connectionLiveDataProvider, featureManagerProvider, cloudDatabaseProvider);
    }

    /**
     * Overwrites any values already in those fields and calls each provider again on every
     * invocation.
     */
    public void injectMembers(WallViewModel wallViewModel) {
        wallViewModel.connectionLiveData = this.connectionLiveDataProvider.get();
        wallViewModel.featureManager = this.featureManagerProvider.get();
        wallViewModel.cloudDatabase = this.cloudDatabaseProvider.get();
    }
}
