/*
 * Lets the user edit two stored default dimensions for a door or window object type. Values are
 * entered either as decimals or, for fractional inch units, through feet, inch and fraction fields
 * with numerator and denominator wheels. onViewCreated wires the fields, pickers and click
 * listeners, and onValueChange keeps the fraction text in step with the wheels. commitInput turns
 * the feet, inch and fraction fields into a formatted length in one of the top inputs. In onClick,
 * apply converts both top inputs to meters and saves them through WallViewModel, and reset
 * restores the values of a fresh ObjectDimensionModel, while refreshButtons compares the inputs
 * with the stored model to enable or disable the two buttons.
 */
package app.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import util.io.CommonUtils.Companion.fragmentBinding
import app.input.TextFieldBinder.bind
import app.databinding.MeasureInputBinding
import app.ui.actions.ClickDispatcher
import app.util.DecimalInputFilter
import app.util.LocaleNumberParser
import app.util.MeasureFormatter
import app.util.WallMeasurementUtils.hideKeyboard
import app.util.WallMeasurementUtils.showKeyboard
import com.bosch.app.lib.widget.BoschEditText
import com.bosch.app.lib.widget.BoschTextField
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallViewModel
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
import listeners.TouchListener
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * Acts as its own click listener and as the value-change listener for both number pickers, so
 * onClick dispatches on view id and onValueChange on which picker fired.
 */
class ObjectDimensionsFragment : HiltBaseFragment(), NumberPicker.OnValueChangeListener, View.OnClickListener {
    lateinit var objectType: String
    lateinit var viewModel: WallViewModel
    lateinit var txtDone: TextView
    lateinit var spaceFeet: View
    /**
     * Chooses which top input commitInput writes: firstInput when true, secondInput otherwise.
     */
    var feetSelected = true
    lateinit var lytNumberPicker: RelativeLayout
    val binding by fragmentBinding(MeasureInputBinding::bind)
    lateinit var fractionalInputLayout: FrameLayout
    val settings: LocalSettings = LocalSettings.getInstance()
    /**
     * baseUnit and decimalPlaces are read once when the fragment is constructed, so a later
     * settings change only reaches a new instance.
     */
    val baseUnit: BaseUnit = settings.baseUnit
    val decimalPlaces: Int = settings.decimalPlaces
    lateinit var npDenominator: NumberPicker
    lateinit var npNumerator: NumberPicker
    /**
     * Denominator wheel labels, with the wheel index mapping to a denominator; e.g. index 3 is 8,
     * and index 0, the dash, stands for no denominator. updateNumeratorValues and
     * updateDenominatorRange work in these indices.
     */
    val denominators = arrayOf("-", "2", "4", "8", "16", "32")
    /**
     * Labels currently on the numerator wheel; npNumerator.value indexes into this array, and
     * updateNumeratorValues replaces it whenever the denominator changes.
     */
    lateinit var displayedValues: Array<String>
    lateinit var feetEditText: BoschEditText
    lateinit var inchEditText: BoschEditText
    lateinit var fractionEditText: BoschEditText
    lateinit var feetTextField: BoschTextField
    lateinit var inchTextField: BoschTextField
    lateinit var fractionTextField: BoschTextField


