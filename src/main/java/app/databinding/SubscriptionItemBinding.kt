/*
 * Binds a subscription card to a SubscriptionCard that supplies the header label, the price, the
 * title, the image, the badge, the selection stroke and the perk list. Only variable id 10 stores
 * a value and sets bit 0x1. Id 6 is accepted and cast but changes nothing. executeBindings runs
 * its single block when bit 0x1 or the full-rebind bit 0x4 is set. It first copies every card
 * property into locals, then writes all views from that one snapshot. The perk list is rebuilt
 * each time through ModelListBuilder.
 */
package app.databinding

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.bindings.LabelBindingAdapters
import app.bindings.ModelListBuilder
import app.bindings.ViewBindingAdapters
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bosch.app.lib.widget.BoschImageView
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import subscription.SubscriptionCard
import subscription.SubscriptionDialogData
import subscription.SubscriptionPerk
import java.util.Locale

class SubscriptionItemBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) :
    CardListBinding(component, view, os[4] as BoschLabel?, os[5] as BoschLabel?, os[3] as BoschLabel?, os[0] as MaterialCardView?, os[6] as SuppressedRecyclerView?) {

    var dirtyFlags: Long = -1
    val imageView: BoschImageView
    val badgeLabel: BoschLabel

    companion object {

        @JvmField
        val viewIndexes: SparseIntArray = SparseIntArray().apply {
            put(R.id.rl_subscription, 7)
        }
    }

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIndexes)) {
    }

    init {
        val subscriptionLayout = os[7] as RelativeLayout?
        this.headerLabel.setTag(null)
        this.nameValue.setTag(null)
        this.pinValue.setTag(null)
        this.profileInfo.setTag(null)
        this.itemsList.setTag(null)
        // Slots 1 and 2 are not passed to CardListBinding, so they are kept as fields here for
        // executeBindings.
        imageView = os[1] as BoschImageView
        imageView.setTag(null)
        badgeLabel = os[2] as BoschLabel
        badgeLabel.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * No observable fields are registered, so field changes never cause a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // 10 and 6 are the generated binding variable ids
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        // Returns false for other ids. Id 6 is still reported as set, and a value of another type
        // there throws ClassCastException from the cast.
        var variableSet = true
        if (10 == variableId) {
            this.viewModel = variable as SubscriptionCard?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            notifyPropertyChanged(10)
            super.requestRebind()
        }
        else if (6 == variableId) {
            // only type-checked; no view uses it
            variable as SubscriptionDialogData?
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a concurrent setVariable bit
            // for the next pass.
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel = this.viewModel

        // Mask 5 is bit 0x1 or 0x4. Id 6 sets no bit, so it never triggers this block.
        val viewModelDirty = flags and 5L
        var viewModelCurrentSubscription = false
        var viewModelIsSelected = false
        var viewModelPerks: List<SubscriptionPerk>? = null
        var viewModelLabel: String? = null
        var viewModelPrice: String? = null
        var viewModelLabelColorRes = 0
        var viewModelShouldHideLabel = false
        var viewModelTitleRes = 0
        var viewModelTryForFreeOrStrikeLabel: String? = null
        var viewModelStartingPriceVisible = false
        var viewModelTryForFreeOrStrikeLabelVisible = false
        var viewModelDrawableRes = 0
        if (viewModelDirty != 0L && viewModel != null) {
            viewModelCurrentSubscription = viewModel.isCurrentSubscription
            // Selection is also taken from isCurrentSubscription, so the current plan is both
            // struck through in the header and outlined with a stroke.
            viewModelIsSelected = viewModel.isCurrentSubscription
            viewModelPerks = viewModel.perks
            viewModelLabel = viewModel.label
            viewModelPrice = viewModel.price
            viewModelLabelColorRes = viewModel.labelColorRes
            viewModelShouldHideLabel = viewModel.shouldHideLabel
            viewModelTitleRes = viewModel.titleRes
            viewModelTryForFreeOrStrikeLabel = viewModel.tryForFreeOrStrikeLabel
            viewModelStartingPriceVisible = viewModel.isStartingPriceVisible
            viewModelTryForFreeOrStrikeLabelVisible = viewModel.isTryForFreeOrStrikeLabelVisible
            viewModelDrawableRes = viewModel.drawableRes
        }

        if (viewModelDirty != 0L) {
            ViewBindingAdapters.setViewVisibility(this.headerLabel, viewModelTryForFreeOrStrikeLabelVisible)
            val strikeLabel: BoschLabel = this.headerLabel
            strikeLabel.setText(viewModelTryForFreeOrStrikeLabel)
            // For the current plan the header text is struck through at the 15sp size. Otherwise
            // it shows unstruck at the 32sp size.
            strikeLabel.setPaintFlags(if (viewModelCurrentSubscription) Paint.STRIKE_THRU_TEXT_FLAG else 0)
            if (viewModelCurrentSubscription) {
                strikeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, strikeLabel.resources.getDimension(R.dimen.text_15sp))
            } else {
                strikeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, strikeLabel.resources.getDimension(R.dimen.text_32sp))
            }

            ViewBindingAdapters.setViewVisibility(this.nameValue, viewModelStartingPriceVisible)
            val priceLabel: TextView = this.nameValue
            // price and perks must be non-null whenever this block runs, because !! throws
            // NullPointerException otherwise.
            val price = viewModelPrice!!
            val priceParts = price.split("/").toTypedArray()
            // Without a slash the text is not set here, so the label keeps its previous content.
            if (priceParts.size > 1) {
                // A visible try-for-free or strike label on a plan that is not current shows the
                // price as plain, unscaled text.
                if (viewModelTryForFreeOrStrikeLabelVisible && !viewModelCurrentSubscription) {
                    priceLabel.setText(price)
                } else {
                    val capitalizedPrice = if (price.isEmpty()) {
                        price
                    } else {
                        price.substring(0, 1).uppercase(Locale.ROOT) + price.substring(1)
                    }
                    // enlarges the amount before the slash and shrinks the part after it
                    val builder = SpannableStringBuilder(capitalizedPrice)
                    // Example: for "9.99 €/month" the first part is "9.99 €" (6 chars). Offsets 0
                    // to 6 get 1.7x and offsets 7 to 12 get 0.8x, skipping the slash at 6. Offsets
                    // come from the uncapitalized price.
                    builder.setSpan(RelativeSizeSpan(1.7f), 0, priceParts[0].length, 33)
                    builder.setSpan(RelativeSizeSpan(0.8f), priceParts[0].length + 1, price.length, 33)
                    priceLabel.setText(builder)
                }
            }

            LabelBindingAdapters.setLabelTextFromRes(this.pinValue, viewModelTitleRes)

            val card: MaterialCardView = this.profileInfo
            val layoutParams: ViewGroup.LayoutParams? = card.layoutParams
            val flexParams = layoutParams as? FlexboxLayoutManager.LayoutParams
            if (flexParams != null) {
                // A flexShrink of 0 keeps the card from shrinking in a crowded flex line. This is
                // skipped when the parent's params are not FlexboxLayoutManager.LayoutParams.
                flexParams.flexShrink = 0.0f
                flexParams.alignSelf = 0
            }
            // A selected card gets a stroke of the pad_3dp size in peacock_blue1. Others get width
            // 0 and a transparent stroke.
            if (viewModelIsSelected) {
                card.setStrokeWidth(card.context.resources.getDimensionPixelSize(R.dimen.pad_3dp))
                card.setStrokeColor(ContextCompat.getColor(card.context, R.color.peacock_blue1))
            } else {
                card.setStrokeWidth(0)
                card.setStrokeColor(ContextCompat.getColor(card.context, R.color.transparent))
            }

            val perkList: EpoxyRecyclerView = this.itemsList
            // The list is cleared and rebuilt from this card's perks on every pass that reaches
            // this block.
            perkList.clear()
            perkList.withModels(ModelListBuilder(viewModelPerks!!))

            val image: AppCompatImageView = this.imageView
            // A zero drawable id keeps the image already shown.
            if (viewModelDrawableRes != 0) {
                image.setImageResource(viewModelDrawableRes)
            }

            val badge: BoschLabel = this.badgeLabel
            badge.setText(viewModelLabel)
            // labelColorRes is loaded as a drawable for the badge background. GONE removes the
            // badge from layout rather than leaving an empty gap.
            badge.setBackground(ContextCompat.getDrawable(badge.context, viewModelLabelColorRes))
            badge.setVisibility(if (viewModelShouldHideLabel) View.GONE else View.VISIBLE)
        }
    }
}
