/*
 * Inflates a navigation-bar layout into this ConstraintLayout, looks up its child views once and
 * keeps them in a binding, then sets them up from XML attributes: title, start and end button
 * types, an optional custom icon and tint, dark or light colors, and whether the context-menu
 * button, brand image and separator show. The start and end buttons are driven by two enums
 * through applyStartButtonType and applyEndButtonType, which the constructor and the public
 * setters both call, so XML setup and later changes take the same path. Back, done, close and
 * cancel clicks end in navigateBack or handleBackPress, which pick a back action by the type of
 * the context.
 */
package com.bosch.ptmt.cysano.ui.widgets

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.databinding.ExportOptionsBinding
import com.bosch.ptmt.measrOn.R.styleable as Styleables
import com.bosch.app.lib.widget.BoschDivider
import com.bosch.app.lib.widget.BoschImageView
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import java.util.Objects

/**
 * The styled attributes below are read with both default-style arguments at 0, so defStyleAttr and
 * defStyleRes only reach ConstraintLayout and do not feed the MeonNavigationBar attributes.
 */
@StabilityInferred(parameters = 0)
class MeonNavigationBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned once in init, after every lookup has succeeded; the getters and setters below reach
     * the views through it instead of searching again.
     */
    val binding: ExportOptionsBinding

    init {
        // With a non-null root this two-argument inflate attaches the layout, so its views become
        // children of this bar and the lookups that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.meon_navigation_bar, this)

        // The barriers and the toolbar are looked up only so that a layout without them fails
        // here; their results are not kept.
        requireChild<Barrier>(R.id.barrierTitleEnd)
        requireChild<Barrier>(R.id.barrierTitleStart)
        val label = requireChild<BoschLabel>(R.id.bl_pro)
        val brandImage = requireChild<BoschImageView>(R.id.brand_image)
        val firstButton = requireChild<AppCompatImageButton>(R.id.meon_navigation_bar_button_context_menu)
        val secondButton = requireChild<AppCompatImageButton>(R.id.meon_navigation_bar_button_custom)
        val thirdButton = requireChild<AppCompatImageButton>(R.id.meon_navigation_bar_button_end)
        val firstText = requireChild<TextView>(R.id.meon_navigation_bar_button_start)
        val separator = requireChild<BoschDivider>(R.id.meon_navigation_bar_separator)
        val thirdText = requireChild<TextView>(R.id.meon_navigation_bar_text_end)
        val secondText = requireChild<TextView>(R.id.meon_navigation_bar_title)
        requireChild<Toolbar>(R.id.meon_navigation_bar_toolbar)

        // The arguments are positional, so their order decides which binding field holds each
        // view, and the getters below depend on it.
        binding = ExportOptionsBinding(this, label, brandImage, firstButton, secondButton, thirdButton, firstText, separator, thirdText, secondText)

        // use recycles the TypedArray when the block ends, even if it throws.
        context.obtainStyledAttributes(attrs, Styleables.MeonNavigationBar, 0, 0).use {
            // A missing value gives a null title.
            secondText.text = it.getText(Styleables.MeonNavigationBar_navTitle)
            // The stored int is an ordinal into StartButtonType.values(), defaulting to NONE (0);
            // for example 2 selects BACK, and an int outside 0..3 throws
            // ArrayIndexOutOfBoundsException.
            applyStartButtonType(firstText, StartButtonType.values()[it.getInt(Styleables.MeonNavigationBar_navStartButtonType, StartButtonType.NONE.ordinal)])
            // CANCEL is shown as text rather than an icon; applyEndButtonType shows it and hides
            // the image button for this type.
            applyEndButtonType(thirdButton,EndButtonType.values()[it.getInt(Styleables.MeonNavigationBar_navEndButtonType, EndButtonType.BURGER.ordinal)])

            // The custom button stays in its layout state unless navCustomButtonIcon names a drawable.
            val drawableResId = it.getResourceId(Styleables.MeonNavigationBar_navCustomButtonIcon, Resources.ID_NULL)
            // getResourceId returns the default Resources.ID_NULL (0) when the attribute is absent
            // or is not a resource reference.
            if (drawableResId != Resources.ID_NULL) {
                val drawable = ContextCompat.getDrawable(secondButton.context, drawableResId)
                secondButton.setImageDrawable(drawable)
                // Color.TRANSPARENT doubles as the no-tint marker, so the drawable keeps its own
                // colors unless a non-transparent navCustomButtonTint is given.
                val customTint = it.getColor(Styleables.MeonNavigationBar_navCustomButtonTint, Color.TRANSPARENT)
                if (customTint != Color.TRANSPARENT) {
                    secondButton.imageTintList = ColorStateList.valueOf(customTint)
                }
                secondButton.visibility = View.VISIBLE
            }

            // In the light case only the background changes, and text and icon colors stay as the
            // layout set them.
            val darkTheme: Boolean = it.getBoolean(Styleables.MeonNavigationBar_navIsDarkTheme, false)
            if (darkTheme) {
                setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                secondText.setTextColor(ContextCompat.getColor(context, com.bosch.ciamsdk.R.color.white))
                firstText.setTextColor(ContextCompat.getColor(context, com.bosch.ciamsdk.R.color.white))
                // This runs after applyStartButtonType, so a BACK icon set above is already
                // present and is recolored; filterNotNull skips the empty start, top, end and
                // bottom slots, and SRC_IN keeps each drawable's shape while replacing its color.
                firstText.compoundDrawablesRelative.filterNotNull().forEach { drawable ->
                    drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(firstText.context,
                            com.bosch.ciamsdk.R.color.white), PorterDuff.Mode.SRC_IN)
                }
                // The tint is applied after applyEndButtonType has set the icon, so it covers the
                // burger or close image.
                thirdButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, com.bosch.ciamsdk.R.color.white))
            }else{
                setBackgroundColor(ContextCompat.getColor(context, com.bosch.ciamsdk.R.color.white))
            }

            val showContextMenuButton: Boolean = it.getBoolean(Styleables.MeonNavigationBar_navShowContextMenuButton, false)
            // Defaults to GONE, so the context-menu button only appears when the attribute is
            // true.
            firstButton.visibility = if (showContextMenuButton) View.VISIBLE else View.GONE

            val hideBrandImageOnTablet: Boolean = it.getBoolean(Styleables.MeonNavigationBar_navHideBrandImageOnTablet, false)
            // The brand image is hidden only when the device is a tablet and the flag is set; for
            // example a phone with the flag true still shows it.
            brandImage.visibility = if (!context.resources.getBoolean(R.bool.is_tablet) || !hideBrandImageOnTablet) View.VISIBLE else View.GONE

            val showDividerLine: Boolean = it.getBoolean(Styleables.MeonNavigationBar_navShowDividerLine, false)
            // The separator needs both a tablet and the flag.
            separator.visibility = if (context.resources.getBoolean(R.bool.is_tablet) && showDividerLine) View.VISIBLE else View.GONE
        }

    }

    /**
     * Searches this bar's children for the id and casts the result to T; a missing id throws
     * NullPointerException with the resource name, so a layout lacking a required view fails at
     * the call rather than later.
     */
    private inline fun <reified T: View> requireChild(@IdRes id: Int): T =
            ViewBindings.findChildViewById<T>(this, id) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

    /**
     * BURGER and CLOSE show the image button again, and only CANCEL shows the cancel text.
     */
    fun applyEndButtonType(button: AppCompatImageButton, endButtonType: EndButtonType) {
        // Hiding the cancel text first means a call with any other type undoes an earlier CANCEL.
        val thirdText = requireChild<TextView>(R.id.meon_navigation_bar_text_end)
        thirdText.visibility = View.GONE
        when(endButtonType) {
            // NONE only hides the button and leaves its icon and click listener as they were.
            EndButtonType.NONE -> button.visibility = View.GONE
            EndButtonType.BURGER -> {
                button.visibility = View.VISIBLE
                button.setImageResource(R.drawable.ic_menu)
                button.contentDescription = context.getString(R.string.menu)
                // Each apply replaces any listener set through setOnEndButtonClickListener, so a
                // caller's listener must be set after the end button type.
                button.setOnClickListener { Toast.makeText(this@MeonNavigationBar.context, "Show settings dropdown", Toast.LENGTH_SHORT).show() }
            }
            EndButtonType.CLOSE -> {
                button.visibility = View.VISIBLE
                button.setImageResource(R.drawable.ic_cancel)
                button.setOnClickListener { handleBackPress() }
            }
            EndButtonType.CANCEL -> {
                button.visibility = View.GONE
                thirdText.visibility = View.VISIBLE
                thirdText.text = thirdText.context.getString(R.string.cancel)
                // The CANCEL listener sits on the text view, so setOnEndButtonClickListener, which
                // targets the image button, does not change it.
                thirdText.setOnClickListener { navigateBack() }
            }
        }
    }

    /**
     * No branch sets VISIBLE, so NONE cannot be undone through this
     * method.
     */
    fun applyStartButtonType(view: TextView, startButtonType: StartButtonType) {
        when(startButtonType) {
            StartButtonType.NONE -> view.visibility = View.GONE
            StartButtonType.DEVELOPMENT -> {
                // DEVELOPMENT removes the icons and the click listener but keeps whatever text is
                // set.
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                view.setOnClickListener(null)
            }
            StartButtonType.BACK -> {
                val backIcon = ContextCompat.getDrawable(view.context, R.drawable.bosch_ic_back_left)
                // BACK clears the text so only the icon shows, and the content description gives
                // it an accessible label.
                view.text = null
                view.setCompoundDrawablesWithIntrinsicBounds(backIcon, null, null, null)
                view.contentDescription = view.context.getString(R.string.back)
                view.compoundDrawablePadding = view.context.resources.getDimensionPixelSize(R.dimen.pad_25dp)

                view.setOnClickListener {
                    navigateBack()
                }
            }
            StartButtonType.DONE -> {
                view.text = view.context.getString(R.string.done)
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                // Only the right padding changes, to pad_4dp; the left is set from paddingStart
                // and top and bottom stay as they were.
                view.setPadding(view.paddingStart, view.paddingTop, view.context.resources.getDimensionPixelSize(R.dimen.pad_4dp), view.paddingBottom)
                view.setOnClickListener { handleBackPress() }
            }
        }
    }

    /**
     * The order of the branches matters because AppCompatActivity is a FragmentActivity, which is
     * an Activity: an AppCompatActivity goes through its OnBackPressedDispatcher, so registered
     * callbacks run; another FragmentActivity pops its fragment back stack; a plain Activity gets
     * onBackPressed. Any other context, such as a wrapper around an activity, leads to no
     * navigation, and the toString result is discarded.
     */
    fun navigateBack() {
        when (context) {
            is AppCompatActivity -> (context as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
            is FragmentActivity -> (context as FragmentActivity).supportFragmentManager.popBackStack()
            is Activity -> (context as Activity).onBackPressed()
            else -> Objects.toString(context)
        }
    }

    /**
     * Uses the same branches as navigateBack; DONE and CLOSE call this method, while BACK and
     * CANCEL call navigateBack.
     */
    fun handleBackPress() {
        when (context) {
            is AppCompatActivity -> (context as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
            is FragmentActivity -> (context as FragmentActivity).supportFragmentManager.popBackStack()
            is Activity -> (context as Activity).onBackPressed()
            else -> Objects.toString(context)
        }
    }

    /**
     * The navStartButtonType attribute is read as an ordinal, so the order of these constants must
     * match the attribute's integer values.
     */
    enum class StartButtonType {
        NONE,
        DONE,
        BACK,
        DEVELOPMENT
    }

    /**
     * Read by ordinal from navEndButtonType like StartButtonType; the default is BURGER, ordinal
     * 1.
     */
    enum class EndButtonType {
        NONE,
        BURGER,
        CLOSE,
        CANCEL
    }

    fun getEndButton(): AppCompatImageButton {
        return binding.thirdButton
    }

    fun getProLabel(): BoschLabel {
        return binding.label
    }

    fun getStartButton(): TextView {
        return binding.firstText
    }

    /**
     * TextView stores a null title as empty text, so this returns an empty sequence rather than
     * null.
     */
    fun getTitleText(): CharSequence {
        return binding.secondText.text
    }

    fun getTitleView(): TextView {
        return binding.secondText
    }

    /**
     * Re-applying a type resets the end button's click listener for BURGER and CLOSE.
     */
    fun setEndButtonType(type: EndButtonType) {
        applyEndButtonType(binding.thirdButton, type)
    }

    /**
     * Setting a listener does not show the button; it stays GONE unless navShowContextMenuButton
     * was true.
     */
    fun setOnContextMenuButtonClickListener(listener: OnClickListener) {
        binding.firstButton.setOnClickListener(listener)
    }

    fun setOnCustomButtonClickListener(listener: OnClickListener) {
        binding.secondButton.setOnClickListener(listener)
    }

    /**
     * The button shows the icon from navCustomButtonIcon, or its layout image if none was given.
     */
    fun showCustomButton() {
        binding.secondButton.visibility = View.VISIBLE
    }

    fun hideCustomButton() {
        binding.secondButton.visibility = View.GONE
    }

    fun hideStartButton() {
        binding.firstText.visibility = View.GONE
    }

    /**
     * Hides the brand image, the Bosch supergraphic shown in the bar.
     */
    fun hideSupergraphic() {
        binding.image.visibility = View.GONE
    }

    fun setOnEndButtonClickListener(listener: OnClickListener) {
        binding.thirdButton.setOnClickListener(listener)
    }

    fun setOnProLabelClickListener(listener: OnClickListener) {
        binding.label.setOnClickListener(listener)
    }

    // The share icon; screens show it only while their sketch has walls.
    val shareBtn: AppCompatImageButton
        get() = requireChild(R.id.meon_navigation_bar_button_share)

    /**
     * shareBtn looks up the view on every access, so a layout without it throws here, at call
     * time, rather than in init.
     */
    fun setOnShareMenuButtonClickListener(listener: OnClickListener) {
        shareBtn.setOnClickListener(listener)
    }

    /**
     * Transition for a screen opened from the burger (end) button: the new screen dissolves in
     * over the old one.
     */
    fun applyBurgerMenuDefaultTransitionAnimation(activity: ComponentActivity) {
        activity.overridePendingTransition(R.anim.cross_dissolve_in, R.anim.cross_dissolve_out)
    }

    /**
     * Transition for a screen opened from this bar that comes up from the bottom.
     */
    fun applySlideUpAnimation(activity: ComponentActivity) {
        activity.overridePendingTransition(R.anim.transition_bottom_up, R.anim.none)
    }

    fun setOnStartButtonClickListener(listener: OnClickListener) {
        binding.firstText.setOnClickListener(listener)
    }

    /**
     * After BACK has cleared the text, setting text here shows it next to the back icon.
     */
    fun setStartButtonText(@StringRes textResId: Int) {
        binding.firstText.setText(textResId)
    }

    fun setStartButtonType(type: StartButtonType) {
        applyStartButtonType(binding.firstText, type)
    }

    /**
     * Takes a string resource; the CharSequence overload below sets text directly.
     */
    fun setTitleText(@StringRes textResId: Int) {
        binding.secondText.setText(textResId)
    }

    fun setStartButtonText(titleText: CharSequence) {
        binding.firstText.text = titleText
    }

    fun setTitleText(titleText: CharSequence) {
        binding.secondText.text = titleText
    }

    companion object {
        @JvmStatic
        fun applyFadeOutTransition(activity: ComponentActivity) {
            // An enter animation of 0 means the incoming activity appears without animation while
            // the outgoing one fades; @JvmStatic lets Java callers use it without a bar instance.
            activity.overridePendingTransition(0, R.anim.activity_transition_fade_out)
        }
    }
}
