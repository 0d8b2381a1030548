/*
 * Runs the photo markup screen: it binds the layout by hand, loads the markup model for the
 * picture id in the intent, fits the draft image between the toolbars once layout settles, and
 * lets the user draw lines, rectangles, angles and text notes over it. Selecting a shape calls
 * updateShapeDetails, which fills the bottom drawer with the shape's measurement and its actions.
 * Typed, picked, dragged or device values all end in applyMeasurement, which converts them and
 * attaches them to the selected shape through SolneZaViewModel. The measurement list follows the
 * active tool's type. Leaving the screen commits any inline text edit, saves if needed, reports
 * counts to analytics and lets the view model navigate.
 */
package com.bosch.ptmt.cysano.ui.activity

import actions.ToolAction
import app.canvas.MeasurementListAdapter2 as MeasurementsAdapter
import listeners.SolneZaActivityBase as PhotoMarkupBaseActivity
import app.tracking.AnalyticsEvent as AnalyticsParameter
import analytics.AnalyticsTracker
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.icu.text.MeasureFormat
import android.icu.util.MeasureUnit
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.util.Pair
import android.view.DragEvent
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewbinding.ViewBindings
import com.bosch.ptmt.cysano.ui.ToolViewController as BleConnectionController
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel as BluetoothPickerConfig
import com.bosch.app.lib.widget.BoschButton
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.MMShape
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.bosch.ptmt.cysano.model.dataobject.photomarkup.SelectionType
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementElement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListFragmentInteractor
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView
import com.bosch.ptmt.cysano.ui.view.InfoBannerView
import com.bosch.ptmt.cysano.ui.view.LocaleAwareDecimalInputEditText
import com.bosch.ptmt.cysano.ui.view.MagnifierView
import com.bosch.ptmt.cysano.ui.view.MeasurementsListView
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView
import com.bosch.ptmt.cysano.ui.view.SolneZaInlineEditText
import com.bosch.ptmt.cysano.ui.view.SketchOrientationHandler
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons
import com.google.android.material.bottomsheet.BottomSheetBehavior
import commands.AddTextBoxCommand
import databinding.ActivityPhotoMarkupBinding
import com.bosch.ptmt.cysano.databinding.LayoutHorizonBluetoothConnectBinding as BleIconLayoutBinding
import databinding.FractionalValueInputLayoutBinding
import databinding.InputTextLengthLayoutBinding
import databinding.MeasurementListContainerBinding
import databinding.NumberPickerLayoutBinding
import databinding.PhotoBottomDrawerBinding
import databinding.PhotoMarkupMeasurementsToolbarBinding
import databinding.PhotoMarkupOptionsToolbarBinding
import databinding.ValueInputLayoutBinding
import util.io.CommonUtils as ErrorHandler
import java.io.File
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.Objects
import java.util.function.Predicate
import kotlin.math.max
import kotlin.math.min
import listeners.MMItemHandler as TitleChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import shapetools.AngleTool
import shapetools.LineTool
import shapetools.RectangleTool
import shapetools.TextBoxTool
import tools.ShapeTool
import com.bosch.ptmt.cysano.utils.BitmapUtils
import utils.BottomDrawer
import app.util.AndroidUtils as DeviceUtils
import app.util.ScreenUtils as DimensionUtils
import app.util.FileUtils
import com.bosch.ptmt.cysano.utils.KeyBoardUtils as KeyboardUtils
import app.util.IndicatorStyles as MarkupColors
import app.util.LineIcons as MarkupStrengths
import app.util.MeasureFormatter as MeasurementFormatter
import com.bosch.ptmt.cysano.utils.MessageEvent
import app.util.LocaleNumberParser as NumberUtils
import app.util.SimpleTextWatcher
import app.util.UndoManager as UndoRedoManager
import app.ui.actions.ClickDispatcher
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType

/**
 * Screen for marking up a photo with lines, rectangles, angles and text notes.
 */
