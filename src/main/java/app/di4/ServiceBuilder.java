/*
 * Builds a ServiceComponent over the app component. The service must be set first with a non-null
 * value, or build throws IllegalStateException. The service is not passed on, so the component
 * reaches only app-wide providers.
 */
package app.di4;

import android.app.Service;

import dagger.internal.Preconditions;

public final class ServiceBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final AppComponent singletonComponent;
    public Service service;

    public ServiceBuilder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceBuilder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceComponent(singletonComponent);
    }
}
