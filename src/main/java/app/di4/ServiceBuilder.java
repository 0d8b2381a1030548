package app.di4;

/**
 * Holds only the app-wide component; services get no activity scope.
 */
public final class ServiceBuilder {
    public final AppComponent singletonComponent;

    public ServiceBuilder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
