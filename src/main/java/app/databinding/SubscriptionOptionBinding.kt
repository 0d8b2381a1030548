/*
 * Binds one selectable subscription option row: icon, name, price label and a state drawable, with
 * a click that reports the option to a SubscriptionListener. setVariable stores the listener, the
 * option or the index, marks its bit and requests a rebind. executeBindings redraws from the
 * option only for option or full-rebind bits, and attaches the click listener only on a full
 * rebind. Clicks come back through IndexClickListener to onIndexSelected.
 */
package app.databinding

import app.bindings.ViewBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.click.IndexClickListener
import com.bosch.app.lib.widget.BoschImageView
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import subscription.SubscriptionDialogOption
import subscription.SubscriptionListener

class SubscriptionOptionBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) :
    OptionBindingBase(
        component,
        view,
        bindings[3] as BoschImageView,
        bindings[1] as BoschLabel,
        bindings[6] as LinearLayout
    ), IndexClickListener.Listener {
    /**
     * Bits are 0x1 listener, 0x2 option, 0x4 index and 0x8 full rebind. The mask starts with all
     * bits set until invalidateAll sets 0x8.
     */
    var mDirtyFlags: Long = -1
    /**
     * Root view in slot 0. It receives the row's click listener.
     */
    val rootLayout: ConstraintLayout

    /**
     * Shows the option's price and is visible only when the option is the current subscription.
     */
    val titleLabel: BoschLabel
    /**
     * Dimmed to 0.3 alpha together with the text container when the option is the current
     * subscription.
     */
    val optionView: View

    /**
     * Created once in init and attached to the root on each full rebind.
     */
    val clickCallback: IndexClickListener

    init {
        val contentLayout = bindings[5] as ConstraintLayout
        this.imageView.tag = null
        this.labelView.tag = null
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.titleLabel = bindings[2] as BoschLabel
        this.titleLabel.tag = null
        this.optionView = bindings[4] as View
        this.optionView.tag = null
        setRootTag(view)

        clickCallback = IndexClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Ids 8, 10 and 2 set bits 0x1, 0x2 and 0x4 respectively. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (8 == variableId) {
            this.subscriptionListener = variable as SubscriptionListener?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(8)
            super.requestRebind()
        } else if (10 == variableId) {
            this.option = variable as SubscriptionDialogOption?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(10)
            super.requestRebind()
        } else if (2 == variableId) {
            // A null index is reported as 0 when a click arrives.
            this.index = variable as Int?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(2)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copying and clearing under the lock lets changes made during the bind set fresh bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val option = this.option
        var optionSelected = false
        var optionDisabled = false

        var optionNamevalue: String? = null
        var optionIconResvalue = 0
        var optionPricevalue: String? = null

        // 0xa is 0x2 | 0x8, so the option is read again only when it changes or on a full rebind.
        // Listener and index changes (0x1, 0x4) redraw nothing because onIndexSelected reads them at
        // click time.
        if ((dirtyFlags and 0xaL) != 0L) {
            if (option != null) {
                optionIconResvalue = option.iconRes
                optionPricevalue = option.price
                // isCurrentSubscription drives the disabled look: dimmed views, a visible price
                // label and the disabled drawables.
                optionDisabled = option.isCurrentSubscription
                optionSelected = option.isSelected
                optionNamevalue = option.text
            }
        }

        // With a null option the views get null text and price, disabled false and the unselected
        // drawable.
        if ((dirtyFlags and 0xaL) != 0L) {
            if (optionIconResvalue != 0) {
                this.imageView.setImageResource(optionIconResvalue)
            }

            TextViewBindingAdapter.setText(this.labelView, optionNamevalue)
            TextViewBindingAdapter.setText(this.titleLabel, optionPricevalue)

            ViewBindingAdapters.setViewVisibility(this.titleLabel, optionDisabled)
            // For example, the current subscription gives 0.3 on both the option view and the text
            // container, and any other option gives 1.0 on both.
            this.optionView.alpha = if (optionDisabled) 0.3F else 1.0F
            this.textContainer.alpha = if (!optionDisabled) 1.0F else 0.3F

            // Current and selected gives the disabled drawable, and current only gives the
            // disabled-unselected one. Selected only gives the selected drawable, and neither
            // gives the unselected one.
            this.imageView.setImageResource(
                when {
                    optionDisabled && optionSelected -> R.drawable.subscription_option_disabled
                    optionDisabled -> R.drawable.subscription_option_disabled_unselected
                    optionSelected -> R.drawable.subscription_option_selected
                    else -> R.drawable.subscription_option_unselected
                }
            )
        }

        // The listener needs attaching only once per full rebind, because the callback reads the
        // current fields at click time.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.rootLayout.setOnClickListener(clickCallback)
        }
    }


    /**
     * Fields are read at click time so the latest listener, index and option are passed on. The
     * index argument is not used, and nothing happens while no listener or option is set.
     */
    override fun onIndexSelected(index: Int) {
        val subscriptionLister = this.subscriptionListener
        val indexIndex = this.index
        val option = this.option

        // For example, with an option set and a null index, the listener receives the option and
        // 0.
        if (subscriptionLister != null && option != null) {
            subscriptionLister.onOptionSelected(option, indexIndex ?: 0)
        }
    }


    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.cl_content, 5)
            sViewsWithIds.put(R.id.ll_text_container, 6)
        }
    }

    /**
     * mapBindings fills 7 slots. Slots 5 and 6 are found by id through sViewsWithIds.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            7,
            null,
            sViewsWithIds
        )
    )
}
