/*
 * Shows the home grid of projects and workspaces and keeps it in step with local persistence and,
 * for logged in users, the cloud database. refreshList rebuilds the projects, workspaces and
 * listItems lists from ProjectBusinessExt and CanvasModel, sorts them through the view model and
 * diffs them into CanvasListAdapter. That adapter shares the canvasList and syncStatusItems
 * instances handed to it in init. onCreate binds views, reads the intent extras and then calls
 * init, so every adapter!! and lateinit access assumes onCreate has got that far. onStart,
 * onResume, onPause and onStop pair up the event bus, Bluetooth monitor, prompt coroutines, plan
 * dialog listeners and promotion banner. Deletes, merges and additions write a DBHandler entry
 * when logged in and then refresh the list.
 */
package com.bosch.ptmt.cysano.ui

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.DBHandler
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.CloudInspector
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.data.error.SyncError
import com.bosch.ptmt.cysano.data.error.SyncErrorType
import com.bosch.ptmt.cysano.data.providers.IHomeAdapter
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.CanvasViewModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity
import com.bosch.ptmt.cysano.ui.activity.SketchActivity
import com.bosch.ptmt.cysano.ui.overview.OverviewItem
import com.bosch.ptmt.cysano.ui.view.FloatingButton
import com.bosch.ptmt.cysano.ui.view.InfoBannerView
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.bosch.ptmt.promotionkit.model.PromotionException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.play.core.review.ReviewManagerFactory
import app.canvas.CanvasListAdapter
import app.cloud.access.FeatureAccess
import app.canvas.CanvasSyncRecord
import app.canvas.DeviceActionClickListener
import alert.InfoDialog
import analytics.AnalyticsTracker
import analytics.logItemCount
import analytics.trackAction
import app.state.SessionHolder
import app.banner.BannerState
import app.billing.ProductDetailsListener
import app.databinding.CoordinatorBinding
import app.databinding.BottomNotificationBinding
import app.databinding.ToolbarBinding2
import app.cysano.listeners.BannerCloseClickListener
import com.bosch.ptmt.cysano.databinding.LayoutHorizonBluetoothConnectBinding
import app.cysano.listeners.CanvasClickListener
import app.cysano.listeners.CanvasLayoutRunnable
import app.cysano.listeners.CanvasListBaseActivity
import app.cysano.listeners.CanvasLiveDataObserver
import app.cysano.listeners.CanvasSearchListener
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel
import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.Observer
import com.bosch.ptmt.cysano.bluetooth.BluetoothState
import app.cysano.listeners.DismissClickListener
import app.cysano.listeners.ProjectItemsClickListener
import app.cysano.listeners.ProjectMergeCallback
import app.cysano.listeners.SearchActionExpandListener
import canvassync.CanvasSyncManager
import util.io.CommonUtils
import app.config2.ConfigApi
import app.consent.CountryCodes
import dialogcontent.DialogItem
import dialogcontent.PlanDialogData
import app.navigation.FeatureOnBoardingAction
import app.navigation.InformationDialogAction
import app.navigation.SubscriptionNavigation
import analytics.EventTracker
import app.util2.DateUtils as ExpirationUtils
import app.garmeren.GarmeRenTracker
import app.garmeren.TrackDataReference
import flags.RefreshFlags
import app.geometry.CoordinateMapper
import app.tracking.InteractionTracker
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import listeners.DialogHost
import listeners.ItemCreationListener
import listeners.SortPresenter
import listeners.SyncStatusListener
import app.tracking.TrackingHelper
import app.milestone.newfeature.MilestoneNewFeatureDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import plandialog.PlanDialogFragment
import com.android.billingclient.api.ProductDetails
import remote.PromotionApi
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepositoryImpl
import projecttask.ProjectDeleteTask as ProjectSyncManager
import app.bridanix.CanvasListCallback
import app.bridanix.PromotionView
import promptrules.DisplayCountRule
import promptrules.SessionCountRule
import app.onboarding2.PromptType
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import network.CanvasRecursiveApi
import tracking.handlers.TrackingActionTypeHandler
import tracking.handlers.TrackingInteractionTypeHandler
import app.util.AndroidUtils
import util.BleDeviceMonitor
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.EspressoDetection
import util.IdGenerator
import util.InfoSnackbar
import util.LogUtils
import app.util.DebugLogWriter
import app.util.PermissionEvent
import app.util.PersistableDiffCallback
import app.util.SessionPrefs
import app.util.ToolbarHideAnimatorListener
import app.util.CustomSnackbar
import app.util.MoveCanvasSnackbar
import canvaslist.DataItemTouchTarget
import app.util.ViewUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * Canvas List Screen
 */
