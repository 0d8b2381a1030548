/*
 * Shows one project's workspaces in a grid, together with the project image and client details,
 * and lets the user add workspaces, convert a read-only project, set a project image and open the
 * move snackbar for a canvas. onCreate reads extras or saved state, then either opens an existing
 * project or creates a new one named with the next free project number. loadProjectModel then
 * fetches the model with a blocking call. refreshProjectList rebuilds the shared items list, which
 * is the same list object the CanvasListAdapter holds, and onResume attaches that adapter to the
 * grid. EventBus is registered in onStart and unregistered in onStop, so client and adapter events
 * arrive only while the screen is started.
 */
package com.bosch.ptmt.cysano.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.model2.ViewState
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.ClientInfoDialogFragment

import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ciamsdk.activities.ClickHandler
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.DBHandler
import com.bosch.ptmt.cysano.data.CloudInspector
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.data.providers.IHomeAdapter
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectViewModel
import com.bosch.ptmt.cysano.ui.overview.OverviewItem
import com.bosch.ptmt.cysano.ui.view.FloatingButton
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.bosch.ptmt.measrOn.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicator

import app.pdf.TextSanitizer

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

import app.util.ImageUtils
import app.util.FileUtils
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.CameraImageHelper
import app.util.AndroidUtils
import app.util.ViewUtils
import app.util.ColorUtils
import app.util.MoveCanvasSnackbar
import app.util.CustomSnackbar
import app.util.ProjectAdapterEvent

import app.cloud.access.FeatureAccess

import app.databinding.BottomNotificationBinding
import app.databinding.ScreenBaseBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.canvas.CanvasListAdapter
import app.canvas.CanvasSyncRecord

import app.cysano.listeners.ProjectListBase
import app.cysano.listeners.ProjectSaveObserver
import app.cysano.listeners.ProjectSnackbarHandler
import app.cysano.listeners.CanvasLoadObserver
import com.bosch.ptmt.cysano.databinding.LayoutHorizonBluetoothConnectBinding
import app.cysano.listeners.SwitchingObserver
import app.cysano.listeners.ProjectOptionsClickListener
import app.cysano.listeners.ProjectListClickListener
import app.cysano.listeners.DialogDismissClickListener
import app.cysano.listeners.AccessPolicy

import listeners.SortPresenter
import s4.DialogHost
import s4.SortListener
import listeners.MMItemHandler
import s4.ClientInfoEvent

import util.io.CommonUtils
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepositoryImpl
import app.tracking.TrackingHelper
import analytics.AnalyticsTracker
import analytics.ScreenTracker

import network.CanvasRecursiveApi

import remote.PromotionApi
import projecttask.ProjectDeleteTask as ConnectionObserver

/**
 * Activity which handles listing detail of project.
 *
 * Shows the workspaces of a project together with the project details and lets the user create new workspaces.
 */
