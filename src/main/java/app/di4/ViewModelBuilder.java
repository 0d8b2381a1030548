/*
 * Collects what one view-model scope needs and builds a ViewModelFactoryMap from the app
 * component, the retained component and the SavedStateHandle. Both setters reject null with
 * NullPointerException and return this for chaining. build requires both values to be set and
 * otherwise throws IllegalStateException. ActivityComponent creates a new builder each time it
 * builds its view-model factory.
 */
package app.di4;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Preconditions;

public final class ViewModelBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final AppComponent singletonComponent;
  public final ActivityRetainedComponent retainedComponent;
  public SavedStateHandle savedStateHandle;
  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelBuilder(AppComponent singletonComponent, ActivityRetainedComponent retainedComponent) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelFactoryMap build() {
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new ViewModelFactoryMap(singletonComponent, retainedComponent, savedStateHandle);
  }
}
