/*
 * Runs a non-cancelable dialog that renames a workspace, project, note, photo or sketch. The
 * constructor used decides which item field is set, and onViewCreated reads those fields to
 * prefill the text and pick the heading. Each text change revalidates the name and enables or
 * disables the save button. The field takes focus and the soft keyboard is forced open. Saving is
 * wired through ClickHandler, and saveRename reports the new name to the listener according to the
 * item's type, logging any exception.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.util.InputPatterns
import app.util.SimpleTextWatcher
import app.util.WallMeasurementUtils
import com.bosch.app.lib.widget.BoschTextField
import com.bosch.app.lib.widget.FocusChangeListener
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.fragment.RenameDialogViewModel
import listeners.MMItemHandler
import app.input.TextFieldBinder
import com.bosch.ciamsdk.activities.ClickHandler
import util.io.CommonUtils

/**
 * Each constructor fills only the fields for its kind of item and leaves the others null. All four
 * set listener and sourceTag, so those lateinit fields are ready before any lifecycle callback.
 */
class RenameDialogFragment : HiltBaseDialog {

    /**
     * Created in onViewCreated and scoped to this dialog through ViewModelProvider(this).
     */
    lateinit var viewModel: RenameDialogViewModel
    /**
     * Set only by the note constructor. It is checked before pictureModel and sketchModel when the
     * heading is chosen.
     */
    var sourceScreen: String? = null

    lateinit var nameField: BoschTextField
    private lateinit var headingView: TextView
    /**
     * Set only by the first constructor, which also copies its uuid and name into uuid and
     * originalName.
     */
    var persistable: Persistable? = null
    lateinit var sourceTag: String
    lateinit var persistenceLayer: GenericPersistenceLayer<*>
    var uuid: String? = null
    var persistableType = 0
    var originalName: String? = null
    lateinit var listener: MMItemHandler
    var referenceId: String? = null
    var pictureModel: MMSolneZa? = null
    var sketchModel: MMSketch? = null
    var noteModel: NoteModel? = null
    var canvasModel: CanvasModel? = null
    var solneZa: MMSolneZa? = null

    constructor(
        persistable: Persistable,
        persistableType: Int,
        listener: MMItemHandler,
        sourceTag: String
    ) {
        this.persistable = persistable
        uuid = persistable.uuid
        this.persistableType = persistableType
        originalName = persistable.name
        this.sourceTag = sourceTag
        this.listener = listener
    }

    constructor(
        pictureModel: MMSolneZa,
        listener: MMItemHandler,
        sourceTag: String,
        referenceId: String
    ) {
        this.pictureModel = pictureModel
        this.referenceId = referenceId
        this.sourceTag = sourceTag
        this.listener = listener
    }

    constructor(
        sketchModel: MMSketch, listener: MMItemHandler,
        sourceTag: String,
        referenceId: String
    ) {
        this.sketchModel = sketchModel
        this.sourceTag = sourceTag
        this.referenceId = referenceId
        this.listener = listener
    }

    constructor(
        listener: MMItemHandler,
        noteReferenceModel: NoteModel, sourceTag: String, referenceId: String
    ) {
        this.sourceScreen = "CANVAS_BOTTOM_NOTES"
        this.listener = listener
        noteModel = noteReferenceModel
        this.sourceTag = sourceTag
        this.referenceId = referenceId
    }

    /**
     * Hides the keyboard from nameField first, so nameField must already be set by onViewCreated
     * when dismiss runs.
     */
    override fun dismiss() {
        WallMeasurementUtils.hideKeyboard(nameField)
        super.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dialog_rename, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close the dialog; only its buttons do.
        isCancelable = false
        viewModel = ViewModelProvider(this).get(RenameDialogViewModel::class.java)
        nameField = view.findViewById(R.id.editNameTextField)
        // Prefill order: a canvas or project persistable comes first, then note, photo and sketch.
        // With none set, the field starts empty.
        if (persistable is CanvasModel) {
            val canvasModel = persistable as CanvasModel?
            nameField.setText(canvasModel!!.name)
        } else if (persistable is ProjectModel) {
            val projectModel = persistable as ProjectModel?
            nameField.setText(projectModel!!.name)
        } else {
            if (noteModel != null) {
                nameField.setText(noteModel!!.name)
            } else if (pictureModel != null) {
                nameField.setText(pictureModel!!.name)
            } else if (sketchModel != null) {
                nameField.setText(sketchModel!!.name)
            } else {
                nameField.setText("")
            }
        }
        headingView = view.findViewById(R.id.text_renameHeading)
        val headingText: Int = if (persistable is CanvasModel) {
            R.string.rename_workspace
        } else if (persistable is ProjectModel) {
            R.string.rename_project_name
        } else {
            // The null checks keep equals from running on null. The note constructor's
            // "CANVAS_BOTTOM_NOTES" value leads to the note heading.
            if (sourceScreen != null && sourceScreen.equals("CANVAS_BOTTOM_ITEMS")) {
                R.string.rename_photo
            } else if (sourceScreen != null && sourceScreen.equals("CANVAS_BOTTOM_NOTES")) {
                R.string.rename_note
            } else if (pictureModel != null) {
                R.string.rename_photo
            } else if (sketchModel != null) {
                R.string.rename_room
            } else {
                R.string.rename
            }
        }
        headingView.setText(getText(headingText))
        val cancelBtn = view.findViewById<Button>(R.id.cancelButton)
        cancelBtn.setOnClickListener {
            dismiss()
        }
        val saveNameBtn = view.findViewById<Button>(R.id.saveNameButton)
        // Saves the name by the kind of item renamed, then closes.
        saveNameBtn.setOnClickListener(ClickHandler(this, 7))
        val editText = TextFieldBinder.getEditText(nameField)
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                val name = editable.toString()
                // Accepted names are non-blank, 1 to 255 characters long and free of
                // INVALID_CHARS_PATTERN matches. For example, "ab" enables save, while "   " or a
                // 256-character name shows the error status and disables it.
                val isValid = !name.isBlank() && name.length > 0 && name.length < 256 &&
                        !InputPatterns.INVALID_CHARS_PATTERN.matcher(name).find()
                if (isValid) {
                    nameField.resetStyle()
                    saveNameBtn.isEnabled = true
                } else {
                    nameField.setStatus(
                        4,
                        getString(R.string.errors_validation_invalidInput)
                    )
                    saveNameBtn.isEnabled = false
                }
            }
        })
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.onFocusChangeListener = FocusChangeListener(1, editText)
        editText.requestFocus()
        val activity = activity
        // The keyboard is forced open only while the hosting activity exists and is not finishing.
        if (activity != null && !activity.isFinishing) {
            val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        }
    }

    /**
     * The runtime type of persistableData only selects the branch; the item handed to the listener
     * is the dialog's own stored model. A type matching none of the three branches reports
     * nothing. A !! on an unset model throws inside the try and is logged with the context and
     * this class's name.
     */
    fun saveRename(name: String, persistableData: DataItem) {
        try {
            if (persistableData is NoteModel) {
                listener.onItemRenamed(noteModel!!, name, -1)
            } else if (persistableData is MMSketch) {
                listener.onItemRenamed(sketchModel!!, sketchModel!!.name, -1)
            } else if (persistableData is MMSolneZa) {
                listener.onItemRenamed(pictureModel!!, name, -1)
            }
        } catch (e: Exception) {
            CommonUtils.logWrappedError(e, requireContext(), RenameDialogFragment::class.java.name)
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
