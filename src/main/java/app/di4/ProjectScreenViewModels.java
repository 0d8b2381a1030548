/*
 * Assembles by hand the object graphs behind four screen models: each static method reads app-wide
 * stores from the AppComponent's providers, builds the actions a model's constructor takes,
 * creates the model through its factory or constructor, and then calls injectMembers to set the
 * BaseViewModel fields. The project and manual sync builders create a FloorPlanRepositories to
 * obtain the sketch, wall and related repositories their actions need. Objects held in locals are
 * passed to several actions, so those actions share them within one call, while the class keeps no
 * state between calls. injectMembers must run after construction and before the model is returned.
 */
package app.di4;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.bosch.ptmt.cloudconnectionhandler.utils.FileManagerImpl;
import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActClientFactory;
import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.base.BaseRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.door.DoorRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.wall.WallRepositoryImpl;
import com.bosch.ptmt.cysano.data.repository.window.WindowRepositoryImpl;
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction;
import com.bosch.ptmt.cysano.functionality.canvas.local.AddCanvasToProjectAction;
import com.bosch.ptmt.cysano.functionality.home.canvas.ExitCanvasEditModeWitResult;
import com.bosch.ptmt.cysano.functionality.home.canvas.LoadLocalCanvasEntitiesAction;
import com.bosch.ptmt.cysano.functionality.home.canvas.UpdateLocalCanvasNameAction;
import com.bosch.ptmt.cysano.functionality.home.project.UpdateLocalProjectNameAction;
import com.bosch.ptmt.cysano.functionality.project.CopyProjectAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.DuplicateThumbnailPathAction;
import com.bosch.ptmt.cysano.functionality.trash.canvas.LoadLocalTrashCanvasEntitiesAction;
import com.bosch.ptmt.cysano.functionality.trash.project.LoadLocalTrashProjectEntitiesAction;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel_MembersInjector;
import com.bosch.ptmt.cysano.ui.project.ProjectViewModel;
import com.bosch.ptmt.cysano.ui.project.ProjectViewModel_Factory;
import com.bosch.ptmt.cysano.ui.projectList.EditClientInfoViewModel;
import com.bosch.ptmt.cysano.ui.trash.TrashViewModel;
import com.bosch.ptmt.cysano.ui.trash.TrashViewModel_Factory;
import com.bosch.ptmt.cysano.utils.DeviceContextWrapper;
import com.bosch.ptmt.cysano.utils.LocaleProvider;
import com.bosch.ptmt.cysano.utils.LocalizedContextProvider;
import com.bosch.ptmt.cysano.utils.TextFormatter;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.bosch.ptmt.cysano.utils.sync.StatusUtils;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.DispatchersModule;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.RegularProductRepositoryImpl;
import com.google.gson.Gson;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository;
import com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud.ConvertCloudToLocalAssociateMeasurementsAction;
import com.bosch.ptmt.cysano.functionality.associateMeasurements.local.ConvertLocalToCloudAssociateMeasurementsAction;
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalAction;
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.CreateCanvasOnCloudAction;
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UpdateCanvasReferencesOnCloudAction;
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UploadFullCanvasActionOnCloud;
import com.bosch.ptmt.cysano.functionality.home.project.ExitProjectEditModeAction;
import com.bosch.ptmt.cysano.functionality.home.project.LoadLocalProjectEntitiesAction;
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
import com.bosch.ptmt.cysano.functionality.thumbnail.GenerateThumbnailForEntityAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.GetThumbnailDataAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.UpdateMissingThumbnailAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveDuplicatedPicturesToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.DuplicatedDataLogRepositoryImpl;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;
import java.util.Collections;
import java.util.Map;

/**
 * Builds the view models of the project screen, its client details dialog, the trash screen and
 * the manual sync screen for ViewModelFactoryMap (cases 38 to 41), each with the base members the
 * home screen's model gets, so that the repositories, text helpers and the log action they read
 * are set.
 */
final class ProjectScreenViewModels {

   /**
    * Not instantiable; the class only offers static builders.
    */
   private ProjectScreenViewModels() {
   }