    /**
     * Enables or disables both action buttons together; refreshButtons uses it to set their state.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.firstButton.isEnabled = enabled
        binding.secondButton.isEnabled = enabled
    }

    /**
     * Parses a string input to its fractional value in meters. Input string must be in the format
     * of<br></br>
     * For feet-fractional &lt;feets&gt;'&lt;inches&gt;"&lt;numerator&gt;/&lt;denominator&gt; <br></br>
     * For Fractional &lt;inches&gt;"&lt;numerator&gt;/&lt;denominator&gt;
     *
     * @param value The [String]
     * @return The length in meter value in [Double]
     */
    fun parseLength(value: String): Double {
        var feet = 0.0
        var inches = 0.0
        var fract = 0.0
        // Feet-fractional input is cut at the prime mark, the rest at the double-prime mark, and
        // that rest again at the slash. E.g. "5′3″1/2", if parseDecimal reads the parts as 5, 3, 1
        // and 2, gives feet 5, inches 3 and fract 0.5.
        if (baseUnit == BaseUnit.ftfractin) {
            if (value.isNotEmpty()) {
                var ins = value.trim()
                // Split based on the feet mark (′)
                val fiSplit = ins.split("\u2032".toRegex())
                if (fiSplit[0].isNotEmpty())
                    feet = LocaleNumberParser.parseDecimal(settings.decimalPlaces, fiSplit[0])
                // Split the rest based on the inch mark (″)
                ins = fiSplit[1].trim()
                val insSplit = ins.split("\u2033".toRegex())
                if (insSplit[0].isNotEmpty())
                    inches = LocaleNumberParser.parseDecimal(settings.decimalPlaces, insSplit[0])
                // Split the rest based on the slash (/)
                val frac = insSplit[1].split("/".toRegex())
                // The fraction is only divided out when text follows the inch mark; an empty tail
                // leaves fract at zero.
                if (insSplit[1].isNotEmpty())
                    fract = LocaleNumberParser.parseDecimal(
                        settings.decimalPlaces,
                        frac[0]
                    ) / LocaleNumberParser.parseDecimal(
                        settings.decimalPlaces, frac[1]
                    )
            }
        } else if (baseUnit == BaseUnit.fractin) {
            // Inch-fractional input has no feet part, so only the inch-mark and slash splits
            // apply; e.g. "7″3/8" gives inches 7 and fract 0.375.
            if (value.isNotEmpty()) {
                val ins = value.trim()

                // Split based on the inch mark (″)
                val insSplit = ins.split("\u2033".toRegex())
                if (insSplit[0].isNotEmpty())
                    inches = LocaleNumberParser.parseDecimal(settings.decimalPlaces, insSplit[0])
                // Split the rest based on the slash (/)
                val frac = insSplit[1].split("/".toRegex())
                if (insSplit[1].isNotEmpty())
                    fract = LocaleNumberParser.parseDecimal(
                        settings.decimalPlaces,
                        frac[0]
                    ) / LocaleNumberParser.parseDecimal(
                        settings.decimalPlaces, frac[1]
                    )
            }
        }
        // Total inches times 0.0254 gives meters: the first example is (5 × 12 + 3 + 0.5) × 0.0254
        // = 63.5 × 0.0254 ≈ 1.6129 m. Units other than the two fractional ones leave all three
        // parts at zero and return 0.0.
        return (feet * 12 + inches + fract) * 0.0254
    }

    /**
     * Returns both wheels to index 0 and shrinks the numerator wheel to the labels used when no
     * denominator is chosen.
     */
    fun resetPickers() {
        npNumerator.value = 0
        npDenominator.value = 0
        updateNumeratorValues(0)
    }

    /**
     * Limits the denominator wheel to the precision in LocalSettings by setting maxValue to the
     * index of the matching entry; e.g. a setting of 16 gives index 4, so 32 cannot be picked.
     * Entries equal to the blank-dash string are skipped so only numeric labels are converted, and
     * if no entry matches, maxValue stays as it was.
     */
    fun updateDenominatorRange() {
        val denominator = LocalSettings.getInstance().denominator
        for (i in denominators.indices) {
            if (getString(R.string.blank_dash) != denominators[i]) {
                if (denominator == denominators[i].toInt()) {
                    npDenominator.maxValue = i
                    break
                }
            }
        }
    }