open class CanvasListActivity : CanvasListBaseActivity(), PopupMenu.OnMenuItemClickListener, DialogHost,
    CanvasListAdapter.ListCallback, SortPresenter, ItemCreationListener, SyncStatusListener, IHomeAdapter,
    CanvasListAdapter.OnItemActionListener, ProductDetailsListener, DataItemTouchTarget {

    /**
     * Assigned near the end of onCreate, after init() has run, so the drawer, tile and search
     * reveal handlers that read it must not fire before onCreate returns.
     */
    lateinit var analyticsTracker: AnalyticsTracker
    // The login message counts as shown unless sign-up or the account screen left it pending.
    val loginMessageShown: Boolean
        get() = !getSharedPreferences("PREF_LOGIN_MESSAGE", MODE_PRIVATE).getBoolean("PREF_SHOW_MESSAGE", false)
    /**
     * Bound in onCreate. showInfoBanner shows or hides it from the banner state in SessionHolder
     * rather than from any field of this class.
     */
    lateinit var infoBanner: InfoBannerView
    /**
     * Created lazily in onStart, only while the prompt flow is enabled, and reused on later
     * starts. onStop cancels it, which stops a prompt coroutine that is still running.
     */
    var appRatingHandler: TrackingActionTypeHandler? = null
    /**
     * Created in onStart only when a new month of export data is due. onStop cancels its store,
     * and with it any send still in flight.
     */
    var garmeRenTracker: GarmeRenTracker? = null
    /**
     * Looked up in onCreate. onResume only touches the promotion banner when this container exists
     * in the layout.
     */
    var adContainer: FrameLayout? = null
    /**
     * Built in init from the shared canvasList and syncStatusItems lists. Most list methods
     * dereference it with !!, so they need init to have run first.
     */
    @JvmField var adapter: CanvasListAdapter? = null
    var cloudInspector: CloudInspector? = null
    lateinit var subscriptionFlowManager: UserSubscriptionFlowManager<CanvasListActivity>
    lateinit var coordinatorLayout: CoordinatorLayout
    /**
     * Item whose delete is still held back behind the undo snackbar. dismissUndoSnackbar commits
     * it with deletePersistable and then clears it.
     */
    @JvmField var pendingPersistable: Persistable? = null
    var undoSnackbar: CustomSnackbar? = null
    /**
     * Created at the very end of onCreate from the connection live data, a repository built on
     * promotionApi and cloudInspector.
     */
    var projectSyncManager: ProjectSyncManager? = null
    @JvmField var sharedSyncController: CanvasSyncManager? = null
    @JvmField var bleConnectLayout: FrameLayout? = null
    @JvmField var promotionManager: PromotionView? = null
    /**
     * Passed to getAppConfig in onCreate. Like promotionApi, which backs projectSyncManager's
     * repository, it must be set before onCreate reaches that call.
     */
    lateinit var promotionsApi: ConfigApi
    lateinit var promotionApi: PromotionApi
    lateinit var userApi: CanvasRecursiveApi
    /**
     * Inflated in onCreate and added to the navigation bar. Its toolbar is revealed by
     * SearchRevealListener and hidden again by trackHomeScreen.
     */
    lateinit var searchToolbarBinding: ToolbarBinding2
    lateinit var binding: CoordinatorBinding
    lateinit var viewModel: CanvasViewModel
    /**
     * Read-only alias of viewModel. PromotionListener uses it to report displayed promotions.
     */
    val tracker: CanvasViewModel get() = viewModel
    /**
     * Read from the "canvas_uuid" extra. When it is non-null, init attaches the grid and loads
     * that canvas. onPersistableAdded sets it back to null.
     */
    var canvasUuidExtra: String? = null
    lateinit var emptyStateText: TextView
    /**
     * Read from the "projectId" extra. deletePersistable uses it as the parent project of a canvas
     * deleted while the user is logged in.
     */
    var projectIdExtra: String? = null
    @JvmField var recyclerView: RecyclerView? = null
    lateinit var createProjectButton: FloatingButton
    var menuItem: MenuItem? = null
    var infoSnackbar: InfoSnackbar? = null
    /**
     * Starts from the "view" extra, is forced to true by init when a canvas uuid was passed, and
     * is reset to false after an item is added.
     */
    var viewExtra = false
    /**
     * Internal project, kept current by ensureInternalProject. The drawer and tile handlers read
     * its uuid with !!, so ensureInternalProject must have run before them.
     */
    @JvmField var projectModel: ProjectModel? = null
    lateinit var expiryBanner: RelativeLayout
    lateinit var expiryText: TextView
    lateinit var deviceMonitor: BleDeviceMonitor

    /**
     * projects and workspaces are cleared and refilled by every refreshList call. trackHomeScreen
     * reports their sizes right after a refresh.
     */
    val projects = ArrayList<Persistable>()
    val workspaces = ArrayList<Persistable>()
    val canvasPersistence = GenericPersistenceLayer(CanvasModel::class.java)
    val projectPersistence = GenericPersistenceLayer(ProjectModel::class.java)
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Merged, sorted home list, always ending in a null placeholder entry. refreshList copies it
     * into the adapter's own items list.
     */
    val listItems = ArrayList<Persistable?>()
    /**
     * The same instance is given to the adapter in init. onPersistableAdded appends to it, and
     * scrollToPersistable looks up positions in it.
     */
    val canvasList = ArrayList<Persistable?>()
    /**
     * Sync records shared with the adapter. hasSyncStatus reads them for banners and the trial
     * pop-up, and updateStatuses prunes them.
     */
    val syncStatusItems = ArrayList<CanvasSyncRecord>()
    /**
     * Read from the "login_status" extra. While it is true, refreshList loads no projects or
     * workspaces, so the list holds only the placeholder.
     */
    var isLoggedInExtra = false
    var selectionActive = false
    /**
     * Created in init only when a canvas uuid came with the intent.
     */
    @JvmField var moveCanvasSnackbar: MoveCanvasSnackbar? = null
    @JvmField var movingCanvasUuid: String? = null
    @JvmField var isMovingCanvas = false

    /**
     * Drops the sync records of items that are no longer listed.
     */
    fun updateStatuses(records: MutableList<CanvasSyncRecord>, items: List<Persistable?>) {
        // Keeps a record only if some listed item has the same uuid. For example, records A, B and
        // C checked against items A, C and null keep A and C. The list is changed in place, so the
        // adapter sees the change through the shared instance.
        records.retainAll { record -> items.any { it?.uuid == record.uuid } }
    }

    /**
     * Confirm listener of the "switched to free plan" dialog.
     */
    val proToFreeListener: PlanDialogFragment.Listener = object : PlanDialogFragment.Listener {
        // Clears the pref flag first, so the plan switch dialog does not come back on its own.
        // Nothing else happens unless the user is logged in and the loaded configuration exists
        // with configType "type2". A pro cloud account with 1 to 14 days left gets an info dialog;
        // for example, 10 days left shows the text "10 days". Every other case, such as 0 or 20
        // days, or an account that is not pro cloud, opens the subscription flow. The method
        // always returns true.
        override fun onConfirm(): Boolean {
            viewModel.getAppPrefs().showProToFreePlanSwitch = false
            val manager = subscriptionFlowManager
            val configuration = AppConfiguration.load(Measr.instance)
            val connectionLiveData = manager.connectionLiveData
            if (connectionLiveData.isUserLoggedIn() && configuration != null && configuration.configType == "type2") {
                if (connectionLiveData.isProCloudAccount) {
                    val daysLeft = ExpirationUtils.daysUntil(UserConfiguration.expirationDate)
                    if (daysLeft <= 14L && daysLeft > 0L) {
                        val activity = manager.activity
                        val dialog = InfoDialog(activity)
                        dialog.title = activity.getString(R.string.testing_period)
                        dialog.message = String.format(
                            activity.getString(R.string.free_pro_expire_on_date_x),
                            "$daysLeft days"
                        )
                        dialog.buttonText = activity.getString(R.string.ok)
                        dialog.show()
                    } else {
                        manager.showSubscriptionFlow()
                    }
                } else {
                    manager.showSubscriptionFlow()
                }
            }
            return true
        }
    }

    /**
     * onResume sets this listener again on a restored plan dialog tagged 1. Confirming opens an
     * app chooser for a web link and returns false. Dismissing does nothing.
     */
    val proToFreeDismiss: PlanDialogFragment.Listener = object : PlanDialogFragment.Listener {
        override fun onDismiss() {
        }

        override fun onConfirm(): Boolean {
            startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/")),
                    getString(R.string.open_with)
                )
            )
            return false
        }
    }

    /**
     * One shared instance serves the trial expiry dialog (tag 3), both when init shows it and when
     * onResume reattaches it.
     */
    val emptyCallback = EmptyCallback()

    /**
     * Set as the navigation bar's custom button listener in onResume.
     */
    val customButtonListener = CanvasClickListener(this, 1)

    /**
     * Observed in onResume and removed in onStop. Because it is the same instance both times, the
     * removal matches. Any state other than STATE_ON, including the turning-on state, shows the
     * disabled icon.
     */
    val deviceStateObserver = Observer<Int> { state ->
        // The Bluetooth icon follows the adapter being switched on or off.
        toolViewController.bluetoothConnectedDeviceRepresentation.updateBluetoothStateIcons(
            if (state == BluetoothAdapter.STATE_ON) BluetoothState.ENABLED else BluetoothState.DISABLED
        )
    }

    /**
     * Handed to getAppConfig in onCreate. A response with a body goes to handleAppConfig. A null
     * body falls back to initAppConfig, and in Retrofit that includes HTTP error responses. A
     * network failure takes the same fallback.
     */
    val trialExpiry: Callback<AppConfiguration> = object : Callback<AppConfiguration> {
        override fun onResponse(call: Call<AppConfiguration>, response: Response<AppConfiguration>) {
            val body = response.body()
            if (body != null) {
                viewModel.connectionLiveData.handleAppConfig(body)
                String.format("onResponse: type%s", body.configType)
                LogUtils.level
            } else {
                viewModel.connectionLiveData.initAppConfig()
            }
        }

        override fun onFailure(call: Call<AppConfiguration>, t: Throwable) {
            LogUtils.level
            viewModel.connectionLiveData.initAppConfig()
        }
    }

    /**
     * Reports the promotion banner's events of this screen to its view model.
     */
    class PromotionListener(val activity: CanvasListActivity) : CanvasListCallback {
        /**
         * Forwards each displayed promotion's target id to the view model's tracking.
         */
        override fun onPromotionDisplayed(targetId: String) {
            activity.tracker.trackPromotionDisplay(targetId)
        }
    }

    /**
     * Dialog listener that ignores the dismissal.
     */
    class EmptyCallback : PlanDialogFragment.Listener {
        /**
         * Only onDismiss is overridden here, so onConfirm keeps the listener interface's own
         * implementation.
         */
        override fun onDismiss() {}
    }

    /**
     * Creates a new project (position 0) or a new workspace (position 1) from the drawer
     * and updates the matching counter in the app preferences.
     */
    override fun onDrawerItemSelected(position: Int) {
        // Commits any delete still waiting behind the undo snackbar before leaving the screen. A
        // position other than 0 or 1 does nothing beyond that.
        dismissUndoSnackbar()
        if (position == 0) {
            analyticsTracker.trackClick(" project - drawer")
            app.analytics.AnalyticsTracker.trackEvent("g7h8qy")
            // The counter is read, increased and written back; for example, a stored 4 becomes 5
            // before the project screen opens.
            val projectCount = viewModel.getAppPrefs().projectCount + 1
            viewModel.getAppPrefs().projectCount = projectCount
            val navigate = Intent(this, ProjectListActivity::class.java)
            navigate.putExtra("new_project", "new_project")
            startActivity(navigate)
        } else if (position == 1) {
            analyticsTracker.trackClick("workspace - drawer")
            app.analytics.AnalyticsTracker.trackEvent("xf3end")
            val canvasCount = viewModel.getAppPrefs().canvasCount + 1
            viewModel.getAppPrefs().canvasCount = canvasCount
            val navigate = Intent(this, SketchActivity::class.java)
            navigate.putExtra("new_canvas", "new_canvas")
            // Needs projectModel to be set. onCreate makes sure of that through
            // ensureInternalProject, both directly and through init.
            navigate.putExtra("project_uuid", projectModel!!.uuid)
            startActivity(navigate)
        }
    }

    override fun onProjectCreateCancelled() {
        // No need to implement
    }

    /**
     * Opens the SketchActivity for a new canvas in the internal project.
     */
    override fun onTileSelected() {
        // Opens the same new-canvas screen as drawer position 1, but does not change canvasCount
        // and does not commit a pending delete first.
        analyticsTracker.trackClick("workspace - tile")
        val navigate = Intent(this, SketchActivity::class.java)
        navigate.putExtra("new_canvas", "new_canvas")
        navigate.putExtra("project_uuid", projectModel!!.uuid)
        startActivity(navigate)
    }

    override fun onElementSelected(element: SketchDrawingElement) {
        // No need to implement
    }

    /**
     * Stores the chosen sort and then rebuilds the list. refreshList sorts through
     * viewModel.sortWorkspacesAndProjects.
     */
    override fun onSortChanged(sort: String) {
        viewModel.getAppPrefs().sort = sort
        refreshList()
    }

    /**
     * Shows the "switched to free plan" dialog once after a logged in user lost the pro plan.
     */
    fun showProToFreePlanDialog() {
        // The flag is cleared before the dialog is built, so the dialog appears at most once per
        // setting of the flag, even if it is dismissed. Logged out users keep the flag set.
        if (viewModel.getAppPrefs().showProToFreePlanSwitch && viewModel.connectionLiveData.isUserLoggedIn()) {
            viewModel.getAppPrefs().showProToFreePlanSwitch = false
            val encryptedPrefs = viewModel.getEncryptedPrefs()
            // Which contact address goes into the text depends on whether either purchase SKU flag
            // is set in the encrypted prefs.
            val supportEmail: String = if (!encryptedPrefs.isProCloudPurchaseSku
                && !encryptedPrefs.isProExportPurchaseSku
            ) "support@app.example" else "helpdesk@app.example"
            val demoProject = ProjectBusinessExt.getDemoProject()
            val projectName = demoProject?.name
            // With no demo project, an empty name is put into the text.
            val textVal = getString(
                R.string.canceled_abo_still_editable_project_x_contact_x_for_details,
                projectName ?: "", supportEmail
            )
            val textVal2 = getString(R.string.if_changed_mind_click_sign_up)
            val textItems = buildList<DialogItem> {
                add(DialogItem.Text(textVal))
                add(DialogItem.Spacing(R.dimen.pad_20dp))
                add(DialogItem.Text(textVal2))
            }
            val dialogTitle = getString(
                R.string.you_have_switched_to_free_plan
            )
            // Shown under tag 2 with proToFreeListener. onResume attaches that same listener to a
            // tag 2 dialog restored after recreation.
            showDialog(
                PlanDialogData(
                    dialogTitle,
                    R.string.whats_different_now,
                    textItems,
                    R.string.sign_up, R.drawable.ic_plan_switch_bg
                ), 2, proToFreeListener
            )
        }
    }

    override fun onPersistableAdded(persistable: Persistable, persistableUuid: String?, isDemo: Boolean) {
        // Stamps the current time and appends the item to the adapter's shared canvasList. It then
        // leaves view and selection mode and forgets the canvas uuid extra, so later refreshes no
        // longer treat that canvas specially. refreshList then rebuilds the visible list. Logged
        // in users also get a cloud database entry under persistableUuid.
        persistable.modifiedDate = DateUtils.currentDateTime
        canvasList.add(canvasList.size, persistable)
        adapter!!.notifyDataSetChanged()
        viewExtra = false
        adapter!!.selectionMode = false
        canvasUuidExtra = null
        refreshList()
        if (viewModel.connectionLiveData.isUserLoggedIn()) {
            DBHandler.addCanvas(
                persistableUuid,
                persistable.uuid,
                viewModel.connectionLiveData.getDisposable(),
                viewModel.cloudDatabase
            )
        }
    }

    /**
     * Deletes the specified persistable.
     *
     * If the persistable is a CanvasModel, its canvas entry is written to the cloud database
     * when the user is logged in, then the canvas is deleted and the home adapter is updated.
     *
     * If the persistable is a ProjectModel, its project entry is written to the cloud database
     * when the user is logged in, then the project is deleted and the home adapter is updated.
     *
     * @param persistable The persistable to delete
     */
    fun deletePersistable(persistable: Persistable?) {
        // A null or other persistable type matches neither branch, so nothing happens.
        if (persistable is CanvasModel) {
            if (viewModel.connectionLiveData.isUserLoggedIn()) {
                DBHandler.addCanvas(
                    viewModel.getInternalProjectUUID(),
                    persistable.uuid,
                    viewModel.connectionLiveData.getDisposable(),
                    viewModel.cloudDatabase
                )
            }
            // The local delete uses projectIdExtra as the canvas's parent when logged in, and the
            // internal project when logged out. Both paths refresh the list through
            // updateHomeAdapterOnDelete.
            if (viewModel.connectionLiveData.isUserLoggedIn()) {
                OverviewItem.deleteProjectAndCanvas(projectIdExtra, persistable.uuid, false, false)
                updateHomeAdapterOnDelete()
            } else {
                OverviewItem.deleteProjectAndCanvas(
                    viewModel.getInternalProjectUUID(),
                    persistable.uuid, false, false
                )
                updateHomeAdapterOnDelete()
            }
        }
        if (persistable is ProjectModel) {
            if (viewModel.connectionLiveData.isUserLoggedIn()) {
                val internalProjectUUID = viewModel.getInternalProjectUUID()
                // A home workspace project is recorded under the internal project uuid rather than
                // its own.
                DBHandler.addProject(
                    if (!persistable.isHomeWorkspace()) persistable.uuid else internalProjectUUID,
                    viewModel.connectionLiveData.getDisposable(),
                    viewModel.cloudDatabase
                )
            }
            if (viewModel.connectionLiveData.isUserLoggedIn()) {
                OverviewItem.deleteProjectAndCanvas(persistable.uuid, null, true, false)
                updateHomeAdapterOnDelete()
            } else {
                OverviewItem.deleteProjectAndCanvas(persistable.uuid, null, true, false)
                updateHomeAdapterOnDelete()
            }
        }
    }

    /**
     * Performs the pending delete while the undo snackbar is still shown or queued.
     */
    fun dismissUndoSnackbar() {
        // Runs the held-back delete immediately while the snackbar is still shown or queued.
        // onPause and the drawer call it, so leaving the screen still deletes the item. The
        // snackbar itself is not hidden here, and without a visible snackbar pendingPersistable
        // stays as it is.
        val bar = undoSnackbar
        if (bar != null && bar.isShownOrQueued) {
            deletePersistable(pendingPersistable)
            pendingPersistable = null
        }
    }

    override fun onSyncStatusChanged() {
    }

    fun updateToolbarTitle() {
        // The pro label is shown only when the view model gives a non-empty label title. Its
        // background drawable also comes from the view model.
        binding.navigationBar.setTitleText(viewModel.getToolbarTitle())
        if (viewModel.getProLabelTitle().isNotEmpty()) {
            binding.navigationBar.getProLabel().background = ContextCompat.getDrawable(
                this,
                viewModel.decideBackgroundForProLabel()
            )
            binding.navigationBar.getProLabel().visibility = View.VISIBLE
            binding.navigationBar.getProLabel().text = viewModel.getProLabelTitle()
        } else {
            binding.navigationBar.getProLabel().visibility = View.GONE
        }
    }

    /**
     * Refreshes the data, tracks the home screen counts and closes an open search toolbar.
     */
    fun trackHomeScreen() {
        // Refreshes first, so the counts reported below match the rebuilt projects and workspaces
        // lists.
        refreshData()
        val workspaceCount = workspaces.size
        val projectCount = projects.size
        // The "Home" event carries only the fixed value 0. The real counts go out through
        // logItemCount.
        val params = HashMap<String, Any>(1)
        params["Home details count"] = 0
        TrackingHelper.track("Home", params)
        logItemCount("Item - Home", "Item - Workspaces", "", workspaceCount)
        logItemCount("Item - Home", "Item - Projects", "", projectCount)
        // The total is the plain sum; for example, 3 workspaces and 2 projects report 5.
        logItemCount("Item - Home", "Total - Number Of Elements", "", workspaceCount + projectCount)
        val searchToolbar = searchToolbarBinding.toolbar
        // An open search is closed here. The toolbar is hidden, the Bluetooth icon and create
        // button come back, and an empty filter string resets the adapter's filtered rows.
        if (searchToolbar != null && searchToolbar.visibility == View.VISIBLE) {
            searchToolbarBinding.toolbar.visibility = View.GONE
            bleConnectLayout!!.visibility = View.VISIBLE
            createProjectButton.visibility = View.VISIBLE
            val listAdapter = adapter!!
            listAdapter.CanvasListFilter().filter("")
        }
    }

    /**
     * Merges two items into a new project (canvas + canvas) or into the given project.
     */
    fun mergeItems(
        mContext: android.content.Context, selectedPersistable: Persistable,
        persistable: Persistable
    ) {
        // Canvas-on-canvas merge: makes a new project named with the project string plus
        // ProjectBusinessExt's count. It copies the selected canvas into it, then copies the
        // target canvas into the result, removes both original canvases from home and scrolls to
        // the new project. A failed copy is logged, and the later steps that depend on it are
        // skipped.
        if (persistable is CanvasModel) {
            val projectRepository = viewModel.getProjectRepo()
            val projectModel = ProjectModel()
            projectModel.uuid = java.util.UUID.randomUUID().toString()
            projectModel.name = resources
                .getString(R.string.project) + " " + ProjectBusinessExt.getProjectCount(
                getString(
                    R.string.project
                )
            )
            projectModel.imageFilename = ""

            val result = projectRepository.duplicateWorkspaceForProject(
                projectModel, selectedPersistable.uuid,
                false, false, false
            )
            // get() and getError() each return null when the Result holds the other kind, so only
            // one of newProject and ioException is set.
            val newProject = result.get()
            val ioException = result.getError()
            if (newProject != null) {
                val canvasModel = CanvasModel.getCanvasModel(newProject.uuid)
                canvasModel.addAttachableElements()
                val newProject1 = ProjectModel.getProjectModel(projectModel.uuid)
                newProject1.addCanvasReferences()
                // Both original canvas uuids are handed to updateHomeScreenProjectModel together
                // with this activity.
                val canvasIDList = ArrayList<String>()
                canvasIDList.add(persistable.uuid)
                canvasIDList.add(selectedPersistable.uuid)
                val result = projectRepository.duplicateWorkspaceForProject(
                    newProject1, persistable.uuid,
                    false, false, false
                )
                val newProject2 = result.get()
                val ioException1 = result.getError()
                if (newProject2 != null) {
                    val projectModel = ProjectModel.getProjectModel(newProject1.uuid)
                    projectModel.updateHomeScreenProjectModel(canvasIDList, this)
                    // Each original is deleted with a null project uuid and followed by its own
                    // list refresh. updateHomeAdapterOnMerge then scrolls to the new project.
                    OverviewItem.deleteProjectAndCanvas(null, persistable.uuid, false, false)
                    updateHomeAdapterOnDelete()
                    OverviewItem.deleteProjectAndCanvas(
                        null,
                        selectedPersistable.uuid,
                        false,
                        false
                    )
                    updateHomeAdapterOnDelete()
                    updateHomeAdapterOnMerge(projectModel)
                }
                if (ioException1 != null) {
                    CommonUtils.logWrappedError(ioException1, this, "")
                }
            }
            if (ioException != null) {
                CommonUtils.logWrappedError(ioException, this, "")
            }

            // When logged in, cloud entries for both original canvases are written under the
            // internal project, whether or not the merge succeeded.
            if (viewModel.connectionLiveData.isUserLoggedIn()) {
                val workspaceProject = ProjectBusinessExt.getInternalProject()
                if (workspaceProject != null) {
                    DBHandler.addCanvas(
                        workspaceProject.uuid,
                        persistable.uuid,
                        viewModel.connectionLiveData.getDisposable(),
                        viewModel.cloudDatabase
                    )
                    DBHandler.addCanvas(
                        workspaceProject.uuid,
                        selectedPersistable.uuid,
                        viewModel.connectionLiveData.getDisposable(),
                        viewModel.cloudDatabase
                    )
                }
            }
        } else if (persistable is ProjectModel) {
            // Project target: the selected item is copied into the existing project.
            // ProjectMergeCallback receives the outcome, so the list is not refreshed here. Only
            // the selected item gets a cloud entry.
            viewModel.duplicateWorkspace(
                persistable, selectedPersistable.uuid,
                false,
                false,
                false,
                ProjectMergeCallback(this, persistable, selectedPersistable, mContext)
            )
            if (viewModel.connectionLiveData.isUserLoggedIn()) {
                val workspaceProject = ProjectBusinessExt.getInternalProject()
                if (workspaceProject != null) {
                    DBHandler.addCanvas(
                        workspaceProject.uuid,
                        selectedPersistable.uuid,
                        viewModel.connectionLiveData.getDisposable(),
                        viewModel.cloudDatabase
                    )
                }
            }
        }
    }

    /**
     * Does something only when both a demo project and the adapter exist. In that case the
     * adapter's selectedUuid is set to the demo project.
     */
    fun updateDemoProjectReference() {
        val demoProject = ProjectBusinessExt.getDemoProject()
        if (demoProject != null) {
            if (adapter != null) {
                Log.d("CanvasListActivity", demoProject.uuid)
                demoProject.addCanvasReferences()
                adapter!!.selectedUuid = demoProject.uuid
            }
        }
    }

    /**
     * Rebuilds the list of projects and workspaces, sorts it, updates the sync statuses
     * and hands the new list to the adapter.
     */
    fun refreshList() {
        // Example: with 2 projects and 3 workspaces, listItems ends up holding 5 sorted items plus
        // the trailing null, 6 entries in all.
        listItems.clear()
        projects.clear()
        workspaces.clear()
        if (!isLoggedInExtra) {
            projects.addAll(ProjectBusinessExt.getAllProjects())
            val workspaceProject = ProjectBusinessExt.getInternalProject()
            workspaces.addAll(
                ArrayList(
                    if (workspaceProject == null) CanvasModel.getAllMainCanvas()
                    else CanvasModel.getSubCanvasOverView(workspaceProject.uuid)
                )
            )
        }
        listItems.addAll(projects)
        listItems.addAll(workspaces)
        // Sorts listItems in place through the view model before the placeholder is appended, so
        // the null entry always stays last.
        viewModel.sortWorkspacesAndProjects(listItems as MutableList<Persistable>)
        // While any record is in ERROR, no records are pruned, so onSyncError can still find the
        // error and show its banner.
        if (!hasSyncStatus(syncStatusItems, CanvasSyncStatusType.ERROR)) {
            updateStatuses(syncStatusItems, canvasList)
        }
        // Placeholder entry at the end of the list
        listItems.add(listItems.size, null)
        val listAdapter = adapter!!
        // Compares the adapter's current items with the new list. The adapter's list is then
        // replaced in place before the diff updates are sent to it.
        val persistableDiffCallback = PersistableDiffCallback(listAdapter.items as List<Persistable>?, listItems as ArrayList<Persistable>)
        val result = DiffUtil.calculateDiff(persistableDiffCallback)
        listAdapter.items?.clear()
        listAdapter.items?.addAll(listItems)
        result.dispatchUpdatesTo(listAdapter)
        // This full rebind comes after the diff dispatch, so every row is redrawn on each refresh.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Refreshes the adapter and the internal project, and shows the read-only info banner
     * for logged in users with a free account.
     */
    fun refreshData() {
        // Rebuilds the list, re-resolves the internal project and re-marks the demo project, in
        // that order.
        refreshList()
        ensureInternalProject()
        updateDemoProjectReference()
        // The read-only banner needs a logged in free account and a TRUE result from
        // containReadOnly. A null result counts as false in this comparison.
        if (viewModel.connectionLiveData.isUserLoggedIn()
            && viewModel.connectionLiveData.isFreeAccount()
            && java.lang.Boolean.TRUE == ProjectBusinessExt.containReadOnly()
        ) {
            SessionHolder.update(BannerState.Info(getString(R.string.text_info), 0))
            showInfoBanner()
        }
    }

    /**
     * Rebuilds the list first. It then scrolls to the index of the first canvasList entry with the
     * same uuid. When no entry matches, nothing scrolls.
     */
    fun scrollToPersistable(persistable: Persistable) {
        refreshList()
        for (`object` in canvasList) {
            if (`object` != null && persistable.uuid == `object`.uuid) {
                recyclerView!!.smoothScrollToPosition(canvasList.indexOf(`object`))
                break
            }
        }
    }

    /**
     * Ensures the internal project exists, creates the project model if it doesn't.
     */
    fun ensureInternalProject() {
        // Re-reads the internal project on every call. When none exists, a project is created with
        // a fresh id, the localized project name and an empty image name.
        projectModel = ProjectBusinessExt.getInternalProject()
        if (projectModel == null) {
            projectModel = ProjectModel.createProjectWithName(
                IdGenerator.newId(),
                getString(R.string.project), "",
                projectPersistence, true, false
            )
        }
    }

    /**
     * Starts the in-app review flow.
     */
    fun requestInAppReview() {
        // Uses the application context for the review manager when it exists. Launching the flow
        // still needs this activity.
        TrackingHelper.track("Rating Prompt", emptyMap())
        val context = applicationContext ?: this
        val reviewManager = ReviewManagerFactory.create(context)
        val reviewInfoFlow = reviewManager.requestReviewFlow()
        reviewInfoFlow.addOnCompleteListener { task ->
            // The review sheet opens only when the request succeeded.
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(this, task.result)
            }
        }
    }

    /**
     * Shows or hides the info banner for the current banner state.
     */
    fun showInfoBanner() {
        // The banner is hidden when there is no session state or when the label is "banner_close".
        // Otherwise it is bound to the current state and shown.
        val bannerState = SessionHolder.session
        if (bannerState == null) {
            infoBanner.setBannerVisibility(View.GONE)
            return
        }
        if (SessionHolder.label == "banner_close") {
            infoBanner.setBannerVisibility(View.GONE)
            return
        }
        infoBanner.bindBannerState(bannerState)
        infoBanner.setBannerVisibility(View.VISIBLE)
    }

    /**
     * Sets the visibility of the search bar based on the parameter value.
     * If true, the search bar is set to visible; if false, the search bar is set to gone.
     */
    fun setSearchBarVisible(isVisible: Boolean) {
        // Only toggles the navigation bar's end button, which onResume wires to open the search
        // toolbar.
        if (isVisible) {
            binding.navigationBar.findViewById<View>(R.id.meon_navigation_bar_button_end).visibility = View.VISIBLE
        } else {
            binding.navigationBar.findViewById<View>(R.id.meon_navigation_bar_button_end).visibility = View.GONE
        }
    }

    /**
     * Shows the value and mode of the received measurement.
     */
    override fun didReceiveGLMMeasurement(
        distanceMeasurementModel: DistanceMeasurementModel,
        measurementData: MTMeasurement,
        inProcess: Boolean
    ) {
        // Only the measured value and its mode are shown. The distance model and the inProcess
        // flag are not used.
        showMeasurementReadOutView(measurementData.value, measurementData.measurementMode)
    }

    override fun onProductDetailsReceived(map: Map<String, ProductDetails>) {
        // Passes the store's product details, keyed by product id, to the view model's
        // availability check.
        viewModel.checkArePlayStoreProductsAvailable(map)
    }

    /**
     * Shows a bottom sheet explaining the conversion of a read-only workspace or project to a local one.
     */
    override fun onNameEntered(entityType: String?, resultBody: String?) {
        // The sheet is shown before its texts are set. If inflating fails, no sheet appears and
        // the exception is only passed to the logger call.
        try {
            val b = BottomNotificationBinding.inflate(
                LayoutInflater.from(
                    this
                ), null
            )
            val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            dialog.setContentView(b.root)
            dialog.show()
            b.titleLabel.setOnClickListener(DismissClickListener(dialog, 0))
            b.bodyLabel.text = getString(R.string.information)
            // Only "workspace" selects the workspace texts. Any other value, null included,
            // selects the project texts.
            val isUpdateMessageOnly = "workspace" == entityType
            val actionLabel: TextView = b.actionLabel
            val subtitleLabel: BoschLabel = b.subtitleLabel
            try {
                if (isUpdateMessageOnly) {
                    actionLabel.text = getString(R.string.convert_to_local_info_message)
                    subtitleLabel.text = getString(R.string.convert_to_local_workspace)
                } else {
                    actionLabel.text = getString(R.string.readonly_to_local_msg)
                    subtitleLabel.text = getString(R.string.convert_to_local_project)
                }
                // The subtitle click goes to DeviceActionClickListener with mode 1, the dialog,
                // the entity type and the result body.
                subtitleLabel.setOnClickListener(DeviceActionClickListener(1, this, dialog, entityType, resultBody))
            } catch (ex: Exception) {
                LogUtils.level
            }
        } catch (e: Exception) {
            LogUtils.level
        }
    }

    /**
     * Sets up the canvas list adapter and the recycler view, loads the canvas given by the intent
     * and handles the pro trial expiry banner and dialogs.
     */
    fun init() {
        // The adapter receives the same canvasList and syncStatusItems instances as this class, so
        // changes made here show through to it.
        adapter = CanvasListAdapter(
            canvasList, syncStatusItems, this, coordinatorLayout, this,
            canvasUuidExtra, viewModel.getInternalProjectUUID(),
            viewModel.connectionLiveData, viewModel.getEncryptedPrefs(),
            FeatureAccess(this, viewModel.getEncryptedPrefs()), viewModel.getAppPrefs(), this,
            viewModel.getNoteRepo(), viewModel.getProjectRepo()
        )

        ensureInternalProject()

        recyclerView = findViewById(R.id.recyclerView)

        // CanvasLayoutRunnable runs only after the recycler view has been laid out.
        // onConfigurationChanged schedules it again.
        ViewUtils.runWhenLaidOut(
            recyclerView!!, CanvasLayoutRunnable(
                this, 0
            )
        )

        if (canvasUuidExtra != null) {
            viewExtra = true
        }
        // Only with a canvas uuid from the intent does the recycler view get a grid layout manager
        // and the adapter here. The column count comes from the current width through
        // AndroidUtils.
        if (canvasUuidExtra != null) {
            val rowCount = AndroidUtils.getHomeScreenRowCount(recyclerView!!.width, this)
            val gridLayoutManager = GridLayoutManager(this, rowCount)
            recyclerView!!.layoutManager = gridLayoutManager
            recyclerView!!.adapter = adapter
            adapter!!.listener = this
            updateDemoProjectReference()
            val loadDataObserver =
                CanvasLoadObserver(
                    this,
                    projectIdExtra, canvasUuidExtra
                )
            moveCanvasSnackbar = MoveCanvasSnackbar.make(coordinatorLayout)
            // The load observer is registered before getCanvasByID starts the load, so the result
            // for canvasUuidExtra reaches it.
            canvasPersistence.addLoadDataObserver(loadDataObserver)
            infoSnackbar = InfoSnackbar.make(coordinatorLayout)
            viewModel.getCanvasByID(canvasUuidExtra, canvasPersistence)
        }

        // Applies to logged in pro accounts with at least one non-empty trial flag, for pro cloud
        // or pro export.
        if (viewModel.connectionLiveData.isUserLoggedIn() && viewModel.getEncryptedPrefs().isProAccount &&
            (!viewModel.getEncryptedPrefs().isTrialPeriodForProCloud.isEmpty()
                    || !viewModel.getEncryptedPrefs().isTrialPeriodForProExport.isEmpty())
        ) {
            val daysLeft = ExpirationUtils.daysUntil(UserConfiguration.expirationDate)
            // Examples of days left: 7 shows the expiry banner with "7"; 20 hides the banner and
            // shows the dialog under tag 3; 0 hides it and shows the information dialog once
            // through its pref flag. Negative values and values above 30 change nothing.
            if (daysLeft > 0L && daysLeft <= 14L) {
                expiryBanner.visibility = View.VISIBLE
                expiryText.text =
                    getString(R.string.trial_expires_in_x_days_automatic_free_plan_switch, daysLeft.toString())
            } else if (daysLeft > 0L && daysLeft <= 30L) {
                expiryBanner.visibility = View.GONE
                val textTitle = getString(R.string.expiry_headline_yourProTrialExpiresIn, daysLeft)
                val textItems = buildList<DialogItem> {
                    add(
                        DialogItem.CheckedText(
                            getString(R.string.five_gb_cloud_storage),
                            R.drawable.ic_check
                        )
                    )
                    add(DialogItem.Spacing(R.dimen.pad_8dp))
                    add(
                        DialogItem.CheckedText(
                            getString(R.string.no_limit_on_creation_of_projects_and_workspaces),
                            R.drawable.ic_check
                        )
                    )
                    add(DialogItem.Spacing(R.dimen.pad_8dp))
                    add(
                        DialogItem.CheckedText(
                            getString(R.string.pdf_export_with_own_company_logo),
                            R.drawable.ic_check
                        )
                    )
                    add(DialogItem.Spacing(R.dimen.pad_8dp))
                }
                showDialog(
                    PlanDialogData(
                        textTitle, R.string.expiry_text_yourProTrialExpiresIn, textItems, 0,
                        R.drawable.ic_plan_switch_bg
                    ), 3, emptyCallback
                )
            } else if (daysLeft == 0L) {
                expiryBanner.visibility = View.GONE
                if (viewModel.getAppPrefs().showTrialExpirationDialog) {
                    viewModel.getAppPrefs().showTrialExpirationDialog = false
                    InformationDialogAction.execute(this)
                }
            }
        }
    }

    /**
     * The two request codes are checked independently. Code 42 attaches the success banner only
     * when the result is RESULT_OK. Code 116 refreshes the data whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 42 && resultCode == RESULT_OK) {
            SessionHolder.attach(
                BannerState.Success(getString(R.string.congratulation_cloud_info))
            )
            showInfoBanner()
        }
        if (requestCode == 116) {
            refreshData()
        }
    }

    /**
     * The layout runnable is rescheduled only after init has created both the recycler view and
     * the adapter.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val recyclerView = this.recyclerView
        if (recyclerView != null && adapter != null) {
            ViewUtils.runWhenLaidOut(recyclerView, CanvasLayoutRunnable(this, 0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set through data binding. binding has to exist before updateToolbarTitle
        // or onResume use navigationBar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_canvas_list_screen)

        val inflater = LayoutInflater.from(this)
        searchToolbarBinding = DataBindingUtil.inflate(inflater, R.layout.search_toolbar, null, false)
        // The search toolbar lives inside the navigation bar. It stays hidden until
        // SearchRevealListener shows it.
        binding.navigationBar.addView(searchToolbarBinding.toolbar)

        viewModel = ViewModelProvider(this)[CanvasViewModel::class.java]
        viewModel.navigationLiveData.observe(this, CanvasLiveDataObserver(this, 0))

        AndroidUtils.setScreenOrientation(this)

        cloudInspector = CloudInspector()
        subscriptionFlowManager = UserSubscriptionFlowManager.create(
            this, viewModel.connectionLiveData,
            viewModel.getEncryptedPrefs()
        )
        // The extras are read and then removed from the intent, so later reads of getIntent() no
        // longer see a canvas to open. "login_status" stays in the intent.
        canvasUuidExtra = intent.getStringExtra("canvas_uuid")
        projectIdExtra = intent.getStringExtra("projectId")
        isLoggedInExtra = intent.getBooleanExtra("login_status", false)
        viewExtra = intent.getBooleanExtra("view", false)
        intent.removeExtra("canvas_uuid")
        intent.removeExtra("projectId")
        intent.removeExtra("view")
        coordinatorLayout = findViewById(R.id.canvas_coordinator_layout)
        expiryBanner = findViewById(R.id.layoutBannerExpiry)
        expiryText = findViewById(R.id.lblExpiryContent)
        adContainer = findViewById(R.id.ad_container)
        findViewById<View>(R.id.canvas_fb_sort_by).setOnClickListener(CanvasClickListener(this, 0))

        val toolbar = searchToolbarBinding.toolbar
        toolbar.inflateMenu(R.menu.menu_search)
        val menu = toolbar.menu
        menuItem = menu.findItem(R.id.action_filter_search)
        // SearchActionExpandListener gets the toolbar, so collapsing the search action can act on
        // the toolbar too.
        menuItem!!.setOnActionExpandListener(SearchActionExpandListener(this, toolbar))

        val searchView = menu.findItem(R.id.action_filter_search).actionView as SearchView
        searchView.isSubmitButtonEnabled = false
        // Lets the search field span the whole display width instead of the SearchView's default
        // maximum.
        searchView.maxWidth = AndroidUtils.getDisplayMetrics(this).widthPixels
        val searchTextView = searchView.findViewById<EditText>(com.bosch.ciamsdk.R.id.search_src_text)
        searchTextView.hint = getString(R.string.search)
        searchTextView.setBackgroundColor(
            ContextCompat.getColor(this, R.color.bosch_title_background)
        )
        searchTextView.setHintTextColor(Color.DKGRAY)
        val closeButton = searchView.findViewById<ImageView>(com.bosch.ciamsdk.R.id.search_close_btn)

        //Setting text color for SearchView
        searchTextView.setTextColor(ContextCompat.getColor(this, R.color.black))
        // API 29 and newer set the cursor drawable directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            searchTextView.setTextCursorDrawable(R.drawable.search_cursor)
        } else {
            // Older platforms only allow setting the cursor drawable by reflection
            try {
                // If the private field is missing or not accessible, the exception is swallowed
                // and the default cursor stays.
                val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                mCursorDrawableRes.isAccessible = true
                mCursorDrawableRes[searchTextView] = R.drawable.search_cursor
            } catch (e: Exception) {
                LogUtils.level
            }
        }

        searchView.setOnQueryTextListener(
            CanvasSearchListener(
                this,
                searchView,
                closeButton
            )
        )

        // Resolves the internal project before init, which also resolves it again.
        ensureInternalProject()

        emptyStateText = findViewById(R.id.tv_no_item)

        bleConnectLayout = findViewById(R.id.fl_bluetooth_connect)
        bleConnectLayout!!.visibility = View.VISIBLE
        // Tapping the Bluetooth area opens the large connected-device dialog and records this
        // class's name as the launch screen.
        bleConnectLayout!!.setOnClickListener { view ->
            val pageModel = DevicePageModel()
            pageModel.displayType = "connected_device_display_large"
            pageModel.launchScreen = javaClass.name
            showBluetoothDialog(pageModel, view)
        }

        infoBanner = findViewById(R.id.home_banner_view)

        val bleIndicator = findViewById<CircularProgressIndicator>(R.id.connect_progress_indicator)

        // Assigned here, before onStart calls toolViewController.onStart().
        toolViewController = ToolViewController(
            this, LayoutHorizonBluetoothConnectBinding.bind(findViewById(R.id.ble_icon_lyt)), btDeviceMgr, binding.banner
        )
        createProjectButton = findViewById(R.id.canvas_fb_create_project)
        createProjectButton.setOnClickListener(ProjectItemsClickListener(this, 0))
        infoBanner.setCloseClickListener(BannerCloseClickListener())
        // init needs coordinatorLayout, expiryBanner and expiryText, all bound above, so it must
        // stay after them.
        init()
        deviceMonitor = BleDeviceMonitor(this, viewModel.getAppPrefs())
        analyticsTracker = AnalyticsTracker()
        // Only one branch runs. First choice is the app intro, when the stored version code is
        // 24020 with legal consent and no Espresso. Next is feature onboarding. Otherwise the
        // normal start runs, and only that path loads the app configuration, observes the
        // connection and may ask for a review.
        if (viewModel.getAppPrefs().appVersionCode == 24020
            && viewModel.getAppPrefs().userLegalConsent && !EspressoDetection.isEspressoPresent
        ) {
            val introIntent = Intent(this, AppIntroductionActivity::class.java)
            startActivity(introIntent)
        } else if (viewModel.getAppPrefs().featureOnBoarding && !EspressoDetection.isEspressoPresent) {
            FeatureOnBoardingAction().execute(this)
        } else {
            // Disables the EULA pop up after the first entry into this screen
            val intent = intent
            // The EULA flag is written only when the intent carries FIRST_TIME true.
            if (intent != null && intent.getBooleanExtra("FIRST_TIME", false)) {
                SessionPrefs.getInstance()
                val edit = getSharedPreferences("SESSION_DATA", MODE_PRIVATE).edit()
                edit.putBoolean("DONT_SHOW_EULA_POPUP", true)
                edit.apply()
            }
            LogUtils.level
            viewModel.connectionLiveData.getAppConfig(trialExpiry, promotionsApi)
            viewModel.connectionLiveData.observe(this, CanvasLiveDataObserver(this, 1))

            // With the prompt flow off, a one-shot flag triggers the review request here and is
            // cleared. With it on, onStart drives the rating prompt instead.
            if (!CommonUtils.isPromptFlowEnabled()) {
                val appRatePrefs = getSharedPreferences("app_rating_dialog", MODE_PRIVATE)
                if (appRatePrefs.getBoolean("show_app_rating_dialog_flag", false)) {
                    requestInAppReview()
                    val editor = appRatePrefs.edit()
                    editor.putBoolean("show_app_rating_dialog_flag", false)
                    editor.apply()
                }
            }
        }
        // Setting either flag clears both flags together.
        if (RefreshFlags.pendingCanvasRefresh || RefreshFlags.pendingProjectRefresh) {
            RefreshFlags.pendingCanvasRefresh = false
            RefreshFlags.pendingProjectRefresh = false
        }
        // The feature dialog opens only when the view model asks for it and the version name
        // contains "11". A missing PackageInfo gives an empty name, so no dialog is shown.
        if (viewModel.shouldDisplayNewFeatureDialog()) {
            val pInfo: PackageInfo? = try {
                Measr.instance.packageManager.getPackageInfo(Measr.instance.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            val version = pInfo?.versionName ?: ""
            if (version.contains("11")) {
                val screenData = viewModel.getNewFeatureScreenData()
                screenData?.let {
                    val ft = supportFragmentManager.beginTransaction()
                    MilestoneNewFeatureDialog.Factory.newInstance(it)
                        .show(ft, MilestoneNewFeatureDialog.TAG)
                }
            }
        }
        // Both sync managers are built last, after the view model and cloudInspector exist.
        projectSyncManager = ProjectSyncManager(
            viewModel.connectionLiveData,
            ProjectRepositoryImpl(promotionApi), null, cloudInspector
        )
        sharedSyncController = CanvasSyncManager(
            viewModel.connectionLiveData,
            viewModel.getCanvasRepo(), null, cloudInspector
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every observer this activity added to the connection live data, including the one
        // added in onCreate.
        viewModel.connectionLiveData.removeObservers(this)
        dismissDialogs()
        disposables.dispose()
    }

    override fun onMeasurementResult(measurement: MTMeasurement) {
    }

    // The home list shows no measurement list.
    override fun refreshMeasurementsList() {
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: PermissionEvent) {
    }

    override fun onPause() {
        super.onPause()
        // Commits a pending undoable delete before leaving, then saves where the Bluetooth icon
        // sits.
        dismissUndoSnackbar()
        saveBleIconFixedPosition(bleConnectLayout)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    /**
     * Shows pending dialogs and banners, reattaches the listeners of restored plan dialogs,
     * loads the promotion banner and sets up the toolbar.
     */
    override fun onResume() {
        super.onResume()
        // Order matters below: payment sync and the plan switch dialog come first, then the list
        // refresh in trackHomeScreen, then the banners, dialog listeners, promotion banner and
        // toolbar.
        viewModel.syncPaymentPeriodWithCloud()
        showProToFreePlanDialog()
        // The trial pop-up needs an available export trial, at least one sync record and the pref
        // flag. The flag is cleared after navigating, so the pop-up shows once.
        if (viewModel.getEncryptedPrefs().isTrialOfferAvailableForProExport && !syncStatusItems.isEmpty()
            && viewModel.getAppPrefs().showTrialPopUp
        ) {
            SubscriptionNavigation().execute(this)
            viewModel.getAppPrefs().showTrialPopUp = false
        }
        trackHomeScreen()
        val bannerState = SessionHolder.session
        // A banner state with closeType 2 is not shown again on resume.
        if (bannerState != null && bannerState.closeType != 2) {
            showInfoBanner()
        }
        // Registered here and released in onStop, so the monitor only runs while the screen is
        // visible.
        deviceMonitor.register(this)
        deviceMonitor.deviceState.observe(this, deviceStateObserver)

        // Plan dialogs restored by the fragment manager get their listeners set again by tag: 1
        // gets proToFreeDismiss, 3 gets emptyCallback, 2 gets proToFreeListener. These match the
        // tags used in init and showProToFreePlanDialog.
        val dashboardFragment =
            supportFragmentManager.findFragmentByTag(PlanDialogFragment.tag(1))
        val dashboardDialog =
            if (dashboardFragment != null && dashboardFragment.isAdded) dashboardFragment as PlanDialogFragment else null
        if (dashboardDialog != null) {
            dashboardDialog.listener = proToFreeDismiss
        }

        val trialExpiryFragment =
            supportFragmentManager.findFragmentByTag(PlanDialogFragment.tag(3))
        val trialExpiryDialog =
            if (trialExpiryFragment != null && trialExpiryFragment.isAdded) trialExpiryFragment as PlanDialogFragment else null
        if (trialExpiryDialog != null) {
            trialExpiryDialog.listener = emptyCallback
        }

        val proToFreeFragment =
            supportFragmentManager.findFragmentByTag(PlanDialogFragment.tag(2))
        val proToFreeDialog =
            if (proToFreeFragment != null && proToFreeFragment.isAdded) proToFreeFragment as PlanDialogFragment else null
        if (proToFreeDialog != null) {
            proToFreeDialog.listener = proToFreeListener
        }

        if (adContainer != null) {
            promotionManager!!.clearPromotionState(false)
            promotionManager!!.setActive(
                LocalSettings.getInstance().isForcePromotionBanner
            )
            try {
                val userSelectedCountry = viewModel.getAppPrefs().userSelectedCountry
                // A selected country with no entry in COUNTRY_CODES falls back to "GB". A
                // PromotionException is reported through the view model instead of being thrown
                // on.
                val countryCode = CountryCodes.COUNTRY_CODES[userSelectedCountry]
                promotionManager!!.showBanner(
                    countryCode ?: "GB", adContainer!!, PromotionListener(this))
            } catch (e: PromotionException) {
                e.message
                LogUtils.level
                viewModel.trackException(e)
            }
        }

        adapter?.notifyDataSetChanged()
        viewModel.setTrialStatus()
        updateToolbarTitle()
        binding.navigationBar.setOnCustomButtonClickListener(customButtonListener)
        binding.navigationBar.setOnProLabelClickListener(ProjectItemsClickListener(this, 1))
        // Pressing the end button hides the Bluetooth icon and the create button. It then adds a
        // one-shot layout listener and requests layout, so the reveal runs once the toolbar has a
        // size.
        binding.navigationBar.setOnEndButtonClickListener {
            // The search toolbar takes the place of the Bluetooth icon and the create button until
            // trackHomeScreen closes it again.
            val searchToolbar = searchToolbarBinding.toolbar
            bleConnectLayout!!.visibility = View.GONE
            createProjectButton.visibility = View.GONE
            searchToolbar.addOnLayoutChangeListener(SearchRevealListener(this))
            searchToolbar.requestLayout()
        }
    }

    /**
     * Registers the event bus, starts the connection status and runs the app rating prompt
     * and the monthly export tracking.
     */
    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregister in onStop. AbstractBaseActivity.onStart has
        // registered this subscriber already, and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        toolViewController.onStart()
        // The rating prompt and the monthly export tracking run only while the prompt flow is
        // enabled.
        if (CommonUtils.isPromptFlowEnabled()) {
            if (appRatingHandler == null) {
                val listTemp = ArrayList<String>()
                listTemp.add(javaClass.simpleName)
                val displayRule = DisplayCountRule(1)
                val sessionRule = SessionCountRule(3)
                // DisplayCountRule(1) and SessionCountRule(3) gate the prompt. When the handler
                // decides to prompt, it calls requestInAppReview.
                appRatingHandler = TrackingActionTypeHandler(sessionRule, displayRule, javaClass.simpleName, listTemp)
            }
            val handler = appRatingHandler!!
            val promptType = PromptType.AppRating
            val callback = { requestInAppReview() }
            try {
                // Launched in the handler's own coroutine context. onStop cancels the handler,
                // which stops the coroutine.
                CoroutineScope(handler.coroutineContext).launch {
                    handler.executeActionByType(promptType, true, callback)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val trackingPrefs = getSharedPreferences("MONTHLY_EXPORT_TRACKING", MODE_PRIVATE)
                val calendar = Calendar.getInstance(TimeZone.getDefault())
                val exportUtils = DebugLogWriter
                // Calendar months count from 0, so 1 is added to get 1 to 12. With no stored
                // month, the default 0 makes the first run send.
                val currentMonth = calendar.get(Calendar.MONTH) + 1
                val currentYear = calendar.get(Calendar.YEAR)
                val lastTrackedMonth = trackingPrefs.getInt("LAST_MONTH_SEND_DATA", 0)
                val lastTrackedYear = trackingPrefs.getInt("LAST_YEAR_SEND_DATA", currentYear)
                // Example: same month and same year skip the send. Stored month 12 of an earlier
                // year against current month 1 fails the month test, but the years differ, so the
                // data is sent.
                if (lastTrackedMonth < currentMonth || currentYear != lastTrackedYear) {
                    if (garmeRenTracker == null) {
                        garmeRenTracker = GarmeRenTracker(
                            TrackingInteractionTypeHandler(
                                InteractionTracker()
                            ),
                            this
                        )
                    }
                    val tracker = garmeRenTracker!!
                    val trackData = TrackDataReference(exportUtils)
                    val interactionHandler = tracker.store
                    CoroutineScope(interactionHandler.coroutineContext).launch {
                        interactionHandler.sendInteractionDataByType(trackData)
                    }
                    // Month and year are stored right after the send is launched, without waiting
                    // for it to finish.
                    val editor = garmeRenTracker!!.preferences.edit()
                    editor.putInt("LAST_MONTH_SEND_DATA", currentMonth)
                    editor.putInt("LAST_YEAR_SEND_DATA", currentYear)
                    editor.apply()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes the event bus registration made in onStart.
        EventBus.getDefault().unregister(this)
        toolViewController.onStop()
        disposables.dispose()
        // Removes the observer added in onResume before the monitor is unregistered.
        deviceMonitor.deviceState.removeObserver(deviceStateObserver)
        deviceMonitor.unregister()
        val ratingHandler = appRatingHandler
        if (ratingHandler != null) {
            ratingHandler.cancel()
        }
        val exportTracker = garmeRenTracker
        if (exportTracker != null) {
            exportTracker.store.cancel()
        }
    }

    fun onSyncError(e: SyncError?) {
        showProToFreePlanDialog()
        updateToolbarTitle()
        val syncErrorMessage = getString(R.string.error_cloud_partial_sync)
        var syncError: SyncError? = null
        // ERROR takes precedence over WARNING. When no record has either status, the banner state
        // is left as it is.
        if (hasSyncStatus(syncStatusItems, CanvasSyncStatusType.ERROR)) {
            syncError = SyncError(SyncErrorType.Error, syncErrorMessage)
        } else if (hasSyncStatus(syncStatusItems, CanvasSyncStatusType.WARNING)) {
            syncError = SyncError(SyncErrorType.Warning, syncErrorMessage)
        }
        if (syncError != null) {
            val message = syncError.message
            when (syncError.type) {
                SyncErrorType.Warning -> {
                    SessionHolder.update(BannerState.Warning(message))
                }
                SyncErrorType.Error -> {
                    SessionHolder.update(
                        BannerState.Error(message, 0, 2, 4, R.color.home_info_error_text)
                    )
                }
                else -> {}
            }
            showInfoBanner()
        }
    }

    /**
     * Callback to handle visibility of empty view.
     */
    override fun onEmptyStateChanged(isVisible: Boolean) {
        // Exactly one of the empty text and the recycler view is visible. recyclerView must
        // already have been found by init.
        if (isVisible) {
            emptyStateText.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        } else {
            recyclerView!!.visibility = View.VISIBLE
            emptyStateText.visibility = View.GONE
        }
    }

    override fun updateHomeAdapterOnDelete() {
        // Every delete path rebuilds the whole list instead of removing a single row.
        refreshList()
    }

    override fun updateHomeAdapterOnMerge(persistable: Persistable) {
        // Rebuilds the list and scrolls to the merged project's position in canvasList.
        scrollToPersistable(persistable)
    }

    override fun updateHomeAdapterOnMove() {
    }

    fun updateProjectWorkspaces() {
    }

    override fun onDataChanged() {
    }

    /**
     * Function triggered when event is posted.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    open fun onMessageEvent() {
        // Rebinds every row on any posted event. The adapter must already exist.
        adapter!!.notifyDataSetChanged()
    }

    companion object {
        /** True when one of the records has the given sync status. */
        @JvmStatic
        fun hasSyncStatus(records: List<CanvasSyncRecord>, status: CanvasSyncStatusType): Boolean =
            records.any { it.syncStatus == status }
    }

    /**
     * Reveals the search toolbar with a circular animation and expands the search action.
     */
    class SearchRevealListener(val activity: CanvasListActivity) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View, i: Int, i1: Int,
            i2: Int, i3: Int, i4: Int, i5: Int,
            i6: Int, i7: Int
        ) {
            val toolbar = activity.searchToolbarBinding.toolbar
            if (toolbar != null) {
                // Example: if the dimension resolves to 144 px, cx = width − (144 − 72) = width −
                // 72. The circle grows from there, starting at radius 0, with the final radius
                // equal to cx.
                val cx = toolbar.width -
                        (activity.resources.getDimensionPixelSize(R.dimen.pad_48dp) - activity.resources.getDimensionPixelSize(
                            R.dimen.pad_48dp
                        ) / 2)
                val anim = ViewAnimationUtils.createCircularReveal(toolbar, cx, toolbar.height / 2, 0f, cx.toFloat())
                anim.addListener(ToolbarHideAnimatorListener(toolbar))
                toolbar.visibility = View.VISIBLE
                anim.duration = 220
                anim.start()
            }
            // After the 220 ms reveal is started, the search action is expanded and tracked. The
            // listener then removes itself, so later layout passes do not reveal the toolbar
            // again.
            activity.menuItem!!.expandActionView()
            activity.analyticsTracker.trackAction("Screen - Home", "Search")
            view.removeOnLayoutChangeListener(this)
        }
    }
}