   /** The project screen's model, reading the project uuid from the saved state. */
   static BaseViewModel project(AppComponent component, SavedStateHandle savedStateHandle) {
      // Each provider is read once into a local, so the copy, load and add actions below receive
      // the same objects within this call.
      var projects = component.projectRepository.get();
      var canvases = component.localCanvasRepository.get();
      var thumbnails = component.thumbnailRepository.get();
      var notes = component.noteRepository.get();
      var localPictures = component.solneZaRepository.get();
      var appPrefs = component.appPrefs.get();
      // Built for its sketch repository, which copyCanvas needs, and its text resolver, which
      // AddCanvasToProjectAction takes; building it also wires measurements, walls and the other
      // repositories behind sketches.
      FloorPlanRepositories repos = new FloorPlanRepositories(component);
      Context context = repos.context;
      TextResolver textResolver = repos.textResolver;
      var measurements = repos.measurements;
      var doors = repos.doors;
      var windows = repos.windows;
      var wallObjects = repos.wallObjects;
      var walls = repos.walls;
      var sketches = repos.sketches;
      // The tracking module's log action, passed to CopyProjectAction.
      var log = new SaveLogToLocalDbAction(component.logRepository.get());
      // A different SaveLogToLocalDbAction class over the same log repository, taken by
      // ExitCanvasEditModeWitResult.
      var homeLog = new com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction(component.logRepository.get());
      // One instance shared by copyCanvas and copyProject.
      var duplicateThumbnailPath = new DuplicateThumbnailPathAction(thumbnails);
      var copyCanvas = new CopyCanvasAction(notes, sketches, canvases, localPictures, duplicateThumbnailPath);
      // copyProject is built over copyCanvas, and the model also receives that same copyCanvas
      // directly, so both hold one instance.
      var copyProject = new CopyProjectAction(projects, canvases, duplicateThumbnailPath, copyCanvas, component.encryptedPrefs.get(), log);
      // Shared by loadCanvases and the model.
      var statusUtils = new StatusUtils(component.authRepository.get(), appPrefs);
      // loadCanvases gets the edit-mode exit action built over homeLog and the local canvas
      // repository.
      var loadCanvases = new LoadLocalCanvasEntitiesAction(statusUtils, canvases, thumbnails, new ExitCanvasEditModeWitResult(homeLog, canvases));
      // The cloud connection package's project repository, created by its factory over the
      // component's project client.
      var remoteProjects = com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepositoryImpl_Factory.newInstance(component.projectClient.get());
      // Arguments follow ProjectViewModel_Factory.newInstance's order; savedStateHandle comes
      // last, and the delete DAO comes from the cloud database.
      ProjectViewModel project = ProjectViewModel_Factory.newInstance(remoteProjects, loadCanvases, new UpdateLocalProjectNameAction(projects), new UpdateLocalCanvasNameAction(canvases), copyCanvas, copyProject, component.cloudDatabase.get().projectDeleteDao(), statusUtils, new AddCanvasToProjectAction(projects, canvases, appPrefs, textResolver), savedStateHandle);
      // Base fields are set only after the constructor returns, so ProjectViewModel's constructor
      // cannot read them.
      injectMembers(component, project);
      return project;
   }

   /** The trash screen's model. */
   static BaseViewModel trash(AppComponent component) {
      // Fetched once so both trash load actions get the same thumbnail repository.
      var thumbnails = component.thumbnailRepository.get();
      // The canvas loader takes the canvas repository before thumbnails, the project loader
      // thumbnails before projects; the model takes the canvas loader first.
      TrashViewModel trash = TrashViewModel_Factory.newInstance(new LoadLocalTrashCanvasEntitiesAction(component.localCanvasRepository.get(), thumbnails), new LoadLocalTrashProjectEntitiesAction(thumbnails, component.projectRepository.get()));
      injectMembers(component, trash);
      return trash;
   }

   /** The client details dialog's model; it writes through the base's project repository. */
   static BaseViewModel editClientInfo(AppComponent component) {
      // Takes no constructor arguments, so the base fields set by injectMembers are its only
      // injected dependencies.
      EditClientInfoViewModel editClientInfo = new EditClientInfoViewModel();
      injectMembers(component, editClientInfo);
      return editClientInfo;
   }