    /**
     * Loads a formatted length into the fractional entry fields. The wheels and fraction text are
     * cleared first, then sText is split at the foot and inch marks and each part goes to its
     * field. For feet-fractional units, text gets the feet part and inchEditText the inches, while
     * the part after the inch mark is cut by trimSpaces and placed on the wheels; e.g. "2′ 6″ 1/4
     * in" fills 2, 6 and "1/4".
     */
    fun setFractionalText(text: BoschEditText, sText: String) {
        npNumerator.value = 0
        npDenominator.value = 0
        fractionEditText.setText("")
        if (sText.isNotEmpty()) {
            if (baseUnit == BaseUnit.ftfractin) {
                val arySp = sText.split("\u2032".toRegex())
                val feet = arySp[0].trim { it <= ' ' }
                updateDenominatorRange()
                // Without a foot mark the whole text goes unchanged into the target field.
                if (arySp.size > 1) {
                    val insSp = arySp[1].split("\u2033".toRegex())
                    val inches = insSp[0].trim { it <= ' ' }
                    text.setText(feet)
                    inchEditText.setText(inches)
                    if (insSp.size > 1) {
                        val fraction = trimSpaces(insSp[1].trim { it <= ' ' })
                        parseFractionToPickers(fraction)
                        fractionEditText.setText(fraction)
                    }
                } else
                    text.setText(sText)
            } else if (baseUnit == BaseUnit.fractin) {
                val arySp = sText.split("\u2033".toRegex())
                val inches = arySp[0].trim { it <= ' ' }
                text.setText(inches)
                updateDenominatorRange()
                if (arySp.size > 1) {
                    val fraction = trimSpaces(arySp[1].trim { it <= ' ' })
                    parseFractionToPickers(fraction)
                    fractionEditText.setText(fraction)
                }
            } else {
                text.setText(sText)
            }
        } else {
            // Empty input clears each field the unit uses and still applies the denominator limit,
            // so the wheels match the settings even for a blank entry.
            when (baseUnit) {
                BaseUnit.ftfractin -> {
                    text.text!!.clear()
                    inchEditText.text!!.clear()
                    fractionEditText.text!!.clear()
                    updateDenominatorRange()
                }
                BaseUnit.fractin -> {
                    text.text!!.clear()
                    fractionEditText.text!!.clear()
                    updateDenominatorRange()
                }
                else -> {
                    text.text!!.clear()
                }
            }
        }
        // In every case focus, full selection and the keyboard end on the target field, so the
        // user can type over the loaded value at once.
        text.requestFocus()
        text.selectAll()
        showKeyboard(requireContext(), text)
    }

    /**
     * Opens the fractional entry panel for the two fractional units only. sText is loaded into the
     * feet field for feet-fractional units and into the inch field for inch-fractional units;
     * other units do nothing.
     */
    fun showFractionalInput(sText: String) {
        when (baseUnit) {
            BaseUnit.ftfractin -> {
                fractionalInputLayout.visibility = View.VISIBLE
                setFractionalText(feetEditText, sText)
                feetEditText.requestFocus()
            }
            BaseUnit.fractin -> {
                fractionalInputLayout.visibility = View.VISIBLE
                setFractionalText(inchEditText, sText)
                inchEditText.requestFocus()
            }
            else -> {}
        }
    }

    /**
     * Helper method that keeps the part of the string before the first letter
     *
     * @param value - A string input
     * @return The trimmed string up to the first letter
     */
    fun trimSpaces(value: String): String {
        // A trailing unit word is dropped this way: "1/4 in" becomes "1/4". Digits, slashes,
        // spaces and symbols before the first letter are kept, then outer whitespace is trimmed.
        val con = StringBuilder()
        for (element in value) {
            if (Character.isAlphabetic(element.code)) {
                break
            }
            con.append(element)
        }
        return con.toString().trim { it <= ' ' }
    }

    /**
     * Updates NumberPicker values as per change in denominator wheel
     */
    fun updateNumeratorValues(indexDenominator: Int) {
        // Set minimum and maximum values for the numerator as per selected denominator
        displayedValues = when (indexDenominator) {
            -1, 0, 1 -> arrayOf("-", "1")
            // For i ≥ 1, index i in denominators has denominator 2^(i-1), and its labels run from
            // the dash up to one less than that denominator; e.g. index 2 (denominator 4) offers
            // -, 1, 2, 3. Indices -1, 0 and 1 all offer -, 1, and any other index keeps the labels
            // already on the wheel.
            2 -> arrayOf("-", "1", "2", "3")
            3 -> arrayOf("-", "1", "2", "3", "4", "5", "6", "7")
            4 -> arrayOf(
                "-", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
                "13", "14", "15"
            )
            5 -> arrayOf(
                "-", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
                "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24",
                "25", "26", "27", "28", "29", "30", "31"
            )
            else -> npNumerator.displayedValues
        }
        // The label array is cleared before maxValue changes and set again afterwards, so the
        // wheel never indexes a label array that does not match its minValue..maxValue range, e.g.
        // when going from 32 labels down to 4.
        npNumerator.minValue = 0
        npNumerator.wrapSelectorWheel = false
        npNumerator.displayedValues = null
        npNumerator.maxValue = displayedValues.size - 1
        npNumerator.displayedValues = displayedValues
    }

