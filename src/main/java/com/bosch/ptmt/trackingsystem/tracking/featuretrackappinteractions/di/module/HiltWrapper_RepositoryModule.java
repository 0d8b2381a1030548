/*
 * Public module in SingletonComponent that only includes RepositoryModule, so its repository
 * bindings join the application-wide component.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = RepositoryModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = RepositoryModule.class
)
public final class HiltWrapper_RepositoryModule {
}
