/*
 * Builds view models for one saved-state scope on demand. getHiltViewModelMap maps fully qualified
 * class-name strings to IndexedViewModelProvider objects, and each provider's get() switches on
 * its fixed index to construct one model from the shared AppComponent. Most providers are made
 * once in the constructor and kept in fields, but the providers for indexes 98 and 99 are made
 * inside getHiltViewModelMap itself. A get() call builds a new model every time, with the
 * repositories and actions its case assembles, and then sets five base fields on it from the
 * owner's component. The SavedStateHandle given to the constructor is the single handle passed to
 * every case that takes one.
 */
package app.di4;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GetUserConfigAction;
import com.bosch.ptmt.cysano.milestone.ui.newFeature.MilestoneNewFeatureScreenDialogViewModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel_Factory;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallViewModel_Factory;
import com.bosch.ptmt.cysano.ui.AppIntroViewModel;
import com.bosch.ptmt.cysano.ui.BottomSheetViewModel;
import com.bosch.ptmt.cysano.ui.NoteViewModel;
import com.bosch.ptmt.cysano.ui.PDFExportSettingsViewModel;
import com.bosch.ptmt.cysano.ui.ProjectBaseViewModel;
import com.bosch.ptmt.cysano.ui.SplashViewModel;
import com.bosch.ptmt.cysano.ui.activity.SolneZaViewModel;
import com.bosch.ptmt.cysano.ui.activity.gallenex.GalleNexViewModel;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingViewModel;
import com.bosch.ptmt.cysano.ui.fragment.MeasurementReadOutViewModel;
import com.bosch.ptmt.cysano.ui.fragment.RenameDialogViewModel;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionViewModel;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentViewModel;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionViewModel;
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel;
import com.bosch.ptmt.cysano.ui.fragment.settings.SettingsLanguageViewModel;
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncViewModel;
import com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncViewModel;
import com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel;
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel;
import com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogViewModel;
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionViewModel;
import com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel;
import com.bosch.ptmt.cysano.ui.sessionExpiry.SessionExpiredViewModel;
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel;
import com.bosch.ptmt.cysano.ui.signup.SignUpViewModel;
import com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsViewModel;
import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationViewModel;
import com.bosch.ptmt.cysano.ui.user.UserAccountEditViewModel;
import com.bosch.ptmt.cysano.ui.user.account.UserAccountViewModel;

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.GetLocalSubscriptionDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.DeleteLocalSubscriptionDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.SaveLocalSubscriptionDataAction;
import app.util.StringResolver;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.ApiSyncOperationRepositoryImpl;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel_MembersInjector;
import com.bosch.ptmt.cysano.ui.splash.SplashViewModel_Factory;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.DeleteLocalSubscriptionOfflineDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.GetLocalSubscriptionOfflineDataAction;
import android.content.Context;
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository;
import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActClientFactory;
import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActRepositoryImpl;
import com.bosch.ptmt.cloudconnectionhandler.utils.FileManagerImpl;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.door.DoorRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.wall.WallRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.window.WindowRepositoryImpl;
import com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud.ConvertCloudToLocalAssociateMeasurementsAction;
import com.bosch.ptmt.cysano.functionality.associateMeasurements.local.ConvertLocalToCloudAssociateMeasurementsAction;
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalAction;
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction;
import com.bosch.ptmt.cysano.functionality.canvas.local.AddCanvasToProjectAction;
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.CreateCanvasOnCloudAction;
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UpdateCanvasReferencesOnCloudAction;
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UploadFullCanvasActionOnCloud;
import com.bosch.ptmt.cysano.functionality.home.canvas.ExitCanvasEditModeWitResult;
import com.bosch.ptmt.cysano.functionality.home.canvas.LoadLocalCanvasEntitiesAction;
import com.bosch.ptmt.cysano.functionality.home.canvas.UpdateLocalCanvasNameAction;
import com.bosch.ptmt.cysano.functionality.home.project.ExitProjectEditModeAction;
import com.bosch.ptmt.cysano.functionality.home.project.LoadLocalProjectEntitiesAction;
import com.bosch.ptmt.cysano.functionality.home.project.UpdateLocalProjectNameAction;
import com.bosch.ptmt.cysano.functionality.project.CopyProjectAction;
import com.bosch.ptmt.cysano.functionality.project.DuplicateLocalProjectAction;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForInternalProject;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForProjects;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForTrashBin;
import com.bosch.ptmt.cysano.functionality.project.remote.download.DownloadProjectThumbnailUrlFromCloudAction;
import com.bosch.ptmt.cysano.functionality.sketch.CanvasSketchCloudToLocalSyncAction;
import com.bosch.ptmt.cysano.functionality.solneZa.CanvasSolneZaCloudToLocalSyncAction;
import com.bosch.ptmt.cysano.functionality.solneZa.InsertSolneZaReferencesIntoLocalDBAction;
import com.bosch.ptmt.cysano.functionality.solneZa.MapCloudToLocalSolneZaAction;
import com.bosch.ptmt.cysano.functionality.solneZa.SketchSolneZaCloudToLocalSyncAction;
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadAllPhotoMarkupsAction;
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSingleSolneZaAction;
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSolneZaFromAzureAction;
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSolneZaUrlFromCloudAction;
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadAllPhotoMarkupsAction;
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadProjectThumbnailToCloud;
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadSingleSolneZaAction;
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadSolneZaToAzureAction;
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadSolneZaUrlToCloudAction;
import com.bosch.ptmt.cysano.functionality.sync.GetCloudSyncStatusAction;
import com.bosch.ptmt.cysano.functionality.sync.GetConflictModelItems;
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictDeletedWorkspaceAction;
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictProjectAction;
import com.bosch.ptmt.cysano.functionality.sync.ResolveConflictWorkspaceAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.CreateThumbnailAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.DuplicateThumbnailPathAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.GenerateThumbnailForEntityAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.GetThumbnailDataAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.UpdateMissingThumbnailAction;
import com.bosch.ptmt.cysano.ui.home.HomeViewModel;
import com.bosch.ptmt.cysano.ui.home.HomeViewModel_Factory;
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel;
import com.bosch.ptmt.cysano.utils.DeviceContextWrapper;
import com.bosch.ptmt.cysano.utils.LocaleProvider;
import com.bosch.ptmt.cysano.utils.LocalizedContextProvider;
import com.bosch.ptmt.cysano.utils.TextFormatter;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.bosch.ptmt.cysano.utils.sync.StatusUtils;
import com.bosch.ptmt.promotionkit.main.PromotionKitExcludeFilterManager;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveDuplicatedPicturesToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.DispatchersModule;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.DuplicatedDataLogRepositoryImpl;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.RegularProductRepositoryImpl;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider;
import com.google.gson.Gson;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

/**
 * Supplies a provider for each view model in this map, keyed by the view model's fully qualified
 * class name. One instance serves one saved-state scope, so every model it builds that takes a
 * SavedStateHandle gets the same handle. Adding a view model takes four matching edits: a field, a
 * new index in the constructor, a case in IndexedViewModelProvider.get() and a key in
 * getHiltViewModelMap().
 */
public final class ViewModelFactoryMap extends ViewModelComponentBase {

	/**
	 * The application graph that every case reads. Each provider is given this same reference, and
	 * get() reads it once more through owner.component for the closing base-field assignments.
	 */
	public final AppComponent component;
	/**
	 * Only cases 13, 25, 28 and 36 read this handle; the other view models are built without it.
	 */
	public final SavedStateHandle savedStateHandle;
	/**
	 * Provider fields are written only by the constructor and read only by getHiltViewModelMap.
	 * Which class a field serves is decided by the string key it is put with there, not by the
	 * field's name. What get() builds for it is decided by the index the field was given.
	 */
	public IndexedViewModelProvider appIntroProvider;
	public IndexedViewModelProvider bottomSheetProvider;
	public IndexedViewModelProvider canvasProvider;
	public IndexedViewModelProvider galleNexProvider;
	public IndexedViewModelProvider cloudSettingsBackgroundSyncProvider;
	public IndexedViewModelProvider cloudSettingsForegroundSyncProvider;
	public IndexedViewModelProvider cloudSignupProvider;
	public IndexedViewModelProvider countrySelectionProvider;
	public IndexedViewModelProvider dataCollectionConsentProvider;
	public IndexedViewModelProvider developmentTestDataProvider;
	public IndexedViewModelProvider exportImageQualityProvider;
	public IndexedViewModelProvider featureOnBoardingProvider;
	public IndexedViewModelProvider informationDialogProvider;
	public IndexedViewModelProvider logoSelectionProvider;
	public IndexedViewModelProvider measurementReadOutProvider;
	public IndexedViewModelProvider milestoneNewFeatureScreenDialogProvider;
	public IndexedViewModelProvider noteProvider;
	public IndexedViewModelProvider pdfExportSettingsProvider;
	public IndexedViewModelProvider solneZaProvider;
	public IndexedViewModelProvider projectBaseProvider;
	/**
	 * Index 20, keyed to the ProjectViewModel in the model.project package. The ProjectViewModel
	 * in the ui.project package is a different class, served by projectScreenProvider at index 38.
	 */
	public IndexedViewModelProvider projectProvider;
	public IndexedViewModelProvider renameDialogProvider;
	public IndexedViewModelProvider sessionExpiredProvider;
	public IndexedViewModelProvider settingsLanguageProvider;
	public IndexedViewModelProvider settingsProvider;
	public IndexedViewModelProvider signUpProvider;
	/**
	 * Index 26, keyed to the SketchViewModel in model.canvas.dataelement. The ui.sketch
	 * SketchViewModel is served by workspaceProvider at index 70.
	 */
	public IndexedViewModelProvider sketchProvider;
	/**
	 * Index 27, keyed to ui.SplashViewModel. splashScreenProvider, index 35, serves
	 * ui.splash.SplashViewModel, which has the same simple name but is built quite differently.
	 */
	public IndexedViewModelProvider splashProvider;
	/**
	 * Index 28, keyed to the subscriptionfonfirmation package's class. The
	 * ui.subscription.confirmation class with the same simple name is served by
	 * planConfirmationProvider at index 140.
	 */
	public IndexedViewModelProvider subscriptionConfirmationProvider;
	public IndexedViewModelProvider subscriptionDetailsProvider;
	/**
	 * Index 30, keyed to ui.iap.overview.SubscriptionViewModel. The ui.subscription.overview class
	 * of the same simple name is served by subscriptionPlansProvider at index 91.
	 */
	public IndexedViewModelProvider subscriptionProvider;
	public IndexedViewModelProvider tradeSelectionProvider;
	public IndexedViewModelProvider userAccountEditProvider;
	public IndexedViewModelProvider userAccountProvider;
	/**
	 * Index 34, keyed to model.canvas.dataelement.wall.WallViewModel and built from the
	 * object-dimension repository alone. The ui.wall WallViewModel is served by wallViewProvider
	 * at index 80.
	 */
	public IndexedViewModelProvider wallProvider;
	public IndexedViewModelProvider splashScreenProvider;
	public IndexedViewModelProvider homeProvider;
	public IndexedViewModelProvider appIntroductionProvider;
	public IndexedViewModelProvider legalDocumentsProvider;
	public IndexedViewModelProvider drawingProvider;
	public IndexedViewModelProvider wallViewProvider;
	public IndexedViewModelProvider measurementGroupsProvider;
	public IndexedViewModelProvider measurementGroupDetailsProvider;
	public IndexedViewModelProvider projectScreenProvider;
	public IndexedViewModelProvider trashProvider;
	public IndexedViewModelProvider editClientInfoProvider;
	public IndexedViewModelProvider manualSyncProvider;
	public IndexedViewModelProvider editObjectDimensionsProvider;
	public IndexedViewModelProvider logProvider;
	public IndexedViewModelProvider measurementPopupProvider;
	public IndexedViewModelProvider workspaceProvider;
	public IndexedViewModelProvider pdfExportProvider;
	public IndexedViewModelProvider subscriptionPlansProvider;
	public IndexedViewModelProvider milestoneProvider;
	public IndexedViewModelProvider osNoticeProvider;
	public IndexedViewModelProvider cadOptionsProvider;
	public IndexedViewModelProvider planConfirmationProvider;
	public IndexedViewModelProvider devicePageProvider;
	public IndexedViewModelProvider bluetoothDialogProvider;
	public IndexedViewModelProvider firmwareProvider;