class SolneZaActivity : PhotoMarkupBaseActivity(), MeasurementListFragmentInteractor, View.OnClickListener,
    SolneZaDrawView.SolneZaDrawViewListener, UndoRedoManager.ChangeListener, TextView.OnEditorActionListener,
    SolneZaInlineEditText.InlineEditHost, LocaleAwareDecimalInputEditText.OnNewTextEditedListener,
    TitleChangeListener {
    /**
     * this holds the bottom drawer layout
     */
    var drawerLayout: RelativeLayout? = null

    /**
     * the height of this screen in pixels
     */
    var screenHeight = 0

    /**
     * the width of this screen in pixels
     */
    var screenWidth = 0

    /**
     * The measurement last picked from the measurement list; applyMeasurement falls back to it.
     */
    @JvmField var selectedMeasurement: MTMeasurement? = null

    /** The app-wide measurement manager; null until the application has created it. */
    private val measurementManager: IMeasurementManager?
        get() = (application as? Measr)?.measurementManager

    /** Last list shown by refreshMeasurementList. */
    private var measurements: List<MTMeasurement> = emptyList()

    /**
     * our picture id to load for this picture markup
     */
    var pictureId: String? = null

    /**
     * our canvas id to load for this picture markup
     */
    @JvmField
    var canvasId: String? = null

    /**
     * our project id to load for this picture markup
     */
    @JvmField
    var projectUuid: String? = null

    /**
     * our sketch id to load for this picture markup
     */
    var sketchId: String? = null

    /**
     * Flag to determine if picturemarkup is attached to sketch or not.
     */
    var isAttachedToCanvas: Boolean = false

    /**
     * Flag to determine if the picture markup is a new one.
     */
    var isNewSolneZa: Boolean = false

    /**
     * Whether the measurement input of the selected shape is being edited
     */
    @JvmField
    var isInputEditing = false

    /**
     * custom bottom drawer for editing settings
     */
    var bottomDrawer: BottomDrawer? = null

    /**
     * Undo/Redo manager
     */
    @JvmField
    var undoRedoManager: UndoRedoManager? = null

    /**
     * Viewmodel for the SolneZaViewModel
     */
    @JvmField
    var viewModel: SolneZaViewModel? = null

    /**
     * Our last measurement value (number)
     */
    @JvmField
    var lastMeasurementValue = 0.0

    /**
     * our main photo markup model
     */
    @JvmField
    var solneZa: MMSolneZa? = null

    /**
     * our main measurement list
     */
    var measurementList: MeasurementsListView? = null

    /**
     * measurement list view shown on phones in landscape
     */
    var measurementListTwo: MeasurementsListView? = null

    /**
     * the measurement adapter for the listview for results
     */
    var measurementAdapter: MeasurementsAdapter? = null

    /**
     * Our active shape type
     */
    @JvmField
    var activeShapeType: String? = "Select"

    /**
     * our active edit tool
     */
    @JvmField
    var activeTool: ToolAction? = null

    /**
     * our current measurement, can be null
     */
    var currentMeasurement: MTMeasurement? = null

    /**
     * Measurement text
     */
    var currentMeasurementText: String? = null

    /**
     * holds the measurement list
     */
    var mtMeasurements: List<MTMeasurement> = ArrayList()

    /**
     * Holds text box which is being edited.
     */
    @JvmField
    var inlineEditText: SolneZaInlineEditText? = null

    /**
     * Holds bindings for the activity layout.
     */
    @JvmField
    var binding: ActivityPhotoMarkupBinding? = null

    /**
     * our current measurement result type
     */
    @JvmField
    var measurementResultType = 1

    /**
     * our drag listener
     */
    val dragListener = View.OnDragListener { _, event ->
        if (event.action == DragEvent.ACTION_DROP) {
            // A drop applies lastMeasurementValue, which onMeasurementItemDragged or
            // onMeasurementItemSelected stored from the list item, so the drop uses whatever
            // measurement was picked up last.
            val dropBaseUnit = AbstractBaseActivity.getBaseUnit()
            // With a line selected and a non-fraction base unit, the stored value is divided by
            // the meters in one base unit, which turns it into base units before applyMeasurement
            // converts it back. For example, if one unit is 0.01 m, 2.5 becomes 250. Rectangles,
            // angles and fraction units pass the value through unchanged.
            val dropValue = if (binding!!.pictureDrawView.selectedWallLine != null && !dropBaseUnit.isFraction) {
                lastMeasurementValue / dropBaseUnit.toMeter(1.0, 1)
            } else {
                lastMeasurementValue
            }
            // Passing false makes applyMeasurement keep selectedMeasurement as the source
            // measurement instead of replacing it with the shape's own measurement.
            applyMeasurement(dropValue, false)
        }
        // Returning true for every event, not only the drop, keeps this listener receiving the
        // rest of the drag so that ACTION_DROP reaches it.
        true
    }

    /**
     * Persistence layer typed for MMSolneZa; saveMarkup only registers a save-failure observer on
     * it, which logs failures through ErrorHandler.
     */
    val persistenceLayer = GenericPersistenceLayer(MMSolneZa::class.java)

    /**
     * Holds the selected shape type.
     */
    @JvmField
    var shapeType = "None"

    /**
     * get local saved settings for app
     */
    @JvmField
    val localSettings: LocalSettings = LocalSettings.getInstance()

    /**
     * this creates our activity, binds the layout and sets up our listeners
     *
     * @param savedInstanceState The saved instance state (or null)
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is painted black before the base class sets up the screen.
        window.statusBarColor = getColor(R.color.black)
        super.onCreate(savedInstanceState)
        // The view model comes from ViewModelProvider and so outlives a rotation; its orientation
        // and lastViewHeight are what the global layout listener below compares against after the
        // screen is recreated.
        viewModel = ViewModelProvider(this).get(
            SolneZaViewModel::class.java
        )
        // Each navigation command posted by the view model runs on this screen (the markup result
        // sets the result for the workspace and closes the screen).
        viewModel!!.navigationLiveData.observe(this) { command -> command.execute(this) }
        // The extras are required: a launch without them fails here with a NullPointerException.
        // pictureId and canvasId are later passed non-null to openMarkup, so callers must supply
        // both.
        val extras = intent.extras!!
        pictureId = extras.getString("KEY_PICTURE_ID")
        canvasId = extras.getString("KEY_CANVAS_ID")
        projectUuid = extras.getString("project_uuid")
        sketchId = extras.getString("SKETCH_ID")
        isAttachedToCanvas = extras.getBoolean("IS_ATTACHED_TO_CANVAS")
        // Defaults to false when absent; the value is handed on unchanged to openMarkup when
        // leaving.
        isNewSolneZa = extras.getBoolean("IS_NEW_SOLNEZA", false)
        // getScreenSize fills the Point; y and x become screenHeight and screenWidth, which
        // updateShapeDetails divides by three to size the bottom drawer.
        val point = Point()
        DeviceUtils.getScreenSize(
            this,
            point
        )
        screenHeight = point.y
        screenWidth = point.x

        // Bind the layout, failing on the first required view that is missing
        val view = layoutInflater.inflate(R.layout.activity_photo_markup, null, false)
        // Builds the exception thrown when a required child is missing; the message names the
        // resource id, so a broken layout fails at once with a readable cause instead of a later
        // null access.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        // Looked up only to prove the view exists; the result is not kept.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container_input_measurement_list)
            ?: throw missingView(view, R.id.container_input_measurement_list)
        val fractionalInputView = ViewBindings.findChildViewById<View>(view, R.id.fractionalValueInputLayout)
            ?: throw missingView(view, R.id.fractionalValueInputLayout)
        val fractionalInputBinding = FractionalValueInputLayoutBinding.bind(fractionalInputView)
        val infoBannerView = ViewBindings.findChildViewById<InfoBannerView>(view, R.id.info_banner_view)
            ?: throw missingView(view, R.id.info_banner_view)
        val inputTextLengthView = ViewBindings.findChildViewById<View>(view, R.id.input_text_length_layout)
            ?: throw missingView(view, R.id.input_text_length_layout)
        // The same TextView serves as both the root and the inputTextLength field of its binding,
        // since the layout consists of that single view.
        val inputTextLength = inputTextLengthView as TextView
        val inputTextLengthBinding = InputTextLengthLayoutBinding(inputTextLength, inputTextLength)
        val layoutRotateViews = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_rotate_views)
            ?: throw missingView(view, R.id.layout_rotate_views)
        val numberPickerView = ViewBindings.findChildViewById<View>(view, R.id.lyt_number_picker)
            ?: throw missingView(view, R.id.lyt_number_picker)
        val numberPickerBinding = NumberPickerLayoutBinding.bind(numberPickerView)
        val undoRedoButtons = ViewBindings.findChildViewById<UndoRedoButtons>(view, R.id.lyt_undo_redo)
            ?: throw missingView(view, R.id.lyt_undo_redo)
        // MagnifierView is only checked for presence here.
        ViewBindings.findChildViewById<MagnifierView>(view, R.id.magnifier_view)
            ?: throw missingView(view, R.id.magnifier_view)
        val navigationBar = ViewBindings.findChildViewById<MeonNavigationBar>(view, R.id.meon_navigation_bar)
            ?: throw missingView(view, R.id.meon_navigation_bar)
        val drawerView = ViewBindings.findChildViewById<View>(view, R.id.photoBottomDrawerLayout)
            ?: throw missingView(view, R.id.photoBottomDrawerLayout)
        // Children of the bottom drawer are searched under drawerView rather than under the root,
        // so these ids resolve inside the drawer layout.
        val backButton = ViewBindings.findChildViewById<ImageView>(drawerView, R.id.back_button)
            ?: throw missingView(drawerView, R.id.back_button)
        val colorOrWidthInputView =
            ViewBindings.findChildViewById<HorizontalItemsView>(drawerView, R.id.color_or_width_input_view)
                ?: throw missingView(drawerView, R.id.color_or_width_input_view)
        val colorOrWidthLayout = ViewBindings.findChildViewById<ConstraintLayout>(drawerView, R.id.color_or_width_layout)
            ?: throw missingView(drawerView, R.id.color_or_width_layout)
        val colorOrWidthTitle = ViewBindings.findChildViewById<BoschLabel>(drawerView, R.id.color_or_width_title)
            ?: throw missingView(drawerView, R.id.color_or_width_title)
        ViewBindings.findChildViewById<LinearLayout>(drawerView, R.id.dragView)
            ?: throw missingView(drawerView, R.id.dragView)
        val measureLayout = ViewBindings.findChildViewById<RelativeLayout>(drawerView, R.id.measure_layout)
            ?: throw missingView(drawerView, R.id.measure_layout)
        val shapeEditor = ViewBindings.findChildViewById<HorizontalItemsView>(drawerView, R.id.shape_editor)
            ?: throw missingView(drawerView, R.id.shape_editor)
        ViewBindings.findChildViewById<View>(drawerView, R.id.shape_option_separator)
            ?: throw missingView(drawerView, R.id.shape_option_separator)
        val shapeOptionTitle = ViewBindings.findChildViewById<BoschLabel>(drawerView, R.id.shape_option_title)
            ?: throw missingView(drawerView, R.id.shape_option_title)
        val shapeOptionsInput = ViewBindings.findChildViewById<BoschButton>(drawerView, R.id.shape_options_input)
            ?: throw missingView(drawerView, R.id.shape_options_input)
        // The drawer binding is built from the views found above; the root must be a
        // RelativeLayout or the cast throws ClassCastException.
        val drawerBinding = PhotoBottomDrawerBinding(
            drawerView as RelativeLayout, backButton, colorOrWidthInputView, colorOrWidthLayout,
            colorOrWidthTitle, measureLayout, shapeEditor, shapeOptionTitle, shapeOptionsInput
        )
        val measurementsToolbarView =
            ViewBindings.findChildViewById<View>(view, R.id.photo_markup_measurements_toolbar)
                ?: throw missingView(view, R.id.photo_markup_measurements_toolbar)
        // The BLE icon layout is looked up inside the measurements toolbar and bound as its own
        // binding; the connection controller created later receives it.
        val bleIconView = ViewBindings.findChildViewById<View>(measurementsToolbarView, R.id.ble_icon_lyt)
            ?: throw missingView(measurementsToolbarView, R.id.ble_icon_lyt)
        val bleIconBinding = BleIconLayoutBinding.bind(bleIconView)
        // The measurement list container is optional: when the layout has none, nothing is bound,
        // and a bound result is not kept either way.
        val measurementListContainer =
            ViewBindings.findChildViewById<View>(measurementsToolbarView, R.id.measurement_list_container)
        if (measurementListContainer != null) {
            MeasurementListContainerBinding.bind(measurementListContainer)
        }
        // Also optional; measurementListTwo is fetched separately with findViewById later and may
        // be null.
        ViewBindings.findChildViewById<MeasurementsListView>(measurementsToolbarView, R.id.measurement_list_two)
        val measurementsToolbarBinding =
            PhotoMarkupMeasurementsToolbarBinding(measurementsToolbarView as ConstraintLayout, bleIconBinding)
        val optionsToolbarView = ViewBindings.findChildViewById<View>(view, R.id.photo_markup_options_toolbar)
            ?: throw missingView(view, R.id.photo_markup_options_toolbar)
        val angleTab = ViewBindings.findChildViewById<BoschLabel>(optionsToolbarView, R.id.angle)
            ?: throw missingView(optionsToolbarView, R.id.angle)
        val lineTab = ViewBindings.findChildViewById<BoschLabel>(optionsToolbarView, R.id.line)
            ?: throw missingView(optionsToolbarView, R.id.line)
        val rectangleTab = ViewBindings.findChildViewById<BoschLabel>(optionsToolbarView, R.id.rectangle)
            ?: throw missingView(optionsToolbarView, R.id.rectangle)
        val rotateImageTab = ViewBindings.findChildViewById<BoschLabel>(optionsToolbarView, R.id.rotate_image)
            ?: throw missingView(optionsToolbarView, R.id.rotate_image)
        val textNoteTab = ViewBindings.findChildViewById<BoschLabel>(optionsToolbarView, R.id.text_note)
            ?: throw missingView(optionsToolbarView, R.id.text_note)
        val optionsToolbarBinding = PhotoMarkupOptionsToolbarBinding(
            optionsToolbarView as LinearLayout, angleTab, lineTab, rectangleTab, rotateImageTab, textNoteTab
        )
        // The inflated root must be a CoordinatorLayout; it is passed twice to the activity
        // binding constructor below.
        val rootLayout = view as CoordinatorLayout
        val pictureDrawView = ViewBindings.findChildViewById<SolneZaDrawView>(view, R.id.picture_draw_view)
            ?: throw missingView(view, R.id.picture_draw_view)
        val pictureImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.picture_image_view)
            ?: throw missingView(view, R.id.picture_image_view)
        val pictureInterface = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.pictureInterface)
            ?: throw missingView(view, R.id.pictureInterface)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.relativeLayout)
            ?: throw missingView(view, R.id.relativeLayout)
        val valueInputView = ViewBindings.findChildViewById<View>(view, R.id.valueInputLayout)
            ?: throw missingView(view, R.id.valueInputLayout)
        val valueInputBinding = ValueInputLayoutBinding.bind(valueInputView)
        // Optional lookup whose result is not used.
        ViewBindings.findChildViewById<SketchOrientationHandler>(view, R.id.view_sketchOrientationHandler)
        // The activity binding is assembled from all views found above; every later access goes
        // through binding!!, so this must precede any other use of binding.
        binding = ActivityPhotoMarkupBinding(
            rootLayout, fractionalInputBinding, infoBannerView, inputTextLengthBinding, layoutRotateViews,
            numberPickerBinding, undoRedoButtons, navigationBar, drawerBinding, measurementsToolbarBinding,
            optionsToolbarBinding, rootLayout, pictureDrawView, pictureImageView, pictureInterface,
            valueInputBinding
        )
        // The hand-built root is installed as the content view, so findViewById below searches
        // this hierarchy.
        setContentView(rootLayout)

        // Remember the orientation the markup was first laid out in
        if (viewModel!!.orientation == -1) {
            // The view model starts with orientation -1; only the first creation stores the
            // current orientation, so after a rotation the saved value differs and the layout
            // listener can detect the change.
            viewModel!!.orientation = resources.configuration.orientation
        }

        // Initialize the main measurement list
        measurementList = findViewById(R.id.measurement_list)

        // Initialize the measurement list for phones in landscape
        measurementListTwo = findViewById(R.id.measurement_list_two)

        // Enable clickable tap and register as draw view listener
        binding!!.pictureDrawView.setPlanClickable(true)
        val drawView = binding!!.pictureDrawView
        // The guard keeps this screen from being added twice to the draw view's listeners, which
        // would deliver each callback twice; unregisterListeners removes it in onDestroy.
        if (!drawView.listeners.contains(this)) {
            drawView.listeners.add(this)
        }

        // Set undo/redo manager to the undo/redo buttons
        binding!!.lytUndoRedo.setup(undoRedoManager!!, true, { onChanged() }, { onChanged() })

        // Set BLE button visible and initialize the BLE connection controller
        binding!!.solneZaMeasurementsToolbar.bleIconLyt.flBluetoothConnect.visibility = View.VISIBLE
        // The BLE button's clicks go to onClick under R.id.fl_bluetooth_connect.
        binding!!.solneZaMeasurementsToolbar.bleIconLyt.flBluetoothConnect.setOnClickListener(this)
        // The controller is built before onStart runs, because onStart and onStop call
        // toolViewController!!.
        toolViewController = BleConnectionController(
            this, binding!!.solneZaMeasurementsToolbar.bleIconLyt, btDeviceMgr, binding!!.infoBannerView
        )

        // Set the tool tabs listener
        val tabs = binding!!.solneZaOptionsToolbar
        // All five tabs share onClick; the three drawing tools and the text note switch tools,
        // while rotate_image falls into the same branch as img_done.
        tabs.line.setOnClickListener(this)
        tabs.rectangle.setOnClickListener(this)
        tabs.angle.setOnClickListener(this)
        tabs.textNote.setOnClickListener(this)
        tabs.rotateImage.setOnClickListener(this)

        // Unselect the tool tabs
        highlightTabs(
            null,
            arrayOf(
                tabs.line,
                tabs.rectangle,
                tabs.angle,
                tabs.textNote,
                tabs.rotateImage
            )
        )

        // Get the photo markup model
        val solneZaModel = MMSolneZa.getSolneZaModel(pictureId)
        solneZa = solneZaModel
        // The model gets the screen's undo manager so shape edits made through the model can be
        // recorded for undo.
        solneZaModel?.setUndoManager(undoRedoManager)

        // Was this re-created?  If so, get the saved info
        if (savedInstanceState != null) {
            // On recreation the model is handed to the draw view at once, and the photo id and
            // active tool are restored from the keys onSaveInstanceState wrote.
            binding!!.pictureDrawView.setPictureModel(solneZa)
            solneZa!!.photoId = savedInstanceState.getInt("KEY_PHOTO_ID")
            activeShapeType = savedInstanceState.getString("KEY_ACTIVE_TOOL")
            // setActiveShapeType also updates the draw view's shape type and the tab highlight, so
            // the restored tool is visible before the picture loads.
            setActiveShapeType(activeShapeType!!)
        }
        // Registering here routes every undo-stack change to onChanged.
        undoRedoManager!!.addChangeListener(this)

        // Wait until the draw view has been laid out before loading the picture
        binding!!.root.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val activity = this@SolneZaActivity
                    val activityBinding = activity.binding!!
                    if (!activityBinding.pictureDrawView.isLaidOut) {
                        return
                    }
                    // Stop listening once the layout is stable for the current orientation
                    val orientation = activity.resources.configuration.orientation
                    val markupViewModel = activity.viewModel!!
                    // In the orientation recorded by the view model the listener stays registered
                    // until the draw view's height equals lastViewHeight, so further passes that
                    // still change the height refit the image. In any other orientation it is
                    // removed after this single pass.
                    if (orientation == markupViewModel.orientation) {
                        if (markupViewModel.lastViewHeight == activityBinding.pictureDrawView.height) {
                            activityBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    } else {
                        activityBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    // Everything below needs the model; with a null model only onChanged runs.
                    val markup = activity.solneZa
                    if (markup != null) {

                        // Set the main picture markup model
                        activityBinding.pictureDrawView.setPictureModel(markup)

                        // Does this photo markup have a draft version?
                        if (markup.hasDraftImage()) {
                            activityBinding.pictureImageView.visibility = View.VISIBLE
                            val draftImageFile = markup.draftImageFile
                            // The matrix starts as a copy of the current image matrix, and the
                            // MATRIX scale type makes the view draw with the matrix set below
                            // instead of its own fit.
                            val baseMat = Matrix(activityBinding.pictureImageView.imageMatrix)
                            activityBinding.pictureImageView.scaleType = ImageView.ScaleType.MATRIX

                            // Height of the navigation bar (if laid out) is the top inset
                            val toolbarHeight = if (activityBinding.meonNavigationBar.isLaidOut) {
                                activityBinding.meonNavigationBar.height
                            } else {
                                0
                            }
                            val optionsToolbar = activityBinding.solneZaOptionsToolbar.root
                            val measurementsToolbar = activityBinding.solneZaMeasurementsToolbar.root
                            val measurementsToolbarSize: Int
                            val optionsToolbarSize: Int
                            // On phones in landscape the two toolbars sit beside the image, so
                            // their widths count; on tablets and in portrait their heights count.
                            if (DeviceUtils.isLandscape(activity) && !DeviceUtils.isTablet(activity)) {
                                measurementsToolbarSize = measurementsToolbar.width
                                optionsToolbarSize = optionsToolbar.width
                            } else {
                                measurementsToolbarSize = measurementsToolbar.height
                                optionsToolbarSize = optionsToolbar.height
                            }
                            // Total space taken by both toolbars; the added zero does not change
                            // it.
                            val toolbarsSize = optionsToolbarSize + measurementsToolbarSize + 0
                            val imageWidth = activityBinding.pictureImageView.width
                            val imageHeight = activityBinding.pictureImageView.height
                            val isLandscape = DeviceUtils.isLandscape(activity)
                            val isTablet = DeviceUtils.isTablet(activity)
                            // A 10 dp margin is added to both insets.
                            val inset = DimensionUtils.dpToPx(10f)
                            val topInset = toolbarHeight + inset
                            val toolbarsInset = toolbarsSize + inset
                            val availableRect: RectF
                            // Example in portrait: image view 1080×1920, navigation bar 150,
                            // toolbars 200 and 250, margin 30. topInset is 180 and toolbarsInset
                            // 480, so the rectangle is 1080 wide and 1920−660=1260 tall, shifted
                            // down by 180. On phones in landscape the width loses topInset and the
                            // height loses toolbarsInset, with no shift.
                            if (isLandscape && !isTablet) {
                                availableRect = RectF(
                                    0f,
                                    0f,
                                    (imageWidth - topInset).toFloat(),
                                    (imageHeight - toolbarsInset).toFloat()
                                )
                            } else {
                                availableRect = RectF(
                                    0f,
                                    0f,
                                    imageWidth.toFloat(),
                                    (imageHeight - (toolbarsInset + topInset)).toFloat()
                                )
                                availableRect.offset(0f, topInset.toFloat())
                            }
                            // The draft file is decoded with the available rectangle's width and
                            // height as the requested size.
                            val draftBitmap = BitmapUtils.decodeLargeBitmap(
                                draftImageFile, availableRect.width().toInt(),
                                availableRect.height().toInt()
                            )
                            // A failed or empty decode leaves the image view without a new bitmap,
                            // but the zoom, shape limit and tool steps below still run.
                            if (draftBitmap != null && draftBitmap.width > 0 && draftBitmap.height > 0) {

                                // Set the raw image
                                activityBinding.pictureImageView.setImageBitmap(draftBitmap)

                                // Fit the bitmap into the available rectangle
                                baseMat.setRectToRect(
                                    RectF(
                                        0f,
                                        0f,
                                        draftBitmap.width.toFloat(),
                                        draftBitmap.height.toFloat()
                                    ),
                                    availableRect,
                                    Matrix.ScaleToFit.CENTER
                                )
                                activityBinding.pictureImageView.imageMatrix = baseMat

                                // Set the last view height
                                val heightViewModel = activity.viewModel!!
                                // lastViewHeight is written only once, from the first successful
                                // fit; the layout listener above stops listening when the draw
                                // view's height matches it.
                                if (heightViewModel.lastViewHeight == 0) {
                                    heightViewModel.lastViewHeight = activityBinding.pictureImageView.height
                                }
                            }
                            // The saved zoom scale is reapplied with zero translation to both the
                            // draw view and the image view so the two stay aligned.
                            val zoomScale = markup.zoomScale

                            // Re-position and zoom our image
                            if (activity.solneZa != null) {
                                activityBinding.pictureDrawView.setTranslation(zoomScale, 0f, 0f)
                                applyZoomTransform(
                                    zoomScale, 0f, 0f, activityBinding.pictureDrawView,
                                    activityBinding.pictureImageView
                                )
                            }
                            val matrixValues = FloatArray(9)
                            activityBinding.pictureImageView.imageMatrix.getValues(matrixValues)

                            // Limit shapes to the area covered by the displayed image
                            val imageView: ImageView? = activityBinding.pictureImageView
                            // The shape limit rectangle is the displayed image's bounds in view
                            // coordinates, so shapes cannot be drawn beyond the picture. With
                            // scale 0.27, translation (0, 405) and a 4000×3000 drawable it is
                            // 1080×810 starting at y=405.
                            if (imageView != null && imageView.drawable != null) {
                                val values = FloatArray(9)
                                imageView.imageMatrix.getValues(values)
                                val scaleX = values[0]
                                val scaleY = values[4]
                                val translateX = values[2]
                                val translateY = values[5]
                                val drawable = imageView.drawable
                                val intrinsicWidth = drawable.intrinsicWidth
                                val intrinsicHeight = drawable.intrinsicHeight
                                val scaledWidth = Math.round(intrinsicWidth * scaleX).toFloat()
                                val scaledHeight = Math.round(intrinsicHeight * scaleY).toFloat()
                                val shapeLimitRect = RectF(0f, 0f, scaledWidth, scaledHeight)
                                shapeLimitRect.offset(translateX, translateY)
                                markup.shapeLimitRect = shapeLimitRect
                            }

                            // Ratio between the original image and the shape limit rectangle
                            val draftFile: File = markup.draftImageFile
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(draftFile.absolutePath, options)
                            val scaleMatrix = Matrix()
                            val imageRect = RectF(0f, 0f, options.outWidth.toFloat(), options.outHeight.toFloat())
                            val limitRect = RectF(markup.shapeLimitRect)
                            val scaleValues = FloatArray(9)
                            scaleMatrix.setRectToRect(imageRect, limitRect, Matrix.ScaleToFit.CENTER)
                            scaleMatrix.getValues(scaleValues)
                            val pair = Pair.create(scaleValues[Matrix.MSCALE_X], scaleValues[Matrix.MSCALE_Y])
                            markup.scaledRatio = pair
                            // The model passes itself to addShapeObjects once the limit and ratio
                            // it may use are set.
                            markup.addShapeObjects(markup)

                            // Restore the tool, or start with the line tool on an empty markup
                            val toolName = if (markup.hasAnyReference()) {
                                activity.activeShapeType ?: "Select"
                            } else {
                                "Line"
                            }
                            // Select is a LineTool named "Select"; an unknown name yields null and
                            // leaves the active tool and highlight unchanged.
                            val tool = when (toolName) {
                                "Select" -> createTool(LineTool(), "Select")
                                "Rectangle" -> createTool(RectangleTool(), "Rectangle")
                                "Line" -> createTool(LineTool(), "Line")
                                "Angle" -> createTool(AngleTool(), "Angle")
                                "TextBox" -> createTool(TextBoxTool(), "TextBox")
                                else -> null
                            }
                            if (tool != null) {
                                activity.activeTool = tool
                                activity.activeShapeType = toolName
                                activity.updateToolHighlight(toolName)
                                activity.setActiveShapeType(activity.activeShapeType!!)
                            }
                        } else {
                            Toast.makeText(
                                activity.applicationContext,
                                activity.getString(R.string.error_picture_import),
                                Toast.LENGTH_SHORT
                            ).show()
                            activityBinding.pictureImageView.visibility = View.GONE

                            // Clear image view
                            activityBinding.pictureImageView.setImageResource(0)
                        }
                        // The markup is flagged modified on every pass that has a model, whether
                        // or not the picture loaded.
                        markup.isModified = true
                        activityBinding.pictureDrawView.invalidate()
                    }
                    // Runs on every pass so the undo/redo buttons follow the model once it is
                    // attached.
                    activity.onChanged()
                }
            })

        // Set the main content drag listener
        binding!!.pictureInterface.setOnDragListener(dragListener)

        initializeUnitDisplayElements(binding!!.root)

        setupInputFields()

        // Bind soft input done action for textual input
        measurementEditText.setOnEditorActionListener(this)
        feetEditText.setOnEditorActionListener(this)
        inchEditText.setOnEditorActionListener(this)
        fractionEditText.setOnEditorActionListener(this)

        // These clicks reach onClick; input3 opens the number picker and input1 and input2 close
        // it.
        binding!!.valueInputLayout.unitLabel.setOnClickListener(this)
        binding!!.fractionalValueInputLayout.input1.setOnClickListener(this)
        binding!!.fractionalValueInputLayout.input2.setOnClickListener(this)
        binding!!.fractionalValueInputLayout.input3.setOnClickListener(this)

        // Bind numeric input actions
        imgBackward.setOnClickListener(this)
        txtDone.setOnClickListener(this)
        imgForward.setOnClickListener(this)
        (findViewById<View>(R.id.img_done)).setOnClickListener(this)
        (findViewById<View>(R.id.img_ok)).setOnClickListener(this)
        onChanged()
        (findViewById<View>(R.id.img_done)).setOnClickListener(this)

        // Mode 0 closes both the single value input and the feet/inch/fraction input at start.
        setMeasurementInputMode(0)

        // Set up navigation bar listeners
        binding!!.meonNavigationBar.setOnStartButtonClickListener { onBackPressed() }
        // A null name shows an empty title; solneZa must be non-null by this point.
        binding!!.meonNavigationBar.setTitleText(solneZa!!.name.orEmpty())
        // The custom button opens the markup's options through ClickDispatcher.
        binding!!.meonNavigationBar.setOnCustomButtonClickListener { doSaveAsDialog() }

        // Set up BLE UI
        binding!!.solneZaMeasurementsToolbar.bleIconLyt.bluetoothIconBackground.background =
            getDrawable(R.drawable.blutooth_circular_background_black)
        binding!!.solneZaMeasurementsToolbar.root.setBackgroundResource(R.color.black)

        // Set up color and strength actions
        setupColorStrengthActions()
    }

    /**
     * Commits the typed measurement
     *
     * @param setMeasurementForSelected if true then the measurement of the selected shape is replaced
     */
    fun commitTypedMeasurement(setMeasurementForSelected: Boolean) {
        // The fraction path runs only for fraction units while the drawer shows a line; rectangles
        // and angles in fraction units read the single measurementEditText instead.
        val isFraction = AbstractBaseActivity.getBaseUnit().isFraction
        val settings = localSettings
        if (isFraction && shapeType == "Line") { // Grab values from the fraction inputs
            val drawnShapeType = binding!!.pictureDrawView.shapeType
            val feetValue: Double
            if (feetEditText.text != null && !feetEditText.text.toString().isEmpty()) {
                val feetInputText = feetEditText.text.toString().trim()
                val updatedFeet = feetInputText.split("\u2032")
                feetValue = NumberUtils.parseDecimal(
                    settings.decimalPlaces,
                    updatedFeet[0]
                )
            } else {
                feetValue = 0.0
            }
            val inchesValue: Double
            if (inchEditText.text != null && !inchEditText.text.toString().isEmpty()) {
                val inches = inchEditText.text.toString().trim()
                val updatedInches = inches.split("\u2033")
                inchesValue = NumberUtils.parseDecimal(
                    settings.decimalPlaces,
                    updatedInches[0]
                )
            } else {
                inchesValue = 0.0
            }

            // Get and parse the input fraction
            var fractionValue = 0.0
            if (fractionEditText.text != null && !fractionEditText.text.toString().isEmpty()) {
                // "3/8" splits into ["3","8"]; trailing empty parts are dropped, so "3/" becomes
                // ["3"] and counts as no fraction.
                val integralDenoms =
                    fractionEditText.text.toString().trim().split("/").dropLastWhile { it.isEmpty() }
                if (integralDenoms.size != 1) {
                    // A zero denominator gives 0 instead of dividing by zero; a part equal to the
                    // blank_dash string also gives 0.
                    if (NumberUtils.parseDecimal(settings.decimalPlaces, integralDenoms[1]) != 0.0) {
                        if (integralDenoms.contains(getString(R.string.blank_dash))) {
                            fractionValue = 0.0
                        } else {

                            // Convert fractional parts to decimal
                            val numerator = NumberUtils.parseDecimal(
                                settings.decimalPlaces,
                                integralDenoms[0]
                            )
                            // For "3/8" the fraction is 3/8=0.375.
                            fractionValue = numerator / NumberUtils.parseDecimal(
                                settings.decimalPlaces,
                                integralDenoms[1]
                            )
                        }
                    } else { // Invalid fraction
                        fractionValue = 0.0
                    }
                } else { // No fraction
                    fractionValue = 0.0
                }
            }
            val baseUnit: BaseUnit
            val value: Double
            // With feet present the result is in feet: 5, 6 and 3/8 give 0.375/12+6/12+5=5.53125
            // ft. Without feet it is in inches, 6+0.375=6.375 in; the feet term there is always
            // zero.
            if (feetValue != 0.0) { // use the feet value, add the inches and the fraction converted to feet
                baseUnit = BaseUnit.ft
                value = fractionValue / 12.0 + (inchesValue / 12.0 + feetValue)
            } else { // use inches value, add fraction
                baseUnit = BaseUnit.`in`
                value = feetValue * 12.0 + inchesValue + fractionValue
            }
            val meters: Double
            // The dimension passed to toMeter follows the draw view's shape type: 3 for a
            // rectangle holding a volume, 2 for other rectangles, 1 for everything else.
            if (drawnShapeType == "Rectangle") {
                val selectedRect = binding!!.pictureDrawView.selectedWallRect
                meters = if (selectedRect != null
                    && binding!!.pictureDrawView.selectedWallRect!!.measurementType == MTMeasurementMode.volume
                ) {
                    baseUnit.toMeter(value, 3)
                } else {
                    baseUnit.toMeter(value, 2)
                }
            } else {
                meters = baseUnit.toMeter(value, 1)
            }

            // If we have a valid and positive value, apply the measurement otherwise reset to nothing
            if (meters > 0.0) {
                applyMeasurement(meters, setMeasurementForSelected)
            } else {
                clearSelectedMeasurement()
                binding!!.pictureDrawView.refreshShapes()
                binding!!.pictureDrawView.invalidate()
            }
        } else if (measurementEditText.text != null && measurementEditText.text.length > 0) {
            try {
                val format = NumberFormat.getInstance(Locale.getDefault())
                format.maximumFractionDigits = settings.decimalPlaces
                val input = measurementEditText.text.toString()
                val measurement = format.parse(input)
                if (measurement != null) {
                    applyMeasurement(measurement.toDouble(), setMeasurementForSelected)
                }
            } catch (error: NumberFormatException) {
            } catch (e: ParseException) {
            }
        } else {
            // An empty input clears the selected shape's measurement instead of applying one.
            clearSelectedMeasurement()
            binding!!.pictureDrawView.refreshShapes()
            binding!!.pictureDrawView.invalidate()
        }
    }

    /**
     * Adds a measurement to the list when no shape is selected
     * @param defaultVal double value for the measurement
     * @param mode Measurement type
     */
    fun applyMeasurementToSelection(
        defaultVal: Double,
        mode: MTMeasurementMode
    ) {
        // With any line, rectangle or angle selected, nothing is added; a device result becomes a
        // list entry only when no measurable shape is selected.
        if (binding!!.pictureDrawView.selectedWallLine != null ||
            binding!!.pictureDrawView.selectedWallRect != null || binding!!.pictureDrawView.selectedAngleModel != null
        ) {
            return
        }
        // addMeasurement skips a result that already heads the manager's list, so the refresh
        // below may show an unchanged list.
        addMeasurement(
            defaultVal,
            mode
        )
        // Update the UI
        refreshMeasurementList()
    }

    /**
     * Reads the selected shape, fills in its measurement text and shows the bottom drawer for it.
     */
    fun updateShapeDetails() {
        // The selection is checked in the order line, rectangle, angle, text box; the first
        // non-null one sets shapeType, currentMeasurement and the drawer text.
        val selectedLine = binding!!.pictureDrawView.selectedWallLine
        val selectedRectangle = binding!!.pictureDrawView.selectedWallRect
        val selectedAngle = binding!!.pictureDrawView.selectedAngleModel
        val selectedTextBox = binding!!.pictureDrawView.selectedTextBox
        val settings = localSettings
        val shape: MMShape?
        val measurementText: String?
        if (selectedLine != null) {
            shapeType = "Line"
            currentMeasurement = selectedLine.getMTMeasurementLength()
            // An unmeasured line shows "-" and the unit name; a measured one is formatted from
            // measuredLength, with the fourth flag true only for units other than ftfractin and
            // fractin.
            measurementText =
                if (selectedLine.getMTMeasurementLength() == null) String.format(
                    "%s %s",
                    "-", if (MeasurementFormatter.hasShortFormat(
                            settings.baseUnit
                        )
                    ) MeasurementFormatter.lengthUnitName(
                        settings.baseUnit
                    ) else settings.baseUnit.getShortName(null)
                ) else MeasurementFormatter.formatValue(
                    selectedLine.measuredLength,
                    settings.decimalPlaces,
                    settings.baseUnit,
                    settings.baseUnit != BaseUnit.ftfractin && settings.baseUnit != BaseUnit.fractin,
                    true
                )
            updateMeasurementListForType(MeasurementUtils.TYPE_LENGTH)
            shape = selectedLine
        } else if (selectedRectangle != null) {
            shapeType = "Rectangle"
            // A rectangle holding a volume reports the volume; otherwise its area.
            currentMeasurement =
                if (selectedRectangle.getMTMeasurementVolume() == null) selectedRectangle.getMTMeasurementArea() else selectedRectangle.getMTMeasurementVolume()
            measurementText =
                formatRectangleMeasurement(selectedRectangle, true)
            updateMeasurementListForType(MeasurementUtils.TYPE_AREA)
            shape = selectedRectangle
        } else if (selectedAngle != null) {
            shapeType = "Angle"
            currentMeasurement = selectedAngle.getMTMeasurementAngle()
            // An unmeasured angle shows "-" and the short degree unit name that ICU MeasureFormat
            // gives for the default locale.
            measurementText = if (selectedAngle.getMTMeasurementAngle() == null) {
                String.format(
                    "%s %s",
                    "-",
                    MeasureFormat.getInstance(
                        Locale.getDefault(),
                        MeasureFormat.FormatWidth.SHORT
                    )
                        .getUnitDisplayName(MeasureUnit.DEGREE)
                )
            } else {
                MeasurementFormatter.formatDegrees(
                    selectedAngle.measuredLength
                )
            }
            updateMeasurementListForType(MeasurementUtils.TYPE_ANGLE)
            shape = selectedAngle
        } else if (selectedTextBox != null) {
            shapeType = "TextBox"
            shape = selectedTextBox
            // Text boxes carry no measurement text; the drawer later shows the edit label instead.
            measurementText = null
        } else {
            shape = null
            measurementText = null
        }
        // With nothing selected the method returns before touching the drawer, and shapeType keeps
        // its last value.
        if (shape == null) {
            return
        }
        currentMeasurementText = measurementText
        shape.measurementType

        // Find the index of the shape's color and strength
        val wallColor = shape.wallColor
        // The color index is the position of the shape's color among the first four hex codes, or
        // 0 when it is null or not found; the strength index likewise among the first three stroke
        // widths. setupColorStrengthActions reads colorIndex to pick the icon.
        val colorIndex = if (wallColor != null) {
            (0..3).firstOrNull { wallColor == MarkupColors.colorHexCodes[it] } ?: 0
        } else {
            0
        }
        val strength = shape.strength
        val strengthIndex = (0..2).firstOrNull { strength == MarkupStrengths.strokeWidths[it] } ?: 0
        viewModel!!.colorIndex = colorIndex
        viewModel!!.strengthIndex = strengthIndex
        // The previous drawer is released before a new BottomDrawer is made over the same layout.
        prepareBottomDrawer()

        // Set up the bottom drawer
        isInputEditing = false
        drawerLayout = binding!!.photoBottomDrawerLayout.root
        bottomDrawer = BottomDrawer(drawerLayout)
        binding!!.photoBottomDrawerLayout.root.visibility = View.VISIBLE
        binding!!.solneZaMeasurementsToolbar.bleIconLyt.flBluetoothConnect.visibility = View.VISIBLE
        // The drawer is a third of the screen height, e.g. 640 for 1920; on phones in landscape a
        // third of the width instead.
        var bottomSheetHeight = screenHeight / 3

        // On phones in landscape use the width instead
        if (!DeviceUtils.isTablet(this) && DeviceUtils.isLandscape(this)) {
            bottomSheetHeight = screenWidth / 3
        }
        bottomDrawer!!.behavior = BottomSheetBehavior.from(drawerLayout!!)

        // Keep clear of the measurement pane on phones in landscape
        val dragView = drawerLayout
        // On phones in landscape the drawer's end margin equals the measurements toolbar width so
        // the drawer does not cover that pane, and its behavior is attached again with the new
        // params.
        if (dragView != null && !DeviceUtils.isTablet(this) && DeviceUtils.isLandscape(this)) {
            val dragLayoutParams =
                dragView.layoutParams as CoordinatorLayout.LayoutParams
            dragLayoutParams.marginEnd = binding!!.solneZaMeasurementsToolbar.root.width
            dragLayoutParams.behavior = BottomSheetBehavior.from(dragView)
            dragView.layoutParams = dragLayoutParams
        }
        // The drawer starts collapsed; the action given in the second slot shows the picture
        // interface again and runs onReset.
        bottomDrawer!!.setup(
            bottomSheetHeight,
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomDrawerStateAction(
                null,
                { setDrawViewVisible(true); onReset() },
                null,
                null,
                null,
                null,
            )
        )
        // The options toolbar and the draw view's handles stay hidden while the drawer is open;
        // showSelectionControls brings the toolbar back.
        binding!!.solneZaOptionsToolbar.root.visibility = View.GONE
        binding!!.pictureDrawView.setHandlesVisible(false)
        updateShapeLabel()
        when (shapeType) {
            "Rectangle" -> {
                val selectedWallRect = binding!!.pictureDrawView.selectedWallRect
                // requireNonNull throws if the rectangle was deselected after shapeType was set
                // above.
                Objects.requireNonNull(selectedWallRect)
                if (selectedWallRect!!.getMTMeasurementVolume() == null) {
                    binding!!.valueInputLayout.unitLabel.setLabel(localSettings.baseUnit.getAreaFullName(this))
                } else {
                    binding!!.valueInputLayout.unitLabel.setLabel(localSettings.baseUnit.getVolumeFullName(this))
                }
                binding!!.photoBottomDrawerLayout.shapeOptionsInput.setText(currentMeasurementText)
                setInputTitle(getString(R.string.area))
            }

            "Line" -> {
                binding!!.photoBottomDrawerLayout.shapeOptionsInput.setText(currentMeasurementText)
                binding!!.valueInputLayout.unitLabel.setLabel(localSettings.baseUnit.getFullName(this))
                setInputTitle(getString(R.string.distance))
            }

            "Angle" -> {
                binding!!.photoBottomDrawerLayout.shapeOptionsInput.setText(currentMeasurementText)
                binding!!.valueInputLayout.unitLabel.setLabel(getString(R.string.angle))
                setInputTitle(getString(R.string.angle))
            }

            "TextBox" -> {
                // A text box shows the edit label in the input button instead of a value; clicking
                // it starts inline editing.
                binding!!.photoBottomDrawerLayout.shapeOptionsInput.setText(resources.getString(R.string.edit))
                binding!!.photoBottomDrawerLayout.shapeOptionsInput.isCursorVisible = false
            }
        }
        val layout = binding!!.photoBottomDrawerLayout
        // A text box gets a single delete action, so any index deletes; other shapes get color,
        // strength and delete, and updateColorAction shows the current color.
        if (shapeType == "TextBox") {
            val items = viewModel!!.actionItems
            items.clear()
            items.add(
                ActionItem(
                    iconResId = R.drawable.ic_icon_delete_blue,
                    textResId = R.string.delete
                )
            )
            binding!!.photoBottomDrawerLayout
                .shapeEditor.setAdapter(
                    viewModel!!.actionItems
                ) { _: Int ->
                    deleteSelectedShape()
                }
        } else {
            setupColorStrengthActions()
            updateColorAction()
        }
        // The measure panel is shown and the color/width picker hidden each time a shape is
        // selected.
        layout.measureLayout.visibility = View.VISIBLE
        layout.colorOrWidthLayout.visibility = View.GONE

        layout.shapeOptionsInput.setOnClickListener(this)
        layout.backButton.setOnClickListener(this)
    }

    /**
     * Shows only the measurements whose type matches the given type.
     *
     * @param resultKey type of the expected MTMeasurement.
     */
    fun updateMeasurementListForType(
        resultKey: Int
    ) {
        // Without a manager the previous mtMeasurements list is filtered again.
        val manager = measurementManager
        if (manager != null) {
            mtMeasurements = manager.getMtMeasurements()
        }
        val filteredList = ArrayList<MTMeasurement>()
        for (i in mtMeasurements.indices) {
            // A measurement stays when its mode maps to resultKey, e.g. only length modes for
            // TYPE_LENGTH.
            if (MeasurementUtils.getMTMeasurementType(mtMeasurements[i].measurementMode) == resultKey) filteredList.add(
                mtMeasurements[i]
            )
        }
        setMeasurementListItems(filteredList)
    }

    fun setMeasurementInputText(measurementValue: String) {
        // Decimal units fill the single input; ftfractin fills the feet field and fractin the inch
        // field; any other unit fills nothing.
        when (localSettings.baseUnit) {
            BaseUnit.mm, BaseUnit.cm, BaseUnit.m, BaseUnit.yd, BaseUnit.`in`, BaseUnit.ft, BaseUnit.尺 -> setInputField(
                measurementEditText, measurementValue
            )

            BaseUnit.ftfractin -> setInputField(feetEditText, measurementValue)
            BaseUnit.fractin -> setInputField(inchEditText, measurementValue)
            else -> {}
        }
    }

    /**
     * Handles a measurement received from the measuring device.
     *
     * @param measurement The new measurement.
     */
    override fun didReceiveGLMMeasurement(
        device: DistanceMeasurementModel, measurement: MTMeasurement, isModal: Boolean
    ) {
        // applyMeasurementToSelection is posted to the UI thread, while onMeasurementResult runs
        // at once on the calling thread, so the two can run in either order.
        runOnUiThread { applyMeasurementToSelection(device.resultValue, measurement.measurementMode) }
        onMeasurementResult(measurement)
    }

    /**
     * Reloads the measurement list from the measurement manager.
     */
    override fun refreshMeasurementsList() = refreshMeasurementList()

    /**
     * Shows the unfiltered list; without a manager the last list is shown again.
     */
    fun refreshMeasurementList() {
        val manager = measurementManager
        if (manager != null) {
            measurements = manager.getMtMeasurements()
        }
        setMeasurementListItems(measurements)
        // setMeasurementListItems replaces measurementAdapter, so the notification goes to the
        // adapter just set.
        measurementAdapter?.notifyDataSetChanged()
    }

    override fun onItemRenamed(item: DataItem, title: String, position: Int) {
        // A rename updates only the title shown in the navigation bar.
        binding!!.meonNavigationBar.setTitleText(title)
    }

    /**
     * Measurement list item selected - applies the measurement to the selected shape
     *
     * @param newMeasurement The selected measurement (can be null)
     */
    override fun onMeasurementItemSelected(newMeasurement: MTMeasurement?) {
        if (newMeasurement == null) {
            return
        }

        // Store info
        selectedMeasurement = newMeasurement
        lastMeasurementValue = newMeasurement.value
        measurementResultType = MeasurementUtils
            .getMMMeasurementResultType(newMeasurement.measurementMode)
        val mode = newMeasurement.measurementMode

        var measurementText = ""
        val selectedLine = binding!!.pictureDrawView.selectedWallLine
        val settings = localSettings
        // For a line the text is in the base unit; fraction units fill only the feet or inch field
        // through setMeasurementInputText, other units also the single input.
        if (selectedLine != null) {
            if (settings.baseUnit.isFraction) {
                measurementText = MeasurementFormatter.formatValue(
                    newMeasurement.value, settings.decimalPlaces, settings.baseUnit, false, true
                )
            } else {
                measurementText = MeasurementFormatter.formatValue(
                    newMeasurement.value, settings.decimalPlaces, settings.baseUnit, false, false
                )
                measurementEditText.setText(measurementText)
            }
            setMeasurementInputText(measurementText)
        } else if (binding!!.pictureDrawView.selectedWallRect != null) {
            // A rectangle accepts area, wall area and volume; for any other mode the text stays
            // empty and nothing is applied.
            if (mode == MTMeasurementMode.area
                || mode == MTMeasurementMode.wallArea
            ) {
                // When the base unit's short name equals the unit_taiwanese_foot string, areas are
                // formatted in BaseUnit.坪 and volumes in BaseUnit.m.
                if (settings.baseUnit.getShortName(null)
                    == getString(R.string.unit_taiwanese_foot)
                ) {
                    measurementText =
                        MeasurementFormatter.formatMeasurement(
                            newMeasurement.value, false, false, BaseUnit.坪, settings.decimalPlaces,
                            MeasurementUtils
                                .getMMMeasurementResultType(mode)
                        )
                } else {
                    measurementText =
                        MeasurementFormatter.formatMeasurement(
                            newMeasurement.value,
                            false,
                            false,
                            settings.baseUnit,
                            settings.decimalPlaces,
                            MeasurementUtils.getMMMeasurementResultType(newMeasurement.measurementMode)
                        )
                }
                setMeasurementInputText(measurementText)
                measurementEditText.setText(measurementText)
            } else if (mode == MTMeasurementMode.volume) {
                if (settings.baseUnit.getShortName(null)
                    == getString(R.string.unit_taiwanese_foot)
                ) {
                    measurementText = MeasurementFormatter.formatMeasurement(
                        newMeasurement.value,
                        false,
                        false,
                        BaseUnit.m,
                        settings.decimalPlaces,
                        MeasurementUtils.getMMMeasurementResultType(mode)
                    )
                } else {
                    measurementText =
                        MeasurementFormatter.formatMeasurement(
                            newMeasurement.value,
                            false,
                            false,
                            settings.baseUnit,
                            settings.decimalPlaces,
                            MeasurementUtils
                                .getMMMeasurementResultType(mode)
                        )
                }
                setMeasurementInputText(measurementText)
                measurementEditText.setText(measurementText)
            }
        } else if (binding!!.pictureDrawView.selectedAngleModel != null) {
            measurementText = MeasurementFormatter.formatDegrees(
                newMeasurement.value
            )
            setMeasurementInputText(measurementText)
            measurementEditText.setText(measurementText)
        }

        // Did we actually apply anything?
        if (measurementText != "") {

            // Apply to the selected shape
            commitTypedMeasurement(false)

            valueInputLayout.visibility = View.GONE

            // Clear input focus
            KeyboardUtils.hideKeyboard(measurementEditText)

            setInputBackground(false)

            showSelectionControls()

            // Restore tool highlight
            updateToolHighlight(activeTool!!.descriptor.name)
        }
    }

    override fun onMeasurementMenuItemPressed() {
        showSelectionControls()

        // The options toolbar and the BLE button stay hidden while the measurement menu is shown.
        binding!!.solneZaOptionsToolbar.root.visibility = View.GONE
        binding!!.solneZaMeasurementsToolbar.bleIconLyt.flBluetoothConnect.visibility = View.GONE
        prepareMeasurementMenu(this)
        showMeasurementMenu(binding!!.solneZaLayout.rootView, this)
    }

    /**
     * Measurement item dragged - remembers the dragged measurement
     *
     * @param newMeasurement The dragged measurement (can be null)
     */
    override fun onMeasurementItemDragged(newMeasurement: MTMeasurement?) {
        // The drag state tells the draw view a list item is being dragged; the value and result
        // type are kept for dragListener's drop.
        binding!!.pictureDrawView.measurementState = MeasurementState.DRAGGING
        if (newMeasurement != null) {
            lastMeasurementValue = newMeasurement.value
            measurementResultType = MeasurementUtils
                .getMMMeasurementResultType(newMeasurement.measurementMode)
        }
        // Stored even when null, which makes applyMeasurement fall back to the shape's own
        // measurement.
        selectedMeasurement = newMeasurement
    }

    override fun onMeasurementItemLongPressed() {
    }

    override fun onKeyboardDismissed() {
        // Shapes are refreshed and the inputs closed whenever the keyboard goes away.
        binding!!.pictureDrawView.refreshShapes()
        hideMeasurementInput()
    }

    /**
     * processes clicks on the tool tabs, the bottom drawer and the measurement inputs
     *
     * @see View.OnClickListener
     */
    override fun onClick(clicked: View) {
        // Each drawing tab runs switchTool, so tapping the active tab again switches back to
        // Select.
        when (clicked.id) {
            R.id.angle -> switchTool(AngleTool(), "Angle")

            // Back from the color/width picker to the measure panel, refreshing the shape label
            // and the color icon in case the color changed.
            R.id.back_button -> {
                updateShapeLabel()
                updateColorAction()
                binding!!.photoBottomDrawerLayout.measureLayout.visibility = View.VISIBLE
                binding!!.photoBottomDrawerLayout.colorOrWidthLayout.visibility = View.GONE
            }

            R.id.delete -> deleteSelectedShape()

            // Opening the BLE picker closes any open measurement input first so a half-typed value
            // is not left on screen.
            R.id.fl_bluetooth_connect -> {
                showSelectionControls()

                // Hide the open measurement inputs
                hideInputs()

                // Connect BLE device
                val bluetoothPickerConfig = BluetoothPickerConfig()
                bluetoothPickerConfig.displayType = "connected_device_display_mini"
                bluetoothPickerConfig.isMini = true
                showBluetoothDialog(
                    bluetoothPickerConfig,
                    binding!!.solneZaMeasurementsToolbar.bleIconLyt.flBluetoothConnect
                )
                binding!!.solneZaMeasurementsToolbar.root.setBackgroundResource(R.color.black)
            }

            // Back from the number picker to the inch field, with the keyboard shown again.
            R.id.img_backward -> {
                fractionalInputLayout.visibility = View.VISIBLE
                lytNumberPicker.visibility = View.GONE
                inchEditText.requestFocus()
                inchEditText.setSelection(inchEditText.text.length)

                // Request focus for input
                KeyboardUtils.showSoftKeyboard(this, inchEditText)
                setInputBackground(true)
                showSelectionControls()
            }

            // The rotate_image tab takes the same path as img_done: the typed value is committed
            // to the selected shape and the input closed.
            R.id.img_done, R.id.rotate_image -> {
                commitTypedMeasurement(true)
                valueInputLayout.visibility = View.GONE
                setInputBackground(false)
                showSelectionControls()

                // Clear focus for input
                KeyboardUtils.hideKeyboard(measurementEditText)
                binding!!.solneZaMeasurementsToolbar.root.setBackgroundResource(R.color.black)
            }

            // For ftfractin only the feet field's keyboard is hidden and the value input keeps its
            // visibility; otherwise the inch keyboard and the value input are hidden.
            R.id.img_ok, R.id.txt_done -> {
                commitTypedMeasurement(true)
                fractionalInputLayout.visibility = View.GONE
                lytNumberPicker.visibility = View.GONE
                if (AbstractBaseActivity.getBaseUnit() == BaseUnit.ftfractin) {
                    KeyboardUtils.hideKeyboard(feetEditText)
                } else {
                    KeyboardUtils.hideKeyboard(inchEditText)
                    valueInputLayout.visibility = View.GONE
                }
                setInputBackground(false)
                showSelectionControls()
                binding!!.solneZaMeasurementsToolbar.root.setBackgroundResource(R.color.black)
            }

            R.id.input1, R.id.input2 -> {
                binding!!.lytNumberPicker.root.visibility = View.GONE
            }

            // The fraction field uses the number picker instead of the keyboard.
            R.id.input3 -> {
                KeyboardUtils.hideKeyboard(inchEditText)
                binding!!.lytNumberPicker.root.visibility = View.VISIBLE
            }

            R.id.line -> switchTool(LineTool(), "Line")

            R.id.rectangle -> switchTool(RectangleTool(), "Rectangle")

            // All four fields are cleared first so text left from another shape is not committed
            // for this one.
            R.id.shape_options_input -> {
                var initialText = ""
                measurementEditText.setText("")
                feetEditText.setText("")
                fractionEditText.setText("")
                inchEditText.setText("")
                showSelectionControls()
                isInputEditing = true
                // A text box goes to inline editing and opens no measurement input.
                if ("TextBox" == shapeType) {
                    startTextBoxEdit(binding!!.pictureDrawView.selectedTextBox)
                    return
                }
                // Taps on the draw view are blocked while a value is typed; showSelectionControls
                // allows them again.
                binding!!.pictureDrawView.setShouldAllowTap(false)
                // Lines choose their input by unit; rectangles and angles skip to the single field
                // below.
                if ("Rectangle" != shapeType && "Angle" != shapeType) {
                    val settings = localSettings
                    when (settings.baseUnit) {

                        // Display a single edit text
                        BaseUnit.mm, BaseUnit.cm, BaseUnit.m, BaseUnit.yd, BaseUnit.`in`, BaseUnit.ft, BaseUnit.尺 -> {
                            valueInputLayout.visibility = View.VISIBLE
                            binding!!.solneZaOptionsToolbar.root.visibility = View.GONE
                            setInputBackground(true)
                            // A measured line starts with its value formatted without unit, e.g.
                            // "2.5"; an unmeasured one starts empty.
                            val measurement = currentMeasurement
                            if (measurement != null) {
                                initialText = MeasurementFormatter.formatValue(
                                    measurement.value,
                                    settings.decimalPlaces,
                                    settings.baseUnit,
                                    false,
                                    false
                                )
                            }
                            setInputField(measurementEditText, initialText)
                            return
                        }

                        BaseUnit.ftfractin -> {
                            fractionalInputLayout.visibility = View.VISIBLE
                            binding!!.solneZaOptionsToolbar.root.visibility = View.GONE
                            setInputBackground(true)
                            // The feet field starts with currentMeasurementText, the drawer text
                            // built in updateShapeDetails, or empty when unmeasured.
                            setInputField(
                                feetEditText,
                                if (currentMeasurement != null) currentMeasurementText else initialText
                            )
                            return
                        }

                        BaseUnit.fractin -> {
                            fractionalInputLayout.visibility = View.VISIBLE
                            binding!!.solneZaOptionsToolbar.root.visibility = View.GONE
                            setInputBackground(true)
                            setInputField(
                                inchEditText,
                                if (currentMeasurement != null) currentMeasurementText else initialText
                            )
                            return
                        }

                        else -> return
                    }
                }
                // force numerical entry
                KeyboardUtils.showSoftKeyboard(this, measurementEditText)
                valueInputLayout.visibility = View.VISIBLE
                binding!!.solneZaOptionsToolbar.root.visibility = View.GONE
                // An angle starts with its degrees, a measured rectangle with its value formatted
                // without unit, and an unmeasured shape empty.
                if ("Angle" == shapeType) {
                    val measurement = currentMeasurement
                    if (measurement != null) {
                        initialText = MeasurementFormatter.formatDegrees(measurement.value)
                    }
                } else if (currentMeasurement != null) {
                    val selectedWallRect = binding!!.pictureDrawView.selectedWallRect
                    Objects.requireNonNull(selectedWallRect)
                    initialText = formatRectangleMeasurement(selectedWallRect!!, false)
                }
                setInputField(measurementEditText, initialText)
                setInputBackground(true)
            }

            R.id.text_note -> switchTool(TextBoxTool(), "TextBox")

            else -> {}
        }
    }

    /**
     * Method to delete selected shape from drawing area
     */
    fun deleteSelectedShape() {
        // Deletion checks line, rectangle, angle and text box in that order, like
        // updateShapeDetails; the markup is saved at once only if it already has a saved file.
        if (binding!!.pictureDrawView.selectedWallLine != null) {
            solneZa!!.removeWallLine(binding!!.pictureDrawView.selectedWallLine)
            if (hasSavedSolneZa()) {
                saveMarkup(true)
            }
            binding!!.pictureDrawView.refreshShapes()
        } else if (binding!!.pictureDrawView.selectedWallRect != null) {
            solneZa!!.removeWallRect(binding!!.pictureDrawView.selectedWallRect)
            if (hasSavedSolneZa()) {
                saveMarkup(true)
            }
            binding!!.pictureDrawView.refreshShapes()
        } else if (binding!!.pictureDrawView.selectedAngleModel != null) {
            solneZa!!.removeWallAngle(binding!!.pictureDrawView.selectedAngleModel)
            if (hasSavedSolneZa()) {
                saveMarkup(true)
            }
            binding!!.pictureDrawView.refreshShapes()
        } else if (binding!!.pictureDrawView.selectedTextBox != null) {
            // Remove text box and add it to undo/redo
            solneZa!!.removeTextBox(
                binding!!.pictureDrawView.selectedTextBox,
                true
            )
            if (hasSavedSolneZa()) {
                saveMarkup(true)
            }
            binding!!.pictureDrawView.refreshShapes()
        }

        // activeTool must be set; the highlight and the filtered list are restored and the drawer
        // closed.
        updateToolHighlight(activeTool!!.descriptor.name)
        showSelectionControls()
    }

    /**
     * Handles a tap on a text box or on the canvas.
     *
     * @param tapObject The text box the user tapped on. If null then nothing was tapped
     * @param selectedShape The previously selected text box (if any)
     * @param isTappedOnSameObjectEvent Is the tapped object the same object previously tapped on?
     */
    override fun onTextBoxChanged(
        tapObject: MMTextBox?,
        selectedShape: MMTextBox?, isTappedOnSameObjectEvent: Boolean
    ) { // Commit any inline edit of the previous text box
        // The previous text box's inline edit is finished first, so its text is stored or the
        // empty box removed before the new tap is handled.
        finishTextBoxEdit(selectedShape)

        // Is something being tapped on?
        if (tapObject != null) {
            // Tapping a different box with text opens the drawer; an empty one goes straight to
            // inline editing. A tap on the same box changes nothing.
            if (!isTappedOnSameObjectEvent) {
                if (!TextUtils.isEmpty(tapObject.text)) {
                    updateShapeDetails()
                } else {
                    shapeType = "TextBox"
                    startTextBoxEdit(tapObject)
                }
            }
        } else if (selectedShape != null) {

            // User de-selected the tap, hide the keyboard
            AbstractBaseActivity.hideSoftKeyboard(
                this
            )
        }
    }

    /**
     * A selected text box always opens inline editing after the previous edit is finished.
     */
    override fun onTextBoxSelected(tapObject: MMTextBox?, selectedShape: MMTextBox?) {
        finishTextBoxEdit(selectedShape)
        shapeType = "TextBox"
        startTextBoxEdit(tapObject)
    }

    override fun onShapeSelected() {
        updateShapeDetails()
    }

    override fun onDragBegin() {
        // While a shape drawn with a drawing tool is dragged, the picture interface is hidden;
        // inputs, keyboard and drawer are closed either way.
        if ("None" != shapeType && "Select" != shapeType) {
            setDrawViewVisible(false)
        }
        valueInputLayout.visibility = View.GONE
        KeyboardUtils.hideKeyboard(measurementEditText)
        setInputBackground(false)
        binding!!.solneZaMeasurementsToolbar.root.setBackgroundResource(R.color.black)
        setDrawerVisible(false)
    }

    /**
     * The drawer and the picture interface are shown again for any active change, whether dragged
     * or not.
     */
    override fun onActiveChanged(isDragged: Boolean) {
        setDrawerVisible(true)
        setDrawViewVisible(true)
    }

    override fun onRelease() {
        setDrawViewVisible(true)
        // The drawer returns only when a shape type has been set by a selection.
        if (shapeType != "None") {
            setDrawerVisible(true)
        }
    }

    override fun onTouchActionChanged(newDragState: Int) {
        // State 0 hides the drawer; the picture interface stays visible only for state 1.
        if (newDragState == 0) {
            setDrawerVisible(false)
        }
        setDrawViewVisible(newDragState == 1)
    }

    /**
     * Applies a measurement value to the selected line, rectangle or angle
     */
    fun applyMeasurement(meters: Double, setMeasurementForSelected: Boolean) {
        // Lines and rectangles take only positive values; angles take any value, clamped at 360.
        val elementManager = MeasurementElement()

        val lineShape = binding!!.pictureDrawView.selectedWallLine
        val wallRect = binding!!.pictureDrawView.selectedWallRect
        val angleShape = binding!!.pictureDrawView.selectedAngleModel

        // Set line shape value
        if (lineShape != null && meters > 0.0) {
            // The source measurement is the list-picked one unless the call replaces the shape's
            // own measurement or nothing was picked.
            var currentLineMeasurement: MTMeasurement? = selectedMeasurement
            if (setMeasurementForSelected || currentLineMeasurement == null) {
                currentLineMeasurement = lineShape.getMTMeasurementLength()
            }
            // For fraction units the value is already in meters from commitTypedMeasurement;
            // otherwise it is converted from base units with toMeter, dimension 1.
            if (AbstractBaseActivity.getBaseUnit().isFraction) {
                val newLengthMeasurement =
                    elementManager.createMeasurementItem(0, meters)
                SolneZaViewModel.applyLineMeasurement(
                    lineShape,
                    currentLineMeasurement,
                    newLengthMeasurement,
                    setMeasurementForSelected
                )
            } else {
                val newLengthMeasurement =
                    elementManager.createMeasurementItem(0, AbstractBaseActivity.getBaseUnit().toMeter(meters, 1), 1)
                SolneZaViewModel.applyLineMeasurement(
                    lineShape,
                    currentLineMeasurement,
                    newLengthMeasurement,
                    setMeasurementForSelected
                )
            }
        }

        // Set rectangle shape value in area/volume
        if (wallRect != null && meters > 0.0) {
            val currentRectMeasurement: MTMeasurement?
            val currentRectMeasurementMode: MTMeasurementMode
            val current = selectedMeasurement
            // The rectangle's mode comes from the picked measurement when not replacing; otherwise
            // volume if the shape holds one, else area.
            if (!setMeasurementForSelected && current != null) {
                currentRectMeasurementMode = current.measurementMode
                currentRectMeasurement = selectedMeasurement
            } else if (wallRect.getMTMeasurementVolume() == null) {
                currentRectMeasurement = wallRect.getMTMeasurementArea()
                currentRectMeasurementMode = MTMeasurementMode.area
            } else {
                currentRectMeasurement = wallRect.getMTMeasurementVolume()
                currentRectMeasurementMode = MTMeasurementMode.volume
            }
            val settings = localSettings
            // A mode other than area, wall area or volume changes nothing on the rectangle.
            if (currentRectMeasurementMode != MTMeasurementMode.area
                && currentRectMeasurementMode != MTMeasurementMode.wallArea
            ) {
                if (currentRectMeasurementMode == MTMeasurementMode.volume) {
                    // Set volume measurement
                    wallRect.measurementType = currentRectMeasurementMode
                    // A volume converts with dimension 3; for the unit whose short name equals
                    // unit_taiwanese_foot, BaseUnit.m is used for the stored value and the
                    // attached measurement.
                    if (settings.baseUnit.getShortName(null)
                        == resources.getString(R.string.unit_taiwanese_foot)
                    ) {
                        wallRect.setMeasureValue(BaseUnit.m.toMeter(meters, 3))
                    } else {
                        wallRect.setMeasureValue(AbstractBaseActivity.getBaseUnit().toMeter(meters, 3))
                    }
                    wallRect.setMTMeasurementVolume(currentRectMeasurement)
                    val newVolumeMeasurement =
                        elementManager.createMeasurementItem(
                            0,
                            AbstractBaseActivity.getBaseUnit().toMeter(meters, 3), 3
                        )
                    if (settings.baseUnit.getShortName(null)
                        == resources.getString(R.string.unit_taiwanese_foot)
                    ) {
                        SolneZaViewModel.attachMeasurement(
                            BaseUnit.m.toMeter(meters, 3), 3, wallRect,
                            setMeasurementForSelected, newVolumeMeasurement
                        )
                    } else {
                        SolneZaViewModel.attachMeasurement(
                            AbstractBaseActivity.getBaseUnit().toMeter(meters, 3), 3, wallRect,
                            setMeasurementForSelected, newVolumeMeasurement
                        )
                    }
                }
            } else if (AbstractBaseActivity.getBaseUnit().isFraction) {
                val newAreaMeasurement: DistanceMeasurementModel
                val areaInMeters: Double
                // Fraction areas convert from square feet for ftfractin and square inches for
                // fractin; the same value is stored on the shape and given to attachMeasurement.
                if (AbstractBaseActivity.getBaseUnit() == BaseUnit.ftfractin) {
                    // convert ft² to m²
                    newAreaMeasurement =
                        elementManager.createMeasurementItem(0, BaseUnit.ft.toMeter(meters, 2), 2)
                    areaInMeters = BaseUnit.ft.toMeter(meters, 2)
                } else {
                    // convert in² to m²
                    newAreaMeasurement =
                        elementManager.createMeasurementItem(0, BaseUnit.`in`.toMeter(meters, 2), 2)
                    areaInMeters = BaseUnit.`in`.toMeter(meters, 2)
                }
                wallRect.measurementType = currentRectMeasurementMode
                wallRect.setMeasureValue(newAreaMeasurement.resultValue)
                wallRect.setMTMeasurementArea(currentRectMeasurement)
                SolneZaViewModel.attachMeasurement(
                    areaInMeters, 2, wallRect,
                    setMeasurementForSelected, newAreaMeasurement
                )
            } else { // Non-fraction
                val newAreaMeasurement =
                    elementManager.createMeasurementItem(0, AbstractBaseActivity.getBaseUnit().toMeter(meters, 2), 2)
                // For the unit_taiwanese_foot unit the attached area converts with BaseUnit.坪,
                // while the value stored on the shape still converts with the base unit.
                val areaInMeters = if (settings.baseUnit.getShortName(null)
                    == getString(R.string.unit_taiwanese_foot)
                ) BaseUnit.坪.toMeter(meters, 2) else AbstractBaseActivity.getBaseUnit().toMeter(meters, 2)
                wallRect.measurementType = currentRectMeasurementMode
                wallRect.setMeasureValue(newAreaMeasurement.resultValue)
                wallRect.setMTMeasurementArea(currentRectMeasurement)
                SolneZaViewModel.attachMeasurement(
                    areaInMeters, 2, wallRect,
                    setMeasurementForSelected, newAreaMeasurement
                )
            }
        }

        // Set angle value, at most 360 degrees
        if (angleShape != null) {
            var currentAngleMeasurement: MTMeasurement? = selectedMeasurement
            if (setMeasurementForSelected || currentAngleMeasurement == null) {
                currentAngleMeasurement = angleShape.getMTMeasurementAngle()
            }
            val newAngleMeasurement =
                elementManager.createMeasurementItem(0, meters, 4)
            // Angles of 360 or more are clamped, so 400 is stored as 360; the new measurement item
            // still holds the value passed in.
            if (meters < 360.0) {
                angleShape.setMeasureAngle(meters)
                angleShape.setMTMeasurementAngle(currentAngleMeasurement)
                SolneZaViewModel.attachMeasurement(
                    meters,
                    4,
                    angleShape,
                    setMeasurementForSelected,
                    newAngleMeasurement
                )
            } else {
                angleShape.setMeasureAngle(360.0)
                angleShape.setMTMeasurementAngle(currentAngleMeasurement)
                SolneZaViewModel.attachMeasurement(
                    360.0, 4, angleShape,
                    setMeasurementForSelected, newAngleMeasurement
                )
            }
        }
        // Shapes are refreshed and undo buttons updated after any of the three branches ran.
        binding!!.pictureDrawView.refreshShapes()
        onChanged()
    }

    fun clearSelectedMeasurement() {
        binding!!.photoBottomDrawerLayout.shapeOptionsInput.setText("")
        // Only the measurement matching the shape's class is cleared; for a rectangle that is the
        // area, and a volume stays.
        val selectedShape = binding!!.pictureDrawView.selectedShape
        if (selectedShape != null) {
            if (selectedShape is MMLine) {
                selectedShape.setMTMeasurementLength(null)
            } else if (selectedShape is MMRectangle) {
                selectedShape.setMTMeasurementArea(null)
            } else if (selectedShape is MMAngle) {
                selectedShape.setMTMeasurementAngle(null)
            }
        }
    }

    fun formatRectangleMeasurement(
        rectangle: MMRectangle,
        showMeasurementUnit: Boolean
    ): String {
        val measurement =
            if (rectangle.getMTMeasurementVolume() == null) rectangle.getMTMeasurementArea() else rectangle.getMTMeasurementVolume()
        val unit =
            if (MeasurementFormatter.hasShortFormat(localSettings.baseUnit.shortFormatUnitForFractions))
                MeasurementFormatter.areaUnitName(localSettings.baseUnit)
            else if (localSettings.baseUnit
                == BaseUnit.尺
            ) "" + BaseUnit.坪 else localSettings.baseUnit
                .getShortName(null) + "\u00b2"
        if (measurement == null) {
            // If we didn't measure the shape, return the dash, no result
            return String.format("%s %s", "-", unit)
        }
        val measurementText: String
        // Fraction units format in feet for ftfractin and in inches otherwise; volumes pass result
        // type 3, areas the type mapped from the rectangle's measurementType.
        if (localSettings.baseUnit.isFraction) {
            if (localSettings.baseUnit
                == BaseUnit.ftfractin
            ) {
                measurementText = if (rectangle.getMTMeasurementVolume() == null) MeasurementFormatter.formatMeasurement(
                    rectangle.measuredLength, showMeasurementUnit, false, BaseUnit.ft,
                    localSettings.decimalPlaces,
                    MeasurementUtils.getMMMeasurementResultType(
                        rectangle.measurementType
                    )
                ) else MeasurementFormatter.formatMeasurement(
                    rectangle.measuredLength, showMeasurementUnit, false, BaseUnit.ft,
                    localSettings.decimalPlaces, 3
                )
            } else {
                measurementText = if (rectangle.getMTMeasurementVolume() == null) MeasurementFormatter.formatMeasurement(
                    rectangle.measuredLength, showMeasurementUnit, false, BaseUnit.`in`,
                    localSettings.decimalPlaces,
                    MeasurementUtils.getMMMeasurementResultType(
                        rectangle.measurementType
                    )
                ) else MeasurementFormatter.formatMeasurement(
                    rectangle.measuredLength, showMeasurementUnit, false, BaseUnit.`in`,
                    localSettings.decimalPlaces, 3
                )
            }
        } else {
            // For the unit_taiwanese_foot unit areas use BaseUnit.坪 and volumes BaseUnit.m,
            // matching applyMeasurement.
            if (localSettings.baseUnit
                    .getShortName(
                        null
                    ) == applicationContext.getString(R.string.unit_taiwanese_foot)
            ) {
                measurementText =
                    if (rectangle.getMTMeasurementVolume() == null) MeasurementFormatter.formatMeasurement(
                        rectangle.measuredLength,
                        showMeasurementUnit,
                        false,
                        BaseUnit.坪,
                        localSettings.decimalPlaces,
                        MeasurementUtils.getMMMeasurementResultType(
                            rectangle.measurementType
                        )
                    ) else MeasurementFormatter.formatMeasurement(
                        rectangle.measuredLength,
                        showMeasurementUnit,
                        false,
                        BaseUnit.m,
                        localSettings.decimalPlaces,
                        3
                    )
            } else {
                measurementText =
                    if (rectangle.getMTMeasurementVolume() == null) MeasurementFormatter.formatMeasurement(
                        rectangle.measuredLength,
                        showMeasurementUnit,
                        false,
                        localSettings.baseUnit,
                        localSettings.decimalPlaces, MeasurementUtils.getMMMeasurementResultType(
                            rectangle.measurementType
                        )
                    ) else MeasurementFormatter.formatMeasurement(
                        rectangle.measuredLength,
                        showMeasurementUnit,
                        false,
                        localSettings.baseUnit,
                        localSettings.decimalPlaces, 3
                    )
            }
        }
        return measurementText
    }

    /**
     * Re-applies the current zoom of the draw view to the picture
     */
    override fun onMove() {
        if (solneZa != null) {
            // The draw view's current scale and translation are copied to the picture so the image
            // follows panning.
            val zoomScale = binding!!.pictureDrawView.translationScale
            applyZoom(
                zoomScale, binding!!.pictureDrawView,
                binding!!.pictureImageView
            )
        }
    }

    /**
     * Hides the picture interface and applies the new scale.
     * @param scale The new scaling value
     */
    fun setScaleChanged(scale: Float) {
        // Unlike onScaleChanged, the picture interface is hidden before zooming.
        setDrawViewVisible(false)
        applyZoom(
            scale, binding!!.pictureDrawView,
            binding!!.pictureImageView
        )
    }

    /**
     * processes the scale changed event from `SolneZaDrawView` when the layout scale changes (zoomed)
     *
     * @param scale The new scaling value
     */
    override fun onScaleChanged(scale: Float) {
        // Zooming also ends any inline text edit through applyZoom.
        applyZoom(scale, binding!!.pictureDrawView, binding!!.pictureImageView)
    }

    override fun onChanged() {
        // With no model there is nothing to refresh, so the buttons are left as they are.
        if (solneZa != null) { // Update the undo/redo buttons and redraw
            binding!!.lytUndoRedo.refresh(undoRedoManager!!)
            binding!!.pictureDrawView.invalidate()
        }
    }

    fun updateToolHighlight(toolType: String) {
        val tabs = binding!!.solneZaOptionsToolbar
        // Select highlights every tab and shows the full list; each drawing tool highlights its
        // own tab and filters the list to its type; the text note and rotate tabs show the full
        // list. Other names change nothing.
        when (toolType) {
            "Select" -> {
                highlightTabs(
                    arrayOf(
                        tabs.line,
                        tabs.rectangle,
                        tabs.angle,
                        tabs.textNote,
                        tabs.rotateImage
                    ), arrayOf()
                )
                refreshMeasurementList()
            }

            "Rectangle" -> {
                highlightTabs(
                    arrayOf(tabs.rectangle),
                    arrayOf(
                        tabs.line,
                        tabs.angle,
                        tabs.textNote,
                        tabs.rotateImage
                    )
                )
                updateMeasurementListForType(MeasurementUtils.TYPE_AREA)
            }

            "RotateImage" -> {
                highlightTabs(
                    arrayOf(tabs.rotateImage), arrayOf(
                        tabs.line,
                        tabs.rectangle,
                        tabs.angle,
                        tabs.textNote
                    )
                )
                refreshMeasurementList()
            }

            "Line" -> {
                highlightTabs(
                    arrayOf(tabs.line),
                    arrayOf(
                        tabs.rectangle,
                        tabs.angle,
                        tabs.textNote,
                        tabs.rotateImage
                    )
                )
                updateMeasurementListForType(MeasurementUtils.TYPE_LENGTH)
            }

            "Angle" -> {
                highlightTabs(
                    arrayOf(tabs.angle),
                    arrayOf(
                        tabs.line,
                        tabs.rectangle,
                        tabs.textNote,
                        tabs.rotateImage
                    )
                )
                updateMeasurementListForType(MeasurementUtils.TYPE_ANGLE)
            }

            "TextBox" -> {
                highlightTabs(
                    arrayOf(tabs.textNote),
                    arrayOf(
                        tabs.line,
                        tabs.rectangle,
                        tabs.angle,
                        tabs.rotateImage
                    )
                )
                refreshMeasurementList()
            }
        }
    }

    fun setColorOrStrengthTitle(isColor: Boolean) {
        // The same title view serves both pickers; index 0 of the action list means color.
        binding!!.photoBottomDrawerLayout.colorOrWidthTitle.setText(if (isColor) R.string.change_color else R.string.change_strength)
        binding!!.photoBottomDrawerLayout.colorOrWidthTitle.setTextColor(getColor(R.color.black))
    }

    fun setupColorStrengthActions() {
        val markupViewModel = viewModel!!
        val items = markupViewModel.actionItems
        items.clear()
        // colorIndex must be a valid index into MarkupColors.normalIconIds. updateShapeDetails keeps it
        // between 0 and 3.
        items.add(
            ActionItem(
                iconResId = MarkupColors.normalIconIds[markupViewModel.colorIndex],
                textResId = R.string.color,
                isColouredIcon = true
            )
        )
        items.add(
            ActionItem(
                iconResId = R.drawable.ic_icon_strength,
                textResId = R.string.strength,
                isColouredIcon = false
            )
        )
        items.add(
            ActionItem(
                iconResId = R.drawable.ic_icon_delete_blue,
                textResId = R.string.delete,
                isColouredIcon = false
            )
        )
        // The indexes follow the order the items were added: 0 color, 1 strength, 2 delete. Adding
        // or reordering items must keep this mapping.
        binding!!.photoBottomDrawerLayout
            .shapeEditor.setAdapter(
                viewModel!!.actionItems
            ) { index: Int ->
                when (index) {
                    0, 1 -> {
                        // Show the color or strength options
                        binding!!.photoBottomDrawerLayout.measureLayout.visibility = View.GONE
                        binding!!.photoBottomDrawerLayout.colorOrWidthLayout.visibility = View.VISIBLE
                        setColorOrStrengthTitle(index == 0)
                    }

                    2 -> deleteSelectedShape()
                }
            }
    }

    /**
     * Replaces the color action with one showing the current color
     */
    fun updateColorAction() {
        val markupViewModel = viewModel!!
        val items = markupViewModel.actionItems
        // The color item is absent in the text box list, so nothing is replaced there.
        val index = items.indexOfFirst { it.textResId == R.string.color }
        if (index > -1) {
            markupViewModel.actionItems[index] = ActionItem(
                iconResId = MarkupColors.normalIconIds[markupViewModel.colorIndex],
                textResId = R.string.color,
                isColouredIcon = true
            )
        }
    }

    /**
     * Marks every shape matching the predicate as hovered
     */
    fun <S : MMShape> hoverMatchingShapes(shapes: List<S>, predicate: Predicate<S>) {
        // Every matching shape is marked hovered; the others keep their selection type.
        for (shape in shapes) {
            if (predicate.test(shape)) {
                binding!!.pictureDrawView.setSelectionType(shape, SelectionType.HOVERED)
            }
        }
    }

    fun switchTool(tool: ShapeTool, tag: String) {
        val currentTool = activeTool
        // Tapping the active tool again switches to Select, a LineTool named "Select", and shows
        // the full list.
        if (currentTool != null && currentTool.descriptor.name == tag) {
            // Switch back to select tool
            activeTool = createTool(LineTool(), "Select")
            refreshMeasurementList()
        } else {
            // Switch to the new tool
            activeTool = createTool(tool, tag)
        }
        // Update our shape type and highlight the newly selected tool
        setActiveShapeType(activeTool!!.descriptor.name)
    }

    /**
     * Style tool tabs as selected or unselected.
     * @param selected tabs to style as selected
     * @param unSelected tabs to style as unselected
     */
    fun highlightTabs(selected: Array<TextView>?, unSelected: Array<TextView>) {
        // Empty arrays are skipped, so Select can pass an empty unselected array.
        if (selected != null && selected.size > 0) {
            applyTextViewStyle(selected, R.color.colorOnPrimary, 1.0f)
        }
        if (unSelected.size > 0) {
            applyTextViewStyle(unSelected, R.color.toolbar_deselect_color, 0.5f)
        }
    }

    /**
     * Apply color tint to each toolbar tab icon and text and set the tab's alpha.
     * @param views tabs to style
     * @param tabColor color applied to each tab
     * @param tabAlpha alpha of each tab
     */
    fun applyTextViewStyle(views: Array<TextView>, @ColorRes tabColor: Int, tabAlpha: Float) {
        for (textView in views) {
            // getCompoundDrawables returns four slots (start, top, end, bottom); only the top
            // icon, slot 1, is tinted, and an empty slot is skipped.
            val drawables = textView.compoundDrawables
            val colorTint = getColor(tabColor)
            if (drawables.size > 0) {
                val drawable = drawables[1]
                drawable?.setTint(colorTint)
            }
            textView.setTextColor(colorTint)
            textView.alpha = tabAlpha
        }
    }

    /**
     * Hides the measurement inputs and restores the tool selection.
     */
    override fun onReset() {
        // Closes both inputs, brings back the options toolbar and restores the tool highlight and
        // list for the active tool.
        fractionalInputLayout.visibility = View.GONE
        valueInputLayout.visibility = View.GONE
        binding!!.solneZaOptionsToolbar.root.visibility = View.VISIBLE
        setInputBackground(false)
        AbstractBaseActivity.hideSoftKeyboard(this)
        binding!!.solneZaMeasurementsToolbar.root.setBackgroundResource(R.color.black)
        binding!!.pictureDrawView.refreshShapes()
        val tool = activeTool
        if (tool != null) {
            updateToolHighlight(tool.descriptor.name)
        }
        showSelectionControls()
    }

    fun showSelectionControls() {
        val overLayView = binding!!.solneZaMeasurementsToolbar.root
        // Taps are allowed again and the draw view's shape type is reset to the active tool's
        // name.
        binding!!.pictureDrawView.setShouldAllowTap(true)
        binding!!.solneZaMeasurementsToolbar.bleIconLyt.flBluetoothConnect.visibility = View.VISIBLE
        measurementList?.visibility = View.VISIBLE
        val tool = activeTool
        if (tool != null) {
            val tapTag = tool.descriptor.name
            activeShapeType = tapTag
            binding!!.pictureDrawView.setShapeType(tapTag, true)
        }
        val drawer = bottomDrawer
        // The drawer is hidden only after updateShapeDetails has created one; its peek height
        // drops to 0 so it does not reappear collapsed.
        if (drawer != null && drawer.behavior != null) {
            binding!!.solneZaOptionsToolbar.root.visibility = View.VISIBLE
            // The toolbar's bottom margin is reset everywhere except on phones in landscape.
            if (DeviceUtils.isTablet(this) || !DeviceUtils.isLandscape(this)) {
                val bottomMargin = overLayView.layoutParams as ConstraintLayout.LayoutParams
                bottomMargin.bottomMargin = 0
                overLayView.layoutParams = bottomMargin
            }
            drawerLayout!!.visibility = View.GONE
            bottomDrawer!!.behavior!!.peekHeight = 0
            binding!!.solneZaMeasurementsToolbar.root.setBackgroundResource(R.color.black)
        }
    }

    fun hideMeasurementInput() {
        valueInputLayout.visibility = View.GONE
        binding!!.solneZaOptionsToolbar.root.visibility = View.VISIBLE
        fractionalInputLayout.visibility = View.GONE
        KeyboardUtils.hideKeyboard(measurementEditText)
        setInputBackground(false)
    }

    fun hideInputs() {
        // Only one input is closed per call, the single value input first.
        if (valueInputLayout.visibility == View.VISIBLE) {
            valueInputLayout.visibility = View.GONE
            // Clear keyboard input focus
            KeyboardUtils.hideKeyboard(
                measurementEditText
            )
            setInputBackground(false)
        } else if (fractionalInputLayout.visibility == View.VISIBLE) {
            fractionalInputLayout.visibility = View.GONE
            // Clear any fraction input focus
            KeyboardUtils.hideKeyboard(
                fractionEditText
            )
            KeyboardUtils.hideKeyboard(
                inchEditText
            )
            KeyboardUtils.hideKeyboard(
                feetEditText
            )
            setInputBackground(false)
        }
    }

    /**
     * Stores the type, passes it to the draw view and updates highlight and list.
     */
    fun setActiveShapeType(shapeType: String) {
        activeShapeType = shapeType
        binding!!.pictureDrawView.setShapeType(
            shapeType,
            true
        )

        // Update menu highlighting for the tool shape selected
        updateToolHighlight(shapeType)
    }

    /**
     * check whether photo markup is saved or not
     * @return if saved return true else false
     */
    fun hasSavedSolneZa(): Boolean {
        // A markup counts as saved when its <uuid>.json file exists in the SolneZa directory.
        val outputFolder = FileUtils.getSubdirectory("SolneZa")
        // Checks for "<uuid>.json" in the SolneZa subdirectory; a markup never saved yet returns
        // false.
        return File(outputFolder, solneZa!!.getUUID() + ".json").exists()
    }

    /**
     * Saves the photo markup if it changed, if forced or if there is something to undo or redo
     */
    fun saveMarkup(forceSave: Boolean) {
        try {
            binding!!.pictureDrawView.refreshShapes()
            // Saves when shapes changed, when forced, or when undo history exists in either
            // direction; otherwise nothing is written.
            if (SolneZaViewModel.hasModifiedShapes(solneZa!!) || forceSave || undoRedoManager!!.canUndo() || undoRedoManager!!.canRedo()) {
                // The parent canvas's modified date is updated before saving.
                CanvasModel.updateParentModifiedDate(projectUuid, canvasId)
                persistenceLayer.addSaveDataObserver(object : SaveDataObserverAdapter() {
                    override fun onSaveFailure(e: Throwable) {
                        val applicationContext = this@SolneZaActivity.applicationContext
                        ErrorHandler.logWrappedError(e, applicationContext, "SolneZaActivity")
                    }
                })
                val markup = solneZa
                if (markup != null) {
                    markup.isModified = true
                    // The markup is flagged modified and written through the view model's
                    // repository.
                    viewModel!!.repository.saveLocalSolneZa(markup, true)
                }
            }
        } catch (e: Exception) {
            ErrorHandler.logWrappedError(e, applicationContext, "SolneZaActivity")
        }
    }

    override fun onBackPressed() {
        // The inline text edit is committed before saving so typed note text is in the saved
        // model.
        commitTextBoxEdit()
        saveMarkup(false)
        val markup = solneZa
        if (markup != null) {
            // Any value other than portrait, undefined included, is reported as Landscape.
            val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) "Portrait" else "Landscape"
            // Total elements is the sum of the four lists, e.g. 3 lines, 1 rectangle, no angles
            // and 2 texts give 6.
            val totalElements = markup.allWallLines.size + markup.allWallRects.size +
                    markup.allWallAngles.size + markup.allTextBoxes.size
            AnalyticsTracker.trackEvent(
                "Item - Photo Markup",
                AnalyticsParameter("Total - Number Of Elements", totalElements.toString(), totalElements).data
            )
            AnalyticsTracker.trackEvent(
                "Item - Photo Markup",
                AnalyticsParameter(
                    "Item - Arrows", markup.allWallLines.size.toString(),
                    markup.allWallLines.size
                ).data
            )
            AnalyticsTracker.trackEvent(
                "Item - Photo Markup",
                AnalyticsParameter(
                    "Item - Rectangles", markup.allWallRects.size.toString(),
                    markup.allWallRects.size
                ).data
            )
            AnalyticsTracker.trackEvent(
                "Item - Photo Markup",
                AnalyticsParameter(
                    "Item - Angles", markup.allWallAngles.size.toString(),
                    markup.allWallAngles.size
                ).data
            )
            AnalyticsTracker.trackEvent(
                "Item - Photo Markup",
                AnalyticsParameter(
                    "Item - Text", markup.allTextBoxes.size.toString(),
                    markup.allTextBoxes.size
                ).data
            )
            AnalyticsTracker.trackEvent("Device", AnalyticsParameter("Orientation", orientation, 0).data)
            // A zoomed-in markup is flagged modified before navigation.
            if (solneZa!!.zoomScale > 1.0f) {
                solneZa!!.isModified = true
            }
            // Undo history is cleared after saving and before navigation; openMarkup posts the
            // command that leaves the screen.
            undoRedoManager!!.clearHistory()
            valueInputLayout.visibility = View.GONE
            setInputBackground(false)
            viewModel!!.openMarkup(pictureId!!, canvasId!!, isAttachedToCanvas, isNewSolneZa, sketchId, false, false)
        }
    }

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Tags are compared by identity to tell which field finished; feet moves to inch, inch
            // moves to fraction with the number picker, and fraction or the single field commit.
            view.clearFocus()
            if (view.tag === feetEditText.tag) {
                inchEditText.requestFocus()
                lytNumberPicker.visibility = View.GONE
            } else if (view.tag === inchEditText.tag) {
                KeyboardUtils.hideKeyboard(inchEditText)
                fractionEditText.requestFocus()
                lytNumberPicker.visibility = View.VISIBLE
            } else if (view.tag === fractionEditText.tag) {
                commitTypedMeasurement(true)
                fractionalInputLayout.visibility = View.GONE
                lytNumberPicker.visibility = View.GONE
                setInputBackground(false)
            } else if (view.tag === measurementEditText.tag) {
                commitTypedMeasurement(true)
                hideMeasurementInput()
            }
            handled = true
        }
        return handled
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only the two message strings below are acted on; any other message is ignored.
        val message = event.message
        if (message != "Show navigation bar") {
            if (message == "Refresh_bottom_measyrement_list") {
                updateToolHighlight(activeTool!!.descriptor.name)
            }
        } else {
            binding!!.pictureDrawView.refreshShapes()
            binding!!.solneZaOptionsToolbar.root.visibility = View.VISIBLE
            binding!!.solneZaMeasurementsToolbar.bleIconLyt.flBluetoothConnect.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        // Before pausing, the selection controls are restored and an open value input is closed.
        showSelectionControls()
        val view: View? = valueInputLayout
        if (view != null && view.isShown) {
            valueInputLayout.visibility = View.GONE
            KeyboardUtils.hideKeyboard(measurementEditText)
            setInputBackground(false)
        }
        super.onPause()
    }

    /**
     * Phones in landscape refresh the second list; elsewhere the main list is refreshed only once
     * an adapter exists. A NullPointerException in either refresh is ignored.
     */
    override fun onResume() {
        if (!DeviceUtils.isTablet(this)
            && resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels
        ) {
            try {
                measurementListTwo!!.refresh()
            } catch (e: NullPointerException) {
            }
        } else {
            val list = measurementList
            if (list != null && measurementAdapter != null) {
                try {
                    list.itemAnimator = DefaultItemAnimator()
                    measurementList!!.refresh()
                } catch (e: NullPointerException) {
                }
            }
        }
        super.onResume()
        refreshMeasurementList()
        if (solneZa != null) {
            // Element counts are sent with the screen view.
            val map = HashMap<String, Any?>(4)
            map["LINE_SIZE"] = solneZa!!.allWallLines.size
            map["RECT_SIZE"] = solneZa!!.allWallRects.size
            map["ANGLE_SIZE"] = solneZa!!.allWallAngles.size
            map["TEXTBOX_SIZE"] = solneZa!!.allTextBoxes.size
            AnalyticsTracker.trackScreen("Photo Markup", map)
        }
        val markup = solneZa
        if (markup != null) {
            val zoomScale = markup.zoomScale
            val translationDx = binding!!.pictureDrawView.translationDx
            val translationDy = binding!!.pictureDrawView.translationDy
            if (solneZa != null) {
                // The saved zoom and the draw view's current translation are applied to both views
                // so they stay aligned.
                binding!!.pictureDrawView.setTranslation(zoomScale, translationDx, translationDy)
                applyZoomTransform(
                    zoomScale, translationDx, translationDy, binding!!.pictureDrawView,
                    binding!!.pictureImageView
                )
            }
        }
    }

    /**
     * on lifecycle event called by the user on exiting the screen
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    /**
     * on lifecycle event called by the system on stopping
     */
    override fun onStop() {
        super.onStop()
        // The screen leaves EventBus and stops the BLE controller while not visible.
        EventBus.getDefault().unregister(this)
        toolViewController!!.onStop()
    }

    public override fun onStart() {
        super.onStart()
        // The base onStart may have registered it already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        toolViewController!!.onStart()
    }

    fun updateShapeLabel() {
        // The drawer title follows the last shapeType; an unknown type keeps the old title but
        // still gets the black color.
        when (shapeType) {
            "Rectangle" -> binding!!.photoBottomDrawerLayout.shapeOptionTitle.setText(R.string.area)
            "Line" -> binding!!.photoBottomDrawerLayout.shapeOptionTitle.setText(R.string.distance)
            "Angle" -> binding!!.photoBottomDrawerLayout.shapeOptionTitle.setText(R.string.angle)
            "TextBox" -> binding!!.photoBottomDrawerLayout.shapeOptionTitle.setText(R.string.note)
        }
        binding!!.photoBottomDrawerLayout.shapeOptionTitle.setTextColor(getColor(R.color.black))
    }

    /**
     * Method to start inline editing on a text note.
     * @param selectedTextBox MMtextBox model
     */
    fun startTextBoxEdit(selectedTextBox: MMTextBox?) {
        // A null box starts nothing; otherwise the inline edit view is built with the draw view's
        // current scale and offsets so it sits over the box.
        if (selectedTextBox == null) return
        inlineEditText = SolneZaInlineEditText(
            this,
            selectedTextBox,
            binding!!.pictureDrawView.translationScale,
            binding!!.pictureDrawView.translationDx,
            binding!!.pictureDrawView.translationDy,
            this
        )
        inlineEditText!!.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // The counter shows the typed length against 30.
                val textSize = editable.length
                val tempText: String = this@SolneZaActivity.getString(
                    R.string.note_numberCharacters, textSize.toString(), 30.toString()
                )
                binding!!.inputTextLengthLayout.inputTextLength.text = tempText
            }
        })
        inlineEditText!!.setText(selectedTextBox.text)
        inlineEditText!!.requestFocus()
        inlineEditText!!.inputType = InputType.TYPE_CLASS_TEXT
        // The keyboard is requested 100 ms later, after the edit view has been added to the layout
        // below.
        inlineEditText!!.postDelayed({
            KeyboardUtils.showSoftKeyboard(this, inlineEditText)
        }, 100L)
        binding!!.layoutRotateViews.addView(inlineEditText)
        binding!!.inputTextLengthLayout.root.visibility = View.VISIBLE
        binding!!.solneZaOptionsToolbar.root.visibility = View.GONE

        // The box is marked as in edit mode until finishTextBoxEdit clears it.
        selectedTextBox.setInEditMode(true)

        // Hide the keyboard when the inline text box loses focus
        inlineEditText!!.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                AbstractBaseActivity.hideSoftKeyboard(this)
            }
        }
    }

    /**
     * Shows a toast explaining why a measurement could not be used for the selected shape
     * @param isNotInclined The measurement failed because the GLM was not inclined
     */
    fun showGlmHint(isNotInclined: Boolean) {
        // Hints are shown only while a shape is selected.
        if (binding!!.pictureDrawView.selectedShape != null) {
            if (isNotInclined) {
                Toast.makeText(
                    this, R.string.please_turn_glm_for_inclination, Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    this,
                    R.string.invalid_measurement_for_shape,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * used to set the picture interface visibility
     *
     * @param isDrawViewVisible if the views are visible or not
     */
    fun setDrawViewVisible(isDrawViewVisible: Boolean) {
        // INVISIBLE keeps the layout space, so views around the picture do not move.
        binding!!.pictureInterface.visibility = if (isDrawViewVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * used to set the drawer layout visibility
     *
     * @param isDrawerVisible if the drawer is visible or not
     */
    fun setDrawerVisible(isDrawerVisible: Boolean) {
        // Does nothing before updateShapeDetails has set drawerLayout.
        drawerLayout?.visibility = if (isDrawerVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Commits the inline edited text into the text box, or removes the text box if the text is empty.
     * @param selectedShape the text box being edited
     */
    fun finishTextBoxEdit(selectedShape: MMTextBox?) {
        // Without an inline edit the box is only deselected; with one, the trimmed text decides
        // whether the box is kept.
        if (selectedShape != null) {
            selectedShape.isSelected = false

            if (inlineEditText != null) {
                val newText =
                    inlineEditText!!.text.toString().trim { it <= ' ' }

                // Text that is empty after trimming spaces and control characters removes the box.
                if (newText.isEmpty()) { // Remove the shape
                    solneZa!!.removeTextBox(selectedShape, true)
                } else {
                    selectedShape.undoManager = undoRedoManager
                    selectedShape.setModified(true)

                    // A box not yet in the model is recorded as an AddTextBoxCommand and then
                    // added; an existing one gets the new text and moves to the top.
                    if (solneZa!!.getTextBoxById(selectedShape.getUUID()) == null) { // New text box, register the addition
                        undoRedoManager?.record(
                            AddTextBoxCommand(selectedShape, newText)
                        )
                        solneZa!!.addTextBox(selectedShape)
                    } else { // It existed before, so just set the text
                        selectedShape.setText(newText)
                        solneZa!!.reOrderTextNoteOnTop(selectedShape)
                    }
                }

                selectedShape.setInEditMode(false)

                // Clear the edit view
                binding!!.layoutRotateViews.removeView(inlineEditText)
                inlineEditText = null
                binding!!.inputTextLengthLayout.root.visibility = View.GONE
            }
        }
    }

    fun applyZoom(scale: Float, drawView: SolneZaDrawView, imageView: ImageView) {
        // Zooming ends any inline edit, because that view was placed for the old scale.
        applyZoomTransform(scale, drawView.translationDx, drawView.translationDy, drawView, imageView)
        finishTextBoxEdit(binding!!.pictureDrawView.selectedTextBox)
    }

    /**
     * Saves the active tool and the photo markup
     */
    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // With no model only the base state is saved.
        val localPtMm = solneZa
        if (localPtMm != null) {
            try {
                commitTextBoxEdit()

                // Save our active shape type
                savedInstanceState.putString(
                    "KEY_ACTIVE_TOOL", activeShapeType
                )

                savedInstanceState.putInt("KEY_PHOTO_ID", localPtMm.photoId)

                // Reset our content offsets
                localPtMm.contentOffset!!.x = 0f
                localPtMm.contentOffset!!.y = 0f

                binding!!.pictureDrawView.refreshShapes()

                val tap = binding!!.pictureDrawView.selectedTextBox
                // A selected text box already in the model is committed through the draw view
                // before saving.
                if (tap != null && localPtMm.getTextBoxById(tap.getUUID()) != null) {
                    binding!!.pictureDrawView.commitSelectedTextBox()
                }

                // Save our model
                saveMarkup(false)
            } catch (e: Exception) {
                // Any exception is swallowed so the base class still saves its state.
                e.message
            }
        }
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * on lifecycle event called by the system on destroying this activity
     */
    public override fun onDestroy() {
        super.onDestroy()
        unregisterListeners()
    }

    /**
     * Removes this screen from the draw view's and the undo manager's listeners.
     */
    fun unregisterListeners() {
        // Safe calls allow this to run even if binding or the manager were never set.
        binding?.pictureDrawView?.listeners?.remove(this)
        undoRedoManager?.changeListeners?.remove(this)
    }

    /**
     * Opens the options of the markup (rename, share, delete, rotate) from the navigation bar's
     * custom button.
     */
    fun doSaveAsDialog() {
        // Code 4 chooses the options ClickDispatcher opens for the navigation bar's second button.
        ClickDispatcher(this, 4).onClick(binding!!.meonNavigationBar.binding.secondButton)
    }

    /**
     * Sets which measurement input is open: 0 closes both, 1 opens the value input and 2 the
     * feet/inch/fraction input.
     */
    fun setMeasurementInputMode(mode: Int) {
        // Mode 1 shows only the value input, 2 only the fractional one, any other value hides
        // both.
        valueInputLayout.visibility = if (mode == 1) View.VISIBLE else View.GONE
        fractionalInputLayout.visibility = if (mode == 2) View.VISIBLE else View.GONE
    }

    /**
     * Adds a device result to the measurement list as a new entry.
     * @param value the result in meters
     * @param mode measurement type of the result
     */
    fun addMeasurement(value: Double, mode: MTMeasurementMode) {
        // Nothing is added without a manager.
        val manager = measurementManager ?: return
        // A result the manager has taken in already heads its list; it is not added twice.
        val latest = manager.getMtMeasurements().firstOrNull()
        // A result equal in mode and value to the newest entry is skipped, e.g. a second 2.5 m
        // length right after one.
        if (latest != null && latest.measurementMode == mode && latest.value == value) {
            return
        }
        val measurement = MTMeasurement()
        measurement.deviceOperatorMode = MTDeviceOperatorMode.none
        measurement.measurementMode = mode
        measurement.measurementType = MTMeasurementType.device
        measurement.unit = MTBaseUnit.meters
        measurement.value = value
        manager.onMeasurementItemAdded(measurement)
    }

    /**
     * Detaches the drawer of the previous selection before a new drawer is set up on the same view.
     */
    fun prepareBottomDrawer() {
        // The first selection finds no drawer and skips this.
        bottomDrawer?.release()
    }

    fun setInputBackground(isFocused: Boolean) {
        // The fractional input is checked before the value input; the focus request goes to the
        // field of whichever is open.
        if (isFocused && fractionalInputLayout.visibility == View.VISIBLE) {
            binding!!.pictureInterface.setBackgroundColor(resources.getColor(R.color.bg_dialog, null))
            binding!!.solneZaMeasurementsToolbar.root.setBackgroundResource(R.color.bosch_grey)
            feetEditText.requestFocus()
        } else if (isFocused && valueInputLayout.visibility == View.VISIBLE) {
            binding!!.pictureInterface.setBackgroundColor(resources.getColor(R.color.bg_dialog, null))
            binding!!.solneZaMeasurementsToolbar.root.setBackgroundResource(R.color.transparent)
            measurementEditText.requestFocus()
        } else {
            binding!!.solneZaMeasurementsToolbar.root.setBackgroundResource(R.color.transparent)
            binding!!.pictureInterface.background = null
            val fractionView: View? = lytNumberPicker
            if (fractionView != null && fractionView.isShown) {
                lytNumberPicker.visibility = View.GONE
            }
        }
    }

    /**
     * Phones in landscape use the second list when it exists; otherwise the main list takes the
     * items.
     */
    fun setMeasurementListItems(items: List<MTMeasurement>) {
        // On phones in landscape use the second list
        if (!DeviceUtils.isTablet(this)
            && resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels
        ) {
            if (measurementListTwo != null) {
                measurementListTwo!!.setAdapter(
                    this,
                    items, this
                )
                measurementListTwo!!.refresh()
                measurementAdapter = measurementListTwo!!
                    .adapter
                return
            }
        }

        if (measurementList != null) {
            measurementList!!.setAdapter(
                this,
                items, this
            )
            measurementList!!.refresh()
            measurementAdapter = measurementList!!
                .adapter
        }
    }

    /**
     * this commits any active text box edit
     */
    fun commitTextBoxEdit() {
        // Hides the keyboard, finishes the edit of the selected text box and redraws.
        KeyboardUtils.hideKeyboard(
            inlineEditText
        )
        finishTextBoxEdit(binding!!.pictureDrawView.selectedTextBox)
        binding!!.pictureDrawView.invalidate()
    }

    companion object {
        /**
         * Moves and scales the picture so it follows the draw view, clamped to the draw view's limits
         */
        @JvmStatic
        fun applyZoomTransform(
            scale: Float,
            translationDx: Float,
            translationDy: Float,
            drawView: SolneZaDrawView,
            imageView: ImageView
        ) {
            // The translation is clamped between 0 and the draw view's limit: with a limit of 500
            // a dx of −700 gives −500 and a dx of 100 gives 0. Pivot (0,0) makes scaling grow from
            // the top-left like the translation.
            val limit = drawView.getMaxTranslation(scale)
            val translationX = -max(0.0f, min(limit.x, -translationDx))
            val translationY = -max(0.0f, min(limit.y, -translationDy))
            imageView.translationX = translationX
            imageView.translationY = translationY
            imageView.pivotX = 0.0f
            imageView.pivotY = 0.0f
            imageView.scaleX = scale
            imageView.scaleY = scale
        }

        @JvmStatic
        fun createTool(tappedTool: ShapeTool, tag: String): ToolAction {
            // Every tool action is created with "None" as its second argument and the tag as its
            // name.
            return AbstractBaseActivity.createToolAction(tappedTool, "None", tag, tappedTool.javaClass)
        }
    }
}
