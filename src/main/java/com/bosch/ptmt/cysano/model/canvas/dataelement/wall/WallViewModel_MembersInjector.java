package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;

import app.cloud.access.FeatureAccess;
import vc.b_2;
import zd.a_2;

/**
 * Sets the same three fields that WallViewModel_Factory.get assigns after construction.
 */
public final class WallViewModel_MembersInjector implements b_2<WallViewModel> {
    private final a_2<CloudDatabase> cloudDatabaseProvider;
    private final a_2<ConnectionLiveData> connectionLiveDataProvider;
    private final a_2<FeatureAccess> featureManagerProvider;

    public WallViewModel_MembersInjector(a_2<ConnectionLiveData> connectionLiveDataProvider, a_2<FeatureAccess> featureManagerProvider, a_2<CloudDatabase> cloudDatabaseProvider) {
        this.connectionLiveDataProvider = connectionLiveDataProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.cloudDatabaseProvider = cloudDatabaseProvider;
    }

    public static b_2<WallViewModel> create(a_2<ConnectionLiveData> connectionLiveDataProvider, a_2<FeatureAccess> featureManagerProvider, a_2<CloudDatabase> cloudDatabaseProvider) {
        return new WallViewModel_MembersInjector(connectionLiveDataProvider, featureManagerProvider, cloudDatabaseProvider);
    }

    /**
     * Takes a fresh value from each provider on every call and overwrites any earlier assignment.
     */
    public void injectMembers(WallViewModel wallViewModel) {
        wallViewModel.connectionLiveData = this.connectionLiveDataProvider.get();
        wallViewModel.featureManager = this.featureManagerProvider.get();
        wallViewModel.cloudDatabase = this.cloudDatabaseProvider.get();
    }
}
