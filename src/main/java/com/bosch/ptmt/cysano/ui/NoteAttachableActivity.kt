/*
 * Edits one text note attached to a canvas: it binds the layout by hand, reads the note, canvas
 * and project ids from the intent, loads an existing note or starts a blank one, and fills in a
 * name. Measurements from the session list or from a connected device are formatted and inserted
 * at the cursor, and their text goes into the undo history through the view model. Undo and redo
 * write noteModel.noteText back into the editor. On back the note is saved when anything changed,
 * and then the screen navigates away. EventBus registration is paired between onStart and onStop.
 */
package com.bosch.ptmt.cysano.ui

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import app.databinding.ConnectProgressBinding
import app.databinding.MainScreenBinding2
import app.databinding.MeasurementsListBinding

import com.bosch.ciamsdk.activities.ClickHandler
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel
import app.cysano.listeners.ModelMergeCallback
import app.cysano.listeners.NoteActivityBase
import app.cysano.listeners.NoteDragListener
import app.cysano.listeners.NoteModelCallback
import app.cysano.listeners.NoteAndSketchDragListener
import com.bosch.ptmt.cysano.databinding.LayoutHorizonBluetoothConnectBinding
import app.cysano.listeners.SyncStatusObserver
import app.cysano.listeners.NoteLoadObserver
import app.cysano.listeners.NoteTextWatcher

import app.tracking.TrackingHelper
import app.ui.actions.ObjectSheetSetup
import app.ui.actions.ObjectSheetInit
import app.ui.actions.ClickDispatcher
import app.util.UndoManager
import app.util.WallMeasurementUtils
import app.util.FileUtils
import app.util.MeasureFormatter
import app.util.AndroidUtils
import app.util.PermissionEvent
import app.util.ColorUtils
import app.util2.DateUtils
import app.navigation.SketchResultFinish
import app.ui.dialogs.HtmlContent
import listeners.MMItemHandler
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok

import com.bosch.app.lib.ext.widget.BoschNotificationText
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListFragmentInteractor
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity
import com.bosch.ptmt.cysano.ui.view.InfoBannerView
import com.bosch.ptmt.cysano.ui.widgets.AdvancedTextLabel
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons
import com.google.android.material.progressindicator.CircularProgressIndicator

import java.security.SecureRandom

import kotlin.math.max

import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

