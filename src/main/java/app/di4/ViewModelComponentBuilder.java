package app.di4;

/**
 * Carries the app, retained and activity scopes to a view-model child.
 */
public final class ViewModelComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponent retainedComponent;
    public final ActivityComponent activityComponent;

   public ViewModelComponentBuilder(AppComponent singletonComponent, ActivityRetainedComponent retainedComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.retainedComponent = retainedComponent;
      this.activityComponent = activityComponent;
   }
}
