package app.di4;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.bosch.ptmt.cysano.app.Measr;

import app.measure.AppModule;
import app.measure.DatabaseModule;
import appcontext.ContextModule;
import component.ComponentProvider;
import connectivity.BluetoothModule;
import connectivity.ConnectivityModule;
import network.NetworkModule;
import promotion.PromotionKitModule;
import security.SecurityModule;

public abstract class BaseMeasrApplication extends Application implements ComponentProvider {
   /**
    * The creator below assembles the app component, and the manager calls it when the component is
    * first needed.
    */
   public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
      public final AppComponent a() {
          // A fresh builder has every slot null, so each default below always applies. The two
          // AppModule instances differ only by their constructor argument.
          ComponentBuilder componentBuilder = new ComponentBuilder();
          ContextModule contextModule = new ContextModule(BaseMeasrApplication.this);
         if (componentBuilder.applicationModule == null) {
            componentBuilder.applicationModule = new SecurityModule(1);
         }

         if (componentBuilder.networkModule == null) {
            componentBuilder.networkModule = new BluetoothModule();
         }

         if (componentBuilder.databaseModule == null) {
            componentBuilder.databaseModule = new ConnectivityModule();
         }

         if (componentBuilder.preferenceModule == null) {
            componentBuilder.preferenceModule = new DatabaseModule();
         }

         if (componentBuilder.dispatcherModule == null) {
            componentBuilder.dispatcherModule = new AppModule(1);
         }

         if (componentBuilder.ioModule == null) {
            componentBuilder.ioModule = new AppModule(2);
         }

         if (componentBuilder.sessionModule == null) {
            componentBuilder.sessionModule = new NetworkModule();
         }

         if (componentBuilder.syncModule == null) {
            componentBuilder.syncModule = new PromotionKitModule();
         }
         // Argument order must match the AppComponent constructor. dispatcherModule and ioModule
         // are both AppModule, so swapping them still compiles.
         return new AppComponent(componentBuilder.applicationModule, contextModule, componentBuilder.networkModule, componentBuilder.databaseModule, componentBuilder.preferenceModule, componentBuilder.dispatcherModule, componentBuilder.ioModule, componentBuilder.sessionModule, componentBuilder.syncModule);
      }
   });
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      return this.componentManager.A();
   }

   @Override
   @CallSuper
   public void onCreate() {
      // The flag stops a second injection if onCreate runs again on this instance. Injection comes
      // before super.onCreate, so subclass code after its super call sees its fields set. The cast
      // requires the app to be a Measr.
      if (!this.injected) {
         this.injected = true;
         ((ApplicationInjector) this.generatedComponent()).injectMeasrApplication((Measr) this);
      }

      super.onCreate();
   }
}
