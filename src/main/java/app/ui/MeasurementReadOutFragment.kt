/*
 * Shows a dialog with one formatted measurement, reads it aloud through text-to-speech, and closes
 * itself when an utterance finishes. onCreate turns the fragment arguments and the stored base
 * unit into display text. onViewCreated fills the views, applies the mute state to the music
 * stream, and queues the speech followed by a three-second silence. DialogDismisser dismisses the
 * dialog from the engine callback. The music stream volume is captured in onViewCreated and
 * written back in onDetach, so any volume change made while the dialog is shown is undone when it
 * goes away.
 */
package app.ui

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.canvas.ActionClickListener2
import app.speech.TtsHolder
import app.util.MeasureFormatter
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.ui.fragment.MeasurementReadOutViewModel
import java.util.Locale

/**
 * Expects the arguments devName, measrType, measrValue, speaker, speakerState and engineState;
 * without arguments nothing is formatted, but a new TtsHolder is still created.
 */
class MeasurementReadOutFragment : HiltBaseDialogFragment() {
    /**
     * Created once per fragment and registered on the engine in onViewCreated; it keeps a
     * reference to this fragment so it can dismiss it.
     */
    private val utteranceListener = DialogDismisser(this)
    private var measuredValueText: String? = null
    private var deviceName: String? = null
    private var unitName: String? = null
    private var displayText: String? = null
    /**
     * Raw mode value from measrType, converted with MTMeasurementMode.fromValue wherever a mode is
     * needed.
     */
    private var measurementMode: Int = 0
    private var speaker: TtsHolder? = null
    lateinit var audioManager: AudioManager
    /**
     * Music-stream volume captured in onViewCreated before any muting; it stays 0 if the view is
     * never created, and onDetach writes it back either way.
     */
    private var savedVolume: Int = 0
    private var ttsReady: Boolean = false
    private var speakerMuted: Boolean = false
    /**
     * Read from engineState; it decides only whether the mute control is visible.
     */
    private var engineReady: Boolean = false
    /** Mute state as the mute button (ActionClickListener2) reads and toggles it. */
    var muted: Boolean
        get() = speakerMuted
        set(value) { speakerMuted = value }
    /** Whether the engine supports the default locale, as found in onViewCreated. */
    val isTtsReady: Boolean
        get() = ttsReady

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProvider(this)[MeasurementReadOutViewModel::class.java]
        val settings = LocalSettings.getInstance()
        this.arguments?.let {
            deviceName = it.getString("devName")
            measurementMode = it.getInt("measrType")
            // Maps the stored base unit to the suffix used both for display and, in onViewCreated,
            // for choosing the spoken unit; units not listed fall back to "m".
            val suffix = when (settings.baseUnit) {
                BaseUnit.mm -> "mm"
                BaseUnit.cm -> "cm"
                BaseUnit.m -> "m"
                BaseUnit.ft -> "ft"
                BaseUnit.`in` -> "in"
                BaseUnit.ftin -> "ftin"
                BaseUnit.ftfractin -> "ftfractin"
                BaseUnit.fractin -> "fractin"
                BaseUnit.yd -> "yd"
                BaseUnit.尺 -> "尺"
                else -> "m"
            }
            unitName = suffix

            val mode = MTMeasurementMode.fromValue(measurementMode)
            val isAreaUnit = (mode == MTMeasurementMode.area || mode == MTMeasurementMode.wallArea)
            // Area modes get ² and every other mode gets ³; the superscript is only read by the
            // area and volume branches.
            val unitSuperscript = if (isAreaUnit) "²" else "³"

            // Linear modes show the value and suffix separated by a space, so a formatted "2.50"
            // with unit m becomes "2.50 m"; the two fractional-inch units show the formatter's
            // text alone.
            if (mode == MTMeasurementMode.distance || mode == MTMeasurementMode.indirectHeight
                || mode == MTMeasurementMode.indirectLength || mode == MTMeasurementMode.doubleIndirectHeight
                || mode == MTMeasurementMode.minMax || mode == MTMeasurementMode.trapezoid) {
                val measureValue = it.getDouble("measrValue")
                measuredValueText = MeasureFormatter.formatValue(measureValue,settings.decimalPlaces,settings.baseUnit,false,true)
                displayText = if (unitName != "ftfractin" && unitName != "fractin") "$measuredValueText $unitName" else measuredValueText
            } else if (mode == MTMeasurementMode.area || mode == MTMeasurementMode.wallArea) {
                val measureValue = it.getDouble("measrValue")
                val measurementResultType = MeasurementUtils.getMMMeasurementResultType(mode)
                // When the base unit's short name equals the unit_taiwanese_foot string, the area
                // is formatted in BaseUnit.坪 instead of the base unit.
                if (settings.baseUnit.getShortName(null) == getString(R.string.unit_taiwanese_foot)){
                    measuredValueText = MeasureFormatter.formatMeasurement(
                        measureValue,
                        false,
                        false,
                        BaseUnit.坪,
                        settings.decimalPlaces,
                        measurementResultType
                    )
                }else{
                    measuredValueText = MeasureFormatter.formatMeasurement(
                        measureValue,
                        false,
                        false,
                        settings.baseUnit,
                        settings.decimalPlaces,
                        measurementResultType
                    )
                }

                // Fractional units are labelled in² or ft², 尺 is labelled 坪, and the rest get
                // suffix plus ², so "12.5" in cm gives "12.5 cm²".
                displayText = when (unitName) {
                    "fractin" -> "$measuredValueText in$unitSuperscript"
                    "尺" -> "$measuredValueText 坪"
                    "ftfractin" -> "$measuredValueText ft$unitSuperscript"
                    else -> "$measuredValueText $unitName$unitSuperscript"
                }
            } else if (mode == MTMeasurementMode.volume) {
                val measureValue = it.getDouble("measrValue")
                val measurementResultType = MeasurementUtils.getMMMeasurementResultType(mode)
                // Same test as for area, but a volume in that unit is formatted in metres, which
                // matches the m³ label chosen below.
                if (settings.baseUnit.getShortName(null) == getString(R.string.unit_taiwanese_foot)){
                    measuredValueText = MeasureFormatter.formatMeasurement(
                        measureValue,
                        false,
                        false,
                        BaseUnit.m,
                        settings.decimalPlaces,
                        measurementResultType
                    )
                }else{
                    measuredValueText = MeasureFormatter.formatMeasurement(
                        measureValue,
                        false,
                        false,
                        settings.baseUnit,
                        settings.decimalPlaces,
                        measurementResultType
                    )
                }
                displayText = when (unitName) {
                    "fractin" -> "$measuredValueText in$unitSuperscript"
                    "尺" -> "$measuredValueText m$unitSuperscript"
                    "ftfractin" -> "$measuredValueText ft$unitSuperscript"
                    else -> "$measuredValueText $unitName$unitSuperscript"
                }
            } else if (mode == MTMeasurementMode.angle) {
                // Angles ignore the base unit and the decimal setting: formatDecimal plus a degree
                // sign gives both the shown and the spoken text.
                measuredValueText = MeasureFormatter.formatDecimal(it.getDouble("measrValue")) + "°"
                displayText = measuredValueText
            }
            // Modes outside the four branches leave measuredValueText and displayText null. A
            // speaker passed in the arguments is reused; otherwise one is created below.
            speaker = it.getSerializable("speaker") as TtsHolder?
            speakerMuted = it.getBoolean("speakerState")
            engineReady = it.getBoolean("engineState")
        }
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (speaker == null) {
            speaker = TtsHolder(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_measurement_read_out, container, false)
    }

