/*
 * Shows a dialog for editing one project's client details and writes them back to the local
 * project store. On phones it fills the screen; on tablets it uses its theme's size. newInstance
 * packs a project id and an optional label id into the arguments, and onCreate reads them.
 * onViewCreated then wires the eight text fields and fills them from the stored project's customer
 * model. Each edit re-checks its field against a rule that accepts empty input. The start button
 * saves only when every field passes; otherwise it moves focus to the first failing field.
 */
package com.bosch.ptmt.cysano.ui.projectList

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.bosch.app.lib.ext.widget.editText
import com.bosch.app.lib.widget.BoschTextField
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.ProjectClientDetailsDismiss
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentEditDialogClientInfoBinding
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import com.bosch.ptmt.cysano.utils.DeviceUtils
import com.bosch.ptmt.cysano.utils.KeyBoardUtils
import com.bosch.ptmt.cysano.utils.TextValidationUtils
import com.github.michaelbull.result.get
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Also serves as the editor-action listener for every field, so the keyboard's done key is handled
 * in one place. Hilt injects globalEventTracker before onCreate runs.
 */
@AndroidEntryPoint
class EditClientInfoDialogFragment : Hilt_EditClientInfoDialogFragment(R.layout.fragment_edit_dialog_client_info),
    TextView.OnEditorActionListener {

    companion object {
        /**
         * Argument key for the project id. The label id uses the literal "EXTRA_EDIT_INFO", which
         * must match the key read in onCreate.
         */
        private const val PROJECT_UUID = "mProjectUUID"

        /**
         * Returns a new instance of [EditClientInfoDialogFragment].
         *
         * @param mProjectUUID The ID of the associated project.
         * @param editLabel The id of the label whose field gets the initial focus.
         */
        @JvmStatic
        fun newInstance(mProjectUUID: String?, editLabel: Int?): EditClientInfoDialogFragment {
            val args = EditClientInfoDialogFragment()
            val bundle = Bundle()
            bundle.putString(PROJECT_UUID, mProjectUUID)
            // With a null label the key is left out, so onCreate reads the default 0 and the
            // first-name field gets the initial focus.
            if (editLabel != null) {
                bundle.putInt("EXTRA_EDIT_INFO", editLabel)
            }
            args.arguments = bundle
            return args
        }
    }

    /**
     * Bound to the fragment's view, so it can only be used between onViewCreated and the view's
     * destruction.
     */
    private val binding: FragmentEditDialogClientInfoBinding by viewBinding(FragmentEditDialogClientInfoBinding::bind)
    private val viewModel: EditClientInfoViewModel by viewModels()

    /**
     * Id of the label whose group should get focus. The default 0 matches no case in
     * widgetInitialization and falls through to the first-name field.
     */
    private var editLabel: Int = 0

    @Inject
    lateinit var globalEventTracker: GlobalEventTracker

    /**
     * Null when the caller passed no id. In that case nothing is loaded, and updateUserData
     * receives null as the uuid.
     */
    private var mProjectUUID: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADJUST_RESIZE shrinks the window to the space above the soft keyboard instead of letting
        // the keyboard cover the lower fields.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Runs before the load, so the listeners and the initial focus are in place before any
        // stored text is put into the fields.
        widgetInitialization()

        // Result.get yields null when the lookup fails, and the inner let skips a null project as
        // well. In both cases the fields stay empty.
        mProjectUUID?.let { projectId ->
            viewModel.getProjectRepo().getLocalProject(projectId).get()?.let { project ->
                loadData(project)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets and phones use different dialog themes. setStyle must be called here, before the
        // dialog itself is created.
        if (DeviceUtils.isTabletDevice(requireActivity())) {
            setStyle(STYLE_NORMAL, R.style.DialogTheme)
        } else {
            setStyle(STYLE_NORMAL, R.style.dialog_theme)
        }

        // onCreate runs before onViewCreated, so editLabel and mProjectUUID are already set when
        // widgetInitialization and the load read them.
        if (arguments != null) {
            editLabel = requireArguments().getInt("EXTRA_EDIT_INFO")
            mProjectUUID = requireArguments().getString(PROJECT_UUID)
        }
    }

    override fun onStart() {
        super.onStart()
        // Only phones are stretched to match the parent in both directions. This is done in
        // onStart because the dialog's window exists by then.
        if (dialog != null && !DeviceUtils.isTabletDevice(requireActivity())) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.setLayout(width, height)
        }
    }

    /**
     * Every field gets the same setup: a shadow-colored hint, its focus-change listener cleared, a
     * live validator, and this fragment as editor-action listener. Email differs only in using the
     * email rule instead of DetailValidator.
     */
    private fun widgetInitialization() = with(binding) {
        tfFirstName.editText.apply {
            setHintTextColor(requireActivity().getColor(R.color.boschShadowColor))
            onFocusChangeListener = null
            addTextChangedListener(DetailValidator(tfFirstName))
            setOnEditorActionListener(this@EditClientInfoDialogFragment)
        }
        tfLastName.editText.apply {
            setHintTextColor(requireActivity().getColor(R.color.boschShadowColor))
            onFocusChangeListener = null
            addTextChangedListener(DetailValidator(tfLastName))
            setOnEditorActionListener(this@EditClientInfoDialogFragment)
        }
        tfCompanyName.editText.apply {
            setHintTextColor(requireActivity().getColor(R.color.boschShadowColor))
            onFocusChangeListener = null
            addTextChangedListener(DetailValidator(tfCompanyName))
            setOnEditorActionListener(this@EditClientInfoDialogFragment)
        }

        tfStreetName.editText.apply {
            setHintTextColor(requireActivity().getColor(R.color.boschShadowColor))
            onFocusChangeListener = null
            addTextChangedListener(DetailValidator(tfStreetName))
            setOnEditorActionListener(this@EditClientInfoDialogFragment)
        }

        tfCity.editText.apply {
            setHintTextColor(requireActivity().getColor(R.color.boschShadowColor))
            onFocusChangeListener = null
            addTextChangedListener(DetailValidator(tfCity))
            setOnEditorActionListener(this@EditClientInfoDialogFragment)
        }

        tfPostalCode.editText.apply {
            setHintTextColor(requireActivity().getColor(R.color.boschShadowColor))
            onFocusChangeListener = null
            addTextChangedListener(DetailValidator(tfPostalCode))
            setOnEditorActionListener(this@EditClientInfoDialogFragment)
        }

        tfEmail.editText.apply {
            setHintTextColor(requireActivity().getColor(R.color.boschShadowColor))
            onFocusChangeListener = null
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Empty text counts as valid, so a blank email never shows the error. Any other
                // text must pass the email check.
                override fun afterTextChanged(s: Editable?) {
                    if (TextValidationUtils.isValidEmailAllowEmpty(s.toString()))
                        binding.tfEmail.hideValidation()
                    else
                        binding.tfEmail.showValidation(
                            4,
                            getString(R.string.errors_validation_invalidInput)
                        )
                }
            })
            setOnEditorActionListener(this@EditClientInfoDialogFragment)
        }
        tfTelephone.editText.apply {
            setHintTextColor(requireActivity().getColor(R.color.boschShadowColor))
            onFocusChangeListener = null
            addTextChangedListener(DetailValidator(tfTelephone))
            setOnEditorActionListener(this@EditClientInfoDialogFragment)
        }

        // Saves and closes only when every field passes. Otherwise the dialog stays open and focus
        // jumps to the first invalid field.
        navigationBar.setOnStartButtonClickListener {
            if (areInputsValid()) {
                saveData()
                dialog?.dismiss()
            } else {
                requestFocusToInvalidInput()
            }
        }
        globalEventTracker.sendEvent(ProjectClientDetailsDismiss)
        // Closes without saving, so any edits made in the dialog are dropped.
        navigationBar.setOnEndButtonClickListener {
            dialog?.dismiss()
        }
        // Focus lands on the first field of the chosen group: the address label opens at the
        // street field, phone and email open at their own fields, and anything else opens at the
        // first name.
        when (editLabel) {
            R.id.textView_clientaddress -> {
                tfStreetName.requestFocus()
            }
            R.id.textView_clientphone -> {
                tfTelephone.requestFocus()
            }
            R.id.textView_clientemail -> {
                tfEmail.requestFocus()
            }
            else -> {
                tfFirstName.requestFocus()
            }
        }
    }

    /**
     * Stops at the first failing field. Empty fields pass, and only the email field uses the email
     * rule.
     */
    private fun areInputsValid() = binding.run {
        TextValidationUtils.isValidInputAllowEmpty(tfFirstName.text)
                && TextValidationUtils.isValidInputAllowEmpty(tfLastName.text)
                && TextValidationUtils.isValidInputAllowEmpty(tfCompanyName.text)
                && TextValidationUtils.isValidInputAllowEmpty(tfStreetName.text)
                && TextValidationUtils.isValidInputAllowEmpty(tfPostalCode.text)
                && TextValidationUtils.isValidInputAllowEmpty(tfCity.text)
                && TextValidationUtils.isValidEmailAllowEmpty(tfEmail.text)
                && TextValidationUtils.isValidInputAllowEmpty(tfTelephone.text)
    }

    /**
     * Only the email is trimmed. The other values are passed on with whatever surrounding
     * whitespace was typed.
     */
    private fun saveData() = binding.run {
        val firstName = tfFirstName.text
        val lastName = tfLastName.text
        val companyName = tfCompanyName.text
        val streetName = tfStreetName.text
        val postalCode = tfPostalCode.text
        val city = tfCity.text
        val email = tfEmail.text.trim().toString()
        val phone = tfTelephone.text

        // Sends one analytics event per group, not per field. With first name "Ann" and an empty
        // last name, a single name event is sent. With every field empty, no event is sent at all.
        if (firstName.isNotEmpty() || lastName.isNotEmpty()) {
            val dataModel =
                DataLayerImpl("Item - Project Details", "Client - Name", 0)
            TealiumHelper.trackEvent(
                "Item - Project",
                dataModel.data,
            )
        }
        if (companyName.isNotEmpty()) {
            val dataModel =
                DataLayerImpl("Item - Project Details", "Client - Company Name", 0)
            TealiumHelper.trackEvent(
                "Item - Project",
                dataModel.data,
            )
        }
        if (postalCode.isNotEmpty() || city.isNotEmpty() || streetName.isNotEmpty()) {
            val dataModel =
                DataLayerImpl("Item - Project Details", "Client - Address", 0)
            TealiumHelper.trackEvent(
                "Item - Project",
                dataModel.data,
            )
        }
        if (email.isNotEmpty()) {
            val dataModel =
                DataLayerImpl("Item - Project Details", "Client - Email", 0)
            TealiumHelper.trackEvent(
                "Item - Project",
                dataModel.data,
            )
        }
        if (phone.isNotEmpty()) {
            val dataModel =
                DataLayerImpl("Item - Project Details", "Client - Telephone", 0)
            TealiumHelper.trackEvent(
                "Item - Project",
                dataModel.data,
            )
        }

        // Always runs, even when every field is empty, so cleared fields are passed on as empty
        // strings rather than skipped.
        updateUserData(
            mProjectUUID,
            firstName,
            lastName,
            companyName,
            streetName,
            postalCode,
            city,
            email,
            phone
        )
        globalEventTracker.sendEvent(ProjectClientDetailsDismiss)
    }

    /**
     * Checks fields in the same order as areInputsValid, so focus goes to the first failure in
     * that order. If postal code and city both fail, postal code gets focus, even though
     * widgetInitialization sets up city first.
     */
    private fun requestFocusToInvalidInput() = binding.run {
        when {
            !TextValidationUtils.isValidInputAllowEmpty(tfFirstName.text) -> {
                tfFirstName.requestFocus()
            }
            !TextValidationUtils.isValidInputAllowEmpty(tfLastName.text) -> {
                tfLastName.requestFocus()
            }
            !TextValidationUtils.isValidInputAllowEmpty(tfCompanyName.text) -> {
                tfCompanyName.requestFocus()
            }
            !TextValidationUtils.isValidInputAllowEmpty(tfStreetName.text) -> {
                tfStreetName.requestFocus()
            }
            !TextValidationUtils.isValidInputAllowEmpty(tfPostalCode.text) -> {
                tfPostalCode.requestFocus()
            }
            !TextValidationUtils.isValidInputAllowEmpty(tfCity.text) -> {
                tfCity.requestFocus()
            }
            !TextValidationUtils.isValidEmailAllowEmpty(tfEmail.text) -> {
                tfEmail.requestFocus()
            }
            !TextValidationUtils.isValidInputAllowEmpty(tfTelephone.text) -> {
                tfTelephone.requestFocus()
            }
        }
    }

    /**
     * Consumes only the done action, after closing the keyboard. Returning false for other
     * actions, such as next, leaves them to the default handling.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyBoardUtils.closeSoftKeyboard(requireActivity())
            true
        } else {
            false
        }
    }

    /**
     * Leaves the fields untouched when the project has no customer model. Otherwise it copies each
     * stored value into its matching field.
     */
    private fun loadData(project: ProjectModel) = binding.run {
        with(project) {
            if (projectCustomerModel != null) {
                tfFirstName.text = projectCustomerModel.firstName
                tfLastName.text = projectCustomerModel.lastName
                tfCompanyName.text = projectCustomerModel.companyName
                tfStreetName.text = projectCustomerModel.street
                tfCity.text = projectCustomerModel.city
                tfPostalCode.text = projectCustomerModel.postalCode
                tfEmail.text = projectCustomerModel.emailAddress
                tfTelephone.text = projectCustomerModel.telephoneNumber
            }
        }
    }

    /**
     * Builds a new ProjectModel that carries only the uuid, the new customer model and the
     * modified flag. It hands this to the repository together with this class's simple name, then
     * returns the customer model it built.
     */
    private fun updateUserData(
        projectUUID: String?,
        firstName: String,
        lastName: String,
        companyName: String,
        street: String,
        postalCode: String,
        city: String,
        email: String,
        phone: String
    ): ProjectCustomerModel {
        val project = ProjectModel()
        project.uuid = projectUUID
        val projectCustomerModel = ProjectCustomerModel()
        projectCustomerModel.firstName = firstName
        projectCustomerModel.lastName = lastName
        projectCustomerModel.companyName = companyName
        projectCustomerModel.street = street
        projectCustomerModel.postalCode = postalCode
        projectCustomerModel.city = city
        projectCustomerModel.emailAddress = email
        projectCustomerModel.telephoneNumber = phone
        project.projectCustomerModel = projectCustomerModel
        project.setModified(true)
        viewModel.projectRepository.updateLocalProject(
            project,
            true,
            EditClientInfoDialogFragment::class.simpleName.toString()
        )
        return projectCustomerModel
    }

    /**
     * Hides the soft keyboard when the dialog is dismissed.
     *
     * @param dialog : DialogInterface
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard before calling through to the base dismissal.
        KeyBoardUtils.hideKeyboard(view)
        super.onDismiss(dialog)
    }

    /**
     * Declared inner so it can use the fragment's getString for the error text. Each field gets
     * its own instance, bound to the field it marks.
     */
    inner class DetailValidator(private val textField: BoschTextField) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        /**
         * Runs after every edit. The error appears as soon as the text becomes invalid and clears
         * as soon as it is fixed or emptied.
         */
        override fun afterTextChanged(s: Editable) {
            if (TextValidationUtils.isValidInputAllowEmpty(s.toString())) {
                textField.hideValidation()
            } else {
                textField.showValidation(
                    4,
                    getString(R.string.errors_validation_invalidInput)
                )
            }
        }
    }
}
