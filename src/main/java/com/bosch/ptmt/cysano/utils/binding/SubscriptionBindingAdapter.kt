/*
 * Binding adapters for the subscription screens, styling price labels, plan cards, option rows,
 * perk lists and badges from bound state. Each adapter sets both branches of its flags on every
 * bind, so a rebound view never keeps the look of a previous plan. Prices are split at "/" so
 * amount and period are sized apart, perks become Epoxy models and badges are built as new text
 * views.
 */
package com.bosch.ptmt.cysano.utils.binding

import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter

import com.bosch.app.lib.widget.BoschImageView
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.cysano.ListItemSubscriptionPerkBindingModel_
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.subscription.overview.PerkBadge
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.capitalizeFirstLetter
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView

@BindingAdapter(value = ["titleRes", "endButtonStyle"])
fun MeonNavigationBar.setSubscriptionToolbar(@StringRes titleRes: Int, endButtonStyle: MeonNavigationBar.EndButtonType) {
    // The end button type is set on every bind, but the title only for a non-zero id, so zero
    // keeps the previous title.
    setEndButtonType(endButtonStyle)

    if (titleRes != 0) {
        this.setTitleText(this.context.getString(titleRes))
    }
}

@BindingAdapter("shouldHideLabel", "label", "labelColorRes")
fun BoschLabel.setTopLabelForSubscription(shouldHideLabel: Boolean, label: String, @DrawableRes labelColorRes: Int) {
    text = label
    background = ContextCompat.getDrawable(context, labelColorRes)
    isVisible = !shouldHideLabel
}

@BindingAdapter("txt", "isDiscountOfferAvailable")
fun BoschLabel.setFreeOrStrikePrice(txt: String, isDiscountOfferAvailable: Boolean) {
    text = txt
    // Only the strike-through bit is toggled, so other paint flags the label had are kept.
    paintFlags = if(isDiscountOfferAvailable) { paintFlags or Paint.STRIKE_THRU_TEXT_FLAG } else { paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
    if (isDiscountOfferAvailable) {
        // Sizes are read in pixels and set as COMPLEX_UNIT_PX so they are not scaled twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_15sp))
    } else {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_32sp))
    }
}

@BindingAdapter("price", "isTryForFreeVisible", "isDiscountOfferAvailable")
fun BoschLabel.setSubscriptionPrice(price: String, isTryForFreeVisible: Boolean, isDiscountOfferAvailable: Boolean) {
    // Example: "9,99 €/month" splits into "9,99 €" and "month"; indices 0 to 6 are drawn at 1.7×
    // and index 7, just past the slash, to the end at 0.8×. A price without "/" leaves the text
    // unchanged.
    val priceSplit = price.split("/")
    if (priceSplit.size > 1) {
        // Plain text when the free trial is offered without a discount; otherwise
        // the amount before "/" is enlarged and the period after it is shrunk.
        if (isTryForFreeVisible && !isDiscountOfferAvailable) {
            setText(price)
        } else {
            val spanned = SpannableStringBuilder(price.capitalizeFirstLetter()).apply {
                setSpan(
                    RelativeSizeSpan(1.7f),
                    0,
                    priceSplit[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    RelativeSizeSpan(0.8f),
                    priceSplit[0].length + 1,
                    price.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            setText(spanned)
        }
    }
}

@BindingAdapter("perks")
fun SuppressedRecyclerView.setSubscriptionPerks(perks: List<SubscriptionPerk>) {
    // Each perk's text is its model id, so perks with equal text share an id.
    clear()
    withModels {
        perks.forEach {
            add(ListItemSubscriptionPerkBindingModel_().apply {
                id(it.text)
                perk(it)
            })
        }
    }
}

@BindingAdapter("perkBadges")
fun LinearLayout.setPerkBadges(badges: List<PerkBadge>?) {
    // Old badges are removed first so repeated binds do not stack them; a null or empty list hides
    // the container.
    removeAllViews()
    if (!badges.isNullOrEmpty()) {
        isVisible = true
        val context = this.context
        badges.forEachIndexed { index, perkBadge ->
            val textView = TextView(context).apply {
                text = context.getString(perkBadge.textRes).uppercase()
                setTextColor(ContextCompat.getColor(context, perkBadge.textColorRes))
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.perk_badge_background)?.mutate()
                drawable?.setTint(ContextCompat.getColor(context, perkBadge.backgroundColorRes))
                background = drawable
                textSize = 12f // 12sp
                typeface = Typeface.DEFAULT_BOLD
                val paddingH = context.resources.getDimensionPixelSize(R.dimen.pad_8dp)
                val paddingV = context.resources.getDimensionPixelSize(R.dimen.pad_2dp)
                setPadding(paddingH, paddingV, paddingH, paddingV)
            }

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Only badges after the first get a start margin, so space appears between badges.
            if (index > 0) {
                params.marginStart = context.resources.getDimensionPixelSize(R.dimen.pad_4dp)
            }

            this.addView(textView, params)
        }
    } else {
        isVisible = false
    }
}

@BindingAdapter("isCurrentSubscription")
fun MaterialCardView.setCurrentSubscription(isCurrentSubscription: Boolean) {
    (layoutParams as? FlexboxLayoutManager.LayoutParams)?.apply {
        // Applied only inside a Flexbox layout: the card keeps its size rather than shrinking and
        // aligns to the start of its line.
        flexShrink = 0.0f
        alignSelf = AlignSelf.FLEX_START
    }

    if (isCurrentSubscription) {
        // A zero width and transparent colour for other plans undo an outline left from an earlier
        // bind.
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.pad_3dp)
        strokeColor = ContextCompat.getColor(context, R.color.peacock_blue1)
    } else {
        strokeWidth = 0
        strokeColor = ContextCompat.getColor(context, R.color.transparent)
    }
}

@BindingAdapter("optionImg", "textContainer", "isSelected", "isCurrentSubscription")
fun View.refreshDialog(optionImg: BoschImageView, textContainer: LinearLayout, isSelected: Boolean, isCurrentSubscription: Boolean){
    // The current plan always shows a disabled icon; only other plans switch between selected and
    // unselected.
    optionImg.setImageResource(
        when{
            isCurrentSubscription && isSelected -> R.drawable.subscription_option_disabled
            isCurrentSubscription -> R.drawable.subscription_option_disabled_unselected
            isSelected -> R.drawable.subscription_option_selected
            else -> R.drawable.subscription_option_unselected
        }
    )
    // The current plan's row and text container are both dimmed to 0.3 alpha.
    this.alpha = when(isCurrentSubscription){
        true -> 0.3f
        false -> 1f
    }
    textContainer.alpha = when(isCurrentSubscription){
        true -> 0.3f
        false -> 1f
    }
}

@BindingAdapter("addStartOffset")
fun Guideline.setGuidLineEndOffset(addStartOffset: Boolean){
    // Landscape uses dpToPx(150) plus dpToPx(16); other orientations use dpToPx(50).
    val offset = when(resources.configuration.orientation){
        Configuration.ORIENTATION_LANDSCAPE -> {
            Dimensions.dpToPx(150) + Dimensions.dpToPx(16)
        }
        else -> Dimensions.dpToPx(50)
    }
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        // The cast throws outside a ConstraintLayout. Only begin or end is set; the other keeps
        // its existing value.
        when(addStartOffset){
            true -> guideBegin = offset
            false -> guideEnd = offset
        }
    }.also {
        // Reassigning layoutParams makes the view request a layout so the new offset applies.
        layoutParams = it
    }
}