    /**
     * Persists the mute flag, returns the music volume to the level saved in onViewCreated, and
     * stops any queued speech on the shared engine.
     */
    override fun onDetach() {
        saveSpeakerMuted(speakerMuted)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0)
        speaker!!.tts.stop()
        super.onDetach()
    }

    /**
     * Picks the square resource for area and wall area, the cubic one for volume, and the linear
     * one for every other mode.
     */
    private fun resolveUnitLabel(mode: MTMeasurementMode, linearRes: Int, squareRes: Int, cubicRes: Int): String {
        val isArea = mode == MTMeasurementMode.area || mode == MTMeasurementMode.wallArea
        return when {
            isArea -> requireContext().resources.getString(squareRes)
            mode == MTMeasurementMode.volume -> requireContext().resources.getString(cubicRes)
            else -> requireContext().resources.getString(linearRes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val measrView = view.findViewById<TextView>(R.id.tts_new_measurement_device)
        val measrValue = view.findViewById<TextView>(R.id.tts_new_measurement_value)
        val unit = view.findViewById<TextView>(R.id.tts_new_measurement_unit)
        val muteIcon = view.findViewById<TextView>(R.id.tts_mute_text)
        val muteIconText = view.findViewById<TextView>(R.id.tts_mute_text)
        measrView.text = deviceName
        measrValue.text = displayText
        // The unit is already part of displayText, so the separate unit view is cleared.
        unit.text = ""
        // Read before the mute state is applied below, so the level restored in onDetach is the
        // one in effect when the dialog opened.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (!engineReady) {
            muteIcon.visibility = View.GONE
        } else {
            muteIcon.visibility = View.VISIBLE
        }
        // When the volume is already 0, no click listener is attached and the control does
        // nothing.
        if (savedVolume > 0) {
            muteIcon.setOnClickListener(
                ActionClickListener2(
                    this,
                    muteIconText,
                    maxVolume
                )
            )
        }
        speaker!!.tts.language = Locale.getDefault()
        // If the default locale rates below LANG_AVAILABLE, ttsReady stays false and the mute
        // label is left as inflated; otherwise the label offers the opposite of the current state.
        if (speaker!!.tts.isLanguageAvailable(Locale.getDefault()) < TextToSpeech.LANG_AVAILABLE) {
            ttsReady = false
        } else {
            ttsReady = true
            if (speakerMuted) {
                muteIconText.text = getString(R.string.unmute_voice)
            } else {
                muteIconText.text = getString(R.string.mute_voice)
            }
        }
        // Muting silences the music stream rather than skipping speech, so the utterance still
        // plays and still reaches the dismissal callback.
        if (speakerMuted) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        }

        var value: String? = measuredValueText
        // Keeps the text before the first space, so a value text of "2.50 m" gives "2.50"; the
        // unit is spoken from unitSpeech instead.
        value = measuredValueText?.split(" ".toRegex())?.get(0)

        var unitSpeech = ""
        // Registered before anything is queued, so the first completion reaches DialogDismisser.
        speaker!!.tts.setOnUtteranceProgressListener(utteranceListener)

        val mode = MTMeasurementMode.fromValue(measurementMode)
        // Angles get no spoken unit, so the speech is just the value, degree sign included.
        if (mode != MTMeasurementMode.angle) {
            when (unitName) {
                "m" -> unitSpeech = resolveUnitLabel(mode, R.string.meter, R.string.square_metre, R.string.cubic_metre)
                "cm" -> unitSpeech = resolveUnitLabel(mode, R.string.centimeter, R.string.square_centimeter, R.string.cubic_centimeter)
                "mm" -> unitSpeech = resolveUnitLabel(mode, R.string.millimeter, R.string.square_millimeter, R.string.cubic_millimeter)
                "ft" -> unitSpeech = resolveUnitLabel(mode, R.string.foot, R.string.square_feet, R.string.cubic_feet)
                "in" -> unitSpeech = resolveUnitLabel(mode, R.string.inch, R.string.square_inch, R.string.cubic_inch)
                "yd" -> unitSpeech = resolveUnitLabel(mode, R.string.yards, R.string.square_yard, R.string.cubic_yard)
                "fractin" -> {
                    // For area and volume, the fractional-inch unit is spoken as a square or cubic
                    // inch word; linear values are rebuilt from their parts instead.
                    if (mode == MTMeasurementMode.area || mode == MTMeasurementMode.wallArea
                        || mode == MTMeasurementMode.volume) {
                        unitSpeech = resolveUnitLabel(mode, R.string.inch, R.string.square_inch, R.string.cubic_inch)
                    } else if (measuredValueText != null) {
                        // Splits on the inch mark, so "5″ 3/8" is spoken as "5", the inch word,
                        // then "3/8"; without a mark the fraction is empty. In both cases
                        // unitSpeech stays empty.
                        val parts = measuredValueText!!.split("″".toRegex())
                        val wholeInches = parts[0].trim { it <= ' ' }
                        val fractionPart = if (parts.size > 1) parts[1].trim { it <= ' ' } else ""
                        value = (wholeInches +
                                requireContext().resources.getString(R.string.inch) +
                                fractionPart)
                    }
                }
                "ftfractin" -> {
                    if (mode == MTMeasurementMode.area || mode == MTMeasurementMode.wallArea
                        || mode == MTMeasurementMode.volume) {
                        unitSpeech = resolveUnitLabel(mode, R.string.foot, R.string.square_feet, R.string.cubic_feet)
                    } else if (measuredValueText != null) {
                        // Splits on the foot mark, then splits the rest on the inch mark, so "4′
                        // 5″ 3/8" becomes "4", the foot word, "5", the inch word, "3/8". Without a
                        // foot mark, only the feet part and both unit words remain.
                        val footSplit = measuredValueText!!.split("′".toRegex())
                        val feetPart = footSplit[0].trim { it <= ' ' }
                        var inchPart = ""
                        var fractionInchPart = ""
                        if (footSplit.size > 1) {
                            val inchSplit = footSplit[1].split("″".toRegex())
                            inchPart = inchSplit[0].trim { it <= ' ' }
                            fractionInchPart = if (inchSplit.size > 1) inchSplit[1].trim { it <= ' ' } else ""
                        }
                        value = (feetPart +
                                requireContext().resources.getString(R.string.foot) +
                                inchPart +
                                requireContext().resources.getString(R.string.inch) +
                                fractionInchPart)
                    }
                }
                "尺" -> {
                    // The linear word is the default, and it is replaced for area and volume.
                    unitSpeech =
                        requireContext().resources.getString(R.string.taiwanese_feet_largeSingularSymbol)
                    if (mode == MTMeasurementMode.area || mode == MTMeasurementMode.wallArea) {
                        unitSpeech =
                            requireContext().resources.getString(R.string.square_taiwanese_feet)
                    } else if (mode == MTMeasurementMode.volume) {
                        // Volume is spoken in cubic metres
                        unitSpeech = requireContext().resources.getString(R.string.cubic_metre)
                    }
                }
                else -> unitSpeech = unitName ?: ""
            }
        }
        // Value and unit are joined with no separator, so any spacing has to come from the string
        // resources.
        val speechText = value + unitSpeech
        if (speaker!!.tts != null) {
            speaker!!.params = Bundle()
            // The engine is asked to play on STREAM_MUSIC, the same stream that mute and restore
            // act on.
            val audioStreamType = AudioManager.STREAM_MUSIC.toString()
            speaker!!.params!!.putString(TextToSpeech.Engine.KEY_PARAM_STREAM, audioStreamType)
            // QUEUE_ADD appends behind whatever the shared engine is already speaking instead of
            // interrupting it.
            speaker!!.tts.speak(speechText, TextToSpeech.QUEUE_ADD, speaker!!.params, speaker!!.utteranceId)
        }
        // The silence is queued after the speech under the same utteranceId, so completion
        // callbacks can arrive for both.
        val silentDurationMs = 3000
        speaker!!.tts.playSilentUtterance(
            silentDurationMs.toLong(),
            TextToSpeech.QUEUE_ADD,
            speaker!!.utteranceId
        )

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Stores the flag under speaker_muted in the private speaker_state preferences; apply writes
     * asynchronously, and requireActivity throws if the fragment is detached.
     */
    fun saveSpeakerMuted(value: Boolean) {
        val settings = requireActivity().getSharedPreferences("speaker_state", Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean("speaker_muted", value)
        editor.apply()
    }

    /**
     * Adds the dialog with a back-stack entry using commitAllowingStateLoss; an
     * IllegalStateException from the transaction is logged, and the dialog is then not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag).addToBackStack(null)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.e("IllegalStateException", "Exception", e)
        }
    }

    /**
     * Turns an utterance completion into a dialog dismissal; the start and error callbacks do
     * nothing.
     */
    private class DialogDismisser(
        private val owner: MeasurementReadOutFragment
    ) : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            // No-op: speech started
        }

        /**
         * Engine callbacks may arrive off the main thread, so the dismissal is posted to the UI
         * thread; it is skipped when the fragment has no activity or the activity is finishing.
         */
        override fun onDone(utteranceId: String?) {
            val activity = owner.activity ?: return
            if (activity.isFinishing) return
            activity.runOnUiThread(owner::dismissAllowingStateLoss)
        }

        @Suppress("DEPRECATION")
        override fun onError(utteranceId: String?) {
            // No-op: speech synthesis failed
        }
    }
}
