package app.di4;

import app.bluetooth.dialog.BluetoothConnectivityInfoDialog;
import app.ui.DrawingFragment;
import app.sketch.SketchFragment;
import app.ui.ExportSettingsFragment2;

import com.bosch.ptmt.cysano.ui.settings.SettingsDebugFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment scope. App-wide objects come from singletonComponent; undo managers and view-model keys
 * come from the host activity component.
 */
public final class FragmentComponent extends FragmentInjectorBase {
   public final AppComponent singletonComponent;
   public final ActivityComponent activityComponent;

   public FragmentComponent(AppComponent singletonComponent, ActivityRetainedComponent retainedComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
   }

   /**
    * Delegates, so fragments see exactly the activity's view-model key set; any change there
    * applies here too.
    */
   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return this.activityComponent.getHiltInternalFactoryFactory();
   }

   /**
    * Same provider as the host activity, so fragment and activity undo managers come from one
    * source.
    */
   @Override
   public void initialize(SketchFragment canvasToolsFragment) {
      canvasToolsFragment.undoManager = this.activityComponent.retainedViewModelFactory.get();
   }

   @Override
   public void injectSettingsDebugFragment(SettingsDebugFragment settingsDebugFragment) {
      settingsDebugFragment.promotionKitRepository = this.singletonComponent.promotionKitRepository.get();
   }

   @Override
   public void handle(ExportSettingsFragment2 exportSettingsFragment) {
      // proFeatures receives the session store; the assignment decides what is injected, not the
      // name.
      exportSettingsFragment.proFeatures = this.singletonComponent.sessionStore.get();
   }

   /**
    * No members to inject for this entry point, nor for the other empty overrides here.
    */
   @Override
   public void injectFragment() {
   }

   @Override
   public void injectDialog() {
   }

   @Override
   public void inject2() {
   }

   @Override
   public void inject5() {
   }

   @Override
   public void inject6() {
   }

   @Override
   public void onCanvasChanged(DrawingFragment drawingFragment) {
      drawingFragment.undoManager = this.activityComponent.retainedViewModelFactory.get();
   }

   @Override
   public void update() {
   }

   @Override
   public void onItemClicked() {
   }

   @Override
   public void onTabSelected() {
   }

   @Override
   public void onNavigateUp() {
   }

   @Override
   public void onDialogDismissed() {
   }

   @Override
   public void onDialogShown() {
   }

   @Override
   public void onConnectivityInfo(BluetoothConnectivityInfoDialog bluetoothConnectivityInfoDialog) {
      bluetoothConnectivityInfoDialog.preferences = this.singletonComponent.encryptedPrefs.get();
   }

   @Override
   public void onFragmentCreated() {
   }

   @Override
   public void onPreferenceChanged() {
   }

   @Override
   public void onSettingsSaved() {
   }

   @Override
   public void onFragmentResumed() {
   }

   @Override
   public void onSwipe() {
   }

   @Override
   public void onFragmentPaused() {
   }

   @Override
   public void refresh() {
   }

   @Override
   public void reload() {
   }

   @Override
   public void inject() {
   }

   @Override
   public void dismiss() {
   }

   @Override
   public void attach() {
   }

   @Override
   public void bind() {
   }

   @Override
   public void prepare() {
   }
}