   /**
    * The manual sync screen's model, with the conflict resolution actions built as for the home
    * screen's model.
    */
   static BaseViewModel manualSync(AppComponent component) {
      var projects = component.projectRepository.get();
      var canvases = component.localCanvasRepository.get();
      var thumbnails = component.thumbnailRepository.get();
      var notes = component.noteRepository.get();
      // The dimension store goes to each URL, Azure and thumbnail transfer action below.
      var pictures = component.dimensionStore.get();
      var localPictures = component.solneZaRepository.get();
      var appPrefs = component.appPrefs.get();
      var tracker = component.globalEventTracker.get();
      // One cloud database handle shared by the markup upload and download actions and by the
      // reference inserter.
      var cloudDatabase = component.cloudDatabase.get();
      // Supplies all seven floor-plan repositories, which updateReferences and the cloud-to-local
      // conversions below take.
      FloorPlanRepositories repos = new FloorPlanRepositories(component);
      Context context = repos.context;
      // One dispatcher provider shared by resolveProject, resolveDeleted and the model's
      // constructor; injectMembers asks the module for another.
      DispatcherProvider dispatchers = DispatchersModule.INSTANCE.provideDispatcherProvider();
      TextResolver textResolver = repos.textResolver;
      var measurements = repos.measurements;
      var doors = repos.doors;
      var windows = repos.windows;
      var wallObjects = repos.wallObjects;
      var roomObjects = repos.roomObjects;
      var walls = repos.walls;
      var sketches = repos.sketches;
      var remoteProjects = com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepositoryImpl_Factory.newInstance(component.projectClient.get());
      // Cloud canvas repository over the component's canvas API, shared by the create and
      // reference update actions and by several keep actions.
      var remoteCanvases = new CanvasRepository(component.canvasApi.get());
      var log = new SaveLogToLocalDbAction(component.logRepository.get());
      var homeLog = new com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction(component.logRepository.get());
      var duplicateThumbnailPath = new DuplicateThumbnailPathAction(thumbnails);
      var copyCanvas = new CopyCanvasAction(notes, sketches, canvases, localPictures, duplicateThumbnailPath);
      var copyProject = new CopyProjectAction(projects, canvases, duplicateThumbnailPath, copyCanvas, component.encryptedPrefs.get(), log);
      var statusUtils = new StatusUtils(component.authRepository.get(), appPrefs);
      var loadCanvases = new LoadLocalCanvasEntitiesAction(statusUtils, canvases, thumbnails, new ExitCanvasEditModeWitResult(homeLog, canvases));
      var loadProjects = new LoadLocalProjectEntitiesAction(statusUtils, projects, thumbnails, new ExitProjectEditModeAction(homeLog, projects, component.cloudSyncScheduler.get()));
      // Creating a canvas on the cloud takes copyCanvas, so copyCanvas must be built before it.
      var createCanvasOnCloud = new CreateCanvasOnCloudAction(canvases, remoteCanvases, projects, log, copyCanvas, appPrefs);
      // Upload chain: the Azure upload feeds the single-markup upload, which feeds the all-markups
      // upload; the same Azure upload is reused for the project thumbnail in keepAppProject.
      var uploadToAzure = new UploadSolneZaToAzureAction(pictures, cloudDatabase);
      var uploadSingle = new UploadSingleSolneZaAction(uploadToAzure, new UploadSolneZaUrlToCloudAction(pictures), canvases);
      var uploadAllMarkups = new UploadAllPhotoMarkupsAction(uploadSingle, localPictures, cloudDatabase, thumbnails);
      // One local-to-cloud measurement converter shared by the door, window, wall-object, wall and
      // room-object converters and by updateReferences.
      var localToCloudMeasurements = new ConvertLocalToCloudAssociateMeasurementsAction();
      var localToCloudWall = new com.bosch.ptmt.cysano.functionality.wall.local.ConvertLocalToCloudWallModelAction(new com.bosch.ptmt.cysano.functionality.door.local.ConvertLocalToCloudDoorModelAction(localToCloudMeasurements), new com.bosch.ptmt.cysano.functionality.window.local.ConvertLocalToCloudWindowModelAction(localToCloudMeasurements), new com.bosch.ptmt.cysano.functionality.wallObject.local.ConvertLocalToCloudWallObjectModelAction(localToCloudMeasurements), localToCloudMeasurements);
      // Takes all seven floor-plan repositories plus notes, sketches and the markup upload, with
      // one converter for walls and one for room objects.
      var updateReferences = new UpdateCanvasReferencesOnCloudAction(remoteCanvases, notes, sketches, uploadAllMarkups, canvases, walls, doors, windows, wallObjects, localToCloudWall, roomObjects, new com.bosch.ptmt.cysano.functionality.roomObject.local.ConvertLocalToCloudRoomObjectModelAction(localToCloudMeasurements), localToCloudMeasurements);
      // The full canvas upload composes the create step and the reference update.
      var uploadFullCanvas = new UploadFullCanvasActionOnCloud(createCanvasOnCloud, canvases, log, appPrefs, updateReferences);
      // The keep-app project action reuses uploadFullCanvas and updateReferences and sends the
      // project thumbnail through uploadToAzure.
      var keepAppProject = new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepAppProjectAction(canvases, remoteProjects, projects, uploadFullCanvas, updateReferences, thumbnails, new UploadProjectThumbnailToCloud(pictures, uploadToAzure, projects), tracker);
      // Shared by downloadSingle and keepCloudProject.
      var downloadFromAzure = new DownloadSolneZaFromAzureAction(pictures);
      // Duplicated pictures are logged through the app database's duplicatedPicturesDao.
      var saveDuplicated = new SaveDuplicatedPicturesToLocalDbAction(new DuplicatedDataLogRepositoryImpl(component.appDatabase.get().duplicatedPicturesDao()));
      var downloadSingle = new DownloadSingleSolneZaAction(new DownloadSolneZaUrlFromCloudAction(pictures), downloadFromAzure, localPictures, cloudDatabase, saveDuplicated);
      // One cloud-to-local measurement converter shared by the markup mapper, every cloud-to-local
      // model converter and the sketch sync.
      var cloudToLocalMeasurements = new ConvertCloudToLocalAssociateMeasurementsAction();
      var downloadAllMarkups = new DownloadAllPhotoMarkupsAction(downloadSingle, localPictures, cloudDatabase, new MapCloudToLocalSolneZaAction(localPictures, cloudToLocalMeasurements), thumbnails);
      // Shared by the canvas-level and sketch-level markup sync actions.
      var insertReferences = new InsertSolneZaReferencesIntoLocalDBAction(cloudDatabase);
      // Wall conversion takes the door, window and wall-object converters, each built over its
      // repository, plus the wall repository.
      var cloudToLocalWall = new com.bosch.ptmt.cysano.functionality.wall.cloud.ConvertCloudToLocalWallModelAction(new com.bosch.ptmt.cysano.functionality.door.cloud.ConvertCloudToLocalDoorModelAction(doors, cloudToLocalMeasurements), new com.bosch.ptmt.cysano.functionality.window.cloud.ConvertCloudToLocalWindowModelAction(windows, cloudToLocalMeasurements), new com.bosch.ptmt.cysano.functionality.wallObject.cloud.ConvertCloudToLocalWallObjectModelAction(wallObjects, cloudToLocalMeasurements), cloudToLocalMeasurements, walls);
      // The sketch sync combines note, markup, room-object and wall conversion for sketches.
      var canvasSketchSync = new CanvasSketchCloudToLocalSyncAction(new com.bosch.ptmt.cysano.functionality.note.SketchNotesCloudToLocalSyncAction(notes, sketches), new SketchSolneZaCloudToLocalSyncAction(downloadAllMarkups, insertReferences, sketches), sketches, walls, new com.bosch.ptmt.cysano.functionality.roomObject.cloud.ConvertCloudToLocalRoomObjectModelAction(roomObjects, cloudToLocalMeasurements), wallObjects, cloudToLocalWall, cloudToLocalMeasurements);
      // Converting a whole cloud canvas uses the canvas-level note and markup syncs plus
      // canvasSketchSync.
      var cloudCanvasToLocal = new ConvertCloudCanvasToLocalAction(new com.bosch.ptmt.cysano.functionality.note.CanvasNotesCloudToLocalSyncAction(notes), new CanvasSolneZaCloudToLocalSyncAction(downloadAllMarkups, insertReferences), canvasSketchSync, canvases, projects);
      // keepCloudProject is built over cloudCanvasToLocal and downloadFromAzure.
      var keepCloudProject = new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepCloudProjectAction(projects, remoteCanvases, cloudCanvasToLocal, tracker, log, new DownloadProjectThumbnailUrlFromCloudAction(pictures), downloadFromAzure, thumbnails);
      // Each resolver pairs a keep-app with a keep-cloud action; resolveProject takes the app
      // action first, the two workspace resolvers take the cloud action first.
      var resolveProject = new ResolveConflictProjectAction(projects, keepAppProject, keepCloudProject, dispatchers, log);
      var resolveWorkspace = new ResolveConflictWorkspaceAction(canvases, new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepCloudWorkspaceAction(projects, remoteCanvases, cloudCanvasToLocal, tracker), new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepAppWorkspaceAction(projects, remoteProjects, canvases, remoteCanvases, uploadFullCanvas, tracker), log);
      var resolveDeleted = new ResolveConflictDeletedWorkspaceAction(new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepCloudDeletedWorkspaceAction(projects, canvases), new com.bosch.ptmt.cysano.functionality.conflictDialog.KeepAppDeletedWorkspaceAction(projects, remoteProjects, canvases, uploadFullCanvas, tracker), dispatchers);
      // Two separate GetCloudSyncStatusAction instances are built over the same projects and
      // preferences, one for the model and one inside the last-sync label action; the sync
      // scheduler provider is read again for each place it is passed.
      var manualSync = com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncViewModel_Factory.newInstance(new GetCloudSyncStatusAction(projects, appPrefs), new com.bosch.ptmt.cysano.functionality.sync.GetCloudLastSyncTimeAgoLabelAction(new GetCloudSyncStatusAction(projects, appPrefs), textResolver, appPrefs), new com.bosch.ptmt.cysano.functionality.sync.GetAllFailedEntityNamesAction(projects, canvases, new com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper()), component.cloudSyncScheduler.get(), dispatchers, resolveProject, resolveWorkspace, resolveDeleted, new GetConflictModelItems(projects, canvases, component.cloudSyncScheduler.get()));
      // As in the other builders, base fields are set only once the model exists.
      injectMembers(component, manualSync);
      return manualSync;
   }

