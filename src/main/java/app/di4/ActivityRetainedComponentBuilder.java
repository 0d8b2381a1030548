package app.di4;

/**
 * Holds only the app-wide component, ready for building a retained scope.
 */
public final class ActivityRetainedComponentBuilder {
    public final AppComponent singletonComponent;

    public ActivityRetainedComponentBuilder(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