    /**
     * Parse fraction value from [String] and update the NumberPicker values for the unit inches
     */
    fun parseFractionToPickers(fractValue: String) {
        // Check if the value has the format of a fraction
        if (fractValue.matches("-?[0-9]+/[0-9]+".toRegex())) {
            // Only text of the form digits/digits, with an optional leading minus, gets here; e.g.
            // "3/8" splits into numerator 3 and denominator 8.
            val fract = fractValue.split("/".toRegex())
            val numerator = fract[0].toInt()
            val denominator = fract[1].toInt()

            // Update the denominators number picker as per value
            for (j in denominators.indices) {
                // The denominator wheel moves to the entry equal to the parsed denominator and the
                // numerator labels are rebuilt for it, so "3/8" selects index 3. A denominator not
                // in the list leaves both wheels where they were.
                if (getString(R.string.blank_dash) == denominators[j]) continue
                if (denominator == denominators[j].toInt()) {
                    npDenominator.value = j
                    updateNumeratorValues(j)
                    break
                }
            }

            // Update the numerator values and select appropriate value
            for (i in npNumerator.displayedValues.indices) {
                // Numerator labels are searched after the rebuild, so "3/8" selects index 3, label
                // 3. A numerator with no label, such as 9 over 8 or a negative one, leaves the
                // numerator wheel unchanged.
                if ((getString(R.string.blank_dash) != npNumerator.displayedValues[i])
                    && numerator == npNumerator.displayedValues[i].toInt()
                ) {
                    npNumerator.value = i
                    break
                }
            }
        }
    }

    /**
     * Turns a decimal entry in the display unit into a meter value string, first rounding it to
     * decimalPlaces. A comma separator is swapped for a dot because String.toFloat only reads
     * dots; e.g. "1,236" with two places becomes 1.236, is formatted to "1,24" and parsed back to
     * 1.24 before baseUnit.toMeter converts it.
     */
    fun convertToMeters(str: String): String {
        var s = str
        val nf = NumberFormat.getInstance(Locale.getDefault())
        nf.maximumFractionDigits = decimalPlaces
        val decimalSeperator = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
        if (decimalSeperator == "," && s.contains(decimalSeperator)) {
            s = s.replace(decimalSeperator, ".")
        }
        var userEnteredString = 0.0f
        try {
            // An empty string is not rejected here: it converts as zero.
            if (s.isNotEmpty()) {
                userEnteredString = nf.parse(nf.format(s.toFloat()))!!.toFloat()
            }
        } catch (e: ParseException) {
            // Unparsable input gives an empty string, which Apply does not store
            return ""
        } catch (e: NumberFormatException) {
            // Unparsable input gives an empty string, which Apply does not store
            return ""
        }
        return baseUnit.toMeter(userEnteredString.toDouble(), 1).toString()
    }

