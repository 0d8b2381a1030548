/*
 * Builds WallViewModel instances for Dagger from four providers. get() passes the repository to
 * the constructor through newInstance and then fills connectionLiveData, featureManager and
 * cloudDatabase by direct field assignment, the same three fields WallViewModel_MembersInjector
 * sets. Every get() asks each provider once and returns a new view model; whether the injected
 * objects are shared depends on the providers.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.data.repository.objectDimension.ObjectDimensionRepository;

import com.bosch.ptmt.cysano.feature_manager.FeatureManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WallViewModel_Factory implements Factory<WallViewModel> {
    private final Provider<CloudDatabase> cloudDatabaseProvider;
    private final Provider<ConnectionLiveData> connectionLiveDataProvider;
    private final Provider<FeatureManager> featureManagerProvider;
    private final Provider<ObjectDimensionRepository> repositoryProvider;

    public WallViewModel_Factory(Provider<ObjectDimensionRepository> repositoryProvider, Provider<ConnectionLiveData> connectionLiveDataProvider, Provider<FeatureManager> featureManagerProvider, Provider<CloudDatabase> cloudDatabaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.connectionLiveDataProvider = connectionLiveDataProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.cloudDatabaseProvider = cloudDatabaseProvider;
    }

    /**
     * The parameter order here is repository, connection, feature manager, cloud database, which
     * differs from the field order above.
     */
    public static WallViewModel_Factory create(Provider<ObjectDimensionRepository> repositoryProvider, Provider<ConnectionLiveData> connectionLiveDataProvider, Provider<FeatureManager> featureManagerProvider, Provider<CloudDatabase> cloudDatabaseProvider) {
        return new WallViewModel_Factory(repositoryProvider, connectionLiveDataProvider, featureManagerProvider, cloudDatabaseProvider);
    }

    /**
     * Supplies only the constructor argument; the three field dependencies stay unset unless the
     * caller assigns them, as get() does.
     */
    public static WallViewModel newInstance(ObjectDimensionRepository objectDimensionRepository) {
        return new WallViewModel(objectDimensionRepository);
    }

    @Override
    public WallViewModel get() {
        WallViewModel newInstance = newInstance(this.repositoryProvider.get());
        newInstance.connectionLiveData = this.connectionLiveDataProvider.get();
        newInstance.featureManager = this.featureManagerProvider.get();
        newInstance.cloudDatabase = this.cloudDatabaseProvider.get();
        return newInstance;
    }
}
