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

   /**
    * Same undo-manager provider as the host DrawingActivity, so the floor plan's edits and its
    * undo/redo buttons work on one stack.
    */
   @Override
   public void injectDrawingViewFragment(com.bosch.ptmt.cysano.ui.drawing.DrawingViewFragment drawingViewFragment) {
      com.bosch.ptmt.cysano.ui.drawing.DrawingViewFragment_MembersInjector.injectUndoManager(drawingViewFragment, this.activityComponent.retainedViewModelFactory.get());
   }

   /**
    * The PDF preview makes the thumbnails of the exported project or canvas before the
    * export service starts, and logs the export.
    */
   @Override
   public void injectPdfExportViewFragment(com.bosch.ptmt.cysano.ui.fragment.PdfExportViewFragment pdfExportViewFragment) {
      FloorPlanRepositories repos = new FloorPlanRepositories(this.singletonComponent);
      var canvases = this.singletonComponent.localCanvasRepository.get();
      var thumbnailData = new com.bosch.ptmt.cysano.functionality.thumbnail.GetThumbnailDataAction(canvases, this.singletonComponent.noteRepository.get(), this.singletonComponent.solneZaRepository.get(), repos.sketches);
      var createThumbnail = new com.bosch.ptmt.cysano.functionality.thumbnail.CreateThumbnailAction(this.singletonComponent.thumbnailRepository.get(), canvases);
      com.bosch.ptmt.cysano.ui.fragment.PdfExportViewFragment_MembersInjector.injectGenerateThumbnailForEntityAction(pdfExportViewFragment, new com.bosch.ptmt.cysano.functionality.thumbnail.GenerateThumbnailForEntityAction(this.singletonComponent.projectRepository.get(), thumbnailData, createThumbnail));
      com.bosch.ptmt.cysano.ui.fragment.PdfExportViewFragment_MembersInjector.injectLogRepository(pdfExportViewFragment, this.singletonComponent.logRepository.get());
   }

   /**
    * Same undo-manager provider as the host activity, as for the drawing fragment.
    */
   @Override
   public void injectSketchFragment(com.bosch.ptmt.cysano.ui.sketch.SketchFragment sketchFragment) {
      com.bosch.ptmt.cysano.ui.sketch.SketchFragment_MembersInjector.injectUndoManager(sketchFragment, this.activityComponent.retainedViewModelFactory.get());
   }

   /**
    * The default object dimensions list gets the feature manager that decides whether its
    * wall-object row shows.
    */
   @Override
   public void injectDefaultObjectDimensionFragment(com.bosch.ptmt.cysano.ui.fragment.DefaultObjectDimensionFragment defaultObjectDimensionFragment) {
      com.bosch.ptmt.cysano.ui.fragment.DefaultObjectDimensionFragment_MembersInjector.injectFeatureManager(defaultObjectDimensionFragment, this.singletonComponent.featureManager.get());
   }

   /**
    * The dimension editor and the wall pages get nothing injected: their view models come from
    * the view-model map.
    */
   @Override
   public void injectDefaultObjectDimensionEditFragment(com.bosch.ptmt.cysano.ui.fragment.DefaultObjectDimensionEditFragment defaultObjectDimensionEditFragment) {
   }

   @Override
   public void injectWallViewFragment(com.bosch.ptmt.cysano.ui.fragment.WallViewFragment wallViewFragment) {
   }

   /**
    * The development measurements page types into the app's one measurement manager, the one
    * the app object keeps.
    */
   @Override
   public void injectDevelopmentMeasurementsFragment(com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMeasurementsFragment developmentMeasurementsFragment) {
      android.content.Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule);
      com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMeasurementsFragment_MembersInjector.injectMeasurementManager(developmentMeasurementsFragment, ((com.bosch.ptmt.cysano.app.Measr) context).getMeasurementManager());
   }

   /** The Monthly KPI page reads the interactions the app stores in its own database. */
   @Override
   public void injectDevelopmentMonthlyKPIFragment(com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMonthlyKPIFragment developmentMonthlyKPIFragment) {
      com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider dispatchers = com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.DispatchersModule.INSTANCE.provideDispatcherProvider();
      com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMonthlyKPIFragment_MembersInjector.injectInteractionRepository(developmentMonthlyKPIFragment, com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.RepositoryModule.INSTANCE.provideInteractionRepository(this.singletonComponent.appDatabase.get().interactionDao(), dispatchers));
      com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMonthlyKPIFragment_MembersInjector.injectDispatcherProvider(developmentMonthlyKPIFragment, dispatchers);
   }

   @Override
   public void injectSettingsDebugFragment(SettingsDebugFragment settingsDebugFragment) {
      settingsDebugFragment.promotionKitRepository = this.singletonComponent.promotionKitRepository.get();
   }

   /** The export image quality page gets nothing injected: its view model comes from the view-model map. */
   @Override
   public void injectExportImageQualityFragment(com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityFragment exportImageQualityFragment) {
   }

   /** The export rounding page gets the export repository. */
   @Override
   public void injectSettingsRoundingFragment(com.bosch.ptmt.cysano.ui.fragment.SettingsRoundingFragment settingsRoundingFragment) {
      com.bosch.ptmt.cysano.ui.fragment.SettingsRoundingFragment_MembersInjector.injectExportRepository(settingsRoundingFragment, this.singletonComponent.provideExportRepository());
   }

   /** The rename dialog gets nothing injected. */
   @Override
   public void injectRenameDialogFragment(com.bosch.ptmt.cysano.ui.fragment.RenameDialogFragment renameDialogFragment) {
   }

   /**
    * The consent screens get nothing injected: their view models come from the view-model map.
    */
   @Override
   public void injectCountrySelectionFragment(com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionFragment countrySelectionFragment) {
   }

   @Override
   public void injectTradeSelectionFragment(com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionFragment tradeSelectionFragment) {
   }

   @Override
   public void injectDataCollectionConsentFragment(com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentFragment dataCollectionConsentFragment) {
   }

   /** The plans screen's payment period dialog injects nothing; its view model is the activity's. */
   @Override
   public void injectSubscriptionPaymentDialog(com.bosch.ptmt.cysano.ui.subscription.overview.dialog.SubscriptionPaymentDialog subscriptionPaymentDialog) {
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

   /**
    * The client details dialog gets the app-wide event tracker, through which it reports its
    * dismissal to the project screen.
    */
   /**
    * The tool list dialog has no injected members; its view model comes from the activity's factory.
    */
   @Override
   public void injectBluetoothDialogListFragment(com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogListFragment bluetoothDialogListFragment) {
   }

   /**
    * The connected tool's page: the interaction log its XLS export writes and the app's
    * measurement manager.
    */
   @Override
   public void injectDevicePageDialogFragment(com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageDialogFragment devicePageDialogFragment) {
      com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageDialogFragment_MembersInjector.injectInteractionRepository(devicePageDialogFragment, com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.RepositoryModule.INSTANCE.provideInteractionRepository(this.singletonComponent.appDatabase.get().interactionDao(), com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.DispatchersModule.INSTANCE.provideDispatcherProvider()));
      com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageDialogFragment_MembersInjector.injectMeasurementMgr(devicePageDialogFragment, ((com.bosch.ptmt.cysano.app.Measr) dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.contextModule)).getMeasurementManager());
   }

   @Override
   public void injectDeviceInfoDialogFragment(com.bosch.ptmt.cysano.ui.fragment.bluetooth.DeviceInfoDialogFragment deviceInfoDialogFragment) {
      com.bosch.ptmt.cysano.ui.fragment.bluetooth.DeviceInfoDialogFragment_MembersInjector.injectPrefs(deviceInfoDialogFragment, this.singletonComponent.encryptedPrefs.get());
      com.bosch.ptmt.cysano.ui.fragment.bluetooth.DeviceInfoDialogFragment_MembersInjector.injectBuildConfigWrapper(deviceInfoDialogFragment, this.singletonComponent.clockProvider.get());
   }

   @Override
   public void injectEditClientInfoDialogFragment(com.bosch.ptmt.cysano.ui.projectList.EditClientInfoDialogFragment editClientInfoDialogFragment) {
      com.bosch.ptmt.cysano.ui.projectList.EditClientInfoDialogFragment_MembersInjector.injectGlobalEventTracker(editClientInfoDialogFragment, this.singletonComponent.globalEventTracker.get());
   }
}
