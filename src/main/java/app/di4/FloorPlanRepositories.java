/*
 * Wires the repository graph that floor-plan models share: a measurement repository first, the
 * door, window, wall-object and room-object repositories over it, the wall repository over those,
 * and the sketch repository over walls and wall objects. One instance holds one graph, so each
 * model that creates its own instance gets separate repositories, while the component's providers
 * supply the app-wide stores beneath them. After construction, injectBaseMembers copies this graph
 * and the component's stores into a BaseViewModel; the constructor must have run first, since it
 * fills the fields that method reads.
 */
package app.di4;

import android.content.Context;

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
import com.bosch.ptmt.cysano.utils.LocaleProvider;
import com.bosch.ptmt.cysano.utils.LocalizedContextProvider;
import com.bosch.ptmt.cysano.utils.TextResolver;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel_MembersInjector;
import com.bosch.ptmt.cysano.utils.DeviceContextWrapper;
import com.bosch.ptmt.cysano.utils.TextFormatter;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.di.module.DispatchersModule;
import com.google.gson.Gson;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * The file repositories of the floor-plan screens (drawing and wall view), built once per view
 * model over the app-wide note and photo-markup stores, as the home case of ViewModelFactoryMap
 * builds its own.
 */
final class FloorPlanRepositories {
   /**
    * Application context from the component's context module; every repository and helper here is
    * built on it.
    */
   final Context context;
   /**
    * One resolver, passed to the room-object repository, set on five others and injected into
    * models, so all of them share this instance.
    */
   final TextResolver textResolver;
   final MeasurementRepositoryImpl measurements;
   final DoorRepositoryImpl doors;
   final WindowRepositoryImpl windows;
   final UniversalWallObjectRepositoryImpl wallObjects;
   final UniversalRoomObjectRepositoryImpl roomObjects;
   final WallRepositoryImpl walls;
   final SketchRepositoryImpl sketches;

   FloorPlanRepositories(AppComponent component) {
      context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
      textResolver = new TextResolver(new LocalizedContextProvider(context, new LocaleProvider()));
      // Fetched once so the measurement, door, window, wall-object, room-object and sketch
      // repositories get the same Gson object; the wall repository alone gets component.wallGson.
      Gson gson = component.gson.get();
      // Built first because every repository after it takes it as a dependency; it also gets an EU
      // data act repository over the encrypted preferences.
      measurements = new MeasurementRepositoryImpl(context, gson, new EUDataActRepositoryImpl(new EUDataActClientFactory(), component.encryptedPrefs.get()));
      doors = new DoorRepositoryImpl(context, gson, measurements);
      windows = new WindowRepositoryImpl(context, gson, measurements);
      wallObjects = new UniversalWallObjectRepositoryImpl(context, gson, measurements);
      roomObjects = new UniversalRoomObjectRepositoryImpl(context, gson, textResolver, measurements);
      // Needs doors, windows and wallObjects, so it must come after them; sketches in turn needs
      // walls.
      walls = new WallRepositoryImpl(context, component.wallGson.get(), measurements, doors, windows, wallObjects);
      sketches = new SketchRepositoryImpl(context, gson, component.noteRepository.get(), component.solneZaRepository.get(), walls, wallObjects);
      FileManagerImpl fileManager = new FileManagerImpl();
      // One FileManagerImpl and the shared text resolver go to these five repositories through
      // setters; measurements and roomObjects are not in this array.
      for (BaseRepositoryImpl repository : new BaseRepositoryImpl[] {doors, windows, wallObjects, walls, sketches}) {
         repository.setTextResolver(textResolver);
         repository.setFileManager(fileManager);
      }
   }

   /**
    * The base members every floor-plan and measurement-group model reads: app-wide stores from the
    * component, the repositories above, text helpers and the dispatchers.
    */
   void injectBaseMembers(BaseViewModel model, AppComponent component) {
      BaseViewModel_MembersInjector.injectAuthRepository(model, component.authRepository.get());
      BaseViewModel_MembersInjector.injectUserRepository(model, component.userRepository.get());
      // A new log action per call, over the component's log repository.
      BaseViewModel_MembersInjector.injectSaveLogToLocalDbAction(model, new SaveLogToLocalDbAction(component.logRepository.get()));
      BaseViewModel_MembersInjector.injectGlobalEventTracker(model, component.globalEventTracker.get());
      BaseViewModel_MembersInjector.injectProjectRepository(model, component.projectRepository.get());
      BaseViewModel_MembersInjector.injectLocalCanvasRepository(model, component.localCanvasRepository.get());
      // The same resolver the repositories hold, so model and repositories share it.
      BaseViewModel_MembersInjector.injectTextResolver(model, textResolver);
      BaseViewModel_MembersInjector.injectAppSharedPreference(model, component.appPrefs.get());
      BaseViewModel_MembersInjector.injectEncryptedSharedPreference(model, component.encryptedPrefs.get());
      BaseViewModel_MembersInjector.injectAuthPrefs(model, component.authPrefs.get());
      BaseViewModel_MembersInjector.injectThumbnailRepository(model, component.thumbnailRepository.get());
      BaseViewModel_MembersInjector.injectDispatcherProvider(model, DispatchersModule.INSTANCE.provideDispatcherProvider());
      BaseViewModel_MembersInjector.injectBuildConfigWrapper(model, component.clockProvider.get());
      // The formatter wraps its own LocalizedContextProvider but the shared resolver.
      BaseViewModel_MembersInjector.injectTextFormatter(model, new TextFormatter(new LocalizedContextProvider(context, new LocaleProvider()), textResolver));
      BaseViewModel_MembersInjector.injectDeviceContextWrapper(model, new DeviceContextWrapper(context));
      // The seven repositories go in last, the same instances this object holds in its fields.
      BaseViewModel_MembersInjector.injectMeasurementRepository(model, measurements);
      BaseViewModel_MembersInjector.injectSketchRepository(model, sketches);
      BaseViewModel_MembersInjector.injectWallRepository(model, walls);
      BaseViewModel_MembersInjector.injectDoorRepository(model, doors);
      BaseViewModel_MembersInjector.injectWindowRepository(model, windows);
      BaseViewModel_MembersInjector.injectUniversalWallObjectRepository(model, wallObjects);
      BaseViewModel_MembersInjector.injectUniversalRoomObjectRepository(model, roomObjects);
   }
}
