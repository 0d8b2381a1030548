/*
 * Builds and shows an alert dialog with an optional colour marker and icon, title, headline,
 * content, alert code, close button, up to three action buttons and a custom view. Builder
 * collects these settings. build() inflates the dialog layout, checks that each required child
 * view exists, wraps the views in a DialogBinding and configures them from the builder fields.
 * Labels and buttons with no text are hidden. show() on the returned dialog then caps the window
 * width. The binding is assigned only in build(), so a dialog built any other way has no binding.
 */
package app.ui2

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.widget.BoschButton
import com.bosch.app.lib.widget.BoschDivider
import com.bosch.app.lib.widget.BoschLabel
import com.google.android.flexbox.FlexboxLayout
import com.bosch.ptmt.measrOn.R
import app.resources.DrawableIds
import app.resources.ViewIds
import app.databinding.DialogBinding

/**
 * A null maxWidth leaves the window width from the theme unchanged.
 */
class AlertDialog2(context: Context, @DimenRes private val maxWidth: Int?) :
    AppCompatDialog(context, R.style.Bosch_DialogTheme_Alert) {
  /**
   * For Neutral, build() hides both the marker and the icon, so its null colour and 0 icon are
   * never seen.
   */
  enum class AlertType(@ColorRes val colorRes: Int?, @DrawableRes val iconRes: Int) {
    Neutral(null, 0),
    Error(R.color.boschSignalError, DrawableIds.bosch_alert_error),
    Warning(R.color.boschSignalWarning, DrawableIds.bosch_alert_warning),
    Success(R.color.boschSignalSuccess, DrawableIds.bosch_alert_success),
    Info(R.color.boschSignalInfo, DrawableIds.bosch_alert_info)
  }

  interface OnCloseListener {
    fun onClose()
  }

  /**
   * Reading this before Builder.build() has assigned it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: DialogBinding

  override fun show() {
    super.show()
    // The width is set after super.show(), once the window is showing. It is the smaller of the
    // screen width and the dimension in pixels: a 1080 px screen and a 1470 px dimension give
    // 1080.
    maxWidth?.let { maxWidthResolved ->
      window?.let { window ->
        val lp = WindowManager.LayoutParams()
        // Copying the current attributes first means that only the width changes.
        lp.copyFrom(window.attributes)
        lp.width = Math.min(
          Resources.getSystem().displayMetrics.widthPixels,
          context.resources.getDimensionPixelSize(maxWidthResolved))
        window.attributes = lp
      }
    }
  }

  /**
   * Fields declared val can be set only through the constructor. To skip the width cap, pass null
   * for maxWidth.
   */
  data class Builder(
    val context: Context,
    var type: AlertType = AlertType.Neutral,
    var title: CharSequence? = null,
    var headline: CharSequence? = null,
    var content: CharSequence? = null,
    val alertCode: CharSequence? = null,
    var isCloseable: Boolean = false,
    val onCloseListener: OnCloseListener? = null,
    var isCancelable: Boolean = false,
    val onCancelListener: DialogInterface.OnCancelListener? = null,
    val onDismissListener: DialogInterface.OnDismissListener? = null,
    val onShowListener: DialogInterface.OnShowListener? = null,
    var customView: View? = null,
    var primaryButtonText: CharSequence? = null,
    var primaryButtonOnClickListener: DialogInterface.OnClickListener? = null,
    var secondaryButtonText: CharSequence? = null,
    var secondaryButtonOnClickListener: DialogInterface.OnClickListener? = null,
    val optionalButtonText: CharSequence? = null,
    val optionalButtonListener: DialogInterface.OnClickListener? = null,
    @DimenRes val maxWidth: Int? = R.dimen.boschDialogMaxWidth,
  ) {
    /**
     * The string is resolved at once with the builder's context.
     */
    fun setPrimaryButton(@StringRes id: Int, listener: DialogInterface.OnClickListener?) {
      primaryButtonText = context.getString(id)
      primaryButtonOnClickListener = listener
    }
    fun setTitle(@StringRes resId: Int) {
      title = context.getString(resId)
    }
    /**
     * Each call creates a new dialog, but customView is added to the new container each time. A
     * view that already has a parent makes addView throw, so one custom view serves only one
     * build.
     */
    fun build(): AlertDialog2 {
      val dialog = AlertDialog2(context, maxWidth)
      val root = LayoutInflater.from(context).inflate(R.layout.bosch_dialog, null, false)
      // Finds a required child view and fails with its resource name when it is missing
      fun <T : View> requireView(id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
          ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id))
      val alertCodeLabel = requireView<BoschLabel>(ViewIds.alertCodeLabel)
      val alertColorMarker = requireView<View>(ViewIds.alertColorMarker)
      val alertIcon = requireView<ImageView>(ViewIds.alertIcon)
      requireView<FlexboxLayout>(ViewIds.buttonGroup)
      val closeButton = requireView<BoschButton>(ViewIds.closeButton)
      val contentLabel = requireView<BoschLabel>(ViewIds.contentLabel)
      val customViewContainer = requireView<FrameLayout>(ViewIds.customViewContainer)
      val headlineLabel = requireView<BoschLabel>(ViewIds.headlineLabel)
      val optionalButton = requireView<BoschButton>(ViewIds.optionalButton)
      val primaryButton = requireView<BoschButton>(ViewIds.primaryButton)
      requireView<ScrollView>(ViewIds.scrollableContent)
      val secondaryButton = requireView<BoschButton>(ViewIds.secondaryButton)
      requireView<BoschDivider>(ViewIds.titleDivider)
      val titleLabel = requireView<BoschLabel>(ViewIds.titleLabel)
      // The layout root must be a ConstraintLayout or this cast throws. The arguments must follow
      // the order of DialogBinding's constructor.
      val binding = DialogBinding(
        root as ConstraintLayout,
        alertCodeLabel,
        alertColorMarker,
        alertIcon,
        closeButton,
        contentLabel,
        customViewContainer,
        headlineLabel,
        optionalButton,
        primaryButton,
        secondaryButton,
        titleLabel)
      dialog.binding = binding
      binding.alertColorMarker.isGone = type == AlertType.Neutral
      // For Neutral, colorRes is null, so the marker's background is cleared.
      ViewCompat.setBackground(
        binding.alertColorMarker,
        type.colorRes?.let { ColorDrawable(binding.alertColorMarker.context.getColor(it)) })
      binding.alertIcon.setImageResource(type.iconRes)
      binding.alertIcon.isGone = type == AlertType.Neutral
      binding.titleLabel.setTextOrHide(title)
      binding.headlineLabel.setTextOrHide(headline)
      binding.contentLabel.setTextOrHide(content)
      binding.alertCodeLabel.setTextOrHide(alertCode)
      binding.closeButton.isGone = !isCloseable
      // The dialog is dismissed before onClose runs, so the dismiss listener fires first.
      binding.closeButton.setOnClickListener {
        dialog.dismiss()
        onCloseListener?.onClose()
      }
      binding.primaryButton.setTextOrHide(primaryButtonText)
      binding.primaryButton.setOnClickListener {
        dialog.dismiss()
        // Both primary and secondary listeners receive 0 as the which argument, so a shared
        // listener cannot tell the two buttons apart by it.
        primaryButtonOnClickListener?.onClick(dialog, 0)
      }
      binding.secondaryButton.setTextOrHide(secondaryButtonText)
      binding.secondaryButton.setOnClickListener {
        dialog.dismiss()
        secondaryButtonOnClickListener?.onClick(dialog, 0)
      }
      binding.optionalButton.setTextOrHide(optionalButtonText)
      binding.optionalButton.setOnClickListener {
        // Unlike the other buttons, this one does not dismiss the dialog when a listener is set.
        // The listener must dismiss it if needed.
        if (optionalButtonListener == null) {
          dialog.dismiss()
        } else {
          optionalButtonListener.onClick(dialog, 0)
        }
      }
      customView?.let { binding.customViewContainer.addView(it) }
      // With the default of false, back presses and outside touches do not close the dialog, and
      // onCancelListener is not reached that way.
      dialog.setCancelable(isCancelable)
      dialog.setOnCancelListener(onCancelListener)
      dialog.setOnDismissListener(onDismissListener)
      dialog.setOnShowListener(onShowListener)
      // The content view is set only after every view has been configured.
      dialog.setContentView(binding.root)
      return dialog
    }
    companion object {
      /**
       * After setText(null) the text length is 0, so both null and empty text hide the view.
       */
      fun TextView.setTextOrHide(text: CharSequence?) {
        setText(text)
        isGone = length() <= 0
      }
    }
  }
}
