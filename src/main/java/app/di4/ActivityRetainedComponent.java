package app.di4;

import caching.Wrappers;
import provider.InstanceProvider;
import retained.ServiceComponentBuilder;
import viewmodel.ServiceComponentBuilderImpl;

/**
 * Retained scope. It keeps one wrapped service-builder supplier per instance, and a() returns a
 * new activity builder bound to this component on every call.
 */
public final class ActivityRetainedComponent extends ActivityRetainedInjectorBase {
   public final AppComponent singletonComponent;
   public final ActivityRetainedComponent activityRetainedInjector = this;
   public InstanceProvider<ServiceComponentBuilder> serviceFactory;

   public ActivityRetainedComponent(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
      // A supplier per instance; b() always reads from it.
      serviceFactory = Wrappers.cached(new ActivityRetainedComponent.ServiceSupplier<>());
   }

   @Override
   public ActivityComponentBuilder a() {
      return new ActivityComponentBuilder(this.singletonComponent, this.activityRetainedInjector);
   }

   @Override
   public ServiceComponentBuilder b() {
      return this.serviceFactory.get();
   }

   public static final class ServiceSupplier<T> implements InstanceProvider<T> {
      @Override
      public T get() {
         // Unchecked cast, as in the activity supplier; T must be a supertype of the built object.
         return (T) (new ServiceComponentBuilderImpl());
      }
   }
}