    /**
     * The feet and inch fields hide the footer, while the fraction field hides the keyboard and
     * shows the footer, because its value comes from the wheels.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.input1,
            R.id.input2 -> {
                binding.footerBinding.root.visibility = View.GONE
            }

            R.id.input3 -> {
                hideKeyboard(inchEditText)
                binding.footerBinding.root.visibility = View.VISIBLE
            }

            // Done or OK commits the fractional fields into a top input, then hides the entry
            // panel, the wheels and the keyboard of the field that was opened for the unit.
            R.id.img_ok, R.id.txt_done -> {
                commitInput()
                fractionalInputLayout.visibility = View.GONE
                lytNumberPicker.visibility = View.GONE
                hideKeyboard(if (BaseUnit.ftfractin == baseUnit) feetEditText else inchEditText)
            }

            // Apply converts both top inputs to meter strings, through parseLength for fractional
            // units and convertToMeters otherwise. If either conversion returns an empty string,
            // nothing is saved.
            R.id.btn_apply -> {
                val feetinput = binding.firstInput.text.toString()
                val meterinput = binding.secondInput.text.toString()
                val appliedFeetInput: String = if (baseUnit.isFraction) {
                    parseLength(feetinput).toString()
                } else {
                    convertToMeters(feetinput)
                }
                val appliedMeterInput: String = if (baseUnit.isFraction) {
                    parseLength(meterinput).toString()
                } else {
                    convertToMeters(meterinput)
                }
                if (appliedFeetInput.isEmpty() || appliedMeterInput.isEmpty()) return
                val model = ObjectDimensionModel(objectType)
                // Stored order is secondInput at index 0 and firstInput at index 1; btn_reset and
                // refreshButtons read the values in the same order.
                model.defaultValues = floatArrayOf(appliedMeterInput.toFloat(), appliedFeetInput.toFloat())
                viewModel.saveObjectDimensionModel(model)
                // After saving, refreshButtons(false) compares the saved model with a fresh model
                // to set the buttons.
                refreshButtons(false)

            }

            // Reset fills both top inputs with the values of a newly built ObjectDimensionModel
            // for objectType, formatted in the current unit, and saves that model.
            R.id.btn_reset -> {
                val model = ObjectDimensionModel(objectType)
                binding.secondInput.setText(
                    MeasureFormatter.formatValue(
                        model.defaultValues[0].toDouble(), decimalPlaces, baseUnit, false, true
                    )
                )
                binding.firstInput.setText(
                    MeasureFormatter.formatValue(
                        model.defaultValues[1].toDouble(), decimalPlaces, baseUnit, false, true
                    )
                )
                viewModel.saveObjectDimensionModel(model)
                refreshButtons(false)
            }
        }
    }


    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // A denominator change rebuilds the numerator labels first, so displayedValues matches the
        // wheel before it is indexed. The fraction field then shows numerator/denominator; e.g.
        // numerator index 3 with denominator index 3 gives "3/8".
        if (picker != npNumerator) updateNumeratorValues(newVal)
        val fNum = "" + displayedValues[npNumerator.value]
        val fDenom = "" + denominators[npDenominator.value]
        fractionTextField.setText(String.format("%s/%s", fNum, fDenom))
    }

    /**
     * Order matters here: the view model and objectType are set before the title, the lookup and
     * refreshButtons use them, and the pickers are configured before any field can trigger
     * onValueChange.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[WallViewModel::class.java]
        val bundle = arguments
        if (bundle != null) {
            objectType = bundle.getString("ObjectType").toString()
        }
        binding.firstButton.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)
        // Only "door" and "window" set a title; any other type leaves the bar's title as it is.
        if (objectType == "door") {
            binding.navigationBar.setTitleText(getString(R.string.door))
        } else if (objectType == "window") {
            binding.navigationBar.setTitleText(getString(R.string.window))
        }
        binding.navigationBar.setOnStartButtonClickListener(ClickDispatcher(this, 8))
        // Requests the stored model for objectType and hands it to a DimensionLabelUpdater bound
        // to this fragment.
        viewModel.getObjectDimensionModelByType(DimensionLabelUpdater(this), objectType)
        // Initial filters for editTexts of user input
        binding.firstInput.filters = arrayOf<InputFilter>(DecimalInputFilter(decimalPlaces))
        binding.secondInput.filters = arrayOf<InputFilter>(DecimalInputFilter(decimalPlaces))
        // The two top inputs get different touch and editor-action handlers; a back press on
        // either hides the footer.
        binding.firstInput.setOnTouchListener(FractionTouchListener(this))
        binding.secondInput.setOnTouchListener(TouchListener(this, 1))
        binding.secondInput.setOnEditorActionListener(FeetInchEditorActionListener(this, 1))
        binding.firstInput.setOnEditorActionListener(InchFractionEditorActionListener(this, 1))
        binding.secondInput.setOnBackPressListener { binding.footerBinding.root.visibility = View.GONE }
        binding.firstInput.setOnBackPressListener { binding.footerBinding.root.visibility = View.GONE }

        val rootView = binding.root
        fractionalInputLayout = rootView.findViewById(R.id.fractionalValueInputLayout)
        lytNumberPicker = rootView.findViewById(R.id.lyt_number_picker)
        npNumerator = rootView.findViewById(R.id.numberPicker_numerator)
        npDenominator = rootView.findViewById(R.id.numberPicker_denominator)
        npNumerator.setOnValueChangedListener(this)
        npDenominator.setOnValueChangedListener(this)
        // The denominator wheel covers every entry of denominators without wrapping.
        npDenominator.minValue = 0

        // Min denominator is 2 and max is 32
        npDenominator.maxValue = denominators.size - 1
        npDenominator.displayedValues = denominators
        npDenominator.wrapSelectorWheel = false
        // Numerator labels must exist before onValueChange first reads displayedValues.
        updateNumeratorValues(0)
        feetTextField = rootView.findViewById(R.id.input1)
        inchTextField = rootView.findViewById(R.id.input2)
        fractionTextField = rootView.findViewById(R.id.input3)
        spaceFeet = rootView.findViewById(R.id.space_feet)

        val imgBackward = rootView.findViewById<ImageView>(R.id.img_backward)
        val imgForward = rootView.findViewById<ImageView>(R.id.img_forward)
        txtDone = rootView.findViewById(R.id.txt_done)

        // Inch-fractional units have no feet part, so the feet field and its spacer are removed
        // from the layout.
        if (baseUnit == BaseUnit.fractin) {
            feetTextField.visibility = View.GONE
            spaceFeet.visibility = View.GONE
        }

        // Set input filters and tag values to each editText
        val inputFilter = DecimalInputFilter(decimalPlaces)
        feetEditText = bind(feetTextField, inputFilter)
        // Tags number the feet, inch and fraction fields 1, 2 and 3.
        feetEditText.tag = 1
        inchEditText = bind(inchTextField, inputFilter)
        inchEditText.tag = 2
        fractionEditText = bind(fractionTextField, inputFilter)
        fractionEditText.tag = 3
        // The fraction field takes no typing: keyboard and cursor are off, and gaining focus shows
        // the wheels through the listener below.
        fractionEditText.showSoftInputOnFocus = false
        fractionEditText.isCursorVisible = false

        // If fraction editText is focused show number wheels
        fractionEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lytNumberPicker.visibility = View.VISIBLE
            } else {
                lytNumberPicker.visibility = View.GONE
            }
        }

        fractionEditText.addTextChangedListener(FractionInputWatcher(this))
        feetEditText.setOnEditorActionListener(FeetInchEditorActionListener(this, 0))
        inchEditText.setOnEditorActionListener(InchFractionEditorActionListener(this, 0))
        fractionEditText.setOnEditorActionListener(FractionEditorActionListener(this))
        binding.headerBinding.firstInput.setOnClickListener(this)
        binding.headerBinding.secondInput.setOnClickListener(this)
        binding.headerBinding.thirdInput.setOnClickListener(this)
        txtDone.setOnClickListener(this)
        binding.footerBinding.backwardButton.setOnClickListener(this)
        binding.footerBinding.forwardButton.setOnClickListener(this)
        binding.footerBinding.txtDone.setOnClickListener(this)
        binding.headerBinding.okImage.setOnClickListener(this)
        refreshButtons(false)
    }

    /**
     * Converts the feet, inch and fraction fields into meters and writes the formatted result into
     * the top input chosen by feetSelected; non-fractional units do nothing. Only the text before
     * the foot or inch mark is parsed, so a trailing mark is ignored.
     */
    fun commitInput() {
        if (baseUnit.isFraction) {
            val meter: Double
            val feet: Double
            val inches: Double
            val fract: Double
            val feetStr = feetEditText.text.toString()
            feet = if (feetStr.isNotEmpty()) {
                LocaleNumberParser.parseDecimal(
                    settings.decimalPlaces,
                    feetStr.trim { it <= ' ' }.split("\u2032".toRegex())[0]
                )
            } else {
                0.0
            }
            val inchStr = inchEditText.text.toString()
            inches = if (inchStr.isNotEmpty()) {
                LocaleNumberParser.parseDecimal(
                    settings.decimalPlaces,
                    inchStr.trim { it <= ' ' }.split("\u2033".toRegex())[0]
                )
            } else {
                0.0
            }
            val fractionStr = fractionEditText.text.toString()
            fract = if (fractionStr.isNotEmpty()) {
                val arySpl = fractionStr.trim { it <= ' ' }.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // The fraction counts as zero when it has no denominator part, the denominator
                    // parses to zero, or either part is the blank-dash string, which keeps the
                    // division from running on a zero or non-numeric denominator.
                    if ((arySpl.size == 1) || (LocaleNumberParser.parseDecimal(settings.decimalPlaces, arySpl[1]) == 0.0)
                        || listOf(*arySpl).contains(getString(R.string.blank_dash))
                    ) {
                        0.0
                    } else {
                        LocaleNumberParser.parseDecimal(
                            settings.decimalPlaces,
                            arySpl[0]
                        ) / LocaleNumberParser.parseDecimal(
                            settings.decimalPlaces,
                            arySpl[1]
                        )
                    }

            } else {
                0.0
            }
            // E.g. feet 2, inches 6 and "1/4" give (24 + 6 + 0.25) × 0.0254 = 0.76835 m.
            meter = (feet * 12 + inches + fract) * 0.0254
            if (feetSelected) {
                binding.firstInput.setText(MeasureFormatter.formatValue(meter, decimalPlaces, baseUnit, false, true))
            } else
                binding.secondInput.setText(MeasureFormatter.formatValue(meter, decimalPlaces, baseUnit, false, true))
            // refreshButtons(true) then fills any empty top input and compares both inputs with
            // the stored model.
            refreshButtons(true)
        }
    }