   /** The base members these screens read, set as for the home screen's model. */
   private static void injectMembers(AppComponent component, BaseViewModel model) {
      // Builds its own context and text resolver, so in project() and manualSync() the base
      // resolver is a different instance from the one the repositories hold.
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
      TextResolver textResolver = new TextResolver(new LocalizedContextProvider(context, new LocaleProvider()));
      BaseViewModel_MembersInjector.injectAuthRepository(model, component.authRepository.get());
      BaseViewModel_MembersInjector.injectUserRepository(model, component.userRepository.get());
      // A new log action per model over the component's log repository.
      BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(model, new SaveLogToLocalDbAction(component.logRepository.get()));
      BaseViewModel_MembersInjector.injectGlobalEventTracker(model, component.globalEventTracker.get());
      BaseViewModel_MembersInjector.injectProjectRepository(model, component.projectRepository.get());
      BaseViewModel_MembersInjector.injectLocalCanvasRepository(model, component.localCanvasRepository.get());
      BaseViewModel_MembersInjector.injectTextResolver(model, textResolver);
      BaseViewModel_MembersInjector.injectAppSharedPreference(model, component.appPrefs.get());
      BaseViewModel_MembersInjector.injectEncryptedSharedPreference(model, component.encryptedPrefs.get());
      // A new regular product repository per model, over the app database's regularProductDao.
      BaseViewModel_MembersInjector.injectRegularProductRepository(model, new RegularProductRepositoryImpl(component.appDatabase.get().regularProductDao()));
      BaseViewModel_MembersInjector.injectThumbnailRepository(model, component.thumbnailRepository.get());
      BaseViewModel_MembersInjector.injectDispatcherProvider(model, DispatchersModule.INSTANCE.provideDispatcherProvider());
      BaseViewModel_MembersInjector.injectBuildConfigWrapper(model, component.clockProvider.get());
      // The formatter gets the resolver built above, not one from FloorPlanRepositories.
      BaseViewModel_MembersInjector.injectTextFormatter(model, new TextFormatter(new LocalizedContextProvider(context, new LocaleProvider()), textResolver));
      BaseViewModel_MembersInjector.injectAuthPrefs(model, component.authPrefs.get());
      BaseViewModel_MembersInjector.injectDeviceContextWrapper(model, new DeviceContextWrapper(context));
   }
}