	/**
	 * Stores the graph and the handle before building any provider. Each provider keeps this
	 * object as its owner, and its get() later reads owner.savedStateHandle and owner.component.
	 * The indexes handed out here are 0 to 41, 50, 51, 60 to 62, 70, 80 to 82, 90 to 97 and 140,
	 * each used once. 98 and 99 are handed out in getHiltViewModelMap. Creating a provider builds
	 * no view model, so nothing heavy happens until get() is called.
	 */
	public ViewModelFactoryMap(
			AppComponent component,
			ActivityRetainedComponent activityRetainedComponent,
			SavedStateHandle savedStateHandle) {
		this.component = component;
		// Cases 13, 25, 28, 36, 37, 38, 51, 60, 70, 80, 82, 90, 92, 98 and 140 pass this handle
		// on. So every model built from one instance of this class that takes a handle shares the
		// same saved state.
		this.savedStateHandle = savedStateHandle;
		// Each index must equal the switch case in get() that builds the matching view model. A
		// shifted or reused number would hand out the wrong class, and the unchecked cast in get()
		// would not notice until the caller used it. Indexes run from 0 to 36 with no gaps.
		this.appIntroProvider = new IndexedViewModelProvider<>(component, this, 0);
		this.bottomSheetProvider = new IndexedViewModelProvider<>(component, this, 1);
		this.canvasProvider = new IndexedViewModelProvider<>(component, this, 2);
		this.galleNexProvider = new IndexedViewModelProvider<>(component, this, 3);
		this.cloudSettingsBackgroundSyncProvider = new IndexedViewModelProvider<>(component, this,
				4);
		this.cloudSettingsForegroundSyncProvider = new IndexedViewModelProvider<>(component, this,
				5);
		this.cloudSignupProvider = new IndexedViewModelProvider<>(component, this, 6);
		this.countrySelectionProvider = new IndexedViewModelProvider<>(component, this, 7);
		this.dataCollectionConsentProvider = new IndexedViewModelProvider<>(component, this, 8);
		this.developmentTestDataProvider = new IndexedViewModelProvider<>(component, this, 9);
		this.exportImageQualityProvider = new IndexedViewModelProvider<>(component, this, 10);
		this.featureOnBoardingProvider = new IndexedViewModelProvider<>(component, this, 11);
		this.informationDialogProvider = new IndexedViewModelProvider<>(component, this, 12);
		this.logoSelectionProvider = new IndexedViewModelProvider<>(component, this, 13);
		this.measurementReadOutProvider = new IndexedViewModelProvider<>(component, this, 14);
		this.milestoneNewFeatureScreenDialogProvider = new IndexedViewModelProvider<>(component,
				this, 15);
		this.noteProvider = new IndexedViewModelProvider<>(component, this, 16);
		this.pdfExportSettingsProvider = new IndexedViewModelProvider<>(component, this, 17);
		this.solneZaProvider = new IndexedViewModelProvider<>(component, this, 18);
		this.projectBaseProvider = new IndexedViewModelProvider<>(component, this, 19);
		this.projectProvider = new IndexedViewModelProvider<>(component, this, 20);
		this.renameDialogProvider = new IndexedViewModelProvider<>(component, this, 21);
		this.sessionExpiredProvider = new IndexedViewModelProvider<>(component, this, 22);
		this.settingsLanguageProvider = new IndexedViewModelProvider<>(component, this, 23);
		this.settingsProvider = new IndexedViewModelProvider<>(component, this, 24);
		this.signUpProvider = new IndexedViewModelProvider<>(component, this, 25);
		this.sketchProvider = new IndexedViewModelProvider<>(component, this, 26);
		this.splashProvider = new IndexedViewModelProvider<>(component, this, 27);
		this.subscriptionConfirmationProvider = new IndexedViewModelProvider<>(component, this, 28);
		this.subscriptionDetailsProvider = new IndexedViewModelProvider<>(component, this, 29);
		this.subscriptionProvider = new IndexedViewModelProvider<>(component, this, 30);
		this.tradeSelectionProvider = new IndexedViewModelProvider<>(component, this, 31);
		this.userAccountEditProvider = new IndexedViewModelProvider<>(component, this, 32);
		this.userAccountProvider = new IndexedViewModelProvider<>(component, this, 33);
		this.wallProvider = new IndexedViewModelProvider<>(component, this, 34);
		this.splashScreenProvider = new IndexedViewModelProvider<>(component, this, 35);
		this.homeProvider = new IndexedViewModelProvider<>(component, this, 36);
		// From here on the indexes are grouped by number range (50s, 60s, 70, 80s, 90s, 140)
		// instead of continuing from 36. The order of these assignments has no effect; what
		// matters is that each number has exactly one matching case in get().
		this.appIntroductionProvider = new IndexedViewModelProvider<>(component, this, 50);
		this.legalDocumentsProvider = new IndexedViewModelProvider<>(component, this, 51);
		this.drawingProvider = new IndexedViewModelProvider<>(component, this, 37);
		this.wallViewProvider = new IndexedViewModelProvider<>(component, this, 80);
		this.measurementGroupsProvider = new IndexedViewModelProvider<>(component, this, 81);
		this.measurementGroupDetailsProvider = new IndexedViewModelProvider<>(component, this, 82);
		this.projectScreenProvider = new IndexedViewModelProvider<>(component, this, 38);
		this.trashProvider = new IndexedViewModelProvider<>(component, this, 39);
		this.editClientInfoProvider = new IndexedViewModelProvider<>(component, this, 40);
		this.manualSyncProvider = new IndexedViewModelProvider<>(component, this, 41);
		this.editObjectDimensionsProvider = new IndexedViewModelProvider<>(component, this, 60);
		this.logProvider = new IndexedViewModelProvider<>(component, this, 61);
		this.measurementPopupProvider = new IndexedViewModelProvider<>(component, this, 62);
		this.workspaceProvider = new IndexedViewModelProvider<>(component, this, 70);
		this.pdfExportProvider = new IndexedViewModelProvider<>(component, this, 90);
		this.subscriptionPlansProvider = new IndexedViewModelProvider<>(component, this, 91);
		this.milestoneProvider = new IndexedViewModelProvider<>(component, this, 92);
		this.osNoticeProvider = new IndexedViewModelProvider<>(component, this, 93);
		this.cadOptionsProvider = new IndexedViewModelProvider<>(component, this, 94);
		// 140 stands apart from the 90s run. Its case in get() is written between 94 and 95.
		this.planConfirmationProvider = new IndexedViewModelProvider<>(component, this, 140);
		this.devicePageProvider = new IndexedViewModelProvider<>(component, this, 95);
		this.bluetoothDialogProvider = new IndexedViewModelProvider<>(component, this, 96);
		this.firmwareProvider = new IndexedViewModelProvider<>(component, this, 97);
	}

