package app.di4;

/**
 * Views resolve everything through the owning activity component kept here.
 */
public final class ViewComponentBuilder {
    public final ActivityComponent activityComponent;

   public ViewComponentBuilder(AppComponent singletonComponent, ActivityRetainedComponent retainedComponent, ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
   }
}
