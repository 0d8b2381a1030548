/*
 * Shows a RecyclerView grid of project and canvas tiles built from a list of Persistable entries,
 * where a null entry becomes a dotted placeholder tile. View type 0 rows carry a project panel, a
 * canvas footer and a placeholder layout; any other view type carries only the canvas footer and
 * the placeholder. Binding reads shared adapter fields such as selectedPosition, hiddenPosition,
 * selectionMode, isDisabled and syncStatuses, so callers change a field and then notify the
 * adapter to redraw. The more icon opens showItemMenu, which shows a tablet popup or a phone
 * bottom sheet whose actions are tinted and gated by one AccessPolicy; dismissPopups closes
 * whichever is open. CanvasListFilter matches names from allItems into items and notifies the
 * adapter.
 */
package app.canvas

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.BottomNotificationBinding
import app.databinding.BottomSheetBinding
import app.databinding.CardContainerBinding
import app.databinding.CardItemBinding
import app.databinding.ItemPanelBinding
import app.databinding.FooterBinding
import app.cloud.access.FeatureAccess
import listeners.DialogHost
import listeners.MMItemHandler
import app.cysano.listeners.AccessPolicy
import app.cysano.listeners.ModelAction
import app.navigation.SubscriptionNavigation
import persistence.PersistenceCheck
import app.sketch.export.ExportDialog
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.ui2.MultiClickListener
import app.ui2.PersistableClickListener
import app.util.AndroidUtils
import app.util.CustomSnackbar
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.EspressoDetection
import app.util.IconTintHelper
import app.util.ImageUtils
import app.util.MoveCanvasSnackbar
import app.util.SortingPopups
import app.util.ViewUtils
import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt
import com.bosch.ptmt.cysano.data.providers.IHomeAdapter
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.ExportPDFSettingsActivity
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import com.bosch.ptmt.cysano.ui.overview.OverviewItem
import com.bosch.ptmt.cysano.ui.gridview.GridViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import java.util.Locale

/**
 * Adapter for displaying canvas/project list items in a RecyclerView.
 * Supports grid view, filtering, drag-and-drop, and action handling.
 */
