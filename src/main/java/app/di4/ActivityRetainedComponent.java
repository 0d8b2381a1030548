/*
 * Keeps what outlives a single activity instance: the app component and one
 * ActivityRetainedLifecycle. A DoubleCheck-wrapped supplier creates the lifecycle on first
 * request, and every later getActivityRetainedLifecycle call returns the same one.
 * activityComponentBuilder passes this component to each ActivityComponent it builds, so all
 * activity components built from it share it.
 */
package app.di4;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedInjectorBase {
   public final AppComponent singletonComponent;
   public final ActivityRetainedComponent activityRetainedInjector = this;
   public Provider<ActivityRetainedLifecycle> serviceFactory;

   public ActivityRetainedComponent(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
      serviceFactory = DoubleCheck.provider(new ActivityRetainedComponent.ServiceSupplier<>());
   }

   @Override
   public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(this.singletonComponent, this.activityRetainedInjector);
   }

   @Override
   public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return this.serviceFactory.get();
   }

   public static final class ServiceSupplier<T> implements Provider<T> {
      @Override
      public T get() {
         return (T) (new RetainedLifecycleImpl());
      }
   }
}
