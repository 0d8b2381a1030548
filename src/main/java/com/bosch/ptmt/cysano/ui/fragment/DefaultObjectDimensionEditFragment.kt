/*
 * Lets the user view and change the stored default width and height of a door or window object,
 * kept in meters through WallViewModel and shown in the user's base unit. Decimal units are typed
 * straight into the width and height fields. Fraction units instead open a split panel with feet,
 * inch and fraction fields plus numerator and denominator pickers; its result is converted to
 * meters and written back into the field last touched. Every edit calls enableDisableButtons,
 * which reloads the stored model and compares it with the field values to decide whether Apply and
 * Reset are usable. Apply converts both fields to meters and saves them; Reset restores the values
 * of a model built from the object type alone.
 */
package com.bosch.ptmt.cysano.ui.fragment

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.bosch.app.lib.ext.widget.prepareForMeasurementInput
import com.bosch.app.lib.ext.widget.setBottomLineState
import com.bosch.app.lib.ext.widget.setInchFractionLayoutActiveState
import com.bosch.app.lib.widget.BoschTextField
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.LayoutEditDafaultObjectDimensionsBinding
import com.bosch.ptmt.cysano.horizon.widgets.CustomTextInputEditText
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.Settings
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
import com.bosch.ptmt.cysano.ui.wall.WallViewModel
import com.bosch.ptmt.cysano.utils.DecimalDigitsFilter
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.KeyBoardUtils
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.NumberUtil
import com.bosch.ptmt.cysano.utils.TextWatcherAdapter
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils

import dagger.hilt.android.AndroidEntryPoint

import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * Fragment to edit the default height and width of door and window objects
 */