	/**
	 * Builds a new map on every call. It holds the 60 provider fields plus the two providers
	 * created inline for indexes 98 and 99, which makes 62 entries. The 37 given to newMapBuilder
	 * is only an expected size, and the builder's map grows past it. MapBuilder.put replaces the
	 * value on a repeated key, so a key string written twice would silently keep only the later
	 * provider. A lookup with a class whose name is not among the keys gets null.
	 */
	@Override
	public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
		MapBuilder<String, javax.inject.Provider<ViewModel>> builder = MapBuilder.newMapBuilder(37);
		// The keys in this first block follow the field order of indexes 0 to 36, so the nth put
		// here carries the provider with index n. For example, the 28th put, SplashViewModel,
		// carries index 27.
		builder.put("com.bosch.ptmt.cysano.ui.AppIntroViewModel", appIntroProvider);
		builder.put("com.bosch.ptmt.cysano.ui.BottomSheetViewModel", bottomSheetProvider);
		// The canvas key is in the model.canvas package, the same package as the
		// CanvasViewModel_Factory that case 2 calls. A key string must name the class exactly,
		// including its package, or no lookup will ever reach this provider.
		builder.put("com.bosch.ptmt.cysano.model.canvas.CanvasViewModel", canvasProvider);
		builder.put("com.bosch.ptmt.cysano.ui.activity.gallenex.GalleNexViewModel",
				galleNexProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncViewModel",
				cloudSettingsBackgroundSyncProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncViewModel",
				cloudSettingsForegroundSyncProvider);
		builder.put("com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel",
				cloudSignupProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionViewModel",
				countrySelectionProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentViewModel",
				dataCollectionConsentProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel",
				developmentTestDataProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel",
				exportImageQualityProvider);
		builder.put("com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingViewModel",
				featureOnBoardingProvider);
		builder.put("com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogViewModel",
				informationDialogProvider);
		builder.put("com.bosch.ptmt.cysano.ui.logo.LogoSelectionViewModel",
				logoSelectionProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.MeasurementReadOutViewModel",
				measurementReadOutProvider);
		builder.put("com.bosch.ptmt.cysano.milestone.ui.newFeature.MilestoneNewFeatureScreenDialogViewModel",
				milestoneNewFeatureScreenDialogProvider);
		builder.put("com.bosch.ptmt.cysano.ui.NoteViewModel", noteProvider);
		builder.put("com.bosch.ptmt.cysano.ui.PDFExportSettingsViewModel",
				pdfExportSettingsProvider);
		builder.put("com.bosch.ptmt.cysano.ui.activity.SolneZaViewModel",
				solneZaProvider);
		builder.put("com.bosch.ptmt.cysano.ui.ProjectBaseViewModel", projectBaseProvider);
		builder.put("com.bosch.ptmt.cysano.model.project.ProjectViewModel", projectProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.RenameDialogViewModel",
				renameDialogProvider);
		builder.put("com.bosch.ptmt.cysano.ui.sessionExpiry.SessionExpiredViewModel",
				sessionExpiredProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.settings.SettingsLanguageViewModel",
				settingsLanguageProvider);
		builder.put("com.bosch.ptmt.cysano.ui.settings.SettingsViewModel", settingsProvider);
		builder.put("com.bosch.ptmt.cysano.ui.signup.SignUpViewModel", signUpProvider);
		builder.put("com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel",
				sketchProvider);
		builder.put("com.bosch.ptmt.cysano.ui.SplashViewModel", splashProvider);
		builder.put("com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationViewModel",
				subscriptionConfirmationProvider);
		builder.put("com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsViewModel",
				subscriptionDetailsProvider);
		builder.put("com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel",
				subscriptionProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionViewModel",
				tradeSelectionProvider);
		builder.put("com.bosch.ptmt.cysano.ui.user.UserAccountEditViewModel",
				userAccountEditProvider);
		builder.put("com.bosch.ptmt.cysano.ui.user.account.UserAccountViewModel",
				userAccountProvider);
		builder.put("com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallViewModel",
				wallProvider);
		// This second SplashViewModel key differs from the one above only by its splash package
		// segment. That difference is what routes it to index 35 instead of 27.
		builder.put("com.bosch.ptmt.cysano.ui.splash.SplashViewModel", splashScreenProvider);
		builder.put("com.bosch.ptmt.cysano.ui.home.HomeViewModel", homeProvider);
		// The providers put from here on carry indexes 37 to 97 and 140, not in numeric order.
		// Lookup goes by key, so the order of these puts never changes which model gets built.
		builder.put("com.bosch.ptmt.cysano.ui.app_introduction.AppIntroductionViewModel", appIntroductionProvider);
		builder.put("com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsViewModel", legalDocumentsProvider);
		builder.put("com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel", drawingProvider);
		builder.put("com.bosch.ptmt.cysano.ui.wall.WallViewModel", wallViewProvider);
		builder.put("com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsViewModel", measurementGroupsProvider);
		builder.put("com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsViewModel", measurementGroupDetailsProvider);
		builder.put("com.bosch.ptmt.cysano.ui.project.ProjectViewModel", projectScreenProvider);
		builder.put("com.bosch.ptmt.cysano.ui.trash.TrashViewModel", trashProvider);
		builder.put("com.bosch.ptmt.cysano.ui.projectList.EditClientInfoViewModel", editClientInfoProvider);
		builder.put("com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncViewModel", manualSyncProvider);
		builder.put("com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsViewModel", editObjectDimensionsProvider);
		builder.put("com.bosch.ptmt.cysano.ui.log.LogViewModel", logProvider);
		builder.put("com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupViewModel", measurementPopupProvider);
		// The ui.sketch SketchViewModel is wired to workspaceProvider (index 70), whose case
		// builds its own line, rectangle and angle repositories.
		builder.put("com.bosch.ptmt.cysano.ui.sketch.SketchViewModel", workspaceProvider);
		builder.put("com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsViewModel", pdfExportProvider);
		builder.put("com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionViewModel", subscriptionPlansProvider);
		builder.put("com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenViewModel", milestoneProvider);
		builder.put("com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoViewModel", osNoticeProvider);
		builder.put("com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsViewModel", cadOptionsProvider);
		// Index 140 builds this class through SubscriptionScreenViewModels.confirmation. Index 28
		// builds the class of the same simple name from the subscriptionfonfirmation package with
		// its own constructor call.
		builder.put("com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationViewModel", planConfirmationProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageViewModel", devicePageProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogViewModel", bluetoothDialogProvider);
		builder.put("com.bosch.ptmt.cysano.ui.fota.FirmwareViewModel", firmwareProvider);
		// The providers for 98 and 99 are never stored in a field, so each call of this method
		// creates two new ones. They behave like the field providers, because get() depends only
		// on the index and the owner.
		builder.put("com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfViewModel", new IndexedViewModelProvider<>(component, this, 98));
		builder.put("com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct.EUDataActViewModel", new IndexedViewModelProvider<>(component, this, 99));
		// Keys are class names, resolved to classes only when looked up; the map is unmodifiable.
		return LazyClassKeyMap.of(builder.build());
	}

	/**
	 * Returns an empty, unmodifiable map, so this component offers no assisted view-model
	 * factories.
	 */
	@Override
	public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
		return Collections.emptyMap();
	}

	/**
	 * One provider per view model, distinguished only by its index. All providers of one
	 * ViewModelFactoryMap hold the same component and owner. A provider caches nothing, so each
	 * get() returns a newly built model. Because T is chosen by whoever created the provider,
	 * get() has to cast with an unchecked cast.
	 */
	public static final class IndexedViewModelProvider<T> implements Provider<T> {

		public final AppComponent component;
		/**
		 * Read in get() for the shared SavedStateHandle and for the component behind the five
		 * base-field assignments made after the switch.
		 */
		public final ViewModelFactoryMap owner;
		/**
		 * Chooses the case in get(). The constructor does not check it, so a number with no case
		 * shows up only when get() runs.
		 */
		public final int index;

		public IndexedViewModelProvider(AppComponent component, ViewModelFactoryMap owner, int index) {
			this.component = component;
			this.owner = owner;
			this.index = index;
		}

		// Creates the view model for this provider's index, then injects the shared base members.
		@SuppressWarnings("unchecked")
		@Override
		public final T get() {
			// Typed as BaseViewModel so the shared fields after the switch can be set whichever
			// case ran. The compiler's definite-assignment check makes every case that breaks out
			// of the switch assign it.
			BaseViewModel model;
			switch (index) {
				// Cases 0 to 36 follow the order of the provider fields. Later cases appear in an
				// order that is not numeric, which is allowed because a switch matches by value.
				case 0:
					model = new AppIntroViewModel();
					break;
				case 1:
					model = new BottomSheetViewModel(component.appPrefs.get());
					break;
				case 2:
					// Built through the factory's newInstance instead of new. The six arguments
					// are positional, so their order must match that method's parameters:
					// encrypted preferences, app config, app preferences, notes, projects,
					// settings store.
					model = com.bosch.ptmt.cysano.model.canvas.CanvasViewModel_Factory.newInstance(component.encryptedPrefs.get(), component.appConfig.get(), component.appPrefs.get(), component.noteRepository.get(), component.projectRepository.get(), component.settingsStore.get());
					break;
				case 3:
					model = new GalleNexViewModel(component.encryptedPrefs.get(), component.appPrefs.get(), component.userRepository.get());
					break;
				// The braces give this appConfig its own scope. Case 5 declares a local with the
				// same name, and without braces the two would clash in the switch's single block.
				case 4: {
					StringResolver appConfig = component.appConfig.get();
					model = new CloudSettingsBackgroundSyncViewModel(component.appPrefs.get(), appConfig);
					break;
				}
				case 5: {
					StringResolver appConfig = component.appConfig.get();
					model = new CloudSettingsForegroundSyncViewModel(component.appPrefs.get(), appConfig);
					break;
				}
				case 6:
					model = new CloudSignupViewModel(component.appPrefs.get(), component.syncRepository.get(), component.userSettingsStore.get(), component.userRepository.get());
					break;
				case 7:
					model = new CountrySelectionViewModel(component.appPrefs.get());
					break;
				case 8:
					model = new DataCollectionConsentViewModel(component.appPrefs.get());
					break;
				case 9:
					model = new DevelopmentTestDataViewModel(component.deviceInfoStore.get(), component.appPrefs.get(), component.solneZaRepository.get());
					break;
				case 10:
					// Apart from the closing shared fields, this model receives only the export
					// repository. component.provideExportRepository() is a method call, not a
					// provider field; cases 24, 90 and 98 use it too.
					model = new ExportImageQualityViewModel();
					// The export settings' pages read and store the export settings.
					BaseViewModel_MembersInjector.injectExportRepository(model, component.provideExportRepository());
					break;
				case 11:
					model = new FeatureOnBoardingViewModel(component.appPrefs.get());
					break;
				case 12:
					model = new InformationDialogViewModel();
					break;
				case 13:
					// Gets a new GetUserConfigAction built with no arguments, plus the owner's
					// shared handle as its last argument.
					model = new LogoSelectionViewModel(component.encryptedPrefs.get(), new GetUserConfigAction(), component.userRepository.get(), component.appRepository.get(), owner.savedStateHandle);
					// A new FloorPlanRepositories object is made from the component only to call
					// injectBaseMembers. Cases 33, 62, 93, 94, 95 to 97 and 99 do the same.
					new FloorPlanRepositories(component).injectBaseMembers(model, component);
					break;
				case 14:
					model = new MeasurementReadOutViewModel();
					break;
				case 15:
					model = new MilestoneNewFeatureScreenDialogViewModel(component.encryptedPrefs.get(), component.appPrefs.get());
					break;
				case 16:
					model = new NoteViewModel(component.noteRepository.get(), component.appConfig.get());
					break;
				case 17:
					model = new PDFExportSettingsViewModel(component.encryptedPrefs.get(), new GetUserConfigAction());
					break;
				case 18:
					model = new SolneZaViewModel(component.solneZaRepository.get());
					break;
				case 19:
					model = new ProjectBaseViewModel();
					break;
				case 20:
					// Built through ProjectViewModel_Factory.newInstance with four positional
					// arguments. Notes come before settings, and projects come last.
					model = com.bosch.ptmt.cysano.model.project.ProjectViewModel_Factory.newInstance(component.appPrefs.get(), component.noteRepository.get(), component.settingsStore.get(), component.projectRepository.get());
					break;
				case 21:
					model = new RenameDialogViewModel(component.noteRepository.get(), component.solneZaRepository.get());
					break;
				case 22:
					model = new SessionExpiredViewModel(component.encryptedPrefs.get(), component.cloudSyncScheduler.get(), component.appPrefs.get());
					break;
				case 23:
					model = new SettingsLanguageViewModel(component.appPrefs.get());
					break;
				case 24:
					model = new SettingsViewModel(component.appPrefs.get(), component.appConfig.get());
					// The export settings' pages read and store the export settings.
					BaseViewModel_MembersInjector.injectExportRepository(model, component.provideExportRepository());
					break;
				case 25:
					// Here the handle is the first constructor argument, while most other cases
					// pass it last. Keep it first if this call is edited.
					model = new SignUpViewModel(owner.savedStateHandle, component.syncRepository.get(), component.appPrefs.get());
					break;
				case 26:
					// Six positional arguments to SketchViewModel_Factory. The object-dimension
					// repository passed here is the same provider that cases 34, 37, 60 and 80
					// read.
					model = SketchViewModel_Factory.newInstance(component.encryptedPrefs.get(), component.objectDimensionRepository.get(), component.noteRepository.get(), component.solneZaRepository.get(), component.projectRepository.get(), component.appRepository.get());
					break;
				case 27:
					model = new SplashViewModel(component.appPrefs.get());
					break;
				case 28:
					// The save, get and delete subscription-data actions are each built over
					// syncDataSource, each from its own get() call. The sync-operation repository
					// wraps the app database's apiSyncOperationDao. The handle is the ninth and
					// last argument.
					model = new SubscriptionConfirmationViewModel(component.appConfig.get(), component.appPrefs.get(), component.encryptedPrefs.get(), new ApiSyncOperationRepositoryImpl(component.appDatabase.get().apiSyncOperationDao()), new SaveLocalSubscriptionDataAction(component.syncDataSource.get()), new GetLocalSubscriptionDataAction(component.syncDataSource.get()), new DeleteLocalSubscriptionDataAction(component.syncDataSource.get()), component.measureonApi.get(), owner.savedStateHandle);
					break;
				case 29:
					model = new SubscriptionDetailsViewModel(component.appConfig.get(), component.encryptedPrefs.get(), component.appRepository.get());
					break;
				case 30:
					// Thirteen positional arguments. The measurementSyncer provider fills the 10th
					// position and component.provideMeasurementSyncer() fills the 12th, with
					// appConfig between them. Each must stay in its own position to match the
					// constructor.
					model = new SubscriptionViewModel(component.appRepository.get(), component.encryptedPrefs.get(), component.userConfigRepository.get(), component.userConfigSyncer.get(), component.authConfigSyncer.get(), component.deviceRepository.get(), component.deviceSyncer.get(), component.deviceSyncRepository.get(), component.measurementStore.get(), component.measurementSyncer.get(), component.appConfig.get(), component.provideMeasurementSyncer(), component.clockProvider.get());
					break;
				case 31:
					model = new TradeSelectionViewModel(component.appPrefs.get());
					break;
				case 32:
					model = new UserAccountEditViewModel(component.encryptedPrefs.get(), component.userSettingsStore.get(), component.userRepository.get());
					break;
				// The braces scope the local account, which is kept as its own type until the base
				// members are injected and only then stored in model.
				case 33: {
					UserAccountViewModel account = new UserAccountViewModel(component.appRepository.get(), component.encryptedPrefs.get(), component.appPrefs.get(), component.syncRepository.get(), component.appConfig.get(), component.clockProvider.get(), component.dateFormatter.get(), component.promotionsApi.get());
					// The account hub's screen reads the base members (preferences, text resolver).
					new FloorPlanRepositories(component).injectBaseMembers(account, component);
					model = account;
					break;
				}
				case 34:
					// Only the object-dimension repository is passed. Unlike case 80, no actions
					// or saved-state handle reach this wall model.
					model = WallViewModel_Factory.newInstance(component.objectDimensionRepository.get());
					break;
				case 35:
					// The splash screen's model gets the members its start flow reads.
					com.bosch.ptmt.cysano.ui.splash.SplashViewModel splash = SplashViewModel_Factory.newInstance(component.appRepository.get(), new GetLocalSubscriptionOfflineDataAction(component.subscriptionOfflineRepository.get()));
					// Seven base members are injected one by one instead of through
					// injectBaseMembers. injectBuildConfigWrapper is given clockProvider here, as
					// in every other case that calls it.
					BaseViewModel_MembersInjector.injectAuthRepository(splash, component.authRepository.get());
					BaseViewModel_MembersInjector.injectAuthPrefs(splash, component.authPrefs.get());
					BaseViewModel_MembersInjector.injectAppSharedPreference(splash, component.appPrefs.get());
					BaseViewModel_MembersInjector.injectEncryptedSharedPreference(splash, component.encryptedPrefs.get());
					BaseViewModel_MembersInjector.injectBuildConfigWrapper(splash, component.clockProvider.get());
					// The delete action is a second object built over
					// subscriptionOfflineRepository, separate from the get action given to the
					// factory above.
					BaseViewModel_MembersInjector.injectDeleteLocalSubscriptionOfflineDataAction(splash, new DeleteLocalSubscriptionOfflineDataAction(component.subscriptionOfflineRepository.get()));
					BaseViewModel_MembersInjector.injectGlobalEventTracker(splash, component.globalEventTracker.get());
					model = splash;
					break;
				// Two app repositories reach this model: the component's shared appRepository, and
				// a new AppRepositoryImpl built over the application context and a service that
				// newCloudService creates for the AppClient class.
				case 50: {
					// The introduction's model: the local configuration store and the cloud
					// configuration source it asks for the remote config.
					Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
					model = new com.bosch.ptmt.cysano.ui.app_introduction.AppIntroductionViewModel(component.appRepository.get(), new com.bosch.ptmt.cloudconnectionhandler.core.app.repository.AppRepositoryImpl(context, component.newCloudService(com.bosch.ptmt.cloudconnectionhandler.core.app.api.AppClient.class)));
					break;
				}
				case 51:
					// The legal document to show comes with the activity's extras in the handle.
					model = new com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsViewModel(owner.savedStateHandle);
					break;
				// Order matters in this case. Each local is declared before the actions that take
				// it, and many objects are passed to several actions. For example, copyCanvas goes
				// into copyProject, createCanvasOnCloud, duplicateLocalProject and the home model,
				// and uploadFullCanvas goes into all three keep-app conflict actions.
				case 36: {
					// The home screen's model. Its repositories and actions are built here, once per model.
					var projects = component.projectRepository.get();
					var canvases = component.localCanvasRepository.get();
					var thumbnails = component.thumbnailRepository.get();
					var notes = component.noteRepository.get();
					var pictures = component.dimensionStore.get();
					var localPictures = component.solneZaRepository.get();
					var appPrefs = component.appPrefs.get();
					var tracker = component.globalEventTracker.get();
					var cloudDatabase = component.cloudDatabase.get();
					// Context, text resolver and the seven floor-plan repositories come from one
					// FloorPlanRepositories object. The conversion actions and the injected base
					// members therefore share them.
					FloorPlanRepositories repos = new FloorPlanRepositories(component);
					Context context = repos.context;
					// This one dispatcher provider goes to the project and deleted-workspace
					// conflict resolvers and to injectDispatcherProvider. The workspace resolver
					// takes none.
					DispatcherProvider dispatchers = DispatchersModule.INSTANCE.provideDispatcherProvider();
					TextResolver textResolver = repos.textResolver;
					var measurements = repos.measurements;
					var doors = repos.doors;
					var windows = repos.windows;
					var wallObjects = repos.wallObjects;
					var roomObjects = repos.roomObjects;
					var walls = repos.walls;
					var sketches = repos.sketches;
					// The cloud-side project and canvas repositories. They are passed to the
					// keep-app and keep-cloud actions and also straight to the home model, as its
					// 17th and 16th arguments.
					var remoteProjects = com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepositoryImpl_Factory.newInstance(component.projectClient.get());
					var remoteCanvases = new CanvasRepository(component.canvasApi.get());
					// Two SaveLogToLocalDbAction classes from different packages share one log
					// repository. log feeds the copy, upload and conflict actions and
					// injectSaveLogToLocalDbAction. homeLog feeds the two exit-edit-mode actions
					// and the home model's 19th argument.
					var log = new SaveLogToLocalDbAction(component.logRepository.get());
					var homeLog = new com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction(component.logRepository.get());
					// One duplicateThumbnailPath is shared by copyCanvas, copyProject and
					// duplicateLocalProject.
					var duplicateThumbnailPath = new DuplicateThumbnailPathAction(thumbnails);
					var copyCanvas = new CopyCanvasAction(notes, sketches, canvases, localPictures, duplicateThumbnailPath);
					var copyProject = new CopyProjectAction(projects, canvases, duplicateThumbnailPath, copyCanvas, component.encryptedPrefs.get(), log);
					// One StatusUtils, built over the auth repository and app preferences, is
					// shared by loadCanvases, loadProjects and the home model's last argument.
					var statusUtils = new StatusUtils(component.authRepository.get(), appPrefs);
					var loadCanvases = new LoadLocalCanvasEntitiesAction(statusUtils, canvases, thumbnails, new ExitCanvasEditModeWitResult(homeLog, canvases));
					var loadProjects = new LoadLocalProjectEntitiesAction(statusUtils, projects, thumbnails, new ExitProjectEditModeAction(homeLog, projects, component.cloudSyncScheduler.get()));
					// The upload chain is built bottom-up, each step wrapping the one before.
					// uploadSingle takes the storage upload action and a URL upload action.
					// uploadAllMarkups takes uploadSingle. updateReferences takes
					// uploadAllMarkups. uploadFullCanvas takes createCanvasOnCloud and
					// updateReferences.
					var createCanvasOnCloud = new CreateCanvasOnCloudAction(canvases, remoteCanvases, projects, log, copyCanvas, appPrefs);
					var uploadToAzure = new UploadSolneZaToAzureAction(pictures, cloudDatabase);
					var uploadSingle = new UploadSingleSolneZaAction(uploadToAzure, new UploadSolneZaUrlToCloudAction(pictures), canvases);
					var uploadAllMarkups = new UploadAllPhotoMarkupsAction(uploadSingle, localPictures, cloudDatabase, thumbnails);
					// One converter object is reused by the door, window, wall-object, wall and
					// room-object local-to-cloud converters, and by updateReferences as its last
					// argument.
					var localToCloudMeasurements = new ConvertLocalToCloudAssociateMeasurementsAction();
					// The wall converter nests the door, window and wall-object converters, in
					// that order, followed by the shared measurement converter.
					var localToCloudWall = new com.bosch.ptmt.cysano.functionality.wall.local.ConvertLocalToCloudWallModelAction(new com.bosch.ptmt.cysano.functionality.door.local.ConvertLocalToCloudDoorModelAction(localToCloudMeasurements), new com.bosch.ptmt.cysano.functionality.window.local.ConvertLocalToCloudWindowModelAction(localToCloudMeasurements), new com.bosch.ptmt.cysano.functionality.wallObject.local.ConvertLocalToCloudWallObjectModelAction(localToCloudMeasurements), localToCloudMeasurements);
					var updateReferences = new UpdateCanvasReferencesOnCloudAction(remoteCanvases, notes, sketches, uploadAllMarkups, canvases, walls, doors, windows, wallObjects, localToCloudWall, roomObjects, new com.bosch.ptmt.cysano.functionality.roomObject.local.ConvertLocalToCloudRoomObjectModelAction(localToCloudMeasurements), localToCloudMeasurements);
					var uploadFullCanvas = new UploadFullCanvasActionOnCloud(createCanvasOnCloud, canvases, log, appPrefs, updateReferences);
					// Takes uploadFullCanvas and updateReferences from the upload chain. Its
					// project-thumbnail uploader shares the storage upload action with
					// uploadSingle.
					var keepAppProject = new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepAppProjectAction(canvases, remoteProjects, projects, uploadFullCanvas, updateReferences, thumbnails, new UploadProjectThumbnailToCloud(pictures, uploadToAzure, projects), tracker);
					// The storage download action is shared by downloadSingle and
					// keepCloudProject.
					var downloadFromAzure = new DownloadSolneZaFromAzureAction(pictures);
					// downloadSingle gets an action that saves duplicated pictures through a
					// repository over the app database's duplicatedPicturesDao.
					var saveDuplicated = new SaveDuplicatedPicturesToLocalDbAction(new DuplicatedDataLogRepositoryImpl(component.appDatabase.get().duplicatedPicturesDao()));
					var downloadSingle = new DownloadSingleSolneZaAction(new DownloadSolneZaUrlFromCloudAction(pictures), downloadFromAzure, localPictures, cloudDatabase, saveDuplicated);
					// One cloud-to-local measurement converter is shared by the markup mapper,
					// every cloud-to-local object converter and canvasSketchSync.
					var cloudToLocalMeasurements = new ConvertCloudToLocalAssociateMeasurementsAction();
					// downloadAllMarkups and insertReferences are each shared by the canvas-level
					// and sketch-level photo-markup sync actions.
					var downloadAllMarkups = new DownloadAllPhotoMarkupsAction(downloadSingle, localPictures, cloudDatabase, new MapCloudToLocalSolneZaAction(localPictures, cloudToLocalMeasurements), thumbnails);
					var insertReferences = new InsertSolneZaReferencesIntoLocalDBAction(cloudDatabase);
					// Unlike the local-to-cloud converters, these cloud-to-local converters also
					// take the matching local repository, for example doors for the door converter
					// and walls for the wall converter.
					var cloudToLocalWall = new com.bosch.ptmt.cysano.functionality.wall.cloud.ConvertCloudToLocalWallModelAction(new com.bosch.ptmt.cysano.functionality.door.cloud.ConvertCloudToLocalDoorModelAction(doors, cloudToLocalMeasurements), new com.bosch.ptmt.cysano.functionality.window.cloud.ConvertCloudToLocalWindowModelAction(windows, cloudToLocalMeasurements), new com.bosch.ptmt.cysano.functionality.wallObject.cloud.ConvertCloudToLocalWallObjectModelAction(wallObjects, cloudToLocalMeasurements), cloudToLocalMeasurements, walls);
					var canvasSketchSync = new CanvasSketchCloudToLocalSyncAction(new com.bosch.ptmt.cysano.functionality.note.SketchNotesCloudToLocalSyncAction(notes, sketches), new SketchSolneZaCloudToLocalSyncAction(downloadAllMarkups, insertReferences, sketches), sketches, walls, new com.bosch.ptmt.cysano.functionality.roomObject.cloud.ConvertCloudToLocalRoomObjectModelAction(roomObjects, cloudToLocalMeasurements), wallObjects, cloudToLocalWall, cloudToLocalMeasurements);
					// cloudCanvasToLocal is shared by keepCloudProject and
					// KeepCloudWorkspaceAction, so both reach the same notes, markup and sketch
					// sync actions.
					var cloudCanvasToLocal = new ConvertCloudCanvasToLocalAction(new com.bosch.ptmt.cysano.functionality.note.CanvasNotesCloudToLocalSyncAction(notes), new CanvasSolneZaCloudToLocalSyncAction(downloadAllMarkups, insertReferences), canvasSketchSync, canvases, projects);
					var keepCloudProject = new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepCloudProjectAction(projects, remoteCanvases, cloudCanvasToLocal, tracker, log, new DownloadProjectThumbnailUrlFromCloudAction(pictures), downloadFromAzure, thumbnails);
					// One resolver each for project, workspace and deleted-workspace conflicts.
					// Each is given a keep-app action and a keep-cloud action built from the
					// shared chains above.
					var resolveProject = new ResolveConflictProjectAction(projects, keepAppProject, keepCloudProject, dispatchers, log);
					var resolveWorkspace = new ResolveConflictWorkspaceAction(canvases, new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepCloudWorkspaceAction(projects, remoteCanvases, cloudCanvasToLocal, tracker), new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepAppWorkspaceAction(projects, remoteProjects, canvases, remoteCanvases, uploadFullCanvas, tracker), log);
					var resolveDeleted = new ResolveConflictDeletedWorkspaceAction(new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepCloudDeletedWorkspaceAction(projects, canvases), new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepAppDeletedWorkspaceAction(projects, remoteProjects, canvases, uploadFullCanvas, tracker), dispatchers);
					var duplicateLocalProject = new DuplicateLocalProjectAction(projects, duplicateThumbnailPath, textResolver, canvases, copyCanvas, appPrefs);
					// thumbnailData and createThumbnail are shared by the generate-thumbnail and
					// update-missing-thumbnail actions passed to the home model.
					var thumbnailData = new GetThumbnailDataAction(canvases, notes, localPictures, sketches);
					var createThumbnail = new CreateThumbnailAction(thumbnails, canvases);
					// HomeViewModel_Factory.newInstance takes 27 positional arguments. The handle
					// is the 18th, between remoteProjects and homeLog. Three arguments read
					// cloudSyncScheduler through separate get() calls.
					HomeViewModel home = HomeViewModel_Factory.newInstance(copyCanvas, copyProject, new UpdateLocalCanvasNameAction(canvases), new UpdateLocalProjectNameAction(projects), loadCanvases, loadProjects, resolveProject, resolveWorkspace, resolveDeleted, new GetConflictModelItems(projects, canvases, component.cloudSyncScheduler.get()), component.cloudSyncScheduler.get(), new OnLogoutActionForProjects(projects, duplicateLocalProject), new OnLogoutActionForTrashBin(projects, canvases), new OnLogoutActionForInternalProject(projects, canvases, copyProject), cloudDatabase.projectDeleteDao(), remoteCanvases, remoteProjects, owner.savedStateHandle, homeLog, new GetCloudSyncStatusAction(projects, appPrefs), new GenerateThumbnailForEntityAction(projects, thumbnailData, createThumbnail), new UpdateMissingThumbnailAction(canvases, thumbnailData, createThumbnail), new PromotionKitExcludeFilterManager(component.userRepository.get(), component.encryptedPrefs.get(), component.authRepository.get()), new AddCanvasToProjectAction(projects, canvases, appPrefs, textResolver), new com.bosch.ptmt.cysano.functionality.milestone.ShouldShowDealOfferAction(appPrefs), new com.bosch.ptmt.cysano.functionality.recovery.RestoreLostWorkspacesAction(projects, canvases), statusUtils);
					// Base members are set after construction, one injector call each. They reuse
					// the locals above, so the model's base repositories, log action and tracker
					// are the same objects its actions hold.
					BaseViewModel_MembersInjector.injectAuthRepository(home, component.authRepository.get());
					BaseViewModel_MembersInjector.injectUserRepository(home, component.userRepository.get());
					BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(home, log);
					BaseViewModel_MembersInjector.injectGlobalEventTracker(home, tracker);
					BaseViewModel_MembersInjector.injectProjectRepository(home, projects);
					BaseViewModel_MembersInjector.injectLocalCanvasRepository(home, canvases);
					BaseViewModel_MembersInjector.injectTextResolver(home, textResolver);
					BaseViewModel_MembersInjector.injectAppSharedPreference(home, appPrefs);
					BaseViewModel_MembersInjector.injectEncryptedSharedPreference(home, component.encryptedPrefs.get());
					// A RegularProductRepositoryImpl over the app database's regularProductDao. Of
					// all cases, only 36, 91 and 92 inject one.
					BaseViewModel_MembersInjector.injectRegularProductRepository(home, new RegularProductRepositoryImpl(component.appDatabase.get().regularProductDao()));
					BaseViewModel_MembersInjector.injectThumbnailRepository(home, thumbnails);
					BaseViewModel_MembersInjector.injectDispatcherProvider(home, dispatchers);
					BaseViewModel_MembersInjector.injectBuildConfigWrapper(home, component.clockProvider.get());
					// The formatter wraps a new LocalizedContextProvider over the same context,
					// together with the text resolver shared by the other members.
					BaseViewModel_MembersInjector.injectTextFormatter(home, new TextFormatter(new LocalizedContextProvider(context, new LocaleProvider()), textResolver));
					BaseViewModel_MembersInjector.injectAuthPrefs(home, component.authPrefs.get());
					BaseViewModel_MembersInjector.injectDeviceContextWrapper(home, new DeviceContextWrapper(context));
					BaseViewModel_MembersInjector.injectMeasurementRepository(home, measurements);
					BaseViewModel_MembersInjector.injectSketchRepository(home, sketches);
					BaseViewModel_MembersInjector.injectWallRepository(home, walls);
					BaseViewModel_MembersInjector.injectDoorRepository(home, doors);
					BaseViewModel_MembersInjector.injectWindowRepository(home, windows);
					BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(home, wallObjects);
					BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(home, roomObjects);
					model = home;
					break;
				}
				case 37: {
					// The floor-plan model. Like the home case, its file repositories are
					// built here, once per model, over the app-wide note and photo-markup stores.
					FloorPlanRepositories repos = new FloorPlanRepositories(component);
					Context context = repos.context;
					TextResolver textResolver = repos.textResolver;
					var notes = component.noteRepository.get();
					var localPictures = component.solneZaRepository.get();
					var measurements = repos.measurements;
					var doors = repos.doors;
					var windows = repos.windows;
					var wallObjects = repos.wallObjects;
					var roomObjects = repos.roomObjects;
					var walls = repos.walls;
					var sketches = repos.sketches;
					// One dimension repository is passed both to CanPlaceObjectAction and as the
					// constructor's last argument.
					var dimensions = component.objectDimensionRepository.get();
					// Positional arguments: notes, photo markups, the handle, ten actions, then
					// dimensions. The add-to-wall actions here are the ...ObjectToWall classes,
					// which differ from the ones case 80 uses.
					DrawingViewModel drawing = new DrawingViewModel(notes, localPictures, owner.savedStateHandle,
							new com.bosch.ptmt.cysano.ui.actions.wall_objects.CanPlaceObjectAction(dimensions),
							new com.bosch.ptmt.cysano.ui.actions.wall_objects.ResizeNewlyAddedObjectAction(),
							new com.bosch.ptmt.cysano.ui.actions.wall_objects.GetMeasurementInitialValueAction(),
							new com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateAndGetWallObjectTypeAction(),
							new com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsAction(walls),
							new com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectAction(wallObjects, walls),
							new com.bosch.ptmt.cysano.functionality.wall.AddUniversalObjectToWallAction(wallObjects, measurements),
							new com.bosch.ptmt.cysano.functionality.wall.AddWindowObjectToWallAction(windows, measurements),
							new com.bosch.ptmt.cysano.functionality.wall.AddDoorObjectToWallAction(doors, measurements),
							new com.bosch.ptmt.cysano.functionality.sketch.AddUniversalRoomObjectAction(roomObjects),
							dimensions);
					// The injection list follows the home case's, with three differences. There is
					// no regular product repository, the log action is a new one, and the project,
					// canvas and thumbnail repositories come straight from the component instead
					// of shared locals.
					var appPrefs = component.appPrefs.get();
					BaseViewModel_MembersInjector.injectAuthRepository(drawing, component.authRepository.get());
					BaseViewModel_MembersInjector.injectUserRepository(drawing, component.userRepository.get());
					BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(drawing, new SaveLogToLocalDbAction(component.logRepository.get()));
					BaseViewModel_MembersInjector.injectGlobalEventTracker(drawing, component.globalEventTracker.get());
					BaseViewModel_MembersInjector.injectProjectRepository(drawing, component.projectRepository.get());
					BaseViewModel_MembersInjector.injectLocalCanvasRepository(drawing, component.localCanvasRepository.get());
					BaseViewModel_MembersInjector.injectTextResolver(drawing, textResolver);
					BaseViewModel_MembersInjector.injectAppSharedPreference(drawing, appPrefs);
					BaseViewModel_MembersInjector.injectEncryptedSharedPreference(drawing, component.encryptedPrefs.get());
					BaseViewModel_MembersInjector.injectAuthPrefs(drawing, component.authPrefs.get());
					BaseViewModel_MembersInjector.injectThumbnailRepository(drawing, component.thumbnailRepository.get());
					BaseViewModel_MembersInjector.injectDispatcherProvider(drawing, DispatchersModule.INSTANCE.provideDispatcherProvider());
					BaseViewModel_MembersInjector.injectBuildConfigWrapper(drawing, component.clockProvider.get());
					BaseViewModel_MembersInjector.injectTextFormatter(drawing, new TextFormatter(new LocalizedContextProvider(context, new LocaleProvider()), textResolver));
					BaseViewModel_MembersInjector.injectDeviceContextWrapper(drawing, new DeviceContextWrapper(context));
					BaseViewModel_MembersInjector.injectMeasurementRepository(drawing, measurements);
					BaseViewModel_MembersInjector.injectSketchRepository(drawing, sketches);
					BaseViewModel_MembersInjector.injectWallRepository(drawing, walls);
					BaseViewModel_MembersInjector.injectDoorRepository(drawing, doors);
					BaseViewModel_MembersInjector.injectWindowRepository(drawing, windows);
					BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(drawing, wallObjects);
					BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(drawing, roomObjects);
					model = drawing;
					break;
				}
				case 38:
					// The project screen's model; ProjectScreenViewModels builds its actions.
					model = ProjectScreenViewModels.project(component, owner.savedStateHandle);
					break;
				case 39:
					// The trash screen's model.
					model = ProjectScreenViewModels.trash(component);
					break;
				case 40:
					// The client details dialog's model.
					model = ProjectScreenViewModels.editClientInfo(component);
					break;
				case 41:
					// The manual sync screen's model (from the project toolbar's sync status).
					model = ProjectScreenViewModels.manualSync(component);
					break;
				// Only a text resolver and a formatter are injected before the shared fields. They
				// sit over the application context, each with its own LocalizedContextProvider.
				case 60: {
					// The default object dimensions editor: rows formatted in the user's unit.
					Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
					TextResolver textResolver = new TextResolver(new LocalizedContextProvider(context, new LocaleProvider()));
					var dimensions = new com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsViewModel(component.objectDimensionRepository.get(), owner.savedStateHandle);
					BaseViewModel_MembersInjector.injectTextResolver(dimensions, textResolver);
					BaseViewModel_MembersInjector.injectTextFormatter(dimensions, new TextFormatter(new LocalizedContextProvider(context, new LocaleProvider()), textResolver));
					model = dimensions;
					break;
				}
				case 61: {
					// The log screen: dates with logs, shared as files.
					Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
					var logs = component.logRepository.get();
					// The first argument is a LogRepositoryImpl built over the context, separate
					// from the component's logRepository, which the dates action and the by-date
					// action share.
					model = new com.bosch.ptmt.cysano.ui.log.LogViewModel(new com.bosch.ptmt.cysano.data.repository.log.LogRepositoryImpl(context),
							new com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.GetCreatedDatesForLogsAction(logs),
							new com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.GetLogByDateAction(logs));
					break;
				}
				case 62: {
					// The measurement popup settings: its switches are saved in the app preferences.
					var popup = new com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupViewModel();
					new FloorPlanRepositories(component).injectBaseMembers(popup, component);
					model = popup;
					break;
				}
				case 70: {
					// The workspace (canvas) model. Like the drawing case, its file
					// repositories are built here, once per model, over the app-wide stores.
					Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
					// Case 70 builds its own context, resolver and repositories instead of using
					// FloorPlanRepositories. It also adds line, rectangle and angle repositories
					// that no other case builds.
					TextResolver textResolver = new TextResolver(new LocalizedContextProvider(context, new LocaleProvider()));
					Gson gson = component.gson.get();
					var notes = component.noteRepository.get();
					var localPictures = component.solneZaRepository.get();
					var canvases = component.localCanvasRepository.get();
					// Measurements is built first because doors, windows, wall objects, room
					// objects and walls all take it. Walls then takes doors, windows and wall
					// objects, and sketches takes walls and wall objects, so these lines must keep
					// this order.
					var measurements = new MeasurementRepositoryImpl(context, gson, new EUDataActRepositoryImpl(new EUDataActClientFactory(), component.encryptedPrefs.get()));
					var doors = new DoorRepositoryImpl(context, gson, measurements);
					var windows = new WindowRepositoryImpl(context, gson, measurements);
					var wallObjects = new UniversalWallObjectRepositoryImpl(context, gson, measurements);
					var roomObjects = new UniversalRoomObjectRepositoryImpl(context, gson, textResolver, measurements);
					// Walls read the component's wallGson, while the other repositories in this
					// case share gson.
					var walls = new WallRepositoryImpl(context, component.wallGson.get(), measurements, doors, windows, wallObjects);
					var sketches = new SketchRepositoryImpl(context, gson, notes, localPictures, walls, wallObjects);
					var lines = new com.bosch.ptmt.cysano.data.repository.line.LineRepositoryImpl(context, gson);
					var rectangles = new com.bosch.ptmt.cysano.data.repository.rectangle.RectangleRepositoryImpl(context, gson);
					var angles = new com.bosch.ptmt.cysano.data.repository.angle.AngleRepositoryImpl(context, gson);
					FileManagerImpl fileManager = new FileManagerImpl();
					// Sets the same text resolver and one shared FileManagerImpl on eight
					// repositories. measurements and roomObjects are not in the array; roomObjects
					// receives the resolver through its constructor.
					for (BaseRepositoryImpl repository : new BaseRepositoryImpl[] {doors, windows, wallObjects, walls, sketches, lines, rectangles, angles}) {
						repository.setTextResolver(textResolver);
						repository.setFileManager(fileManager);
					}
					DispatcherProvider dispatchers = DispatchersModule.INSTANCE.provideDispatcherProvider();
					// The interaction repository comes from RepositoryModule's provider method,
					// with the interaction DAO and the same dispatchers that are injected later.
					// Cases 81 and 82 build InteractionRepositoryImpl directly instead.
					var interactions = com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.RepositoryModule.INSTANCE.provideInteractionRepository(component.appDatabase.get().interactionDao(), dispatchers);
					// copyCanvas is built over the sketches repository made above, and its
					// thumbnail duplicator over the component's thumbnail repository.
					var copyCanvas = new CopyCanvasAction(notes, sketches, canvases, localPictures, new DuplicateThumbnailPathAction(component.thumbnailRepository.get()));
					// Twelve positional arguments, with the handle last and copyCanvas just before
					// it.
					var workspace = new com.bosch.ptmt.cysano.ui.sketch.SketchViewModel(component.encryptedPrefs.get(), notes, localPictures, lines, rectangles, angles,
							component.appRepository.get(), interactions, new UpdateLocalCanvasNameAction(canvases), component.cloudDatabase.get().projectDeleteDao(), copyCanvas, owner.savedStateHandle);
					var appPrefs = component.appPrefs.get();
					BaseViewModel_MembersInjector.injectAuthRepository(workspace, component.authRepository.get());
					BaseViewModel_MembersInjector.injectUserRepository(workspace, component.userRepository.get());
					BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(workspace, new SaveLogToLocalDbAction(component.logRepository.get()));
					BaseViewModel_MembersInjector.injectGlobalEventTracker(workspace, component.globalEventTracker.get());
					BaseViewModel_MembersInjector.injectProjectRepository(workspace, component.projectRepository.get());
					BaseViewModel_MembersInjector.injectLocalCanvasRepository(workspace, canvases);
					BaseViewModel_MembersInjector.injectTextResolver(workspace, textResolver);
					BaseViewModel_MembersInjector.injectAppSharedPreference(workspace, appPrefs);
					BaseViewModel_MembersInjector.injectEncryptedSharedPreference(workspace, component.encryptedPrefs.get());
					BaseViewModel_MembersInjector.injectAuthPrefs(workspace, component.authPrefs.get());
					BaseViewModel_MembersInjector.injectThumbnailRepository(workspace, component.thumbnailRepository.get());
					BaseViewModel_MembersInjector.injectDispatcherProvider(workspace, dispatchers);
					BaseViewModel_MembersInjector.injectBuildConfigWrapper(workspace, component.clockProvider.get());
					// No other case injects a screenshot manager. It is built over the same
					// application context.
					BaseViewModel_MembersInjector.injectScreenshotManager(workspace, new com.bosch.ptmt.cysano.screenshot_manager.ScreenshotManager(context));
					BaseViewModel_MembersInjector.injectTextFormatter(workspace, new TextFormatter(new LocalizedContextProvider(context, new LocaleProvider()), textResolver));
					BaseViewModel_MembersInjector.injectDeviceContextWrapper(workspace, new DeviceContextWrapper(context));
					BaseViewModel_MembersInjector.injectMeasurementRepository(workspace, measurements);
					BaseViewModel_MembersInjector.injectSketchRepository(workspace, sketches);
					BaseViewModel_MembersInjector.injectWallRepository(workspace, walls);
					BaseViewModel_MembersInjector.injectDoorRepository(workspace, doors);
					BaseViewModel_MembersInjector.injectWindowRepository(workspace, windows);
					BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(workspace, wallObjects);
					BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(workspace, roomObjects);
					model = workspace;
					break;
				}
				case 80: {
					// The wall view's model, over its own floor-plan repositories.
					FloorPlanRepositories repos = new FloorPlanRepositories(component);
					var dimensions = component.objectDimensionRepository.get();
					// dimensions fills both the first argument and CanPlaceObjectAction. The three
					// add actions here are AddWindowToWallAction, AddDoorToWallAction and
					// AddUniversalWallObjectToWallAction, all built over this model's own
					// repositories.
					com.bosch.ptmt.cysano.ui.wall.WallViewModel wall = new com.bosch.ptmt.cysano.ui.wall.WallViewModel(dimensions,
							component.noteRepository.get(), component.solneZaRepository.get(),
							new com.bosch.ptmt.cysano.ui.actions.wall_objects.CanPlaceObjectAction(dimensions),
							new com.bosch.ptmt.cysano.ui.actions.wall_objects.ResizeNewlyAddedObjectAction(),
							new com.bosch.ptmt.cysano.ui.actions.wall_objects.GetMeasurementInitialValueAction(),
							new com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateAndGetWallObjectTypeAction(),
							new com.bosch.ptmt.cysano.ui.actions.wall_objects.UpdateUniversalWallObjectAction(repos.wallObjects, repos.walls),
							new com.bosch.ptmt.cysano.functionality.wall.AddWindowToWallAction(repos.windows, repos.measurements),
							new com.bosch.ptmt.cysano.functionality.wall.AddDoorToWallAction(repos.doors, repos.measurements),
							new com.bosch.ptmt.cysano.functionality.wall.AddUniversalWallObjectToWallAction(repos.wallObjects, repos.measurements),
							new com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsAction(repos.walls),
							owner.savedStateHandle);
					BaseViewModel_MembersInjector.injectAuthRepository(wall, component.authRepository.get());
					BaseViewModel_MembersInjector.injectUserRepository(wall, component.userRepository.get());
					BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(wall, new SaveLogToLocalDbAction(component.logRepository.get()));
					BaseViewModel_MembersInjector.injectGlobalEventTracker(wall, component.globalEventTracker.get());
					BaseViewModel_MembersInjector.injectProjectRepository(wall, component.projectRepository.get());
					BaseViewModel_MembersInjector.injectLocalCanvasRepository(wall, component.localCanvasRepository.get());
					BaseViewModel_MembersInjector.injectTextResolver(wall, repos.textResolver);
					BaseViewModel_MembersInjector.injectAppSharedPreference(wall, component.appPrefs.get());
					BaseViewModel_MembersInjector.injectEncryptedSharedPreference(wall, component.encryptedPrefs.get());
					BaseViewModel_MembersInjector.injectAuthPrefs(wall, component.authPrefs.get());
					BaseViewModel_MembersInjector.injectThumbnailRepository(wall, component.thumbnailRepository.get());
					BaseViewModel_MembersInjector.injectDispatcherProvider(wall, DispatchersModule.INSTANCE.provideDispatcherProvider());
					BaseViewModel_MembersInjector.injectBuildConfigWrapper(wall, component.clockProvider.get());
					BaseViewModel_MembersInjector.injectTextFormatter(wall, new TextFormatter(new LocalizedContextProvider(repos.context, new LocaleProvider()), repos.textResolver));
					BaseViewModel_MembersInjector.injectDeviceContextWrapper(wall, new DeviceContextWrapper(repos.context));
					BaseViewModel_MembersInjector.injectMeasurementRepository(wall, repos.measurements);
					BaseViewModel_MembersInjector.injectSketchRepository(wall, repos.sketches);
					BaseViewModel_MembersInjector.injectWallRepository(wall, repos.walls);
					BaseViewModel_MembersInjector.injectDoorRepository(wall, repos.doors);
					BaseViewModel_MembersInjector.injectWindowRepository(wall, repos.windows);
					BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(wall, repos.wallObjects);
					BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(wall, repos.roomObjects);
					model = wall;
					break;
				}
				// Falls through. 81 and 82 share the groups repository, the interactions
				// repository and the delete action, and the index picks the class below.
				case 81:
				case 82: {
					// The measurement-group screens: the group list and one group's details,
					// over the group files, the measurement files and the interaction log.
					FloorPlanRepositories repos = new FloorPlanRepositories(component);
					// The groups repository is built over FloorPlanRepositories' context, resolver
					// and measurements, plus a new Bluetooth device repository over the context
					// and gson.
					var groups = new com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepositoryImpl(repos.context, component.projectStore.get(), repos.textResolver, repos.measurements,
							new com.bosch.ptmt.cysano.data.repository.bluetooth.BluetoothDeviceRepositoryImpl(repos.context, component.gson.get()),
							component.featureManager.get(), component.encryptedPrefs.get(), component.appPrefs.get());
					var interactions = new com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.InteractionRepositoryImpl(component.appDatabase.get().interactionDao(), DispatchersModule.INSTANCE.provideDispatcherProvider());
					var delete = new com.bosch.ptmt.cysano.functionality.measurementGroups.DeleteLocalMeasurementGroupAction(groups);
					// Only 81 or 82 reach here, so the else branch builds the details model. Only
					// the details model gets the handle and an action that loads one group's
					// measurements.
					BaseViewModel groupModel = index == 81
							? new com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsViewModel(delete, groups, interactions)
							: new com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsViewModel(
									new com.bosch.ptmt.cysano.functionality.measurementGroups.LoadLocalGroupMeasurementEntitiesAction(repos.measurements, repos.textResolver, component.featureManager.get(), component.appPrefs.get()),
									delete, groups, interactions, owner.savedStateHandle);
					repos.injectBaseMembers(groupModel, component);
					// Injected after injectBaseMembers, into both models, over the same groups and
					// measurements objects the constructors received.
					BaseViewModel_MembersInjector.injectLoadLocalMeasurementGroupEntitiesAction(groupModel, new com.bosch.ptmt.cysano.functionality.measurementGroups.LoadLocalMeasurementGroupEntitiesAction(groups, repos.measurements));
					model = groupModel;
					break;
				}
				case 90: {
					// The PDF export settings: the export model is kept in a file of its own.
					var repos = new FloorPlanRepositories(component);
					// PDFRepositoryImpl is built over FloorPlanRepositories' context. The export
					// repository injected below comes from provideExportRepository, as in cases
					// 10, 24 and 98.
					var pdf = com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsViewModel_Factory.newInstance(component.userRepository.get(), new com.bosch.ptmt.cysano.data.repository.pdf.PDFRepositoryImpl(repos.context), owner.savedStateHandle);
					repos.injectBaseMembers(pdf, component);
					BaseViewModel_MembersInjector.injectExportRepository(pdf, component.provideExportRepository());
					model = pdf;
					break;
				}
				case 91: {
					// The plans screen: its cards come from the store's product list.
					var repos = new FloorPlanRepositories(component);
					// text, prefs, build, users, regular and multi are each read once and reused
					// by every card and dialog action below.
					var text = repos.textResolver;
					var prefs = component.encryptedPrefs.get();
					var build = component.clockProvider.get();
					var users = component.userRepository.get();
					var regular = new RegularProductRepositoryImpl(component.appDatabase.get().regularProductDao());
					var multi = new com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.MultiLicenseProductRepositoryImpl(component.appDatabase.get().multiLicenseProductDao());
					// One pro-cloud dialog feeds both pro cloud-and-export cards. One pro-export
					// dialog feeds the two export cards and the two test cards.
					var cloudDialog = new com.bosch.ptmt.cysano.functionality.subscription.dialog.CreateProCloudDialogAction(text, prefs);
					var exportDialog = new com.bosch.ptmt.cysano.functionality.subscription.dialog.CreateProExportDialogAction(text, prefs);
					var naExport = new com.bosch.ptmt.cysano.functionality.subscription.northAmerica.CreateNAProExportSubscriptionCardAction(text, prefs, exportDialog, regular, build);
					var naBasic = new com.bosch.ptmt.cysano.functionality.subscription.northAmerica.CreateNABasicSubscriptionCardAction(text, prefs, component.authPrefs.get(), build);
					var worldExport = new com.bosch.ptmt.cysano.functionality.subscription.world.CreateWorldProExportSubscriptionCardAction(text, prefs, exportDialog, regular, users, build);
					var worldBasic = new com.bosch.ptmt.cysano.functionality.subscription.world.CreateWorldBasicSubscriptionCardAction(text, prefs, component.authPrefs.get(), build);
					// withCloud takes nine card actions. Its basic and export card objects are the
					// same ones passed to withoutCloud.
					var withCloud = new com.bosch.ptmt.cysano.ui.subscription.overview.utils.InitSubscriptionCardsWithCloud(build,
							new com.bosch.ptmt.cysano.functionality.subscription.northAmerica.CreateNAProCloudAndExportSubscriptionCardAction(text, prefs, cloudDialog, users, regular, build),
							naExport, naBasic,
							new com.bosch.ptmt.cysano.functionality.subscription.world.CreateWorldProCloudAndExportSubscriptionCardAction(text, prefs, cloudDialog, users, regular, build),
							worldExport,
							new com.bosch.ptmt.cysano.functionality.subscription.world.dev.CreateAffiliatedTestCardAction(text, prefs, exportDialog, regular),
							new com.bosch.ptmt.cysano.functionality.subscription.world.dev.CreateDemoTestCardAction(text, exportDialog, regular),
							worldBasic,
							new com.bosch.ptmt.cysano.functionality.subscription.world.multiLicense.CreateMultiLicenseSubscriptionCardAction(text, multi, users, build));
					// The argument order here is world basic, world export, NA basic, NA export,
					// which is not withCloud's order. Positions must match this class's
					// constructor.
					var withoutCloud = new com.bosch.ptmt.cysano.ui.subscription.overview.utils.InitSubscriptionCardsWithoutCloud(build, worldBasic, worldExport, naBasic, naExport);
					// regular is also injected below and given to the product-feed action, so the
					// cards, the feed and the base member share one RegularProductRepositoryImpl.
					// multi is shared the same way with the multi-license dialog.
					var plans = com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionViewModel_Factory.newInstance(component.appRepository.get(), withCloud, withoutCloud, users,
							new com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction(component.logRepository.get()),
							new com.bosch.ptmt.cysano.functionality.subscription.dialog.CreateMultiLicenseDialogAction(multi, component.appPrefs.get(), prefs));
					repos.injectBaseMembers(plans, component);
					BaseViewModel_MembersInjector.injectRegularProductRepository(plans, regular);
					// The feed action's four sub-actions each wrap regular or multi. It also gets
					// its own log action over the component's log repository.
					BaseViewModel_MembersInjector.injectFeedProductsFromPlaystoreAction(plans, new com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedProductsFromPlaystoreAction(prefs, regular, multi,
							new com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedRegularProductsAction(regular),
							new com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedMultiLicenseProductsAction(multi),
							new com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedRegularProductsWithDiscountAction(regular),
							new com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed.FeedRegularProductsWithAffiliatedPurchaseAction(regular),
							new com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction(component.logRepository.get())));
					model = plans;
					break;
				}
				case 92: {
					// The deal and what's-new screens, with the promotion kit's local store.
					var repos = new FloorPlanRepositories(component);
					var database = component.promotionKitDatabase.get();
					// One promotion database supplies three DAOs to LocalSource. That LocalSource
					// goes to both the promotion repository and the deal model.
					var localSource = new com.bosch.ptmt.promotionkit.data.database.LocalSource(new com.bosch.ptmt.promotionkit.data.database.PromotionsDAO_Impl(database), new com.bosch.ptmt.promotionkit.data.database.PromotionDAO_Impl(database), new com.bosch.ptmt.promotionkit.data.database.PromotionConfigDAO_Impl(database));
					var promotions = new com.bosch.ptmt.promotionkit.data.PromotionRepository(new com.bosch.ptmt.promotionkit.data.remote.RemoteSource(component.promotionKitApi.get()), localSource);
					var deal = com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenViewModel_Factory.newInstance(new com.bosch.ptmt.promotionkit.main.PromotionManagerImpl(repos.context, promotions), localSource, owner.savedStateHandle);
					repos.injectBaseMembers(deal, component);
					BaseViewModel_MembersInjector.injectRegularProductRepository(deal, new RegularProductRepositoryImpl(component.appDatabase.get().regularProductDao()));
					model = deal;
					break;
				}
				case 93: {
					// The old-OS notice.
					var notice = new com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoViewModel();
					// Like cases 13, 62, 94, 95 to 97 and 99, this model gets only the base
					// members from injectBaseMembers before the shared fields.
					new FloorPlanRepositories(component).injectBaseMembers(notice, component);
					model = notice;
					break;
				}
				case 94: {
					// The DXF export options.
					var cad = new com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsViewModel();
					new FloorPlanRepositories(component).injectBaseMembers(cad, component);
					model = cad;
					break;
				}
				// Case 140 is written between 94 and 95. Switch cases match by value, so where it
				// sits has no effect.
				case 140:
					// The plan confirmation screen.
					model = SubscriptionScreenViewModels.confirmation(component, owner.savedStateHandle);
					break;
				// Falls through. The three tool screens share one path and differ only in the
				// class the index selects.
				case 95:
				case 96:
				case 97: {
					// The connected tool's page, the tool list and the firmware update
					// screen, over the measurement files.
					BaseViewModel tool = index == 95 ? new com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageViewModel()
							: index == 96 ? new com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogViewModel()
							: new com.bosch.ptmt.cysano.ui.fota.FirmwareViewModel();
					new FloorPlanRepositories(component).injectBaseMembers(tool, component);
					model = tool;
					break;
				}
				case 98: {
					// The PDF settings' "Include in PDF" page reads and stores the export settings.
					var repos = new FloorPlanRepositories(component);
					var include = new com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfViewModel(owner.savedStateHandle);
					repos.injectBaseMembers(include, component);
					BaseViewModel_MembersInjector.injectExportRepository(include, component.provideExportRepository());
					model = include;
					break;
				}
				case 99: {
					// The PDF settings' EU Data Act page keeps the endpoint in the encrypted preferences.
					var euDataAct = new com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct.EUDataActViewModel();
					new FloorPlanRepositories(component).injectBaseMembers(euDataAct, component);
					model = euDataAct;
					break;
				}
				// The cases above handle 0 to 41, 50, 51, 60 to 62, 70, 80 to 82, 90 to 99 and
				// 140. Any other index, such as 42, throws an AssertionError whose message is that
				// number, before the shared fields below are set.
				default:
					// The constructor assigns only indexes 0 to 36, so reaching this case means a
					// provider was built with a number that has no case.
					throw new AssertionError(index);
			}
			// Runs for every model that leaves the switch, after its case's own injections.
			// owner.component is the same AppComponent this provider holds, since both come from
			// the factory constructor's argument.
			AppComponent ownerComponent = owner.component;
			// These are direct field writes, not injector calls, so BaseViewModel must keep these
			// fields visible from this package.
			model.connectionLiveData = ownerComponent.connectionLiveData.get();
			model.featureManager = ownerComponent.featureManager.get();
			model.cloudDatabase = ownerComponent.cloudDatabase.get();
			// BaseActivity.onCreate takes its device manager from the view model.
			model.btDeviceMgr = ownerComponent.bluetoothManager.get();
			// BaseViewModel follows the Bluetooth state the device manager sends through it.
			model.globalEventTracker = ownerComponent.globalEventTracker.get();
			// The cast is unchecked and erased, so it never fails here. If an index builds a class
			// other than the one its key names, the failure shows up only where the caller uses
			// the result as its own type.
			return (T) model;
		}
	}
}