class CanvasListAdapter internal constructor(
    items: ArrayList<Persistable?>?,
    @JvmField var syncStatuses: List<CanvasSyncRecord>?,
    @JvmField val context: Context,
    @JvmField val coordinatorLayout: CoordinatorLayout,
    @JvmField val host: DialogHost?,
    @JvmField val workspaceUuid: String?,
    @JvmField val projectUuid: String?,
    @JvmField val connectionState: ConnectionLiveData,
    @JvmField val securePrefs: EncryptedSharedPreference,
    @JvmField internal val featureManager: FeatureAccess,
    @JvmField val appPrefs: AppSharedPreference,
    @JvmField val dialogListener: OnItemActionListener,
    @JvmField val noteRepository: NoteRepository,
    @JvmField val projectRepository: ProjectRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, MMItemHandler {
    /**
     * Told by publishResults whether the filtered list came out empty.
     */
    @JvmField
    var listener: ListCallback? = null
    /**
     * Also told of the empty state after each filter pass, alongside listener.
     */
    @JvmField
    var listCallback: ProjectListAdapterCallback? = null
    @JvmField
    var dataUpdateCallback: IHomeAdapter? = null
    @JvmField
    var isEditable = true
    @JvmField
    var isViewMode = false
    @JvmField
    var selectedUuid: String? = null
    /**
     * Last trimmed search term written by CanvasListFilter; a filter pass with a null constraint
     * reuses this value instead of reading a new one.
     */
    @JvmField
    var searchQuery: String? = null
    @JvmField
    var itemSelection: ActionMarker? = null
    /**
     * When true, type 1 tiles, both real and placeholder, are drawn at 0.3 alpha and their click
     * listeners are removed on bind.
     */
    @JvmField
    var isDisabled = false
    /**
     * Phone menu dialog stored by showItemMenu so dismissPopups can close it later.
     */
    @JvmField
    var bottomSheet: BottomSheetDialog? = null
    /**
     * Tablet menu popup created by showItemMenu; dismissPopups closes it while it is showing.
     */
    @JvmField
    var popupWindow: PopupWindow? = null
    @JvmField
    var showPopup: Boolean = false
    @JvmField
    var pendingDialog: MoveCanvasSnackbar? = null
    @JvmField
    var pendingName: String? = null
    /**
     * While true, binding a type 0 tile dims canvases, demo items and read-only items, removes
     * their click listener and sets selectionActive on the host activity.
     */
    @JvmField
    var selectionMode = false
    /**
     * The list actually displayed and counted; the filter replaces it with a filtered copy, or
     * with allItems itself when the query is empty.
     */
    @JvmField
    var items: MutableList<Persistable?>? = items
    /**
     * The initializer reads the constructor parameter, so at first this and items refer to the
     * same list object; every filter pass starts from this list, and it is never reassigned.
     */
    @JvmField
    val allItems: MutableList<Persistable?>? = items // Reference to all items

    /**
     * Position whose card is drawn INVISIBLE while it is being moved by drag and drop; -1 matches
     * no position.
     */
    @JvmField
    var hiddenPosition = -1
    /**
     * Position drawn with the rectangle border; -1 matches no position, so no card is highlighted.
     */
    @JvmField
    var selectedPosition = -1
    @JvmField
    var isComplete = true

    /**
     * Closes the tablet popup and the phone bottom sheet if either is on screen. It runs before
     * navigation, export and snackbars so a menu is not left over them; the isShowing checks skip
     * a menu that was already closed.
     */
    fun dismissPopups() {
        if (bottomSheet != null && bottomSheet!!.isShowing()) {
            bottomSheet!!.dismiss()
        }
        if (popupWindow != null && popupWindow!!.isShowing()) {
            popupWindow!!.dismiss()
        }
    }

    /**
     * Inflates list_canvas_row for view type 0 and project_canvas_row for any other type, then
     * looks up each required child by id. The first missing child ends in a NullPointerException
     * that names its resource. missingId starts as workspace_layout because the paths for a
     * missing workspace_layout leave without reassigning it, so that id is the one reported.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Id reported when a required child view is missing
        var missingId = R.id.workspace_layout
        // Holds the id under check on the layout path; a missing newworkspace_Layout reports this
        // starting value.
        var layoutId = R.id.newworkspace_Layout
        // Canvas row: the card, its tap-here text, the placeholder layout, the project panel and
        // the footer must all exist.
        if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.list_canvas_row, parent, false)
            var cardId = R.id.canvasListCard
            val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.canvasListCard)
            // The labelled block lets the missing-workspace case jump straight to the shared throw
            // below.
            run bindRow@{
                if (cardView != null) {
                    cardId = R.id.canvas_text_tap_here
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.canvas_text_tap_here) != null) {
                        val newWorkspaceLayout =
                            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.newworkspace_Layout)
                        if (newWorkspaceLayout != null) {
                            layoutId = R.id.project_Layout
                            val projectView = ViewBindings.findChildViewById<View>(view, R.id.project_Layout)
                            if (projectView != null) {
                                // Tracks the child of project_Layout under check; each found view
                                // moves it on to the next id, so the throw below names the first
                                // one missing.
                                var panelId = R.id.canvas_count
                                val canvasCount =
                                    ViewBindings.findChildViewById<TextView>(projectView, R.id.canvas_count)
                                if (canvasCount != null) {
                                    panelId = R.id.canvasDate
                                    val canvasDate =
                                        ViewBindings.findChildViewById<TextView>(projectView, R.id.canvasDate)
                                    if (canvasDate != null) {
                                        panelId = R.id.canvas_Image
                                        val canvasImage =
                                            ViewBindings.findChildViewById<ImageView>(projectView, R.id.canvas_Image)
                                        if (canvasImage != null) {
                                            panelId = R.id.canvas_iv_more
                                            val moreIcon =
                                                ViewBindings.findChildViewById<ImageView>(projectView, R.id.canvas_iv_more)
                                            if (moreIcon != null) {
                                                panelId = R.id.canvasProjectName
                                                val projectName =
                                                    ViewBindings.findChildViewById<TextView>(projectView, R.id.canvasProjectName)
                                                if (projectName != null) {
                                                    panelId = R.id.cloud_icon
                                                    val cloudIcon =
                                                        ViewBindings.findChildViewById<ImageView>(projectView, R.id.cloud_icon)
                                                    if (cloudIcon != null) {
                                                        // The panel binding casts project_Layout to
                                                        // ConstraintLayout, so a different root type there
                                                        // throws ClassCastException.
                                                        val panelBinding = ItemPanelBinding(
                                                            projectView as ConstraintLayout,
                                                            canvasCount,
                                                            canvasDate,
                                                            canvasImage,
                                                            moreIcon,
                                                            projectName,
                                                            cloudIcon
                                                        )
                                                        val workspaceView =
                                                            ViewBindings.findChildViewById<View>(view, R.id.workspace_layout)
                                                        if (workspaceView != null) {
                                                            val workspaceBinding =
                                                                FooterBinding.bind(workspaceView)
                                                            // Combines the row root, the card, the placeholder
                                                            // layout, the project panel and the footer into the
                                                            // binding that CanvasViewHolder keeps.
                                                            val cardItemBinding = CardItemBinding(
                                                                view as ConstraintLayout,
                                                                cardView,
                                                                newWorkspaceLayout,
                                                                panelBinding,
                                                                workspaceBinding
                                                            )
                                                            return CanvasViewHolder(cardItemBinding)
                                                        }
                                                        // Reached only when workspace_layout is missing;
                                                        // missingId still holds that id for the throw after
                                                        // the block.
                                                        return@bindRow
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The id is resolved through the panel's resources because the
                                // missing view was looked up inside project_Layout.
                                throw NullPointerException(
                                    "Missing required view with ID: " +
                                        projectView.resources.getResourceName(panelId)
                                )
                            }
                            // project_Layout itself is missing.
                            missingId = layoutId
                        } else {
                            // newworkspace_Layout is missing, and layoutId still holds that id.
                            missingId = layoutId
                        }
                    } else {
                        // The tap-here text is missing; cardId was moved to its id just before the
                        // lookup.
                        missingId = cardId
                    }
                } else {
                    // The card itself is missing; cardId still holds canvasListCard.
                    missingId = cardId
                }
            }
            // Shared failure for the canvas row, reached after any missing child except those
            // inside project_Layout.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Project row: needs the placeholder layout, the card, the tap-here text and the footer.
        // The tap-here text is checked but not kept in the binding.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.project_canvas_row, parent, false)
        val newWorkspaceLayout =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.newworkspace_Layout)
        if (newWorkspaceLayout != null) {
            layoutId = R.id.project_cardView
            val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.project_cardView)
            if (cardView != null) {
                layoutId = R.id.project_text_tap_here
                if (ViewBindings.findChildViewById<TextView>(view, R.id.project_text_tap_here) != null) {
                    val workspaceView = ViewBindings.findChildViewById<View>(view, R.id.workspace_layout)
                    // If workspace_layout is missing, no branch reassigns missingId, so its
                    // starting value workspace_layout is reported.
                    if (workspaceView != null) {
                        val workspaceBinding = FooterBinding.bind(workspaceView)
                        val cardContainerBinding = CardContainerBinding(
                            view as ConstraintLayout,
                            newWorkspaceLayout,
                            cardView,
                            workspaceBinding
                        )
                        return ProjectViewHolder(cardContainerBinding)
                    }
                } else {
                    missingId = layoutId
                }
            } else {
                missingId = layoutId
            }
        } else {
            missingId = layoutId
        }
        // Reports the id left in missingId by whichever lookup failed first.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Binds by the holder's view type. Type 0 shows a project panel or a canvas footer for real
     * entries and the dotted placeholder for null entries, and then sets up selection dimming and
     * drag for every tile. Type 1 expects a canvas or a null placeholder. All listeners and
     * visibilities are set again on every bind because holders are recycled between positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.getItemViewType()
        if (viewType == 0) {
            // Type 0 holders are always CanvasViewHolder, as created for view type 0 in
            // onCreateViewHolder.
            val canvasHolder = holder as CanvasViewHolder

            // Get data safely
            // Every listed entry is a project or a canvas, or null for the placeholder tile.
            val data = (if (items != null) items!!.get(position) else null) as OverviewItem?
            val binding: CardItemBinding = canvasHolder.binding

            // Set visibility explicitly to ensure ViewHolders switch correctly
            binding.cardView.visibility = View.VISIBLE

            // The placeholder layout is shown only for null entries and is hidden again for real
            // ones.
            val emptyBinding = binding.contentLayout
            val footerBinding = binding.footerBinding
            val contentBinding = binding.contentBinding

            // Setup listeners and view references
            val cardContainer = binding.cardView

            // A real entry: reset the card's state first, then fill either the project panel or
            // the canvas footer.
            if (data != null) {
                // --- Content State ---
                contentBinding.cloudIcon.visibility =
                    if (connectionState.isUserLoggedIn()) View.VISIBLE else View.GONE
                // Both cloud icons are shown only for a logged-in user, whichever of the two
                // layouts ends up visible.
                footerBinding.cloudIcon.visibility =
                    if (connectionState.isUserLoggedIn()) View.VISIBLE else View.GONE

                // The default border is applied on every bind, so a recycled card does not keep a
                // selection or dotted border from its previous position.
                val borderDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.home_tile_border
                )
                cardContainer.setForeground(borderDrawable)

                // Highlight the selected item; demo projects are never highlighted
                if (data is ProjectModel) {
                    // Projects are highlighted only when they are not demo projects; other items
                    // are highlighted only by position.
                    if (!data.getIsDemo() && selectedPosition == position) {
                        cardContainer.setForeground(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.rectangle_border
                            )
                        )
                    }
                } else if (selectedPosition == position) {
                    cardContainer.setForeground(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.rectangle_border
                        )
                    )
                }

                // Temporary hidden position handling (for drag/drop)
                if (hiddenPosition == position) {
                    // The VISIBLE set on the card at the start of each bind undoes this when the
                    // holder is reused for another position.
                    cardContainer.setVisibility(View.INVISIBLE)
                }

                // Reset listeners to avoid recycling issues
                emptyBinding.visibility = View.GONE
                // Clearing both cloud icon listeners means only read-only items, which get a new
                // listener below, respond to a tap there.
                contentBinding.cloudIcon.setOnClickListener(null)
                footerBinding.cloudIcon.setOnClickListener(null)

                // Project tile: show the project panel and hide the canvas footer.
                if (data is ProjectModel) {
                    val currentProject = data
                    val footer = footerBinding.rootLayout
                    val content = contentBinding.rootLayout
                    footer.visibility = View.GONE
                    content.visibility = View.VISIBLE

                    // The name is ellipsized to fit, and the date below is formatted against the
                    // modified date.
                    ViewUtils.setEllipsizedText(contentBinding.projectName, currentProject.name)
                    val formattedDate =
                        DateUtils.getRefinedDate(context, currentProject.modifiedDate)
                    contentBinding.canvasDate.text = formattedDate

                    // Loads the project again on each bind to count its canvas references. On an
                    // exception or a null result, canvasCount stays hidden.
                    contentBinding.canvasCount.setVisibility(View.GONE)
                    // blockingGet waits for the project load before binding goes on. An exception
                    // is logged and the count stays hidden.
                    try {
                        val objectProject =
                            ProjectModel.getAsync(currentProject.uuid).blockingGet()
                        if (objectProject != null) {
                            // References are added before the count is read, so the number shown
                            // is the size after addCanvasReferences.
                            objectProject.addCanvasReferences()
                            contentBinding.canvasCount.setVisibility(View.VISIBLE)
                            contentBinding.canvasCount.setText(objectProject.canvasReferencesIds.size.toString())
                        }
                    } catch (e: RuntimeException) {
                        Log.e("v", "unable to get the file ", e)
                        e.printStackTrace()
                    }

                    // Projects whose modelType is not "canvas" and that have a null or empty image
                    // filename get the no-image drawable on the project background colour; all
                    // others load the thumbnail from the filename.
                    val isCanvasModel = currentProject.modelType == "canvas"
                    if (!isCanvasModel) {
                        val imageUri = currentProject.getImageFilename()
                        if (imageUri == null || imageUri.length == 0) {
                            contentBinding.canvasImage.setImageResource(R.drawable.project_no_image)
                            contentBinding.canvasImage.setBackgroundColor(
                                context.getColor(R.color.project_background_color)
                            )
                        } else {
                            ImageUtils.loadThumbnail(
                                contentBinding.canvasImage,
                                currentProject.getImageFilename()
                            )
                        }
                    } else {
                        ImageUtils.loadThumbnail(
                            contentBinding.canvasImage,
                            currentProject.getImageFilename()
                        )
                    }

                    // The third argument is 1 for project tiles and 0 for canvas tiles.
                    contentBinding.moreIcon.setOnClickListener(
                        PositionClickListener2(
                            this,
                            position,
                            1
                        )
                    )

                    // Determine Project content View State
                    val statusIcon: Int
                    // Checks run in order: read-only gets the lock; demo always gets a sync icon;
                    // the transparent case applies when a logged-in user without a pro cloud
                    // account has an offline-only project, or whenever isProExport is set, because
                    // || binds looser than &&. For example, a logged-out user with isProExport set
                    // gets the transparent icon; otherwise the sync icon is used.
                    if (currentProject.isReadOnly()) {
                        statusIcon = R.drawable.ic_white_lock
                    } else if (currentProject.getIsDemo()) {
                        statusIcon =
                            getStatusIcon(syncStatuses, currentProject.uuid, context, true)
                    } else if (connectionState.isUserLoggedIn() && !connectionState.isProCloudAccount && currentProject.isOfflineOnly() || securePrefs.isProExport) {
                        statusIcon = android.R.color.transparent
                    } else {
                        statusIcon =
                            getStatusIcon(syncStatuses, currentProject.uuid, context, true)
                    }

                    // The icon is set after the listener reset above, so each bind shows the
                    // current status.
                    contentBinding.cloudIcon.setImageResource(statusIcon)
                    // Only read-only projects make the cloud icon clickable, with kind 2.
                    if (currentProject.isReadOnly()) {
                        contentBinding.cloudIcon.setOnClickListener(
                            PersistableClickListener(2, this, currentProject)
                        )
                    }
                } else { // Is Canvas
                    // Canvas tile: show the footer and hide the project panel.
                    contentBinding.rootLayout.visibility = View.GONE
                    footerBinding.rootLayout.visibility = View.VISIBLE

                    ViewUtils.setEllipsizedText(footerBinding.nameText, data.name)
                    footerBinding.dateText.text =
                        DateUtils.getRefinedDate(context, data.modifiedDate)

                    // Canvases whose modelType is "canvas" and that have no image filename get the
                    // sample image on the project background colour; any other case loads the
                    // thumbnail.
                    val modelCheck = data.modelType == "canvas"
                    if (modelCheck) {
                        val imageUri = data.getImageFilename()
                        if (imageUri == null || imageUri.length == 0) {
                            footerBinding.canvasImage.setImageResource(R.drawable.sample_project_img)
                            footerBinding.canvasImage.setBackgroundColor(
                                context.getColor(R.color.project_background_color)
                            )
                        } else {
                            ImageUtils.loadThumbnail(
                                footerBinding.canvasImage,
                                data.getImageFilename()
                            )
                        }
                    } else {
                        ImageUtils.loadThumbnail(footerBinding.canvasImage, data.getImageFilename())
                    }

                    // More icon click for Canvas
                    footerBinding.moreIcon.setOnClickListener(
                        PositionClickListener2(this, position, 0)
                    )

                    // Any real entry that is not a ProjectModel must be a CanvasModel here, or the
                    // cast throws ClassCastException.
                    val currentItem = data as CanvasModel
                    val statusIcon: Int
                    // The same order as for projects, but without a demo case: lock, then
                    // transparent, then the sync icon for this canvas uuid.
                    if (currentItem.isReadOnly()) {
                        statusIcon = R.drawable.ic_workspace_locked
                    } else if (connectionState.isUserLoggedIn() && !connectionState.isProCloudAccount && currentItem.isOfflineOnly() || securePrefs.isProExport) {
                        statusIcon = android.R.color.transparent
                    } else {
                        statusIcon =
                            getStatusIcon(syncStatuses, currentItem.uuid, context, false)
                    }

                    // Unlike the project case, the lock used here is the workspace-locked
                    // drawable.
                    footerBinding.cloudIcon.setImageResource(statusIcon)
                    // Read-only canvases get a clickable cloud icon with kind 1.
                    if (currentItem.isReadOnly()) {
                        footerBinding.cloudIcon.setOnClickListener(
                            PersistableClickListener(1, this, data)
                        )
                    }
                }

                // Card container listeners
                cardContainer.setOnClickListener(ItemClickListener(this, position, data))
            } else {
                // Handle Empty State
                val list = items
                // A null entry at this position means the list is non-null and non-empty, so the
                // placeholder shows the empty layout with a dotted border.
                if (list != null && !list.isEmpty()) {
                    contentBinding.rootLayout.visibility = View.GONE
                    footerBinding.rootLayout.visibility = View.GONE
                    emptyBinding.visibility = View.VISIBLE
                    cardContainer.setForeground(
                        ContextCompat.getDrawable(context, R.drawable.dotted_shape)
                    )
                    // Outside selection mode the placeholder starts the add flow through
                    // MultiClickListener; in selection mode it is dimmed and cannot be tapped.
                    if (!selectionMode) {
                        cardContainer.setOnClickListener(MultiClickListener(1, binding, this))
                    } else {
                        cardContainer.setAlpha(0.3f)
                        cardContainer.setOnClickListener(null)
                    }
                }
            }

            // Common Logic for Drag & Drop (executed regardless of data presence)
            val currentData =
                if (this.items != null) this.items!!.get(position) else null
            // Runs for real and placeholder entries alike, so selection dimming and drag wiring
            // cover every type 0 tile.
            val isSelectionMode = this.selectionMode
            val contextHost = this.host

            // Projects are first restored to full alpha; then canvases, demo items and read-only
            // items are dimmed and unclickable, so only editable non-demo projects stay
            // selectable.
            if (isSelectionMode) {
                if (currentData is ProjectModel) {
                    cardContainer.setAlpha(1.0f)
                }

                // Built from the raw entry, which is null for the placeholder tile.
                val accessPolicy =
                    AccessPolicy.create(currentData)
                if (currentData is CanvasModel ||
                    accessPolicy.isDemo() ||
                    accessPolicy.isReadOnly()
                ) {
                    cardContainer.setAlpha(0.3f)
                    cardContainer.setOnClickListener(null)
                }

                // The host must be a CanvasListActivity; any other DialogHost would make the cast
                // throw ClassCastException.
                if (contextHost != null) {
                    (contextHost as CanvasListActivity).selectionActive = true
                }

                // In selection mode the project panel's more menu cannot be opened.
                contentBinding.moreIcon.setOnClickListener(null)
            } else {
                // Leaving selection mode resets alpha, so a recycled card does not keep the 0.3
                // dimming.
                cardContainer.setAlpha(1.0f)
                if (contextHost != null) {
                    (contextHost as CanvasListActivity).selectionActive = false
                }
            }

            // Drag uses the whole row view as both the drag source anchor and the drop target.
            val itemView = canvasHolder.itemView
            // Items whose policy denies MOVE get no drag handling.
            if (!this.isItemLocked(position)) {
                // Logic for tags and drag listener setup
                if (itemView.getTag() == null) {
                    // The tag is created once per row view and then only updated, so drag handlers
                    // always read the position of the current bind.
                    itemView.setTag(GridViewHolder(position))
                } else {
                    (itemView.getTag() as GridViewHolder).position = position
                }

                // A long press on the card starts the drag; the row view receives drop events.
                cardContainer.setOnLongClickListener(CanvasDragListener2(this, itemView, canvasHolder))
                itemView.setOnDragListener(CanvasDragListener(this, canvasHolder))
            } else {
                // Clearing both listeners stops a recycled holder from keeping drag behaviour from
                // a movable item.
                cardContainer.setOnLongClickListener(null)
                itemView.setOnDragListener(null)
            }
        } else if (viewType == 1) {
            // Type 1 tiles hold canvases only, or the null placeholder.
            val projectHolder = holder as ProjectViewHolder
            // Every listed entry is a project or a canvas, or null for the placeholder tile.
            val data = (if (items != null) items!!.get(position) else null) as OverviewItem?
            val binding: CardContainerBinding = projectHolder.binding

            // Reset layout drawing cache
            binding.cardView.requestLayout()

            // Type 1 has a footer and a placeholder layout, but no project panel.
            val footerBinding = binding.footerBinding
            val cardContainer = binding.cardView
            val contentLayout = binding.contentLayout

            // A real canvas: show the footer and hide the placeholder.
            if (data != null) {
                // --- Item Data / Workspace View State ---
                ViewUtils.setEllipsizedText(footerBinding.nameText, data.name)

                val formattedDate = DateUtils.getRefinedDate(context, data.modifiedDate)

                // The cloud icon is shown only while the user is logged in.
                val isCloudVisible =
                    if (connectionState.isUserLoggedIn()) View.VISIBLE else View.GONE
                footerBinding.cloudIcon.visibility = isCloudVisible

                footerBinding.dateText.text = formattedDate

                // Set container visibility for Grid/Selection view
                footerBinding.rootLayout.visibility = View.VISIBLE
                // The placeholder layout is hidden for real entries, so a recycled placeholder
                // holder switches back cleanly.
                contentLayout.visibility = View.GONE

                // The default border is reapplied on every bind, replacing any dotted border left
                // by a recycled placeholder.
                val borderDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.home_tile_border
                )
                cardContainer.setForeground(borderDrawable)

                // Any real entry on a type 1 row must be a CanvasModel, or the cast throws
                // ClassCastException.
                val canvas = data as CanvasModel
                val resourceId: Int
                // Unlike type 0, the transparent case checks isProExportAllowed instead of the pro
                // cloud flag. For example, a logged-in free account without the purchase flag and
                // with an offline-only canvas gets the transparent icon.
                if (canvas.isReadOnly()) {
                    resourceId = R.drawable.ic_blue_lock
                } else if ((connectionState.isUserLoggedIn() && !isProExportAllowed() && canvas.isOfflineOnly()) || securePrefs.isProExport) {
                    resourceId = android.R.color.transparent
                } else {
                    resourceId = getStatusIcon(
                        syncStatuses,
                        canvas.uuid,
                        context,
                        false
                    )
                }

                // Read-only canvases here use the blue lock drawable.
                footerBinding.cloudIcon.setImageResource(resourceId)
                if (canvas.isReadOnly()) {
                    // Read-only canvases get a clickable cloud icon through
                    // MultiActionClickListener with kind 0.
                    footerBinding.cloudIcon.setOnClickListener(
                        MultiActionClickListener(0, this, data)
                    )
                }

                // Image Handling
                val imgPath = data.getImageFilename()
                val imageView = footerBinding.canvasImage
                // A null or empty filename falls back to the sample image; no background colour is
                // set on this layout.
                if (imgPath == null || imgPath == "") {
                    imageView.setImageResource(R.drawable.sample_project_img)
                } else {
                    ImageUtils.loadThumbnail(imageView, data.getImageFilename())
                }

                // Listeners
                cardContainer.setOnClickListener(
                    ItemClickListener(this, position, data)
                )

                // More/Options Menu
                footerBinding.moreIcon.setOnClickListener(
                    PositionClickListener2(this, position, 0)
                )

                // Group View State (Disabled/Selection)
                if (isDisabled) {
                    // isDisabled overrides the card and more-icon listeners set just above and
                    // dims the card.
                    cardContainer.setOnClickListener(null)
                    footerBinding.moreIcon.setOnClickListener(null)
                    cardContainer.setAlpha(0.3f)
                } else {
                    // Restores full alpha when the adapter is not disabled, undoing an earlier
                    // dimmed bind.
                    cardContainer.setAlpha(1.0f)
                }
            } else {
                // --- Placeholder View State ---
                val list = items
                // Placeholder tile on a type 1 row.
                if (list != null && !list.isEmpty()) {
                    // Type 1 placeholders need the adapter's context to be a ProjectListActivity;
                    // any other context throws ClassCastException.
                    val activity = context as ProjectListActivity
                    if (list.size == 0) {
                        activity.noContentLayout.setVisibility(View.VISIBLE)
                        activity.onEmptyStateChanged(activity.items.isEmpty())
                    } else {
                        activity.noContentLayout.setVisibility(View.GONE)
                    }
                    // Hide the footer and show the dotted add layout in its place.
                    footerBinding.rootLayout.visibility = View.GONE
                    contentLayout.visibility = View.VISIBLE

                    val borderDrawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.dotted_shape
                    )
                    // The dotted border marks the placeholder as the tile for adding a new item.
                    cardContainer.setForeground(borderDrawable)

                    // Click to add new item
                    cardContainer.setOnClickListener { activity.onDataChanged() }

                    // The same disabled handling as for real canvases, applied after the add
                    // listener is set.
                    if (isDisabled) {
                        cardContainer.setOnClickListener(null)
                        footerBinding.moreIcon.setOnClickListener(null)
                        cardContainer.setAlpha(0.3f)
                    } else {
                        cardContainer.setAlpha(1.0f)
                    }
                }
            }
        }
    }

    /**
     * Counts every entry, null placeholders included; returns 0 when items is null.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (items != null) {
            if (!isComplete) {
                if (!items!!.isEmpty()) {
                    if (items!![items!!.size - 1] == null) {
                        val count = items!!.size
                    }
                }
            }
            size = items!!.size
        }
        return size
    }

    /**
     * Without pro export, an item allowed to SHARE opens the subscription screen and sends a
     * tracking action, while a demo item gets the restricted snackbar. With pro export, an allowed
     * item is tracked and exported: a canvas with sketches goes through ExportDialog, and every
     * other item opens the PDF settings screen. Items that are neither allowed nor demo get no
     * response.
     */
    fun handleExport(policy: AccessPolicy, isProject: Boolean, item: Persistable) {
        if (!isProExportAllowed()) {
            // Only an item its policy allows to share leads to the subscription screen.
            if (policy.isAllowed(ModelAction.SHARE)) {
                dismissPopups()
                val navigation = SubscriptionNavigation()
                navigation.execute(
                    (if (context is ProjectListActivity)
                        context
                    else
                        context as CanvasListActivity) as AppCompatActivity
                )
                // The label is "Workspace Export" for canvases and "Project Export" for projects.
                TrackingHelper.sendEventAction(
                    "9l24i4",
                    if (!isProject) "Workspace Export" else "Project Export"
                )
            } else if (policy.isDemo()) {
                // Demo items are told the action is restricted instead of being sent to the
                // subscription screen.
                showDemoRestrictedSnackbar()
            }
        } else if (policy.isAllowed(ModelAction.SHARE)) {
            // The same label rule as above, now for the IAP tracking event.
            var action = "Workspace Export"
            if (isProject) action = "Project Export"

            TrackingHelper.track(
                "IAP",
                AnalyticsEvent(
                    "Restricted Action",
                    action,
                    0
                ).getData()
            )
            // The menu is closed before either export screen opens.
            dismissPopups()

            // Check if canvas has sketch content
            if (item is CanvasModel) {
                // A canvas with at least one sketch reference goes through the export dialog and
                // returns early, so the standard export below does not run as well.
                val canvasModel = item
                val sketchRefs = canvasModel.sketchReferences
                if (!sketchRefs.isEmpty()) {
                    val activity = (if (context is ProjectListActivity)
                        context
                    else
                        context as CanvasListActivity) as AppCompatActivity
                    // The launcher hands the item back to this adapter when the dialog requests
                    // PDF settings.
                    val exportLauncher = ExportPdfSettingsLauncher(this, item)
                    ExportDialog(
                        activity,
                        canvasModel,
                        exportLauncher
                    ).showExportDialog(
                        featureManager
                    )
                    return
                }
            }

            // Standard export
            val exportIntent = ExportPDFSettingsActivity.newIntent(
                context,
                item,
                getParentUuid(item),
                null
            )
            // The standard export target gets the parent uuid chosen by getParentUuid.
            context.startActivity(exportIntent)
        } else if (policy.isDemo()) {
            // Demo items without share permission get the restricted snackbar.
            showDemoRestrictedSnackbar()
        }
    }

    /**
     * Builds the AccessPolicy once and tints five action icon and label pairs: the wall colour
     * when the action is denied, blue otherwise. It returns the same policy so showItemMenu's
     * click listeners check the rules the tints show.
     */
    fun bindActionButtons(item: Persistable, binding: BottomSheetBinding): AccessPolicy {
        val policy = AccessPolicy.create(item)
        val duplicateIcon = binding.imgDuplicate
        val duplicateLabel = binding.bottomSheetDuplicate
        // Each action is tinted in the same way; only the ModelAction checked differs between the
        // five blocks.
        IconTintHelper.tint(
            duplicateIcon, duplicateLabel,
            if (policy.isDenied(ModelAction.DUPLICATE)) ContextCompat.getColor(
                this.context,
                R.color.draw_mode_wall_color
            ) else ContextCompat.getColor(this.context, R.color.drawables_blue)
        )

        val deleteIcon = binding.imgDelete
        val deleteLabel = binding.bottomSheetDelete
        IconTintHelper.tint(
            deleteIcon, deleteLabel,
            if (policy.isDenied(ModelAction.DELETE)) ContextCompat.getColor(
                this.context,
                R.color.draw_mode_wall_color
            ) else ContextCompat.getColor(this.context, R.color.drawables_blue)
        )

        val moveIcon = binding.imgMove
        val moveLabel = binding.bottomSheetMoveCanvas
        IconTintHelper.tint(
            moveIcon, moveLabel,
            if (policy.isDenied(ModelAction.MOVE)) ContextCompat.getColor(
                this.context,
                R.color.draw_mode_wall_color
            ) else ContextCompat.getColor(this.context, R.color.drawables_blue)
        )

        val renameIcon = binding.imgRename
        val renameLabel = binding.bottomSheetRename
        IconTintHelper.tint(
            renameIcon, renameLabel,
            if (policy.isDenied(ModelAction.RENAME)) ContextCompat.getColor(
                this.context,
                R.color.draw_mode_wall_color
            ) else ContextCompat.getColor(this.context, R.color.drawables_blue)
        )

        val shareIcon = binding.imgShare
        val shareLabel = binding.bottomSheetShareCanvas
        IconTintHelper.tint(
            shareIcon, shareLabel,
            if (policy.isDenied(ModelAction.SHARE)) ContextCompat.getColor(
                this.context,
                R.color.draw_mode_wall_color
            ) else ContextCompat.getColor(this.context, R.color.drawables_blue)
        )
        return policy
    }

    /**
     * item and dialog must be non-null, since both are dereferenced with !!. titleLabel acts as
     * cancel and subtitleLabel as the red delete button; the delete listener gets the position and
     * item so it can remove that entry.
     */
    fun bindDeleteDialog(
        dialogBinding: BottomNotificationBinding,
        item: Persistable?,
        isProject: Boolean,
        dialog: BottomSheetDialog?,
        position: Int
    ) {
        dialogBinding.bodyLabel.setText(item!!.name)

        // Projects get the deletion confirmation text; canvases get the cloud-sync deletion text;
        // both are formatted with the item name.
        val message: String?
        if (isProject) {
            message = context.getString(R.string.ensure_deletion_of_x, item.name)
        } else {
            message = context.getString(R.string.delete_msg_cloudsync, item.name)
        }
        dialogBinding.actionLabel.setText(message)

        // Cancel button behavior
        val cancelButton = dialogBinding.titleLabel
        // Cancel only closes the dialog, with kind 0.
        cancelButton.setOnClickListener(DismissClickListener(dialog!!, 0))

        // Confirm deletion button behavior
        val deleteButton = dialogBinding.subtitleLabel
        // The delete button is relabelled and turned red on every call, whatever the layout's
        // default text is.
        deleteButton.setText(deleteButton.getContext().getString(R.string.delete))
        deleteButton.setTextColor(ContextCompat.getColor(deleteButton.getContext(), R.color.red))
        // The listener gets the button as well as the dialog, adapter, position and item.
        deleteButton.setOnClickListener(
            DeleteClickListener(
                dialog!!,
                this,
                deleteButton,
                position,
                item
            )
        )
    }

    /**
     * Closes any open menu, then shows a short snackbar on the activity's own coordinatorLayout.
     * Only ProjectListActivity and CanvasListActivity contexts get a snackbar; any other context
     * gets nothing.
     */
    fun showDemoRestrictedSnackbar() {
        dismissPopups()
        // The two blocks differ only in which activity type provides the layout and resources.
        if (context is ProjectListActivity) {
            val activity = context
            val snackbar = CustomSnackbar.make(activity.coordinatorLayout, BaseTransientBottomBar.LENGTH_SHORT)
            snackbar.setBackgroundColor2(ContextCompat.getColor(activity, R.color.snack_bar_background))
            snackbar.setMessage(activity.getString(R.string.demo_project_restricted_action_message))
            snackbar.setDefaultTextSize()
            snackbar.setTextColor2(ContextCompat.getColor(activity, com.bosch.ciamsdk.R.color.white))
            snackbar.show()
        }
        if (context is CanvasListActivity) {
            val activity = context
            val snackbar = CustomSnackbar.make(activity.coordinatorLayout, BaseTransientBottomBar.LENGTH_SHORT)
            snackbar.setBackgroundColor2(ContextCompat.getColor(activity, R.color.snack_bar_background))
            snackbar.setMessage(activity.getString(R.string.demo_project_restricted_action_message))
            snackbar.setDefaultTextSize()
            snackbar.setTextColor2(ContextCompat.getColor(activity, com.bosch.ciamsdk.R.color.white))
            snackbar.show()
        }
    }

    /**
     * Marks the card at position as the selected one (its border is redrawn on the next bind) and
     * opens the item's menu anchored on view.
     */
    fun setCardSelected(position: Int, view: View?, item: Persistable?) {
        selectedPosition = position
        // Every card rebinds, so the card selected before loses its rectangle border.
        notifyDataSetChanged()
        // The menu opens after the rebind has been scheduled, for the same item and position.
        showItemMenu(position, view, item)
    }

    /**
     * Requires a non-null item; on a tablet, anchorView must also be a non-null ImageView. It
     * shows the actions as a popup or a bottom sheet, fills in the labels, tints them through
     * bindActionButtons and attaches one listener per action that shares that policy.
     */
    fun showItemMenu(position: Int, anchorView: View?, item: Persistable?) {
        // Inflate bottom sheet layout
        val layoutInflater = LayoutInflater.from(context)
        val bottomSheetBinding = BottomSheetBinding.inflate(layoutInflater)

        // Tablets get an anchored popup window; phones get a bottom sheet dialog.
        val isTablet = AndroidUtils.isTablet(context)
        val popupView = bottomSheetBinding.rootView

        if (isTablet) {
            // Tablet view: show as popup window
            popupWindow = SortingPopups.createPopupWindow(context)
            // The bottom sheet layout is reused as the popup content, so both forms share the same
            // bindings and listeners.
            popupWindow!!.setContentView(popupView)

            // Measure view to calculate position
            popupView.measure(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Dim background layout
            val overlay = ContextCompat.getDrawable(this.context, R.color.colorOverlay)
            // The overlay dims the screen behind the popup; the dismiss listener set below gets
            // the anchor to restore.
            coordinatorLayout.setForeground(overlay)

            // Show popup near the anchor view
            val xOffset = anchorView!!.width - popupView.getMeasuredWidth()
            // The offset lines up the popup's right edge with the anchor's right edge. For
            // example, a 48 px wide anchor and a 300 px wide popup give an offset of -252.
            popupWindow?.showAsDropDown(anchorView, xOffset, 0)

            // Set icon color to indicate dialog is open
            (anchorView as ImageView).setColorFilter(
                ContextCompat.getColor(context, com.bosch.ciamsdk.R.color.white)
            )

            // Reset background when popup closes
            popupWindow?.setOnDismissListener(PopupDismissListener(this, anchorView))
        } else {
            // Phone view: show as bottom sheet
            val dialog = BottomSheetDialog(context)
            // The bottom sheet shows at once, and its labels are filled in just after.
            dialog.setContentView(popupView)
            dialog.show()
            // Stored so dismissPopups can close the sheet before navigation or a snackbar.
            bottomSheet = dialog
        }

        // Bind item name and action labels
        bottomSheetBinding.bottomSheetTitle.setText(String.format("%s ", item!!.name))
        // Labels are padded with a space on one side to match the layout's icon spacing.
        bottomSheetBinding.bottomSheetDelete.text =
            String.format(" %s", context.getString(R.string.delete))
        bottomSheetBinding.bottomSheetDuplicate.text =
            String.format("%s ", context.getString(R.string.make_copy))
        bottomSheetBinding.bottomSheetRename.text =
            String.format("%s ", context.getString(R.string.rename))
        bottomSheetBinding.bottomSheetMoveCanvas.text =
            String.format("%s ", context.getString(R.string.move))
        bottomSheetBinding.bottomSheetShareCanvas.text =
            String.format("%s ", context.getString(R.string.share))

        // Get access policies for item
        val policy = bindActionButtons(item, bottomSheetBinding)

        // itemType is "project" for projects and "workspace" for everything else, and is passed on
        // to the duplicate action.
        val isProject = item is ProjectModel
        val itemType = if (isProject) "project" else "workspace"
        // Only projects and canvases report offline-only; any other item counts as not
        // offline-only.
        val isOfflineOnly = if (isProject) item.isOfflineOnly() else if (item is CanvasModel) item.isOfflineOnly() else false

        // Delete gets the offline-only flag along with the policy.
        bottomSheetBinding.lytDelete
            .setOnClickListener(
                ActionItemClickListener(
                    position,
                    item,
                    this,
                    policy,
                    isOfflineOnly
                )
            )

        // Rename gets the project flag.
        bottomSheetBinding.lytRename
            .setOnClickListener(
                RenameClickListener(
                    position,
                    item,
                    this,
                    policy,
                    isProject
                )
            )

        // Duplicate is keyed by uuid and itemType rather than the item object.
        bottomSheetBinding.lytDuplicate
            .setOnClickListener(
                ActionClickListener(
                    0,
                    policy,
                    this,
                    item.uuid,
                    itemType
                )
            )

        // Show "Move" option only for canvases
        bottomSheetBinding.lytMove.visibility = if (isProject) View.GONE else View.VISIBLE
        // The move listener is attached even for projects, whose move row is hidden just above.
        bottomSheetBinding.lytMove.setOnClickListener(
            MoveClickListener(
                item,
                this,
                policy,
                isProject
            )
        )

        // Share carries the item, the policy and the project flag.
        bottomSheetBinding.lytShare.setOnClickListener(
            PersistableActionListener(
                item,
                this,
                policy,
                isProject
            )
        )

        // Show share option if export is allowed
        bottomSheetBinding.lytShare.visibility =
            if (canExport(item, isProject) || EspressoDetection.isEspressoPresent) View.VISIBLE else View.GONE

        // Handle PRO-only export features
        if (!isProExportAllowed()) {
            // Without pro export, the share row is forced visible whatever canExport returned; the
            // pro_share layout is shown and the plain share icon is hidden.
            bottomSheetBinding.lytShare.visibility = View.VISIBLE
            val proShareLayout = popupView.findViewById<LinearLayout>(R.id.pro_share)
            proShareLayout.visibility = View.VISIBLE
            val imgShare = popupView.findViewById<ImageView>(R.id.img_share)
            imgShare.visibility = View.GONE
        }
    }

    /**
     * Finds the entry by position in items and renames it there; the model argument is not read.
     * CanvasListActivity scrolls to the entry and refreshes, ProjectListActivity refreshes its
     * project list, and then every card rebinds.
     */
    override fun onItemRenamed(model: DataItem, editedName: String, position: Int) {
        val list = items
        if (list != null) {
            // The entry at position must exist; the scroll call below also needs it to be
            // non-null, because of the !!.
            val persistable = list.get(position)

            if (persistable != null) {
                // The rename changes the object itself, which allItems holds too unless it has
                // been filtered out.
                persistable.setName(editedName)
            }

            if (this.context is CanvasListActivity) {
                val cActivity = this.context
                cActivity.scrollToPersistable(list.get(position)!!)
                cActivity.refreshList()
            }

            if (this.context is ProjectListActivity) {
                val cActivity = this.context
                cActivity.refreshProjectList()
            }
            // Runs after the activity refresh so that every card shows the new name.
            notifyDataSetChanged()
        }
    }

    /**
     * Starts from projectUuid. A canvas inside the home workspace is given the internal project's
     * uuid when that project exists; a project keeps projectUuid; any other item gets "". For
     * example, with a home workspace projectUuid and a canvas, the result is the internal project
     * uuid, while a null projectUuid gives null for a canvas.
     */
    fun getParentUuid(persistable: Persistable?): String? {
        var parentUuid = projectUuid
        var isHomeWorkspace = false
        if (parentUuid != null) {
            // blockingGet waits for the project load on the calling thread.
            val project = ProjectModel.getAsync(parentUuid).blockingGet()
            if (project != null && project.isHomeWorkspace()) {
                isHomeWorkspace = true
            }
        }

        // Projects skip both branches and return projectUuid as it is.
        if (persistable !is ProjectModel) {
            if (persistable is CanvasModel) {
                // Canvases of the home workspace belong to the internal project
                if (ProjectBusinessExt.getInternalProject()?.uuid != null && isHomeWorkspace) {
                    // The internal project is looked up a second time here to read its uuid.
                    parentUuid = ProjectBusinessExt.getInternalProject()?.uuid
                }
            } else {
                // Neither a project nor a canvas: the parent is the empty string.
                parentUuid = ""
            }
        }
        return parentUuid
    }

    //isItemLock method checking to get the item is move permission enable or not
    fun isItemLocked(position: Int): Boolean {
        // With items null, the policy is built for a null item.
        val persistable: Persistable? = if (items != null) items!!.get(position) else null
        val model = AccessPolicy.create(persistable)
        // The result decides in onBindViewHolder whether long-press drag and drop handling is
        // wired.
        return model.isDenied(ModelAction.MOVE)
    }

    /**
     * A new filter is created on each call; the state kept between passes lives in searchQuery and
     * allItems.
     */
    override fun getFilter(): Filter {
        return CanvasListFilter()
    }

    /**
     * Logged in: true for a pro cloud account or when the export purchase flag is set. Logged out:
     * only the purchase flag counts. For example, a logged-out user who bought export gets true,
     * and a logged-in free account without the purchase gets false.
     */
    fun isProExportAllowed(): Boolean {
        var result = false
        if (this.connectionState.isUserLoggedIn()) {
            if ((this.connectionState.isFreeAccount() && this.securePrefs.isProExportPurchaseSku) || (this.connectionState.isProCloudAccount) || this.securePrefs.isProExportPurchaseSku) {
                result = true
            }
        } else {
            result = this.securePrefs.isProExportPurchaseSku
        }
        return result
    }

    /**
     * Type of itemSelection.
     */
    interface ActionMarker

    /**
     * Declared as a fun interface so callers can pass a lambda for the single name callback.
     */
    fun interface OnItemActionListener {
        fun onNameEntered(name: String?, itemUuid: String?)
    }

    /**
     * onEmptyStateChanged is called by publishResults with whether the filtered list is empty.
     */
    interface ProjectListAdapterCallback {
        fun onEmptyStateChanged(visible: Boolean)
        fun onDataRefreshed()
        fun onSketchListRefresh()
    }

    /**
     * Its onEmptyStateChanged is called after filtering, in the same way as
     * ProjectListAdapterCallback.
     */
    interface ListCallback {
        fun onDataChanged()
        fun onEmptyStateChanged(isEmpty: Boolean)
    }

    /**
     * performFiltering runs on the Filter's background worker thread and publishResults on the
     * main thread, so only publishResults changes items and notifies the adapter.
     */
    inner class CanvasListFilter : Filter() {
        /**
         * A non-null constraint replaces searchQuery with its trimmed text, and an empty
         * constraint sets it to "". A null constraint keeps the previous searchQuery, which must
         * already be set, or the !! below throws NullPointerException.
         */
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            if (constraint != null) {
                var searchTerm = ""

                if (!TextUtils.isEmpty(constraint)) {
                    val query: String = constraint.toString()
                    // Trims characters up to and including the space from both ends. For example,
                    // "  ab " moves startIndex to 2 and endIndex from 4 to 3, giving "ab"; an
                    // all-space query leaves startIndex past endIndex, giving "".
                    val length = query.length - 1
                    var startIndex = 0

                    var endIndex = length
                    var trimStart = false

                    // The first phase advances startIndex to the first non-blank character; the
                    // second walks endIndex back to the last one.
                    while (startIndex <= endIndex) {
                        val index = if (!trimStart) startIndex else endIndex
                        val matches = query[index] <= ' '

                        if (!trimStart) {
                            if (!matches) trimStart = true
                            else startIndex++
                        } else {
                            if (!matches) break
                            endIndex--
                        }
                    }
                    // endIndex is inclusive, hence the + 1.
                    searchTerm = query.subSequence(startIndex, endIndex + 1).toString()
                }
                // The stored term is reused by later passes that run with a null constraint.
                searchQuery = searchTerm // Update the field
            }

            val sQuery = searchQuery!!
            // Every pass starts from the full list, so narrowing and widening a query both work.
            var resultItems: MutableList<Persistable?>? = allItems

            // A non-empty query keeps entries whose name contains it, ignoring case in the default
            // locale; null placeholder entries are dropped. An empty query returns allItems,
            // placeholders included.
            if (!sQuery.isEmpty()) {
                val filteredItems = ArrayList<Persistable?>()

                for (item in resultItems!!) {
                    if (item != null && item.name.lowercase(Locale.getDefault())
                            .contains(sQuery.lowercase(Locale.getDefault()))
                    ) {
                        filteredItems.add(item)
                    }
                }
                resultItems = filteredItems
            }

            // Check against the updated searchQuery field
            val finalQuery = searchQuery
            if (finalQuery != null && finalQuery.isEmpty()) {
                resultItems = allItems
            }

            val results = Filter.FilterResults()
            results.values = resultItems
            return results
        }

        override fun publishResults(
            constraint: CharSequence?,
            filterResults: Filter.FilterResults
        ) {
            // values always holds the list built in performFiltering.
            @Suppress("UNCHECKED_CAST")
            val filtered =
                filterResults.values as MutableList<Persistable?>?

            if (filtered != null) {
                // Both callbacks are told whether the result is empty before the list is swapped.
                if (listener != null) {
                    listener!!.onEmptyStateChanged(filtered.isEmpty())
                }
                listCallback?.onEmptyStateChanged(filtered.isEmpty())

                // items now refers to the filtered copy, or to allItems itself after an empty
                // query.
                items = filtered

                // Rebinds all cards against the new list and count.
                this@CanvasListAdapter.notifyDataSetChanged()
            }
        }
    }

    //Canvas, Project Cards
    inner class CanvasViewHolder(@JvmField val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Holder for type 1 rows, created with the binding built in onCreateViewHolder.
     */
    inner class ProjectViewHolder(@JvmField val binding: CardContainerBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    companion object {
        /**
         * Uses the first sync record whose uuid matches. Without a record or status, an active
         * network means SYNCING and no network means WARNING. The status then maps to a project or
         * workspace drawable. Statuses not listed fall back to ic_workspace_syncing in both sets.
         * For example, no records, no network and a project give ic_project_warning.
         */
        @JvmStatic
        fun getStatusIcon(syncRecords: List<CanvasSyncRecord>?, uuid: String?, context: Context, isProject: Boolean): Int {
            var icon = 0
            val status: CanvasSyncStatusType
            val record: CanvasSyncRecord?

            if (syncRecords != null) {
                /**
                 * All matching records are collected, but only the first is used, so later
                 * duplicates have no effect.
                 */
                val matches = ArrayList<CanvasSyncRecord>()
                for (input in syncRecords) {
                    if (input.uuid == uuid) {
                        matches.add(input)
                    }
                }
                record = matches.firstOrNull()
            } else {
                record = null
            }

            // A null syncRecords list is handled like a missing record.
            val recordStatus = record?.syncStatus
            if (recordStatus != null) {
                status = recordStatus
            } else if (AndroidUtils.hasActiveNetwork(context)) {
                status = CanvasSyncStatusType.SYNCING
            } else {
                status = CanvasSyncStatusType.WARNING
            }

            // Project icons cover ERROR, SYNCED, SYNCING, WARNING and LOCKED.
            if (isProject) {
                when (status) {
                    CanvasSyncStatusType.ERROR -> icon =
                        R.drawable.ic_project_error

                    CanvasSyncStatusType.SYNCED -> icon =
                        R.drawable.ic_project_synched

                    CanvasSyncStatusType.SYNCING -> icon =
                        R.drawable.ic_project_synching

                    CanvasSyncStatusType.WARNING -> icon =
                        R.drawable.ic_project_warning

                    CanvasSyncStatusType.LOCKED -> icon =
                        R.drawable.ic_project_locked

                    else -> icon =
                        R.drawable.ic_workspace_syncing
                }
            } else {
                // Workspace icons: SYNCING has no case of its own here and reaches the syncing
                // drawable through else.
                when (status) {
                    CanvasSyncStatusType.ERROR -> icon =
                        R.drawable.ic_workspace_error

                    CanvasSyncStatusType.SYNCED -> icon =
                        R.drawable.ic_workspace_synced

                    CanvasSyncStatusType.WARNING -> icon =
                        R.drawable.ic_workspace_warning

                    CanvasSyncStatusType.LOCKED -> icon =
                        R.drawable.ic_workspace_locked

                    else ->                         //case SYNCING:
                        icon =
                            R.drawable.ic_workspace_syncing
                }
            }
            return icon
        }

        @JvmStatic
        fun canExport(item: Persistable, isProject: Boolean): Boolean {
            // Export needs an exportable item that is also non-empty: a project with workspaces,
            // or a canvas holding sketches, photo markups or notes.
            return if (isProject) {
                // canvasReferencesIds is read as stored; this method does not call
                // addCanvasReferences first, as the bind path does.
                PersistenceCheck.isRestricted(item) && item is ProjectModel && item.canvasReferencesIds.isNotEmpty()
            } else {
                // totalReferenceCount must be above zero, so a canvas with zero references is not
                // exportable.
                PersistenceCheck.isRestricted(item) && item is CanvasModel && item.totalReferenceCount > 0
            }
        }
    }
}