@AndroidEntryPoint
class DefaultObjectDimensionEditFragment :
    Hilt_DefaultObjectDimensionEditFragment(R.layout.layout_edit_dafault_object_dimensions),
    View.OnClickListener, NumberPicker.OnValueChangeListener {
    /**
     * Obtained in onViewCreated before any method that loads or saves the dimension model runs.
     */
    private lateinit var viewModel: WallViewModel
    /**
     * Selects which model is loaded and saved; the values "door" and "window" also pick the title.
     */
    private lateinit var objectType: String
    /**
     * Labels currently shown by the numerator picker. onValueChange indexes it with
     * npNumerator.value, so updateFractionPickerValues always replaces it together with the
     * picker's range.
     */
    lateinit var str: Array<String>
    private lateinit var npNumerator: NumberPicker
    private lateinit var npDenominator: NumberPicker
    private lateinit var inchEditText: EditText
    private lateinit var fractionEditText: EditText
    private lateinit var imgBackward: ImageView
    private lateinit var imgForward: ImageView
    private lateinit var txtDone: TextView
    private lateinit var fractionalInputLayout: FrameLayout
    private lateinit var inchTextField: BoschTextField
    private lateinit var spaceInch: View
    private lateinit var lytNumberPicker: RelativeLayout
    private lateinit var feetEditText: EditText
    private lateinit var spaceFeet: View
    private lateinit var feetTextField: BoschTextField
    private lateinit var fractionTextField: BoschTextField
    private lateinit var spaceFraction: View
    private val binding by viewBinding(LayoutEditDafaultObjectDimensionsBinding::bind)
    /**
     * Settings, base unit and decimal places are read once when the fragment is constructed and
     * used for every conversion afterwards.
     */
    private val settings: Settings = LocalSettings.getInstance()
    private val baseUnit = settings.baseUnit
    private val decimalPlaces = settings.decimalPlaces
    /**
     * Denominator picker labels; index 0 is the dash meaning no fraction. The picker value is an
     * index into this array, not the denominator itself.
     */
    private val valuesDenominator = arrayOf("-", "2", "4", "8", "16", "32")
    /**
     * Chooses which field addMeasureInput writes the panel result into; the touch listeners on the
     * height and width fields set it.
     */
    private var isHeightField: Boolean = true
    /**
     * The setup order matters: init needs the view model and object type, setupInputFields needs
     * the text fields found by initializeUnitDisplayElements, and setActionsForElements needs the
     * EditTexts that setupInputFields returns. The last call sets the starting button state with
     * nothing edited yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(WallViewModel::class.java)
        arguments?.let { safeArgs ->
            objectType = safeArgs.getString("ObjectType").toString()
        }
        binding.btnApply.setOnClickListener(this)
        binding.btnReset.setOnClickListener(this)
        init()
        handleEvents()
        val containerView = binding.root
        initializeUnitDisplayElements(containerView)
        setupInputFields()
        setActionsForElements()
        enableDisableButtons(false)
    }

    /**
     * Sets the title for door or window (other types keep the layout's title), wires the back
     * button and loads the stored model into both fields.
     */
    private fun init() {
        if (objectType == "door") {
            binding.meonNavigationBar.setTitleText(getString(R.string.door_label))
        } else if (objectType == "window") {
            binding.meonNavigationBar.setTitleText(getString(R.string.window_label))
        }
        // Before navigating back, the panel is put back into its entry state: panel shown, pickers
        // hidden, cursor at the end of the inch text.
        binding.meonNavigationBar.getStartButton().setOnClickListener { v ->
            fractionalInputLayout.visibility = View.VISIBLE
            lytNumberPicker.visibility = View.GONE
            inchEditText.requestFocus()
            inchEditText.setSelection(inchEditText.text.length)
            requireActivity().onBackPressed()
        }

        // The stored model arrives through a callback. Index 0 of defaultValues is the width and
        // index 1 the height, both in meters, and each is formatted in the base unit with the
        // configured decimal places. The unit's display name is appended to each label in
        // parentheses.
        viewModel.getObjectDimensionModelByType({ objectDimensionModel ->
            binding.etWidth.label = "${binding.etWidth.label}(${baseUnit.getDisplayName(context)})"
            binding.etHeight.label =
                "${binding.etHeight.label}(${baseUnit.getDisplayName(context)})"
            binding.etWidth.setText(
                UnitFormatterUtils.getConvertedUnitValue(
                    objectDimensionModel.defaultValues[0].toDouble(), false,
                    true, baseUnit, decimalPlaces
                )
            )
            binding.etHeight.setText(
                UnitFormatterUtils.getConvertedUnitValue(
                    objectDimensionModel.defaultValues[1].toDouble(), false,
                    true, baseUnit, decimalPlaces
                )
            )
        }, objectType)
    }

    /**
     * Wires the width and height fields. Both get the same decimal filter. Touching one marks it
     * as the target and, for fraction units, opens the split panel. Finishing input by IME action
     * or by the back key runs validateInput.
     */
    private fun handleEvents() {

        //Allow Number and 1 . Fixed Decimal points
        val inputFilter =
            DecimalDigitsFilter(Int.MAX_VALUE, decimalPlaces, Double.POSITIVE_INFINITY)
        binding.etHeight.filters = arrayOf<InputFilter>(inputFilter)
        binding.etWidth.filters = arrayOf<InputFilter>(inputFilter)

        // For fraction units the touch loads the field's current text into the split panel instead
        // of editing in place; for decimal units the field is made focusable so it can take
        // typing. Returning false lets the field still handle the touch normally.
        binding.etHeight.setOnTouchListener { v, _ ->
            isHeightField = true
            if (baseUnit.isFraction()) {
                showMeasurement(binding.etHeight.text.toString())
            } else {
                v.isFocusable = true
                v.isFocusableInTouchMode = true
            }
            false
        }

        binding.etWidth.setOnTouchListener { v, _ ->
            isHeightField = false
            if (baseUnit.isFraction()) {
                showMeasurement(binding.etWidth.text.toString())
            } else {
                v.isFocusable = true
                v.isFocusableInTouchMode = true
            }
            false
        }

        // Go, Next and Done all end editing. Returning false leaves the IME action unconsumed, so
        // the default handling still runs.
        binding.etWidth.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                validateInput(binding.etWidth)
            }
            false
        }

        binding.etHeight.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                validateInput(binding.etHeight)
            }
            false
        }

        // Pressing back while editing also ends editing and triggers the button check.
        binding.etWidth.setOnBackPressListener {
            validateInput(binding.etWidth)
        }

        binding.etHeight.setOnBackPressListener {
            validateInput(binding.etHeight)
        }
    }

    /**
     * Ends editing of a field: drops focus, hides the keyboard and asks enableDisableButtons to
     * compare the typed values with the stored ones.
     */
    private fun validateInput(v: View) {
        v.clearFocus()
        hideInputKeyboard(v)
        enableDisableButtons(true)
    }

    /**
     * Initialize all views required to display feet , inch and fraction value
     *
     * @param containerView
     */
    private fun initializeUnitDisplayElements(containerView: View) {
        fractionalInputLayout = containerView.findViewById(R.id.fractionalValueInputLayout)
        lytNumberPicker = containerView.findViewById(R.id.lyt_number_picker)

        npNumerator = containerView.findViewById(R.id.numberPicker_numerator)
        npDenominator = containerView.findViewById(R.id.numberPicker_denominator)
        // Both pickers report to onValueChange, which rebuilds the fraction text.
        npNumerator.setOnValueChangedListener(this)
        npDenominator.setOnValueChangedListener(this)
        // The denominator picker works on indexes 0 to 5 into valuesDenominator without
        // wraparound. The numerator starts with the list for index 0, just the dash and 1.
        npDenominator.minValue = 0
        npDenominator.maxValue = valuesDenominator.size - 1
        npDenominator.displayedValues = valuesDenominator
        npDenominator.wrapSelectorWheel = false
        updateFractionPickerValues(0)

        feetTextField = containerView.findViewById(R.id.input1)
        inchTextField = containerView.findViewById(R.id.input2)
        fractionTextField = containerView.findViewById(R.id.input3)

        spaceFeet = containerView.findViewById(R.id.space_feet)
        spaceInch = containerView.findViewById(R.id.space_inch)
        spaceFraction = containerView.findViewById(R.id.space_fract)

        imgBackward = containerView.findViewById(R.id.img_backward)
        imgForward = containerView.findViewById(R.id.img_forward)
        txtDone = containerView.findViewById(R.id.txt_done)

    }


    private fun setupInputFields() {
        // Only inch-plus-fraction units hide the feet field; feet-inch-fraction keeps all three
        // fields.
        if (baseUnit === BaseUnit.fractin) {
            enableInchFractionLayout()
        }
        val inputFilter: InputFilter =
            DecimalDigitsFilter(Int.MAX_VALUE, decimalPlaces, Double.POSITIVE_INFINITY)
        // Each panel field gets the same decimal filter, and the EditText returned by
        // prepareForMeasurementInput is the one used from then on.
        feetEditText = feetTextField.prepareForMeasurementInput(inputFilter)
        feetEditText.tag = 1
        inchEditText = inchTextField.prepareForMeasurementInput(inputFilter)
        inchEditText.tag = 2
        fractionEditText = fractionTextField.prepareForMeasurementInput(inputFilter)
        fractionEditText.tag = 3
        // The fraction field never shows the keyboard or a cursor, because its text is produced by
        // the pickers.
        fractionEditText.showSoftInputOnFocus = false
        fractionEditText.isCursorVisible = false
        // When the field gains focus with empty text, it gets the placeholder and the pickers go
        // back to dash/dash, so text and pickers agree.
        fractionEditText.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            fractionTextField.setBottomLineState(hasFocus)
            if (hasFocus) {
                val fractionEditText = view as EditText
                if (fractionEditText.text.toString().isEmpty()) {
                    fractionEditText.setText(R.string.fraction_input_placeholder)
                    resetNumberPickers()
                }
            }
        }
        fractionEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // A change that replaces non-empty text with nothing (after == 0), i.e. a delete,
                // restores the placeholder and resets the pickers rather than leaving a partly
                // erased fraction.
                if (s.toString().isNotEmpty() && after == 0) {
                    fractionEditText.setText(R.string.fraction_input_placeholder)
                    resetNumberPickers()
                }
            }
        })
    }

    /**
     * Sets the keyboard flow of the split panel: Done on feet moves to inch, Done on inch swaps
     * the keyboard for the pickers, and Done on fraction commits the value and closes the panel.
     */
    private fun setActionsForElements() {
        // Focus moves to the inch field with its text selected, so typing replaces it; the pickers
        // stay hidden.
        feetEditText.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                feetEditText.clearFocus()
                inchEditText.requestFocus()
                inchEditText.selectAll()
                KeyBoardUtils.showSoftKeyboard(requireContext(), inchEditText)
                lytNumberPicker.visibility = View.GONE
            }
            false
        }

        // The keyboard is hidden before the fraction field is focused, because that field takes
        // input only through the pickers shown here.
        inchEditText.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                inchEditText.clearFocus()
                hideInputKeyboard(inchEditText)
                fractionEditText.requestFocus()
                fractionEditText.selectAll()
                lytNumberPicker.visibility = View.VISIBLE
            }
            false
        }

        // addNewMeasurement has to run before the panel is hidden, because it reads the panel
        // fields and writes the result into the target field.
        fractionEditText.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addNewMeasurement()
                fractionalInputLayout.visibility = View.GONE
                lytNumberPicker.visibility = View.GONE
            }
            false
        }

        // Clicks on the three panel inputs, the Done labels and the OK image all go to onClick.
        binding.fractionalValueInputLayout.input1.setOnClickListener(this)
        binding.fractionalValueInputLayout.input2.setOnClickListener(this)
        binding.fractionalValueInputLayout.input3.setOnClickListener(this)
        txtDone.setOnClickListener(this)
        binding.lytNumberPicker.imgBackward.setOnClickListener(this)
        binding.lytNumberPicker.imgForward.setOnClickListener(this)
        binding.lytNumberPicker.txtDone.setOnClickListener(this)
        binding.fractionalValueInputLayout.imgOk.setOnClickListener(this)

    }

    /**
     * Only in locales whose decimal separator is a comma, every comma becomes a dot so that
     * Kotlin's toFloat accepts the text. For example, "1,5" becomes "1.5". Other input is returned
     * unchanged.
     */
    private fun handleSeparator(input: String): String {
        var input = input
        val decimalFormatSymbols = DecimalFormatSymbols.getInstance()
        val separator = decimalFormatSymbols.decimalSeparator.toString()
        if (separator == ",") {
            if (input.contains(separator)) {
                input = input.replace(separator, ".")
            }
        }
        return input
    }

    /**
     * Get the Value in meter from the metric value
     * used when user input text from editt text
     *
     * @param inputVal
     * @return
     */
    private fun validateAndGetValueInMeter(inputVal: String): String {

        // Rounds by formatting with at most decimalPlaces fraction digits and parsing back. With 2
        // places in a dot locale, "1.237" becomes "1.24" and then 1.24.
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        numberFormat.maximumFractionDigits = decimalPlaces

        var fetVal = 0f

        // If the text is empty, fetVal stays 0 and the meter value of 0 is returned; if it cannot
        // be parsed, an empty string is returned.
        try {
            var value = handleSeparator(inputVal)
            if (value.isNotEmpty()) {
                value = numberFormat.format(value.toFloat())
                fetVal = numberFormat.parse(value)?.toFloat() ?: 0f
            } else {
                fetVal = 0f
            }
        } catch (e: ParseException) {
            Logger.e(
                "DefaultObjectDimensionEditFragment", e.message, e
            )
            return ""
        } catch (e: NumberFormatException) {
            Logger.e(
                "DefaultObjectDimensionEditFragment", e.message, e
            )
            return ""
        }
        // The result goes through baseUnit.toMeter and is returned as a string; onClick turns it
        // back into a number with toFloat.
        return (baseUnit.toMeter(fetVal.toDouble(), 1)).toString()
    }

    private fun hideInputKeyboard(v: View) {
        KeyBoardUtils.hideKeyboard(v)
    }

    /**
     * Limits the denominator picker to the denominator stored in settings by making its index in
     * valuesDenominator the maxValue. A setting of 16 gives index 4, so 32 cannot be picked.
     * Entries equal to the blank-dash resource are skipped before toInt; if no entry matches,
     * maxValue stays as it was.
     */
    private fun setDenominatorBasedOnRounding() {
        val displayValue = LocalSettings.getInstance().denominator
        for (i in valuesDenominator.indices) {
            if (getString(R.string.blank_dash) != valuesDenominator[i]) {
                if (displayValue == valuesDenominator[i].toInt()) {
                    npDenominator.maxValue = i
                    break
                }
            }
        }
    }

    /**
     * Set the Numerator field Based on the Fraction inch value
     *
     * @param value
     */
    private fun setNumeratorBasedOnFractions(value: Int) {
        // Selects the index of the numerator label equal to value. The list must already match the
        // current denominator, so callers set the denominator first. If nothing matches, the
        // picker stays where it was.
        val values = npNumerator.displayedValues
        for (i in values.indices) {
            if (getString(R.string.blank_dash) != values[i]) {
                if (value == values[i].toInt()) {
                    npNumerator.value = i
                    break
                }
            }
        }
    }

    /**
     * Set the Denominator field Based on the Fraction inch value
     *
     * @param value
     */
    private fun setDenominatorBasedOnFractions(value: Int) {
        // Selects the denominator index whose label equals value and rebuilds the numerator list
        // for it; for example, 8 selects index 3.
        for (i in valuesDenominator.indices) {
            if (getString(R.string.blank_dash) != valuesDenominator[i]) {
                if (value == valuesDenominator[i].toInt()) {
                    npDenominator.value = i
                    updateFractionPickerValues(i)
                    break
                }
            }
        }
    }

    /**
     * Determine the numerator value based on the denominator selection
     * Updating the values in numerator based on denominator selected.
     *
     * @param denominatorSelected
     */
    private fun updateFractionPickerValues(denominatorSelected: Int) {
        // Numerator choices grow with the denominator index: index 0 (and -1) and index 1 offer
        // the dash and 1, index 2 goes up to 3, index 3 up to 7, index 4 up to 15 and index 5 up
        // to 31. Any other index keeps the picker's current labels.
        str = when (denominatorSelected) {
            0, -1, 1 -> arrayOf("-", "1")
            2 -> arrayOf("-", "1", "2", "3")
            3 -> arrayOf("-", "1", "2", "3", "4", "5", "6", "7")
            4 -> arrayOf("-", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15")
            5 -> arrayOf("-", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31")
            else -> npNumerator.displayedValues
        }
        npNumerator.minValue = 0
        npNumerator.wrapSelectorWheel = false
        // displayedValues is cleared first so the picker never pairs old labels with the new range
        // while maxValue changes; the new labels are set after the range.
        npNumerator.displayedValues = null
        npNumerator.maxValue = str.size - 1
        npNumerator.displayedValues = str
    }

    /**
     * Number Picker value Change listener Used to get the value from Number Picker
     *
     * @param picker Picker View
     * @param oldVal Old Value
     * @param newVal New Value
     */
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // A denominator change rebuilds the numerator list before it is read, so str and
        // npNumerator agree. The text is built from the two labels: numerator index 3 with
        // denominator index 3 gives "3/8".
        if (picker !== npNumerator) {
            updateFractionPickerValues(newVal)
        }
        val newNumerator = "" + this.str[npNumerator.value]
        val newDenominator = "" + valuesDenominator[npDenominator.value]
        fractionTextField.text = String.format("%s/%s", newNumerator, newDenominator)
    }

    /**
     * Returns both pickers to their dash entries and the numerator list to its smallest form.
     */
    private fun resetNumberPickers() {
        npNumerator.value = 0
        npDenominator.value = 0
        updateFractionPickerValues(0)
    }

    /**
     * Routes every click on the fragment's buttons and panel controls.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Fraction units are parsed from their split text and decimal units go through
            // validateAndGetValueInMeter; both end up in meters. They are stored as width then
            // height, the order init reads them in.
            R.id.btn_apply -> {
                val heightVal = binding.etHeight.text.toString()
                val widthVal = binding.etWidth.text.toString()

                val passedHeightVal =
                    if (baseUnit.isFraction()) getValueInMeterFromFractionValue(heightVal).toString() else validateAndGetValueInMeter(
                        heightVal
                    )

                val passedWidthVal =
                    if (baseUnit.isFraction()) getValueInMeterFromFractionValue(widthVal).toString() else validateAndGetValueInMeter(
                        widthVal
                    )
                if (passedHeightVal.isEmpty() || passedWidthVal.isEmpty()) return

                //updating default values from the edit texts
                val objectDimensionModel = ObjectDimensionModel(objectType)
                objectDimensionModel.defaultValues = floatArrayOf(
                    passedWidthVal.toFloat(), passedHeightVal.toFloat()
                )
                viewModel.saveObjectDimensionModel(objectDimensionModel)

                // After saving, the buttons are recomputed from the stored model as a non-edit
                // check.
                enableDisableButtons(false)
            }
            // Reset builds a new model from the object type alone, shows its values in both fields
            // and saves it, replacing any custom size.
            R.id.btn_reset -> {
                val objectDimensionModel = ObjectDimensionModel(objectType)
                binding.etWidth.setText(
                    UnitFormatterUtils.getConvertedUnitValue(
                        objectDimensionModel.defaultValues[0].toDouble(), false,
                        true, baseUnit, decimalPlaces
                    )
                )
                binding.etHeight.setText(
                    UnitFormatterUtils.getConvertedUnitValue(
                        objectDimensionModel.defaultValues[1].toDouble(), false,
                        true, baseUnit, decimalPlaces
                    )
                )

                viewModel.saveObjectDimensionModel(objectDimensionModel)
                enableDisableButtons(false)
            }
            // OK and Done commit the panel. Tapping the feet or inch input hides the pickers;
            // tapping the fraction input hides the keyboard and shows them.
            R.id.img_ok, R.id.txt_done -> submitEditFractionMeasurement()
            R.id.input1, R.id.input2 -> binding.lytNumberPicker.root.visibility = View.GONE
            R.id.input3 -> {
                hideInputKeyboard(inchEditText)
                binding.lytNumberPicker.root.visibility = View.VISIBLE

            }

        }
    }

    /**
     * Commits the panel value, closes the panel and pickers, and hides the keyboard from whichever
     * field the panel starts on for this unit.
     */
    private fun submitEditFractionMeasurement() {
        addNewMeasurement()
        fractionalInputLayout.visibility = View.GONE
        lytNumberPicker.visibility = View.GONE
        val textField = if (BaseUnit.ftfractin == baseUnit) feetEditText else inchEditText
        hideInputKeyboard(textField)
    }

    /**
     * Validates and enables the Buttons
     *
     * @param isKeyPressed
     *
     */
    private fun enableDisableButtons(isKeyPressed: Boolean) {
        // Runs inside the view model's callback with the stored model and compares it with a model
        // built from the type alone.
        viewModel.getObjectDimensionModelByType({ objectDimensionModel ->
            val savedObjectDimModel = ObjectDimensionModel(objectType)

            // After an edit, empty fields are refilled first. Each field is then converted to
            // meters and compared with the stored value: any difference enables both buttons,
            // otherwise the buttons keep their current state.
            if (isKeyPressed) {
                validateAndUpdateEmptyFieldsWithDefaultValue()
                if (baseUnit.isFraction() && (getValueInMeterFromFractionValue(binding.etWidth.text.toString())
                        .toFloat() != objectDimensionModel.defaultValues[0] || getValueInMeterFromFractionValue(
                        binding.etHeight.text.toString()
                    ).toFloat() != objectDimensionModel.defaultValues[1])
                ) {
                    enableBothButtons(true)
                } else if (!baseUnit.isFraction() && (parseNumber(binding.etWidth.text.toString())?.let { baseUnit.toMeter(it.toDouble(), 1).toFloat() } != objectDimensionModel.defaultValues[0] ||
                    parseNumber(binding.etHeight.text.toString())?.let { baseUnit.toMeter(it.toDouble(), 1).toFloat() } != objectDimensionModel.defaultValues[1])
                ) {
                    enableBothButtons(true)
                }
            } else {
                // Without an edit: if the stored values equal the type's own defaults, both
                // buttons are disabled; otherwise only Reset is offered.
                if (savedObjectDimModel.defaultValues[0] == objectDimensionModel.defaultValues[0] && savedObjectDimModel.defaultValues[1] == objectDimensionModel.defaultValues[1]) {
                    enableBothButtons(false)
                } else {
                    binding.btnApply.isEnabled = false
                    binding.btnReset.isEnabled = true
                }
            }
        }, objectType)
    }

    /**
     * Parses with the default locale's NumberFormat, which reads a leading number and throws
     * ParseException when the text does not start with one.
     */
    private fun parseNumber(input: String): Number? {
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        return numberFormat.parse(input)
    }

    /**
     * An emptied field is filled with the type's default value, formatted like the other displayed
     * values, so later conversions never see empty text.
     */
    private fun validateAndUpdateEmptyFieldsWithDefaultValue() {
        val savedObjectDimModel = ObjectDimensionModel(objectType)
        if (binding.etWidth.text.toString().isEmpty()) {
            binding.etWidth.setText(
                UnitFormatterUtils.getConvertedUnitValue(
                    savedObjectDimModel.defaultValues[0].toDouble(), false,
                    true, baseUnit, decimalPlaces
                )
            )
        }
        if (binding.etHeight.text.toString().isEmpty()) {
            binding.etHeight.setText(
                UnitFormatterUtils.getConvertedUnitValue(
                    savedObjectDimModel.defaultValues[1].toDouble(), false,
                    true, baseUnit, decimalPlaces
                )
            )
        }

    }

    /**
     * Apply and Reset always change together here; the non-edit branch of enableDisableButtons
     * sets them separately.
     */
    private fun enableBothButtons(enable: Boolean) {
        if (enable) {
            binding.btnApply.isEnabled = true
            binding.btnReset.isEnabled = true
        } else {
            binding.btnApply.isEnabled = false
            binding.btnReset.isEnabled = false
        }
    }

    /**
     * Variation in the view when user select the inch and fraction unit
     */
    private fun enableInchFractionLayout() {
        // For inch-plus-fraction units the feet field and its spacer are removed, and the inch and
        // fraction fields are resized through setInchFractionLayoutActiveState with an 8 dp value
        // passed along.
        feetTextField.visibility = View.GONE
        spaceFeet.visibility = View.GONE
        val inchFrectionWidth =
            resources.getDimensionPixelSize(R.dimen.input_field_inch_fraction_width)
        val spaceViewWidth = resources.getDimensionPixelSize(R.dimen.space_view_inch_fraction_width)
        inchTextField.setInchFractionLayoutActiveState(
            fractionTextField, spaceInch, spaceFraction, inchFrectionWidth, spaceViewWidth,
            Dimensions.dpToPx(8)
        )
    }

    /**
     * Opens the split panel for fraction units and loads the given field text into it. Entry
     * starts at feet for feet-inch-fraction and at inch for inch-fraction; other units do nothing
     * here. Called with the text of either the height or the width field.
     */
    private fun showMeasurement(actualObjectHeight: String?) {
        when (baseUnit) {
            BaseUnit.ftfractin -> {
                fractionalInputLayout.visibility = View.VISIBLE
                setInputField(feetEditText, actualObjectHeight)
                feetEditText.requestFocus()
                KeyBoardUtils.showSoftKeyboard(requireContext(), feetEditText)
            }
            BaseUnit.fractin -> {
                fractionalInputLayout.visibility = View.VISIBLE
                setInputField(inchEditText, actualObjectHeight)
                inchEditText.requestFocus()
                KeyBoardUtils.showSoftKeyboard(requireContext(), inchEditText)
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Starts with the pickers and fraction text reset. Non-empty text is split into the panel
     * fields. Empty text clears the fields and still caps the denominator picker by the rounding
     * setting. Finally the first field is focused, selected and given the keyboard.
     */
    private fun setInputField(inputField: EditText, actualObjectHeight: String?) {
        npNumerator.value = 0
        npDenominator.value = 0
        fractionEditText.setText("")
        if (actualObjectHeight!!.isNotEmpty()) {
            setEditTextFieldValue(inputField, actualObjectHeight)
        } else {
            when (baseUnit) {
                BaseUnit.ftfractin -> {
                    inputField.text.clear()
                    inchEditText.text.clear()
                    fractionEditText.text.clear()
                    setDenominatorBasedOnRounding()
                }
                BaseUnit.fractin -> {
                    inputField.text.clear()
                    fractionEditText.text.clear()
                    setDenominatorBasedOnRounding()
                }
                else -> {
                    inputField.text!!.clear()
                }
            }
        }
        inputField.requestFocus()
        inputField.selectAll()
        KeyBoardUtils.showSoftKeyboard(requireContext(), inputField)

    }

    /**
     * Splits the formatted text at the feet separator and then at the inch separator. For example,
     * "5", feet separator, " 3", inch separator, " 1/2" gives feet 5, inch 3 and fraction 1/2, and
     * the fraction also positions the pickers. Text without the feet separator goes whole into the
     * first field.
     */
    private fun setEditTextFieldValue(inputField: EditText, value: String) {
        when (baseUnit) {
            BaseUnit.ftfractin -> {
                val firstSplit = value.split("\u2032".toRegex()).toTypedArray()
                val feetValue = firstSplit[0].trim { it <= ' ' }
                setDenominatorBasedOnRounding()
                if (firstSplit.size > 1) {
                    val InchAndFraction = firstSplit[1]
                    val secondSplit = InchAndFraction.split("\u2033".toRegex()).toTypedArray()
                    val inch = secondSplit[0].trim { it <= ' ' }
                    inputField.setText(feetValue)
                    inchEditText.setText(inch)
                    if (secondSplit.size > 1) {
                        val fraction = secondSplit[1]
                        val fractionIndex = fraction.trim { it <= ' ' }
                        val trimmedFraction = trimUnit(fractionIndex)
                        updateNumberPickerValues(trimmedFraction)
                        fractionEditText.setText(trimmedFraction)
                    }
                } else {
                    inputField.setText(value)
                }
            }
            // Inch-plus-fraction text is split only at the inch separator: the part before it is
            // the inch value and the rest is the fraction.
            BaseUnit.fractin -> {
                val firstSplit = value.split("\u2033".toRegex()).toTypedArray()
                val inchValue = firstSplit[0].trim { it <= ' ' }
                inputField.setText(inchValue)

                setDenominatorBasedOnRounding()

                if (firstSplit.size > 1) {
                    val fraction = firstSplit[1]
                    val fractionValue = trimUnit(fraction.trim { it <= ' ' })
                    updateNumberPickerValues(fractionValue)
                    fractionEditText.setText(fractionValue)
                }
            }
            else -> {
                inputField.setText(value)
            }
        }


    }

    /**
     * Keeps characters up to the first letter and trims them, dropping a trailing unit word; for
     * example, "1/2 in" becomes "1/2".
     */
    private fun trimUnit(unit: String): String {
        var unitValue: String? = ""
        val unitValueBuilder = StringBuilder()
        for (element in unit) {
            if (Character.isAlphabetic(element.code)) break
            unitValueBuilder.append(element)
        }
        unitValue = unitValueBuilder.toString()
        return unitValue.trim { it <= ' ' }
    }

    private fun updateNumberPickerValues(fraction: String) {
        // Only an integer-slash-integer fraction moves the pickers; the placeholder or other text
        // leaves them unchanged. The denominator is set first because it rebuilds the numerator
        // list that setNumeratorBasedOnFractions searches.
        if (Regex("-?[0-9]+/[0-9]+").matches(fraction)) {
            val split = fraction.split("/".toRegex()).toTypedArray()
            val numerator = split[0].toInt()
            setDenominatorBasedOnFractions(split[1].toInt())
            setNumeratorBasedOnFractions(numerator)
        }
    }

    /**
     * Validate Input and set value to measurement Display Label
     */
    private fun addNewMeasurement() {
        // Decimal units do not use the panel, so nothing is written for them.
        if (baseUnit.isFraction()) {
            addMeasureInput(setFootInchFractions())
        }
    }

    /**
     * Add measure value from the measurement view
     *
     * @param value Measure Input
     */
    private fun addMeasureInput(value: Double) {

        // The meter value is formatted back into the base unit for the field chosen by
        // isHeightField, and the button state is then rechecked as an edit.
        if (isHeightField) {
            binding.etHeight.setText(
                UnitFormatterUtils.getConvertedUnitValue(
                    value, false,
                    true, baseUnit, decimalPlaces
                )
            )
        } else {
            binding.etWidth.setText(
                UnitFormatterUtils.getConvertedUnitValue(
                    value, false,
                    true, baseUnit, decimalPlaces
                )
            )
        }
        enableDisableButtons(true)
    }

    /**
     * Get the Measured Value in ft Inch and Fraction
     * the fraction value and Inch are independant and independent changes are tracked here
     * @return
     */
    private fun setFootInchFractions(): Double {
        // Sums the panel fields in inches and converts the total to meters, with empty fields
        // counting as 0. Feet 5, inch 3 and fraction 1/2 give (60 + 3 + 0.5) * 0.0254 = 1.6129 m.
        var currentFoot = 0.0
        var currentInch = 0.0
        if (feetEditText.text.toString().isNotEmpty()) {
            val split = feetEditText.text.toString().trim { it <= ' ' }.split("\u2032".toRegex()).toTypedArray()
            currentFoot = NumberUtil.parseNumber(split[0], settings.decimalPlaces)
        }
        if (inchEditText.text.toString().isNotEmpty()) {
            val split =
                inchEditText.text.toString().trim { it <= ' ' }.split("\u2033".toRegex()).toTypedArray()
            currentInch = NumberUtil.parseNumber(split[0], settings.decimalPlaces)
        }

        var currentFraction = 0.0
        // The fraction counts only when it has two parts, a non-zero denominator and no blank-dash
        // part, so the placeholder or a dash from the pickers adds nothing.
        if (fractionEditText.text.toString().isNotEmpty()) {
            val fraction = fractionEditText.text.toString().trim { it <= ' ' }.split("/".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            if (fraction.size != 1 && NumberUtil.parseNumber(fraction[1], settings.decimalPlaces) != 0.0) {
                if (!fraction.contains(getString(R.string.blank_dash))) {
                    currentFraction = NumberUtil.parseNumber(fraction[0], settings.decimalPlaces) / NumberUtil.parseNumber(
                        fraction[1],
                        settings.decimalPlaces
                    )
                }
            }
        }
        // inch to meter
        return (currentFoot * 12 + currentInch + currentFraction) * 0.0254
    }

    /**
     * Get the Value in meter form the fraction value
     *
     * @param inputVal: String
     * @return
     */
    private fun getValueInMeterFromFractionValue(inputVal: String): Double {
        // Parses the formatted text of a width or height field into meters, using the same
        // separators as setEditTextFieldValue. Inch-plus-fraction text of 7, inch separator, 1/2
        // gives 7.5 * 0.0254 = 0.1905 m. Empty text, or a unit that is neither fraction unit,
        // returns 0.
        var feet = 0.0
        var inch = 0.0
        var fraction = 0.0
        if (baseUnit == BaseUnit.ftfractin && inputVal!!.isNotEmpty()) {
            val firstSplit =
                inputVal.trim().split("\u2032".toRegex()).toTypedArray()
            feet = if (firstSplit[0].isNotEmpty()) {
                NumberUtil.parseNumber(firstSplit[0], settings.decimalPlaces)
            } else {
                0.0
            }
            val secondSplit = firstSplit[1].trim()
                .split("\u2033".toRegex()).toTypedArray()
            if (secondSplit[0].isNotEmpty()) {
                inch = NumberUtil.parseNumber(secondSplit[0], settings.decimalPlaces)
            }
            val fractionSplit =
                secondSplit[1].split("/".toRegex()).toTypedArray()
            if (secondSplit[1].isNotEmpty()) {
                fraction =
                    NumberUtil.parseNumber(fractionSplit[0], settings.decimalPlaces) / NumberUtil.parseNumber(
                        fractionSplit[1],
                        settings.decimalPlaces
                    )
            }
        } else if (baseUnit === BaseUnit.fractin) {
            if (inputVal!!.isNotEmpty()) {
                val firstSplit =
                    inputVal.trim().split("\u2033".toRegex()).toTypedArray()
                if (firstSplit[0].isNotEmpty()) {
                    inch = NumberUtil.parseNumber(firstSplit[0], settings.decimalPlaces)
                }
                val fractionSplit = firstSplit[1].split("/".toRegex()).toTypedArray()
                if (firstSplit[1].isNotEmpty()) {
                    fraction =
                        NumberUtil.parseNumber(fractionSplit[0], settings.decimalPlaces) / NumberUtil.parseNumber(
                            fractionSplit[1],
                            settings.decimalPlaces
                        )
                }
            }
        }
        val currentValueInInch = feet * 12 + inch + fraction
        // inch to meter
        return currentValueInInch * 0.0254
    }

}

/**
 * The field's label, which the field shows as its hint.
 */
private var CustomTextInputEditText.label: CharSequence?
    get() = hint
    set(value) = setLabel(value)
