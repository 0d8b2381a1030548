package com.bosch.ptmt.cysano.ui.widgets.undoredo

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings
import com.bosch.ptmt.measrOn.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.util.UndoManager
import app.databinding.FabPairBinding
import kotlin.jvm.JvmOverloads

/**
 * Holds the undo and redo floating buttons inflated from undo_redo_portrait.
 */
class UndoRedoButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding: FabPairBinding

    init {
        binding = bindViews()
    }

    private fun bindViews(): FabPairBinding {
        LayoutInflater.from(context).inflate(R.layout.undo_redo_portrait, this)
        // Holds the ID being looked up, so the exception reports the first missing button.
        var missingId = R.id.menu_redo
        val menuRedo = ViewBindings.findChildViewById<FloatingActionButton>(this, R.id.menu_redo)
        if (menuRedo != null) {
            missingId = R.id.menu_undo
            val menuUndo = ViewBindings.findChildViewById<FloatingActionButton>(this, R.id.menu_undo)
            if (menuUndo != null) {
                return FabPairBinding(this, menuRedo, menuUndo)
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Re-shows the buttons in the current configuration without calling [setup]
     *
     * It only refreshes the states of the buttons
     */
    fun refresh(undoManager: UndoManager) = updateButtons(undoManager, false)

    /**
     * Back to the start state of a screen after its undo history was cleared: the buttons follow
     * the undo manager again.
     */
    fun reset(undoManager: UndoManager) = updateButtons(undoManager, false)

    /**
     * Shows each button when its action is available, or hides both when isVisible is false.
     */
    @JvmOverloads
    fun toggleButtonsVisibility(undoManager: UndoManager, isVisible: Boolean = true) = updateButtons(undoManager, !isVisible)

    /**
     * Enabled state always follows the undo manager. With animate true, both buttons are hidden
     * whatever the manager says. With false, each is shown only when its action is available.
     */
    fun updateButtons(undoManager: UndoManager, animate: Boolean) {
        binding.secondaryFab.isEnabled = undoManager.canUndo()
        binding.primaryFab.isEnabled = undoManager.canRedo()

        binding.secondaryFab.isVisible = !animate && undoManager.canUndo()
        binding.primaryFab.isGone = animate || !undoManager.canRedo()
    }

    /**
     * Setup the buttons for the current screen.
     *
     * This enables layout transitions on this view. To only update the button states, use [refresh] instead.
     *
     * @param undoManager UndoManager to attach the buttons to
     * @param onUndo callback to run on the undo button
     * @param onRedo callback to run on the redo button
     * @param dark sets the background as dark coloring
     */
    @JvmOverloads
    fun setup(
        undoManager: UndoManager,
        dark: Boolean = false,
        onUndo: () -> Unit,
        onRedo: () -> Unit
    ) {
        // A new transition replaces any earlier one on every setup call. It animates the
        // visibility changes made by updateButtons.
        layoutTransition = LayoutTransition()
        val parent = parent

        // Turns off clipping on the parent so the buttons can draw outside the parent's padding
        // and child bounds. This is skipped when the parent is not a ViewGroup.
        if (parent is ViewGroup) {
            parent.clipToPadding = false
            parent.clipChildren = false
        }

        // Both buttons get the same dark background and light icon tint. When dark is false the
        // tints are left as they are, including any set by an earlier dark setup.
        if (dark) {
            val undoBackgroundColor = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.solneza_dark_background)
            )
            binding.secondaryFab.backgroundTintList = undoBackgroundColor
            ImageViewCompat.setImageTintList(
                binding.secondaryFab,
                ContextCompat.getColorStateList(context, R.color.floating_button_light)
            )

            val redoBackgroundColor = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.solneza_dark_background)
            )
            binding.primaryFab.backgroundTintList = redoBackgroundColor
            ImageViewCompat.setImageTintList(
                binding.primaryFab,
                ContextCompat.getColorStateList(context, R.color.floating_button_light)
            )
        }

        // Each setup call replaces the previous click listeners.
        binding.secondaryFab.setOnClickListener { onUndo() }
        binding.primaryFab.setOnClickListener { onRedo() }

        // Applies the current undo and redo state immediately, without the hidden animate state.
        updateButtons(undoManager, false)
    }
}
