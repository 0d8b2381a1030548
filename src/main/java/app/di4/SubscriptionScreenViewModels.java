/*
 * Builds the subscription confirmation view model by hand from the app component. It creates
 * repositories and actions from the component's providers, hands them with the saved state handle
 * to the generated factory, then fills the base view-model members on the result. Several objects
 * are built once and passed to more than one action, so those actions share one instance each.
 */
package app.di4;

import androidx.lifecycle.SavedStateHandle;

import com.bosch.ptmt.cloudconnectionhandler.core.promotion.api.PromotionClient;
import com.bosch.ptmt.cloudconnectionhandler.core.promotion.repository.PromotionRepositoryImpl;
import com.bosch.ptmt.cloudconnectionhandler.core.subscription.api.SubscriptionClient;
import com.bosch.ptmt.cloudconnectionhandler.core.subscription.repository.SubscriptionRepositoryImpl;
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction;
import com.bosch.ptmt.cysano.functionality.project.CopyProjectAction;
import com.bosch.ptmt.cysano.functionality.project.DuplicateLocalProjectAction;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForInternalProject;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForProjects;
import com.bosch.ptmt.cysano.functionality.project.OnLogoutActionForTrashBin;
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.GetRegularProductAction;
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.SaveCurrentSubscriptionInfoToLocalDB;
import com.bosch.ptmt.cysano.functionality.subscription.confirmation.SendSubscriptionNotificationToCloudAction;
import com.bosch.ptmt.cysano.functionality.thumbnail.DuplicateThumbnailPathAction;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel;
import com.bosch.ptmt.cysano.ui.base.BaseViewModel_MembersInjector;
import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationViewModel_Factory;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.DeleteLocalSubscriptionDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.GetLocalSubscriptionDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.SaveLocalSubscriptionDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.DeleteLocalSubscriptionOfflineDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.SaveLocalSubscriptionOfflineDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.ApiSyncOperationRepositoryImpl;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository.RegularProductRepositoryImpl;

/** View models of the subscription screens for ViewModelFactoryMap, each with the base members the screen reads. */
final class SubscriptionScreenViewModels {
   /**
    * Holds only static builders; no instance is ever made.
    */
   private SubscriptionScreenViewModels() {
   }

   /**
    * The plan confirmation screen: the Play purchase of the chosen plan, the local record of it, and the
    * cloud's notice of a Pro Cloud purchase (POST subscription).
    */
   static BaseViewModel confirmation(AppComponent component, SavedStateHandle savedStateHandle) {
      // repos supplies the sketch repository and text resolver used by the copy actions below, and
      // fills the base members at the end.
      var repos = new FloorPlanRepositories(component);
      var prefs = component.encryptedPrefs.get();
      // build holds the clock provider's value and goes to both the cloud notification action and
      // the local save action.
      var build = component.clockProvider.get();
      var projects = component.projectRepository.get();
      var canvases = component.localCanvasRepository.get();
      // One regular-product repository serves the cloud notification action,
      // GetRegularProductAction and the base member injected after construction, so all three work
      // on the same instance.
      var regular = new RegularProductRepositoryImpl(component.appDatabase.get().regularProductDao());
      // The same log action is shared by the project copy and the cloud notification action.
      var log = new SaveLogToLocalDbAction(component.logRepository.get());
      // Joins the cloud subscription client with local read, save and delete actions on the sync
      // data source and the pending API sync operations; only the notification action receives it.
      var subscriptions = new SubscriptionRepositoryImpl(component.newCloudService(SubscriptionClient.class),
            new DeleteLocalSubscriptionDataAction(component.syncDataSource.get()),
            new ApiSyncOperationRepositoryImpl(component.appDatabase.get().apiSyncOperationDao()),
            new GetLocalSubscriptionDataAction(component.syncDataSource.get()),
            new SaveLocalSubscriptionDataAction(component.syncDataSource.get()));
      // Shared by the canvas copy, project copy and project duplicate actions.
      var duplicateThumbnailPath = new DuplicateThumbnailPathAction(component.thumbnailRepository.get());
      // Built before the project actions because both of them take it as an argument.
      var copyCanvas = new CopyCanvasAction(component.noteRepository.get(), repos.sketches, canvases, component.solneZaRepository.get(), duplicateThumbnailPath);
      // Used only by the internal-project logout action.
      var copyProject = new CopyProjectAction(projects, canvases, duplicateThumbnailPath, copyCanvas, prefs, log);
      // Used only by the project logout action.
      var duplicateProject = new DuplicateLocalProjectAction(projects, duplicateThumbnailPath, repos.textResolver, canvases, copyCanvas, component.appPrefs.get());
      var promotions = new PromotionRepositoryImpl(component.newCloudService(PromotionClient.class));
      // Arguments go in the order of the view model's constructor parameters, with the saved state
      // handle last.
      var confirmation = SubscriptionConfirmationViewModel_Factory.newInstance(
            new SendSubscriptionNotificationToCloudAction(log, component.userRepository.get(), subscriptions, build, prefs, regular),
            new SaveCurrentSubscriptionInfoToLocalDB(build,
                  new DeleteLocalSubscriptionOfflineDataAction(component.subscriptionOfflineRepository.get()),
                  new SaveLocalSubscriptionOfflineDataAction(component.subscriptionOfflineRepository.get())),
            new OnLogoutActionForProjects(projects, duplicateProject),
            new OnLogoutActionForInternalProject(projects, canvases, copyProject),
            new OnLogoutActionForTrashBin(projects, canvases),
            promotions,
            new GetRegularProductAction(regular),
            savedStateHandle);
      // Base members are filled only after construction, so the view model must not be handed out
      // before this call.
      repos.injectBaseMembers(confirmation, component);
      // Done after the base members, with the same repository the actions received.
      BaseViewModel_MembersInjector.injectRegularProductRepository(confirmation, regular);
      return confirmation;
   }
}
