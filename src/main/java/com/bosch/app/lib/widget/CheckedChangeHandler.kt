/*
 * Routes a checked-state change to one of several screens. The integer kind passed in chooses the
 * branch, and each branch casts the stored target to the type it expects. Kind 0 cycles a check
 * box state, 1 enables a storage slider, 2 switches a drawing screen between drawing and
 * measuring, 3 records the cover export choice, and 4 saves privacy consent. Any other kind
 * forwards the flag to a callback. The kind and target must match, since each cast fails on a
 * target of another type.
 */
package com.bosch.app.lib.widget

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import com.bosch.ptmt.cysano.enums.ActionMode
import app.databinding.CloudFeaturesConfigBinding
import events.DrawingEvent
import events.DrawingEventSecond
import app.callback.CheckedCallback
import app.ui.DrawingFragment
import app.ui.CoverIncludedConsumer
import app.ui.ExportSettingsFragment2
import app.ui.UserConsentFragment
import app.util.SessionPrefs
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity
import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity
import com.google.android.material.snackbar.Snackbar

class CheckedChangeHandler(private val target: Any?, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val target = target as BoschCheckBox
                // The state cycles: any nonzero state resets to 0 and unchecks the box, while
                // state 0 becomes 1. For example, state 1 goes to 0 with the box unchecked, and
                // state 0 goes to 1. The drawable is then redrawn from the new state.
                if (target.state != 0) {
                    target.state = 0
                    target.isChecked = false
                } else {
                    target.state = 1
                }
                target.updateButtonDrawable()
            }
            1 -> {
                val target = target as CloudFeaturesConfigActivity
                (target.binding as CloudFeaturesConfigBinding).storageSlider.isEnabled = isChecked
                Toast.makeText(
                    target,
                    (if (isChecked) "Selected value will be used." else "Storage will now be recalculated. Close settings!"),
                    Toast.LENGTH_LONG
                ).show()
            }
            2 -> {
                val target = target as DrawingFragment
                // This branch follows the toggle's own state, not the isChecked argument.
                if (target.binding.toggleButton.isChecked) {
                    // While the sketch is open, the state machine moves from measure to drawing
                    // mode and the plan view draws. Sketch mode is turned on only if the sketch
                    // already has content.
                    if (!target.sketchClosed) {
                        target.measureModeState = (target.requireActivity() as AbstractBaseActivity).startStateMachine(
                            DrawingEvent(),
                            "Measure Mode",
                            "Drawing Mode",
                            DrawingEvent::class.java
                        )
                        target.binding.planDrawView.actionMode = ActionMode.DRAW
                        if (!target.sketchEmpty) {
                            target.setSketchMode(true)
                        }
                        target.binding.imgDimBackground.visibility = View.GONE
                        target.showDiagonalsButton(false)
                    } else {
                        // A closed sketch cannot take more drawing, so the user is told and the
                        // screen moves to measure mode with selection.
                        Snackbar.make(target.binding.root, target.binding.root.getResources().getText(R.string.room_drawing_completed), Snackbar.LENGTH_SHORT).show()
                        target.measureModeState = (target.requireActivity() as AbstractBaseActivity).startStateMachine(
                            DrawingEventSecond(),
                            "Drawing Mode",
                            "Measure Mode",
                            DrawingEventSecond::class.java
                        )
                        target.binding.planDrawView.actionMode = ActionMode.SELECT
                        target.setSketchMode(false)
                        target.showRoomHeight(false)
                    }
                } else if (!target.binding.toggleButton.isChecked) {
                    // Leaving drawing with an empty sketch is refused: the toggle is set back on
                    // and the background dim is hidden.
                    if (target.sketchEmpty) {
                        Snackbar.make(target.binding.root, target.binding.root.getResources().getText(R.string.room_empty_message), Snackbar.LENGTH_SHORT).show()
                        target.binding.toggleButton.setChecked(true)
                        target.binding.imgDimBackground.visibility = View.GONE
                    } else {
                        target.measureModeState = (target.requireActivity() as AbstractBaseActivity).startStateMachine(
                            DrawingEventSecond(),
                            "Drawing Mode",
                            "Measure Mode",
                            DrawingEventSecond::class.java
                        )
                        target.binding.planDrawView.actionMode = ActionMode.SELECT
                        target.setSketchMode(false)
                        target.showRoomHeight(false)
                    }
                }
                // The diagonal controls show only outside sketch mode, whichever branch ran.
                target.binding.clDiagonals.visibility = if (target.sketchMode) View.GONE else View.VISIBLE
            }
            3 -> {
                val target = target as ExportSettingsFragment2
                // The choice is tracked first and then applied to the export model.
                target.trackSetting("Include Cover", isChecked)
                target.updateModel(CoverIncludedConsumer(isChecked))
            }
            4 -> {
                val target = target as UserConsentFragment
                // Nothing is stored or updated while the fragment has no context.
                if (target.context != null) {
                    SessionPrefs.getInstance()
                    val context: Context = target.requireActivity()
                    // The flag is written asynchronously by apply into the SESSION_DATA
                    // preferences. The agree button and the check box state then follow it, with 1
                    // for checked and 0 for unchecked.
                    val editor = context.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("PRIVACY_STMT_CHECKBOX_STATUS", isChecked)
                    editor.apply()
                    target.updateAgreeButton(false, isChecked)
                    target.binding.checkBoxPrivacyPolicy.setState(if (isChecked) 1 else 0)
                }
            }
            else ->  {
                // A null target makes this branch do nothing.
                val target = target as CheckedCallback?
                target?.onChecked(isChecked)
            }
        }
    }
}