    /**
     * Fetches the stored model for objectType and sets the buttons inside the callback, with a
     * fresh ObjectDimensionModel in prevModel for comparison. With shouldFormat, both buttons are
     * enabled if either input differs from its stored value. Without it, both are disabled when
     * the stored values equal the fresh ones; otherwise only secondButton is enabled.
     */
    fun refreshButtons(shouldFormat: Boolean) {
        viewModel.getObjectDimensionModelByType({ model ->
            val prevModel = ObjectDimensionModel(objectType)
            if (shouldFormat) {
                val resetModel = ObjectDimensionModel(objectType)
                // Empty inputs are filled with the fresh model's values first, so the comparison
                // below never parses an empty field.
                if (binding.secondInput.text.toString().isEmpty()) {
                    binding.secondInput.setText(
                        MeasureFormatter.formatValue(
                            resetModel.defaultValues[0].toDouble(), decimalPlaces,
                            baseUnit, false, true
                        )
                    )
                }
                if (binding.firstInput.text.toString().isEmpty())
                    binding.firstInput.setText(
                        MeasureFormatter.formatValue(
                            resetModel.defaultValues[1].toDouble(), decimalPlaces,
                            baseUnit, false, true
                        )
                    )
                // Fractional inputs are compared as floats after parseLength against the stored
                // meter values: index 0 against secondInput and index 1 against firstInput. This
                // branch only ever enables the buttons and never disables them.
                if (baseUnit.isFraction &&
                    ((parseLength(binding.secondInput.text.toString()).toFloat() != model.defaultValues[0]) ||
                            (parseLength(binding.firstInput.text.toString()).toFloat() != model.defaultValues[1]))
                ) {
                    setButtonsEnabled(true)
                } else if (!baseUnit.isFraction) {
                    // Compare the entered decimal values in meters with the stored ones
                    val widthNumber = NumberFormat.getInstance(Locale.getDefault())
                        .parse(binding.secondInput.text.toString())
                    // Decimal inputs are parsed with the default locale, converted with
                    // baseUnit.toMeter and compared as floats; height is only checked when the
                    // width matches.
                    if (widthNumber?.let { baseUnit.toMeter(it.toDouble(), 1).toFloat() } == model.defaultValues[0]) {
                        val heightNumber = NumberFormat.getInstance(Locale.getDefault())
                            .parse(binding.firstInput.text.toString())
                        if (heightNumber?.let { baseUnit.toMeter(it.toDouble(), 1).toFloat() } != model.defaultValues[1]) {
                            setButtonsEnabled(true)
                        }
                    } else {
                        setButtonsEnabled(true)
                    }
                }
            } else {
                // Exact float comparison: any stored value that differs from the fresh model's
                // leaves firstButton off and enables only secondButton.
                if (prevModel.defaultValues[0] == model.defaultValues[0] &&
                    prevModel.defaultValues[1] == model.defaultValues[1]
                ) {
                    setButtonsEnabled(false)
                } else {
                    binding.firstButton.isEnabled = false
                    binding.secondButton.isEnabled = true
                }
            }
        }, objectType)
    }
}
