/*
 * Supplies shared objects for dependency injection: a FeatureManager built from two preference
 * stores, the app repository and an offline subscription action, plus one Moshi and three Gson
 * instances. All three Gson setups are lenient. The plain one is bound without a qualifier, and
 * the sketch and wall variants carry qualifier annotations, which lets Dagger hold three bindings
 * of the same Gson type. Every provider is scoped Singleton, so each object is built once per
 * component and shared by all consumers.
 */
package com.bosch.ptmt.cysano.di.module

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.di.qualifiers.SketchGson
import com.bosch.ptmt.cysano.di.qualifiers.WallGson
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.model.strategy.SketchExclStrategy
import com.bosch.ptmt.cysano.model.strategy.WallExclStrategy
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.GetLocalSubscriptionOfflineDataAction
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * ComponentModule provides internal cysano module required dependencies
 */
@Module
class ComponentModule {
    /**
     * This will provide object for [FeatureManager].
     */
    @Singleton
    @Provides
    fun provideFeatureManager(
        prefs: EncryptedSharedPreference,
        appSharedPreference: AppSharedPreference,
        appRepository: AppRepository,
        getLocalSubscriptionOfflineDataAction: GetLocalSubscriptionOfflineDataAction
    ): FeatureManager =
        FeatureManager(
            prefs,
            appSharedPreference,
            appRepository,
            getLocalSubscriptionOfflineDataAction
        )

    // Moshi

    @Singleton
    @Provides
    fun provideMoshi(): Moshi {
        // No adapters or factories are registered, so this instance only handles what Moshi
        // supports by default.
        return Moshi.Builder().build()
    }

    // Gson

    @Singleton
    @Provides
    fun provideGson(): Gson = GsonBuilder().setLenient().create()

    /**
     * Requested by injecting Gson annotated with SketchGson. The same SketchExclStrategy is
     * applied to both serialization and deserialization, so whatever it excludes is neither
     * written nor read back.
     */
    @SketchGson
    @Singleton
    @Provides
    fun provideSketchGson(): Gson = GsonBuilder().setLenient()
        .addSerializationExclusionStrategy(SketchExclStrategy())
        .addDeserializationExclusionStrategy(SketchExclStrategy())
        .create()

    /**
     * Same shape as the sketch variant, but filtered by WallExclStrategy; despite the method name,
     * it returns a finished Gson.
     */
    @WallGson
    @Singleton
    @Provides
    fun provideWallGsonBuilder(): Gson = GsonBuilder().setLenient()
        .addSerializationExclusionStrategy(WallExclStrategy())
        .addDeserializationExclusionStrategy(WallExclStrategy())
        .create()
}
