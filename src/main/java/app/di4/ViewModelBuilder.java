package app.di4;

import factory.ViewModelScopeBuilder;

/**
 * Holds only the app and retained scopes, so view models cannot reach activity objects through it.
 */
public final class ViewModelBuilder implements ViewModelScopeBuilder {
  public final AppComponent singletonComponent;
  public final ActivityRetainedComponent retainedComponent;

  public ViewModelBuilder(AppComponent singletonComponent, ActivityRetainedComponent retainedComponent) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
  }
}
