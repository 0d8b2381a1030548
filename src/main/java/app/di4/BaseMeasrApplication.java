/*
 * Owns the app-wide component. The ApplicationComponentManager builds an AppComponent from the
 * supplier, with this application as its context module, and generatedComponent returns it.
 * onCreate then injects the application object through that component.
 */
package app.di4;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.bosch.ptmt.cysano.app.Measr;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseMeasrApplication extends Application implements GeneratedComponentManagerHolder {
   public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public final AppComponent get() {
          // The context module is the only module the app component holds an instance of.
          return new AppComponent(new ApplicationContextModule(BaseMeasrApplication.this));
      }
   });
   public boolean injected = false;

   @Override
   public final ApplicationComponentManager componentManager() {
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager.generatedComponent();
   }

   @Override
   @CallSuper
   public void onCreate() {
      // The injected flag keeps a repeated onCreate from injecting twice. The cast to Measr throws
      // ClassCastException unless the running application is a Measr.
      if (!this.injected) {
         this.injected = true;
         ((ApplicationInjector) this.generatedComponent()).injectMeasrApplication((Measr) this);
      }

      // Injection happens before super.onCreate, so a subclass that calls super.onCreate first
      // already has its fields set when its own code continues.
      super.onCreate();
   }
}
