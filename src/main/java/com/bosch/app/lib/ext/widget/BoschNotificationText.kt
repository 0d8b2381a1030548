/*
 * Shows an alert as an icon beside a label on a colored background, inflated from a layout into
 * this frame. The constructor builds the binding first, then reads the XML attributes and applies
 * them in this order: mode colors and icon, icon visibility, an optional custom icon, then text.
 * Because the custom icon is set after the mode, it replaces the mode's icon while keeping the
 * mode's tint, and a later setMode call puts the mode icon back.
 */
package com.bosch.app.lib.ext.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.BoschNotificationBinding
import com.bosch.app.lib.ext.R
import app.resources.DrawableIds
import app.resources.ViewIds
import com.bosch.app.lib.widget.BoschImageView
import com.bosch.app.lib.widget.BoschLabel

class BoschNotificationText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, 0) {
    /**
     * Each mode pairs an icon with a text color and a background color, and the icon is tinted
     * with the text color. The declaration order is the index that the XML mode attribute selects.
     */
    enum class AlertMode(@DrawableRes val iconRes: Int, @ColorRes val textColorRes: Int, @ColorRes val backgroundColorRes: Int) {
        NEUTRAL(DrawableIds.bosch_alert_info, R.color.primary_plain_text, R.color.boschBlue90),
        ERROR(DrawableIds.bosch_alert_error, R.color.primary_plain_text, R.color.boschRed90),
        WARNING(DrawableIds.bosch_alert_warning, R.color.primary_plain_text, R.color.boschYellow90),
        SUCCESS(DrawableIds.bosch_alert_success, R.color.primary_plain_text, R.color.boschGreen90)
    }

    @JvmField
    val binding: BoschNotificationBinding

    init {
        // The layout is inflated without attaching it, and the frame then adds it itself. Its root
        // must be a ConstraintLayout, or the cast when building the binding throws.
        var rootView = LayoutInflater.from(context).inflate(R.layout.bosch_notification, this, false)
        addView(rootView)
        val icon = ViewBindings.findChildViewById<BoschImageView>(rootView, ViewIds.icon)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.icon)}")
        val label = ViewBindings.findChildViewById<BoschLabel>(rootView, ViewIds.label)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(ViewIds.label)}")
        binding = BoschNotificationBinding(rootView as ConstraintLayout, icon, label)

        // A missing mode attribute reads as 0, which is NEUTRAL. Any value must lie within 0 to 3
        // to index AlertMode.
        val a = context.obtainStyledAttributes(attrs, R.styleable.BoschNotificationText, 0, 0)
        val mode = a.getInt(R.styleable.BoschNotificationText_mode, 0)
        setMode(AlertMode.values()[mode])

        val showIcon = a.getBoolean(R.styleable.BoschNotificationText_showIcon, true)
        setShowIcon(showIcon)

        // A value of 0 means no custom icon was given, so the mode icon stays.
        val customIcon = a.getResourceId(R.styleable.BoschNotificationText_icon, 0)
        setCustomIcon(customIcon)

        val text = a.getString(R.styleable.BoschNotificationText_text)
        setText(text)

        a.recycle()
    }

    private fun setCustomIcon(@DrawableRes iconRes: Int) {
        if (iconRes != 0) {
            binding.icon.setImageResource(iconRes)
        }
    }

    private fun setShowIcon(show: Boolean) {
        binding.icon.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setText(text: CharSequence?) {
        binding.label.text = text
    }

    fun setMode(mode: AlertMode?) {
        // Data binding hands the mode of a hidden notification as null: nothing to draw then.
        mode ?: return
        // Passing a null theme to getColor resolves the plain resource colors.
        val textColor = resources.getColor(mode.textColorRes, null)
        val backgroundColor = resources.getColor(mode.backgroundColorRes, null)

        binding.apply {
            label.setTextColor(textColor)
            icon.setImageResource(mode.iconRes)
            icon.imageTintList = ColorStateList.valueOf(textColor)
            root.setBackgroundColor(backgroundColor)
        }
    }

    fun getLabel(): TextView {
        return binding.label
    }
}
