/*
 * Builds a themed alert dialog from a fluent builder. The builder stores text, type, buttons,
 * listeners, a custom view and layout options, and create() applies them to a freshly inflated
 * view binding that it also keeps on the dialog. Builder.show() is create() followed by show().
 * The dialog's show() then clamps the window width to the configured maximum. The public setters
 * on the dialog act on the stored binding, so they only reach views of a dialog that came from
 * create().
 */
package com.bosch.app.lib.ext.widget

import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bosch.app.lib.ext.R
import com.bosch.app.lib.ext.databinding.BoschDialogBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout

/**
 * Class that makes creation of Alert Dialogs easier.
 */

class BoschAlertDialog private constructor(context: Context, private val maxWidth: Int?) :
    AppCompatDialog(context, R.style.Bosch_DialogTheme_Alert) {

    /*
    ===========================================
        API
    ===========================================
     */
    companion object {

        /* Constants */
        const val BUTTON_PRIMARY = DialogInterface.BUTTON_POSITIVE
        /**
         * Each alias equals the `which` value the matching button passes to its listener. For
         * example, a secondary click calls onClick(dialog, BUTTON_NEGATIVE), so callers can
         * compare against BUTTON_SECONDARY.
         */
        const val BUTTON_SECONDARY = DialogInterface.BUTTON_NEGATIVE
        const val BUTTON_OPTIONAL = DialogInterface.BUTTON_NEUTRAL
    }

    /**
     * colorRes is null and iconRes is 0 only for Neutral. create() relies on that pairing to hide
     * both the color marker and the icon.
     */
    enum class Type(val colorRes: Int?, val iconRes: Int) {

        /** Default type */
        Neutral(null, 0),

        /** Action is a critical action caused by error. e.g. "New appointment => Conflict found, please change time" */
        Error(R.color.boschSignalError, R.drawable.bosch_alert_error),

        /** Potentially dangerous action, e.g. "Do you really want to delete?" */
        Warning(R.color.boschSignalWarning, R.drawable.bosch_alert_warning),

        /** Successful action has been performed, e.g. "Saved successfully" */
        Success(R.color.boschSignalSuccess, R.drawable.bosch_alert_success),

        /** Information to user */
        Info(R.color.boschSignalInfo, R.drawable.bosch_alert_info)
    }

    /**
     * Invoked only by the close button, after dismiss(). Back presses, outside touches and the
     * action buttons never reach it.
     */
    interface OnCloseListener {

        /**
         * Called when the [dialog] will be closed
         */
        fun onClose(dialog: DialogInterface)
    }

    /**
     * Builder class for easier building of [BoschAlertDialog]
     */
    data class Builder @JvmOverloads constructor(
        private val context: Context,

        /** Alert type */
        private var type: Type = Type.Neutral,

        /** Optional, custom dialog title */
        private var title: CharSequence? = null,

        /** Optional, custom dialog headline */
        private var headline: CharSequence? = null,

        /** Optional, custom dialog content */
        private var content: CharSequence? = null,

        /** Optional, a custom alert code that dialog is able to display */
        private var alertCode: CharSequence? = null,

        /** Set if dialog is closeable via close button */
        private var isCloseable: Boolean = false,

        /** Listener called for close button */
        private var onCloseListener: OnCloseListener? = null,

        /** Set if dialog is cancelable, default false */
        private var isCancelable: Boolean = false,

        /** Listener used to perform operation after dialog canceled */
        private var onCancelListener: DialogInterface.OnCancelListener? = null,

        /** Listener called when dialog is dismissed */
        private var onDismissListener: DialogInterface.OnDismissListener? = null,

        /** Listener called on [BoschAlertDialog.show] command */
        private var onShowListener: DialogInterface.OnShowListener? = null,

        /** Custom view, optional */
        private var customView: View? = null,

        /** Primary button text, customization */
        private var primaryButtonText: CharSequence? = null,

        /** Listener called on primary button click */
        private var primaryButtonOnClickListener: DialogInterface.OnClickListener? = null,

        /** Secondary button text, customization */
        private var secondaryButtonText: CharSequence? = null,

        /** Listener called on secondary button click */
        private var secondaryButtonOnClickListener: DialogInterface.OnClickListener? = null,

        /** Optional button text, customization */
        private var optionalButtonText: CharSequence? = null,

        /** Listener called on optional button click */
        private var optionalButtonListener: DialogInterface.OnClickListener? = null,

        /** Setups the max width. The default value is @dimen.boschDialogMaxWidth */
        private var maxWidth: Int? = R.dimen.boschDialogMaxWidth,

        /** Specifies how the buttons should be laid out
         *  see [com.google.android.flexbox.FlexDirection]*/
        private var flexDirection: Int = FlexDirection.ROW
    ) {

        /**
         * Every setter returns the same builder, so calls chain. A later call for the same field
         * overwrites the earlier value.
         */
        fun type(type: Type) = apply { this.type = type }

        /**
         * Resource overloads resolve the string through getStringOrNull with the builder's context
         * and forward to the CharSequence overload.
         */
        fun title(@StringRes resId: Int) = title(getStringOrNull(context, resId))

        fun title(title: CharSequence?) = apply { this.title = title }

        fun headline(@StringRes resId: Int) = headline(getStringOrNull(context, resId))

        fun headline(headline: CharSequence?) = apply { this.headline = headline }

        fun content(@StringRes resId: Int) = content(getStringOrNull(context, resId))

        fun content(content: CharSequence?) = apply { this.content = content }

        fun alertCode(alertCode: CharSequence?) = apply { this.alertCode = alertCode }

        fun closeable(isCloseable: Boolean) = apply { this.isCloseable = isCloseable }

        fun onCloseListener(listener: OnCloseListener?) = apply { this.onCloseListener = listener }

        fun cancelable(isCancelable: Boolean) = apply { this.isCancelable = isCancelable }

        fun onCancelListener(listener: DialogInterface.OnCancelListener) =
            apply { this.onCancelListener = listener }

        fun onDismissListener(listener: DialogInterface.OnDismissListener?) =
            apply { this.onDismissListener = listener }

        fun onShowListener(listener: DialogInterface.OnShowListener?) =
            apply { this.onShowListener = listener }

        fun customView(view: View?) = apply { this.customView = view }

        /**
         * Takes a dimension resource id, not pixels. It is resolved in setMaxWidth. Passing null
         * leaves the window width as the theme sets it.
         */
        fun maxWidth(maxWidth: Int?) = apply { this.maxWidth = maxWidth }

        /**
         * ROW places the buttons side by side, while a column direction stacks them.
         */
        fun flexboxOrientation(@FlexDirection flexDirection: Int) = apply { this.flexDirection = flexDirection }

        @JvmOverloads
        fun primaryButton(@StringRes resId: Int, listener: OnClickListener? = null) =
            primaryButton(getStringOrNull(context, resId), listener)

        /**
         * Text and listener are replaced together. Calling this with only text therefore clears
         * any earlier listener.
         */
        @JvmOverloads
        fun primaryButton(text: CharSequence?, listener: OnClickListener? = null) = apply {
            this.primaryButtonText = text
            this.primaryButtonOnClickListener = listener
        }

        @JvmOverloads
        fun secondaryButton(@StringRes resId: Int, listener: OnClickListener? = null) =
            secondaryButton(getStringOrNull(context, resId), listener)

        @JvmOverloads
        fun secondaryButton(text: CharSequence?, listener: OnClickListener? = null) = apply {
            this.secondaryButtonText = text
            this.secondaryButtonOnClickListener = listener
        }

        @JvmOverloads
        fun optionalButton(@StringRes resId: Int, listener: OnClickListener? = null) =
            optionalButton(getStringOrNull(context, resId), listener)

        @JvmOverloads
        fun optionalButton(text: CharSequence?, listener: OnClickListener? = null) = apply {
            this.optionalButtonText = text
            this.optionalButtonListener = listener
        }

        /**
         * Each call constructs a new dialog and inflates a new binding, so one builder can produce
         * several independent dialogs. A customView can only be attached to one of them, because a
         * View with a parent cannot be added again.
         */
        fun create(): BoschAlertDialog = BoschAlertDialog(context, maxWidth)
            .let { dialog ->

                val bindings = BoschDialogBinding.inflate(LayoutInflater.from(context))
                    .also {
                        // Stored so the dialog's public button setters can reach these views after
                        // create() returns.
                        dialog.binding = it
                    }

                /* Alert colors */
                val alertColorMarker = bindings.alertColorMarker
                // Every type except Neutral shows the colored marker strip.
                alertColorMarker.visibility =
                    when (type) {
                        Type.Neutral -> View.GONE
                        else -> View.VISIBLE
                    }

                // A null colorRes yields a null drawable, which clears the marker background.
                val alertColor = type.colorRes?.let { ColorDrawable(alertColorMarker.context.getColor(it)) }
                ViewCompat.setBackground(alertColorMarker, alertColor)

                bindings.alertIcon.apply {
                    // For Neutral, iconRes 0 clears the image, and the view is hidden as well.
                    setImageResource(type.iconRes)
                    visibility = if (type == Type.Neutral) View.GONE else View.VISIBLE
                }

                /* Content */
                bindings.titleLabel.setTextAndVisibility(title)
                // A null or empty value hides the label, so absent fields take no space.
                bindings.headlineLabel.setTextAndVisibility(headline)
                bindings.contentLabel.setTextAndVisibility(content)
                bindings.alertCodeLabel.setTextAndVisibility(alertCode)
                bindings.buttonFlexLayout.flexDirection = flexDirection

                /* Close Button */

                bindings.closeButton.apply {
                    // The close button is hidden unless closeable(true) was set. Its click handler
                    // is wired either way.
                    visibility = if (isCloseable) View.VISIBLE else View.GONE
                    setOnClickListener {
                        dialog.dismiss()
                        onCloseListener?.onClose(dialog)
                    }
                }

                /* Buttons */

                bindings.primaryButton.apply {
                    setTextAndVisibility(primaryButtonText)
                    setOnClickListener {
                        // Every action button dismisses before calling its listener, so no button
                        // can keep the dialog open. The listener receives the already dismissed
                        // dialog.
                        dialog.dismiss()
                        primaryButtonOnClickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                    }
                }

                // A button with null or empty text is hidden, so an unset button never appears.
                bindings.secondaryButton.apply {
                    setTextAndVisibility(secondaryButtonText)
                    setOnClickListener {
                        dialog.dismiss()
                        secondaryButtonOnClickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    }
                }

                bindings.optionalButton.apply {
                    setTextAndVisibility(optionalButtonText)
                    setOnClickListener {
                        dialog.dismiss()
                        optionalButtonListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                    }
                }

                /* Special customization */

                // add optional custom view
                customView?.let { bindings.customViewContainer.addView(it) }

                // extra listeners

                dialog.setCancelable(isCancelable)
                // With the default isCancelable = false, back presses and outside touches do not
                // dismiss the dialog, so the cancel listener only fires if cancelable(true) was
                // set.
                dialog.setOnCancelListener(this.onCancelListener)
                dialog.setOnDismissListener(this.onDismissListener)
                dialog.setOnShowListener(this.onShowListener)

                // Finish

                dialog.setContentView(bindings.root)

                // setContentView runs last, after all views are configured.
                dialog
            }

        /**
         * Builds a dialog and shows it immediately, returning it so callers can keep a reference.
         */
        fun show(): BoschAlertDialog = create().also { it.show() }

        /**
         * Set visibility of the text view based on content. If [text] is empty, the view is set to be gone and if [text]
         * is not empty, the view is set to visible
         */
        private fun TextView.setTextAndVisibility(text: CharSequence?) {
            this@setTextAndVisibility.text = text
            // The text is read back from the TextView rather than from the parameter. A TextView
            // returns empty text, never null, so null input also ends up GONE.
            visibility = if (this@setTextAndVisibility.text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Set only by Builder.create(). It stays null on any other path, and the public setters below
     * then do nothing.
     */
    private var binding: BoschDialogBinding? = null

    override fun show() {
        super.show()

        // Applied on every show, after the base show(). A null maxWidth leaves the window width
        // untouched.
        maxWidth?.let { setMaxWidth(it) }
    }

    /**
     * Controls the "enabled" parameter of the primary button. Doesn't take effect until the dialog has been created!
     */
    fun setPrimaryButtonState(enabled: Boolean) {
        // Only toggles isEnabled. Click listeners stay attached but a disabled button does not
        // deliver clicks.
        binding?.primaryButton?.run {
            isEnabled = enabled
        }
    }

    /**
     * Controls the "layout_width" parameter of the primary button. Doesn't take effect until the dialog has been created!
     */
    fun setPrimaryButtonFullWidth(fullWidth: Boolean) {
        // Replaces the whole layout params object. Margins or flex attributes from the inflated
        // layout are reset to FlexboxLayout defaults, not just the width.
        binding?.primaryButton?.layoutParams =
            FlexboxLayout.LayoutParams(if (fullWidth) MATCH_PARENT else WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * Controls the "layout_width" parameter of the secondary button. Doesn't take effect until the dialog has been created!
     */
    fun setSecondaryButtonFullWidth(fullWidth: Boolean) {
        binding?.secondaryButton?.layoutParams =
            FlexboxLayout.LayoutParams(if (fullWidth) MATCH_PARENT else WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * Does nothing if the dialog has no window.
     */
    private fun setMaxWidth(value: Int) {
        window?.let { window ->
            val layoutParams = WindowManager.LayoutParams()
            // Copying the current attributes first means only the width changes. All other window
            // attributes are kept when the copy is assigned back.
            layoutParams.copyFrom(window.attributes)
            // The window width is the smaller of the physical screen width and the resolved
            // dimension. For example, a 560dp dimension at density 2 gives 1120px, and on a 1080px
            // wide screen the width becomes 1080.
            layoutParams.width = minOf(
                Resources.getSystem().displayMetrics.widthPixels,
                context.resources.getDimensionPixelSize(value)
            )
            window.attributes = layoutParams
        }
    }

    /**
     * The tint is resolved from a color or color-state-list resource with the dialog's context. It
     * applies only when the binding exists.
     */
    fun setPrimaryBtnBackgroundColor(@ColorRes colorRes: Int) {
        binding?.primaryButton?.backgroundTintList = ContextCompat.getColorStateList(context, colorRes)
    }
}