open class NoteAttachableActivity : NoteActivityBase(), MeasurementListFragmentInteractor, UndoManager.RefreshListener,
    MMItemHandler {

    /**
     * Assigned in onCreate; every other method reads it, so none of them may run before onCreate
     * has bound the views.
     */
    lateinit var binding: MainScreenBinding2
    @JvmField var canvasUuid: String? = null
    var sketchId: String? = null
    @JvmField var projectUuid: String? = null
    var noteUuid: String? = null
    /**
     * Taken from the "note_id" extra, or a random int when the extra is absent.
     */
    var noteId: Int = 0

    /**
     * Set by the load callbacks or created in saveNote; several methods dereference it with !!, so
     * they require it to be set.
     */
    @JvmField var noteModel: NoteModel? = null

    lateinit var undoManager: UndoManager

    lateinit var noteViewModel: NoteViewModel

    /**
     * Written by formatMeasurement and read by insertTextAt, so formatting must come first; a null
     * item leaves the previous text in place.
     */
    var measurementText: String? = null

    /**
     * Its load observer is registered in onCreate before the canvas is requested.
     */
    @JvmField val canvasLayer = GenericPersistenceLayer(CanvasModel::class.java)
    var attachedToCanvas: Boolean = true
    /**
     * Starts true and is cleared once a note uuid is passed in; it decides whether saveNote stamps
     * a created date and forces a save on back.
     */
    @JvmField var newNote: Boolean = true

    /**
     * Its noteReferences list supplies the sibling notes that ensureNoteName numbers against.
     */
    @JvmField var canvasModel = CanvasModel()

    @JvmField var draftText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before anything below reads noteRepository or calls
        // ensureNoteName.
        noteViewModel = ViewModelProvider(this).get(NoteViewModel::class.java)
        noteViewModel.navigationLiveData.observe(this, SyncStatusObserver(this, 1))

        AndroidUtils.setScreenOrientation(this)
        // Added only when absent, so repeated creation against the same UndoManager does not
        // register this listener twice; onRefresh then redraws the buttons.
        undoManager.refreshListeners.apply {
            if (!contains(this@NoteAttachableActivity)) add(this@NoteAttachableActivity)
        }

        // Bind the layout views by hand; a missing view reports its resource name
        val view = layoutInflater.inflate(R.layout.activity_note_attachable, null, false)
        // Updated before each lookup, so the exception below names the first view that is missing;
        // it starts at ble_icon_lyt because that view is looked up first.
        var missingId = R.id.ble_icon_lyt
        binding = run bind@{
            val bleIconView = ViewBindings.findChildViewById<View>(view, R.id.ble_icon_lyt) ?: return@bind null
            val appBarBinding = ConnectProgressBinding.bind(bleIconView)
            missingId = R.id.id_playground
            val playground = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.id_playground)
                ?: return@bind null
            missingId = R.id.info_banner_view
            val infoBanner = ViewBindings.findChildViewById<InfoBannerView>(view, R.id.info_banner_view)
                ?: return@bind null
            missingId = R.id.input_baseline
            // Looked up only to check that the view exists; the result is not used.
            ViewBindings.findChildViewById<View>(view, R.id.input_baseline) ?: return@bind null
            missingId = R.id.measurement_barrier
            ViewBindings.findChildViewById<Barrier>(view, R.id.measurement_barrier) ?: return@bind null
            missingId = R.id.measurement_list_container
            val listContainer = ViewBindings.findChildViewById<View>(view, R.id.measurement_list_container)
                ?: return@bind null
            val bottomSheetBinding = MeasurementsListBinding.bind(listContainer)
            missingId = R.id.meon_navigation_bar
            val navigationBar = ViewBindings.findChildViewById<MeonNavigationBar>(view, R.id.meon_navigation_bar)
                ?: return@bind null
            // The root must be a CoordinatorLayout or this cast throws; the same view fills two
            // constructor slots.
            val coordinator = view as CoordinatorLayout
            missingId = R.id.note_text_input
            val noteInput = ViewBindings.findChildViewById<AdvancedTextLabel>(view, R.id.note_text_input)
                ?: return@bind null
            missingId = R.id.notification_note_input
            val notification = ViewBindings.findChildViewById<BoschNotificationText>(view, R.id.notification_note_input)
                ?: return@bind null
            missingId = R.id.undo_redo_layout
            val undoRedo = ViewBindings.findChildViewById<UndoRedoButtons>(view, R.id.undo_redo_layout)
                ?: return@bind null
            MainScreenBinding2(
                coordinator, appBarBinding, playground, infoBanner, bottomSheetBinding, navigationBar,
                coordinator, noteInput, notification, undoRedo
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)
        binding.undoRedoButtons.setup(
            undoManager,
            onUndo = { ObjectSheetInit(this, 2).invoke() },
            onRedo = { ObjectSheetSetup(this, 1).invoke() }
        )

        // A tap on the transparent app-bar background opens the Bluetooth dialog in the large
        // connected-device display, tagged with this class name as its launch screen.
        binding.appBarBinding.flTransparentBG.setOnClickListener { view ->
            val pageModel = DevicePageModel()
            pageModel.displayType = "connected_device_display_large"
            pageModel.launchScreen = javaClass.name
            showBluetoothDialog(pageModel, view)
        }
        binding.contentLayout.setOnDragListener(NoteDragListener(this, 0))
        binding.appBarBinding.flTransparentBG.visibility = View.VISIBLE
        findViewById<CircularProgressIndicator>(R.id.connect_progress_indicator)
        // onStart and onStop call into this controller, so it must be created here.
        toolViewController = ToolViewController(this, LayoutHorizonBluetoothConnectBinding.bind(binding.appBarBinding.root), btDeviceMgr, binding.infoBanner)
        binding.titleLabel.addTextChangedListener(NoteTextWatcher(this))
        binding.titleLabel.setOnDragListener(NoteAndSketchDragListener(this, 0))
        binding.titleLabel.requestFocus()

        // Missing string extras come back null; both boolean extras default to true.
        noteUuid = intent.getStringExtra("note_uuid")
        canvasUuid = intent.getStringExtra("canvas_uuid")
        projectUuid = intent.getStringExtra("project_uuid")
        attachedToCanvas = intent.getBooleanExtra("IS_ATTACHED_TO_CANVAS", true)
        sketchId = intent.getStringExtra("SKETCH_ID")
        newNote = intent.getBooleanExtra("IS_NEW_NOTE", true)
        val tempNodeId = intent.getIntExtra("note_id", SecureRandom().nextInt())
        this.noteId = tempNodeId

        // A local copy allows a smart cast. The note is read synchronously: Ok goes to callback
        // variant 1 and Err to variant 0, and newNote is cleared in either case.
        val uuid = noteUuid
        if (uuid != null) {
            when (val localNote = noteViewModel.noteRepository.getLocalNote(uuid)) {
                is Ok -> NoteModelCallback(this, 1).invoke(localNote.value as NoteModel?)
                is Err -> NoteModelCallback(this, 0).invoke(localNote.error as Exception?)
            }
            newNote = false
        } else {
            binding.titleLabel.setText("")
        }
        // Registered before the request, so a result delivered by getCanvasByID reaches the
        // observer.
        canvasLayer.addLoadDataObserver(NoteLoadObserver(this, null))
        CanvasModel.getCanvasByID(canvasUuid, canvasLayer)
        binding.titleLabel.selectAll()

        // Note-Name
        noteViewModel.ensureNoteName(noteModel!!, canvasModel.noteReferences)
        val model = noteModel
        binding.navigationBar.setTitleText(if (model != null) model.name else "")
        binding.navigationBar.setOnCustomButtonClickListener(ClickDispatcher(this, 2))
        binding.navigationBar.setOnStartButtonClickListener(ClickHandler(this, 2))
        // The list shows the session's measurements; a tapped one goes into the note.
        updateMeasurementList()
    }

    /**
     * Order matters: format, then insert the text at the cursor, then record the change for undo.
     */
    override fun onMeasurementItemSelected(item: MTMeasurement) {
        formatMeasurement(item)
        insertMeasurementText()
        pushUndoEntry()
    }

    fun insertMeasurementText() {
        // A positive selectionStart is set again as the selection; otherwise the raw value is
        // used, which can be 0 or -1.
        val insertPosition = binding.titleLabel.selectionStart.takeIf { it > 0 }
            ?.also { binding.titleLabel.setSelection(it) }
            ?: binding.titleLabel.selectionStart
        // Any exception from insertTextAt, such as an out-of-range cursor, is swallowed, so
        // nothing is inserted and the caller is not told.
        try {
            insertTextAt(insertPosition)
        } catch (e: Exception) {
            // Ignored
        }
    }

    /**
     * Angles get degree formatting. Every other mode first gets the general value formatting,
     * which distance, area, wallArea and volume then replace; any other mode keeps it.
     */
    fun formatMeasurement(item: MTMeasurement?) {
        if (item == null) return

        val settings = LocalSettings.getInstance()
        val baseUnit = settings.baseUnit
        val decimalPlaces = settings.decimalPlaces
        if (item.measurementMode == MTMeasurementMode.angle) {
            measurementText = MeasureFormatter.formatDegrees(item.value)
        } else {
            measurementText = MeasureFormatter.formatValue(item.value, decimalPlaces, baseUnit, true, false)
            if (item.measurementMode == MTMeasurementMode.distance) {
                // Fractional units pass the flags (false, true) instead of (true, false).
                measurementText = if (baseUnit.isFraction) {
                    MeasureFormatter.formatValue(item.value, decimalPlaces, baseUnit, false, true)
                } else {
                    MeasureFormatter.formatValue(item.value, decimalPlaces, baseUnit, true, false)
                }
            } else if (item.measurementMode == MTMeasurementMode.area || item.measurementMode == MTMeasurementMode.wallArea) {
                // The unit is matched by comparing its short name with the localized
                // Taiwanese-foot string; on a match, area is formatted in BaseUnit.坪.
                measurementText = if (baseUnit.getShortName(null) == getString(R.string.unit_taiwanese_foot)) {
                    MeasureFormatter.formatMeasurement(
                        item.value, true, false, BaseUnit.坪, decimalPlaces,
                        MeasurementUtils.getMMMeasurementResultType(item.measurementMode)
                    )
                } else {
                    MeasureFormatter.formatMeasurement(
                        item.value, true, false, baseUnit, decimalPlaces,
                        MeasurementUtils.getMMMeasurementResultType(item.measurementMode)
                    )
                }
            } else if (item.measurementMode == MTMeasurementMode.volume) {
                // For the same unit, volume falls back to BaseUnit.m.
                measurementText = if (baseUnit.getShortName(null) == getString(R.string.unit_taiwanese_foot)) {
                    MeasureFormatter.formatMeasurement(
                        item.value, true, false, BaseUnit.m, decimalPlaces,
                        MeasurementUtils.getMMMeasurementResultType(item.measurementMode)
                    )
                } else {
                    MeasureFormatter.formatMeasurement(
                        item.value, true, false, baseUnit, decimalPlaces,
                        MeasurementUtils.getMMMeasurementResultType(item.measurementMode)
                    )
                }
            }
        }
    }

    /**
     * Pads the measurement with one space on each side and refuses an insert that would push the
     * text past 1000 characters. Example: "2.5 m" becomes 7 characters; with 995 characters
     * present, 1002 exceeds the limit and only the warning is shown; with 990 present, it is
     * inserted and the cursor moves to cursor + 7.
     */
    fun insertTextAt(cursor: Int) {
        val measurementStringValue = measurementText ?: return

        val format = String.format(" %s ", measurementStringValue)
        val result = format.length.takeIf { binding.titleLabel.text!!.length + it <= 1000 } ?: run {
            showCharacterLimitWarning()
            return
        }
        binding.titleLabel.text!!.insert(cursor, format)
        binding.titleLabel.setSelection(result + cursor)
    }

    /**
     * Sets the warning mode and message text; nothing in this class clears it again.
     */
    fun showCharacterLimitWarning() {
        binding.notificationText.setMode(BoschNotificationText.AlertMode.WARNING)
        val warningMessage = getString(R.string.note_character_limit_has_been_reached, 1000.toString())
        binding.notificationText.getLabel().text = warningMessage
    }


    /**
     * Results delivered through the list interface are ignored here; device readings arrive
     * through didReceiveGLMMeasurement.
     */
    override fun onMeasurementResult(measurementResult: MTMeasurement) {}
    override fun onMeasurementItemLongPressed() {
        Log.d("MeasureOn", "onMeasurementItemLongPressed")
    }

    /**
     * Only formats; the text stays in measurementText until something inserts it.
     */
    override fun onMeasurementItemDragged(measurementItem: MTMeasurement) {
        formatMeasurement(measurementItem)
    }

    override fun onMeasurementMenuItemPressed() {
        showMeasurementMenu(binding.coordinatorOverlay, this)
    }

    override fun refreshMeasurementsList() {
        updateMeasurementList()
    }

    /**
     * The UI work is posted to the main thread, while super.onMeasurementResult runs on the
     * calling thread and can finish before the posted block.
     */
    override fun didReceiveGLMMeasurement(
        elementModel: DistanceMeasurementModel,
        mTMeasurement: MTMeasurement,
        isReference: Boolean,
    ) {
        // The reading goes into the text and, with the earlier ones, into the list below it.
        runOnUiThread { onMeasurementItemSelected(mTMeasurement); updateMeasurementList() }
        super.onMeasurementResult(mTMeasurement)
    }

    /**
     * Runs an undo or redo, reloads the text from noteModel and keeps the cursor at the same
     * distance from the end. Example: with 20 characters and the cursor at 12, a result of 14
     * characters gives 14 - 20 + 12 = 6. Because start ≤ original length, the position never
     * passes the new end, and max clamps it at 0.
     */
    fun applyNoteUpdate(action: Consumer<UndoManager>) {
        val startPosition = binding.titleLabel.selectionStart
        val originalLen = binding.titleLabel.text!!.length

        action.accept(undoManager)
        binding.undoRedoButtons.refresh(undoManager)

        binding.titleLabel.setText(noteModel!!.noteText)

        val newPos = max(binding.titleLabel.text!!.length - originalLen + startPosition, 0)
        binding.titleLabel.setSelection(newPos)
    }

    /**
     * Updates only the title bar; noteModel is not changed here.
     */
    override fun onItemRenamed(model: DataItem, title: String, nameType: Int) {
        binding.navigationBar.setTitleText(title)
    }

    /**
     * Delivered on the main thread and only between onStart and onStop. The message strings must
     * match exactly as written, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PermissionEvent) {
        when (event.message) {
            "Show navigation bar" -> {
                // The navigation bar reappears after 300 ms.
                Handler(Looper.getMainLooper()).postDelayed({ binding.navigationBar.visibility = View.VISIBLE }, 300L)
            }

            "Refresh_bottom_measyrement_list" -> {
                updateMeasurementList()
            }
        }
    }

    /**
     * Keeps the previous list when measurementMgr is null; the adapter is set again on every call.
     */
    fun updateMeasurementList() {
        measurementMgr?.let {
            mtMeasurementList = it.getMtMeasurements()
        }
        binding.bottomSheetBinding.measurementsList.setAdapter(this, mtMeasurementList, this)
    }

    override fun onBackPressed() {
        // Saves when there is undo history, when the note is new, or when the trimmed editor text
        // differs from the stored description.
        if (undoManager.canUndo() || newNote || binding.titleLabel.text.toString()
                .trim() != noteModel!!.noteDescription
        ) {
            saveNote()
        }

        // The uuid is published to AbstractBaseActivity before navigating; the !! on sketchId
        // requires the "SKETCH_ID" extra.
        AbstractBaseActivity.pendingNoteUuid = noteUuid
        WallMeasurementUtils.hideKeyboard(binding.titleLabel)
        noteViewModel.goTo(SketchResultFinish(attachedToCanvas, sketchId!!, newNote, false))
    }

    /**
     * Creates the model and uuid when they are missing, then stamps the dates and fields, writes
     * the text as HTML to the note's file path and saves the model to the repository. Ok passes
     * the result and uuid to the merge callback; Err goes to the error callback.
     */
    fun saveNote() {

        val enteredText = binding.titleLabel.text?.toString().orEmpty()

        if (noteModel == null) {
            noteModel = NoteModel()
        }

        if (noteUuid == null) {
            noteUuid = ColorUtils.generateUuid()
        }

        // Make sure the note has a name
        noteViewModel.ensureNoteName(noteModel!!, canvasModel.noteReferences)

        // A new note's created date and, on every save, the modified date are set to now; an
        // existing note keeps the date it was created. The description keeps the entered text
        // untrimmed.
        noteModel!!.apply {
            // noteUuid was set above, so the model always takes it.
            uuid = noteUuid ?: uuid
            if (newNote) createdDate = DateUtils.nowTimestamp()
            modifiedDate = DateUtils.nowTimestamp()
            noteType = "note"
            noteDescription = enteredText
            // Qualified because a plain noteId here would refer to the model's own field.
            this.noteId = this@NoteAttachableActivity.noteId
        }

        val noteDescription = noteModel!!.noteDescription
        // HTML-normalisieren: Zeilenumbrüche
        val htmlContent = HtmlContent().apply {
            // Newlines become <br/> so the line breaks survive as HTML.
            setHtmlContent((noteDescription ?: "").replace("\n", "<br/>"))
        }

        binding.titleLabel.apply {
            fileName = FileUtils.getNotePath(noteUuid)
            saveData(htmlContent)
        }

        val uuid = noteUuid
        when (val result = noteViewModel.noteRepository.saveLocalNote(noteModel!!)) {
            is Ok -> {
                ModelMergeCallback(this, uuid, 1).invoke(result.value as NoteModel?)
            }

            is Err -> {
                NoteModelCallback(this, 0).invoke(result.error as Exception?)
            }
        }
    }

    /**
     * Records the pending noteUndoText as an undoable change only when it is non-empty and does
     * not end in a space. Afterwards it is set to " ", so a repeated call returns early until new
     * text arrives.
     */
    fun pushUndoEntry() {
        val current = noteModel ?: return
        val draft = current.noteUndoText

        if (draft.isNullOrEmpty() || draft.endsWith(" ")) return

        // isNew is false, so any text that differs is recorded in undoManager before it replaces
        // noteText.
        noteViewModel.setNoteTextWithUndo(draft, false, noteModel!!, undoManager)
        noteModel!!.noteUndoText = " "
    }

    override fun onResume() {
        super.onResume()
        // An NPE while setting the adapter is swallowed, so the list simply stays as it was.
        try {
            binding.bottomSheetBinding.measurementsList.setAdapter(this, mtMeasurementList, this)
        } catch (e: NullPointerException) {
            // Ignored
        }
        binding.undoRedoButtons.refresh(undoManager)
        // The tracking event is sent only when a note model is loaded.
        noteModel?.let {
            TrackingHelper.trackData(
                "Note",
                null
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop; the two must stay paired. The base onStart
        // may have registered it already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        toolViewController.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Runs after super.onStop, undoing the registration made in onStart.
        EventBus.getDefault().unregister(this)
        toolViewController.onStop()
    }

    /**
     * Called by UndoManager as a refresh listener whenever its state changes.
     */
    override fun onRefresh() {
        binding.undoRedoButtons.refresh(undoManager)
    }
}