class ProjectListActivity : ProjectListBase(), DialogHost, SortPresenter, CanvasListAdapter.ActionMarker, SortListener,
    IHomeAdapter, CanvasListAdapter.ProjectListAdapterCallback, MMItemHandler, CanvasListAdapter.OnItemActionListener {
    /**
     * Non-null tells onCreate to create a new project. It is reset to null once that project is
     * created, and it is written to the saved state under "new_project".
     */
    var newProjectName: String? = null
    /**
     * Set when a picked image has been decoded, so the next onResume skips its reload once and
     * clears the flag.
     */
    var imageTaken = false
    /** Set when the project-image picker sheet is opened from the project image. */
    @JvmField var selectingProjectImage = false
    /**
     * Set in onCreate. showClientInfo and onEvent use it to choose between the tablet detail views
     * and the phone summary labels.
     */
    @JvmField var isTablet = false
    /**
     * Replaced on every loadProjectModel call. It can become null when the load yields nothing, so
     * the many !! uses rely on a successful load.
     */
    @JvmField var projectModel: ProjectModel? = null
    lateinit var projectViewModel: ProjectViewModel
    lateinit var clientNameLabel: TextView
    lateinit var clientAddressLabel: TextView
    lateinit var emailView: TextView
    lateinit var phoneView: TextView
    lateinit var detailClientNameView: TextView
    lateinit var detailAddressView: TextView
    lateinit var detailEmailView: TextView
    lateinit var detailPhoneView: TextView
    lateinit var editDetailsView: TextView
    /**
     * Nullable because findViewById may not find this view in the inflated layout.
     */
    var clientNameView: TextView? = null
    lateinit var tapToEditImageView: TextView
    @JvmField var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var noContentLayout: ConstraintLayout
    lateinit var createCanvasButton: FloatingButton
    var appBarLayout: AppBarLayout? = null
    lateinit var analyticsTracker: ScreenTracker

    /**
     * flag determining project view mode
     */
    @JvmField var viewMode = false
    /**
     * When non-null, the move snackbar treats the viewed canvas as a copy (isCopy), and
     * onPersistableAdded uses it to name the project file to rewrite.
     */
    var projectId: String? = null
    /**
     * The canvas loaded through canvasPersistence in view mode. Its load triggers the move
     * snackbar.
     */
    @JvmField var canvasUuid: String? = null

    /**
     * Client information layout
     */
    @JvmField var clientInfoLayout: RelativeLayout? = null

    /**
     * Sync states of the listed workspaces, handed over by the home screen.
     */
    var canvasSyncList: ArrayList<CanvasSyncRecord>? = null

    /**
     * Project detail layout
     */
    @JvmField var projectLayout: ConstraintLayout? = null
    var projectNameView: TextView? = null
    lateinit var projectAdapter: CanvasListAdapter
    lateinit var navigationBar: MeonNavigationBar
    @JvmField var popupWindow: PopupWindow? = null
    lateinit var cloudInspector: CloudInspector

    /**
     * Root layout for the project list page.
     */
    lateinit var coordinatorLayout: CoordinatorLayout
    /**
     * Holds an item whose deletion waits on the snackbar. onPause deletes it for good if the
     * snackbar is still shown or queued.
     */
    @JvmField var pendingPersistable: Persistable? = null
    @JvmField var snackbar: CustomSnackbar? = null
    /**
     * Key for every project load. If it is still null when loadProjectModel runs, it takes the
     * uuid of a freshly built ProjectModel.
     */
    @JvmField var projectUuid: String? = null
    lateinit var binding: ScreenBaseBinding
    lateinit var bluetoothConnectLayout: FrameLayout
    lateinit var connectionObserver: ConnectionObserver
    lateinit var cloudDatabase: CloudDatabase
    lateinit var connectionLiveData: ConnectionLiveData
    lateinit var encryptedPrefs: EncryptedSharedPreference
    internal lateinit var noteStore: FeatureAccess
    lateinit var projectStore: PromotionApi
    lateinit var syncManager: CanvasRecursiveApi
    @JvmField var recyclerView: RecyclerView? = null
    lateinit var projectImageView: ImageView
    /**
     * The most recent decoded project image. onBackPressed and onActivityResult save it as the
     * thumbnail whenever it is non-null.
     */
    var projectBitmap: Bitmap? = null
    @JvmField var infoImageView: ImageView? = null
    @JvmField var projectName: String? = null
    /**
     * A random UUID is given for each new image, and onActivityResult loads "$imageName.png" into
     * the project image view.
     */
    var imageName: String? = null
    /**
     * When non-null, it is passed to saveProjectThumb in place of projectUuid.
     */
    @JvmField var thumbUrl: String? = null
    /**
     * Every bitmap accepted in onActivityResult is kept here so that releaseResources can recycle
     * it.
     */
    val bitmaps = ArrayList<Bitmap>()
    val workspaces = ArrayList<Persistable?>()
    val projectPersistence = GenericPersistenceLayer(ProjectModel::class.java)
    val canvasPersistence = GenericPersistenceLayer(CanvasModel::class.java)
    var canvasModels: MutableList<CanvasModel> = ArrayList()
    /**
     * Passed by reference to CanvasListAdapter, so it is always changed in place and followed by a
     * notify call. A trailing null entry may be appended by refreshProjectList.
     */
    @JvmField val items = ArrayList<Persistable?>()
    /**
     * One handler shared by the image, create button, info, Bluetooth and tablet detail views.
     */
    @JvmField val clickHandler = ClickHandler(this, 3)
    override fun didReceiveGLMMeasurement(
        additionalData: DistanceMeasurementModel,
        distanceMeasurementModel: MTMeasurement,
        before: Boolean
    ) {
        // Forwards the reading's value and measurement mode to the read-out view.
        showMeasurementReadOutView(distanceMeasurementModel.value, distanceMeasurementModel.measurementMode)
    }

    /**
     * Callback over workspace selection
     *
     * @param index Value of the index selected
     */
    override fun onWorkspaceOptionSelected(index: Int) {
        // Only index 0 creates a workspace. Other indices do nothing.
        if (index == 0) {
            analyticsTracker.logEventWithDefaultLabel("Screen - Project", "Create", "workspace - drawer")
            createCanvasAndOpen()
        }
    }

    /**
     * Callback over cancellation of project creation
     */
    override fun onProjectCreateCancelled() {}
    override fun onDataChanged() {
        // The same creation path as the drawer option, logged with the label "workspace - tile"
        // instead of "workspace - drawer".
        analyticsTracker.logEventWithDefaultLabel("Screen - Project", "Create", "workspace - tile")
        createCanvasAndOpen()
    }

    /**
     * Creates a new canvas with the proper indication of workspace name dynamically and redirects it to the sketch activity
     */
    fun createCanvasAndOpen() {
        // Reloads the project so the canvas references are current. If the load throws,
        // projectModel stays a blank new ProjectModel, so the empty-reference branch below names
        // the workspace 1.
        loadProjectModel()
        if (projectModel != null) {
            val workspaceCount: Int
            // workspace index
            if (projectModel!!.canvasReferencesIds.isEmpty()) {
                // A project without canvas references gets workspace number 1.
                workspaceCount = 1
            } else {
                val canvasReferencesIds = projectModel!!.canvasReferencesIds
                val layer = GenericPersistenceLayer(CanvasModel::class.java)
                val indexSet = HashSet<Int>()
                for (canvasId in canvasReferencesIds) {
                    // One CanvasLoadObserver is added to the same layer for each canvas id, and
                    // all of them share indexSet. The next index is then chosen from whatever they
                    // have collected.
                    layer.addLoadDataObserver(CanvasLoadObserver(this, indexSet))
                    CanvasModel.getCanvasByID(canvasId, layer)
                }
                workspaceCount = AndroidUtils.getNextAvailableIndex(indexSet.toTypedArray())
            }
            // The name is the localized workspace string, a space and the number. A count of 3
            // gives "<workspace> 3".
            val canvasModel: MMBaseItem =
                CanvasModel.createCanvasInsideProject(ColorUtils.generateUuid(), getString(R.string.workspace) + " " + workspaceCount, "")
            // The new canvas uuid is linked to the project before the project is saved, so the
            // saved project already references it.
            projectModel!!.setCanvasReferencesId(canvasModel.getUUID())
            projectModel!!.setName(projectName)
            projectModel!!.setModified(true)
            projectModel!!.updateProjectWithNewCanvas(projectModel, projectPersistence)
            // projectUuid is non-null here, because loadProjectModel fills it when it was missing.
            projectViewModel.toSketchActivity(projectUuid!!, canvasModel.getUUID(), canvasModel.getName())
        }
    }

    override fun onPersistableAdded(persistable: Persistable, projectId: String?, isCopy: Boolean) {
        // The new entry is appended right away, after any trailing null placeholder.
        // refreshProjectList below rebuilds the list in sorted order anyway.
        noContentLayout.visibility = View.GONE
        persistable.setModifiedDate(DateUtils.currentDateTime)
        items.add(items.size, persistable)
        projectAdapter.notifyDataSetChanged()
        // For a copy, the project file "<Project dir>/<projectId>.json" is read, the added canvas
        // uuid is removed from its references, and the project is written back with its other
        // fields unchanged.
        if (isCopy) {
            // Drop the added canvas from the references stored for the project file
            val adapter = projectAdapter
            val uuid = persistable.getUUID()
            val projectDirectory = FileUtils.getSubdirectory("Project")
            val project = ProjectModel.fromProjectJSON(FileUtils.readFile(File("$projectDirectory/$projectId.json")))
            project.addCanvasReferences()
            val canvasUuids = project.canvasReferencesIds
            // Iterating over an array copy lets remove change the live reference list without
            // breaking the loop.
            for (reference in canvasUuids.toTypedArray()) {
                if (reference == uuid) {
                    canvasUuids.remove(reference.toString())
                }
            }
            // Writes the reduced reference list back together with the project's existing name,
            // dates, image and customer data.
            ProjectModel().addReferenceIDToProject(
                adapter.context, project.modifiedDate, canvasUuids, project.name,
                project.getUUID(), project.imageFilename, project.createdDate,
                project.projectCustomerModel
            )
        }
        refreshProjectList()
        // Only for a logged-in user. A null projectId falls back to the internal project's uuid.
        if (connectionLiveData.isUserLoggedIn() && connectionLiveData != null) {
            DBHandler.addCanvas(
                projectId ?: ProjectBusinessExt.getInternalProject().getUUID(),
                persistable.getUUID(), connectionLiveData.getDisposable(), cloudDatabase
            )
        }
    }

    fun onPersistableDeleted(persistable: Persistable?) {
        // For a canvas, a logged-in user's canvas is first registered with DBHandler under this
        // screen's project. The canvas is then deleted in either case, and the list is rebuilt.
        if (persistable is CanvasModel) {
            if (this.connectionLiveData.isUserLoggedIn()) {
                DBHandler.addCanvas(this.projectUuid, persistable.getUUID(), this.connectionLiveData.getDisposable(), this.cloudDatabase)
            }
            if (this.connectionLiveData.isUserLoggedIn()) {
                OverviewItem.deleteProjectAndCanvas(this.projectUuid, persistable.getUUID(), false, false)
                updateHomeAdapterOnDelete()
            } else {
                OverviewItem.deleteProjectAndCanvas(this.projectUuid, persistable.getUUID(), false, false)
                updateHomeAdapterOnDelete()
            }
        }
        // For a project, a home-workspace project is registered under this screen's projectUuid
        // instead of its own. The project is then deleted with a null canvas id, and the list is
        // rebuilt. A null persistable matches neither branch and does nothing.
        if (persistable is ProjectModel) {
            if (this.connectionLiveData.isUserLoggedIn()) {
                DBHandler.addProject(
                    if (persistable.isHomeWorkspace()) this.projectUuid else persistable.getUUID(),
                    this.connectionLiveData.getDisposable(), this.cloudDatabase
                )
            }
            if (this.connectionLiveData.isUserLoggedIn()) {
                OverviewItem.deleteProjectAndCanvas(persistable.getUUID(), null, true, false)
                updateHomeAdapterOnDelete()
            } else {
                OverviewItem.deleteProjectAndCanvas(persistable.getUUID(), null, true, false)
                updateHomeAdapterOnDelete()
            }
        }
    }

    /**
     * Shows a bottom sheet offering to convert the read-only project into a local project.
     *
     * @param name         Name of the project.
     * @param customerName Name of the customer.
     */
    override fun onNameEntered(name: String?, customerName: String?) {
        val binding: BottomNotificationBinding
        val bottomSheetDialog: BottomSheetDialog
        val root: View
        val tvError: BoschLabel
        try {
            // If inflation or dialog creation throws, the method returns without showing anything.
            binding = BottomNotificationBinding.inflate(LayoutInflater.from(this@ProjectListActivity), null)
            bottomSheetDialog = BottomSheetDialog(this@ProjectListActivity, R.style.BottomSheetDialog)
            root = binding.root
        } catch (e: Exception) {
            return
        }
        // The subtitle label serves as the "convert to local project" action.
        tvError = binding.subtitleLabel
        try {
            bottomSheetDialog.setContentView(root)
            bottomSheetDialog.show()
            // Tapping the title label dismisses the sheet.
            binding.titleLabel.setOnClickListener(DialogDismissClickListener(bottomSheetDialog, 0))
            binding.bodyLabel.setText(getString(R.string.information))
            binding.actionLabel.setText(getString(R.string.readonly_to_local_msg))
            tvError.setText(getString(R.string.convert_to_local_project))
            tvError.setOnClickListener {
                // Converts the read-only project into a local, editable one.
                bottomSheetDialog.dismiss()
                // Reads projectModel at tap time, so the conversion applies to the most recently
                // loaded model.
                val project = projectModel
                if (project != null) {
                    project.setReadOnly(false)
                    // After the project is saved as not read-only, refreshProjectList appends the
                    // trailing null entry again, because that append requires the project not to
                    // be read-only.
                    project.saveUpdatedProject(projectPersistence)
                }
                refreshProjectList()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This method is used to refresh the related items of a particular project model.
     */
    fun refreshProjectList() {
        // Rebuilds the list from the canvases stored under projectUuid, sorts it, and may append a
        // null placeholder. For example, 3 canvases in an editable, non-demo project give 4
        // entries, the last one null. An empty list gets no null, which lets the empty state and
        // toolbar flags apply.
        items.clear()
        workspaces.clear()
        canvasModels.clear()
        // Returns a new list, so the clear above only empties the previous one.
        canvasModels = CanvasModel().getSubCanvasName(projectUuid)
        items.addAll(workspaces)
        items.addAll(canvasModels)
        // The sort runs before the null placeholder is appended, so the unchecked cast to a
        // non-null list holds at that point.
        projectViewModel.sortWorkspacesAndProjects(items as MutableList<Persistable>)
        val projectModel = this.projectModel
        if (projectModel != null && !projectModel.isDemo && !items.isEmpty() && !isProjectReadOnly) {
            // Appending at items.size puts the placeholder last.
            items.add(items.size, null)
        }
        projectAdapter.notifyDataSetChanged()
        // The toolbar stays pinned only while the list is empty.
        setToolbarScrollFlags(items.isEmpty())
    }

    /**
     * Check if project is of read only property.
     *
     * @return True if the project is of read only property.
     */
    val isProjectReadOnly: Boolean
        get() = AccessPolicy.create(projectModel).isReadOnly()

    /**
     * This method is used to show the project details dialog.
     */
    fun showProjectDetailsDialog(i: Int) {
        // Closes any open bottom sheet before the client dialog opens.
        bottomSheetDialog?.dismiss()
        val uuid = projectUuid
        val clientInfoDialogFragment = ClientInfoDialogFragment()
        val bundle = Bundle()
        // The fragment reads the project uuid under "mProjectUUID" and the edit mode under
        // "EXTRA_EDIT_INFO".
        bundle.putString("mProjectUUID", uuid)
        bundle.putInt("EXTRA_EDIT_INFO", i)
        clientInfoDialogFragment.setArguments(bundle)
        clientInfoDialogFragment.show(getSupportFragmentManager().beginTransaction(), "dialog")
    }

    /**
     * Adjusts the project image scaling and its gradient on tablets.
     *
     * @param hasImage True if a project image is shown.
     */
    fun updateProjectImage(hasImage: Boolean) {
        // Only tablets change. With an image, CENTER_CROP fills the view with the gradient shown.
        // Without one, CENTER_INSIDE shows the placeholder and the gradient is hidden.
        if (AndroidUtils.isTablet(this)) {
            if (hasImage) {
                projectImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                this.findViewById<View>(R.id.project_img_gradient).visibility = View.VISIBLE
            } else {
                projectImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                this.findViewById<View>(R.id.project_img_gradient).visibility = View.GONE
            }
        }
    }

    /**
     * Display the client details for the project
     *
     */
    fun showClientInfo(model: ProjectModel) {
        // Without customer data, the labels keep their previous text.
        val projectCustomerModel = model.projectCustomerModel ?: return
        // sanitizeText turns null fields into "" so that the format strings never receive null.
        val firstName = sanitizeText(projectCustomerModel.firstName)
        val lastName = sanitizeText(projectCustomerModel.lastName)
        val companyName = sanitizeText(projectCustomerModel.companyName)
        val street = sanitizeText(projectCustomerModel.street)
        val postalCode = sanitizeText(projectCustomerModel.postalCode)
        val city = sanitizeText(projectCustomerModel.city)
        val email = sanitizeText(projectCustomerModel.emailAddress)
        val phone = sanitizeText(projectCustomerModel.telephoneNumber)
        // The address line is skipped only when street, postal code and city are all empty. With
        // only a city set, it still shows, with empty street and postal code. When skipped, the
        // address view keeps its previous text.
        val hasAddress = !(street == "" && postalCode == "" && city == "")
        if (isTablet) {
            detailClientNameView.setText(
                getString(R.string.client_heading_name, firstName, lastName, companyName)
            )
            detailEmailView.setText(email)
            detailPhoneView.setText(phone)
            if (hasAddress) {
                detailAddressView.setText(
                    getString(R.string.client_address, street, postalCode, city)
                )
            }
        } else {
            clientNameLabel.setText(
                getString(R.string.client_heading_name, firstName, lastName, companyName)
            )
            emailView.setText(email)
            phoneView.setText(phone)
            if (hasAddress) {
                // The phone layout passes postal code before city, the same order as the tablet
                // layout. client_address receives its arguments in this order.
                clientAddressLabel.setText(
                    getString(R.string.client_address, street, postalCode, city)
                )
            }
        }
    }

    /**
     * Loads the current project and shows its client summary.
     */
    fun loadProjectModel() {
        // A fresh model is assigned first, so a throwing load leaves a blank model rather than the
        // previous one.
        val newModel = ProjectModel()
        projectModel = newModel
        if (projectUuid == null) {
            // The first load without an id adopts the fresh model's uuid, and later loads then
            // look up that uuid.
            projectUuid = newModel.getUUID()
        }
        try {
            // blockingGet waits on the calling thread until the load completes. A load that yields
            // nothing leaves projectModel null.
            val loadedModel = ProjectModel.getAsync(projectUuid!!).blockingGet() as ProjectModel?
            projectModel = loadedModel
            if (loadedModel != null) {
                // A name already given by the intent or saved state is kept.
                if (projectName == null) {
                    projectName = loadedModel.name
                }
                projectModel!!.addCanvasReferences()
                val custModel: ProjectCustomerModel? = projectModel!!.projectCustomerModel
                val view = clientNameView
                if (view != null) {
                    // Only the phone summary label is set here. Tablet details are filled by
                    // showClientInfo.
                    view.setText(custModel?.fullName)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun setNavigationBarVisible(isVisible: Boolean) {
        if (isVisible) {
            // Only the custom button of the navigation bar is shown or hidden.
            navigationBar.findViewById<View>(R.id.meon_navigation_bar_button_custom).visibility = View.VISIBLE
        } else {
            navigationBar.findViewById<View>(R.id.meon_navigation_bar_button_custom).visibility = View.GONE
        }
    }

    /**
     * Stores the current project image for the given project.
     */
    fun saveProjectThumb(projectName: String?) {
        val appContext = applicationContext
        // The argument is the name the image is stored under. Callers pass thumbUrl when it is
        // set, otherwise projectUuid.
        ProjectModel().updateProject(imageName, projectBitmap, appContext, projectName)
    }

    /**
     * Call when the results are obtained.
     *
     * @param measurement Measurement result
     */
    override fun onMeasurementResult(measurement: MTMeasurement?) {}

    // The project screen shows no measurement list.
    override fun refreshMeasurementsList() {}

    /**
     * This method is used to handle the project title change.
     *
     * @param item     Project item
     * @param title    String Name
     * @param fileType int as file type
     */
    override fun onItemRenamed(item: DataItem, title: String, fileType: Int) {
        navigationBar.setTitleText(title)
        val view = projectNameView
        if (view != null) {
            view.setText(title)
        }
    }

    /**
     * This method will be executed when the particular drawer's item element selection is
     * being called.
     *
     * @param element Selected element
     */
    override fun onElementSelected(element: SketchDrawingElement) {}

    /**
     * This method will be executed when the sorting in the list is updated as per predefined rules.
     *
     * @param sort Final sort output
     */
    override fun onSortChanged(sort: String) {
        // Stores the chosen sort in the app preferences, then rebuilds the list so it is sorted
        // again.
        projectViewModel.appPrefs.projectListSort = sort
        refreshProjectList()
    }

    /**
     * Handles the image picked or captured for the project.
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only request code 100 is handled here. Every other result goes to the superclass.
        if (requestCode == 100) {
            val file = CameraImageHelper.getCapturedImageFile(this)
            var bitmap: Bitmap?
            if (resultCode == Activity.RESULT_OK) {
                val uriString = file.toString()
                var i = 0
                // The image counts as a camera capture when there is no returned data or when the
                // data contains the captured file's path. A gallery content URI without that path
                // is used as is.
                val isCamera = !(intent != null && intent.data != null && !intent.data.toString().contains(uriString))
                val uri: Uri? = if (isCamera) Uri.fromFile(file) else intent!!.data
                // Sample sizes are tried in the order 5, 3, 2 and 1.
                val optionsList = intArrayOf(5, 3, 2, 1)
                // Retry with a smaller sample size while the decoded image is too small
                do {
                    bitmap = CameraImageHelper.decodeBitmap(uri, this@ProjectListActivity, optionsList[i])
                    i++
                } while (bitmap != null && bitmap.width < 400 && i < 4)
                // Rotation is read from the image's metadata. A value of 0 keeps the decoded
                // bitmap as it is.
                val rotate = CameraImageHelper.getRotationDegrees(this@ProjectListActivity, uri, isCamera)
                if (rotate != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(rotate.toFloat())
                    bitmap = Bitmap.createBitmap(
                        bitmap!!,
                        0,
                        0,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        matrix,
                        true
                    )
                }
            } else {
                bitmap = null
            }
            if (bitmap == null) {
                // A cancelled or failed pick with no earlier image ends here without changes. With
                // an earlier image, the screen keeps showing it.
                if (projectBitmap == null) return
                updateProjectImage(true)
                tapToEditImageView.visibility = View.GONE
                projectViewModel.appPrefs.projectDetailsImageTaken = true
            } else {
                updateProjectImage(true)
                // The accepted bitmap is recorded for recycling and becomes the current project
                // image.
                bitmaps.add(bitmap)
                projectBitmap = bitmap
                imageTaken = true
                // Each new image gets a new random name, so its thumbnail path differs from the
                // previous one.
                imageName = UUID.randomUUID().toString()
                tapToEditImageView.visibility = View.GONE
                projectViewModel.appPrefs.projectDetailsImageTaken = true
            }
            // The thumbnail is saved and the event logged only when an image is held.
            projectBitmap?.apply {
                analyticsTracker.logEventWithDefaultLabel("Item - Project", "Item - Project Details", "Project - Image")
                val cacheProjectImagePath = thumbUrl
                if (cacheProjectImagePath != null) {
                    saveProjectThumb(cacheProjectImagePath)
                } else {
                    saveProjectThumb(projectUuid)
                }
            }
            // Reloads the model through the view model, then shows the image stored as
            // "$imageName.png". After a cancelled pick, that is the previous image name.
            projectModel = projectViewModel.getProjectModel(projectUuid!!)
            projectImageView.scaleType = ImageView.ScaleType.FIT_XY
            val imagePath = "$imageName.png"
            ImageUtils.loadThumbnail(projectImageView, imagePath)
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onBackPressed() {
        // The superclass handles back navigation first. The current image is then saved as the
        // thumbnail before finish.
        super.onBackPressed()
        projectBitmap?.apply {
            val cacheProjectImagePath = thumbUrl
            cacheProjectImagePath ?.let { saveProjectThumb(it) } ?: run {saveProjectThumb(projectUuid)}
        }
        finish()
    }

    /**
     * This method is called when there is change in configuration.
     *
     * @param newConfig Current changed configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Acts only once onResume has set the recycler and onCreate has built the adapter.
        val recyclerView = this.recyclerView
        if (recyclerView != null && ::projectAdapter.isInitialized) {
            ViewUtils.runWhenLaidOut(recyclerView) {
                // The column count follows the new width.
                recyclerView.layoutManager =
                    GridLayoutManager(this, AndroidUtils.getHomeScreenRowCount(recyclerView.width, this))
            }
        }
    }
    fun dismissDialogs() {
        // Dismisses only dialogs that exist and are currently showing.
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    /**
     * Not supported on this screen.
     *
     * @param visible Visibility to be set.
     */
    override fun onEmptyStateChanged(visible: Boolean) {
        // Any call on this screen throws.
        throw UnsupportedOperationException("Invalid operation for onSearchQueryResult")
    }

    override fun onDataRefreshed() {}

    /**
     * This event is invoked when a workspace is deleted.
     */
    override fun updateHomeAdapterOnDelete() {
        // A deleted workspace is removed by rebuilding the whole list.
        refreshProjectList()
    }

    override fun updateHomeAdapterOnMerge(persistable: Persistable) {}

    /**
     * This event is invoked when a workspace is moved.
     */
    override fun updateHomeAdapterOnMove() {}

    /**
     * This event is invoked when a workspace is added or deleted.
     *
     */
    fun updateProjectWorkspaces() {
        // Rebuilds the list after a workspace is added or deleted.
        refreshProjectList()
    }

    /**
     * This method will be executed when sketch list is to be refreshed.
     */
    override fun onSketchListRefresh() {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The content view must be set before any findViewById call below. projectModel starts as
        // a placeholder until loadProjectModel runs.
        super.onCreate(savedInstanceState)

        // View model instance
        projectViewModel = ViewModelProvider(this).get(ProjectViewModel::class.java)

        // Navigation requests from the view model are handled by a SwitchingObserver tied to this
        // activity's lifecycle.
        projectViewModel.navigationLiveData.observe(this, SwitchingObserver(this, 0))

        AndroidUtils.applyScreenOrientation(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_list)
        cloudInspector = CloudInspector()
        isTablet = AndroidUtils.isTablet(this)
        projectModel = ProjectModel()
        appBarLayout = findViewById(R.id.project_appbar)
        tapToEditImageView = findViewById(R.id.text_tap_to_edit_img)
        projectImageView = findViewById(R.id.project_img)
        createCanvasButton = findViewById(R.id.fb_create_canvas)
        clientInfoLayout = findViewById(R.id.layout_client_info)

        if (clientInfoLayout != null) {
            clientInfoLayout!!.setOnClickListener(clickHandler)
        }

        clientNameView = findViewById(R.id.text_client_name)
        coordinatorLayout = findViewById(R.id.project_coordinatorLayout)
        bluetoothConnectLayout = findViewById(R.id.fl_bluetooth_connect)
        // The Bluetooth connect area is always shown, with its progress indicator hidden until a
        // connection starts.
        bluetoothConnectLayout.setVisibility(View.VISIBLE)
        bluetoothConnectLayout.setOnClickListener(clickHandler)
        val progressIndicator = findViewById<CircularProgressIndicator>(R.id.connect_progress_indicator)
        progressIndicator.visibility = View.INVISIBLE
        // The controller is bound to the app bar layout and the info banner. onStart and onStop
        // drive its lifecycle.
        toolViewController = ToolViewController(this, LayoutHorizonBluetoothConnectBinding.bind(binding.appBarBinding.root), btDeviceMgr, binding.infoBanner)
        infoImageView = findViewById(R.id.img_info)
        projectLayout = findViewById(R.id.project_constraint_layout)
        projectImageView.setOnClickListener(clickHandler)
        createCanvasButton.setOnClickListener(clickHandler)
        if (infoImageView != null) {
            infoImageView!!.setOnClickListener(clickHandler)
        }

        // Navigation bar
        navigationBar = findViewById(R.id.meon_navigation_bar)
        navigationBar.setOnStartButtonClickListener { onBackPressed() }
        navigationBar.setOnCustomButtonClickListener(ProjectOptionsClickListener(this, 0))
        noContentLayout = findViewById(R.id.lyt_no_content)
        val noContentTextView = findViewById<TextView>(R.id.txt_no_content)
        noContentTextView.setText(R.string.tap_to_add_workspace)
        findViewById<View>(R.id.project_fb_sort_alphabetically).setOnClickListener(ProjectListClickListener(this, 0))
        // Saved state takes priority over the intent for these keys. onSaveInstanceState writes
        // the same keys.
        if (savedInstanceState != null) {
            viewMode = savedInstanceState.getBoolean("view", false)
            canvasUuid = savedInstanceState.getString("canvasuuid")
            projectId = savedInstanceState.getString("projectId")
            newProjectName = savedInstanceState.getString("new_project")
        } else {
            viewMode = intent.getBooleanExtra("view", false)
            canvasUuid = intent.getStringExtra("canvasuuid")
            projectId = intent.getStringExtra("projectId")
            newProjectName = intent.getStringExtra("new_project")
        }
        // Opens an existing project. The sync list is always taken from the intent, even when
        // restoring.
        if (newProjectName == null) {
            val thumbImageName: String?
            if (savedInstanceState != null) {
                projectName = savedInstanceState.getString("project_name")
                projectUuid = savedInstanceState.getString("project_uuid")
                thumbImageName = savedInstanceState.getString("project_thumb_url")
            } else {
                projectName = intent.getStringExtra("project_name")
                projectUuid = intent.getStringExtra("project_uuid")
                thumbImageName = intent.getStringExtra("project_thumb_url")
            }

            canvasSyncList = intent.getParcelableArrayListExtra("canvassynclist")
            // The thumbnail is looked up in the "ThumbImages" subdirectory. A missing file or an
            // empty name shows the placeholder and clears the image-taken preference.
            if (thumbImageName != null && thumbImageName != "") {
                val thumbDirectory = FileUtils.getSubdirectory("ThumbImages")
                val imageFile = File(thumbDirectory, thumbImageName)
                if (imageFile.exists()) {
                    projectViewModel.appPrefs.projectDetailsImageTaken = true
                    ImageUtils.loadThumbnail(projectImageView, thumbImageName)
                    updateProjectImage(true)
                    tapToEditImageView.visibility = View.GONE
                } else {
                    projectImageView.setImageResource(R.drawable.ic_no_project_img)
                    updateProjectImage(false)
                    projectViewModel.appPrefs.projectDetailsImageTaken = false
                }
            } else {
                projectImageView.setImageResource(R.drawable.ic_no_project_img)
                updateProjectImage(false)
                projectViewModel.appPrefs.projectDetailsImageTaken = false
            }
        } else {
            // A new project is numbered from the existing names that start with the localized
            // project word. A name without a number counts as 1, and a number that fails to parse
            // is skipped. For example, "Project" and "Project 3" give the set {1, 3}.
            val projectModels = ProjectModel.getAllMainProjects(false)
            val projectIndexSet: MutableSet<Int> = HashSet()
            if (!projectModels.isEmpty()) {
                for (projectModel in projectModels) {
                    val name = projectModel.name
                    if (name.startsWith(resources.getString(R.string.project))) {
                        try {
                            var numberString = AndroidUtils.extractNumber(name)
                            if (numberString == null) {
                                numberString = "1"
                            }
                            projectIndexSet.add(numberString.toInt())
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            val projectIndex = AndroidUtils.getNextAvailableIndex(projectIndexSet.toTypedArray())
            if (newProjectName != null) {
                if (projectUuid == null) {
                    // A project without an id gets a newly generated uuid.
                    projectUuid = ColorUtils.generateUuid()
                }
                projectName = getString(R.string.project) + " " + projectIndex
                val newName = projectName
                val newProjectUuid = projectUuid
                var projectImageFilename = ""
                // A held image is saved as "<uuid>.png" and recorded as the project's image
                // filename.
                projectBitmap?.apply {
                    ImageUtils.saveThumbnailPng(newProjectUuid, this)
                    projectImageFilename = "$newProjectUuid.png"
                }
                // The observer is added before the save starts, so the save result reaches it.
                projectPersistence.addSaveDataObserver(ProjectSaveObserver(this, newProjectUuid))
                ProjectModel.createProjectWithName(
                    newProjectUuid, newName, projectImageFilename, projectPersistence,
                    false, false
                )
                // Clearing the name means the saved state stores null, so a recreated activity
                // opens this project by its saved uuid instead of creating another one.
                newProjectName = null
            }
            navigationBar.setTitleText(projectName ?: "")
        }
        // Loads the model after the uuid is settled, because the checks below and the tablet
        // details depend on it.
        loadProjectModel()
        // The create button is shown only when the project is neither restricted nor read-only.
        createCanvasButton.visibility = if (!AccessPolicy.create(projectModel).isRestricted() && !isProjectReadOnly) View.VISIBLE else View.GONE
        // Handles the canvas loaded in view mode. It reloads the project with a blocking call and
        // shows a move snackbar for that canvas, with this activity as presenter. If the project
        // load yields null, no snackbar is shown.
        canvasPersistence.addLoadDataObserver(object : LoadDataObserver {
            override fun onLoadDataSuccess(canvasModel: DataItem?) {
                val model = canvasModel as CanvasModel
                model.addAttachableElements()
                val activity = this@ProjectListActivity
                val projectId = activity.projectId
                val isCopy = projectId != null
                val sketchSnackBar = MoveCanvasSnackbar.make(activity.coordinatorLayout)
                val projectModel = ProjectModel.getAsync(activity.projectUuid!!).blockingGet() as ProjectModel?
                if (projectModel != null) {
                    projectModel.addCanvasReferences()
                    sketchSnackBar.setCanvasName(model)
                    sketchSnackBar.setupButtons(model, projectModel, projectId, isCopy, activity.projectViewModel.projectRepo)
                    sketchSnackBar.presenter = activity
                    sketchSnackBar.addCallback(ProjectSnackbarHandler(activity))
                    sketchSnackBar.show()
                }
            }

            override fun onLoadFailure(throwable: Throwable) {
                CommonUtils.logWrappedError(throwable, applicationContext, javaClass.name)
            }
        }
        )

        // Data
        if (viewMode) CanvasModel.getCanvasByID(canvasUuid, canvasPersistence)
        // Tablet-only detail views. They are enabled for editing only when a model is loaded and
        // it is not read-only.
        if (isTablet) {
            projectNameView = findViewById(R.id.tv_project_name)
            detailClientNameView = findViewById(R.id.client_name)
            detailAddressView = findViewById(R.id.text_address)
            detailEmailView = findViewById(R.id.text_email)
            detailPhoneView = findViewById(R.id.text_phone)
            editDetailsView = findViewById(R.id.text_edit_details)
            detailAddressView.setOnClickListener(clickHandler)
            detailEmailView.setOnClickListener(clickHandler)
            detailPhoneView.setOnClickListener(clickHandler)
            editDetailsView.setOnClickListener(clickHandler)
            val editable: Boolean
            editable = projectModel != null && !projectModel!!.isReadOnly
            detailAddressView.setEnabled(editable)
            detailEmailView.setEnabled(editable)
            detailPhoneView.setEnabled(editable)
            editDetailsView.setEnabled(editable)
            if (projectModel != null) {
                // Keeps the stored image filename and fills the tablet name and client details
                // from the loaded model.
                imageName = projectModel!!.imageFilename
                projectNameView!!.setText(projectName)
                showClientInfo(projectModel!!)
            }
        }
        analyticsTracker = ScreenTracker()
        connectionObserver = ConnectionObserver(
            projectViewModel.connectionLiveData,
            ProjectRepositoryImpl(projectStore),
            null,
            cloudInspector
        )
        // The adapter is created last and holds the items list by reference. refreshProjectList
        // needs it initialized, so the first rebuild happens in onResume.
        projectAdapter = CanvasListAdapter(
            items, canvasSyncList, this, coordinatorLayout, null, null, projectUuid, connectionLiveData,
            encryptedPrefs, noteStore, projectViewModel.appPrefs, this, projectViewModel.noteRepo,
            projectViewModel.projectRepo
        )
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Decoded bitmaps are freed when the activity is destroyed.
        releaseResources()
    }

    /**
     * Frees the project images decoded on this screen.
     */
    fun releaseResources() {
        // Skips bitmaps that are already recycled, then empties the list so no bitmap is recycled
        // twice.
        for (bitmap in bitmaps) {
            if (!bitmap.isRecycled) bitmap.recycle()
        }
        bitmaps.clear()
    }

    /**
     * Receives updated client details for the project.
     *
     * @param event Event carrying the client details
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClientInfoEvent) {
        // The sticky event may arrive as soon as the activity registers in onStart. Details are
        // applied only when the event carries customer data, and projectModel must be loaded by
        // then.
        val customerModel = event.customerModel
        if (customerModel != null) {
            projectModel!!.setProjectCustomerModel(customerModel)
            if (isTablet) {
                showClientInfo(projectModel!!)
            } else {
                val view = clientNameView
                if (view != null) {
                    view.setText(customerModel.fullName)
                }
            }
        }

        // reset sticky event
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Receives adapter events.
     *
     * @param event [ProjectAdapterEvent] event object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProjectAdapterEvent?) {
        // Any adapter event redraws all rows.
        projectAdapter.notifyDataSetChanged()
    }

    override fun onNavigateUp(): Boolean {
        // Up navigation takes the same path as back, so the thumbnail is saved there too.
        onBackPressed()
        return true
    }

    public override fun onPause() {
        super.onPause()
        val snackbar = this.snackbar
        // If the user leaves while the undo snackbar is still shown or queued, the pending
        // deletion is carried out now and the reference is dropped.
        if (snackbar != null && snackbar.isShownOrQueued) {
            onPersistableDeleted(pendingPersistable)
            pendingPersistable = null
        }
    }

    /**
     * This method is called when the mouse cursor is captured or released from the activity in focus.
     *
     * @param hasCapture Indicates that the activity's window has gained or lost pointer capture.
     */
    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    /**
     * Opens the device page (or the Bluetooth device list when no tool is connected) in the display
     * mode named by viewState, anchored at deviceFrame.
     */
    fun showDeviceDisplay(viewState: ViewState, deviceFrame: View) {
        // The page model carries the view state's enum name as the display type and this class
        // name as the launching screen.
        val pageModel = DevicePageModel()
        pageModel.displayType = viewState.name
        pageModel.launchScreen = javaClass.name
        showBluetoothDialog(pageModel, deviceFrame)
    }

    public override fun onResume() {
        super.onResume()
        // When an image was just taken, both branches clear the flag and return early. The list is
        // then not rebuilt, the project is not reloaded and no analytics are sent on that resume.
        if (imageTaken && projectBitmap != null) {
            imageTaken = false
            return
        }
        if (imageTaken) {
            imageTaken = false
            return
        }
        items.clear()
        workspaces.clear()
        canvasModels.clear()
        // Rebuilds the list. refreshProjectList clears items, workspaces and canvasModels again
        // itself.
        refreshProjectList()
        // The recycler is taken from the drawer binding. The adapter's edit state and callbacks
        // are set before it is attached.
        recyclerView = binding.drawerBinding.firstRecycler
        projectAdapter.isEditable = !isProjectReadOnly
        projectAdapter.notifyDataSetChanged()
        projectAdapter.dataUpdateCallback = this
        projectAdapter.listCallback = this
        if (viewMode) {
            projectAdapter.isViewMode = true
        }
        recyclerView!!.setItemAnimator(DefaultItemAnimator())
        // The layout manager and adapter are attached only after layout, because the column count
        // needs the measured width.
        ViewUtils.runWhenLaidOut(recyclerView!!) {
            // The grid gets its column count from the laid out width, then the adapter.
            val list = recyclerView!!
            list.layoutManager = GridLayoutManager(this, AndroidUtils.getHomeScreenRowCount(list.width, this))
            list.adapter = projectAdapter
        }
        // Because an empty list gets no placeholder, an empty items list means the project has no
        // canvases.
        if (items.isEmpty()) {
            noContentLayout.setVisibility(View.VISIBLE)
        } else {
            noContentLayout.setVisibility(View.GONE)
        }
        // The title is taken from the intent's "project_name" whenever the intent carries one.
        projectName = this.getIntent().getStringExtra("project_name")
        if (projectName != null) {
            navigationBar.setTitleText(projectName ?: "")
        }
        loadProjectModel()
        if (projectModel != null) {
            // Sends the number of canvas references to both trackers. With 2 references,
            // WORKSPACE_SIZE is 2 and the event label is "2".
            val size = projectModel!!.canvasReferencesIds.size
            val properties = HashMap<String, Any?>(2)
            properties["WORKSPACE_SIZE"] = size
            TrackingHelper.trackData("Project", properties)
            AnalyticsTracker.sendEvent("Item - Project", "Item - Workspaces", size.toString(), size)
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("project_name", projectName)
        outState.putBoolean("view", viewMode)
        outState.putString("canvasuuid", canvasUuid)
        outState.putString("projectId", projectId)
        outState.putString("new_project", newProjectName)
        outState.putString("project_uuid", projectUuid)
        // Stores "" when no model is loaded, and onCreate treats an empty thumbnail name as no
        // image.
        outState.putString("project_thumb_url", if (projectModel == null) "" else projectModel!!.imageFilename)
    }

    public override fun onStart() {
        super.onStart()
        // Registration pairs with the unregister in onStop, so events are handled only while the
        // screen is started.
        toolViewController.onStart()
        // Register EventBus for listening messages.
        EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        super.onStop()
        toolViewController.onStop()
        // Stops the tool controller and event delivery together, the reverse of onStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Set Project Details page and docked activity's scroll flags.
     *
     * @param isEmpty if List is Empty
     */
    fun setToolbarScrollFlags(isEmpty: Boolean) {
        val actionBarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        val params = actionBarLayout.layoutParams as AppBarLayout.LayoutParams
        // Flag 0 keeps the toolbar fixed for an empty list. Otherwise it scrolls away and
        // re-enters collapsed.
        if (isEmpty) {
            params.scrollFlags = 0
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
        }
        // The params are assigned again so the new flags take effect.
        actionBarLayout.layoutParams = params
    }

    /**
     * Redraws all adapter rows when called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent() {
        projectAdapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun sanitizeText(text: String?): String {
            return TextSanitizer.sanitize(if (text == null) "" else text)
        }
    }
}
